/*
 * Shows a Baidu map with the user's stored position and markers for the stores returned by
 * RequestApi.searchStores, plus a sliding ScrollLayout panel that lists the same stores. initData
 * wires the listeners, centres the map, runs a first store search by a saved or current city code,
 * and geocodes an optional city name from the intent. A typed search goes geocode, then reverse
 * geocode, then a map move. A finished map drag goes reverse geocode, then a city-code lookup, and
 * starts a new store search only when that code changes. The fromMapMove flag and the cityCode
 * field carry state between these asynchronous callbacks.
 */
package com.dalretec.car.ui.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.CityBean;
import com.dalretec.car.bean.CountyBean;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.SearchStoreBean;
import com.dalretec.car.bean.res.SearchStoreResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.home.StoreDescActivity;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 描述：	地图
 */
public class MapActivity extends BaseActivity {

    @BindView(R.id.scroll_layout)
    ScrollLayout scroll_layout;
    @BindView(R.id.text_foot)
    TextView text_foot;
    @BindView(R.id.map_view)
    MapView map_view;
    @BindView(R.id.list_view)
    ContentListView list_view;
    @BindView(R.id.llt_top)
    LinearLayout llt_top;
    @BindView(R.id.llt_scroll_top)
    LinearLayout llt_scroll_top;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_map_location)
    ImageView iv_map_location;
    @BindView(R.id.llt_title)
    LinearLayout llt_title;

    private BaiduMap baiduMap;
    /**
     * True only while a reverse geocode started by a finished map drag is pending; it makes the
     * reverse result trigger a store search instead of recentring the map. Reset when the store
     * search returns, success or error, or when the drag's reverse geocode fails or finds the same
     * city.
     */
    boolean fromMapMove = false;
    /**
     * Created once in moveToLocation, so it stays null until that runs; initData calls
     * moveToLocation before geocodeAddress so the first geocode has an instance.
     */
    GeoCoder geoCoder;
    /**
     * City code last taken from a drag's reverse geocode. It starts empty, and the initial search
     * in initData does not set it, so until a drag finds a city, getCityName returns its fallback
     * and geocodes are scoped to that.
     */
    String cityCode = "";
    /**
     * Backs list_view. It starts with no items, and each searchStores response fills or empties
     * it.
     */
    StoreAdapter adapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_map);
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    @Override
    protected void initData() {
        baiduMap = map_view.getMap();
        // Turns on the my-location layer that showMapPoint feeds through setMyLocationData.
        baiduMap.setMyLocationEnabled(true);
        // Optional city name that is geocoded at the end of initData; geocodeAddress ignores a
        // null or empty extra.
        String name = getIntent().getStringExtra("cityName");
        adapter = new StoreAdapter(this, null, R.layout.store_list_item);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SearchStoreBean> list = adapter.getItems();
                // Ignores a click whose position lies beyond the current items, for example after
                // a response has emptied the list.
                if (list != null && list.size() > position) {
                    SearchStoreBean store = list.get(position);
                    if (store != null) {
                        Intent intent = new Intent(MapActivity.this, StoreDescActivity.class);
                        intent.putExtra("storeId", store.storeId);
                        startActivityWithAnim(intent);
                    }
                }
            }
        });
        // Offsets in pixels: minOffset is 0, maxOffset is half the screen height plus 110 dp (a
        // 1920 px screen at density 3 gives 960 + 330 = 1290), and exitOffset is 164 dp.
        scroll_layout.setMinOffset(0);
        scroll_layout.setMaxOffset((int) (DensityUtil.getScreenHeight() * 0.5) + DensityUtil.dip2px(110));
        scroll_layout.setExitOffset(DensityUtil.dip2px(164));
        scroll_layout.setIsSupportExit(true);
        scroll_layout.setAllowHorizontalScroll(true);
        scroll_layout.setOnScrollChangedListener(scrollListener);
        // Starts the panel in its exit state, which matches the footer that onScrollFinished sets
        // for EXIT.
        scroll_layout.setToExit();

        Drawable drawable = llt_top.getBackground();
        if (drawable != null) {
            // mutate gives this view its own drawable state, so alpha changes here and in
            // onScrollProgressChanged do not reach other users of the same background resource;
            // alpha 0 makes the top bar start transparent.
            drawable.mutate().setAlpha(0);
        }
        //地图移动
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng point = mapStatus.target;
                AppUtils.logInfo(point.latitude + "_" + point.longitude);
                if (point != null) {
                    // Marks the coming reverse geocode as drag-driven, so
                    // onGetReverseGeoCodeResult looks up a city code and may search again instead
                    // of recentring the map.
                    fromMapMove = true;
                    // On this path only the result's adcode is read.
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point).pageNum(0).pageSize(1));
                } else {
                    DialogHelper.dismissLoading();
                    AppUtils.showToast("未找到该城市");
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
        });
        //标记点击事件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker mark) {
                if (mark != null) {
                    Bundle extraInfo = mark.getExtraInfo();
                    if (extraInfo != null) {
                        // Reads back the store that showMapPoint put under the same key; markers
                        // without that bundle or entry are ignored.
                        SearchStoreBean store = (SearchStoreBean) extraInfo.getSerializable("SearchStoreBean");
                        if (store != null) {
                            scroll_layout.scrollToExit();
                            DialogHelper.showStoreMap(MapActivity.this, store);
                        }
                    }
                }
                return false;
            }
        });
        map_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scroll_layout.scrollToExit();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to the editor's default handling. The empty check and the steps after it
                // match the tv_search branch of onClick.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = et_search.getText().toString();
                    if (TextUtils.isEmpty(key)) {
                        AppUtils.showToast("请输入搜索的地点");
                        return true;
                    }
                    scroll_layout.scrollToExit();
                    geocodeAddress(key);
                    return true;
                } else {
                    return false;
                }
            }
        });
        moveToLocation(new LatLng(RabbitCarAppaction.latitude, RabbitCarAppaction.longitude));
        // Uses the saved city code when it is non-empty, else the current one; this call does not
        // update the cityCode field.
        searchStores("", "", "", TextUtils.isEmpty(RabbitCarAppaction.savedCityCode) ? RabbitCarAppaction.cityCode : RabbitCarAppaction.savedCityCode);
        geocodeAddress(name);
    }

    /**
     * Starts a forward geocode of address, scoped to the city named by cityCode or to
     * getCityName's fallback; the answer arrives in geoCoderListener. Null or empty input returns
     * without a request.
     */
    private void geocodeAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        GeoCodeOption geoCodeOption = new GeoCodeOption();
        geoCodeOption.address(address);
        geoCodeOption.city(getCityName(cityCode));
        geoCoder.geocode(geoCodeOption);
    }

    /**
     * 定位到当前位置
     *
     * @param latLng
     */
    private void moveToLocation(LatLng latLng) {
        // Creates the single GeoCoder and attaches geoCoderListener on first use; later calls
        // reuse it, and onDestroy releases it.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
        }
        map_view.showZoomControls(false);
        // Animates the camera to latLng at zoom level 13.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(13f).build());
        // The my-location point is always set from the stored app coordinates, not from latLng, so
        // after recentring on a searched place the user's own position stays where it was.
        baiduMap.animateMapStatus(mapStatusUpdate);
        //定位到当前位置
        showMapPoint(true, new LatLng(RabbitCarAppaction.latitude, RabbitCarAppaction.longitude), null);
    }

    //根据地址找到经纬度
    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // The failure path covers a null result, any SDK error code and a missing location; it
            // closes any loading dialog and shows a not-found toast.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null) {
                DialogHelper.dismissLoading();
                AppUtils.showToast("未找到该城市");
                return;
            }
            // A found location is reverse geocoded rather than used directly; with fromMapMove
            // false, the reverse result then recentres the map on its own location.
            LatLng point = result.getLocation();
            if (point != null) {
                //根据经纬度找到地址
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point).pageNum(0).pageSize(1));
            } else {
                DialogHelper.dismissLoading();
                AppUtils.showToast("未找到该城市");
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A reverse failure also clears fromMapMove, so a failed drag lookup does not leave
            // later reverse results marked as drag-driven.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                DialogHelper.dismissLoading();
                AppUtils.showToast("未找到该城市");
                fromMapMove = false;
                return;
            }
            // Search path: moves the map to the reverse result's location. Drag path: turns the
            // adcode into a city code and searches again only when it differs from cityCode.
            if (!fromMapMove) {
                moveToLocation(result.getLocation());
            } else {
                // Example: an adcode of 12345 becomes "12345", which getCityCode matches against
                // county CITY_CODE values. While cityCode is still empty, an unmatched code gives
                // "", which equals it, so the else branch runs and no search starts.
                String code = "" + result.getAdcode();
                String newCityCode = getCityCode(code);
                if (!TextUtils.equals(newCityCode, cityCode)) {
                    // cityCode is updated before the search, so later geocodes are scoped to the
                    // new city.
                    cityCode = newCityCode;
                    DialogHelper.showLoading(MapActivity.this, "", true);
                    // Shows a loading dialog that onResult or onError dismisses.
                    searchStores("", "", "", cityCode);
                } else {
                    // Same city means nothing to reload, so the drag sequence ends here and the
                    // flag is cleared.
                    DialogHelper.dismissLoading();
                    fromMapMove = false;
                }
            }
        }
    };

    //根据区id找到城市id
    private String getCityCode(String countyCode) {
        // Linear scan over all three nesting levels of AppDataManager's county data. The first
        // non-null entry whose CITY_CODE equals countyCode wins and its PID is returned; if none
        // matches, the result is "".
        for (ArrayList<ArrayList<CountyBean>> list : AppDataManager.getInstance().countyList) {
            for (ArrayList<CountyBean> arrayList : list) {
                for (CountyBean countyBean : arrayList) {
                    if (countyBean != null && TextUtils.equals(countyBean.getCITY_CODE(), countyCode)) {
                        return countyBean.getPID();
                    }
                }
            }
        }
        return "";
    }

    //根据城市id找到城市名称
    private String getCityName(String code) {
        // An empty code skips the scan. Otherwise the first city whose CITY_CODE matches supplies
        // the name. No match, or an empty code, returns the fixed fallback string below.
        if (!TextUtils.isEmpty(code)) {
            for (ArrayList<CityBean> arrayList : AppDataManager.getInstance().cityList) {
                for (CityBean cityBean : arrayList) {
                    if (cityBean != null && TextUtils.equals(cityBean.getCITY_CODE(), code)) {
                        return cityBean.getCITY_NAME();
                    }
                }
            }
        }
        return "中国";
    }

    @Override
    protected void onDestroy() {
        // The GeoCoder exists only after moveToLocation has run; it is released before the map
        // view.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (map_view != null) {
            // Any Exception or Error from the map view's teardown is swallowed, so super.onDestroy
            // still runs.
            try {
                map_view.onDestroy();
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (map_view != null) {
            // Keeps the MapView's lifecycle in step with the activity; a failure is swallowed so
            // the activity's own onPause still runs.
            try {
                map_view.onPause();
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (map_view != null) {
            // Same pattern as onPause: the map view resumes first, and a failure does not stop
            // super.onResume.
            try {
                map_view.onResume();
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its state into the same bundle after the activity's own state has
        // been saved.
        if (map_view != null) {
            try {
                map_view.onSaveInstanceState(outState);
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
    }

    @OnClick({R.id.llt_scroll_top, R.id.map_view, R.id.iv_map_location, R.id.tv_search, R.id.iv_back})
    public void onClick(View view) {
        // Handles the five ids that have debounced click listeners. iv_map_location recentres on
        // the stored app coordinates, and tv_search repeats the empty check and geocode used by
        // the keyboard search action.
        switch (view.getId()) {
            case R.id.llt_scroll_top:
                scroll_layout.scrollToOpen();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.map_view:
                scroll_layout.scrollToExit();
                break;
            case R.id.iv_map_location:
                moveToLocation(new LatLng(RabbitCarAppaction.latitude, RabbitCarAppaction.longitude));
                break;
            case R.id.tv_search:
                String key = et_search.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    AppUtils.showToast("请输入搜索的地点");
                    return;
                }
                scroll_layout.scrollToExit();
                geocodeAddress(key);
                break;
        }
    }

    //搜索店铺
    public void searchStores(String operatorId, String serveId, String countyId, String cityId) {
        // Lowers the panel first, so each search starts from the exit state; the response later
        // rewrites the footer and the list.
        scroll_layout.scrollToExit();
        // The fixed empty first argument and -1 are passed through unchanged. Results arrive in
        // onResult or onError, and both close the loading dialog and clear fromMapMove.
        RequestApi.searchStores(this, "", operatorId, serveId, countyId, cityId, -1, new ResultCallback<SearchStoreResBean>() {
            @Override
            public void onResult(SearchStoreResBean obj) {
                DialogHelper.dismissLoading();
                // Clears the search box after every successful response, including ones with no
                // stores.
                et_search.setText("");
                fromMapMove = false;
                if (obj != null && obj.data != null) {
                    List<SearchStoreBean> list = obj.data.storeList;
                    if (list != null && list.size() > 0) {
                        //展开更多店铺
                        llt_scroll_top.setGravity(Gravity.CENTER);
                        text_foot.setText("展开更多店铺");
                        Drawable drawable = getResources().getDrawable(R.mipmap.store_arrow_top_pic);
                        text_foot.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        //地图定位我的位置
                        baiduMap.clear();
                        final LatLng myPoint = new LatLng(RabbitCarAppaction.latitude, RabbitCarAppaction.longitude);
                        showMapPoint(true, myPoint, null);
                        //加载商店的点
                        for (SearchStoreBean searchStoreBean : list) {
                            // A store with a null or non-numeric coordinate gets no marker but
                            // stays in the list.
                            try {
                                LatLng point = new LatLng(Double.parseDouble(searchStoreBean.latitude), Double.parseDouble(searchStoreBean.longitude));
                                showMapPoint(false, point, searchStoreBean);
                            } catch (Exception e) {
                            }
                        }
                        list_view.setVisibility(View.VISIBLE);
                        adapter.setItems(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        llt_scroll_top.setGravity(Gravity.CENTER);
                        text_foot.setText("未找到附近的店铺");
                        text_foot.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        // An empty store list clears the map and the list, but list_view keeps its
                        // current visibility.
                        baiduMap.clear();
                        adapter.setItems(null);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A null body or null data updates only the footer; markers and list items
                    // from the previous search stay in place.
                    llt_scroll_top.setGravity(Gravity.CENTER);
                    text_foot.setText("未找到附近的店铺");
                    text_foot.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

            @Override
            public void onError(String message, SearchStoreResBean obj) {
                fromMapMove = false;
                DialogHelper.dismissLoading();
                AppUtils.showToast(message);
                // Hides the list on a server error; the next search that finds stores shows it again.
                list_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示我的位置或店铺标记
     *
     * @param isMyPoint
     * @param point
     * @param store
     */
    private void showMapPoint(boolean isMyPoint, LatLng point, SearchStoreBean store) {
        final Bundle extraInfo = new Bundle();
        if (isMyPoint) {
            // Accuracy comes from the stored radius and the direction is fixed at 100; store is
            // not used on this branch.
            MyLocationData locData = new MyLocationData.Builder().accuracy(RabbitCarAppaction.radius).direction(100).latitude(point.latitude).longitude(point.longitude).build();
            baiduMap.setMyLocationData(locData);
        } else {
            // The store travels with its marker in this bundle, under the key that the marker
            // click listener reads.
            extraInfo.putSerializable("SearchStoreBean", store);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_market_icon);
            MarkerOptions option = new MarkerOptions().position(point).icon(bitmap).extraInfo(extraInfo);
            baiduMap.addOverlay(option);
        }
    }

    private ScrollLayout.OnScrollChangedListener scrollListener = new ScrollLayout.OnScrollChangedListener() {

        @Override
        public void onChildScroll(int position) {
        }

        @Override
        public void onScrollProgressChanged(float percent) {
            // Negative progress is ignored. Otherwise alpha = 255 - min(255 * percent, 255):
            // percent 0.4 gives 102 and alpha 153, while percent 1.2 gives 306, clamped to 255,
            // and alpha 0.
            if (percent >= 0) {
                float val = 255 * percent;
                if (val > 255) {
                    val = 255;
                } else if (val < 0) {
                    val = 0;
                }
                llt_top.getBackground().setAlpha(255 - (int) val);
            }
        }

        @Override
        public void onScrollFinished(ScrollLayout.Status status) {
            // Each state sets the location button, footer text, icon, alignment and list top
            // margin together. CLOSED hides the location button and uses margin 0. OPENED and EXIT
            // use 110 dp. EXIT restores the centred footer with the arrow that searchStores also
            // sets when stores are found.
            if(status.equals(ScrollLayout.Status.CLOSED)){
                iv_map_location.setVisibility(View.GONE);
                llt_scroll_top.setVisibility(View.VISIBLE);
                llt_scroll_top.setGravity(Gravity.LEFT | Gravity.CENTER);
                text_foot.setText("地图上的店铺");
                Drawable drawable = getResources().getDrawable(R.mipmap.location_pic);
                text_foot.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) list_view.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(0);
                list_view.setLayoutParams(params);
            }else if(status.equals(ScrollLayout.Status.OPENED)){
                iv_map_location.setVisibility(View.VISIBLE);
                llt_scroll_top.setVisibility(View.VISIBLE);
                llt_scroll_top.setGravity(Gravity.LEFT | Gravity.CENTER);
                text_foot.setText("地图上的店铺");
                Drawable drawable = getResources().getDrawable(R.mipmap.location_pic);
                text_foot.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) list_view.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(110);
                list_view.setLayoutParams(params);
            }else if(status.equals(ScrollLayout.Status.EXIT)){
                iv_map_location.setVisibility(View.VISIBLE);
                llt_scroll_top.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) list_view.getLayoutParams();
                params.topMargin = DensityUtil.dip2px(110);
                list_view.setLayoutParams(params);
                llt_scroll_top.setGravity(Gravity.CENTER);
                text_foot.setText("展开更多店铺");
                Drawable drawable = getResources().getDrawable(R.mipmap.store_arrow_top_pic);
                text_foot.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    };

    /**
     * Binds one SearchStoreBean into a store_list_item row; searchStores replaces the items
     * through setItems, and the item click handler reads them through getItems.
     */
    private class StoreAdapter extends BaseListAdapter<SearchStoreBean> {

        public StoreAdapter(Context context, List<SearchStoreBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, SearchStoreBean item) {
            ImageView iv = holder.findView(R.id.iv_store_pic);
            TextView tv_name = holder.findView(R.id.tv_store_name);
            TextView tv_address = holder.findView(R.id.tv_store_address);
            TextView tv_dis = holder.findView(R.id.tv_store_dis);
            RatingBar rb_scope = holder.findView(R.id.rb_scope);
            TextView tv_buy_num = holder.findView(R.id.tv_buy_num);

            AppUtils.adjustViewHeight(iv, DensityUtil.dip2px(130), 369, 225);
            ImageHelper.loadCropped(R.mipmap.default_code, item.storeLog, iv);
            tv_name.setText(item.storeName);
            tv_address.setText(item.addr);
            // juli is divided by 1000 before the km label, so "2500" becomes 2.5 before
            // AppUtils.formatDecimal; a null or unparseable value leaves "0".
            String distance = "0";
            try {
                float dis = Float.parseFloat(item.juli) / 1000f;
                distance = AppUtils.formatDecimal(dis);
            } catch (Exception e) {
            }
            tv_dis.setText("距离" + distance + "km");
            rb_scope.setRating(item.star);
            rb_scope.setNumStars((int) item.star);

            tv_buy_num.setText(item.serviceNumber + "人购买");
        }
    }

}
