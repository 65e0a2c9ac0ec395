package com.prirolix.beton;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prirolix.beton.function.login.SplashActivity;
import com.prirolix.beton.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/**
 * The app's start, as Android starts it: the stub server on 127.0.0.1, the server setting pointed at it, then the
 * manifest's launcher activity. Prints the activity in front with the texts of its visible views; given
 * -Dstart.user and -Dstart.password it logs in through the log-in screen and prints the main window.
 * Run: mvn -q test -Dtest=AppStart -Dstart.user=wang -Dstart.password=mixer2026
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// -Dstart.port chooses the port, 0 by default. The session is pointed at the port
		// returned.
		int port = StubServer.start(Integer.getInteger("start.port", 0));
		// Set before the splash starts, so its first request goes to the stub.
		MyApplication.getInstance().getSession().setServerIp("127.0.0.1");
		MyApplication.getInstance().getSession().setServerPort(String.valueOf(port));
		Activity front = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(front);
		// Advances the main looper 3100 ms, then waits for the activity the splash started.
		front = next(front, 3100);
		print(front);
		String user = System.getProperty("start.user");
		// Logs in only when a user is given and the screen in front has the log-in button.
		if (user != null && front.findViewById(R.id.login_btn) != null) {
			ServerTestBase.type((EditText) front.findViewById(R.id.input_accounts), user);
			ServerTestBase.type((EditText) front.findViewById(R.id.input_pwd), System.getProperty("start.password", ""));
			ServerTestBase.tap(front.findViewById(R.id.login_btn));
			front = next(front, 0);
			// About 2 s in all: each round gives 20 ms of looper time and 20 ms of real wait, so
			// answers from other threads arrive and are handled.
			for (int i = 0; i < 100; i++) {
				ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
				java.util.concurrent.locks.LockSupport.parkNanos(20000000L);
			}
			print(front);
		}
	}

	/** Waits for the activity started from this one and brings it to the front. */
	private static Activity next(Activity from, long millis) {
		ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(millis));
		Intent[] intent = new Intent[1];
		// Fails the run when nothing is started within waitFor's limit.
		ServerTestBase.waitFor(() -> (intent[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
		try {
			// Built from the started intent, so its extras reach the new activity.
			Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(Activity activity) {
		StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "\n");
		texts(activity.getWindow().getDecorView(), out);
		System.out.print(out);
	}

	private static void texts(View view, StringBuilder out) {
		// A hidden view is skipped with all its children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field shows its hint instead.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				out.append("  ").append(shown).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
