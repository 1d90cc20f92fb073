/*
 * Exercises the store screens against the test server: the store tab's keyword search, service and
 * county filters and paging, and the map screen's markers and list as the map moves between
 * counties. It also covers the store detail's goods groups and totals, navigation, calling,
 * favourites and buying, and the screens that pick stores for a product or a set of services. The
 * helpers press and clickRow idle the main looper after acting, so posted work has run before the
 * asserts. drag sets the geocoder's static reverse-geocode result, which resetGeoCoder clears
 * after each test.
 */
package com.dalretec.car.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.bean.CountyBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.HomeIconBean;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.ui.home.AppraiseListAcivity;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.home.StoreDescActivity;
import com.dalretec.car.ui.home.StoreServiceActivity;
import com.dalretec.car.ui.home.StoresActivity;
import com.dalretec.car.ui.login.LoginActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.store.MapActivity;
import com.dalretec.car.ui.store.StoreFrament;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class StoreTest extends AppTest {

    /**
     * The reverse-geocode result is static, so it is cleared after every test; otherwise a county
     * set by drag would carry over into the next one.
     */
    @After
    public void resetGeoCoder() {
        GeoCoder.setReverseGeoCodeResult(null);
    }

    private static void press(View v) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // view is wired; the idle then runs anything the listener posted.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(ListView list, int position) {
        // Builds a detached row for the position and passes the position as the id too; the click
        // goes through the list's item-click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> storeNames(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row per position with no convert view, so all adapter rows are read, not
            // just those on screen.
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.tv_store_name)).getText().toString());
        }
        return out;
    }

    /** Picks the county in the province / city / county picker shown last. */
    private static void pickCounty(String code) {
        // The county list nests province, city and county, and the indices of the match are passed
        // to pick in that order. When no county has the code, the method returns without picking
        // or waiting.
        List<ArrayList<ArrayList<CountyBean>>> counties = AppDataManager.getInstance().countyList;
        for (int p = 0; p < counties.size(); p++) {
            for (int c = 0; c < counties.get(p).size(); c++) {
                for (int a = 0; a < counties.get(p).get(c).size(); a++) {
                    if (code.equals(counties.get(p).get(c).get(a).getCITY_CODE())) {
                        pick(p, c, a);
                        waitForReply();
                        return;
                    }
                }
            }
        }
    }

    private static StoreDescActivity openStore(String storeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDescActivity.class);
        intent.putExtra("storeId", storeId);
        StoreDescActivity desc = start(StoreDescActivity.class, intent);
        waitForReply();
        return desc;
    }

    private static int collectIcon(StoreDescActivity desc) {
        TextView collect = (TextView) desc.findViewById(R.id.tv_collect);
        // Index 1 of the compound drawables is the top one; the shadow reports the resource it was
        // inflated from, so the icon can be compared with a mipmap id.
        return shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static Intent buy(StoreDescActivity desc) {
        press(desc.findViewById(R.id.tv_once_buy));
        // Null when the button started no activity, which buyAtAStoreDialsTheStore relies on.
        return shadowOf(desc).getNextStartedActivity();
    }

    /** The root view of the store tab, shown in the given main screen. */
    private static View storeTab(MainActivity main) {
        main.findViewById(R.id.rb_store).performClick();
        // Idling lets the tab switch commit its fragment before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreFrament) {
                return f.getView();
            }
        }
        throw new AssertionError("no store tab");
    }

    /** Opens the map from the store tab and waits for its first stores. */
    private static MapActivity openMap() {
        MainActivity main = start(MainActivity.class);
        press(storeTab(main).findViewById(R.id.llt_map));
        MapActivity map = follow(main, MapActivity.class);
        // Four is the number of stores the map first lists, as mapShowsCityStoresAsMarkersAndList
        // checks.
        waitFor(() -> ((ListView) map.findViewById(R.id.list_view)).getAdapter().getCount() == 4);
        waitForReply();
        return map;
    }

    private static void moveMap(BaiduMap map, double lat, double lon) {
        // The zoom is always 13; the idle runs the move's callbacks and waitForReply lets any
        // request it started finish.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(lat, lon)).zoom(13f).build()));
        shadowOf(Looper.getMainLooper()).idle();
        waitForReply();
    }

    /** Drags the map to a point that the geocoder places in the given county. */
    private static void drag(BaiduMap map, int adcode, double lat, double lon) {
        ReverseGeoCodeResult place = new ReverseGeoCodeResult();
        place.setLocation(new LatLng(lat, lon));
        place.setAdcode(adcode);
        // Set before the move, so the geocoding that follows the move sees this county.
        GeoCoder.setReverseGeoCodeResult(place);
        moveMap(map, lat, lon);
    }

    @Test
    public void storeTabSearchesFiltersPagesAndOpensAStore() {
        MainActivity main = start(MainActivity.class);
        View root = storeTab(main);
        ListView list = root.findViewById(R.id.lv_list);
        // Six rows with no filter; the first is the store that openStore("s1") shows elsewhere.
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("西湖汽车服务中心", storeNames(list).get(0));

        ((TextView) root.findViewById(R.id.et_content)).setText("滨江");
        press(root.findViewById(R.id.tv_search));
        waitForReply();
        assertEquals(Arrays.asList("滨江车工坊"), storeNames(list));
        ((TextView) root.findViewById(R.id.et_content)).setText("");

        // The keyword was cleared just above so it does not narrow the filters below.
        press(root.findViewById(R.id.llt_service));
        // Picker entry 2 is the repair service, as the label check shows; four of the six stores
        // offer it.
        pick(2);
        waitForReply();
        assertEquals("汽车维修", ((TextView) root.findViewById(R.id.tv_service)).getText().toString());
        assertEquals(4, list.getAdapter().getCount());

        // the county filter keeps the service filter: no repair shop in Binjiang
        press(root.findViewById(R.id.llt_area));
        // The county is chosen while the repair filter is still set, so the result is empty.
        pickCounty("330108");
        assertEquals("滨江区", ((TextView) root.findViewById(R.id.tv_area)).getText().toString());
        // With no rows the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        press(root.findViewById(R.id.llt_service));
        // Entry 0 is a service the Binjiang store offers, so the list comes back; its id 1 reaches
        // the detail screen below.
        pick(0);
        waitForReply();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList("滨江车工坊"), storeNames(list));

        SmartRefreshLayout refresh = root.findViewById(R.id.srf_refresh);
        // Loading more with a single row already shown returns nothing new: a toast appears and
        // the count stays at one.
        refresh.autoLoadmore();
        waitFor(() -> !refresh.isLoading());
        assertEquals("暂无更多数据", lastToast());
        assertEquals(1, list.getAdapter().getCount());

        // The row click passes the store id and the chosen service ids to the detail screen.
        clickRow(list, 0);
        StoreDescActivity desc = follow(main, StoreDescActivity.class);
        assertEquals("s2", desc.getIntent().getStringExtra("storeId"));
        assertEquals("1", desc.getIntent().getStringExtra("ServiceIds"));
        waitForReply();
        assertEquals("滨江车工坊", text(desc, R.id.tv_store_name));
        // Only one goods group shows for this store under service 1.
        assertEquals(1, ((ExpandableListView) desc.findViewById(R.id.mlv_list)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void mapShowsCityStoresAsMarkersAndList() {
        MainActivity main = start(MainActivity.class);
        press(storeTab(main).findViewById(R.id.llt_map));
        MapActivity map = follow(main, MapActivity.class);
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        ListView list = (ListView) map.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 4);
        waitForReply();
        assertEquals(Arrays.asList("西湖汽车服务中心", "上城钣喷中心", "拱墅快修养护店", "滨江车工坊"), storeNames(list));
        // One marker overlay per listed store.
        assertEquals(4, baiduMap.getOverlays().size());
        assertEquals("展开更多店铺", text(map, R.id.text_foot));

        // Overlay 1 is the second store in list order; the marker opens a card dialog whose
        // content view opens that store's detail.
        baiduMap.performMarkerClick((Marker) baiduMap.getOverlays().get(1));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("上城钣喷中心", ((TextView) card.findViewById(R.id.tv_store_name)).getText().toString());
        press(((ViewGroup) card.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("s4", next(map, StoreDescActivity.class).getStringExtra("storeId"));

        // Row 3, the Binjiang store, carries the id s2, as it does on the store tab.
        clickRow(list, 3);
        assertEquals("s2", next(map, StoreDescActivity.class).getStringExtra("storeId"));

        click(map, R.id.tv_search);
        // An empty search field is rejected before any lookup.
        assertEquals("请输入搜索的地点", lastToast());
        type(map, R.id.et_search, "不存在的地方");
        click(map, R.id.tv_search);
        // A name the search cannot resolve gives the not-found toast.
        assertEquals("未找到该城市", lastToast());

        // moving the map into another city reloads the stores of that city
        ReverseGeoCodeResult ningbo = new ReverseGeoCodeResult();
        ningbo.setLocation(new LatLng(29.82, 121.55));
        ningbo.setAdcode(330212);
        GeoCoder.setReverseGeoCodeResult(ningbo);
        // This move is not followed by an idle; the waitFor below polls until the reload has
        // replaced the four rows.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(29.82, 121.55)).zoom(13f).build()));
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("海曙车管家", "鄞州汽车服务中心"), storeNames(list));
        // The old markers are removed, leaving one per new store.
        assertEquals(2, baiduMap.getOverlays().size());
    }

    @Test
    public void mapListAndMarkersFollowEachSearch() {
        MapActivity map = openMap();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        ListView list = (ListView) map.findViewById(R.id.list_view);
        // For a county with no stores, the footer text changes and the list and markers are empty.
        drag(baiduMap, 310101, 31.23, 121.47);
        assertEquals("未找到附近的店铺", text(map, R.id.text_foot));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, baiduMap.getOverlays().size());

        // Only the next request with num 20003 gets this error reply; its msg shows as a toast,
        // and later requests are answered normally.
        server.answerNext(20003, "{\"code\":1,\"msg\":\"服务繁忙\"}");
        drag(baiduMap, 330106, 30.26, 120.13);
        assertEquals("服务繁忙", lastToast());
        drag(baiduMap, 330212, 29.82, 121.55);
        // After the error, a county with stores shows the list again.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        // a store without a coordinate is listed but has no marker
        server.answerNext(20003, "{\"code\":0,\"data\":{\"storeList\":[{\"storeName\":\"新店\",\"latitude\":\"\"},"
                + "{\"storeName\":\"西湖汽车服务中心\",\"latitude\":\"30.278\",\"longitude\":\"120.13\"}]}}");
        // The injected reply lists two stores, one with an empty latitude.
        drag(baiduMap, 330106, 30.26, 120.13);
        assertEquals(Arrays.asList("新店", "西湖汽车服务中心"), storeNames(list));
        // The store without a coordinate gets no marker, so there can be fewer markers than rows.
        assertEquals(1, baiduMap.getOverlays().size());
    }

    @Test
    public void mapSearchRecentresAfterADrag() {
        MapActivity map = openMap();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map_view)).getMap();
        // a drag within the city, then one to a place the geocoder does not know
        for (LatLng dragged : Arrays.asList(new LatLng(30.30, 120.15), new LatLng(39.9, 116.4))) {
            // Whichever point the map was moved to, searching the city name must bring the centre
            // back to the same latitude, to within 1e-6.
            moveMap(baiduMap, dragged.latitude, dragged.longitude);
            type(map, R.id.et_search, "杭州");
            click(map, R.id.tv_search);
            waitForReply();
            assertEquals(30.264063, baiduMap.getMapStatus().target.latitude, 1e-6);
        }
    }

    @Test
    public void storeDetailGroupsGoodsAndOpensItsHelpers() {
        StoreDescActivity desc = openStore("s1");
        assertEquals("西湖汽车服务中心", text(desc, R.id.tv_store_name));
        assertEquals("杭州市西湖区文三路100号", text(desc, R.id.tv_loca));
        ExpandableListView goods = (ExpandableListView) desc.findViewById(R.id.mlv_list);
        ExpandableListAdapter adapter = goods.getExpandableListAdapter();
        // Three goods groups; the first, 汽车保养, has two items.
        assertEquals(3, adapter.getGroupCount());
        assertEquals("汽车保养", ((TextView) adapter.getGroupView(0, true, null, goods).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, adapter.getChildrenCount(0));

        View small = adapter.getChildView(0, 0, false, null, goods);
        assertEquals("小保养套餐", ((TextView) small.findViewById(R.id.tv_good_name)).getText().toString());
        // Ticking the first item selects one unit at 199.00.
        press(small.findViewById(R.id.iv_child_choose));
        assertEquals("1", text(desc, R.id.tv_choose_num));
        assertEquals("¥199.00", text(desc, R.id.tv_total_price));
        // The child view is built again after the tick so that its controls reflect the new state.
        small = adapter.getChildView(0, 0, false, null, goods);
        press(small.findViewById(R.id.iv_more));
        // The plus button raises the quantity to 2, so the total is 2 × 199.00 = 398.00.
        assertEquals("2", ((TextView) small.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("¥398.00", text(desc, R.id.tv_total_price));
        // the group tick adds the rest of the group (大保养套餐 499)
        press(adapter.getGroupView(0, true, null, goods).findViewById(R.id.iv_group_choose));
        assertEquals("3", text(desc, R.id.tv_choose_num));
        assertEquals("¥897.00", text(desc, R.id.tv_total_price));
        // A second group tick clears the whole group; an empty total is shown as ¥0 without
        // decimals.
        press(adapter.getGroupView(0, true, null, goods).findViewById(R.id.iv_group_choose));
        assertEquals("¥0", text(desc, R.id.tv_total_price));

        press(adapter.getGroupView(0, true, null, goods).findViewById(R.id.iv_rule_pic));
        // The rule icon on the group header opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The clicked view is the group's second item, the product g6; its detail opens without
        // the bottom bar.
        goods.performItemClick(adapter.getChildView(0, 1, false, null, goods), 2, 0);
        Intent goodsIntent = next(desc, GoodsDescActivity.class);
        assertEquals("g6", goodsIntent.getStringExtra("goodId"));
        assertEquals(false, goodsIntent.getBooleanExtra("isShowBottom", true));

        click(desc, R.id.llt_user_appraise);
        assertEquals("s1", next(desc, AppraiseListAcivity.class).getStringExtra("storeId"));

        click(desc, R.id.tv_navigation);
        // With no map app installed, navigation only shows a toast.
        assertEquals("请下载高德地图、百度地图或腾讯地图", lastToast());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // With only Baidu Map installed, the chooser hides the Amap option.
        shadowOf(desc.getPackageManager()).installPackage(baidu);
        click(desc, R.id.tv_navigation);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, chooser.findViewById(R.id.tv_gaode).getVisibility());
        press(chooser.findViewById(R.id.tv_baidu));
        assertTrue(shadowOf(desc).getNextStartedActivity().getDataString().startsWith("baidumap://map/direction?"));
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once Amap is installed, its option shows too.
        shadowOf(desc.getPackageManager()).installPackage(amap);
        click(desc, R.id.tv_navigation);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode));
        // Baidu's 30.278,120.13 is 30.27164,120.12357 on Amap's grid
        String amapRoute = shadowOf(desc).getNextStartedActivity().getDataString();
        assertTrue(amapRoute, amapRoute.contains("dlat=30.27164") && amapRoute.contains("dlon=120.12357"));

        // The permission is granted first, so choosing a number starts the tel: intent asserted
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(desc, R.id.rllt_phone);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone_two));
        assertEquals("tel:4000000000", shadowOf(desc).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLoadingLeftByBackShowsAfreshOnTheNextStore() {
        // Logged in, so the favourite click sends a request with a loading dialog instead of
        // opening the login screen.
        logIn();
        // back while the reply is still on its way
        assertTrue(openStore("s1").findViewById(R.id.tv_collect).performClick());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Back dismisses the loading dialog while its request is still pending; the reply is then
        // let through.
        loading.onBackPressed();
        waitForReply();
        StoreDescActivity next = start(StoreDescActivity.class, new Intent(app(), StoreDescActivity.class).putExtra("storeId", "s2"));
        // The next loading dialog must be created for the new store screen: its context wraps
        // exactly that activity.
        assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        waitForReply();
    }

    @Test
    public void favouriteAStoreTogglesForALoggedInUser() {
        StoreDescActivity desc = openStore("s3");
        click(desc, R.id.tv_collect);
        // A visitor who is not logged in is sent to the login screen.
        next(desc, LoginActivity.class);

        logIn();
        click(desc, R.id.tv_collect);
        waitForReply();
        assertEquals(R.mipmap.collection_three_pic, collectIcon(desc));
        // Reopening the store shows the same icon, so the state comes back with the store's reply
        // and not only from this screen.
        assertEquals(R.mipmap.collection_three_pic, collectIcon(openStore("s3")));

        // A second click removes the favourite again.
        click(desc, R.id.tv_collect);
        waitForReply();
        assertEquals(R.mipmap.un_collection_three_pic, collectIcon(desc));
        assertEquals(R.mipmap.un_collection_three_pic, collectIcon(openStore("s3")));
    }

    @Test
    public void buyAtAStoreDialsTheStore() {
        StoreDescActivity desc = openStore("s2");
        // Without a login, buying opens the login screen.
        assertEquals(LoginActivity.class.getName(), buy(desc).getComponent().getClassName());

        logIn();
        ExpandableListView goods = (ExpandableListView) desc.findViewById(R.id.mlv_list);
        // Ticks the first item so there is something to buy.
        press(goods.getExpandableListAdapter().getChildView(0, 0, false, null, goods).findViewById(R.id.iv_child_choose));
        // the label test is on a blanked literal, so the button always dials the store
        assertNull(buy(desc));
        // Without the call permission nothing starts, and a toast explains why.
        assertEquals("权限未打开，不能进行改操作", lastToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission, the button opens the dialler on the store's number.
        Intent dial = buy(desc);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057180000002", dial.getDataString());
    }

    @Test
    public void productPicksAStoreThatSellsIt() {
        GoodsDataBean goods = new GoodsDataBean();
        goods.goodsId = "g6";
        goods.goodsName = "大保养套餐";
        goods.gcId = "1";
        // Two units of g6, the 499.00 package.
        goods.chooseNum = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoresActivity.class);
        intent.putExtra("ServiceIds", "1");
        intent.putExtra("GoodsDataBean", goods);
        StoresActivity stores = start(StoresActivity.class, intent);
        assertEquals("选择店铺", text(stores, R.id.tv_title));
        // With a product passed in, the screen is titled for picking a store and hides llt_menu.
        assertEquals(View.GONE, stores.findViewById(R.id.llt_menu).getVisibility());
        ListView list = (ListView) stores.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Only the three stores selling the product are listed.
        assertEquals(Arrays.asList("西湖汽车服务中心", "拱墅快修养护店", "鄞州汽车服务中心"), storeNames(list));

        clickRow(list, 1);
        StoreDescActivity desc = follow(stores, StoreDescActivity.class);
        waitForReply();
        assertEquals("拱墅快修养护店", text(desc, R.id.tv_store_name));
        // the product comes ticked with its quantity
        assertEquals("2", text(desc, R.id.tv_choose_num));
        // The product arrives ticked at its quantity: 2 × 499.00 = 998.00.
        assertEquals("¥998.00", text(desc, R.id.tv_total_price));
    }

    @Test
    public void servicesChosenThenStoresOfferingAll() {
        StoreServiceActivity services = start(StoreServiceActivity.class);
        assertEquals("服务选择", text(services, R.id.tv_title));
        ListView list = (ListView) services.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        click(services, R.id.tv_once_buy);
        // Buying with no service chosen is refused with a toast.
        assertEquals("请选择服务类型", lastToast());

        clickRow(list, 0);
        clickRow(list, 2);
        assertEquals("共2件服务", text(services, R.id.tv_choose_num));
        // Rows 0 and 2 are chosen; the total is the sum of their prices.
        assertEquals("合计：¥499.00", text(services, R.id.tv_price));
        click(services, R.id.tv_once_buy);
        StoresActivity stores = follow(services, StoresActivity.class);
        // The chosen ids are joined with commas, here 1 and 3 for rows 0 and 2.
        assertEquals("1,3", stores.getIntent().getStringExtra("ServiceIds"));
        ListView storeList = (ListView) stores.findViewById(R.id.lv_list);
        waitFor(() -> storeList.getAdapter().getCount() > 0);
        // The same three stores as for the product are listed.
        assertEquals(Arrays.asList("西湖汽车服务中心", "拱墅快修养护店", "鄞州汽车服务中心"), storeNames(storeList));
    }

    @Test
    public void serviceOpenedForIsChosenOnceAcrossRefreshes() {
        HomeIconBean icon = new HomeIconBean();
        icon.id = "2";
        // The icon's id marks service 2 as chosen when the screen opens.
        StoreServiceActivity services = start(StoreServiceActivity.class, new Intent().putExtra("HomeIconBean", icon));
        ListView list = (ListView) services.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == 3);
        ((SmartRefreshLayout) services.findViewById(R.id.srf_refresh)).autoRefresh();
        idleFor(100);
        waitForReply();
        // After a refresh the preset service is still chosen once, not twice.
        assertEquals("共1件服务", text(services, R.id.tv_choose_num));
        clickRow(list, 1);
        // Row 1 is that service, so clicking it unticks it and the count drops to 0.
        assertEquals("共0件服务", text(services, R.id.tv_choose_num));
    }
}
