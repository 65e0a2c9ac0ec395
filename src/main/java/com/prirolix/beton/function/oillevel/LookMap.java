/*
 * Shows one refuelling record as a marker on a Baidu map, with the factory's area drawn as a
 * polygon. onCreate fixes the order. initMap builds the map, polygon and geocoder, and the map
 * view is then shown or hidden by the session map type. Next, initViews and onDataReady wire the
 * info-window views and listeners. Last, loadIntentData reads the record from the intent and
 * places its marker. Placing the marker also starts an asynchronous reverse geocode, whose answer
 * arrives in onGetReverseGeoCodeResult and is kept in address.
 */
package com.prirolix.beton.function.oillevel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.model.DeviceConfig;
import app.model.Point;
import app.model.Telemetry;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.prirolix.beton.R;
import com.prirolix.beton.common.BaseFragmentActivity;
import com.prirolix.beton.util.CoordinateConverter;
import com.prirolix.beton.util.UnitConverter;

import java.util.ArrayList;

/**
 * 在百度地图上查看加油位置
 * 
 */
public class LookMap extends BaseFragmentActivity implements OnClickListener, OnMapClickListener, OnMarkerClickListener, OnGetGeoCoderResultListener
{

    /**
     * The map view, its map and the reverse geocoder are created in initMap and released by the
     * lifecycle methods below.
     */
    MapView mapView = null;
    BaiduMap baiduMap = null;
    GeoCoder geoCoder = null;
    /**
     * Holds the first vertex of the factory area, the same point where the site marker and the
     * first camera position are placed.
     */
    LatLng firstPoint;

    private LinearLayout backLayout;

    /**
     * Record passed in the intent under typeIsOil and read by showOilMarker.
     */
    private Telemetry oilRecord;

    /**
     * Last converted coordinate, reused as scratch by both the area parsing in initMap and
     * showOilMarker.
     */
    private Point coordinate;
    
    InfoWindow infoWindow;
    LinearLayout infoWindowView;
    TextView carNameText;
    TextView dateText;
    TextView addressText;
    TextView oilText;
    TextView typeText;
    
    /**
     * Street address from the latest successful reverse geocode; it stays null until a callback
     * succeeds.
     */
    String address ;

    private View markerView;
    private ImageView markerIcon;
    private TextView markerText;
    private Bitmap markerBitmap = null;

    /**
     * Factory-area vertices in Baidu coordinates, filled in initMap and used for the polygon and
     * site marker.
     */
    private ArrayList<LatLng> points = new ArrayList<LatLng>();

    private LayoutInflater inflater;
    
