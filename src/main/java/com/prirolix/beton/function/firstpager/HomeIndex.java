/*
 * Builds a home page from three ViewPagers and fills them from a chain of handler messages. The
 * pagers hold an auto-scrolling banner, a two-page grid menu and a single vehicle card. At
 * startup, message 11 carries banner XML and triggers the vehicle query. Message 12 filters, sorts
 * and caches the vehicles and triggers the factory query, and message 13 sets the title and posts
 * refreshTask. Message 101 stores vehicle status and requests today's totals, and message 102
 * binds status and totals to the card and posts refreshTask again after 15 seconds. onVisible and
 * onInvisible post and remove refreshTask.
 */
package com.prirolix.beton.function.firstpager;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.function.home.HomeCarQueueCard;
import com.prirolix.beton.util.DateUtil;
import com.prirolix.beton.util.LocaleUtil;
import com.prirolix.beton.util.ObjectFileStore;
import com.prirolix.beton.util.StringUtil;
import com.prirolix.beton.util.UnitConverter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.json.CarListParser;
import app.json.FactoryParser;
import app.model.Address;
import app.model.ConnectionConfig;
import app.model.DeviceConfig;
import app.model.Forecast;
import app.model.MenuItem;
import app.soap.CarService;
import app.soap.ReportService;
import app.soap.SsmService;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 首页
 * 
 */
public class HomeIndex extends BaseFragment implements View.OnClickListener {
    // 车牌以0开头的车需要过滤掉

    private ArrayList<Forecast> carStatusList = null;

    /**
     * Full vehicle list parsed in message 12. filteredCars keeps the survivors of the filter,
     * digit-named vehicles first, and is the list that gets cached.
     */
    private ArrayList<ConnectionConfig> carList = new ArrayList<ConnectionConfig>();
    private ArrayList<ConnectionConfig> filteredCars = new ArrayList<ConnectionConfig>();
    /**
     * Ten entries built by initMenus and split eight per grid page.
     */
    private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
    /**
     * 从车辆列表中，过滤车牌中无数字的车辆
     */
    private ArrayList<ConnectionConfig> namedCars = new ArrayList<ConnectionConfig>();
    /**
     * 从车辆列表中，过滤车牌中含有数字的车辆
     */
    private ArrayList<ConnectionConfig> digitCars = new ArrayList<ConnectionConfig>();


    // 页卡--车辆信息
    private LinearLayout cardDots;
    List<ImageView> cardDotViews;
    ArrayList<View> cardPages;
    ViewPager cardPager;

    /**
     * parseBanners refills this same list, and message 11 then reassigns the field to the return
     * value, which is null after a parse error.
     */
    ArrayList<Address> bannerItems = new ArrayList<Address>();

    private DeviceConfig factory = null;
    // menuAdapter
    private NetGridAdapter menuAdapter = null;

    // 轮播图信息
    private LinearLayout bannerDots;
    List<ImageView> bannerDotViews;
    ArrayList<View> bannerPages;
    /**
     * Starts at 1, the same index initBannerPages selects first.
     */
    int bannerPosition = 1;
    /**
     * Number of banners. It is replaced by the parsed count before initBannerPages, which inflates
     * two pages more than this.
     */
    int pageCount = 3;
    ViewPager bannerPager;
    private View bannerPage;

    // 功能菜单信息
    private LinearLayout menuDots;
    List<ImageView> menuDotViews;
    ArrayList<View> menuPages;
    ViewPager menuPager;
    private View menuPage;
    private PagerAdapter cardAdapter;

    boolean loaded = true;

    /**
     * Today's totals from message 102, reset to zero on every reply and kept for rebinding in
     * onConfigurationChanged.
     */
    private double totalAmount = 0.0;
    private int totalCarCount = 0;
    private int languageType;

    /**
     * 定时任务的线程执行方法
     */
    private Runnable refreshTask = new HomeLoadRunnable(this);

    /**
     * 获取轮播图片的子线程
     */
    Thread refreshThread = new AppLinkFetchThread(this);

