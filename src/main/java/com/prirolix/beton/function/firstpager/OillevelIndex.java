/*
 * Shows a vehicle's fuel reports for a chosen time range on four swipeable pages: a fuel curve, a
 * summary, a fuel-level view and abnormal records. refreshCar is the hub. It checks the range,
 * stores the car, and sends one ReportService request chosen by the current page index; the reply
 * comes back into onMessage under the what code given with the request. Replies chain: code 13
 * parses curve points and posts 101, which scales the axes and draws. Code 11 totals daily amounts
 * into the shared oilSummary and then requests code 12, which adds consumption, refills and
 * mileage before filling the visible page. The start and end text views hold the range, and every
 * request reads its bounds from them.
 */
package com.prirolix.beton.function.firstpager;

import com.prirolix.beton.MyApplication;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.common.WeakHandler;
import com.prirolix.beton.config.AppData;
import com.prirolix.beton.function.oillevel.AbnormalOilView;
import com.prirolix.beton.function.oillevel.ChooseCarView;
import com.prirolix.beton.function.oillevel.OilAlarmSetActivity;
import com.prirolix.beton.function.oillevel.OilCurveView;
import com.prirolix.beton.function.oillevel.OilLevelView;
import com.prirolix.beton.function.oillevel.OilSummaryView;
import com.prirolix.beton.function.realtime.PlateNumberActivity;
import com.prirolix.beton.util.AnimUtil;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.ScreenMetrics;
import com.prirolix.beton.util.TimePicker;
import com.prirolix.beton.util.UnitConverter;

import app.json.ReportJsonParser;
import app.model.ConnectionConfig;
import app.model.PlayerState;
import app.model.Product;
import app.model.Station;
import app.model.Telemetry;
import app.soap.ReportService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks from the car selector, the pager and the popup buttons all come back to this fragment.
 * The view fields are filled in onCreateView and initViews, which must run before onMessage or
 * onClick touch them.
 */
public class OillevelIndex extends BaseFragment implements OnClickListener
{
    /**
     * Root view from onCreateView; showTimePicker anchors the popup to a child of it.
     */
    View rootView;// 缓存Fragment view
    /**
     * Seed values handed to the time picker; they are set once in initDateTime and a pick does not
     * change them.
     */
    int year, month, day, hour, minute;
    /**
     * First ten characters of the last picked time, the date part that is compared against today.
     */
    protected String date;
    /**
     * Message code posted at the end of onCreateView; case 88 in onMessage matches it and loads
     * the car list.
     */
    private final int initWhat = 88;
    /**
     * Passed to every ReportService call here; the what codes sent with it (11, 12, 13) and the
     * codes posted to it (88, 101) are the cases onMessage switches on.
     */
    private Handler handler = new WeakHandler(this, this);
    // 开始时间和结束时间的选择
    LinearLayout chooseCarLayout;
    private LinearLayout startTimeLayout, endTimeLayout;
    private TextView startTimeView, endTimeView;
    private TextView setOilText, threeDaysAgoText, yesterdayText;
    /**
     * Range bounds in seconds from DateUtil.getSecondsSince2008, cast to int; they are recomputed
     * from the text views before each request.
     */
    private int startSeconds, endSeconds;
    /**
     * Copies of the range text taken in refreshCar; the code 12 request that follows a code 11
     * reply uses these copies, not the live views.
     */
    private String startTimeText, endTimeText;
    LayoutInflater inflater;
    TimePicker timePicker;
    PopupWindow popupWindow;
    View dialogView;
    private Button albumButton, cancelButton;
    /**
     * Chooses which field a pick fills; onClick sets it before showTimePicker.
     */
    private int pickTarget = 0;
    // pickTarget：0代表开始时间，1代表结束时间
    ImageView arrowImage;
    private RelativeLayout chooseCarRow;
    TextView chooseCarLabel;
    /**
     * Tracks whether the car list panel is open; onClick and refreshCar change it together with
     * the label, arrow and panel visibility.
     */
    boolean chooseCarExpanded = false;
    private ChooseCarView carSelector;
    /**
     * Kept from onCreate so that ChooseCarView can be built with it later in initViews.
     */
    private Bundle savedState;
    /**
     * Same object as pageViews index 0; loadOilLevel clears its list before a request.
     */
    private OilCurveView levelPage;
    /**
     * Whole days between start and end, computed in refreshCar and handed to the curve page.
     */
    private int dayRange = 0;
    /**
     * Index into pageViews; refreshCar and the code 12 reply read it to choose the request and the
     * target page.
     */
    int tabType = 0;// 当前页：0油位曲线，1油量汇总，2油位，3异常报警
    /**
     * Null until the first accepted refreshCar; the reply handlers for codes 11 and 12 read its id
     * and name.
     */
    private ConnectionConfig selectedCar = null;
    /**
     * Shared accumulator: code 11 sets the times and the volume, and code 12 adds consumption,
     * refills and mileage before the whole object is bound to a page.
     */
    private Station oilSummary = new Station();
    /**
     * Parsed reply lists, each replaced or refilled by its own reply case: oilRecords by 11,
     * detailItems and filteredItems by 12, levelItems by 13.
     */
    private ArrayList<Product> oilRecords = new ArrayList<Product>();
    private ArrayList<Telemetry> detailItems = new ArrayList<Telemetry>();
    /**
     * Holds only the type 1 records from the last code 12 reply; it is cleared and refilled each
     * time.
     */
    private ArrayList<Telemetry> filteredItems = new ArrayList<Telemetry>();
    ArrayList<PlayerState> levelItems = new ArrayList<PlayerState>();

