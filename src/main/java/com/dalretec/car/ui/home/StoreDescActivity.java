/*
 * Shows one store's detail page and lets the user pick goods from it. initData reads the store id,
 * service ids and an optional preselected item from the intent, then loadStoreDetail fills the
 * banner, rating, address, distance, collection icon, an expandable goods list grouped by
 * category, and one user comment. chosenGoods holds the shared selection. The group and child
 * checkboxes and the plus and minus buttons change it, the adapter redraws from it through
 * findChosenGoods and groupSelectState, and refreshChosenSummary totals its count and price. The
 * buy button packs the selection into an intent for StoreSureOrderActivity, and the collect button
 * toggles through two requests that keep storeInfo.isCollection in step.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.ArticleDescCommentBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.PraiseResBean;
import com.dalretec.car.bean.res.StoreDescGoodListBean;
import com.dalretec.car.bean.res.StoreDescInfoBean;
import com.dalretec.car.bean.res.StoreDescResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.StringUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.pub.StoreSureOrderActivity;
import com.dalretec.car.ui.view.MExpandableListView;
import com.dalretec.car.ui.view.MlistView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class StoreDescActivity extends BaseActivity {

    @BindView(R.id.cb_banner)
    ConvenientBanner cb_banner;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.rb_bar)
    RatingBar rb_bar;
    @BindView(R.id.tv_sale_num)
    TextView tv_sale_num;
    @BindView(R.id.tv_store_time)
    TextView tv_store_time;
    @BindView(R.id.tv_loca)
    TextView tv_loca;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    @BindView(R.id.tv_store_tag)
    TextView tv_store_tag;
    @BindView(R.id.mlv_list)
    MExpandableListView mlv_list;
    @BindView(R.id.tv_appraise_num)
    TextView tv_appraise_num;
    @BindView(R.id.mlv_appraise_list)
    MlistView mlv_appraise_list;
    @BindView(R.id.tv_choose_num)
    TextView tv_choose_num;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_once_buy)
    TextView tv_once_buy;
    @BindView(R.id.rllt_phone)
    RelativeLayout rllt_phone;
    @BindView(R.id.llt_user_appraise)
    LinearLayout llt_user_appraise;
    @BindView(R.id.v_appraise_line)
    View v_appraise_line;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sv_view)
    ScrollView sv_view;
    /**
     * Stays null until loadStoreDetail succeeds with store data, which is why the collect,
     * navigation and buy clicks check it first.
     */
    StoreDescInfoBean storeInfo;
    /**
     * Optional item passed in by the caller. When details load, a goods entry with the same
     * goodsName in a requested service group takes its chooseNum and becomes chosen.
     */
    GoodsDataBean intentGoods;
    /**
     * The current selection, shared by both adapters' click handlers and the summary. Entries are
     * the goods objects taken from the adapter groups, so changing chooseNum on a displayed item
     * also changes the chosen entry.
     */
    ArrayList<GoodsDataBean> chosenGoods = new ArrayList<>();
    public String storeId = "";
    /**
     * Comma-separated category ids from the intent. They are sent with the detail request and used
     * to decide which groups may receive the preselected item.
     */
    String serviceIds = "";
    GoodsExpandAdapter goodsAdapter;
    CommentAdapter commentAdapter;

    /**
     * No events are handled on this screen.
     */
    @Override
    protected void handleEvent(EventBean event) {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_storedesc);
    }

    @Override
    protected void initData() {
        // Intent extras are read before the adapters are built, because loadStoreDetail needs
        // storeId, serviceIds and intentGoods once its response arrives.
        intentGoods = (GoodsDataBean) getIntent().getSerializableExtra("GoodsDataBean");
        serviceIds = getIntent().getStringExtra("ServiceIds");
        tv_title.setText("");
        storeId = getIntent().getStringExtra("storeId");
        goodsAdapter = new GoodsExpandAdapter();
        mlv_list.setAdapter(goodsAdapter);
        // Starts with no items. loadStoreDetail supplies the list later through setItems.
        commentAdapter = new CommentAdapter(this, null, R.layout.appraise_item);
        mlv_appraise_list.setAdapter(commentAdapter);
        // Removes the default expand indicator. getGroupView draws its own arrow from the
        // isExpanded flag instead.
        mlv_list.setGroupIndicator(null);
        mlv_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // getChildBean returns null for out-of-range positions. In that case, or when the
                // goodsId is empty, no screen is opened.
                GoodsDataBean childBean = goodsAdapter.getChildBean(groupPosition, childPosition);
                if (childBean != null && !TextUtils.isEmpty(childBean.goodsId)) {
                    Intent intent = new Intent(StoreDescActivity.this, GoodsDescActivity.class);
                    intent.putExtra("goodId", childBean.goodsId);
                    intent.putExtra("isShowBottom", false);
                    // Passes the count the user has picked so far, so the goods screen can show
                    // the same quantity.
                    intent.putExtra("chooseNum", childBean.chooseNum);
                    startActivityWithAnim(intent);
                }
                // Returning true marks the click as handled, whether or not a screen was opened.
                return true;
            }
        });
        // The loading dialog is dismissed in both the success and error callbacks of
        // loadStoreDetail.
        DialogHelper.showLoading(this, "", true);
        loadStoreDetail();
    }

    /**
     * Matches by goodsId rather than by object identity, so a different instance of the same goods
     * counts as chosen. It returns the first match, or null when nothing matches or either side is
     * null.
     */
    private GoodsDataBean findChosenGoods(GoodsDataBean goods) {
        for (GoodsDataBean chosen : chosenGoods) {
            if (chosen != null && goods != null && TextUtils.equals(chosen.goodsId, goods.goodsId)) {
                return chosen;
            }
        }
        return null;
    }

    /**
     * 分组选中状态：0 未选，1 部分选中，2 全部选中
     */
    private int groupSelectState(int groupPosition) {
        // Counts how many of the group's children have a goodsId found in chosenGoods. If all
        // children match the result is 2, if some match it is 1, and if none match, or the group
        // is empty or missing, it is 0. For example, a group of 3 with 1 chosen gives 1, and with
        // all 3 chosen gives 2.
        StoreDescGoodListBean groupBean = goodsAdapter.getGroupBean(groupPosition);
        if (groupBean != null && groupBean.goodsList != null && groupBean.goodsList.size() > 0) {
            List<GoodsDataBean> childGoods = groupBean.goodsList;
            List<GoodsDataBean> checkedGoods = new ArrayList<>();
            if (childGoods != null && childGoods.size() > 0) {
                for (GoodsDataBean goods : childGoods) {
                    for (GoodsDataBean chosen : chosenGoods) {
                        if (chosen != null && goods != null && TextUtils.equals(chosen.goodsId, goods.goodsId)) {
                            checkedGoods.add(goods);
                        }
                    }
                }
            }
            if (!(checkedGoods.size() <= 0 || childGoods == null || childGoods.size() <= 0)) {
                if (childGoods.size() == checkedGoods.size()) {
                    return 2;
                } else if (childGoods.size() != checkedGoods.size()) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @OnClick
    public void onClick(View view) {
        // The user id is read once per click. Collect and buy send an empty id to the one-key
        // login and stop there.
        String uid = AppUtils.getUserId();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collect:
                if (TextUtils.isEmpty(uid)) {
                    AppUtils.oneKeyLogin(this);
                    return;
                }
                if (storeInfo == null) {
                    AppUtils.showToast("未获取到店铺信息");
                    return;
                } else {
                    DialogHelper.showLoading(this, "", true);
                    // Picks the request from the current isCollection flag. Each request's success
                    // callback flips that flag, so the next tap does the opposite.
                    if (storeInfo.isCollection == 1) {
                        removeCollection();
                    } else {
                        addCollection();
                    }
                }
                break;
            case R.id.tv_navigation:
                if (storeInfo == null) {
                    AppUtils.showToast("未获取到店铺信息");
                    return;
                }
                // Uses the store's coordinates and address as loaded by loadStoreDetail.
                DialogHelper.showMapChooser(this, storeInfo.lat, storeInfo.lng, storeInfo.addr);
                break;
            case R.id.rllt_phone:
                // No store data is passed here, so this works even before details have loaded.
                DialogHelper.showPhoneChooser(this);
                break;
            case R.id.llt_user_appraise:
                // The page shows only the first evaluation. This opens the full list for the same
                // store.
                Intent appraiseIntent = new Intent(this, AppraiseListAcivity.class);
                appraiseIntent.putExtra("storeId", storeId);
                startActivityWithAnim(appraiseIntent);
                break;
            case R.id.tv_once_buy:
                if (TextUtils.isEmpty(uid)) {
                    AppUtils.oneKeyLogin(this);
                    return;
                }
                if (storeInfo == null) {
                    AppUtils.showToast("未获取到店铺信息");
                    return;
                } else if (tv_once_buy.getText().toString().contains("")) {
                    AppUtils.dialPhone(this, storeInfo.phone);
                } else if (chosenGoods == null || chosenGoods.size() == 0) {
                    AppUtils.showToast("");
                    return;
                } else {
                    // The item count is the sum of chooseNum over the chosen goods, not the number
                    // of distinct goods.
                    int goodsCount = 0;
                    for (GoodsDataBean chosen : chosenGoods) {
                        goodsCount += chosen.chooseNum;
                    }
                    String goodsIds = "";
                    String streName = storeInfo.storeName;
                    String goodsName = "";
                    float price = 0f;
                    // Ids and names are joined with commas in selection order. For example, ids 11
                    // and 12 give "11,12".
                    for (GoodsDataBean chosen : chosenGoods) {
                        if (TextUtils.isEmpty(goodsIds)) {
                            goodsIds = chosen.goodsId;
                        } else {
                            goodsIds = goodsIds + "," + chosen.goodsId;
                        }
                        if (TextUtils.isEmpty(goodsName)) {
                            goodsName = chosen.goodsName;
                        } else {
                            goodsName = goodsName + "," + chosen.goodsName;
                        }
                        try {
                            // The first unit costs presentPrice and each extra unit costs cprice.
                            // With presentPrice 50, cprice 40 and chooseNum 3, the item adds 50 +
                            // 40 × 2 = 130. If either price fails to parse, the exception is
                            // swallowed and that item adds nothing.
                            price = Float.parseFloat(chosen.presentPrice) + price + Float.parseFloat(chosen.cprice) * (chosen.chooseNum - 1);
                        } catch (Exception e) {

                        }
                    }
                    Intent intent = new Intent(this, StoreSureOrderActivity.class);
                    intent.putExtra("goodsIds", goodsIds);
                    intent.putExtra("goodsName", goodsName);
                    intent.putExtra("price", price + "");
                    intent.putExtra("number", goodsCount);
                    intent.putExtra("streName", streName);
                    intent.putExtra("storeAddress", storeInfo.addr);
                    intent.putExtra("storeId", storeId);
                    // Sends the whole selection list as a Serializable extra, together with the
                    // joined strings built above.
                    intent.putExtra("mChooseGoodsDataBean", chosenGoods);
                    startActivityWithAnim(intent);
                }
                break;
        }
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        // Runs only after the loading dialog is shown in onClick. Both callbacks dismiss it.
        RequestApi.collectWp(this, storeId, 1, new ResultCallback<PraiseResBean>() {
            @Override
            public void onResult(PraiseResBean result) {
                DialogHelper.dismissLoading();
                Drawable drawable = getResources().getDrawable(R.mipmap.collection_three_pic);
                // 这一步必须要做，否则不会显示。
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                // Keeps the local flag in step with the server, so the next collect tap calls
                // removeCollection.
                storeInfo.isCollection = 1;
            }

            @Override
            public void onError(String errCode, PraiseResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errCode);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void removeCollection() {
        RequestApi.cancelCollect(this, storeId, 1, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean result) {
                DialogHelper.dismissLoading();
                Drawable drawable = getResources().getDrawable(R.mipmap.un_collection_three_pic);
                // 这一步必须要做，否则不会显示。
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_collect.setCompoundDrawables(null, drawable, null, null);
                // Reset to 0 so the next collect tap calls addCollection again.
                storeInfo.isCollection = 0;
            }

            @Override
            public void onError(String errCode, BaseResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errCode);
            }
        });
    }

    /**
     * 获取店铺详情
     */
    private void loadStoreDetail() {
        // Sends storeId and serviceIds. The response carries the store info, the grouped goods and
        // the evaluations, and each part is applied below.
        RequestApi.loadStoreDesc(this, storeId, serviceIds, 1, new ResultCallback<StoreDescResBean>() {
            @Override
            public void onResult(StoreDescResBean result) {
                if (result != null && result.data != null) {
                    storeInfo = result.data.storeInfo;
                    if (storeInfo != null) {
                        List<String> photoes = null;
                        // photosUrl is either one URL or a comma-separated list. A value without
                        // commas becomes a one-element list, so the banner always gets at least
                        // one entry.
                        if (storeInfo.photosUrl.contains(",")) {
                            photoes = Arrays.asList(storeInfo.photosUrl.split(","));
                        } else {
                            photoes = new ArrayList<>();
                            photoes.add(storeInfo.photosUrl);
                        }
                        AppUtils.setupBanner(cb_banner, photoes, 1080, 547);
                        tv_store_name.setText(storeInfo.storeName);
                        // The number of stars is the integer part of star, so a star value of 4.5
                        // gives 4 stars, and the rating is then set to the full value.
                        rb_bar.setNumStars((int) storeInfo.star);
                        rb_bar.setRating(storeInfo.star);
                        tv_sale_num.setText(storeInfo.serviceNumber);
                        tv_loca.setText(storeInfo.addr);
                        tv_store_time.setText("" + storeInfo.businessHours);
                        String distance = "";
                        try {
                            // juli is divided by 1000 before formatting, so 2350 becomes 2.35. If
                            // juli cannot be parsed, the distance stays empty.
                            distance = AppUtils.formatDecimal(Float.parseFloat(storeInfo.juli) / 1000);
                        } catch (Exception e) {

                        }
                        tv_navigation.setText("" + distance + "");
                        // Unlike the collection callbacks, this uses
                        // setCompoundDrawablesWithIntrinsicBounds, so no separate setBounds call
                        // is needed.
                        Drawable drawable = storeInfo.isCollection == 0 ? getResources().getDrawable(R.mipmap.un_collection_three_pic)
                                : getResources().getDrawable(R.mipmap.collection_three_pic);
                        tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    }
                    List<StoreDescGoodListBean> goodlist = result.data.goodsList;
                    if (goodlist != null && goodlist.size() > 0) {
                        // Each goods item copies its group's gcName, so later code can read the
                        // category name from the item alone.
                        for (StoreDescGoodListBean goods : goodlist) {
                            for (GoodsDataBean goodsDataBean : goods.goodsList) {
                                goodsDataBean.gcName = goods.gcName;
                            }
                            // Wrapping both sides in commas makes the check match whole ids only.
                            // For example, with serviceIds "3,12", a gcId of 2 gives ",3,12,"
                            // containing ",2,", which is false, while a gcId of 12 matches.
                            if (!TextUtils.isEmpty(serviceIds) && ("," + serviceIds + ",").contains("," + goods.gcId + ",")) {
                                GoodsDataBean selGoods = null;
                                for (GoodsDataBean goodsDataBean : goods.goodsList) {
                                    goodsDataBean.gcName = goods.gcName;
                                    // Matches the intent item by goodsName. If several items
                                    // match, the last one wins: it takes the intent's chooseNum
                                    // and is added to the selection once.
                                    if (intentGoods != null && TextUtils.equals(intentGoods.goodsName, goodsDataBean.goodsName)) {
                                        goodsDataBean.chooseNum = intentGoods.chooseNum;
                                        selGoods = goodsDataBean;
                                    }
                                }
                                if (selGoods != null) {
                                    chosenGoods.add(selGoods);
                                }
                            }
                        }
                        mlv_list.setVisibility(View.VISIBLE);
                        goodsAdapter.setGroups(goodlist);
                        goodsAdapter.notifyDataSetChanged();
                        // Every group is expanded up front, so all goods are visible without
                        // tapping the group headers.
                        for (int i = 0; i < goodsAdapter.getGroupCount(); i++) {
                            mlv_list.expandGroup(i);
                        }
                    } else {
                        mlv_list.setVisibility(View.GONE);
                    }
                    List<ArticleDescCommentBean> evaluationList = result.data.evaluationList;
                    if (evaluationList != null && evaluationList.size() > 0) {
                        // Shows the total evaluation count from the server, but only the first
                        // evaluation is handed to the adapter.
                        tv_appraise_num.setText("" + result.data.evaluationCount + ")");
                        v_appraise_line.setVisibility(View.VISIBLE);
                        mlv_appraise_list.setVisibility(View.VISIBLE);
                        List<ArticleDescCommentBean> evaluations = new ArrayList<>();
                        evaluations.add(evaluationList.get(0));
                        commentAdapter.setItems(evaluations);
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        tv_appraise_num.setText("");
                        v_appraise_line.setVisibility(View.GONE);
                        mlv_appraise_list.setVisibility(View.GONE);
                    }
                }
                // Runs even when the response has no data, which leaves the summary at its empty
                // state.
                refreshChosenSummary();
                boolean isFiveBefore = false;
                // isFiveBefore is true only when at least one item is chosen and every chosen item
                // has gcId "5". An empty selection gives false.
                if (chosenGoods != null && chosenGoods.size() > 0) {
                    isFiveBefore = true;
                    for (GoodsDataBean chosen : chosenGoods) {
                        if (!TextUtils.equals(chosen.gcId, "5")) {
                            isFiveBefore = false;
                        }
                    }
                }
                if (isFiveBefore) {
                    tv_once_buy.setText("");
                } else {
                    tv_once_buy.setText("");
                }
                DialogHelper.dismissLoading();
                // Resets the page to the top after the lists are filled and expanded.
                sv_view.scrollTo(0, 0);
            }

            @Override
            public void onError(String errCode, StoreDescResBean result) {
                // On failure the page keeps its initial state and only shows the error code as a
                // toast.
                DialogHelper.dismissLoading();
                AppUtils.showToast(errCode);
            }
        });
    }

    private void refreshChosenSummary() {
        // Recomputes the count and total from chosenGoods alone, so a chooseNum changed on an
        // unchosen item has no effect here.
        if (chosenGoods != null && chosenGoods.size() > 0) {
            int allChosenGoodsNum = 0;
            for (GoodsDataBean chosen : chosenGoods) {
                allChosenGoodsNum += chosen.chooseNum;
            }
            tv_choose_num.setText("" + allChosenGoodsNum + "");
            float allChosenGoodsPrice = 0f;
            for (GoodsDataBean chosen : chosenGoods) {
                try {
                    // Uses the same pricing as the buy action: presentPrice for the first unit
                    // plus cprice for each extra unit. Items whose prices fail to parse are left
                    // out of the total.
                    allChosenGoodsPrice = Float.parseFloat(chosen.presentPrice) + allChosenGoodsPrice + Float.parseFloat(chosen.cprice) * (chosen.chooseNum - 1);
                } catch (Exception e) {

                }
            }
            tv_total_price.setText(AppUtils.formatPriceRed("", AppUtils.formatDecimal(allChosenGoodsPrice)));
        } else {
            // An empty selection shows a zero price instead of summing.
            tv_choose_num.setText("");
            tv_total_price.setText(AppUtils.formatPriceRed("", "0"));
        }
    }

    /**
     * Two-level adapter over the category groups from the detail response. It reads chosenGoods to
     * draw checkbox states, and its click handlers change chosenGoods and redraw.
     */
    private class GoodsExpandAdapter extends BaseExpandableListAdapter {

        List<StoreDescGoodListBean> groups;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildBean(groupPosition, childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions. Together with hasStableIds returning true, they stay valid
            // only while the group list is unchanged.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            GoodsViewHolder goodsViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_good_item, parent, false);
                goodsViewHolder = new GoodsViewHolder();
                goodsViewHolder.chooseBox = (ImageView) convertView.findViewById(R.id.iv_child_choose);
                goodsViewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_good_pic);
                goodsViewHolder.goodsName = (TextView) convertView.findViewById(R.id.tv_good_name);
                goodsViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
                goodsViewHolder.childContainer = (LinearLayout) convertView.findViewById(R.id.llt_child);
                goodsViewHolder.numText = (TextView) convertView.findViewById(R.id.tv_num);
                goodsViewHolder.lessButton = (ImageView) convertView.findViewById(R.id.iv_less);
                goodsViewHolder.moreButton = (ImageView) convertView.findViewById(R.id.iv_more);
                goodsViewHolder.tagLayout = (TagFlowLayout) convertView.findViewById(R.id.flow_layout);
                convertView.setTag(goodsViewHolder);
            } else {
                goodsViewHolder = (GoodsViewHolder) convertView.getTag();
            }

            // Listeners are re-set on every bind because convertView is recycled. Each listener
            // captures the goods item for this position.
            final GoodsDataBean goods = getChildBean(groupPosition, childPosition);

            final GoodsViewHolder finalHolder = goodsViewHolder;
            goodsViewHolder.lessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A goods item without a numeric, positive inventory cannot change its count.
                    if (goods == null || !StringUtils.isNumeric(goods.inventory) || Integer.parseInt(goods.inventory) <= 0) {
                        AppUtils.showToast("该商品暂无库存");
                        return;
                    } else {
                        // The current count is read from the displayed text rather than from
                        // chooseNum. Decrementing stops at 1, so a shown count never drops below
                        // one.
                        int currentNum = Integer.parseInt(finalHolder.numText.getText().toString());
                        if (currentNum > 1) {
                            goods.chooseNum = currentNum - 1;
                            finalHolder.numText.setText("" + (currentNum - 1));
                            goodsAdapter.notifyDataSetChanged();
                            refreshChosenSummary();
                        }
                    }
                }
            });
            goodsViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goods == null || !StringUtils.isNumeric(goods.inventory) || Integer.parseInt(goods.inventory) <= 0) {
                        AppUtils.showToast("该商品暂无库存");
                        return;
                    } else {
                        // Incrementing stops at the inventory. For example, with inventory 5 and a
                        // shown count of 5, a tap does nothing.
                        int maxStock = Integer.parseInt(goods.inventory);
                        int currentNum = Integer.parseInt(finalHolder.numText.getText().toString());
                        if(currentNum < maxStock) {
                            goods.chooseNum = currentNum + 1;
                            finalHolder.numText.setText("" + (currentNum + 1));
                            refreshChosenSummary();
                        }
                    }
                }
            });

            goodsViewHolder.chooseBox.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(goods.specificationLabel)) {
                goodsViewHolder.tagLayout.setVisibility(View.VISIBLE);
                // specificationLabel is split on commas, and each part becomes one tag in the flow
                // layout.
                List<String> lables = Arrays.asList(goods.specificationLabel.split(","));
                final GoodsAdapter.SpecTagAdapter tagAdapter = new GoodsAdapter.SpecTagAdapter(goodsViewHolder.tagLayout.getContext(), lables);
                goodsViewHolder.tagLayout.setAdapter(tagAdapter);
            } else {
                // INVISIBLE rather than GONE, so rows with and without tags keep the same layout
                // height.
                goodsViewHolder.tagLayout.setVisibility(View.INVISIBLE);
            }
            // Only the checkbox image depends on the selection. The count text shows chooseNum in
            // both cases.
            if (findChosenGoods(goods) != null) {
                goodsViewHolder.chooseBox.setImageResource(R.mipmap.storechoose_pic);
                goodsViewHolder.numText.setText(goods != null ? ("" + goods.chooseNum) : "1");
            } else {
                goodsViewHolder.numText.setText(goods != null ? ("" + goods.chooseNum) : "1");
                goodsViewHolder.chooseBox.setImageResource(R.mipmap.ex_unchoose_pic);
            }
            // The last child of each group gets a different background drawable from the others.
            if (isLastChild) {
                goodsViewHolder.childContainer.setBackground(getResources().getDrawable(R.drawable.et_bg_bottom_write));
            } else {
                goodsViewHolder.childContainer.setBackground(getResources().getDrawable(R.drawable.et_write));
            }
            AppUtils.adjustViewHeight(goodsViewHolder.goodsImage, DensityUtil.dip2px(73), 98, 110);
            ImageHelper.loadCropped(R.mipmap.good_default_pic, goods.logoUrl, goodsViewHolder.goodsImage);
            goodsViewHolder.goodsName.setText(goods.goodsName);
            goodsViewHolder.priceText.setText(AppUtils.formatPriceRed("", goods.presentPrice));
            // Toggles this item by goodsId. It adds the item when not yet chosen, and otherwise
            // removes the matching entry found by findChosenGoods.
            goodsViewHolder.chooseBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDataBean findObject = findChosenGoods(goods);
                    if (findObject == null) {
                        chosenGoods.add(goods);
                    } else {
                        chosenGoods.remove(findObject);
                    }
                    // Redrawing all rows also refreshes the group checkbox, since getGroupView
                    // recomputes groupSelectState.
                    goodsAdapter.notifyDataSetChanged();
                    // Same all-gcId-"5" test as after loading, repeated here because the selection
                    // just changed.
                    boolean isFiveBefore = false;
                    if (chosenGoods != null && chosenGoods.size() > 0) {
                        isFiveBefore = true;
                        for (GoodsDataBean chosen : chosenGoods) {
                            if (!TextUtils.equals(chosen.gcId, "5")) {
                                isFiveBefore = false;
                            }
                        }
                    }
                    if (isFiveBefore) {
                        tv_once_buy.setText("");
                    } else {
                        tv_once_buy.setText("");
                    }
                    refreshChosenSummary();
                }
            });
            return convertView;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public void setGroups(List<StoreDescGoodListBean> list) {
            groups = list;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // This is only called for positions below getGroupCount, which is 0 while groups is
            // null, so groups is non-null here.
            return groups.get(groupPosition).goodsList != null ? groups.get(groupPosition).goodsList.size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupBean(groupPosition);
        }

        public StoreDescGoodListBean getGroupBean(int groupPosition) {
            // Returns null instead of throwing when groups is unset or the position is past the
            // end.
            return groups != null && groups.size() > groupPosition ? groups.get(groupPosition) : null;
        }

        public GoodsDataBean getChildBean(int groupPosition, int childPosition) {
            // Bounds-checked at both levels. Any missing list or out-of-range index gives null.
            return groups != null && groups.size() > groupPosition && groups.get(groupPosition).goodsList != null
                    && groups.get(groupPosition).goodsList.size() > childPosition ? groups.get(groupPosition).goodsList.get(childPosition) : null;
        }

        @Override
        public int getGroupCount() {
            return groups != null ? groups.size() : 0;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_group_item, parent, false);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.chooseIcon = (ImageView) convertView.findViewById(R.id.iv_group_choose);
                groupViewHolder.groupName = (TextView) convertView.findViewById(R.id.tv_name);
                groupViewHolder.ruleIcon = (ImageView) convertView.findViewById(R.id.iv_rule_pic);
                groupViewHolder.groupContainer = (LinearLayout) convertView.findViewById(R.id.llt_group);
                groupViewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            final StoreDescGoodListBean groupBean = getGroupBean(groupPosition);
            // Computed once per bind and captured by the click listener below. Every change to the
            // selection redraws the rows, so it stays current.
            final int selectState = groupSelectState(groupPosition);
            if (selectState == 1) {
                groupViewHolder.chooseIcon.setImageResource(R.mipmap.ex_choose_no_all);
            } else if (selectState == 2) {
                groupViewHolder.chooseIcon.setImageResource(R.mipmap.storechoose_pic);
            } else {
                groupViewHolder.chooseIcon.setImageResource(R.mipmap.ex_unchoose_pic);
            }
            if (isExpanded) {
                groupViewHolder.arrowIcon.setImageResource(R.mipmap.store_arrow_top_pic);
                groupViewHolder.groupContainer.setBackground(getResources().getDrawable(R.drawable.et_bg_top_write));
            } else {
                groupViewHolder.arrowIcon.setImageResource(R.mipmap.store_arrow_down_pic);
                groupViewHolder.groupContainer.setBackground(getResources().getDrawable(R.drawable.et_bg_write));
            }
            // groupBean is non-null here, since the position comes from within getGroupCount.
            groupViewHolder.groupName.setText(groupBean.gcName);
            groupViewHolder.ruleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the group's describe text in a rule dialog.
                    DialogHelper.showGoodRule(StoreDescActivity.this, groupBean.describe);
                }
            });
            groupViewHolder.chooseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先去掉本组已选商品，未全选时再整组加入
                    ArrayList<GoodsDataBean> otherGroupGoods = new ArrayList<>();
                    // Keeps only the chosen items whose gcId differs from this group's, which
                    // removes this group's items.
                    for (GoodsDataBean chosen : chosenGoods) {
                        if (!TextUtils.equals(chosen.gcId, groupBean.gcId)) {
                            otherGroupGoods.add(chosen);
                        }
                    }
                    chosenGoods.clear();
                    // A fully selected group ends up with none of its items chosen. A partly
                    // selected or unselected group gets its whole goodsList added. For example,
                    // with 1 of 3 chosen, one tap chooses all 3, and a second tap clears them.
                    if (selectState == 2) {
                        chosenGoods.addAll(otherGroupGoods);
                    } else {
                        chosenGoods.addAll(otherGroupGoods);
                        chosenGoods.addAll(groupBean.goodsList);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    refreshChosenSummary();
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Caches the views of a group row so recycled rows skip the findViewById calls.
     */
    private class GroupViewHolder {
        ImageView chooseIcon;
        TextView groupName;
        ImageView ruleIcon;
        LinearLayout groupContainer;
        ImageView arrowIcon;
    }

    /**
     * Caches the views of a goods row. The click listeners are re-attached on each bind in
     * getChildView.
     */
    private class GoodsViewHolder {
        ImageView goodsImage;
        TextView goodsName;
        TextView priceText;
        LinearLayout childContainer;
        TagFlowLayout tagLayout;
        ImageView chooseBox;
        TextView numText;
        ImageView lessButton;
        ImageView moreButton;
    }

    /**
     * Binds one evaluation row: the avatar, name, text, date and a grid of its photos.
     */
    private class CommentAdapter extends BaseListAdapter<ArticleDescCommentBean> {

        public CommentAdapter(Context context, List<ArticleDescCommentBean> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, ArticleDescCommentBean item) {
            ImageView userHead = holder.findView(R.id.iv_user_pic);
            TextView userName = holder.findView(R.id.tv_user_name);
            TextView appraiseStr = holder.findView(R.id.tv_comment_str);
            GridView imgGrid = holder.findView(R.id.gv_grid);
            TextView appraiseTime = holder.findView(R.id.tv_date);
            ImageHelper.loadNoAnimate(R.mipmap.head_default_pic, item.headUrl, userHead);
            userName.setText(item.nikeName);
            appraiseStr.setText(item.content);
            appraiseTime.setText(item.createTime);
            List<String> photoes;
            // Splits photosUrl the same way as the store banner, so a value without commas becomes
            // a single photo.
            if (item.photosUrl.contains(",")) {
                photoes = Arrays.asList(item.photosUrl.split(","));
            } else {
                photoes = new ArrayList<>();
                photoes.add(item.photosUrl);
            }
            imgGrid.setAdapter(new PhotoAdapter(StoreDescActivity.this, photoes, R.layout.img_layout));
        }
    }

    /**
     * Shows photo URLs in the comment grid. The delete button in the shared item layout is always
     * hidden, because these photos are only displayed here.
     */
    public class PhotoAdapter extends BaseListAdapter<String> {

        public PhotoAdapter(Context context, List<String> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, String item) {
            ImageView goodPic = holder.findView(R.id.iv_photo);
            ImageView deleteBtn = holder.findView(R.id.iv_delete);
            deleteBtn.setVisibility(View.GONE);
            ImageHelper.loadCropped(R.mipmap.default_code, item, goodPic);
        }
    }
}