    /**
     * Display mode from the intent: 0 selects the first title string and any other value the
     * second.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_map);
        inflater = LayoutInflater.from(this);

        initMap();
        initData();

        // Runs after initMap because it needs mapView: map type 1 makes the Baidu view visible and
        // type 2 hides it, while other values leave it as the layout set it.
        if (app.getSession().getMapType() == 1) {
            if (mapView.getVisibility() == View.GONE){
                mapView.setVisibility(View.VISIBLE);
            }
        } else if (app.getSession().getMapType() == 2) {
            if (mapView.getVisibility() == View.VISIBLE){
                mapView.setVisibility(View.GONE);
            }
        }

        // initViews must come before onDataReady, which sets a listener on the backLayout found
        // there; loadIntentData comes last because it needs baiduMap and geoCoder.
        initViews();
        onDataReady();
        loadIntentData();
    }

    public void initMap()
    {
        mapView = (MapView) findViewById(R.id.baidumap_look_map);
        baiduMap = mapView.getMap();
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(14);
        baiduMap.setMapStatus(zoom);
        baiduMap.setOnMapClickListener(this);

        DeviceConfig deviceConfig = app.getSession().getFactory();

        // The area string is parsed only when it contains a comma; a split segment holding a comma
        // is non-empty, so at least one vertex is added and points.get(0) below has an element.
        if (deviceConfig != null && deviceConfig.getLatlngAll().contains(",")) {
            // Vertices are separated by '|'; an empty middle segment, as in "a,b||c,d", is skipped
            // by the isEmpty check.
            String[] areaPoints = deviceConfig.getLatlngAll().split("\\|");
            for (int i = 0; i < areaPoints.length; i++) {
                if (!TextUtils.isEmpty(areaPoints[i])) {
                    // Each segment is read as latitude,longitude and passed to the converter
                    // longitude first, the same order showOilMarker uses; "31.2,121.4" gives
                    // str[1]=121.4 and str[0]=31.2.
                    String[] str = areaPoints[i].split(",");
                    coordinate = CoordinateConverter.convertCoordinate("Baidu", Double.valueOf(str[1]), Double.valueOf(str[0]));
                    // The converter's X and Y go into LatLng as its first and second arguments,
                    // latitude and longitude.
                    LatLng latlng = new LatLng(coordinate.getX(), coordinate.getY());
                    points.add(latlng);
                }
            }
            firstPoint = (LatLng) points.get(0);
            // The area is drawn with a stroke of width 3 in the session's path-line colour over
            // the fixed fill colour.
            PolygonOptions polygonOptions = new PolygonOptions()
                    .points(points)
                    .stroke(new Stroke(3, app.getSession().getPathLineColor()))
                    .fillColor(0xAAFFFF00);
            baiduMap.addOverlay(polygonOptions);

            // The site marker is built from an inflated layout so the factory name can sit beside
            // the icon, and UnitConverter.loadDrawable produces the marker bitmap from that icon
            // and view.
            markerView = inflater.inflate(R.layout.icon_site, null);
            markerText = (TextView) markerView.findViewById(R.id.icon_site_tv);
            markerText.setText(deviceConfig.getName());
            markerIcon = (ImageView) markerView.findViewById(R.id.icon_site_iv);
            markerBitmap = UnitConverter.loadDrawable(R.drawable.ico_site, markerIcon, markerView);

            MarkerOptions ooA = new MarkerOptions().position(points.get(0)).icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)).zIndex(5)
                    .draggable(false);
            baiduMap.addOverlay(ooA);

            // Centres the camera on the first vertex, where the site marker sits.
            MapStatusUpdate mapStatusUpdate1 = MapStatusUpdateFactory.newLatLng(points.get(0));
            baiduMap.setMapStatus(mapStatusUpdate1);

        }

        // The geocoder is created whether or not an area was drawn, so showOilMarker and onDestroy
        // can use it in every case.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

    }

    public void initData()
    {
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The Baidu map view needs the activity's pause, resume and destroy calls forwarded to it.
        mapView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the geocoder created in initMap, which is non-null here because initMap creates
        // it on every run.
        geoCoder.destroy();
    }

    @Override
    public void initViews()
    {
        super.initViews();
        hideRightButton();
        backLayout = (LinearLayout) findViewById(R.id.top_left_linear);

        // The info-window layout is inflated once here and its text views are kept in fields for
        // reuse.
        infoWindowView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.oil_map_infowindow, null);
        carNameText = (TextView) infoWindowView.findViewById(R.id.tv_map_oil_carname);
        dateText = (TextView) infoWindowView.findViewById(R.id.tv_map_oil_date);
        oilText = (TextView) infoWindowView.findViewById(R.id.tv_map_oil_oil);
        addressText = (TextView) infoWindowView.findViewById(R.id.tv_map_oil_address);
        typeText = (TextView) infoWindowView.findViewById(R.id.tv_map_oil_type);
       
    }

    @Override
    public void onDataReady()
    {
        super.onDataReady();
        backLayout.setOnClickListener(this);
        // Marker taps on the map are handled by OilMarkerClickListener, which is given this
        // activity.
        baiduMap.setOnMarkerClickListener(new OilMarkerClickListener(this));
    }

    public void loadIntentData()
    {
        Bundle localBundle = super.getIntent().getExtras();
        // Without extras no marker is drawn and the title is left unchanged.
        if (localBundle != null) {
            oilRecord = (Telemetry) localBundle.getSerializable("typeIsOil");
            type = localBundle.getInt("type");
            // Map type 1 draws the record's marker and type 2 calls showRealtimeMarker instead.
            if (app.getSession().getMapType() == 1) {
                showOilMarker();
            } else if (app.getSession().getMapType() == 2) {
                showRealtimeMarker();
            }  
            // OilRecordClickListener sends type 0 for a refuelling record, so that path gets the
            // first title.
            if (type == 0) { 
                setTitleText(getResources().getString(R.string.oil_map1));
            } else {
                setTitleText(getResources().getString(R.string.oil_map2));
            }
        }
    }

    /*
     * 添加加油记录的marker小图标
     */
    public void showOilMarker()
    {
        // Coordinates are stored as millionths of a degree: 31230000 becomes 31.23.
        float lat = oilRecord.getBeginLat() / 1E06F;
        float lon = oilRecord.getBeginLng() / 1E06F;

        // Longitude is passed first, matching the area parsing in initMap.
        coordinate = CoordinateConverter.convertCoordinate("Baidu", lon, lat);
        LatLng point = new LatLng(coordinate.getX(), coordinate.getY());

        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(app.getSession().getCarIcon())
                .zIndex(5)
                .draggable(false);
        // The reverse geocode runs asynchronously, and its result comes back through
        // onGetReverseGeoCodeResult.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));

        Marker marker = (Marker) baiduMap.addOverlay(option);

        // The record is attached to the marker under the key oilFuel so a marker-click handler can
        // read it back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("oilFuel", oilRecord);
        marker.setExtraInfo(bundle);
        // Recentres on the record so it is in view whatever initMap centred on for the factory
        // area.
        MapStatusUpdate mapStatusUpdate1 = MapStatusUpdateFactory.newLatLng(point);
        baiduMap.setMapStatus(mapStatusUpdate1);
    }


    public void showRealtimeMarker()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {

            case R.id.top_left_linear:
                finish();
                break;

        }
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {

        return false;
    }

    @Override
    public void onMapClick(LatLng latLng)
    {
        // Tapping anywhere on the map dismisses any info window that is open.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0)
    {
        return false;
    }

  

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result)
    {

    }

    // 反地址编码回调
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
    {
        // A null result or any error code shows a toast and leaves address at its previous value.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, getResources().getString(R.string.sorry_no_result), Toast.LENGTH_LONG).show();
        } else {
            address = result.getAddress();
        }
    }

}
