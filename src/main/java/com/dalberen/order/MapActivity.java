/*
 * Shows the customer's position on a Baidu map and plans a walking route to it from the
 * technician's own location. onCreate starts the map SDK, builds the views and the route search,
 * then reads the customer's longitude and latitude from the intent. Only when both parse does it
 * place the customer marker and start periodic self-location. planRoute sends a walking search
 * from selfPosition to clientPosition, and onGetWalkingRouteResult draws the first returned route
 * in place of all other overlays. The title bar's right button recenters on the customer, which
 * also clears any drawn route.
 */
package com.dalberen.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dalberen.BaseFragmentActivity;
import com.dalberen.R;
import com.dalberen.framework.util.ToastUtils;
import com.dalberen.order.map.MapOverlayManager;
import com.dalberen.order.map.RouteOverlayBase;

/**
 * 维修员预约地址查询地图定位Activity
 */
public class MapActivity extends BaseFragmentActivity implements View.OnClickListener, OnGetRoutePlanResultListener{

	MapView mapView;
	BaiduMap baiduMap;
	private LocationClient locationClient;
	private MyLocationConfiguration.LocationMode locationMode;
	private BitmapDescriptor markerIcon;
	private MapLocationListener locationListener = new MapLocationListener(this);
	/**
	 * Stays null unless readClientPosition parses both intent extras, and locateClientPosition and
	 * planRoute refuse to act while it is null.
	 */
	private LatLng clientPosition;
	
	// 用于显示维修员本人位置
	LatLng selfPosition;

	private RoutePlanSearch routeSearch = null;
	private Button routeButton;
	boolean isRouting = false;
	
	// 用于显示路线地图
	private MapOverlayManager routeOverlay = null;
	private RouteLine routeLine = null;
	
	/**
	 * Reset to -1 each time a successful walking result arrives.
	 */
	private int selectedRouteIndex = -1;
	
	/**
	 * Both values arrive as strings under "client_longtitude" and "client_latitude", the keys
	 * OrderActivity writes. LatLng takes latitude first, so latitude "31.2" and longitude "121.4"
	 * become LatLng(31.2, 121.4). An empty string, an unparsable number or an exception from
	 * either locate call ends in the same failure toast.
	 */
	private void readClientPosition(){
		if(getIntent() != null){
			String longitudeStr = getIntent().getStringExtra("client_longtitude");
			String latitudeStr = getIntent().getStringExtra("client_latitude");
			if(!TextUtils.isEmpty(longitudeStr) && !TextUtils.isEmpty(latitudeStr)){
				try{
					clientPosition = new LatLng(Double.valueOf(latitudeStr), Double.valueOf(longitudeStr));
					// 初始化地图定位选项，定位到客户目标地址
					locateClientPosition();
					
					//显示维修员本人位置
					locateSelfPosition();
				}catch(Exception e){
					ToastUtils.showToast(R.string.map_client_position_fail);
				}
			}else{
				ToastUtils.showToast(R.string.map_client_position_fail);
			}
		}else{
			ToastUtils.showToast(R.string.map_client_position_fail);
		}
	}
	
