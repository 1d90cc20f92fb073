/*
 * Drives the home tab. It is a pull-to-refresh page that fetches one home payload for the saved
 * city code and spreads it over a carousel, a fixed icon grid, an ad image, up to three side
 * images, a headline marquee, star stores and hot goods. initView wires the listeners. It then
 * either compares the located city with the saved one through switchLocation, or loads straight
 * away. Every reload goes through loadHomeData, whether it comes from a pull, a login event, a
 * location event or a city picked in CityActivity. Banner entries are sorted by type into fields
 * that the click handlers later read by position, so those clicks act on the last successful load.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.BannersBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.HomeCarBean;
import com.dalretec.car.bean.res.HomeDataBean;
import com.dalretec.car.bean.res.HomeHeadInfoBean;
import com.dalretec.car.bean.res.HomeIconBean;
import com.dalretec.car.bean.res.HomeResBean;
import com.dalretec.car.bean.res.HomeStoreBean;
import com.dalretec.car.bean.res.MessageDescResBean;
import com.dalretec.car.bean.res.RepairResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.inter.ScrollListener;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.StatusBarUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseFragment;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.city.CityEntity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.pub.MessageActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.dalretec.car.ui.view.MGridView;
import com.dalretec.car.ui.view.MScrollView;
import com.dalretec.car.ui.view.MlistView;
import com.dalretec.car.ui.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * Registers itself as the refresh listener, so a pull or an autoRefresh() call lands in onRefresh
 * and reloads the whole page.
 */