    /**
     * Started by message 11 once banners exist, with a 3-second first delay.
     */
    AutoScrollHandler autoPlayTimer = new AutoScrollHandler(this);

    // 消息分发
    @Override
    public void onMessage(Message msg) {
        // Late replies after detach are ignored here, since every branch relies on getResources or
        // getActivity.
        if (!isAdded()) {
            return;
        }

        switch (msg.what) {
            // 轮播图
            case 11: {
                // msg.obj is cast straight to String. getBytes() encodes with the platform default
                // charset, which is UTF-8 on Android, and the bytes are then decoded as UTF-8.
                String strAppIDList = (String) msg.obj;
                // The vehicle query in the finally block runs whether or not the banners parsed,
                // and its reply arrives as message 12.
                try {
                    String appIDListUTF = new String(strAppIDList.getBytes(),
                            "UTF-8");
                    bannerItems = parseBanners(appIDListUTF);
                    // Pages and dots are built only for a non-empty list; otherwise this reply
                    // gives the banner pager no adapter and pageCount keeps its previous value.
                    if (null != bannerItems && bannerItems.size() > 0) {
                        pageCount = bannerItems.size();
                        initBannerPages();
                        initBannerDots();
                        autoPlayTimer.scheduleNext(3 * 1000L);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } finally {
                    // 查询企业下所有车辆
                    CarService.queryCarByUserId(app.getSession().getUser().getUserName(), app.getSession()
                            .getUser().getUserId(), getHandler(), 12);
                }
            }
            break;

            // 查询企业下所有车辆
            case 12: {
                if (msg.obj != null) {
                    String resultString = (String) msg.obj;
                    // Whatever the State, the factory query in finally follows every non-empty
                    // reply. An empty or missing reply ends the startup chain here, so message 13
                    // never posts refreshTask.
                    if (!TextUtils.isEmpty(resultString)) {
                        try {
                            JSONObject object = new JSONObject(resultString);
                            int state = object.optInt("State");
                            if (ResultCode.CODE_OK == state) {
                                String content = object.optString("Context");

                                // Replaces carList with a freshly parsed list, and filteredCars is
                                // rebuilt from it below.
                                carList = CarListParser.parseCarDetails(content);
                                filteredCars.clear();
                                if (carList.size() > 0) {
                                    // 以0开头的车牌的车需要过滤
                                    for (int i = 0; i < carList.size(); i++) {
                                        String terminalKey = carList.get(i).getTerminalKey();

                                        // Vehicles whose terminal key starts with "0" are dropped;
                                        // for example, keys "0123" and "5123" keep only the
                                        // second.
                                        if (!terminalKey.startsWith("0")) {
                                            filteredCars.add(carList.get(i));
                                        }
                                    }
                                }

                                // The comparators are created right before use, since
                                // carSortComparator and nameSortComparator start out null.
                                if (filteredCars.size() > 0) {
                                    // 初始化车辆的比较方式
                                    initCarComparator();
                                    // 初始化名字的比较方式
                                    initNameComparator();
                                    if (namedCars.size() > 0) {
                                        namedCars.clear();
                                    }

                                    if (digitCars.size() > 0) {
                                        digitCars.clear();
                                    }

                                    // Splits by whether the trimmed car name contains a digit, as
                                    // decided by StringUtil.containsDigit.
                                    for (int i = 0; i < filteredCars.size(); i++) {
                                        // 车牌中无数字的车辆
                                        if (!StringUtil
                                            .containsDigit(filteredCars.get(i)
                                                .getCarName()
                                                .trim())) {

                                            namedCars.add(filteredCars.get(i));
                                        } else { // 含有数字车牌的车辆
                                            digitCars.add(filteredCars.get(i));
                                        }
                                    }

                                    // 对数字排序
                                    Collections.sort(digitCars, carSortComparator);

                                    if (namedCars.size() > 1) {
                                        Collections.sort(namedCars, nameSortComparator);
                                    }

                                    // Final order puts every digit-named vehicle in
                                    // carSortComparator order, then the rest in nameSortComparator
                                    // order. For example, names X2, Yard and X1 give the two X
                                    // entries first and Yard last.
                                    filteredCars.clear();
                                    filteredCars.addAll(digitCars);
                                    filteredCars.addAll(namedCars);

                                    // 缓存车辆信息
                                    String cacheKey = new StringBuilder(
                                            String.valueOf(app.getSession().getUser().getUserName()))
                                    .append("SaveCarList").toString();
                                    // Cached under the user name followed by SaveCarList; user
                                    // name op1 gives the key op1SaveCarList. Nothing is written
                                    // when no vehicle survives the filter.
                                    ObjectFileStore.save(app, cacheKey,
                                            filteredCars);
                                }
                            } else {
                                String message = getResources().getString(
                                        R.string.select_no_data);
                                UnitConverter.showToast(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // 查询客户下的工厂信息
                            SsmService.getFactoriesByClient(app.getSession().getUser().getUserName(), app
                                    .getSession().getUser().getClientId(), getHandler(), 13);
                        }
                    }
                }
            }
            break;

            // 工厂信息
            case 13: {
                if (msg.obj != null) {
                    String resultString = (String) msg.obj;
                    if (!TextUtils.isEmpty(resultString)) {
                        try {
                            JSONObject object = new JSONObject(resultString);
                            int state = object.optInt("State");
                            if (ResultCode.CODE_OK == state) {
                                String content = object.optString("Context");
                                // The title becomes the factory name, a dash and the user name,
                                // replacing the hint text set in initViews, and the factory is
                                // stored on the session.
                                factory = FactoryParser.parseFactory(content);
                                String tips = new StringBuilder(String
                                        .valueOf(factory.getName())).append(
                                        "-").append(app.getSession().getUser().getUserName())
                                        .toString();
                                setTitleText(tips);
                                app.getSession().setFactory(factory);
                            } else {
                                String message = getResources().getString(
                                        R.string.select_no_data);
                                UnitConverter.showToast(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Posted immediately after any non-empty factory reply, handing the
                            // startup chain over to refreshTask.
                            getHandler().post(refreshTask);
                        }
                    }
                }
            }
            break;

            // 车辆状态
            case 101: {
                if (msg.obj != null) {
                    // 车辆状态
                    String resultString = (String) msg.obj;
                    if (!TextUtils.isEmpty(resultString)) {
                        try {
                            JSONObject object = new JSONObject(resultString);
                            int state = object.optInt("State");
                            if (ResultCode.CODE_OK == state) {
                                String content = object.optString("Context");
                                // The old list is cleared and then replaced by the one
                                // CarListParser.parseCars returns; a non-OK State or parse error
                                // keeps the previous list.
                                if (carStatusList != null
                                        && carStatusList.size() > 0) {
                                    carStatusList.clear();
                                }
                                carStatusList = CarListParser.parseCars(content);
                            } else {
                                String message = getResources().getString(
                                        R.string.select_no_data);
                                UnitConverter.showToast(getActivity(), message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                //获取车辆累计信息
                String beginTime = DateUtil.getDayStartTime(0);
                // The totals query spans from getDayStartTime(0) up to now, converted with
                // DateUtil.getSecondsSince2008 and narrowed to int. It is sent even when the
                // status reply was missing or failed.
                String endTime = DateUtil.getCurrentTime();
                int start = (int) DateUtil.getSecondsSince2008(beginTime);
                int end = (int) DateUtil.getSecondsSince2008(endTime);
                ReportService.getAllScheduleByClient(app.getSession().getUser().getUserName(), app.getSession().getUser().getClientId(),
                        start, end, 0, getHandler(), 102);
            }
            break;

            // 获取车辆累计信息
            case 102: {
                if (msg.obj != null) {
                    String resultString = (String) msg.obj;
                    if (!TextUtils.isEmpty(resultString)) {
                        try {
                            JSONObject object = new JSONObject(resultString);
                            int state = object.optInt("State");
                            // Totals are zeroed before State is checked, so a failed or empty
                            // answer shows zero totals rather than stale ones.
                            totalAmount = 0.0;
                            totalCarCount = 0;
                            // After this block the first card page is cast to HomeCarQueueCard and
                            // rebound. carStatusList may still be null at that point if no status
                            // reply has succeeded yet.
                            if (ResultCode.CODE_OK == state) {
                                String content = object.optString("Context");
                                if (!TextUtils.isEmpty(content)){
                                    JSONObject json = new JSONObject(content);
                                    totalAmount = json.optDouble("AllAmount");
                                    totalCarCount = json.optInt("AllCarCount");
                                }
                            } 
                            ((HomeCarQueueCard)cardPages.get(0)).bindQueues(carStatusList, totalAmount, totalCarCount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                
                // Re-arms refreshTask 15 seconds later on every pass through this case, including
                // empty replies. There is no visibility check here, so a reply landing after
                // onInvisible schedules one more run.
                getHandler().postDelayed(refreshTask, 15000);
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
        View view = inflater.inflate(R.layout.home_index, container, false);
        bannerPager = (ViewPager) view.findViewById(R.id.viewPager);
        bannerDots = (LinearLayout) view.findViewById(R.id.dot);
        menuPager = (ViewPager) view.findViewById(R.id.viewPager2);
        menuDots = (LinearLayout) view.findViewById(R.id.dot2);
        cardPager = (ViewPager) view.findViewById(R.id.viewPager3);
        cardDots = (LinearLayout) view.findViewById(R.id.dot3);
        // Pagers and dot rows are looked up before initViews. The menu pages must exist before
        // initMenus fills their grids, and the card page before any message 102 reply.
        initViews(view);
        // 功能菜单
        initMenuPages();
        initMenuDots();
        // 页卡
        initCardPages();
        initCardDots();
        initMenus();
        // 图片轮播动画
        new Thread(refreshThread).start();

        return view;
    }

    /**
     * Expects an XML root whose children each carry imageUrl, title and url attributes, one banner
     * per child; JDOM returns null for an absent attribute. Returns the refilled bannerItems list,
     * or null after a JDOMException or IOException.
     */
    public ArrayList<Address> parseBanners(String appIDList) {
        StringReader read = new StringReader(appIDList);
        InputSource source = new InputSource(read);
        SAXBuilder sb = new SAXBuilder();
        // 不解析外部实体
        sb.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                // Each external entity reads as zero characters instead of being fetched by its
                // public or system id.
                return new InputSource(new StringReader(""));
            }
        });

        try {
            Document doc = sb.build(source);
            Element root = doc.getRootElement();
            List elements = root.getChildren();
            bannerItems.clear();
            for (int i = 0; i < elements.size(); i++) {
                Address appLink = new Address();
                Element element = (Element) elements.get(i);

                appLink.setImageUrl(element.getAttributeValue("imageUrl"));
                appLink.setTitle(element.getAttributeValue("title"));
                appLink.setUrl(element.getAttributeValue("url"));
                bannerItems.add(appLink);
            }
            return bannerItems;
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        String tips = this.getResources().getString(
                R.string.homeindex_hint);

        // Placeholder title until message 13 replaces it with the factory name.
        setTitleText(new StringBuilder("").append(tips).append("-")
                .append(app.getSession().getUser().getUserName()).toString());
        if (getActivity() instanceof MainActivity) {
            hideLeftImage();
        }
        getTitleLeftImage().setOnClickListener(this);
        hideRightButton();

        // The shared ImageLoader singleton is initialized with default settings each time views
        // are built.
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getActivity());
        ImageLoader.getInstance().init(config);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onResume() {
        // Orientation is forced to sensor here before super.onResume, as it also is on every
        // hidden-state change.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        super.onResume();
    }

    @Override
    public void onVisible() {
        // Posting while a run is already pending queues a second one; removeCallbacks in
        // onInvisible removes all pending runs of this runnable.
        getHandler().post(refreshTask);
    }

    @Override
    public void onInvisible() {
        getHandler().removeCallbacks(refreshTask);
    }

    private void initBannerPages() {
        bannerPages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // pageCount + 2 pages are inflated; for example, three banners give five pages, and the
        // pager opens on index 1.
        for (int i = 0; i < pageCount + 2; i++) {
            bannerPage = inflater.inflate(R.layout.view_page_item, null);
            bannerPages.add(bannerPage);
        }

        bannerPager.setAdapter(new BannerPagerAdapter(this));
        bannerPager.setCurrentItem(1);
        bannerPager.setOnPageChangeListener(new HomeBannerPageListener(this));
    }

    private void initMenuPages() {
        // 创建页卡视图集合
        menuPages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Exactly two menu pages. initMenus casts each to GridView and gives it at most eight
        // entries, which fits the ten entries built there.
        for (int i = 0; i < 2; i++) {
            menuPage = inflater.inflate(R.layout.view_page_item2, null);
            // 添加页卡视图
            menuPages.add(menuPage);
        }
        // 创建适配器
        menuPager.setAdapter(new HomeIndexPagerAdapter(this));
        // 设置当前页卡
        menuPager.setCurrentItem(0);
        // 添加页卡切换监听
        menuPager.setOnPageChangeListener(new HomeIndicatorPageListener(
            this));
    }

    /**
     * 创建页卡视图
     * 
     */
    private void initCardPages() {
        // 创建页卡视图集合
        cardPages = new ArrayList<View>();
        // The vehicle card is the only page. Message 102 and onConfigurationChanged cast index 0
        // to HomeCarQueueCard, so the card must stay first.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // 创建页卡视图
        View cardPageCarInfo = new HomeCarQueueCard(getActivity());

        // 添加页卡视图
        cardPages.add(cardPageCarInfo);

        // 创建适配器
        cardAdapter = new HomeIndexListPagerAdapter(this);
        cardPager.setAdapter(cardAdapter);
        // 设置当前页卡
        cardPager.setCurrentItem(0);
        // 添加页卡切换监听
        cardPager.setOnPageChangeListener(new HomeTabPageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left title image wired in initViews finishes the host activity when tapped.
            case R.id.title_Left:
                this.getActivity().finish();
                break;
            default: break;
        }
    }

    /**
     * 初始化bannerDot圆点
     */
    private void initBannerDots() {
        bannerDotViews = new ArrayList<ImageView>();
        for (int i = 0; i < bannerPages.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ImageView dotImageView = new ImageView(getActivity());
            // Dots mirror the pages: the first and last pages get hidden dots and index 1 starts
            // selected. For example, three banners give five dots, of which three show.
            if (i == 0) {
                dotImageView.setVisibility(View.GONE);
            } else if (i == 1) {
                dotImageView.setVisibility(View.VISIBLE);
                dotImageView.setBackgroundResource(R.drawable.point_white);
            } else if (i > 1 && i < bannerPages.size()-1) {
                dotImageView.setVisibility(View.VISIBLE);
                dotImageView.setBackgroundResource(R.drawable.point_empty);
            } else {
                dotImageView.setVisibility(View.GONE);
            }
            dotImageView.setLayoutParams(params);
            bannerDots.addView(dotImageView);
            bannerDotViews.add(dotImageView);

        }
    }

    /**
     * 初始化菜单页面圆点
     */
    private void initMenuDots() {
        menuDotViews = new ArrayList<ImageView>();
        for (int i = 0; i < menuPages.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ImageView dotImageView = new ImageView(getActivity());
            dotImageView.setLayoutParams(params);

            // The first dot starts blue to match page 0, which initMenuPages selects; the others
            // are gray.
            if (i == 0) {
                dotImageView.setBackgroundResource(R.drawable.point_blue);
            } else {
                dotImageView.setBackgroundResource(R.drawable.point_gray);
            }

            menuDots.addView(dotImageView);
            menuDotViews.add(dotImageView);
        }
    }

    /**
     * 初始化卡片页面圆点
     */
    private void initCardDots() {
        cardDotViews = new ArrayList<ImageView>();
        for (int i = 0; i < cardPages.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            ImageView dotImageView = new ImageView(getActivity());
            dotImageView.setLayoutParams(params);

            // Card dots get layout parameters only and no background drawable.
            cardDots.addView(dotImageView);
            cardDotViews.add(dotImageView);
        }
    }

    public void initMenus() {
        MenuItem realtime = new MenuItem(1,
            getResources().getString(R.string.realtime), "home_menu_icon1");
        MenuItem playback = new MenuItem(2,
            getResources().getString(R.string.playback), "home_menu_icon2");
        MenuItem oilline = new MenuItem(3,
            getResources().getString(R.string.oilline), "home_menu_icon3");
        MenuItem dispath = new MenuItem(4,
            getResources().getString(R.string.dispath), "home_menu_icon4");

        MenuItem pathoffset = new MenuItem(5,
            getResources().getString(R.string.pathoffset), "home_menu_icon5");
        MenuItem history = new MenuItem(6,
            getResources().getString(R.string.history), "home_menu_icon7");
        MenuItem overSpeed = new MenuItem(7,
            getResources().getString(R.string.overspeed), "home_menu_icon8");
        MenuItem illegal = new MenuItem(8, getResources()
            .getString(R.string.illegal), "home_menu_icon8");
        MenuItem overTime = new MenuItem(9, getResources()
            .getString(R.string.overtime), "home_menu_icon8");
        MenuItem carInfo = new MenuItem(10, getResources()
            .getString(R.string.car_information), "home_menu_icon7");

        menuItems.clear();
        menuItems.add(realtime);
        menuItems.add(playback);
        menuItems.add(oilline);
        menuItems.add(dispath);
        menuItems.add(pathoffset);
        menuItems.add(history);
        menuItems.add(overSpeed);
        menuItems.add(illegal);
        menuItems.add(overTime);
        menuItems.add(carInfo);

        // Pages hold eight entries each. With ten entries, 10 % 8 = 2, so page 0 gets entries 0 to
        // 7 and the last page gets entries 8 and 9. When the count is a multiple of eight, every
        // page gets a full eight.
        if (menuItems.size() % 8 == 0) {
            for (int i = 0; i < menuPages.size(); i++) {
                GridView gridView = (GridView) menuPages.get(i);
                List<MenuItem> into = this.menuItems.subList(i * 8, (i + 1) * 8);
                // Each page gets its own NetGridAdapter, and the field ends up holding the last
                // page's adapter.
                menuAdapter = new NetGridAdapter(this, this.getActivity(), into);
                gridView.setAdapter(menuAdapter);
            }
        } else {
            int size = menuItems.size() % 8;
            for (int i = 0; i < menuPages.size(); i++) {
                GridView gridView = (GridView) menuPages.get(i);
                List<MenuItem> into;

                if (i == menuPages.size() - 1) {
                    into = this.menuItems.subList(i * 8, i * 8 + size);
                } else {
                    into = this.menuItems.subList(i * 8, (i + 1) * 8);
                }
                menuAdapter = new NetGridAdapter(this, this.getActivity(), into);
                gridView.setAdapter(menuAdapter);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // languageType is read from the session in onAttached; 1 selects Simplified Chinese and
        // any other value selects English, applied to the activity.
        if(languageType == 1){
            LocaleUtil.setLocale(Locale.SIMPLIFIED_CHINESE,getActivity());
        } else{
            LocaleUtil.setLocale(Locale.ENGLISH,getActivity());
        }
        // Rebinds the vehicle card with the cached status and totals so it redraws after the
        // change; skipped until a non-empty status list has loaded.
        if (null != carStatusList && carStatusList.size() > 0) {
            ((HomeCarQueueCard)cardPages.get(0)).bindQueues(carStatusList, totalAmount, totalCarCount);
        }
    }

    public void initCarComparator(){
        // Called from message 12 just before digitCars is sorted.
        carSortComparator = new HomeItemOrderComparator(this);
    }

    public void initNameComparator(){
        nameSortComparator = new CarNameComparator(this);
    }

    /**
     * Both stay null until message 12 first finds vehicles left after filtering.
     */
    Comparator carSortComparator;
    Comparator nameSortComparator;
}
