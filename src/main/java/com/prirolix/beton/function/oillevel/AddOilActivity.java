/*
 * Shows a list of Telemetry records, passed by the launching intent under "oil_list", through an
 * OilRecordAdapter. The title bar gets the oil-level title with its right part hidden, and a click
 * routed to onClick with the title_Left id closes the screen.
 */
package com.prirolix.beton.function.oillevel;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;

import java.util.ArrayList;

import app.model.Telemetry;

public class AddOilActivity extends BaseActivity implements View.OnClickListener {

    private ListView oilListView;
    private TextView mapText;
    private OilRecordAdapter adapter;

    ArrayList<Telemetry> oilList = new ArrayList<Telemetry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_oil);
        this.initViews();
        // Must follow initViews, which finds the ListView that the adapter is attached to.
        this.loadOilList();
        this.onDataReady();
    }
    @Override
    public void onDataReady() {
        super.onDataReady();
        // titleLeftImage comes from BaseActivity; onClick finishes the screen only for the
        // title_Left id.
        titleLeftImage.setOnClickListener(this);
    }

    public void loadOilList() {
        // Replaces the initial empty list with the intent's list; getSerializableExtra returns
        // null when the extra is absent, and that null goes to the adapter.
        oilList = (ArrayList<Telemetry>) getIntent().getSerializableExtra("oil_list");
        adapter = new OilRecordAdapter(this, oilList);
        this.oilListView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        super.initViews();
        this.oilListView = (ListView) findViewById(R.id.lv_oil_listView);
        this.mapText = (TextView) this.findViewById(R.id.tv_add_oil_map);
        hideTopRightLayout();
        setTitleText(getResources().getString(R.string.oil_level));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_Left:
                finish();
                break;
        }
    }


}
