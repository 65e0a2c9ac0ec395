package com.prirolix.beton;

import static org.junit.Assert.assertTrue;


import com.prirolix.beton.config.LoginCallback;
import com.prirolix.beton.config.LoginManager;
import com.prirolix.beton.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Starts the stub server and points the app's server setting at it, as the server screen does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	protected int port;

	@Before
	public void pointAtStubServer() throws Exception {
		// Port 0 is passed, and the session is pointed at the port returned.
		port = StubServer.start(0);
		// a new process starts with nothing chosen: the app keeps its choices in statics
		com.prirolix.beton.config.AppData.checkedSites = null;
		com.prirolix.beton.config.AppData.selectedCar = null;
		com.prirolix.beton.function.firstpager.DispatchIndex.checkedSites.clear();
		// Set on the session before any test step, so every request goes to the stub.
		MyApplication.getInstance().getSession().setServerIp("127.0.0.1");
		MyApplication.getInstance().getSession().setServerPort(String.valueOf(port));
	}

	/** Lets the requests still under way answer while their screens are alive, so none reaches the next test. */
	@After
	public void drainRequests() {
		// Fails after waitFor's limit if a thread is still inside an app.soap class.
		waitFor(() -> {
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement frame : stack) {
					if (frame.getClassName().startsWith("app.soap.")) {
						return false;
					}
				}
			}
			return true;
		});
	}

	/** what the test changed in the server's data, put back after it */
	private final java.util.List<Runnable> restores = new java.util.ArrayList<Runnable>();

	/** Has the server hold another value in one entry of its data (e.g. a plant without an area) for this test. */
	protected void serverHolds(String list, int index, String key, Object value) throws org.json.JSONException {
		org.json.JSONObject entry = StubServer.data().getJSONArray(list).getJSONObject(index);
		// get throws for a missing key, so only existing entries can be changed. The old value is
		// kept for the restore.
		Object old = entry.get(key);
		restores.add(() -> {
			try {
				entry.put(key, old);
			} catch (org.json.JSONException e) {
				throw new IllegalStateException(e);
			}
		});
		// The restore is registered before the change, so even a failed put is undone.
		entry.put(key, value);
	}

	@After
	public void restoreServerData() {
		// Called here too: JUnit sets no order between the two @After methods, and answers still
		// in flight must not read restored data.
		drainRequests();
		// Newest first, so two changes to one key end on the first old value.
		for (int i = restores.size() - 1; i >= 0; i--) {
			restores.get(i).run();
		}
		restores.clear();
	}

	/** held here: the app's log-in handler keeps its callback only weakly, as a screen's field */
	private LoginCallback loginCallback;

	/** Logs in through the app's own LoginManager, as the log-in screen does. */
	protected void logIn(String name, String password) {
		// done[0] means an answer came; done[1] means it was a success.
		final boolean[] done = new boolean[2];
		// Counted before logging in, so the last wait is for this log-in's report.
		int logs = StubServer.uploadedLogs.size();
		loginCallback = new LoginCallback() {
			public void onLoginSuccess() {
				done[0] = done[1] = true;
			}

			public void onLoginFailure() {
				done[0] = true;
			}
		};
		LoginManager.getInstance().login(name, password, true, null, loginCallback);
		waitFor(() -> done[0]);
		assertTrue("log-in failed", done[1]);
		// its last answer: the log-in reported to the server
		waitFor(() -> StubServer.uploadedLogs.size() > logs);
	}

	/**
	 * Taps a control as a user does: brings it into view by scrolling its scroll view, fails when it then has no
	 * area on the screen, and touches the middle of what shows of it.
	 */
	public static void tap(android.view.View control) {
		touch(control, 0.5f, 0.5f);
	}

	/** Touches a control as tap does, at that fraction across and down what shows of it. */
	public static void touch(android.view.View control, float across, float down) {
		android.graphics.Rect area = shownArea(control);
		// For example, a shown area from 100 to 300 across, touched at 0.5, lands at x 200.
		float x = area.left + across * area.width(), y = area.top + down * area.height();
		finger(control, android.view.MotionEvent.ACTION_DOWN, 0, x, y);
		finger(control, android.view.MotionEvent.ACTION_UP, 0, x, y);
		// Lets the pressed-state time pass so the click's posted work runs.
		ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
	}

	/** Swipes a pager to that page, a page at a time, as a finger does across it. */
	public static void swipeTo(android.support.v4.view.ViewPager pager, int page) {
		while (pager.getCurrentItem() != page) {
			int from = pager.getCurrentItem();
			android.graphics.Rect area = shownArea(pager);
			// For example, at 1000 px wide the step is -100 toward a later page. The finger starts
			// 400 px right of centre, ends 400 px left and lifts at 90 ms.
			float step = (page > from ? -1 : 1) * area.width() / 10f, x = area.exactCenterX() - 4 * step, y = area.exactCenterY();
			finger(pager, android.view.MotionEvent.ACTION_DOWN, 0, x, y);
			for (int i = 1; i <= 8; i++) {
				finger(pager, android.view.MotionEvent.ACTION_MOVE, 10 * i, x + i * step, y);
			}
			finger(pager, android.view.MotionEvent.ACTION_UP, 90, x + 8 * step, y);
			settle(pager, 1000);
			// Each swipe must turn the pager, or the loop would never end.
			assertTrue("the pager did not turn", pager.getCurrentItem() != from);
		}
	}

	/** Brings a control into view by scrolling its scroll view; fails when it then has no area on the screen. */
	private static android.graphics.Rect shownArea(android.view.View control) {
		// Scrolls immediately, so the view is in place when its area is read.
		control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()), true);
		settle(control, 300);
		android.graphics.Rect area = new android.graphics.Rect();
		// getGlobalVisibleRect is false when no part of the view shows, for example when a parent
		// clips it.
		assertTrue("no area on the screen: " + control, control.isShown() && control.getGlobalVisibleRect(area));
		return area;
	}

	/** A finger's move on the window of a view, that many milliseconds into the gesture, at a point of the window. */
	private static void finger(android.view.View in, int action, long after, float x, float y) {
		long now = android.os.SystemClock.uptimeMillis();
		// Sent to the root view in window coordinates, so parents may intercept the touch as on a
		// device.
		in.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + after, action, x, y, 0));
	}

	/**
	 * Lets what slides on the window (a page, a scroll) come to rest before the finger lands: the time passes and
	 * the window is drawn twice, as the screen does; the sandbox draws nothing itself.
	 */
	private static void settle(android.view.View in, long millis) {
		ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(millis));
		android.view.View window = in.getRootView();
		// At least 1 pixel each way, because createBitmap throws for a zero size.
		android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, window.getWidth()),
				Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
		window.draw(screen);
		window.draw(screen);
	}

	/** The row of a list or grid at that position as it shows, the list scrolled to it as a user does. */
	public static android.view.View row(android.widget.AdapterView<?> list, int position) {
		// Scrolls the list so the row exists; only rows on the screen are children.
		list.setSelection(position);
		ShadowLooper.shadowMainLooper().idle();
		// Children are numbered from the first visible row.
		android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue("row " + position + " not on the screen", row != null);
		return row;
	}

	/** Taps a field and types the text in place of what it holds, key by key as a user does on the keyboard. */
	public static void type(android.widget.TextView field, String text) {
		tap(field);
		// From the end, one delete per character clears the field.
		field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MOVE_END));
		for (int i = field.getText().length(); i > 0; i--) {
			field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
			field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL));
		}
		android.view.KeyCharacterMap keyboard = android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD);
		for (char c : text.toCharArray()) {
			android.view.KeyEvent[] keys = keyboard.getEvents(new char[] { c });
			// A character with no key on the virtual keyboard is committed through the input
			// connection instead.
			if (keys == null || keys[0].getKeyCode() == android.view.KeyEvent.KEYCODE_UNKNOWN) {
				// no key for it (Chinese): the input method commits it
				field.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(String.valueOf(c), 1);
			} else {
				for (android.view.KeyEvent key : keys) {
					field.dispatchKeyEvent(key);
				}
			}
		}
	}

	/** the text a view shows */
	public static String text(android.view.View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}

	/** Starts the main window and waits for the home page's last answer, the day's deliveries under the plant's title, so none of its requests is still under way. */
	protected static MainActivity mainWindow() {
		MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> {
			android.support.v4.app.Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeIndex");
			// Both the count field and the plant title must be filled before the home page counts
			// as loaded.
			return home != null && text(home.getView(), R.id.tv_num4).length() > 0 && text(home.getView(), R.id.tvTitle).startsWith("东郊");
		});
		return main;
	}

	/** Logs in, lets the home page load the plant, then opens a page as its home menu entry does. */
	protected com.prirolix.beton.function.firstpager.CommonFragmentActivitiy openFromHome(com.prirolix.beton.config.IndexPage page) {
		logIn("wang", "mixer2026");
		mainWindow();
		android.content.Intent open = new android.content.Intent(MyApplication.getInstance(),
				com.prirolix.beton.function.firstpager.CommonFragmentActivitiy.class).putExtra("Fragment_Key", page.getPageName());
		return org.robolectric.Robolectric.buildActivity(com.prirolix.beton.function.firstpager.CommonFragmentActivitiy.class, open).setup().get();
	}

	/** Waits for a car grid to hold its cars and taps the car of that name, as a user would. */
	public static void chooseCar(android.widget.GridView cars, String name) {
		// Waits for exactly 5 cars; any other count waits until the limit and fails.
		waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 5);
		for (int i = 0; i < cars.getAdapter().getCount(); i++) {
			// Returns without tapping when no car has that name.
			if (name.equals(text(row(cars, i), R.id.tv_item_gv_realtime_plat_number))) {
				tap(row(cars, i));
				return;
			}
		}
	}

	/** Taps a time field, sets the picker to midnight of that day (from today) and confirms, as a user would. */
	public static void pickTime(android.app.Activity screen, int field, int days) {
		tap(screen.findViewById(field));
		android.view.View picker = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView();
		java.util.Calendar day = java.util.Calendar.getInstance();
		// days counts from today: -1 is yesterday and 0 is today.
		day.add(java.util.Calendar.DAY_OF_MONTH, days);
		((android.widget.DatePicker) picker.findViewById(R.id.date_picker)).updateDate(day.get(java.util.Calendar.YEAR),
				day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
		android.widget.TimePicker time = (android.widget.TimePicker) picker.findViewById(R.id.time_picker);
		// setHour and setMinute need API 23 or later.
		time.setHour(0);
		time.setMinute(0);
		tap(picker.findViewById(R.id.textview_dialog_album));
	}

	/** Taps a seek bar at that fraction of its length as a user does; returns the progress it shows. */
	public static int seekTo(android.widget.SeekBar seek, float fraction) {
		touch(seek, fraction, 0.5f);
		// Returns the progress after the touch, so the caller sees where the bar landed.
		return seek.getProgress();
	}

	/** Runs the main looper until the condition holds (answers come from the server on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		// the sandbox's clock is Robolectric's, so real time is counted in parks
		boolean met = false;
		// Up to 1000 rounds, parked 10 ms each, which is about 10 s of real time.
		for (int i = 0; i < 1000 && !met; i++) {
			ShadowLooper.shadowMainLooper().idle();
			met = condition.getAsBoolean();
			// Clears the interrupt flag, because an interrupted thread returns from park at once.
			Thread.interrupted();
			// No wait once the condition holds.
			LockSupport.parkNanos(met ? 0 : 10000000L);
		}
		assertTrue("timed out waiting", met);
	}
}
