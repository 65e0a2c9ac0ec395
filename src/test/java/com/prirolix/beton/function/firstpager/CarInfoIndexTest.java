/*
 * Checks the car information page opened from home and the detail screen it leads to, then the
 * back word in the title. The first test waits for six cars in the grid, reads the first row's
 * type and state, taps it, catches the started intent and builds CarInformationDetailActivity from
 * it to read the plate, state and driver. The second test taps the word beside title_Left, which
 * must finish the page, and checks that on the main window the same word is hidden.
 */
package com.prirolix.beton.function.firstpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.ServerTestBase;
import com.prirolix.beton.config.IndexPage;
import com.prirolix.beton.function.home.CarInformationDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.junit.Test;

public class CarInfoIndexTest extends ServerTestBase {

	@Test
	public void carListShowsEachCarsStateAndOpensItsDetails() {
		CommonFragmentActivitiy screen = openFromHome(IndexPage.CAR_INFO);
		GridView cars = (GridView) screen.findViewById(R.id.gridView_car_information_list);
		// The list is filled asynchronously, so the test waits until all six cars are in.
		waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 6);
		View first = cars.getAdapter().getView(0, null, cars);
		assertEquals("泵车", ((TextView) first.findViewById(R.id.tv_carid_car_information_item)).getText().toString());
		assertEquals(screen.getString(R.string.car_information_rest), ((TextView) first.findViewById(R.id.tv_carstatus_car_information_item)).getText().toString());

		tap(row(cars, 0));
		// Robolectric does not start the activity by itself; the intent is taken from the shadow
		// and built here.
		Intent details = Shadows.shadowOf(screen).getNextStartedActivity();
		CarInformationDetailActivity detail = Robolectric.buildActivity(CarInformationDetailActivity.class, details).setup().get();
		TextView plate = (TextView) detail.findViewById(R.id.tv_carname_car_information_detail);
		assertEquals("沪A10505", plate.getText().toString());
		TextView state = (TextView) detail.findViewById(R.id.tv_carstatus_car_information_detail);
		assertEquals(screen.getString(R.string.car_information_rest2), state.getText().toString());
		assertEquals("钱师傅", ((TextView) detail.findViewById(R.id.tv_drivername_car_information_detail)).getText().toString());
	}

	@Test
	public void backButtonsWordGoesBackAndIsHiddenWithItOnATab() {
		CommonFragmentActivitiy screen = openFromHome(IndexPage.CAR_INFO);
		// The word is the second child of the title image's parent.
		View word = ((ViewGroup) screen.findViewById(R.id.title_Left).getParent()).getChildAt(1);
		assertEquals(screen.getString(R.string.back), ((TextView) word).getText().toString());
		// a finger on the word
		tap(word);
		// The page only finishes after the tap is handled, so the test polls isFinishing.
		waitFor(screen::isFinishing);

		MainActivity main = mainWindow();
		View homeWord = ((ViewGroup) main.findViewById(R.id.title_Left).getParent()).getChildAt(1);
		// Main shows a tab, where the back word is hidden.
		assertFalse(homeWord.isShown());
	}
}
