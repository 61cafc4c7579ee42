/*
 * Shows an activity with a map of organisation and member locations, the user's own position and
 * heading, and one marker set at a time chosen by four tab buttons. onCreate binds views and calls
 * initPermission, which calls initView; initView sets up the map, starts the location client
 * through initMap and loads the default list. Each tab posts a token to its own endpoint, stores
 * the rows in dwListInfos or dyListInfos, centres on the first row and rebuilds the markers.
 * Tapping a marker opens an info window built from the stored row, and its navigation icon hands
 * the route off to an external map app. Location fixes and orientation sensor readings both
 * rebuild the shared locData so the position dot and heading arrow stay current.
 */
package com.rendavio.nmbd.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.rendavio.nmbd.R;
import com.rendavio.nmbd.application.App;
import com.rendavio.nmbd.bean.DWListInfo;
import com.rendavio.nmbd.bean.DWListResponse;
import com.rendavio.nmbd.bean.DYList;
import com.rendavio.nmbd.bean.DYListInfo;
import com.rendavio.nmbd.listener.OnBooleanListener;
import com.rendavio.nmbd.networks.CommonCallBack;
import com.rendavio.nmbd.networks.QNHttp;
import com.rendavio.nmbd.utils.LogUtils;
import com.rendavio.nmbd.utils.LoginInfoUtils;
import com.rendavio.nmbd.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements SensorEventListener so orientation readings can turn the heading arrow drawn with the
 * location dot.
 */
public class MapActivity extends BaseActivity implements SensorEventListener {


    @BindView(R.id.mTexturemap)
    TextureMapView mTexturemap;
    /**
     * Map controller taken from mTexturemap in initView; every overlay, camera and info window
     * call goes through it.
     */
    private BaiduMap mBaiduMap;
    // 定位相关
    LocationClient mLocClient;
    /**
     * One listener instance is kept so initMap can unregister it from an old client before
     * registering it on a new one.
     */
    public MyLocationListener myListener = new MyLocationListener();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    private float radius;
    /**
     * Last fix from MyLocationListener. Both stay 0.0 until the first fix arrives, and they are
     * the route origin and the target of the locate button.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private SensorManager mSensorManager;
    private int mCurrentDirection = 0;
    /**
     * Accuracy radius of the last fix, kept so onSensorChanged can rebuild the location data
     * without a new fix.
     */
    private float mCurrentAccracy;
    private InfoWindow mInfoWindow;
    private MyLocationData locData;
    /**
     * Heading at the last redraw. It is compared against each new reading so the map
     * is only redrawn on a real change.
     */
    private Double lastX = 0.0;
    /**
     * Only the first fix after the activity starts moves the camera. initMap does not reset this,
     * so a restarted client does not re-centre.
     */
    boolean isFirstLoc = true; // 是否首次定位
    List<OverlayOptions> options = new ArrayList<OverlayOptions>();
    BitmapDescriptor red = BitmapDescriptorFactory.fromResource(R.mipmap.zuzhi);
    BitmapDescriptor orange = BitmapDescriptorFactory.fromResource(R.mipmap.zuzhi);
    BitmapDescriptor gray = BitmapDescriptorFactory.fromResource(R.mipmap.ganbu);
    private Marker mMarker;
    /**
     * Markers currently on the map, refilled by each overlay method after mBaiduMap.clear(). The
     * marker click handler looks up taps in this list.
     */
    List<Marker> makers = new ArrayList<>();
    /**
     * Rows of the last committee, branch or group response. All three endpoints write this one
     * list, and marker index values point into it.
     */
    private List<DWListInfo> dwListInfos = new ArrayList<>();
    private List<DYListInfo> dyListInfos = new ArrayList<>();
    private LoginInfoUtils loginInfoUtils = new LoginInfoUtils();