    ViewPager viewPager;
    /**
     * Exactly four pages are built in initViewPager; the casts in onMessage rely on index 0 curve,
     * 1 summary, 2 level and 3 abnormal.
     */
    ArrayList<View> pageViews;
    private LinearLayout dotContainer;
    /**
     * One indicator per page, index-aligned with pageViews.
     */
    List<ImageView> dots;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Stored because ChooseCarView needs it later, when initViews runs from onCreateView.
        savedState = savedInstanceState;
    }

    @Override
    public void onAttached()
    {
        super.onAttached();

        // Kept for showTimePicker, which inflates the popup layout outside onCreateView.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.oillevel_index, container, false);
        TextView title = (TextView) rootView.findViewById(R.id.tvTitle);
        String titleStr = getResources().getString(R.string.oil_level_title);
        title.setText(titleStr);
        // 选择时间
        startTimeView = (TextView) rootView.findViewById(R.id.start_time);
        endTimeView = (TextView) rootView.findViewById(R.id.end_time);
        // Must follow the two findViewById calls above, because initDateTime writes into those
        // views.
        initDateTime();
        // initViews creates carSelector, which the setHandler call below needs.
        initViews(rootView);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        dotContainer = (LinearLayout) rootView.findViewById(R.id.dot);
        // Pages must exist before initDots, which makes one dot per entry in pageViews.
        initViewPager();
        initDots();
        carSelector.setHandler(getHandler());
        carSelector.setExpanded(false);
        // A car already held in AppData is loaded at once, using the default range from
        // initDateTime.
        if (AppData.selectedCar != null)
        {
            refreshCar(AppData.selectedCar);
        }
        // Car list loading is deferred to a message, so it runs after this view has been returned.
        handler.sendEmptyMessage(initWhat);
        return rootView;
    }

    /**
     * Default range is the start and end of the day at DateUtil offset -1; the picker is seeded
     * from the current calendar, with the day of month minus one.
     */
    private void initDateTime()
    {
        String startDate = DateUtil.getDayStartTime(-1);
        String endDate = DateUtil.getDayEndTime(-1);

        startSeconds = (int) DateUtil.getSecondsSince2008(startDate);
        endSeconds = (int) DateUtil.getSecondsSince2008(endDate);
        startTimeView.setText(startDate);
        endTimeView.setText(endDate);
        // A fresh view starts with the start field as the pick target.
        pickTarget = 0;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    /**
     * The order of creation fixes the index of each page, and tabType and the casts in onMessage
     * depend on those indexes.
     */
    private void initViewPager()
    {
        pageViews = new ArrayList<View>();
        for (int i = 0; i < 4; i++)
        {
            if (i == 0)
            {
                levelPage = new OilCurveView(getActivity());
                pageViews.add(levelPage);
            }
            else if (i == 1)
            {
                OilSummaryView sumPage = new OilSummaryView(getActivity());
                pageViews.add(sumPage);
            }
            else if (i == 2)
            {
                OilLevelView levelView = new OilLevelView(getActivity());
                pageViews.add(levelView);
            }
            else if (i == 3)
            {
                AbnormalOilView abnPage = new AbnormalOilView(getActivity());
                pageViews.add(abnPage);
            }
        }

        viewPager.setAdapter(new OillevelPagerAdapter(this));
        viewPager.setCurrentItem(0);
        // 给viewPager设置监听事件
        viewPager.setOnPageChangeListener(new OilLevelPageChangeListener(this));
    }

    /**
     * 载入当前车的oillevel
     */
    private void loadOilLevel(ConnectionConfig car)
    {
        // Bounds are re-read from the text views, so the request uses whatever range they show
        // now.
        startSeconds = (int) DateUtil.getSecondsSince2008(startTimeView.getText().toString());
        endSeconds = (int) DateUtil.getSecondsSince2008(endTimeView.getText().toString());
        // Clearing the list and pushing it to the page first blanks the old curve until the code
        // 13 reply arrives.
        levelItems.clear();
        levelPage.setOilList(levelItems);
        ReportService.getFuelKeyGpsMin(MyApplication.getInstance().getSession().getUser().getUserName(), car.getCarId(), startSeconds, endSeconds, handler, 13);
    }

    @Override
    public void onMessage(Message msg)
    {
        // Replies can arrive after the fragment is detached; the getResources and getActivity
        // calls below need it attached.
        if (!isAdded())
        {
            return;
        }
        switch (msg.what)
        {
            // 选中车辆
            case PlateNumberActivity.chooseCarWhat:
            {
                // The selector already holds the chosen car; refreshCar validates the range and
                // sends the request.
                refreshCar(carSelector.getSelectedCar());
            }
                break;
            // 加载车辆列表
            case 88:
            {
                // Passes this fragment and the session user's name, password and id to the
                // selector's list load.
                carSelector.loadCarList(1, this, null, null, MyApplication.getInstance().getSession().getUser().getUserName(), MyApplication.getInstance().getSession().getUser().getUserPass(),
                        MyApplication.getInstance().getSession().getUser().getUserId());
            }
                break;
            // 日油量统计
            case 11:
            {
                // Daily totals reply. It chains into a code 12 request both on an OK reply with
                // content and on a non-OK state; an OK reply with empty content, or a parse
                // failure, stops the chain.
                if (msg.obj != null)
                {
                    String response = msg.obj.toString();
                    if (!TextUtils.isEmpty(response))
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.optInt("State");
                            if (ResultCode.CODE_OK == state)
                            {
                                String content = jsonObject.optString("Context");
                                if (!TextUtils.isEmpty(content))
                                {
                                    // Sum of getSumAmount over all records, rounded half up to two
                                    // places; for example, a sum of 10.126 is stored as 10.13.
                                    double totalOil = 0;
                                    oilRecords = ReportJsonParser.parseDailyTotals(content);
                                    oilSummary.setStartTime(startTimeView.getText().toString());
                                    oilSummary.setEndTime(endTimeView.getText().toString());

                                    for (int i = 0; i < oilRecords.size(); i++)
                                    {
                                        totalOil += oilRecords.get(i).getSumAmount();
                                    }
                                    BigDecimal b = new BigDecimal(totalOil);
                                    double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                    double price = f1;
                                    oilSummary.setVolume(price);
                                    // Uses startTimeText and endTimeText saved by refreshCar, the
                                    // same range the daily request used.
                                    ReportService.getFuelDispatch(MyApplication.getInstance().getSession().getUser().getUserName(), selectedCar.getCarId(), startTimeText, endTimeText, handler,
                                            12);
                                }
                            }
                            else
                            {
                                oilSummary.setStartTime(startTimeView.getText().toString());
                                oilSummary.setEndTime(endTimeView.getText().toString());
                                // A missing total is stored as zero volume, so the page still
                                // shows the range.
                                oilSummary.setVolume(0.0);
                                ReportService.getFuelDispatch(MyApplication.getInstance().getSession().getUser().getUserName(), selectedCar.getCarId(), startTimeText, endTimeText, handler,
                                        12);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
                break;
            // 油位数据
            case 13:
            {
                // Curve data reply. Only an OK reply with content is drawn, by posting 101; a
                // non-OK state shows a no-data toast and leaves the list that loadOilLevel
                // blanked.
                if (msg.obj != null)
                {
                    String response = msg.obj.toString();
                    if (!TextUtils.isEmpty(response))
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.optInt("State");
                            if (ResultCode.CODE_OK == state)
                            {
                                String content = jsonObject.optString("Context");
                                if (!TextUtils.isEmpty(content))
                                {
                                    // levelItems is replaced rather than filled, so case 101 hands
                                    // the new list to the curve page again.
                                    levelItems = ReportJsonParser.parseRunStates(content);
                                    handler.sendEmptyMessage(101);
                                }
                            }
                            else
                            {
                                String noDataStr = getResources().getString(R.string.select_no_data);
                                UnitConverter.showToast(getActivity(), noDataStr);
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
                break;
            // 油量记录
            case 12:
            {
                // Per-record reply. Every record gets the car name; type 0 adds to consumption,
                // type 1 counts as an addition, and type 2 goes to the abnormal page.
                if (msg.obj != null)
                {
                    String response = msg.obj.toString();
                    if (!TextUtils.isEmpty(response))
                    {
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            int state = jsonObject.optInt("State");
                            if (ResultCode.CODE_OK == state)
                            {
                                String content = jsonObject.optString("Context");
                                if (!TextUtils.isEmpty(content))
                                {
                                    detailItems = ReportJsonParser.parseTrips(content);
                                    double total = 0;
                                    for (Telemetry telemetry : detailItems)
                                    {
                                        telemetry.setCarName(selectedCar.getCarName());
                                        if (telemetry.getType() == 0)
                                        {
                                            // Type 0 adds begin fuel minus end fuel; for example,
                                            // 80 then 65 adds 15.
                                            total += telemetry.getBeginFuel() - telemetry.getEndFuel();
                                        }
                                    }
                                    // For any unit type other than 1, the total is converted
                                    // before it is stored.
                                    if (MyApplication.getInstance().getSession().getOilUnitType() != 1)
                                    {
                                        total *= 0.2641721;
                                        total = UnitConverter.litersToGallons(total);
                                    }
                                    oilSummary.setOilUsed(total);

                                    // On the abnormal page only type 2 records are shown and the
                                    // method returns, so refills and mileage are not recomputed.
                                    if (tabType == 3)
                                    {
                                        ArrayList<Telemetry> list = new ArrayList<Telemetry>();
                                        for (int i = 0; i < detailItems.size(); i++)
                                        {
                                            if (detailItems.get(i).getType() == 2)
                                            {
                                                list.add(detailItems.get(i));
                                            }
                                        }
                                        AbnormalOilView abnPage = (AbnormalOilView) pageViews.get(3);
                                        abnPage.updateRecords(list);
                                        return;
                                    }
                                    // filteredItems is reused, so it is cleared before it is
                                    // refilled with type 1 records.
                                    filteredItems.clear();
                                    for (int i = 0; i < detailItems.size(); i++)
                                    {
                                        if (detailItems.get(i).getType() == 1)
                                        {
                                            filteredItems.add(detailItems.get(i));
                                        }
                                    }
                                    // openHour sums end fuel minus begin fuel of the type 1
                                    // records, so 40 to 90 adds 50; temperature ends up as
                                    // getCarId of the last such record, or 0 if there is none.
                                    int openHour = 0;
                                    int temperature = 0;
                                    for (int i = 0; i < filteredItems.size(); i++)
                                    {
                                        openHour += (filteredItems.get(i).getEndFuel() - filteredItems.get(i).getBeginFuel());
                                        temperature = filteredItems.get(i).getCarId();
                                    }
                                    oilSummary.setAddOilAmount(openHour);
                                    // Only records with both mileage readings above zero count;
                                    // the total is divided by 10 in integer math, so 1234 becomes
                                    // 123.
                                    int totalTrip = 0;
                                    for (int i = 0; i < detailItems.size(); i++)
                                    {
                                        if (detailItems.get(i).getBeginMileage() > 0)
                                        {
                                            if (detailItems.get(i).getEndMileage() > 0)
                                            {
                                                totalTrip += (detailItems.get(i).getEndMileage() - detailItems.get(i).getBeginMileage());
                                            }
                                        }
                                    }
                                    oilSummary.setMileage(totalTrip / 10);
                                    oilSummary.setAddOilCount(filteredItems.size());
                                    // Only the visible page among 1 and 2 is updated; the other
                                    // pages keep their old contents.
                                    if (tabType == 1)
                                    {
                                        OilSummaryView sumPage = (OilSummaryView) pageViews.get(1);
                                        sumPage.bindData(oilSummary);
                                    }
                                    if (tabType == 2)
                                    {
                                        OilLevelView levelView = (OilLevelView) pageViews.get(2);
                                        levelView.showData(oilSummary, temperature, selectedCar.getCarName(), filteredItems);
                                    }
                                }
                            }
                            else
                            {
                                // On a non-OK state, refills and mileage are zeroed, but
                                // consumption and volume keep their earlier values.
                                if (tabType == 1 || tabType == 2)
                                {
                                    oilSummary.setAddOilAmount(0);
                                    oilSummary.setMileage(0);
                                    oilSummary.setAddOilCount(0);
                                    if (tabType == 1)
                                    {
                                        OilSummaryView sumPage = (OilSummaryView) pageViews.get(1);
                                        sumPage.bindData(oilSummary);
                                    }
                                    if (tabType == 2)
                                    {
                                        OilLevelView levelView = (OilLevelView) pageViews.get(2);
                                        levelView.showData(oilSummary, 0, selectedCar.getCarName(), filteredItems);
                                    }
                                }
                                if (tabType == 3)
                                {
                                    AbnormalOilView abnPage = (AbnormalOilView) pageViews.get(3);
                                    // The abnormal page is refreshed without a new list.
                                    abnPage.refresh();
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
                break;
            // 绘制油位曲线
            case 101:
            {
                // Axis limits come from the extremes of levelItems. With an empty list they stay
                // 0, and the rounding gives a mileage axis from 0 to 100 and a fuel axis of 100.
                int maxMileage = 0;
                int minMileage = 0;
                int maxFuel = 0;
                if (levelItems != null && levelItems.size() > 0)
                {
                    // minMileage starts from the first point, while maxMileage starts at 0.
                    minMileage = levelItems.get(0).getGpsMileage();
                    for (int i = 0; i < levelItems.size(); i++)
                    {
                        // 取出里程中最大值和最小值
                        PlayerState item = levelItems.get(i);
                        if (item.getGpsMileage() > maxMileage)
                        {
                            maxMileage = item.getGpsMileage();
                        }
                        else if (item.getGpsMileage() < minMileage)
                        {
                            minMileage = item.getGpsMileage();
                        }
                    }
                    // maxFuel starts at 0, so only positive fuel readings raise it.
                    for (int i = 0; i < levelItems.size(); i++)
                    {
                        PlayerState item = levelItems.get(i);
                        if (item.getFuelLiter() > maxFuel)
                        {
                            maxFuel = item.getFuelLiter();
                        }
                    }
                }
                int maxMileageAxis = 0;
                int minMileageAxis = 0;
                int maxFuelAxis = 0;
                maxMileageAxis = roundUpAxisLimit(maxMileage);
                minMileageAxis = roundDownAxisLimit(minMileage);
                maxFuelAxis = roundUpAxisMax(maxFuel);
                // Re-fetched from pageViews and given the new list and range, because case 13
                // replaced levelItems.
                levelPage = (OilCurveView) pageViews.get(0);
                levelPage.setOilList(levelItems);
                levelPage.setStartTime(startTimeView.getText().toString());
                levelPage.setEndTime(endTimeView.getText().toString());
                levelPage.setDayCount(dayRange);
                levelPage.setChartData(minMileageAxis, maxMileageAxis, maxFuelAxis, startTimeView.getText().toString(), endTimeView.getText().toString(), dayRange, levelItems);
            }
                break;
            default:
            {
            }
                break;
        }
    }

    /**
     * Rounds a maximum up to a step of 10 to the power of half the digit count, rounded up. 4567
     * has 4 digits, so the step is 100 and the result is 4600; 12345 has 5 digits, so the step is
     * 1000 and the result is 13000. Values up to 100 become 100. An exact multiple still moves up
     * one step, so 4600 gives 4700.
     */
    public static int roundUpAxisLimit(int maxRatingAxis)
    {
        if (maxRatingAxis <= 100)
        {
            maxRatingAxis = 100;
        }
        else
        {
            String ratingStr = "" + maxRatingAxis;
            int gap = 1;
            int length = ratingStr.length();
            // Both branches give 10 to the power of ceil(length/2): even lengths loop length/2
            // times and odd lengths loop (length+1)/2 times.
            if (length % 2 == 0)
            {
                for (int i = 0; i < length / 2; i++)
                {
                    gap *= 10;
                }
            }
            else
            {
                for (int i = 0; i < (length + 1) / 2; i++)
                {
                    gap *= 10;
                }
            }
            int half = maxRatingAxis / gap + 1;
            maxRatingAxis = half * gap;
        }
        return maxRatingAxis;
    }

    /**
     * Same step size as roundUpAxisLimit, but it steps down: 12345 uses step 1000 and gives 11000,
     * and an exact 12000 also gives 11000. Values up to 100 give 0, and a three-digit value below
     * 200 gives 0 too, since 150/100 - 1 is 0.
     */
    public static int roundDownAxisLimit(int minRatingAxis)
    {
        if (minRatingAxis <= 100)
        {
            minRatingAxis = 0;
        }
        else
        {
            String ratingStr = "" + minRatingAxis;
            int gap = 1;
            int length = ratingStr.length();
            if (length % 2 == 0)
            {
                for (int i = 0; i < length / 2; i++)
                {
                    gap *= 10;
                }
            }
            else
            {
                for (int i = 0; i < (length + 1) / 2; i++)
                {
                    gap *= 10;
                }
            }
            int half = minRatingAxis / gap - 1;
            minRatingAxis = half * gap;
        }
        return minRatingAxis;
    }

    /**
     * Same steps as roundUpAxisLimit, applied to the fuel maximum: 350 has 3 digits, so the step
     * is 100 and the result is 400.
     */
    public static int roundUpAxisMax(int maxRatingAxis)
    {
        if (maxRatingAxis <= 100)
        {
            maxRatingAxis = 100;
        }
        else
        {
            String ratingStr = "" + maxRatingAxis;
            int gap = 1;
            int length = ratingStr.length();
            if (length % 2 == 0)
            {
                for (int i = 0; i < length / 2; i++)
                {
                    gap *= 10;
                }
            }
            else
            {
                for (int i = 0; i < (length + 1) / 2; i++)
                {
                    gap *= 10;
                }
            }
            int half = maxRatingAxis / gap + 1;
            maxRatingAxis = half * gap;
        }
        return maxRatingAxis;
    }

    /**
     * One dot per page, the first blue and the rest gray, with margins of 5 pixels on each side.
     */
    private void initDots()
    {
        dots = new ArrayList<ImageView>();
        for (int i = 0; i < pageViews.size(); i++)
        {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ImageView iv = new ImageView(getActivity());
            if (i == 0)
            {
                iv.setVisibility(View.VISIBLE);
                iv.setBackgroundResource(R.drawable.point_blue);
            }
            else
            {
                iv.setVisibility(View.VISIBLE);
                iv.setBackgroundResource(R.drawable.point_gray);
            }
            iv.setLayoutParams(params);
            dotContainer.addView(iv);
            dots.add(iv);
        }
    }

    /**
     * Every report request starts here. A null car only collapses the panel. A range longer than
     * three days (259200 seconds) shows a toast and returns before selectedCar changes, so the
     * previous car and its data remain.
     */
    public void refreshCar(ConnectionConfig car)
    {
        // 点击左上角车辆选择，收起车辆选择列表
        if (chooseCarExpanded)
        {

            chooseCarLabel.setText(getResources().getString(R.string.realtime_drop_down));
            arrowImage.setBackgroundResource(R.drawable.real_time_arroedown);
            chooseCarLayout.startAnimation(AnimUtil.createAnimation(1, 260));
            chooseCarLayout.setVisibility(View.GONE);
            chooseCarExpanded = false;
        }
        if (car != null)
        {
            if (DateFormatUtil.secondsBetween(startTimeView.getText().toString(), endTimeView.getText().toString()) > (3600 * 24 * 3))
            {
                Toast.makeText(getActivity(), getResources().getString(R.string.start_end_three), Toast.LENGTH_SHORT).show();
                return;
            }
            selectedCar = car;
            // dayRange is taken from the same two strings and is later passed to the curve page.
            dayRange = DateFormatUtil.daysBetween(startTimeView.getText().toString(), endTimeView.getText().toString());
            if (tabType == 0)
                setTitleText(getResources().getString(R.string.oil_level_title) + "-" + selectedCar.getCarName());
            else if (tabType == 1)
                setTitleText(getResources().getString(R.string.oil_level_sum) + "-" + selectedCar.getCarName());
            else if (tabType == 2)
                setTitleText(getResources().getString(R.string.oil_level) + "-" + selectedCar.getCarName());
            else if (tabType == 3)
                setTitleText(getResources().getString(R.string.abnormal) + "-" + selectedCar.getCarName());
            if (getActivity() instanceof MainActivity)
            {
                ((MainActivity) getActivity()).setTitle(getResources().getString(R.string.oil_level_hint) + "-" + selectedCar.getCarName());
            }
            // The range strings and seconds are snapshotted here; the chained code 12 request in
            // case 11 reads these copies.
            startTimeText = startTimeView.getText().toString();
            endTimeText = endTimeView.getText().toString();
            startSeconds = (int) DateUtil.getSecondsSince2008(startTimeText);
            endSeconds = (int) DateUtil.getSecondsSince2008(endTimeText);
            // One request per tab: 0 loads the curve (code 13), 1 and 2 start the daily total
            // chain (code 11, then 12), and 3 asks only for records (code 12).
            if (tabType == 0)
                loadOilLevel(selectedCar);
            if (tabType == 1 || tabType == 2)
                ReportService.getCarDayDispatch(MyApplication.getInstance().getSession().getUser().getUserName(), selectedCar.getCarId(), startSeconds, endSeconds, handler,
                        11);
            if (tabType == 3)
                ReportService.getFuelDispatch(MyApplication.getInstance().getSession().getUser().getUserName(), selectedCar.getCarId(), startTimeText, endTimeText, handler,
                        12);
        }
    }

    /**
     * Wires up the controls and builds the car selector; it runs inside onCreateView, before
     * carSelector is used there.
     */
    @Override
    public void initViews(View view)
    {
        super.initViews(view);
        chooseCarLayout = (LinearLayout) view.findViewById(R.id.chooseCar);
        startTimeLayout = (LinearLayout) view.findViewById(R.id.start_time_layout);
        endTimeLayout = (LinearLayout) view.findViewById(R.id.end_time_layout);
        chooseCarRow = (RelativeLayout) view.findViewById(R.id.rl_pull_choose_car);
        chooseCarLabel = (TextView) view.findViewById(R.id.tv_pull_choose_car);
        setOilText = (TextView) view.findViewById(R.id.tv_pull_set_oil);
        yesterdayText = (TextView) view.findViewById(R.id.oil_index_yesterday);
        threeDaysAgoText = (TextView) view.findViewById(R.id.oil_index_three_days_ago);
        arrowImage = (ImageView) view.findViewById(R.id.img_pull_choose_car);
        // The selector is added into the collapsible panel, so the panel's visibility shows or
        // hides it.
        carSelector = new ChooseCarView(getActivity(), savedState);
        chooseCarLayout.addView(carSelector);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        chooseCarRow.setOnClickListener(this);
        setOilText.setOnClickListener(this);
        yesterdayText.setOnClickListener(this);
        threeDaysAgoText.setOnClickListener(this);
        hideRightButton();
        // The left title image is hidden only when hosted in MainActivity.
        if (getActivity() instanceof MainActivity)
        {
            hideLeftImage();
        }
        getTitleLeftImage().setOnClickListener(this);
    }

    /**
     * Picking a time only edits the text views, while the yesterday and three-day shortcuts set
     * both fields and call refreshCar at once.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 选择车辆
            case R.id.rl_pull_choose_car:
            // 当点击车辆选择，链表没有打开
                if (!chooseCarExpanded)
                {
                    chooseCarLabel.setText(getResources().getString(R.string.realtime_drop_up));
                    arrowImage.setBackgroundResource(R.drawable.real_time_card_arrow_up);
                    chooseCarLayout.startAnimation(AnimUtil.createAnimation(0, 260));
                    chooseCarLayout.setVisibility(View.VISIBLE);
                    chooseCarExpanded = true;
                }
                else if (chooseCarExpanded)
                {
                    chooseCarLabel.setText(getResources().getString(R.string.realtime_drop_down));
                    arrowImage.setBackgroundResource(R.drawable.real_time_arroedown);
                    chooseCarLayout.startAnimation(AnimUtil.createAnimation(1, 260));
                    chooseCarLayout.setVisibility(View.GONE);
                    chooseCarExpanded = false;
                }
                break;
            // pickTarget must be set before showTimePicker, because onTimePicked reads it to
            // decide which field to fill.
            case R.id.start_time_layout:
                pickTarget = 0;
                showTimePicker();
                break;
            case R.id.end_time_layout:
                pickTarget = 1;
                showTimePicker();
                break;
            case R.id.tv_pull_set_oil:
                Intent intent = new Intent(getActivity(), OilAlarmSetActivity.class);
                startActivity(intent);
                break;
            case R.id.oil_index_yesterday:
                // Start and end of the day at offset -1; refreshCar then reloads the selected car,
                // or only collapses the panel if no car is chosen yet.
                String yesterday = DateUtil.getDayStartTime(-1);
                String today = DateUtil.getDayEndTime(-1);
                startSeconds = (int) DateUtil.getSecondsSince2008(yesterday);
                endSeconds = (int) DateUtil.getSecondsSince2008(today);
                startTimeView.setText(yesterday);
                endTimeView.setText(today);
                refreshCar(selectedCar);
                break;
            case R.id.oil_index_three_days_ago:
                // Start of offset -3 to end of offset -1, then the same reload as the yesterday
                // shortcut.
                String startDate = DateUtil.getDayStartTime(-3);
                String endDate = DateUtil.getDayEndTime(-1);
                startSeconds = (int) DateUtil.getSecondsSince2008(startDate);
                endSeconds = (int) DateUtil.getSecondsSince2008(endDate);
                startTimeView.setText(startDate);
                endTimeView.setText(endDate);
                refreshCar(selectedCar);
                break;
            case R.id.title_Left:
                getActivity().finish();// 返回
                break;
            default:
                break;

        }
    }

    // 开始时间poppupwindow
    public void showTimePicker()
    {
        // A new view and popup are built on each call; inflater comes from onAttached.
        dialogView = inflater.inflate(R.layout.choose_dialog, null);
        initPopupWindow();

        ScreenMetrics screen = new ScreenMetrics(getActivity());
        timePicker = new TimePicker(dialogView, 0);
        timePicker.screenHeight = screen.getHeight();
        timePicker.initDateTimePicker(year, month, day, hour, minute);
        if (popupWindow != null)
        {
            // Shown only if initPopupWindow created it, anchored at the bottom centre of the
            // layout's root child.
            popupWindow.showAtLocation((View) rootView.findViewById(R.id.oilleve_index), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        // Listeners are bound after initPopupWindow, which looked the buttons up in this
        // dialogView.
        bindPopupButtons();
    }

    /**
     * Needs dialogView to be inflated first.
     */
    protected void initPopupWindow()
    {
        albumButton = (Button) dialogView.findViewById(R.id.textview_dialog_album);
        cancelButton = (Button) dialogView.findViewById(R.id.textview_dialog_cancel);
        popupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.update();
        // A background drawable, even an empty one, is set so that touches outside the popup can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
    }

    protected void bindPopupButtons()
    {
        albumButton.setOnClickListener(new OilLevelPopupCloseListener(this));
        cancelButton.setOnClickListener(new OilLevelPopupDismissListener(this));
    }

    // 处理timePicker选择的时间
    public void onTimePicked()
    {
        String time = timePicker.getTime();
        // The date portion is compared with today's date in the checks below.
        date = time.substring(0, 10);

        // A result of 0 means today: only a toast is shown and neither field changes. A result of
        // 1 means a later date: a toast, then return. Any other result updates the chosen field.
        if (DateFormatUtil.compareDates(date, DateFormatUtil.formatNow(DateFormatUtil.dateFormat)) == 0)
        {
            if (pickTarget == 0)
            {
                Toast.makeText(getActivity(), getResources().getString(R.string.start_time_cannot_today), Toast.LENGTH_SHORT).show();
            }
            else if (pickTarget == 1)
            {
                Toast.makeText(getActivity(), getResources().getString(R.string.end_time_cannot_today), Toast.LENGTH_SHORT).show();
            }
        }
        else if (DateFormatUtil.compareDates(date, DateFormatUtil.formatNow(DateFormatUtil.dateFormat)) == 1)
        {
            if (pickTarget == 0)
            {
                Toast.makeText(getActivity(), getResources().getString(R.string.start_time_no_today), Toast.LENGTH_SHORT).show();
            }
            else if (pickTarget == 1)
            {
                Toast.makeText(getActivity(), getResources().getString(R.string.end_time_no_today), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        else
        {
            if (pickTarget == 0)
            {
                // With no end set, the start is stored unchecked; otherwise a start later than the
                // end is refused.
                if (endTimeView.getText().toString() == null || "".equals(endTimeView.getText().toString()))
                {
                    startTimeView.setText(time + ":00");
                }
                else
                {
                    if (DateFormatUtil.compareDateTimes(time, endTimeView.getText().toString()) == 1)
                    {
                        Toast.makeText(getActivity(), getResources().getString(R.string.start_no_more_than_end), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startTimeView.setText(time + ":00");
                }
                // Seconds are updated, but no request is sent; the new range applies on the next
                // refreshCar.
                startSeconds = (int) DateUtil.getSecondsSince2008(startTimeView.getText().toString());
            }
            else if (pickTarget == 1)
            {
                // Mirror check for the end field: the pick is refused when the start is later than
                // the picked end.
                if (startTimeView.getText().toString() == null || "".equals(startTimeView.getText().toString()))
                {
                    endTimeView.setText(time + ":00");
                }
                else
                {
                    if (DateFormatUtil.compareDateTimes(startTimeView.getText().toString(), time) == 1)
                    {
                        Toast.makeText(getActivity(), getResources().getString(R.string.end_no_more_than_start), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    endTimeView.setText(time + ":00");
                }
                endSeconds = (int) DateUtil.getSecondsSince2008(endTimeView.getText().toString());
            }
        }
    }

    @Override
    public void onResume()
    {
        // Portrait is requested each time the fragment resumes, before super.onResume.
        if (this.getActivity().getRequestedOrientation() != Configuration.ORIENTATION_PORTRAIT)
        {
            this.getActivity().setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            // When the fragment is shown again, the selector's handler is set back to this
            // fragment's, so car choices arrive here.
            carSelector.setHandler(getHandler());
        }
        // Portrait is enforced whether the fragment is being hidden or shown.
        if (this.getActivity().getRequestedOrientation() != Configuration.ORIENTATION_PORTRAIT)
        {
            this.getActivity().setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

}
