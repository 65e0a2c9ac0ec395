/*
 * Lets the user set the low-fuel alarm threshold. initViews builds a hint showing the current
 * threshold with the unit saved alongside it. A confirm tap validates the typed number and stores
 * it both in the session and in the setInfo preferences, together with the session's current unit.
 * It then shows a confirmation toast and closes the screen, while the back area closes it without
 * saving.
 */
package com.prirolix.beton.function.oillevel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.util.UnitConverter;

public class OilAlarmSetActivity extends BaseActivity implements OnClickListener
{
    private LinearLayout backLayout;

    private EditText oilAlarmEdit;

    private Button confirmButton;
    
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.oil_alarm_set);
        initViews();
        onDataReady();

    }

    @Override
    public void initViews()
    {
        super.initViews();
        setTitleText(getResources().getString(R.string.set_oil_alarm));
        hideTopRightLayout();
        backLayout = (LinearLayout) findViewById(R.id.top_left_linear);
        oilAlarmEdit = (EditText) findViewById(R.id.oil_alarm_set_et);
        confirmButton = (Button) findViewById(R.id.oil_alarm_set_btn);
        // The same setInfo file is read here for the hint and written in onClick.
        preferences = getSharedPreferences("setInfo", Context.MODE_PRIVATE);
        
        // The hint's unit comes from the unit stored with the last save, defaulting to 1 (the
        // litre label) before any save, and not from the session's current unit type.
        int type = preferences.getInt("OilAlarmType", 1);
        StringBuffer hintBuffer = new StringBuffer();
        hintBuffer.append(getResources().getString(R.string.oil_alarm_hint));
        if(type == 1){
            hintBuffer.append(app.getSession().getOilAlarmThreshold()+getResources().getString(R.string.litre));
        }else{
            hintBuffer.append(app.getSession().getOilAlarmThreshold()+getResources().getString(R.string.jialun));
        }
        oilAlarmEdit.setHint(hintBuffer.toString());
    }

    @Override
    public void onDataReady()
    {
        super.onDataReady();
        confirmButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.oil_alarm_set_btn:

                String oilAlarmStr = oilAlarmEdit.getText().toString().trim();
                // Empty input after trimming only shows a toast and keeps the screen open.
                if (oilAlarmStr == null || "".equals(oilAlarmStr)) {
                    StringBuffer showTextBuf = new StringBuffer(getResources().getString(R.string.oil_alarm_null) + oilAlarmStr);
                    UnitConverter.showToast(this, showTextBuf.toString());
                    break;
                } else {
                    int length = oilAlarmStr.length();
                    // At most three characters are accepted, so "1000" is rejected with a toast
                    // and 999 is the largest digit-only value.
                    if (length > 3) {
                        UnitConverter.showToast(this, getResources().getString(R.string.oil_alarm_three));
                        break;
                    }
                    int oilValueNum = Integer.parseInt(oilAlarmStr);
                    int unitType = app.getSession().getOilUnitType();
                    // The threshold goes into the session and the preferences in whatever unit the
                    // session uses now, with that unit saved beside it as OilAlarmType.
                    app.getSession().setOilAlarmThreshold(oilValueNum);
                    Editor editor = preferences.edit();
                    editor.putInt("OilAlarm", oilValueNum);
                    editor.putInt("OilAlarmType", unitType);
                    // commit writes synchronously, so the values are stored before finish runs.
                    editor.commit();
                    // The toast repeats the typed text, followed by the litre label for unit 1 and
                    // the other label otherwise.
                    if (unitType == 1) {
                        StringBuffer buffer = new StringBuffer(getResources().getString(R.string.oil_alarm));
                        buffer.append(oilAlarmStr).append(getResources().getString(R.string.litre));
                        UnitConverter.showToast(this, buffer.toString());
                    } else {
                        StringBuffer buffer = new StringBuffer(getResources().getString(R.string.oil_alarm));
                        buffer.append(oilAlarmStr).append(getResources().getString(R.string.jialun));
                        UnitConverter.showToast(this, buffer.toString());
                    }
                    // The screen closes only after a successful save; both validation branches
                    // break out earlier and leave it open.
                    finish();
                }
                break;
            case R.id.top_left_linear:
                finish();
                break;
        }
    }
}