    @BindView(R.id.dangwei)
    LinearLayout dangwei;
    @BindView(R.id.dangzhibu)
    LinearLayout dangzhibu;
    @BindView(R.id.dangyuan)
    LinearLayout dangyuan;
    @BindView(R.id.dangzu)
    LinearLayout dangzu;
    @BindView(R.id.dingwei)
    ImageView dingwei;
    @BindView(R.id.dangwei_tv)
    TextView dangweiTv;
    @BindView(R.id.dangzhibu_tv)
    TextView dangzhibuTv;
    @BindView(R.id.dangyuan_tv)
    TextView dangyuanTv;
    @BindView(R.id.dangzu_tv)
    TextView dangzuTv;
    /**
     * Which marker set is drawn: 0 committees, 1 branches, 2 members, 3 groups. The click handler
     * picks the header colour and field labels from it.
     */
    private int type = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        // Permission handling also runs initView, so all map and listener setup starts from here.
        initPermission();


    }

    /**
     * Sets up the map, sensor, default marker set and every click listener. It runs once, from
     * initPermission.
     */
    private void initView() {
        more_img.setImageResource(R.mipmap.data);
        more_img.setVisibility(View.VISIBLE);
        // The header icon opens the report screen.
        more_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapActivity.this, MapReportActivity.class);
                startActivity(intent);

            }
        });
        // The orientation sensor is registered here and in onResume, and unregistered in onStop.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mBaiduMap = mTexturemap.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Registers for the orientation sensor at UI rate, so onSensorChanged starts feeding
        // heading values.
        mSensorManager.registerListener(this,
                mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        title_txt.setText("党建地图");
        App.getInstance().addActivity_(this);
// 隐藏缩放控件
        mTexturemap.showZoomControls(false);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The true flag turns on the heading arrow that onSensorChanged updates. A null marker
        // descriptor leaves the icon choice to the SDK.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker));
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 keeps the camera looking straight down.
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
        mBaiduMap.setMyLocationEnabled(true);
        // Loads the committee list first, matching the committee tab's role as default and type 0.
        // The request and the location fix are both asynchronous, so whichever camera animation
        // runs later sets the starting view.
        getdwInfo();

        initMap();
        // Inflates a fresh info-window layout on every tap, fills it by type and shows it 47
        // pixels above the marker position.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                View view = LayoutInflater.from(MapActivity.this).inflate(R.layout.map_item, null);
                TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
                TextView name_p = (TextView) view.findViewById(R.id.name_p);
                TextView adress = (TextView) view.findViewById(R.id.adress);
                TextView phone = (TextView) view.findViewById(R.id.phone);
                LinearLayout title = (LinearLayout) view.findViewById(R.id.title);
                ImageView navigation = (ImageView) view.findViewById(R.id.navigation);
                // The route goes from the last location fix to the tapped marker. Before any fix
                // the origin is 0.0, 0.0.
                navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBaiduMap.hideInfoWindow();
                        startNative_Baidu(MapActivity.this, mCurrentLat, mCurrentLon, marker.getPosition().latitude, marker.getPosition().longitude);

                    }
                });

                // Types 0, 1 and 3 read dwListInfos through the index bundle, with different
                // colours and labels. Type 2 has no bundle and falls to the final branch.
                if (type == 0) {

                    title.setBackgroundColor(Color.parseColor("#ff5d50"));
                    for (int i = 0; i < makers.size(); i++) {
                        // Finds the tapped marker in makers. The list index stored on the marker is
                        // then used to read the info list.
                        if (marker.getPosition() == makers.get(i).getPosition()) {
                            // The index is the row position in dwListInfos when the markers were
                            // drawn, not the marker's position in makers.
                            int index = marker.getExtraInfo().getInt("index");
                            name_tv.setText(dwListInfos.get(index).getName());
                            name_p.setText("党委书记：" + dwListInfos.get(index).getSecretary());
                            phone.setText("联系电话：" + dwListInfos.get(index).getTelephone());
                            adress.setText("支部位置：" + dwListInfos.get(index).getAddress());
                            LatLng ll = marker.getPosition();
                            mInfoWindow = new InfoWindow(view, ll, -47);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            break;
                        }


                    }

                } else if (type == 1) {

                    title.setBackgroundColor(Color.parseColor("#ff9537"));
                    for (int i = 0; i < makers.size(); i++) {
                        if (marker.getPosition() == makers.get(i).getPosition()) {
                            int index = marker.getExtraInfo().getInt("index");
                            name_tv.setText(dwListInfos.get(index).getName());
                            name_p.setText("支部书记：" + dwListInfos.get(index).getSecretary());
                            phone.setText("联系电话：" + dwListInfos.get(index).getTelephone());
                            adress.setText("支部位置：" + dwListInfos.get(index).getAddress());
                            LatLng ll = marker.getPosition();
                            mInfoWindow = new InfoWindow(view, ll, -47);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            break;
                        }


                    }

                } else if (type == 3) {
                    title.setBackgroundColor(Color.parseColor("#155eb5"));
                    for (int i = 0; i < makers.size(); i++) {
                        if (marker.getPosition() == makers.get(i).getPosition()) {
                            int index = marker.getExtraInfo().getInt("index");
                            name_tv.setText(dwListInfos.get(index).getName());
                            name_p.setText("党组书记：" + dwListInfos.get(index).getSecretary());
                            phone.setText("联系电话：" + dwListInfos.get(index).getTelephone());
                            adress.setText("党组位置：" + dwListInfos.get(index).getAddress());
                            LatLng ll = marker.getPosition();
                            mInfoWindow = new InfoWindow(view, ll, -47);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            break;
                        }


                    }
                } else {
                    title.setBackgroundColor(Color.parseColor("#545a65"));
                    for (int i = 0; i < makers.size(); i++) {
                        if (marker.getPosition() == makers.get(i).getPosition()) {
                            // Member markers carry no index, so the row is found by matching the
                            // marker title to a member name.
                            name_tv.setText("党员");
                            // The loop does not stop at the first match. With duplicate names the
                            // last matching row fills the window, and with no match the fields
                            // keep their layout text.
                            for (int j = 0; j < dyListInfos.size(); j++) {
                                if (makers.get(i).getTitle().equals(dyListInfos.get(j).getName())) {

                                    name_p.setText("姓名：" + dyListInfos.get(j).getName());
                                    phone.setText("联系电话：" + dyListInfos.get(j).getTelephone());
                                    adress.setText("家庭住址：" + dyListInfos.get(j).getAddress());
                                }

                            }
                            LatLng ll = marker.getPosition();
                            mInfoWindow = new InfoWindow(view, ll, -47);
                            mBaiduMap.showInfoWindow(mInfoWindow);
                            break;
                        }


                    }

                }
                // Returning true marks the tap as handled.
                return true;
            }
        });
        // Each tab starts its request first and recolours the tabs at once. The markers change
        // only when the response finishes.
        dangwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected tab gets its type's colour with white text; the other three go white
                // with grey text.
                getdwInfo();
                dangwei.setBackgroundColor(Color.parseColor("#ff5d50"));
                dangzhibu.setBackgroundColor(Color.parseColor("#ffffff"));
                dangyuan.setBackgroundColor(Color.parseColor("#ffffff"));
                dangzu.setBackgroundColor(Color.parseColor("#ffffff"));
                dangweiTv.setTextColor(Color.parseColor("#ffffff"));
                dangzhibuTv.setTextColor(Color.parseColor("#5e5e5e"));
                dangyuanTv.setTextColor(Color.parseColor("#5e5e5e"));
                dangzuTv.setTextColor(Color.parseColor("#5e5e5e"));

            }
        });
        dangzhibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getzzInfo();
                dangwei.setBackgroundColor(Color.parseColor("#ffffff"));
                dangzhibu.setBackgroundColor(Color.parseColor("#ff9537"));
                dangyuan.setBackgroundColor(Color.parseColor("#ffffff"));
                dangzu.setBackgroundColor(Color.parseColor("#ffffff"));
                dangweiTv.setTextColor(Color.parseColor("#5e5e5e"));
                dangzhibuTv.setTextColor(Color.parseColor("#ffffff"));
                dangyuanTv.setTextColor(Color.parseColor("#5e5e5e"));
                dangzuTv.setTextColor(Color.parseColor("#5e5e5e"));
            }
        });
        dangyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdyInfo();

                dangwei.setBackgroundColor(Color.parseColor("#ffffff"));
                dangzhibu.setBackgroundColor(Color.parseColor("#ffffff"));
                dangyuan.setBackgroundColor(Color.parseColor("#545a65"));
                dangzu.setBackgroundColor(Color.parseColor("#ffffff"));
                dangweiTv.setTextColor(Color.parseColor("#5e5e5e"));
                dangzhibuTv.setTextColor(Color.parseColor("#5e5e5e"));
                dangyuanTv.setTextColor(Color.parseColor("#ffffff"));
                dangzuTv.setTextColor(Color.parseColor("#5e5e5e"));
            }
        });
        dangzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdzInfo();
                dangwei.setBackgroundColor(Color.parseColor("#ffffff"));
                dangzhibu.setBackgroundColor(Color.parseColor("#ffffff"));
                dangyuan.setBackgroundColor(Color.parseColor("#ffffff"));
                dangzu.setBackgroundColor(Color.parseColor("#155eb5"));
                dangweiTv.setTextColor(Color.parseColor("#5e5e5e"));
                dangzhibuTv.setTextColor(Color.parseColor("#5e5e5e"));
                dangyuanTv.setTextColor(Color.parseColor("#5e5e5e"));
                dangzuTv.setTextColor(Color.parseColor("#ffffff"));
            }
        });

        // Moves the camera to the last fix at zoom 18. Before any fix this centres on 0.0, 0.0.
        dingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });

    }

    /**
     * 跳转百度地图
     *
     * @param context
     * @param startLat
     * @param startLng
     * @param endLat
     * @param endLng
     */
    public void startNative_Baidu(Context context, double
            startLat, double startLng,
                                  double endLat, double endLng) {
        // If the navigation app's package is found, opens its driving-directions URI with the
        // current position as origin and the marker as destination. Otherwise it shows a toast and
        // opens the app's market listing.
        if (checkApkExist(context, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            // Coordinates are joined with their default Double text, e.g. origin 39.9 and 116.4
            // give origin=39.9,116.4.
            intent.setData(Uri.parse("baidumap://map/direction?" +
                    "origin=" + startLat + "," + startLng + "&" +
                    "destination=" + endLat + "," + endLng + "&" + "" +
                    "mode=driving&" +
                    "src=andr.baidu.openAPIdemo"));
            startActivity(intent);  //启动调用
        } else {//未安装
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * Returns whether a package is known to the package manager, and false for a null or empty
     * name.
     */
    private boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which
            // becomes false. GET_UNINSTALLED_PACKAGES also counts packages removed with their data
            // kept.
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks for coarse location. If the user grants it, the callback starts the location client
     * again through initMap; if refused, only a toast is shown.
     */
    private void initPermission() {
        permissionRequests(Manifest.permission.ACCESS_COARSE_LOCATION, new OnBooleanListener() {
            @Override
            public void onClick(boolean check) {
                if (check) {
                    ToastUtil.showToast("权限通过");
                    initMap();
                } else {
                    ToastUtil.showToast("权限拒绝");
                }

            }
        });
        // initView runs here once, regardless of the permission result.
        initView();
    }

    /**
     * Any touch the activity receives closes the open info window, whether or not a marker was
     * hit.
     */
    public boolean onTouchEvent(MotionEvent event) {
        mBaiduMap.hideInfoWindow();
        return super.onTouchEvent(event);
    }

    /**
     * 党委覆盖物
     */
    private void initdwOverLay() {
        // Sets the type before clearing so the click handler labels the new markers. Clearing the
        // map first removes the previous set's markers.
        type = 0;
        options.clear();
        makers.clear();
        mBaiduMap.clear();
        // i advances for skipped rows too, so the stored index matches the row position. If row 1
        // has no coordinates, rows 0 and 2 give markers with index 0 and 2.
        for (int i = 0; i < dwListInfos.size(); i++) {

            // Entries with a null or empty latitude, or a null or empty longitude, get no marker.
            // Non-numeric text would make Double.parseDouble throw.
            if (dwListInfos.get(i).getLatitude() == null || dwListInfos.get(i).getLatitude().isEmpty()
                    || dwListInfos.get(i).getLongitude() == null || dwListInfos.get(i).getLongitude().isEmpty()) {

            } else {

                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                // Coordinates come back as strings and are parsed here in latitude, longitude
                // order.
                LatLng llB = new LatLng(Double.parseDouble(dwListInfos.get(i).getLatitude()), Double.parseDouble(dwListInfos.get(i).getLongitude()));
                OverlayOptions oB = new MarkerOptions().position(llB).icon(red);
                options.add(oB);
                // addOverlay returns the drawn overlay, cast to Marker so a title and extra data
                // can be attached.
                mMarker = (Marker) (mBaiduMap.addOverlay(oB));
                mMarker.setTitle(dwListInfos.get(i).getName());
                mMarker.setExtraInfo(bundle);
                makers.add(mMarker);
            }

        }

    }

    /**
     * 支部覆盖物
     */
    private void initzzOverLay() {
        // Same as the committee overlay but with type 1 and the orange descriptor. These markers
        // get no title, because the branch window reads rows by index.
        type = 1;
        options.clear();
        makers.clear();
        mBaiduMap.clear();
        for (int i = 0; i < dwListInfos.size(); i++) {
            if (dwListInfos.get(i).getLatitude() == null || dwListInfos.get(i).getLatitude().isEmpty()
                    || dwListInfos.get(i).getLongitude() == null || dwListInfos.get(i).getLongitude().isEmpty()) {
            } else {

                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                // Latitude and longitude are parsed the same way as in the committee overlay.
                LatLng llB = new LatLng(Double.parseDouble(dwListInfos.get(i).getLatitude()), Double.parseDouble(dwListInfos.get(i).getLongitude()));
                OverlayOptions oB = new MarkerOptions().position(llB).icon(orange);
                options.add(oB);
                mMarker = (Marker) (mBaiduMap.addOverlay(oB));
                mMarker.setExtraInfo(bundle);
                makers.add(mMarker);
            }

        }

    }

    /**
     * 党组覆盖物
     */
    private void initdzOverLay() {
        // Same flow as the committee overlay with type 3, so the click handler uses group colours
        // and labels.
        type = 3;
        options.clear();
        makers.clear();
        mBaiduMap.clear();
        for (int i = 0; i < dwListInfos.size(); i++) {

            if (dwListInfos.get(i).getLatitude() == null || dwListInfos.get(i).getLatitude().isEmpty()
                    || dwListInfos.get(i).getLongitude() == null || dwListInfos.get(i).getLongitude().isEmpty()) {

            } else {

                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                LatLng llB = new LatLng(Double.parseDouble(dwListInfos.get(i).getLatitude()), Double.parseDouble(dwListInfos.get(i).getLongitude()));
                // Group markers reuse the red descriptor and set both a title and an index bundle.
                OverlayOptions oB = new MarkerOptions().position(llB).icon(red);
                options.add(oB);
                mMarker = (Marker) (mBaiduMap.addOverlay(oB));
                mMarker.setTitle(dwListInfos.get(i).getName());
                mMarker.setExtraInfo(bundle);
                makers.add(mMarker);
            }

        }

    }

    /**
     * 党员覆盖物
     */
    private void initdyOverLay() {
        // Type 2 sends member markers to the click handler's final branch.
        type = 2;
        options.clear();
        makers.clear();
        mBaiduMap.clear();
        for (int i = 0; i < dyListInfos.size(); i++) {
            // Member rows are also skipped when either coordinate is the literal text "null", as
            // well as null or empty.
            if (dyListInfos.get(i).getLatitude() == null ||
                    dyListInfos.get(i).getLatitude().isEmpty()
                    || dyListInfos.get(i).getLatitude().equals("null") || dyListInfos.get(i).getLongitude() == null ||
                    dyListInfos.get(i).getLongitude().equals("null")
                    || dyListInfos.get(i).getLongitude().isEmpty()) {
            } else {

                // No index bundle is attached here. The click handler finds the row by the title
                // set below.
                LatLng llB = new LatLng(Double.parseDouble(dyListInfos.get(i).getLatitude()), Double.parseDouble(dyListInfos.get(i).getLongitude()));
                OverlayOptions oB = new MarkerOptions().position(llB).icon(gray);
                options.add(oB);
                mMarker = (Marker) (mBaiduMap.addOverlay(oB));
                mMarker.setTitle(dyListInfos.get(i).getName());
                makers.add(mMarker);
            }

        }

    }


    /**
     * Starts location updates, first stopping and detaching any earlier client, so a second call
     * leaves one client delivering fixes to myListener.
     */
    private void initMap() {
// 定位初始化
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        // A new client is built on every call, so options changed below only affect the new
        // instance.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps

        option.setLocationNotify(true);
        // Fixes reported to myListener use this coordinate type, and they are passed to the map
        // without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);
        option.disableCache(true);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        option.setPriority(1);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        // Fixes are delivered later through myListener.onReceiveLocation, not returned here.
        mLocClient.start();

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Stores the fix for navigation, the locate button and sensor rebuilds, then pushes it to
         * the map with the last known heading.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            radius = location.getRadius();
            mCurrentAccracy = radius;


            // Heading comes from the sensor field, not the fix, so it keeps the last value from
            // onSensorChanged.
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())

                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix animates the camera, at zoom 18. Later fixes just move the dot.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Index DATA_X of the orientation sensor's values is the azimuth in degrees, which becomes
        // the arrow heading.
        double x = event.values[SensorManager.DATA_X];
        // Redraws only when the heading moves more than 1 degree from the last redraw. lastX is
        // updated only on a redraw, so slow drift redraws once it adds up. For example, 10.0 to 10.6
        // to 11.2 changes by 0.6 each step and the redraw happens at 11.2.
        if (Math.abs(x - lastX) > 1.0) {
            // The cast drops the fraction, e.g. 359.7 becomes 359.
            mCurrentDirection = (int) x;
            // Reuses the stored position and accuracy, so before any fix the arrow turns at 0.0,
            // 0.0.
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
            // Stored only when a redraw happened, so each comparison is against the last drawn
            // heading.
            lastX = x;
        }
    }


    @Override
    protected void onResume() {
        // Passes resume to the map view and registers the sensor again, since onStop removed it.
        mTexturemap.onResume();
        mSensorManager.registerListener(this,
                mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        super.onResume();
    }

    @Override
    protected void onStop() {

        // Unregisters the sensor so readings stop while the activity is not visible.
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
// 退出时销毁定位
        mLocClient.stop();
// 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // The map view is destroyed after the location client and layer are stopped, then the
        // field is cleared.
        mTexturemap.onDestroy();
        mTexturemap = null;
        super.onDestroy();
    }

    /**
     * Loads committee rows with the login token and draws them as type 0 markers.
     */
    public void getdwInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The only request parameter is the stored login token.
        map.put("token", loginInfoUtils.getToken());

        QNHttp.post("https://party-map.example:91/zhdj-api/partyMap/queryDWList", map, new CommonCallBack<DWListResponse>() {
            @Override
            public void onSuccess(DWListResponse result) {
                if (result.isSuccess()) {
                    // The list is replaced only on success. If the result is not successful, the
                    // previous rows stay and are drawn again.
                    dwListInfos = result.getRows();
                }
            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e(ex.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Only the first row decides the camera target. TextUtils.isEmpty treats null and
                // empty alike, and any row with text that is not a number would make
                // Double.valueOf throw.
                if (dwListInfos.size() > 0 && !TextUtils.isEmpty(dwListInfos.get(0).getLatitude()) && !TextUtils.isEmpty(dwListInfos.get(0).getLongitude())) {
                    Double lat = Double.valueOf(dwListInfos.get(0).getLatitude());
                    Double lon = Double.valueOf(dwListInfos.get(0).getLongitude());
                    LatLng ll = new LatLng(lat, lon);

                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Zoom 10 shows a wider area than the zoom 18 used for the user's position.
                    builder.target(ll).zoom(10f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
                // Markers are rebuilt whether or not the camera moved, from whatever rows
                // dwListInfos now holds.
                initdwOverLay();
            }


        });
    }

    /**
     * Loads branch rows into the shared dwListInfos and draws them as type 1 markers.
     */
    public void getzzInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", loginInfoUtils.getToken());

        QNHttp.post("https://party-map.example:91/zhdj-api/partyMap/queryZZList", map, new CommonCallBack<DWListResponse>() {
            @Override
            public void onSuccess(DWListResponse result) {
                if (result.isSuccess()) {
                    // Replaces the list the committee and group tabs also use, so index bundles
                    // always point into the latest response.
                    dwListInfos = result.getRows();
                }
            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e(ex.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Centres on the first row at zoom 10 when its coordinates are non-empty.
                if (dwListInfos.size() > 0 && !TextUtils.isEmpty(dwListInfos.get(0).getLatitude()) && !TextUtils.isEmpty(dwListInfos.get(0).getLongitude())) {
                    Double lat = Double.valueOf(dwListInfos.get(0).getLatitude());
                    Double lon = Double.valueOf(dwListInfos.get(0).getLongitude());
                    LatLng ll = new LatLng(lat, lon);

                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(10f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
                // Branch markers are drawn in orange and carry only an index bundle.
                initzzOverLay();
            }


        });
    }

    /**
     * Loads member rows into dyListInfos and draws them as type 2 markers.
     */
    public void getdyInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", loginInfoUtils.getToken());

        QNHttp.post("https://party-map.example:91/zhdj-api/partyMap/queryPMList", map, new CommonCallBack<DYList>() {
            @Override
            public void onSuccess(DYList result) {
                if (result.isSuccess()) {
                    // Member rows have their own list, so the other three tabs' rows are left as
                    // they were.
                    dyListInfos = result.getRows();
                }
            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e(ex.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Besides empty values, the first row is skipped for centring when either
                // coordinate is the literal text "null", the same rule initdyOverLay uses.
                if (dyListInfos.size() > 0) {
                    if (!TextUtils.isEmpty(dyListInfos.get(0).getLatitude()) && !TextUtils.isEmpty(dyListInfos.get(0).getLongitude())
                            && !"null".equals(dyListInfos.get(0).getLatitude()) && !"null".equals(dyListInfos.get(0).getLongitude())) {
                        Double lat = Double.valueOf(dyListInfos.get(0).getLatitude());
                        Double lon = Double.valueOf(dyListInfos.get(0).getLongitude());
                        LatLng ll = new LatLng(lat, lon);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll).zoom(10f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }

                // Redraws member markers even when the response left the list unchanged.
                initdyOverLay();
            }

        });
    }

    /**
     * Loads group rows into dwListInfos and draws them as type 3 markers.
     */
    public void getdzInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", loginInfoUtils.getToken());

        QNHttp.post("https://party-map.example:91/zhdj-api/partyMap/queryDZList", map, new CommonCallBack<DWListResponse>() {
            @Override
            public void onSuccess(DWListResponse result) {
                if (result.isSuccess()) {
                    // Same shared list as the committee and branch tabs.
                    dwListInfos = result.getRows();
                }
            }

            @Override
            public void onError(Exception ex) {
                LogUtils.e(ex.toString());
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Centres on the first row at zoom 10 when both of its coordinates are non-empty.
                if (dwListInfos.size() > 0 && !TextUtils.isEmpty(dwListInfos.get(0).getLatitude()) && !TextUtils.isEmpty(dwListInfos.get(0).getLongitude())) {
                    Double lat = Double.valueOf(dwListInfos.get(0).getLatitude());
                    Double lon = Double.valueOf(dwListInfos.get(0).getLongitude());
                    LatLng ll = new LatLng(lat, lon);

                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(10f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
                // Group markers reuse the committee icon; only type 3 gives them their own colour
                // and labels.
                initdzOverLay();
            }


        });
    }

}
