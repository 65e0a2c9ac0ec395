/*
 * Shows a dispatch list that pairs site entries (Invoice) with vehicle entries (Shipment) in one
 * ListView through DispatchAdapter, and keeps both refreshed while the page is visible. Each
 * refresh cycle is a chain of handler messages: a msgSitesLoaded reply rebuilds the site list and
 * then requests vehicle positions, and the msgCarsLoaded reply to that request rebuilds the
 * vehicle list. The site list comes either from the server, with a placeholder entry first, or
 * from the static checkedSites selection returned by DispatchPlantActivity. onVisible starts the
 * cycle, the site reply re-arms it every 10 seconds, and onInvisible cancels the pending run.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.config.AppData;
import com.prirolix.beton.function.dispatch.DispatchCarActivity;
import com.prirolix.beton.function.dispatch.DispatchPlantActivity;
import com.prirolix.beton.util.LocaleUtil;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

import app.json.ListJsonParser;
import app.model.Invoice;
import app.model.Shipment;
import app.soap.WorkflowService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调度指示
 * 
 */
public class DispatchIndex extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Sites picked in DispatchPlantActivity. Because the field is static, every instance shares
	 * it, and AppData.checkedSites can point to it too. While it is empty the list shows the
	 * server's sites; otherwise it replaces them on each refresh.
	 */
	public static ArrayList<Invoice> checkedSites = new ArrayList<Invoice>();
    // 刷新延时
    private final int refreshDelayMs = 10000;

    /**
     * Request code sent with the plant picker; onActivityResult switches only on the result code,
     * so this value is not compared on return.
     */
    private final int plantRequestCode = 11;
    // 消息标识
    // 上料点信息加载完成
    private final int msgSitesLoaded = 101;
    // 车辆位置信息加载完成
    private final int msgCarsLoaded = 102;

    private ImageView titleLeftButton;
    private ImageView plantButton;
    private ImageView carButton;
    private TextView titleView;
    /**
     * Last full list built from the server, placeholder included. The plant picker receives it,
     * and the list falls back to it when the selection comes back empty. It is not rebuilt while a
     * selection is active.
     */
    private ArrayList<Invoice> defaultSites = new ArrayList<Invoice>();
    /**
     * Created in onCreateView and handed to DispatchAdapter; the handlers clear and refill these
     * same objects before notifyDataSetChanged instead of assigning new lists.
     */
    ArrayList<Invoice> sites = null;
    ArrayList<Shipment> cars = null;
    private ListView siteListView;

    private DispatchAdapter listAdapter = null;
    /**
     * Assigned only by initSiteComparator and initCarComparator.
     */
    Comparator siteComparator;
    Comparator carComparator;
    /**
     * Language setting read from the session in onAttached; in onConfigurationChanged, 1 selects
     * Simplified Chinese and any other value selects English.
     */
    private int languageType;

    /**
     * 定时数据刷新信息
     */
    private Runnable refreshTask = new DispatchLocationRunnable(this);
    /** 页面是否可见（onVisible 与 onInvisible 之间） */
    private boolean visible = false;
    @Override
    public void onMessage(Message msg) {
        // Replies that arrive after detach are dropped, because both branches call getResources
        // and getActivity.
        if (!isAdded()) {
            return;
        }
        switch (msg.what) {
            case msgSitesLoaded: {
                if (msg.obj != null) {
                    String resultString = (String) msg.obj;
                    // An empty or missing reply skips parsing and also the vehicle request in the
                    // finally block, so that cycle leaves the vehicle list as it was.
                    if (!TextUtils.isEmpty(resultString)) {
                        try {
                            JSONObject object = new JSONObject(resultString);
                            int state = object.optInt("State");
                            // A non-OK State only shows a toast and leaves the current sites on
                            // screen.
                            if (ResultCode.CODE_OK != state) {
                                String message = getResources().getString(
                                        R.string.select_no_data);
                                UnitConverter.showToast(
                                        getActivity(),
                                        new StringBuilder(message).toString());
                            } else {
                                String content = object.optString("Context");
                                if (sites.size() > 0) {
                                    sites.clear();
                                }
                                // With no selection, the list is a placeholder site followed by
                                // the parsed sites. The placeholder has a localized name, empty
                                // spot and strength code, task id 0 and distance 0.0. For example,
                                // three parsed sites give four rows, and defaultSites is reset to
                                // those same four.
                                if (checkedSites.size() == 0)
                                {
                                    Invoice site = new Invoice();
                                    site.setSiteName(getResources().getString(
                                            R.string.weizhi_site));
                                    site.setSpot("");
                                    site.setStrengthCode("");
                                    site.setTaskId(0);
                                    site.setDistance(0.0);
                                    sites.add(site);
                                    sites.addAll(ListJsonParser.parseSiteList(content));
                                    if (defaultSites.size() > 0) {
                                        defaultSites.clear();
                                    }
                                    defaultSites.addAll(sites);
                                }
                                else
                                {
                                    // With a selection, the server content is not used, and
                                    // defaultSites keeps the list from the last refresh that had
                                    // no selection.
                                    sites.addAll(checkedSites);
                                }
                                listAdapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after a parse error or a non-OK State as well, so the vehicle
                            // request follows every non-empty site reply; its answer comes back as
                            // msgCarsLoaded.
                            WorkflowService.getGpsDispatchCars(app.getSession().getUser().getUserName(),
                                    app.getSession().getUser().getUserId(), getHandler(), msgCarsLoaded);
                        }
                    }
                }
                // 不可见后到达的回复不再续排刷新，可见时 onVisible 重新开始
                if (visible) {
                    // Scheduled even when the reply was empty or failed, so a bad response does
                    // not stop the 10-second cycle.
                    getHandler().postDelayed(refreshTask, refreshDelayMs);
                }
            }
            break;

            case msgCarsLoaded: {
                if (msg.obj != null) {
                    String resultString = (String) msg.obj;
                    if (!TextUtils.isEmpty(resultString)) {
                        try {
                            JSONObject object = new JSONObject(resultString);
                            int state = object.optInt("State");
                            if (ResultCode.CODE_OK != state) {
                                String message = getResources().getString(
                                        R.string.select_no_data);
                                UnitConverter.showToast(
                                        getActivity(),
                                        new StringBuilder(message).toString());
                                // This break leaves the whole switch, so a non-OK State keeps the
                                // previous vehicles and skips notifyDataSetChanged.
                                break;
                            }
                            String content = object.optString("Context");
                            if (cars.size() > 0) {
                                cars.clear();
                            }
                            cars.addAll(ListJsonParser.parseCarList(content));
                            listAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onAttached() {
        super.onAttached();
        languageType = app.getSession().getLanguageType();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.dispatch_index, container,
                false);
        initViews(contentView);

        // The lists must exist before any reply is handled, since both handlers call size() and
        // clear() on them.
        sites = new ArrayList<Invoice>();
        cars = new ArrayList<Shipment>();
        listAdapter = new DispatchAdapter(this, this.getActivity(), sites, cars);
        siteListView.setAdapter(listAdapter);

        onViewsReady();

        return contentView;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // 标题
        titleLeftButton =  (ImageView) contentView.findViewById(R.id.title_left);
        // Inside MainActivity the left button's parent container is hidden, so the title shows no
        // left control there.
        if (getActivity() instanceof MainActivity) {
            ((View) titleLeftButton.getParent()).setVisibility(View.GONE); // the image with its word
        }
        plantButton = (ImageView) contentView.findViewById(R.id.title_right_plant);
        carButton = (ImageView) contentView.findViewById(
                R.id.title_right_car);
        titleView = (TextView) contentView.findViewById(R.id.tvTitle);
        titleView.setText(getResources().getString(R.string.dispatch_title));

        siteListView = (ListView) contentView.findViewById(R.id.listView);
        siteListView.setOnItemClickListener(new DispatchItemClickListener(this));
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        titleLeftButton.setOnClickListener(this);
        plantButton.setOnClickListener(this);
        carButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                this.getActivity().finish();
                break;

            case R.id.title_right_plant:
                Intent intent = new Intent(this.getActivity(),
                        DispatchPlantActivity.class);
                // Passes the full server list as an Object array, placeholder included, so the
                // picker receives every site even while a selection is active.
                intent.putExtra("plantList", defaultSites.toArray());
                startActivityForResult(intent, plantRequestCode);
                break;

            case R.id.title_right_car:
                Intent intentShipment = new Intent(this.getActivity(),
                        DispatchCarActivity.class);
                startActivity(intentShipment);
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Switches to sensor orientation on every hidden-state change unless the activity is
        // already on user orientation.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_USER) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onVisible() {
        visible = true;
        // Runs refreshTask at once; removeCallbacks in onInvisible cancels only a pending run, not
        // a request already sent.
        getHandler().post(refreshTask);
    }

    @Override
    public void onInvisible() {
        visible = false;
        getHandler().removeCallbacks(refreshTask);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection comes back with result code 22 as an array of Invoice objects under the
        // chececk_site_list extra. Any result carrying code 22 is handled this way, whatever
        // request started it.
        switch (resultCode)
        {
            case 22:
            {
                Object[] siteList = (Object[]) data
                        .getSerializableExtra("chececk_site_list");
                if (checkedSites.size() > 0) {
                    checkedSites.clear();
                }
                for (int i = 0; i < siteList.length; i++) {
                    Invoice site = (Invoice) siteList[i];
                    checkedSites.add(site);
                }
                if (sites.size() > 0) {
                    sites.clear();
                }
                // A non-empty selection makes AppData.checkedSites refer to this same static list.
                // An empty one restores defaultSites and does not assign AppData.checkedSites.
                if (checkedSites.size() > 0) {
                    AppData.checkedSites = checkedSites;
                    sites.addAll(checkedSites);
                }
                else {
                    sites.addAll(defaultSites);
                }
                listAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    /**
     * Stores a new comparator bound to this fragment in siteComparator.
     */
    public void initSiteComparator() {
        siteComparator = new DispatchTimeAscComparator(this);
    }

    public void initCarComparator() {
        carComparator = new DispatchTimeDescComparator(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Re-applies the language captured at attach time on the application context after each
        // configuration change.
        if(languageType == 1){
            LocaleUtil.setLocale(Locale.SIMPLIFIED_CHINESE,app);
        } else{
            LocaleUtil.setLocale(Locale.ENGLISH,app);
        }
    }
}
