package com.prirolix.beton.function.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.model.Shipment;

import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseActivity;
import com.prirolix.beton.util.DateFormatUtil;
import com.prirolix.beton.util.DateUtil;

/**
 *@description:车辆送货详情页面
 */
public class TheCarDeliveryInformationActivity extends BaseActivity implements View.OnClickListener{
    
    private Shipment carInfo;//入参
    private TextView carIdText;//车物编号
    private TextView carNameText;//车辆名称
    private TextView driverNameText;//司机名称
    private TextView orderTimeText;//下单时间
    private TextView orderIdText;//订单号
    private TextView taskIdText;//任务号
    private TextView sideText;//方量
    private TextView distanceText;//距离
    private TextView outTimeText;//出厂时间
    private TextView inSiteTimeText;//入站时间
    private TextView beginTimeText;//开盘时间
    private TextView outSiteTimeText;//出站时间
    private TextView arriveTimeText;//到厂时间
    private TextView payTimeText;//运距时间
    private TextView waitTimeText;//工地等待时间
    private TextView unloadTimeText;//卸货时长
    private TextView backFactoryTimeText;//返厂时长
    private TextView factoryMileageText;//工厂装车里程
    private TextView scheduledTimeText;//调度下单时间
    private TextView constructionSiteMileageText;//从站点回厂里程
    private TextView siteMileageText;//工地卸货里程
    private TextView farAwayHintText;//工厂或者工地的位置标识

