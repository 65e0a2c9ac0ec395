/*
 * Activity that lists cars in a grid: loadCarNumbers reads the "content" bundle from the launching
 * intent, titles the screen by its type and passes the car list and type to CarNumberAdapter,
 * which picks each cell's background from the same type.
 */
package com.prirolix.beton.function.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.model.Forecast;

import com.prirolix.beton.R;

import java.util.ArrayList;

public class HomeCarNumberDialog extends Activity {

	private GridView carGridView;

	private ArrayList<Forecast> carNumbers = new ArrayList<Forecast>();
	private int dialogType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_carnamber_dialog);
		carGridView = (GridView) findViewById(R.id.car_gridView);
		// Runs after setContentView because it needs the grid and title views to exist.
		loadCarNumbers();
	}

	private void loadCarNumbers() {
		Bundle bundle = getIntent().getBundleExtra("content");
		// A missing type means 1; values outside 1 to 4 keep the layout's own title text.
		dialogType = bundle.getInt("type", 1);
		if (dialogType == 1) {
			getTitleView().setText(getResources().getString(R.string.operation_title));
		} else if (dialogType == 2) {
			getTitleView().setText(getResources().getString(R.string.on_standby_title));
		} else if (dialogType == 3) {
			getTitleView().setText(getResources().getString(R.string.upkeep_title));
		} else if (dialogType == 4) {
			getTitleView().setText(getResources().getString(R.string.on_rest_title));
		}
		// The first entry of "QueueList" holds the list of cars to show
		carNumbers = (ArrayList) bundle.getParcelableArrayList("QueueList").get(0);
		CarNumberAdapter adapter = new CarNumberAdapter(this, carNumbers, dialogType);
		carGridView.setAdapter(adapter);
	}

	/**
	 * Takes a View so it matches the layout onClick handler signature; it just closes the
	 * activity.
	 */
	public void OnBackClick(View v) {
		finish();
	}
	
	private TextView getTitleView() {
		return (TextView) findViewById(R.id.dialog_title);
	}

}
