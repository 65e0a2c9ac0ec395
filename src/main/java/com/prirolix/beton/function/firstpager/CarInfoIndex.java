/*
 * Shows the signed-in user's vehicle list in a grid. Setting up the views sends a query through
 * CarService with the user's name and id and this fragment's handler. The JSON reply comes back to
 * onMessage under requestCode and is parsed with CarListParser. The entries are reordered so those
 * without a car name come before named ones, then bound through a new CarInfoAdapter. Taps on grid
 * cells go to CarInfoItemClickListener, and the title's left image finishes the host activity.
 */
package com.prirolix.beton.function.firstpager;

import com.prirolix.beton.MyApplication;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.prirolix.beton.MainActivity;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragment;
import com.prirolix.beton.common.ResultCode;
import com.prirolix.beton.util.StringUtil;
import com.prirolix.beton.util.ToastUtil;

import app.adapter.CarInfoAdapter;
import app.json.CarListParser;
import app.model.ConnectionConfig;
import app.model.Forecast;
import app.soap.CarService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoIndex extends BaseFragment implements View.OnClickListener {
	/**
	 * Tags the query sent in initViews so its reply can be picked out in onMessage; it must stay a
	 * compile-time constant because it is used as a case label.
	 */
	private final int requestCode=11;
	private GridView gridView;
	private CarInfoAdapter adapter;
	private TextView rightTitle;
	private List<ConnectionConfig> emptyGroups=new ArrayList<ConnectionConfig>();
	private List<ConnectionConfig> groups=new ArrayList<ConnectionConfig>();
	Forecast selectedCarInfo;
	ArrayList<Forecast> carInfos =new ArrayList<Forecast>();
	private ArrayList<Forecast> plateCarInfos=new ArrayList<Forecast>();
	private ArrayList<Forecast> noPlateCarInfos=new ArrayList<Forecast>();
	/**
	 * Expects a JSON string whose "State" equals ResultCode.CODE_OK and whose "Context" holds the
	 * car list. Any other state shows a toast, and a malformed string is only logged, so no new
	 * adapter is set.
	 */
	@Override
	public void onMessage(Message m) {
		super.onMessage(m);
		switch (m.what){
			case requestCode:
				String carLists=(String)m.obj;
				if(carLists!=null&&!TextUtils.isEmpty(carLists)){
					try{
						JSONObject jsonObj=new JSONObject(carLists);
						int state=jsonObj.optInt("State");
						if(ResultCode.CODE_OK==state){
							String listData=jsonObj.optString("Context");
							if(carInfos !=null&& carInfos.size()>0){
								carInfos.clear();
							}
							carInfos = CarListParser.parseCars(listData);
							// An empty parse result sets no new adapter.
							if(carInfos.size()>0){
								CarRankComparator carRankComparator =new CarRankComparator(this);
								CarPlateComparator carPlateComparator=new CarPlateComparator(this);
								plateCarInfos.clear();
								noPlateCarInfos.clear();
								// Entries with an empty car name go to noPlateCarInfos and the
								// rest to plateCarInfos; each group is sorted with its own
								// comparator only when it has two or more entries.
								for(int i = 0; i< carInfos.size(); i++){
									if(!StringUtil.isEmpty(carInfos.get(i).getCarName())){
										plateCarInfos.add(carInfos.get(i));
									}else{
										noPlateCarInfos.add(carInfos.get(i));
									}
								}
								if(noPlateCarInfos.size()>1){
									Collections.sort(noPlateCarInfos,carRankComparator);
								}
								if(plateCarInfos.size()>1){
									Collections.sort(plateCarInfos,carPlateComparator);
								}
								// The two group lists still reference the parsed items, so
								// clearing and refilling carInfos puts unnamed entries first; e.g.
								// parsed [A "x", B "", C "y"] becomes B, then A and C in
								// comparator order.
								carInfos.clear();
								carInfos.addAll(noPlateCarInfos);
								carInfos.addAll(plateCarInfos);
								// A fresh adapter is built on each successful reply instead of
								// refreshing the old one.
								adapter=new CarInfoAdapter(getActivity(), carInfos);
								gridView.setAdapter(adapter);
							}
						}else{
							ToastUtil.showToast(getResources().getString(R.string.select_no_data)+"");
						}
					}catch(JSONException ex){
						ex.printStackTrace();
					}
				}
				break;
		}
	}
	@Override
	public void onAttached() {
		super.onAttached();
	}
	/**
	 * initViews must run before onViewsReady, because onViewsReady sets a listener on gridView,
	 * which initViews assigns.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.car_information_list, container, false);
		initViews(view);
		onViewsReady();
		return view;
	}
	//初始化
	@Override
	public void initViews(View view) {
		super.initViews(view);
		// The image is hidden only when MainActivity hosts the fragment; under any other host it
		// stays visible and closes the activity through onClick.
		if(getActivity() instanceof MainActivity){
			hideLeftImage();
		}
		setTitleText(getResources().getString(R.string.car_information));
		gridView=(GridView)view.findViewById(R.id.gridView_car_information_list);
		rightTitle=(TextView)view.findViewById(R.id.title_right);
		rightTitle.setText("");
		// Colour 0 is fully transparent, so tapped cells show no selection highlight.
		gridView.setSelector(new ColorDrawable(0));
		// The reply reaches this fragment's handler with what set to requestCode and is handled in
		// onMessage; the query is sent again each time the view is created.
		CarService.queryMixerQueue(
				MyApplication.getInstance().getSession().getUser().getUserName(),
				MyApplication.getInstance().getSession().getUser().getUserId(),
				getHandler(), requestCode);
	}
	@Override
	public void onViewsReady() {
		super.onViewsReady();
		this.getTitleLeftImage().setOnClickListener(this);
		gridView.setOnItemClickListener(new CarInfoItemClickListener(this));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.title_Left:
				this.getActivity().finish();
				break;
		}
	}
}
