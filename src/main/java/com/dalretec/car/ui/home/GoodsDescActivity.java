/*
 * Shows one product's detail page: it loads the product by id, fills the image banner, prices,
 * shipping, offer and service rows, the first review and an HTML description, and lets the user
 * change the quantity, collect the item, add it to the cart or go on to buy it. initData reads the
 * intent extras, wires the banner, tabs, scroll listener and WebView, and then starts
 * loadGoodsDetail. That request's callback sets goodBean and serviceIds, which the click handlers
 * rely on. The three top tabs and the scroll view follow each other through scrollFollowing and
 * two section positions measured after binding.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.ArticleDescCommentBean;
import com.dalretec.car.bean.res.GoodDescGoodBean;
import com.dalretec.car.bean.res.GoodDescResBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.PraiseResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.inter.ScrollListener;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.StringUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.pub.BigImgActivity;
import com.dalretec.car.ui.pub.GoodSureOrderActivity;
import com.dalretec.car.ui.view.MScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * Screen for a single product. Every network call goes through RequestApi with a ResultCallback,
 * and each call is paired with a loading dialog that both callbacks dismiss.
 */
public class GoodsDescActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tb_top_menu)
    XTabLayout tb_top_menu;
    @BindView(R.id.wv_view)
    WebView wv_view;
    @BindView(R.id.sv_view)
    MScrollView sv_view;
    @BindView(R.id.llt_bottom)
    LinearLayout llt_bottom;
    @BindView(R.id.cb_good_banner)
    ConvenientBanner cb_good_banner;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_goodsdesc_once_buy)
    TextView tv_goodsdesc_once_buy;
    @BindView(R.id.tv_join_cart)
    TextView tv_join_cart;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_less)
    ImageView iv_less;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.iv_view)
    ImageView iv_view;
    @BindView(R.id.tv_good_desc)
    TextView tv_good_desc;
    @BindView(R.id.mlv_appraise_list)
    ListView mlv_appraise_list;
    @BindView(R.id.llt_praise_layout)
    LinearLayout llt_praise_layout;
    @BindView(R.id.tv_appraise_num)
    TextView tv_appraise_num;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_month_salenum)
    TextView tv_month_salenum;
    @BindView(R.id.tv_express)
    TextView tv_express;
    @BindView(R.id.tv_logistics_content)
    TextView tv_logistics_content;
    @BindView(R.id.tv_good_service)
    TextView tv_good_service;
    @BindView(R.id.tv_good_youhui)
    TextView tv_good_youhui;
    @BindView(R.id.llt_logistics)
    LinearLayout llt_logistics;
    @BindView(R.id.llt_good_youhui)
    LinearLayout llt_good_youhui;
    @BindView(R.id.llt_good_service)
    LinearLayout llt_good_service;
    @BindView(R.id.v_one)
    View v_one;
    @BindView(R.id.v_two)
    View v_two;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.llt_old_price)
    LinearLayout llt_old_price;
    @BindView(R.id.v_zero)
    View v_zero;

    /**
     * Banner image URLs, typed as Object for the banner helper. When the server returns several
     * comma-separated URLs, this is replaced by an Arrays.asList view, which is fixed-size.
     */
    List<Object> photoUrls = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    AppraiseAdapter appraiseAdapter;
    /**
     * Taken first from the "GoodsDataBean" extra and otherwise from the "goodId" extra. It is used
     * by the detail load, collect, uncollect and the review list link.
     */
    String goodsId = "";

    /**
     * Set to false by a tab click so that the scroll the click causes does not move the tab
     * selection again. The next scroll event turns it back on.
     */
    boolean scrollFollowing = true;//是否让滑动监听改变滑动栏位置

    /**
     * Passed on to StoresActivity for store-bound services. It is built from goodBean there when
     * no extra supplied it.
     */
    GoodsDataBean goodsData;//跳转购买
    /**
     * Null until loadGoodsDetail succeeds. The buy and cart clicks show a toast and stop while it
     * is null, and the quantity buttons treat null as no stock.
     */
    GoodDescGoodBean goodBean;

    /**
     * 是否是店内跳转
     */
    boolean isStoreJoin = false;

    /**
     * On-screen [x, y] of the description title, filled once in a posted runnable after the detail
     * is bound. Index 1 feeds both the scroll thresholds and the tab scroll targets.
     */
    int[] descLocation = new int[2];
    /**
     * On-screen [x, y] of the review block, filled at the same time as descLocation.
     */
    int[] praiseLocation = new int[2];

    /**
     * Service id string, first taken from the "ServiceIds" extra and then replaced by the
     * product's gcId once the detail arrives. Whether it contains "1" or "3" decides whether
     * buying opens the store picker or the order confirmation.
     */
    String serviceIds = "";

    /**
     * 是否显示底部
     */
    boolean showBottom = true;
    /**
     * 底部跳转 选择的数量
     */
    int chooseNum=1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_gooddesc);
    }

    @Override
    protected void initData() {
        // Starting quantity, defaulting to 1. The plus and minus buttons later parse the text of
        // tv_num, so this must be written there as a plain integer.
        chooseNum=getIntent().getIntExtra("chooseNum",1);
        tv_num.setText(""+chooseNum);
        //底部是否显示
        showBottom=getIntent().getBooleanExtra("isShowBottom",true);
        // Hiding the bottom bar also hides the quantity buttons, which leaves the page read-only.
        if(!showBottom){
            iv_less.setVisibility(View.GONE);
            iv_more.setVisibility(View.GONE);
            llt_bottom.setVisibility(View.GONE);
        }else{
            iv_less.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);
            llt_bottom.setVisibility(View.VISIBLE);
        }
        //评论列表适配器
        appraiseAdapter = new AppraiseAdapter(this, null, R.layout.appraise_item);
        // Starts with no items; loadGoodsDetail supplies at most one review later.
        mlv_appraise_list.setAdapter(appraiseAdapter);
        //设置图片轮播的高度为屏幕宽度
        ViewGroup.LayoutParams layoutParams = cb_good_banner.getLayoutParams();
        // Sets the banner height to the screen width in pixels, so the banner is as tall as the
        // screen is wide.
        layoutParams.height = DensityUtil.getScreenWidth();
        cb_good_banner.setLayoutParams(layoutParams);
        cb_good_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Ignores clicks whose position lies beyond the current URL list. This also
                // protects against an empty list before the detail has loaded.
                if (photoUrls != null && photoUrls.size() > position) {
                    Intent intent = new Intent(GoodsDescActivity.this, BigImgActivity.class);
                    ArrayList<String> bigUrls = new ArrayList<String>();
                    // BigImgActivity receives the URLs as a String list together with the clicked
                    // index, so each stored Object is converted with toString.
                    for (Object url : photoUrls) {
                        bigUrls.add(url.toString());
                    }
                    intent.putExtra("imgUrl", bigUrls);
                    intent.putExtra("currentPosition", position);
                    startActivityWithAnim(intent);
                }
            }
        });
        goodsData = (GoodsDataBean) getIntent().getSerializableExtra("GoodsDataBean");
        // A GoodsDataBean extra without an id falls through to the plain "goodId" extra. If
        // neither is present, goodsId ends up null or empty and the detail request is still sent.
        goodsId = goodsData != null ? goodsData.goodsId : "";
        if (TextUtils.isEmpty(goodsId)) {
            goodsId = getIntent().getStringExtra("goodId");
        }
        isStoreJoin = getIntent().getBooleanExtra("isStoreJoin", false);

        // Clearing first keeps the list at three entries. The order fixes tab indices 0 (goods), 1
        // (reviews) and 2 (details), which the scroll and tab handlers hard-code.
        tabTitles.clear();
        tabTitles.add("商品");
        tabTitles.add("评价");
        tabTitles.add("详情");

        tb_top_menu.setTabMode(XTabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            tb_top_menu.addTab(tb_top_menu.newTab().setText(tabTitles.get(i)));
        }
        initWebView();
        sv_view.setScrollViewListener(new ScrollListener() {
            @Override
            public void onScrollChanged(MScrollView scrollView, int x, int y, int oldX, int oldY) {

                // Maps the scroll offset y to a tab. Each section threshold is its on-screen y
                // minus the bottom bar height. Example: with praiseLocation[1] = 1500,
                // descLocation[1] = 2600 and a 150 px bar, y = 1400 selects tab 1, y = 2500
                // selects tab 2, and y = 50 selects tab 0.
                if (scrollFollowing) {
                    int tabIndex = tb_top_menu.getSelectedTabPosition();
                    int width = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int height = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);

                    //将测量结果存入measuredWidth和measuredHeight
                    llt_bottom.measure(width, height);
                    // The bottom bar is measured again on every event with unspecified specs, so
                    // its natural height is used even when the bar is hidden.
                    int bottom_height = llt_bottom.getMeasuredHeight();
                    //评价在屏幕显示位置减去底部menu的高度
                    int praise_scroll = praiseLocation[1] - bottom_height;
                    //详情在屏幕显示位置减去底部menu的高度
                    int desc_scroll = descLocation[1] - bottom_height;

                    if (y >= desc_scroll) {
                        if (tabIndex != 2) {
                            //点击事件不处理
                            tb_top_menu.setOnTabSelectedListener(null);
                            // Removing the listener while selecting keeps onTabSelected from
                            // firing, so the view is not scrolled again and scrollFollowing is not
                            // cleared. The listener is put back at once.
                            tb_top_menu.getTabAt(2).select();
                            tb_top_menu.setOnTabSelectedListener(tabSelectListener);
                        }
                    } else if (y >= praise_scroll) {
                        //还没到详情位置
                        if (tabIndex != 1) {
                            //点击事件不处理
                            tb_top_menu.setOnTabSelectedListener(null);
                            tb_top_menu.getTabAt(1).select();
                            tb_top_menu.setOnTabSelectedListener(tabSelectListener);
                        }
                    } else if (y >= 0 && y < 100) {
                        if (tabIndex != 0) {
                            //点击事件不处理
                            tb_top_menu.setOnTabSelectedListener(null);
                            tb_top_menu.getTabAt(0).select();
                            tb_top_menu.setOnTabSelectedListener(tabSelectListener);
                        }
                    }

                } else {
                    // This event is the one caused by a tab click's scrollTo. It only re-arms
                    // syncing and leaves the tabs as they are.
                    scrollFollowing = true;
                }
            }
        });
        // Attached after the tabs are added, so building the tabs does not trigger a scroll.
        tb_top_menu.setOnTabSelectedListener(tabSelectListener);
        serviceIds=getIntent().getStringExtra("ServiceIds");
        // A service id passed in hides the cart button before the detail loads; the detail
        // callback can then update this again.
        if(!TextUtils.isEmpty(serviceIds)){
            tv_join_cart.setVisibility(View.GONE);
            tv_goodsdesc_once_buy.setText("立即下单");
        }


        // The dialog is dismissed in both the success and error callbacks of loadGoodsDetail.
        DialogHelper.showLoading(this, "", true);
        loadGoodsDetail();
    }

    private void initWebView() {
        // The description HTML is loaded fresh each time: no cache, with the cache and history
        // cleared below. The wide viewport with overview mode and single-column layout fit the
        // content to the screen width.
        wv_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置不使用缓存
        wv_view.getSettings().setUseWideViewPort(true);
        wv_view.getSettings().setSupportZoom(true);//缩放
        wv_view.getSettings().setDisplayZoomControls(true);
        wv_view.getSettings().setBuiltInZoomControls(true);

        wv_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_view.getSettings().setLoadWithOverviewMode(true);

        wv_view.clearCache(true);
        wv_view.clearHistory();

        wv_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the page has finished, the WebView is measured again with an unspecified
                // height so that it can take the height of its content inside the scroll view.
                super.onPageFinished(view, url);//重新计算所有View的大小
                int width = DensityUtil.getScreenWidth();
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                wv_view.measure(width, height);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Returning true stops every link navigation, so the WebView keeps showing only
                // the loaded description.
                return true;
            }
        });
        // Both overrides only defer to default behaviour or do nothing, so title and progress have
        // no effect on the screen.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        };
        wv_view.setWebChromeClient(wvcc);
    }


    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_less, R.id.tv_goodsdesc_once_buy,
            R.id.tv_join_cart, R.id.tv_collection, R.id.llt_user_appraise})
    public void onClick(View view) {
        // Read once per click. An empty id sends the buy, cart and collect actions to one-key
        // login instead of running them.
        String userId = AppUtils.getUserId();
        switch (view.getId()) {
            case R.id.iv_back://返回
                ClickThrottle.throttleClick(view);
                finish();
                break;
            case R.id.iv_more://增加
                // Plus button, capped at the stock. Example: inventory "5" with tv_num "5" leaves
                // it at 5, and with "3" it becomes 4. goodBean.number is kept equal to the shown
                // count, and both purchase paths use that value.
                if (goodBean != null && StringUtils.isNotEmpty(goodBean.inventory)) {
                    int repertory = Integer.parseInt(goodBean.inventory);
                    if (repertory > 0) {
                        int num = Integer.parseInt(tv_num.getText().toString());
                        if (num < repertory) {
                            num++;
                            goodBean.number = "" + num;
                            tv_num.setText("" + num);
                        }
                    } else {
                        AppUtils.showToast("该商品暂无库存");
                    }
                } else {
                    AppUtils.showToast("该商品暂无库存");
                }
                break;
            case R.id.iv_less://减少

                // Minus button, with a floor of 1. The stock check runs first, so an item that is
                // out of stock only shows the toast.
                if (goodBean != null && StringUtils.isNotEmpty(goodBean.inventory)) {
                    int repertory = Integer.parseInt(goodBean.inventory);
                    if (repertory > 0) {
                        int num = Integer.parseInt(tv_num.getText().toString());
                        if (num > 1) {
                            num--;
                            goodBean.number = "" + num;
                            tv_num.setText("" + num);
                        }
                    } else {
                        AppUtils.showToast("该商品暂无库存");
                    }
                } else {
                    AppUtils.showToast("该商品暂无库存");
                }
                break;
            case R.id.tv_goodsdesc_once_buy://立即购买
                ClickThrottle.throttleClick(view);
                if (TextUtils.isEmpty(userId)) {
                    AppUtils.oneKeyLogin(this);
                    return;
                }
                if (goodBean == null) {
                    AppUtils.showToast("未获取到商品详情");
                    return;
                }
                // A service id containing the character "1" or "3" (for example "13") sends the
                // user to store selection instead of order confirmation.
                if(!TextUtils.isEmpty(serviceIds)&&(serviceIds.contains("3")||serviceIds.contains("1"))){

                    // goodsData comes from the "GoodsDataBean" extra, or from the detail when only
                    // a goodId was passed. Its chosen quantity is refreshed from goodBean.number so
                    // the store screen receives the count set with the plus and minus buttons.
                    if (goodsData == null) {
                        goodsData = new GoodsDataBean();
                        goodsData.goodsId = goodBean.goodsId;
                        goodsData.goodsName = goodBean.goodsName;
                    }
                    goodsData.chooseNum=Integer.parseInt(goodBean.number);

                    Intent loadIntent = new Intent(GoodsDescActivity.this, StoresActivity.class);

                    loadIntent.putExtra("ServiceIds",serviceIds);
                    loadIntent.putExtra("GoodsDataBean",goodsData);
                    startActivityWithAnim(loadIntent);
                    return;

                }
                //去下单页面
                String goodIds = goodBean.goodsId;
                // The total is the present price for the first unit plus cprice for each further
                // unit. Example: presentPrice "20", cprice "15", number "3" gives 20 + 15 × 2 =
                // 50. A parse failure leaves any values already parsed, so the total can stay 0.
                String goodNumbers = "";
                float monies = 0.00f;
                int numb = 0;
                try {
                    numb = Integer.parseInt(goodBean.number);
                    monies = Float.parseFloat(goodBean.presentPrice) + Float.parseFloat(goodBean.cprice) * (numb - 1);
                } catch (Exception e) {

                }

                goodNumbers = "" + numb;
                String goodLogos = goodBean.logoUrl;
                String express = goodBean.courierFees;
                String goodNames = goodBean.goodsName;
                Intent intent = new Intent(this, GoodSureOrderActivity.class);
                intent.putExtra("goodsIds", goodIds);
                intent.putExtra("numbers", goodNumbers);
                // The float total is formatted by AppUtils before it is passed as a string extra.
                intent.putExtra("moneys", AppUtils.formatDecimal(monies));
                intent.putExtra("goodsLogos", goodLogos);
                intent.putExtra("courierFees", express);
                intent.putExtra("goodsName", goodNames);
                // The order screen also receives the service ids, which may be empty or null for
                // plain goods.
                intent.putExtra("ServiceIds",serviceIds);
                startActivityWithAnim(intent);
                break;
            case R.id.tv_join_cart://加入购物车
                ClickThrottle.throttleClick(view);
                if (TextUtils.isEmpty(userId)) {
                    AppUtils.oneKeyLogin(this);
                    return;
                }
                if (goodBean == null) {
                    AppUtils.showToast("未获取到商品详情");
                    return;
                }
                // The loading dialog is closed in addToCart's callbacks.
                DialogHelper.showLoading(this, "", true);
                addToCart();
                break;
            case R.id.tv_collection://收藏
                ClickThrottle.throttleClick(view);
                if (TextUtils.isEmpty(userId)) {
                    AppUtils.oneKeyLogin(this);
                    return;
                }
                // Which request runs is decided by the button label. "收藏" means the item is not
                // collected yet; any other text sends an uncollect request.
                if (TextUtils.equals(tv_collection.getText().toString(), "收藏")) {
                    DialogHelper.showLoading(this, "", true);
                    collectGoods();
                } else {
                    DialogHelper.showLoading(this, "", true);
                    cancelCollect();
                }
                break;
            case R.id.llt_user_appraise: {//评价
                ClickThrottle.throttleClick(view);
                // Opens the full review list for the current goodsId. The page itself shows only
                // the first review.
                intent = new Intent(this, AppraiseListAcivity.class);
                intent.putExtra("goodId", goodsId);
                startActivityWithAnim(intent);
                break;
            }

        }
    }

    private void addToCart() {
        // Sends the product id, the current quantity and the courier fee as strings taken from
        // goodBean, so it must be called only after the detail has loaded.
        RequestApi.addToCart(this, goodBean.goodsId, goodBean.number,
                goodBean.courierFees, new ResultCallback<BaseResBean>() {
                    @Override
                    public void onResult(BaseResBean baseResBean) {
                        DialogHelper.dismissLoading();
                        AppUtils.showToast("加入购物车成功");
                    }

                    @Override
                    public void onError(String keyCode, BaseResBean baseResBean) {
                        DialogHelper.dismissLoading();
                        AppUtils.showToast(keyCode);
                    }
                });
    }

    private void collectGoods() {
        // Type 2 is passed here and in cancelCollect. The label and icon change only on success,
        // so a failed request leaves the toggle as it was.
        RequestApi.collectWp(this, goodsId, 2, new ResultCallback<PraiseResBean>() {
            @Override
            public void onResult(PraiseResBean praiseResBean) {
                DialogHelper.dismissLoading();
                Drawable top_drawable = getResources().getDrawable(R.mipmap.collection_two_pic);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first or the icon would not show.
                top_drawable.setBounds(0, 0, top_drawable.getMinimumWidth(), top_drawable.getMinimumHeight());
                tv_collection.setCompoundDrawables(null, top_drawable, null, null);
                tv_collection.setText("已收藏");
            }

            @Override
            public void onError(String keyCode, PraiseResBean praiseResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(keyCode);
            }
        });
    }

    private void cancelCollect() {
        RequestApi.cancelCollect(this, goodsId, 2, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean baseResBean) {
                DialogHelper.dismissLoading();

                // Returns the button to the not-collected icon and label, which sends the next
                // click back to collectGoods.
                Drawable top_drawable = getResources().getDrawable(R.mipmap.un_collection_two_pic);
                top_drawable.setBounds(0, 0, top_drawable.getMinimumWidth(), top_drawable.getMinimumHeight());
                tv_collection.setCompoundDrawables(null, top_drawable, null, null);
                tv_collection.setText("收藏");
            }

            @Override
            public void onError(String keyCode, BaseResBean baseResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(keyCode);
            }
        });
    }

    private void loadGoodsDetail() {
        // Requests the product detail. The success path binds every section, then records the
        // section positions and the collection state even when data or goods is null.
        RequestApi.loadGoodDesc(this, goodsId, 1, new ResultCallback<GoodDescResBean>() {
            @Override
            public void onResult(GoodDescResBean goodDescResBean) {
                DialogHelper.dismissLoading();
                if (goodDescResBean.data != null) {
                    //商品归属
                    goodBean = goodDescResBean.data.goods;
                    if (goodBean != null) {

                        // The product's gcId replaces any service id from the intent, even when it
                        // is empty. In both non-empty branches the cart button is hidden; only the
                        // buy label differs.
                        serviceIds = goodBean.gcId;
                        if (!TextUtils.isEmpty(serviceIds)) {
                            if (serviceIds.contains("3")||serviceIds.contains("1")) {
                                tv_join_cart.setVisibility(View.GONE);
                                tv_goodsdesc_once_buy.setText("立即下单");
                            } else {
                                tv_join_cart.setVisibility(View.GONE);
                                tv_goodsdesc_once_buy.setText("立即购买");
                            }

                        }

                        //商品图片
                        if (goodBean.photosUrl.contains(",")) {
                            String[] imgUrl = goodBean.photosUrl.split(",");
                            photoUrls = Arrays.asList(imgUrl);
                        } else {
                            photoUrls.add(goodBean.photosUrl);
                        }
                        AppUtils.setupBanner(cb_good_banner, photoUrls, 1080, 749);
                        CharSequence priceStr = AppUtils.formatPriceRed("", goodBean.presentPrice);
                        tv_good_price.setText(priceStr);
                        //原价为空时不显示原价
                        if(TextUtils.isEmpty(goodBean.originalPrice)){
                            llt_old_price.setVisibility(View.GONE);
                        }else{
                            llt_old_price.setVisibility(View.VISIBLE);
                        }
                        CharSequence oldPrice=AppUtils.formatPriceGray("",goodBean.originalPrice);
                        tv_old_price.setText(oldPrice);

                        tv_good_name.setText(goodBean.goodsName);
                        // The courier fee is shown with a "快递：" prefix through the same gray price
                        // formatter used for the old price.
                        tv_express.setText(AppUtils.formatPriceGray("快递：", goodBean.courierFees));
                        tv_month_salenum.setText("月销" + goodBean.buyNumber);
                        //有物流备注时才显示
                        if(TextUtils.isEmpty(goodBean.logistics)){
                            llt_logistics.setVisibility(View.GONE);
                            v_one.setVisibility(View.GONE);
                        }else{
                            llt_logistics.setVisibility(View.VISIBLE);
                            v_one.setVisibility(View.VISIBLE);
                            tv_logistics_content.setText(goodBean.logistics);
                        }
                        //优惠信息为空时不显示
                        if(TextUtils.isEmpty(goodBean.yh)){
                            llt_good_youhui.setVisibility(View.GONE);
                            v_zero.setVisibility(View.GONE);
                        }else{
                            llt_good_youhui.setVisibility(View.VISIBLE);
                            v_zero.setVisibility(View.VISIBLE);
                            tv_good_youhui.setText(goodBean.yh);
                        }
                        //增值服务
                        if(TextUtils.isEmpty(goodBean.service)){
                            llt_good_service.setVisibility(View.GONE);
                            v_two.setVisibility(View.GONE);
                        }else{
                            llt_good_service.setVisibility(View.VISIBLE);
                            v_two.setVisibility(View.VISIBLE);
                            tv_good_service.setText(goodBean.service);
                        }
                        String goodDesc = goodBean.content;
                        // The description fragment is wrapped in a full page with a viewport and
                        // an image width limit. It is loaded with no base URL, so the WebView uses
                        // its default base.
                        wv_view.loadDataWithBaseURL(null, wrapHtml(goodDesc), "text/html", "UTF-8", null);
                    }
                    //评论信息
                    List<ArticleDescCommentBean> commentsList = goodDescResBean.data.commentsList;
                    // Only the first comment is shown, in a one-item list; the header shows the
                    // total count from evaluationCount.
                    if (commentsList != null && commentsList.size() > 0) {
                        mlv_appraise_list.setVisibility(View.VISIBLE);
                        List<ArticleDescCommentBean> appraiseBeans = new ArrayList<>();
                        appraiseBeans.add(commentsList.get(0));
                        appraiseAdapter.setItems(appraiseBeans);
                        appraiseAdapter.notifyDataSetChanged();
                    } else {
                        mlv_appraise_list.setVisibility(View.GONE);
                    }
                    String str = "用户评价(" + goodDescResBean.data.evaluationCount + ")";
                    tv_appraise_num.setText(str);
                }
                // Both section positions are read once, after the layout pass that follows binding
                // the detail data. The tab scroll targets and the scroll-to-tab thresholds depend
                // on them. Until then, both arrays hold 0, so every threshold equals minus the
                // bottom bar height.
                sv_view.post(new Runnable() {
                    @Override
                    public void run() {
                        llt_praise_layout.getLocationOnScreen(praiseLocation);
                        tv_good_desc.getLocationOnScreen(descLocation);
                    }
                });
                // The server flag "1" marks the product as collected. Any other value, including a
                // missing goodBean, shows the not-collected state, which the collect toggle then
                // reads from the label.
                if (goodBean != null && TextUtils.equals(goodBean.isGoodsCollection, "1")) {
                    Drawable top_drawable = getResources().getDrawable(R.mipmap.collection_two_pic);
                    top_drawable.setBounds(0, 0, top_drawable.getMinimumWidth(), top_drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, top_drawable, null, null);
                    tv_collection.setText("已收藏");
                } else {
                    Drawable top_drawable = getResources().getDrawable(R.mipmap.un_collection_two_pic);
                    top_drawable.setBounds(0, 0, top_drawable.getMinimumWidth(), top_drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, top_drawable, null, null);
                    tv_collection.setText("收藏");
                }

            }

            @Override
            public void onError(String keyCode, GoodDescResBean goodDescResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(keyCode);
            }
        });
    }

    /**
     * Tab clicks scroll the page to the matching section, using the same thresholds as the scroll
     * listener so a synced scroll and a tab click agree. It clears scrollFollowing first so that
     * the resulting scroll event does not pick a tab again.
     */
    XTabLayout.OnTabSelectedListener tabSelectListener = new XTabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            scrollFollowing = false;
            int position = tab.getPosition();
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            //将测量结果存入measuredWidth和measuredHeight
            llt_bottom.measure(width, height);
            int bottom_height = llt_bottom.getMeasuredHeight();
            //评价在屏幕显示位置减去底部menu的高度
            int praise_scroll = praiseLocation[1] - bottom_height;
            //详情在屏幕显示位置减去底部menu的高度
            int desc_scroll = descLocation[1] - bottom_height;

            if (position == 0) {
                // Tab 0 goes to the top. Tabs 1 and 2 go to the measured section offsets, which
                // stay at 0 minus the bar height until the positions have been recorded.
                sv_view.scrollTo(0, 0);
            } else if (position == 1) {
                sv_view.scrollTo(0, praise_scroll);
            } else if (position == 2) {
                sv_view.scrollTo(0, desc_scroll);
            }
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {
        }
    };

    /**
     * Binds review rows. photosUrl is split on commas, a value without commas becomes a
     * single-item list, and an empty or null one no photos.
     */
    private class AppraiseAdapter extends BaseListAdapter<ArticleDescCommentBean> {

        public AppraiseAdapter(Context context, List<ArticleDescCommentBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, int position, ArticleDescCommentBean item) {
            ImageView iv_user_pic = helper.findView(R.id.iv_user_pic);
            TextView tv_user_name = helper.findView(R.id.tv_user_name);
            TextView tv_comment_str = helper.findView(R.id.tv_comment_str);
            GridView gv_grid = helper.findView(R.id.gv_grid);
            TextView tv_date = helper.findView(R.id.tv_date);
            ImageHelper.loadNoAnimate(R.mipmap.head_default_pic, item.headUrl, iv_user_pic);
            tv_user_name.setText(item.nikeName);
            tv_comment_str.setText(item.content);
            tv_date.setText(item.createTime);
            List<String> showImgs;
            if (item.photosUrl != null && item.photosUrl.contains(",")) {
                showImgs = Arrays.asList(item.photosUrl.split(","));
            } else {
                showImgs = new ArrayList<>();
                if (!TextUtils.isEmpty(item.photosUrl)) {
                    showImgs.add(item.photosUrl);
                }
            }

            // A new PhotoAdapter is created on every bind, so a recycled row always shows this
            // review's photos and never the previous row's.
            gv_grid.setAdapter(new PhotoAdapter(GoodsDescActivity.this, showImgs, R.layout.img_layout));
        }
    }

    /**
     * Read-only photo grid for one review's image URLs.
     */
    public class PhotoAdapter extends BaseListAdapter<String> {

        public PhotoAdapter(Context context, List<String> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, int position, String item) {
            ImageView iv_photo = helper.findView(R.id.iv_photo);
            ImageView iv_delete = helper.findView(R.id.iv_delete);
            // The item layout includes a delete icon; it is hidden here because review photos
            // cannot be removed from this screen.
            iv_delete.setVisibility(View.GONE);

            // Loads each URL cropped into the cell, using the default picture as the placeholder.
            ImageHelper.loadCropped(R.mipmap.default_code, item, iv_photo);
        }
    }

    //限制网页中图片宽度不超过屏幕
    private String wrapHtml(String html) {
        // The viewport also turns off user scaling inside the page. The fragment is inserted as-is
        // between body tags.
        return "<html><head>" + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " + "<style>img{max-width: 100%; width:auto; height:auto;}</style>" + "</head><body>" + html + "</body></html>";
    }

    /**
     * Does nothing, so events delivered to this screen are ignored.
     */
    @Override
    protected void handleEvent(EventBean eventBean) {

    }
}