public class HomeFrament extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.v_line_three)
    View v_line_three;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_advertising)
    ImageView iv_advertising;
    @BindView(R.id.tv_loca)
    TextView tv_loca;
    @BindView(R.id.cb_home_banner)
    ConvenientBanner cb_home_banner;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.mgv_grid)
    MGridView mgv_grid;
    @BindView(R.id.mlv_list)
    MlistView mlv_list;
    @BindView(R.id.rcv_view)
    RecyclerView rcv_view;
    @BindView(R.id.sv_view)
    MScrollView sv_view;
    @BindView(R.id.llt_hots_list)
    LinearLayout llt_hots_list;
    @BindView(R.id.llt_goods_list)
    LinearLayout llt_goods_list;
    @BindView(R.id.llt_toutiao)
    LinearLayout llt_toutiao;
    @BindView(R.id.llt_stores_list)
    LinearLayout llt_stores_list;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.upm_view)
    UPMarqueeView upm_view;

    /**
     * Grid adapter whose items are replaced by the server icon list on each load, while labels and
     * pictures come from local resources by position.
     */
    IconAdapter iconAdapter;
    /**
     * Headline entries from the last load; the marquee click listeners read this field by index
     * when tapped.
     */
    List<HomeHeadInfoBean> headInfos;
    StoreAdapter storeAdapter;
    GoodsAdapter goodAdapter;
    /**
     * Photo URLs for the carousel, kept parallel to promoBanners: both get an entry for the same
     * bType "1" item in the same loop step, so a carousel position indexes the matching bean.
     */
    List<Object> bannerPhotos = new ArrayList<>();
    /**
     * Set only when CityActivity returns a city; once it is set, later location events no longer
     * offer to switch city.
     */
    CityEntity city;

    /**
     * Local icon per grid position; IconAdapter indexes it by position without a bound check, so
     * the grid can show at most eight items.
     */
    int[] menuIcons = new int[]{R.mipmap.home_menu_one, R.mipmap.home_menu_two, R.mipmap.home_menu_three,
            R.mipmap.home_menu_four, R.mipmap.home_menu_five, R.mipmap.home_menu_six, R.mipmap.home_menu_seven,
            R.mipmap.home_menu_eight};
    /**
     * The bType "2" banner behind iv_advertising; if several arrive in one response, the last one
     * in the list wins.
     */
    BannersBean adBanner;
    /**
     * bType "3" banners in server order; indices 0, 1 and 2 feed iv_one, iv_two and iv_three.
     */
    List<BannersBean> sideBanners;
    /**
     * Labels from the brand_menu array, applied by position over whatever names the server icons
     * carry.
     */
    String[] brandNames;
    List<BannersBean> promoBanners = new ArrayList<>();

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.frament_home, container, false);
    }

    @Override
    protected void initView() {
        //给状态栏留出顶部间距
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            top_layout.setPadding(0, AppUtils.getStatusBarHeight(getActivity()) + DensityUtil.dip2px(10), 0,
                    DensityUtil.dip2px(10));
        } else {
            top_layout.setPadding(0, AppUtils.getStatusBarHeight(getActivity()), 0, DensityUtil.dip2px(10));
        }

        // Only pull-down refresh is used, as the page has no paging.
        srl_refresh.setEnableLoadmore(false);
        srl_refresh.setOnRefreshListener(this);

        // Adapters start with null lists and are filled by loadHomeData.
        setupGrid(mgv_grid);
        setupRecycler(rcv_view);
        setupList(mlv_list);

        // Null data leaves the store row empty until a successful load calls setNewData.
        storeAdapter = new StoreAdapter(R.layout.home_recycle_item, null);
        storeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                List<HomeStoreBean> list = storeAdapter.getData();
                // Guards against a stale position and against stores without an id, since
                // StoreDescActivity is opened by storeId alone.
                if (list != null && list.size() > position && !TextUtils.isEmpty(list.get(position).storeId)) {
                    Intent intent = new Intent(getActivity(), StoreDescActivity.class);
                    intent.putExtra("storeId", list.get(position).storeId);
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                }
            }
        });
        rcv_view.setAdapter(storeAdapter);

        cb_home_banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Because promoBanners is parallel to the carousel photos, the carousel position
                // picks the bean. clickType "2" opens a goods page by id, "1" opens a web page,
                // and any other value does nothing.
                if (promoBanners != null && promoBanners.size() > position) {
                    BannersBean bean = promoBanners.get(position);
                    if (bean != null && !TextUtils.isEmpty(bean.photoUrl)) {
                        if (TextUtils.equals(bean.clickType, "2")) {//商品
                            Intent intent = new Intent(getActivity(), GoodsDescActivity.class);
                            intent.putExtra("goodId", bean.clickUrl);
                            ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                        } else if (TextUtils.equals(bean.clickType, "1")) {//网页
                            Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                            intent.putExtra("linkUrl", bean.clickUrl);
                            ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                        }
                    }
                }
            }
        });

        mlv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the whole bean rather than an id, so the goods page starts from the list
                // data.
                List<GoodsDataBean> list = goodAdapter.getItems();
                if (list != null && list.size() > position) {
                    Intent intent = new Intent(getActivity(), GoodsDescActivity.class);
                    intent.putExtra("GoodsDataBean", list.get(position));
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                }
            }
        });

        mgv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions are chosen by grid position, not by the icon's content, so icons
                // reordered by the server land under different actions. Positions 0 and 1 pass the
                // icon bean, while 3 passes type 1 instead.
                List<HomeIconBean> list = iconAdapter.getItems();
                if (list != null && list.size() > position) {
                    switch (position) {
                        case 0:
                            Intent intent0 = new Intent(getActivity(), GoodListActivity.class);
                            intent0.putExtra("HomeIconBean", list.get(position));
                            ((BaseActivity) getActivity()).startActivityWithAnim(intent0);
                            break;
                        case 1:
                            Intent intent1 = new Intent(getActivity(), GoodListActivity.class);
                            intent1.putExtra("HomeIconBean", list.get(position));
                            ((BaseActivity) getActivity()).startActivityWithAnim(intent1);
                            break;
                        case 2:
                            // Prefers the city the user saved and falls back to the located city
                            // code.
                            String cityCode = TextUtils.isEmpty(RabbitCarAppaction.savedCityCode) ? RabbitCarAppaction
                                    .cityCode : RabbitCarAppaction.savedCityCode;
                            RequestApi.loadRepairs(getActivity(), cityCode, new ResultCallback<RepairResBean>() {
                                @Override
                                public void onResult(RepairResBean data) {
                                    // Opens the repair page only when a payload exists, isHave is
                                    // anything but "0" and at least one price is listed; otherwise
                                    // it tells the user the city has no repair service.
                                    if (data != null && data.data != null && !TextUtils.equals(data.data.isHave, "0") &&
                                            data.data.priceList != null && data.data.priceList.size() > 0) {
                                        Intent intent = new Intent(getActivity(), CarRepairActivity.class);
                                        intent.putExtra("RepairDataBean", data.data);
                                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                                    } else {
                                        AppUtils.showToast("当前城市暂无汽车维修服务");
                                    }
                                }

                                @Override
                                public void onError(String message, RepairResBean data) {
                                    AppUtils.showToast(message);
                                }
                            });
                            break;
                        case 3:
                            Intent intent3 = new Intent(getActivity(), GoodListActivity.class);
                            intent3.putExtra("type", 1);
                            ((BaseActivity) getActivity()).startActivityWithAnim(intent3);
                            break;
                        case 4:
                            RequestApi.loadAboutPolicy(getActivity(), null);
                            AppUtils.showToast(getResources().getString(R.string.developing_str));
                            break;
                        case 5: //道路救援
                            Intent intent5 = new Intent(getActivity(), RoadRescueActivity.class);
                            ((BaseActivity) getActivity()).startActivityWithAnim(intent5);
                            RequestApi.loadAboutAgreement(getActivity(), null);
                            break;
                        case 6:
                            AppUtils.showToast(getResources().getString(R.string.developing_str));
                            break;
                        case 7:
                            RequestApi.loadAboutContact(getActivity(), null);
                            // The fuel entry needs a logged-in user; with no user id it starts
                            // one-key login instead of the page.
                            if (TextUtils.isEmpty(AppUtils.getUserId())) {
                                AppUtils.oneKeyLogin(getActivity());
                            } else {//加油
                                Intent intent8 = new Intent(getActivity(), OilWebActivity.class);
                                ((BaseActivity) getActivity()).startActivityWithAnim(intent8);
                            }
                            break;
                    }
                }
            }
        });

        sv_view.setScrollViewListener(new ScrollListener() {
            @Override
            public void onScrollChanged(MScrollView scrollView, int x, int y, int oldx, int oldy) {
                try {
                    // Fades the top bar from clear to opaque white over the first 200dp of scroll.
                    // With dip2px(200) = 600 px, y = 300 gives alpha 0.5 and bg = 127. Past 600 px
                    // alpha exceeds 1, so bg is pinned at 255 and the status bar switches to its
                    // opaque style.
                    float alpha = (y) / (float) DensityUtil.dip2px(200);//处理透明状态栏
                    int bg;
                    if (alpha <= 1) {//判断是否滚动的高度
                        bg = (int) (255 * alpha);
                        StatusBarUtils.applyTransparentStyle(getActivity());
                    } else {
                        bg = 255;
                        StatusBarUtils.applyOpaqueStyle(getActivity());
                    }

                    int color = Color.argb(bg, 255, 255, 255);

                    top_layout.setBackgroundColor(color);
                } catch (Exception e) {

                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions lets the
                // default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String contentStr = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(contentStr)) {
                        AppUtils.showToast("请输入您想要搜索的地址");
                    } else {
                        // Hands the text to MainActivity and checks its store tab, so the search
                        // runs there; these casts require the fragment to be hosted by
                        // MainActivity. The box is then cleared for the next search.
                        AppUtils.hideKeyboard(getActivity());
                        ((MainActivity) getActivity()).pendingContent = contentStr;
                        ((MainActivity) getActivity()).rb_store.setChecked(true);
                        et_search.setText("");
                    }
                    return true;
                }
                return false;
            }
        });

        // Shows the saved city name when there is one, otherwise the located city.
        tv_loca.setText(!TextUtils.isEmpty(RabbitCarAppaction.savedCityName) ? RabbitCarAppaction.savedCityName :
                RabbitCarAppaction.city);

        // If location is already known, it is compared with the saved city first. Otherwise the
        // page loads at once with the saved code under a loading dialog, and the LOCATIONSUCCESS
        // event calls switchLocation later.
        if (RabbitCarAppaction.locationReady) {//己定位多城市数据
            switchLocation();
        } else {//定位中首次请求一次
            DialogHelper.showLoading(getActivity(), "", true);
            loadHomeData();
        }
    }

    /**
     * When either code is missing or both match, saveSelectedCity is called with the located
     * values and the page loads. When they differ, the page loads with the saved code right away,
     * and the dialog offers to switch, which saves the located city and loads again.
     */
    private void switchLocation() {//判断是否切换城市
        if (TextUtils.isEmpty(RabbitCarAppaction.savedCityCode) || TextUtils.isEmpty(RabbitCarAppaction.cityCode) ||
                TextUtils.equals(RabbitCarAppaction.cityCode, RabbitCarAppaction.savedCityCode)) {
            AppDataManager.getInstance().saveSelectedCity(RabbitCarAppaction.city, RabbitCarAppaction.cityCode);
            loadHomeData();
        } else {
            DialogHelper.showNormalDialog(getActivity(), "", "定位显示你在" + RabbitCarAppaction.city + "，是否切换到" + RabbitCarAppaction
                            .city,
                    "切换", "取消", true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            AppDataManager.getInstance().saveSelectedCity(RabbitCarAppaction.city, RabbitCarAppaction
                                    .cityCode);
                            tv_loca.setText(RabbitCarAppaction.savedCityName);
                            loadHomeData();
                        }
                    }, null);
            loadHomeData();
        }

    }

    /**
     * brandNames is loaded before the adapter exists, so convert finds it set from the first bind.
     */
    private void setupGrid(MGridView mgv_grid) {
        brandNames = getResources().getStringArray(R.array.brand_menu);
        iconAdapter = new IconAdapter(getActivity(), null, R.layout.home_grid_item);
        mgv_grid.setAdapter(iconAdapter);
    }

    private void setupList(MlistView mlv_list) {
        goodAdapter = new GoodsAdapter(getActivity(), null, R.layout.good_item);
        mlv_list.setAdapter(goodAdapter);
    }

    /**
     * Lays the star stores out in one horizontal row.
     */
    private void setupRecycler(RecyclerView rcv_view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_view.setLayoutManager(layoutManager);
        rcv_view.setNestedScrollingEnabled(false);//禁止滚动
    }

    @OnClick
    public void onClick(View view) {
        // Read once per click; tv_add and llt_cars need it non-empty and otherwise start one-key
        // login.
        String userId = AppUtils.getUserId();
        switch (view.getId()) {
            case R.id.tv_add:
                if (TextUtils.isEmpty(userId)) {
                    AppUtils.oneKeyLogin(getActivity());
                } else {
                    ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), AddCarActivity.class));
                }
                break;
            case R.id.iv_msg://消息
                ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_loca://城市定位
                ((BaseActivity) getActivity()).startActivityForResultWithAnim(new Intent(getActivity(),
                        CityActivity.class), 1001);
                break;
            case R.id.llt_toutiao://跳转到新闻列表
                Intent intent2 = new Intent(getActivity(), HeadLinesActivity.class);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent2);
                break;
            case R.id.llt_cars:
                if (TextUtils.isEmpty(userId)) {
                    AppUtils.oneKeyLogin(getActivity());
                } else {
                    ((BaseActivity) getActivity()).startActivityWithAnim(new Intent(getActivity(), MyCarsActivity.class));
                }
                break;
            case R.id.tv_good_more://更多
                Intent intent4 = new Intent(getActivity(), GoodListActivity.class);
                intent4.putExtra("type", 2);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent4);
                break;
            case R.id.iv_advertising:
                // Same clickType rule as the carousel: "2" is a goods id, "1" a web link, and
                // other values are ignored.
                if (adBanner != null) {
                    if (TextUtils.equals(adBanner.clickType, "2")) {//商品
                        Intent intent = new Intent(getActivity(), GoodsDescActivity.class);
                        intent.putExtra("goodId", adBanner.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    } else if (TextUtils.equals(adBanner.clickType, "1")) {//网页
                        Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                        intent.putExtra("linkUrl", adBanner.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    }
                }
                break;
            case R.id.iv_one:
                // Each side image reads its own index of sideBanners and does nothing if the last
                // load gave fewer entries.
                if (sideBanners != null && sideBanners.size() > 0) {
                    BannersBean bean = sideBanners.get(0);
                    if (TextUtils.equals(bean.clickType, "2")) {//商品
                        Intent intent = new Intent(getActivity(), GoodsDescActivity.class);
                        intent.putExtra("goodId", bean.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    } else if (TextUtils.equals(bean.clickType, "1")) {//网页
                        Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                        intent.putExtra("linkUrl", bean.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    }
                }
                break;
            case R.id.iv_two:
                if (sideBanners != null && sideBanners.size() > 1) {
                    BannersBean bean = sideBanners.get(1);
                    if (TextUtils.equals(bean.clickType, "2")) {//商品
                        Intent intent = new Intent(getActivity(), GoodsDescActivity.class);
                        intent.putExtra("goodId", bean.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    } else if (TextUtils.equals(bean.clickType, "1")) {//网页
                        Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                        intent.putExtra("linkUrl", bean.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    }
                }
                break;
            case R.id.iv_three:
                if (sideBanners != null && sideBanners.size() > 2) {
                    BannersBean bean = sideBanners.get(2);
                    if (TextUtils.equals(bean.clickType, "2")) {//商品
                        Intent intent = new Intent(getActivity(), GoodsDescActivity.class);
                        intent.putExtra("goodId", bean.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    } else if (TextUtils.equals(bean.clickType, "1")) {//网页
                        Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                        intent.putExtra("linkUrl", bean.clickUrl);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull and autoRefresh() both land here.
        loadHomeData();
    }

    /**
     * The page's single load path fetches the home payload, fills every section from it, then
     * closes any loading dialog and refresh spinner.
     */
    private void loadHomeData() {
        // Always sends the saved city code, so a city choice must be saved before this runs.
        RequestApi.loadHome(getActivity(), RabbitCarAppaction.savedCityCode, new ResultCallback<HomeResBean>() {
            @Override
            public void onResult(HomeResBean data) {
                // Only the payload inside data is null-checked, not data itself.
                HomeDataBean bean = data.data;
                if (bean != null) {
                    List<BannersBean> bannerList = bean.bannerList;
                    // Both are rebuilt on every successful response, so side images and an ad from
                    // a previous load do not carry over.
                    adBanner = new BannersBean();
                    sideBanners = new ArrayList<>();
                    // The carousel lists are cleared only when banners arrive, so an empty or
                    // missing list keeps the previous carousel entries. Items without a photo URL
                    // are skipped whatever their type.
                    if (bannerList != null && bannerList.size() > 0) {
                        bannerPhotos.clear();
                        promoBanners.clear();
                        for (BannersBean item : bannerList) {
                            if (item.photoUrl != null) {
                                if (TextUtils.equals(item.bType, "1")) {
                                    bannerPhotos.add(item.photoUrl);
                                    promoBanners.add(item);
                                } else if (TextUtils.equals(item.bType, "2")) {
                                    adBanner = item;
                                } else if (TextUtils.equals(item.bType, "3")) {
                                    sideBanners.add(item);
                                }
                            }
                        }
                    }

                    //轮播图
                    AppUtils.setupBanner(cb_home_banner, bannerPhotos, 1080, 660);

                    //图标初始化
                    RabbitCarAppaction.homeIcons = bean.icon;
                    // notifyDataSetChanged redraws the grid, so convert reapplies the local labels
                    // and pictures to the new items.
                    iconAdapter.setItems(bean.icon);
                    iconAdapter.notifyDataSetChanged();

                    //我的爱车
                    HomeCarBean car = bean.car;
                    if (car != null) {
                        // Shows the plate in a smaller grey span after the label; with no car only
                        // the plain label is shown.
                        String str = "我的爱车 <font color='#666666'>" + "<small>" + car.licensePlateNumber + "</small>"
                                + "</font>";
                        tv_car.setText(Html.fromHtml(str));
                    } else {
                        tv_car.setText("我的爱车");
                    }

                    //明星门店初始化
                    List<HomeStoreBean> stores = bean.starShop;
                    // The store block and its divider line are shown or hidden together.
                    if (stores != null && stores.size() > 0) {
                        v_line_three.setVisibility(View.VISIBLE);
                        llt_stores_list.setVisibility(View.VISIBLE);
                        storeAdapter.setNewData(stores);
                        storeAdapter.notifyDataSetChanged();
                    } else {
                        llt_stores_list.setVisibility(View.GONE);
                        v_line_three.setVisibility(View.GONE);
                    }

                    //广告图初始化
                    if (adBanner != null) {
                        iv_advertising.setVisibility(View.VISIBLE);
                        ImageHelper.loadPlaceholder(R.mipmap.banner_default_pic, adBanner.photoUrl, iv_advertising);
                    } else {
                        iv_advertising.setVisibility(View.GONE);
                    }

                    //侧边图初始化
                    AppUtils.adjustViewHeight(iv_one, DensityUtil.getScreenWidth() - DensityUtil.dip2px(20), 1022, 386);
                    AppUtils.adjustViewHeight(iv_two, (DensityUtil.getScreenWidth() - DensityUtil.dip2px(25)) / 2, 507,
                            271);
                    AppUtils.adjustViewHeight(iv_three, (DensityUtil.getScreenWidth() - DensityUtil.dip2px(25)) / 2, 507,
                            271);
                    // Images appear by count: one banner shows only iv_one, two add iv_two, and
                    // three or more add iv_three; entries beyond the third are not shown.
                    if (sideBanners != null && sideBanners.size() > 0) {
                        llt_goods_list.setVisibility(View.VISIBLE);
                        iv_one.setVisibility(View.VISIBLE);
                        iv_two.setVisibility(View.GONE);
                        iv_three.setVisibility(View.GONE);
                        ImageHelper.loadPlaceholder(R.mipmap.banner_default_pic, sideBanners.get(0).photoUrl, iv_one);
                        if (sideBanners.size() >= 2) {
                            iv_two.setVisibility(View.VISIBLE);
                            ImageHelper.loadPlaceholder(R.mipmap.banner_default_pic, sideBanners.get(1).photoUrl, iv_two);
                        }
                        if (sideBanners.size() >= 3) {
                            iv_three.setVisibility(View.VISIBLE);
                            ImageHelper.loadPlaceholder(R.mipmap.banner_default_pic, sideBanners.get(2).photoUrl, iv_three);
                        }
                    } else {
                        llt_goods_list.setVisibility(View.GONE);
                    }

                    //头条初始化
                    headInfos = bean.headInfo;
                    if (headInfos != null && headInfos.size() > 0) {
                        llt_toutiao.setVisibility(View.VISIBLE);
                        // One notice_item view per headline is inflated without a parent and
                        // handed to the marquee as a list.
                        ArrayList<View> views = new ArrayList<>();
                        for (int i = 0; i < headInfos.size(); i++) {
                            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate
                                    (R.layout.notice_item, null);
                            TextView tv_notice = (TextView) moreView.findViewById(R.id.tv_notice);
                            tv_notice.setText(headInfos.get(i).title);
                            // The loop index is copied to a final local so each click listener
                            // opens its own headline.
                            final int index = i;
                            tv_notice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The loading dialog shown here is dismissed by either
                                    // callback in openNotice.
                                    DialogHelper.showLoading(getActivity(), "", true);
                                    openNotice(headInfos.get(index).headInfoId, headInfos.get(index).title);
                                }
                            });
                            views.add(moreView);
                        }
                        upm_view.setViews(views);
                    } else {
                        llt_toutiao.setVisibility(View.GONE);
                    }

                    //热门商品初始化
                    List<GoodsDataBean> hotGoods = bean.hotGoods;
                    if (hotGoods != null && hotGoods.size() > 0) {
                        llt_hots_list.setVisibility(View.VISIBLE);
                        goodAdapter.setItems(hotGoods);
                        goodAdapter.notifyDataSetChanged();
                    } else {
                        llt_hots_list.setVisibility(View.GONE);
                    }

                    // Shares the whole payload with other event subscribers under the ANIMALNITICE
                    // flag.
                    if (bean != null) {
                        AppUtils.postEvent("ANIMALNITICE", bean);
                    }
                }
                // The dialog and the refresh spinner close even when the payload is missing, and
                // onError does the same, so neither stays open after a response.
                DialogHelper.dismissLoading();
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadmore();
            }

            @Override
            public void onError(String message, HomeResBean data) {
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadmore();
                DialogHelper.dismissLoading();
                AppUtils.showToast(message);
            }
        });
    }

    /**
     * Fetches one headline's detail by id and opens it in the web page; the caller shows the
     * loading dialog before calling.
     */
    private void openNotice(String id, final String title) {
        RequestApi.loadHeadLineDesc(getActivity(), id, new ResultCallback<MessageDescResBean>() {
            @Override
            public void onResult(MessageDescResBean data) {
                DialogHelper.dismissLoading();
                Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                // The headline content is sent as linkUrl, together with the tapped title for the
                // page header.
                intent.putExtra("linkUrl", data.data.content);
                intent.putExtra("titleStr", title);
                ((BaseActivity) getActivity()).startActivityWithAnim(intent);
            }

            @Override
            public void onError(String message, MessageDescResBean data) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(message);
            }
        });
    }

    @Override
    protected void handleEvent(EventBean event) {
        // After login the page refreshes through the layout, which calls onRefresh and reloads.
        if (TextUtils.equals(event.getFlag(), "LOGINLSUCCESS")) {
            srl_refresh.autoRefresh();
        } else if (TextUtils.equals(event.getFlag(), "LOCATIONSUCCESS")) { //定位监听处理
            // Location results are ignored once a city has been picked by hand in this fragment.
            if (city == null) {
                switchLocation();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches on the result code, not the request code; any exception while reading the extra
        // is swallowed and nothing changes.
        if (resultCode == 1001) {
            try {
                if (data != null) {
                    city = (CityEntity) data.getSerializableExtra("CITY");
                    if (city != null) {
                        // The city is saved first, because tv_loca then reads savedCityName back.
                        // Triggering the refresh calls onRefresh(), which reloads using the saved code.
                        AppDataManager.getInstance().saveSelectedCity(city.getName(), city.getCode());
                        tv_loca.setText(RabbitCarAppaction.savedCityName);
                        srl_refresh.autoRefresh();
                    }
                }
            } catch (Exception e) {

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds each grid cell from local resources by position. A brandNames entry, when present,
     * replaces the label and also overwrites bean.name, so a bean later put into an intent from
     * the grid carries the local label.
     */
    class IconAdapter extends BaseListAdapter<HomeIconBean> {

        public IconAdapter(Context context, List<HomeIconBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(final ViewHolder mHolder, final int mPosition, HomeIconBean bean) {
            TextView tv_good_brand = mHolder.findView(R.id.tv_good_brand);

            if (brandNames != null && brandNames.length > mPosition) {
                bean.name = brandNames[mPosition];
                tv_good_brand.setText(brandNames[mPosition]);
            }
            // There is no bound check here: a position of 8 or more would throw, so menuIcons must
            // cover every grid item.
            Drawable drawable = getResources().getDrawable(menuIcons[mPosition]);
            tv_good_brand.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * This is a raw BaseQuickAdapter, so items arrive as Object and convert casts each one to
     * HomeStoreBean; the list must hold only that type.
     */
    class StoreAdapter extends BaseQuickAdapter {

        public StoreAdapter(int layoutResId, List<HomeStoreBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindStore(helper, (HomeStoreBean) item);
        }

        protected void bindStore(BaseViewHolder helper, HomeStoreBean item) {
            ImageView iv_store_pic = (ImageView) helper.getView(R.id.iv_store_pic);
            TextView tv_store_desc = (TextView) helper.getView(R.id.tv_store_desc);

            // Integer math divides before doubling: on a 1080 px screen at 3x density, (1080 -
            // 120) / 5 * 2 = 384 px, two fifths of the width left after 40dp.
            int width = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(40)) / 5 * 2;
            AppUtils.adjustViewHeight(iv_store_pic, width, 403, 230);

            ImageHelper.loadCropped(R.mipmap.good_default_pic, item.storeLog, iv_store_pic);
            // The store name goes on the first line and a small grey prompt on the second.
            tv_store_desc.setText(Html.fromHtml(item.storeName + "<br/>" + "<font color='#666666'>" + "<small>立即查看</small>"
                    + "</font>"));
        }
    }
}