    /**
     * These fields hold seconds and stay 0 when either endpoint time is missing.
     */
    int travelDuration= 0;//行程时间
    int siteWaitDuration = 0;//站点停留时长
    int unloadDuration = 0;//卸货时长
    int backDuration = 0;//返厂时长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_delivery_information);
        initViews();
        onDataReady();
        // loadCarInfo needs the views found in initViews, so it must run after it.
        loadCarInfo();
    }
    
    @Override
    public void initViews() {
        super.initViews();
        setTitleText(getResources().getString(R.string.car_delivery_information));
        hideTopRightLayout();
 
        carIdText = (TextView) findViewById(R.id.tv_carid_car_delivery_information);
        carNameText = (TextView) findViewById(R.id.tv_carname_car_delivery_information);
        driverNameText = (TextView) findViewById(R.id.tv_drivername_car_delivery_information);
        orderTimeText = (TextView) findViewById(R.id.tv_ordertime_car_delivery_information);
        orderIdText = (TextView) findViewById(R.id.tv_orderid_car_delivery_information);
        taskIdText = (TextView) findViewById(R.id.tv_taskid_car_delivery_information);
        sideText = (TextView) findViewById(R.id.tv_side_car_delivery_information);
        distanceText = (TextView) findViewById(R.id.tv_distance_car_delivery_information);
        outTimeText = (TextView) findViewById(R.id.tv_outtime_car_delivery_information);
        inSiteTimeText = (TextView) findViewById(R.id.tv_insitetime_car_delivery_information);
        beginTimeText = (TextView) findViewById(R.id.tv_begin_car_delivery_information);
        outSiteTimeText = (TextView) findViewById(R.id.tv_outsitetime_car_delivery_information);
       
        arriveTimeText = (TextView) findViewById(R.id.tv_arrive_car_delivery_information);
        payTimeText = (TextView) findViewById(R.id.tv_paytime_car_delivery_information);
        waitTimeText = (TextView) findViewById(R.id.tv_waittime_car_delivery_information);
        unloadTimeText = (TextView) findViewById(R.id.tv_unload_car_delivery_information);
        backFactoryTimeText = (TextView) findViewById(R.id.tv_backfactory_car_delivery_information);
        factoryMileageText = (TextView) findViewById(R.id.tv_factory_mileage_car_delivery_information);
        scheduledTimeText = (TextView) findViewById(R.id.tv_scheduled_time_car_delivery_information);
        constructionSiteMileageText = (TextView) findViewById(R.id.tv_construction_site_mileage_car_delivery_information);
        
        siteMileageText = (TextView) findViewById(R.id.tv_site_mileage_car_delivery_information);
        farAwayHintText = (TextView) findViewById(R.id.tv_site_or_factory_far_away);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // onClick checks R.id.title_Left, so titleLeftImage must carry that id for back to work.
        titleLeftImage.setOnClickListener(this);
    }
    
    public void loadCarInfo() {
        // Without a "carInfo" extra, every field keeps its layout default.
        carInfo = (Shipment)super.getIntent().getSerializableExtra("carInfo");
        if(carInfo!=null){
            // Appending "" turns each value into text, so a null object shows as "null".
            carIdText.setText(carInfo.getCarName()+"");
            carNameText.setText(carInfo.getCarCode()+"");
            // The order time uses getOutDate and shows date and time. The stage times below show
            // time only.
            orderTimeText.setText(DateUtil.getDateTimeFromBaseSeconds(carInfo.getOutDate()));
            orderIdText.setText(carInfo.getScheduleCode()+"");
            taskIdText.setText(carInfo.getTaskCode()+"");
            sideText.setText(carInfo.getAmount()+getResources().getString(R.string.cubic));
           
            // Distances are stored in tenths of a km. The double cast avoids integer division,
            // e.g. 125 gives 12.5.
            distanceText.setText((double)carInfo.getTotalDistance()/10 + getResources().getString(R.string.km));
            
            int outTime = carInfo.getOutFactoryDate();//出厂时间
            int inSiteTime = carInfo.getInSiteDate();//入站时间
            int beginTime = carInfo.getDischargeDate(); //开盘时间
            int outSiteTime = carInfo.getOutSiteDate();//出站时间
            int arriveTime = carInfo.getInDate();//到厂时间
            
            // A zero stamp means the stage was not reached, and its field keeps the layout text.
            if(outTime!=0){
                outTimeText.setText(DateUtil.getTimeFromBaseSeconds(outTime));
            }
            if(inSiteTime!=0){
                inSiteTimeText.setText(DateUtil.getTimeFromBaseSeconds(inSiteTime));
            }
            if(beginTime!=0){
                beginTimeText.setText(DateUtil.getTimeFromBaseSeconds(beginTime));
            }
            if(outSiteTime!=0){
                outSiteTimeText.setText(DateUtil.getTimeFromBaseSeconds(outSiteTime));
            }
            if(arriveTime!=0){
                arriveTimeText.setText(DateUtil.getTimeFromBaseSeconds(arriveTime));
            }
            //行程时间
            if(inSiteTime!=0 && outTime!=0){
                travelDuration = inSiteTime - outTime;
                payTimeText.setText(DateFormatUtil.formatDuration(travelDuration));
            }
            //站点停留时长
            if(beginTime!=0 && inSiteTime!=0){
                siteWaitDuration = beginTime - inSiteTime;
                waitTimeText.setText(DateFormatUtil.formatDuration(siteWaitDuration));
            }
            //卸货时长
            if(outSiteTime!=0 && beginTime!=0){
                unloadDuration = outSiteTime - beginTime;
                unloadTimeText.setText(DateFormatUtil.formatDuration(unloadDuration));
            }
            //返厂时长
            if(arriveTime!=0 && outSiteTime!=0){
                backDuration = arriveTime - outSiteTime;
                backFactoryTimeText.setText(DateFormatUtil.formatDuration(backDuration));
            }
            
            //工厂装车里程
            if(carInfo.getOutMileage()!=0){
                // Dividing by 10.0 keeps the tenth, e.g. 37 gives 3.7 km.
                double factoryMileage = carInfo.getOutMileage()/10.0;
                factoryMileageText.setText(factoryMileage + getResources().getString(R.string.km));
            }
            //从站点回厂里程
            if(carInfo.getInMileage()!=0){
                double factoryMileage = carInfo.getInMileage()/10.0;
                constructionSiteMileageText.setText(factoryMileage + getResources().getString(R.string.km));
            }
            //不同的状态判断，标识的位置是工厂还是工地
            
            if(carInfo.getLocationStatus()==3){
                double siteMileage = (carInfo.getTotalDistance()-carInfo.getRestDistance())/10.0;
                siteMileageText.setText(siteMileage + getResources().getString(R.string.km));
                farAwayHintText.setText(getResources().getString(R.string.car_delivery_information_far_away_to_factory));
            }else{
                siteMileageText.setText(carInfo.getRestDistance()/10.0  + getResources().getString(R.string.km));
            }
            
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_Left:
            this.finish();
            break;

        default:
            break;
        }
    }
   
}