	/**
	 * Must run before readClientPosition, because the locate calls use markerIcon and locationMode
	 * set here. The listener set on the route search delivers results to this activity's
	 * onGetRoutePlanResultListener methods.
	 */
	private void initRouteSearch(){
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.client_position_icon);
		routeSearch = RoutePlanSearch.newInstance();  
		routeSearch.setOnGetRoutePlanResultListener(this); 
		locationMode = LocationMode.NORMAL;
	}
	
	private void initViews(){
		mapView = (MapView)findViewById(R.id.map_view);
		baiduMap = mapView.getMap();
		routeButton = (Button)findViewById(R.id.route_button);
		routeButton.setOnClickListener(this);
	}
	
	private void initTitleBar(){
		getTitleBar().setLeftText(R.string.go_back_title);
		getTitleBar().setTitleText(R.string.order_map_title);
		getTitleBar().getLeftText().setOnClickListener(this);
		getTitleBar().setRightText(R.string.order_map_relocate_text);
		getTitleBar().getRightText().setOnClickListener(this);
	}
	
	/**
	 * 客户位置定位（地图中心点）
	 */
	public void locateClientPosition(){
		// The null checks make it a no-op with a toast when the map or customer position is
		// missing, as happens when the right title button is tapped after parsing failed.
		if(baiduMap != null && clientPosition != null){
	        // 清除上次定位的图标
	        baiduMap.clear();
	        MarkerOptions option = new MarkerOptions().position(clientPosition).icon(markerIcon).draggable(false);
	        baiduMap.addOverlay(option);
			MapStatus.Builder builder = new MapStatus.Builder();
			// Zoom 18 is a close street-level view centered on the customer.
			builder.target(clientPosition).zoom(18.0f);
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
            baiduMap.animateMapStatus(mapStatusUpdate);
		}else{
			ToastUtils.showToast(R.string.map_client_position_fail);
		}
	}
	
	/**
	 * 地图定位，对应维修员本人位置
	 */
	public void locateSelfPosition(){
		if(baiduMap != null){
			// 开启地图定位图层
			baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
			baiduMap.setMyLocationEnabled(true);
			locationClient = new LocationClient(this);
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			// bd09ll is the coordinate system Baidu's own LatLng values use, so self and customer
			// positions are comparable on the same map.
			option.setCoorType("bd09ll");// 设置坐标类型
			// A 1000 ms scan span asks for a new fix every second while the client runs, until
			// onDestroy stops it.
			option.setScanSpan(1000);
			locationClient.setLocOption(option);
			locationClient.start();
		}
	}
	
	@Override
	protected void onBackKeyDown() {
		goBack();
	}
	
	public void goBack(){
		finish();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menubar_left_textview:
			goBack();
			break;
		case R.id.route_button:
			planRoute();
			break;
		case R.id.menubar_right_textview:
			locateClientPosition();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu map SDK must be initialized before a layout containing a MapView is inflated,
		// so this precedes setView.
		SDKInitializer.initialize(getApplicationContext());
		setView(R.layout.activity_map);
		initTitleBar();
		initViews();
		// initViews and initRouteSearch must both come before readClientPosition, which needs
		// baiduMap, markerIcon and locationMode.
		initRouteSearch();
		
		// 读取客户目标位置
		readClientPosition();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mapView != null){
			mapView.onDestroy();
			mapView = null;
		}
		if(locationClient != null && locationClient.isStarted()){
			locationClient.stop();
		}
		if(baiduMap != null && baiduMap.isMyLocationEnabled()){
			baiduMap.setMyLocationEnabled(false);
		}
		if(routeSearch != null){
			routeSearch.destroy();
		}
	}

	/**
	 * Only walking searches are issued by planRoute, so the other route result types are ignored.
	 */
	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingresult) {}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingresult) {}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitresult) {}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingresult) {
		// The button was disabled and a loading view shown in planRoute, and both are undone
		// before the result is checked, so a failure leaves the button usable again.
		routeButton.setEnabled(true);
		setAllViewGone();
		if(walkingresult == null || walkingresult.error != SearchResult.ERRORNO.NO_ERROR){
			ToastUtils.showToast(R.string.map_locate_fail);
			return;
		}
		if(walkingresult.error == SearchResult.ERRORNO.NO_ERROR){
			selectedRouteIndex = -1;
			if( walkingresult.getRouteLines() != null && walkingresult.getRouteLines().size() > 0 ){
				// Only the first route line is kept and drawn, and any alternatives are ignored.
				routeLine = walkingresult.getRouteLines().get(0);
				if(baiduMap != null){
					baiduMap.clear();
					RouteOverlayBase overlay = new RouteOverlay(this, baiduMap);
	                // The overlay is also registered as the marker click listener, so taps on
	                // route markers reach it.
	                baiduMap.setOnMarkerClickListener(overlay);
	                routeOverlay = overlay;
	                overlay.setRouteLine(walkingresult.getRouteLines().get(0));
	                overlay.drawOverlays();
	                overlay.zoomToFit();
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(mapView != null){
			mapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(mapView != null){
			mapView.onResume();
		}
	}
	
	/**
	 * 显示路径
	 */
	public void planRoute(){
		// Needs both end points and a live route search; the self position must already be known
		// or the search is not sent.
		if(selfPosition != null && clientPosition != null && routeSearch != null){
		    PlanNode stNode = PlanNode.withLocation(selfPosition);
		    PlanNode enNode = PlanNode.withLocation(clientPosition);
			// The result arrives asynchronously in onGetWalkingRouteResult, which re-enables the
			// button.
			routeSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
			routeButton.setEnabled(false);
			showLoadingView();
		}else{
			ToastUtils.showToast(R.string.map_route_fail);
		}
	}
}
