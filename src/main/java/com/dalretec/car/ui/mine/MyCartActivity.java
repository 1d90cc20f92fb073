/*
 * Shows the user's cart as a paged, pull-to-refresh list. Tapping a row adds it to or removes it
 * from a selection, swiping a row offers deletion, and the footer shows the count and total price
 * of the selected rows. onRefresh and onLoadmore both go through loadCart, which replaces or
 * appends adapter items and then recomputes the footer. selectedItems is the shared state read by
 * row rendering, the footer totals and the buy button. Every price uses the same rule: the first
 * piece costs presentPrice and each further piece costs cprice. A refresh clears the selection
 * before reloading.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.CartDataBean;
import com.dalretec.car.bean.res.CartResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.pub.AddressActivity;
import com.dalretec.car.ui.pub.GoodSureOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCartActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.lv_list)
    SwipeMenuListView lv_list;
    @BindView(R.id.tv_choose_num)
    TextView tv_choose_num;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Created with no items; the first refresh fills it through loadCart.
     */
    CartAdapter adapter;

    /**
     * Last page that returned data. It only advances on a non-empty response, so a load-more after
     * an empty page asks for the same next page again.
     */
    int currentPage = 1;

    /**
     * Rows the user has ticked, matched against list rows by bcId through findCartItem. Entries
     * are the adapter's own bean objects, so the row quantity buttons, which write item.number,
     * change what the footer totals read.
     */
    List<CartDataBean> selectedItems = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mycart);
    }

    @Override
    protected void initData() {
        tv_total_price.setText(AppUtils.formatPriceRed("合计", "0"));
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText("收货地址");
        tv_title.setText("我的购物车");
        adapter = new CartAdapter(this, null, R.layout.cart_item);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a position outside the current item list.
                if (adapter.getItems() != null && adapter.getItems().size() > position) {
                    // Toggles selection: a row already present by bcId is removed, otherwise it is
                    // added.
                    CartDataBean item = findCartItem(adapter.getItems().get(position));
                    if (item != null) {
                        selectedItems.remove(adapter.getItems().get(position));
                    } else {
                        selectedItems.add(adapter.getItems().get(position));
                    }
                    // Redrawing the list updates the tick icon on each row, and the footer is then
                    // recomputed from the new selection.
                    adapter.notifyDataSetChanged();
                    updateSummary();
                }
            }
        });
        lv_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only the first swipe-menu entry (index 0) is handled, as a delete after
                // confirmation.
                if (index == 0) {
                    List<CartDataBean> items = adapter.getItems();
                    if (items != null && items.size() > position) {
                        CartDataBean item = items.get(position);
                        if (item != null) {
                            DialogHelper.showNormalDialog(MyCartActivity.this, "删除", "是否确认从购物车中移除该商品", "确定", "取消", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The loading dialog stays up until deleteCart's callback
                                    // dismisses it on success or failure.
                                    DialogHelper.showLoading(MyCartActivity.this, "", true);
                                    deleteCart(item.bcId);
                                }
                            }, null);
                        }
                    }
                }
                return false;
            }
        });
        // Swipe menu layout comes from the creator shared on RabbitCarAppaction.
        lv_list.setMenuCreator(RabbitCarAppaction.swipeMenuCreator);

        // The layout reports pull-to-refresh and load-more through the two interfaces on this
        // class, so both listeners must be registered before autoRefresh() starts the first refresh.
        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        tv_total_price.setText(AppUtils.formatPriceRed("合计：", "0"));
        // Triggers onRefresh, which clears the selection and loads page 1.
        srf_refresh.autoRefresh();
    }

    /**
     * Looks up the selected entry with the same bcId. Returns null when the item is not selected.
     * A null cartItem throws.
     */
    private CartDataBean findCartItem(CartDataBean cartItem) {
        // Linear scan over the selection; convert calls this once per row it draws.
        for (CartDataBean item : selectedItems) {
            if (TextUtils.equals(item.bcId, cartItem.bcId)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    @OnClick({R.id.iv_back, R.id.tv_once_buy, R.id.tv_menu})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_menu: {
                intent = new Intent(this, AddressActivity.class);
                startActivityWithAnim(intent);
                break;
            }
            case R.id.tv_once_buy: {
                // An empty selection only shows a toast and opens nothing.
                if (selectedItems != null && selectedItems.size() != 0) {
                    // Six comma-joined strings, one entry per selected item in selection order.
                    // Each string starts with the first non-empty value and appends later ones
                    // after a comma. Example: bcIds "a","b" with numbers "2","1" give ids "a,b"
                    // and nums "2,1".
                    String ids = "";
                    String nums = "";
                    String moneys = "";
                    String titles = "";
                    String logos = "";
                    String fees = "";
                    for (CartDataBean item : selectedItems) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = item.bcId;
                        } else {
                            ids += "," + item.bcId;
                        }
                        if (TextUtils.isEmpty(nums)) {
                            nums = item.number;
                        } else {
                            nums += "," + item.number;
                        }
                        // Per-item amount, kept at "0.00" if any field fails to parse. Example:
                        // presentPrice 10, cprice 8, number 3 gives 10 + 8 × 2 = 26, then passed
                        // through formatDecimal.
                        String money = "0.00";
                        try {
                            money = AppUtils.formatDecimal(Float.parseFloat(item.presentPrice) + Float.parseFloat(item.cprice) * (Float.parseFloat(item.number) - 1));
                        } catch (Exception e) {
                        }
                        if (TextUtils.isEmpty(moneys)) {
                            moneys = "" + money;
                        } else {
                            moneys += "," + money;
                        }
                        if (TextUtils.isEmpty(titles)) {
                            titles = item.goodsName;
                        } else {
                            titles += "," + item.goodsName;
                        }
                        if (TextUtils.isEmpty(logos)) {
                            logos = item.logoUrl;
                        } else {
                            logos += "," + item.logoUrl;
                        }
                        if (TextUtils.isEmpty(fees)) {
                            fees = item.courierFees;
                        } else {
                            fees += "," + item.courierFees;
                        }
                    }

                    intent = new Intent(this, GoodSureOrderActivity.class);
                    intent.putExtra("goodsIds", ids);
                    intent.putExtra("goodsName", titles);
                    intent.putExtra("numbers", nums);
                    intent.putExtra("moneys", moneys);
                    intent.putExtra("goodsLogos", logos);
                    intent.putExtra("courierFees", fees);
                    // Marks the order screen as opened from the cart, alongside the joined lists.
                    intent.putExtra("cart", true);
                    startActivityWithAnim(intent);
                } else {
                    AppUtils.showToast("请选择需要购买的商品");
                }
                break;
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Asks for the page after the last one that returned data.
        loadCart(currentPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing first means loadCart's updateSummary shows zero once the fresh rows arrive.
        selectedItems.clear();
        loadCart(1);
    }

    /**
     * Binds one cart row: a quantity stepper, a line total and a selected/unselected icon beside
     * the store name.
     */
    private class CartAdapter extends BaseListAdapter<CartDataBean> {


        public CartAdapter(Context context, List<CartDataBean> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, CartDataBean item) {
            TextView storeName = holder.findView(R.id.ctv_store_name);
            ImageView pic = holder.findView(R.id.iv_good_pic);
            TextView name = holder.findView(R.id.tv_good_name);
            ImageView reduce = holder.findView(R.id.iv_less);
            TextView desc = holder.findView(R.id.tv_good_desc);
            TextView num = holder.findView(R.id.tv_num);
            ImageView add = holder.findView(R.id.iv_more);
            // Listeners are rebuilt on each bind so they capture this row's item and num view. The
            // stepper reads the current count from the TextView, not from item.number.
            reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = Integer.parseInt(num.getText().toString());
                    // Quantity never drops below 1; at 1 a toast is shown instead.
                    if (i > 1) {
                        i--;
                        num.setText("" + i);
                        // Writing back to the bean lets getTotalPrice and getTotalCount see the
                        // new quantity when the row is selected.
                        item.number = "" + i;
                        updateSummary();
                    } else {
                        AppUtils.showToast("请至少选择一件商品");
                    }
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) return;
                    int i = Integer.parseInt(num.getText().toString());
                    i++;
                    num.setText("" + i);
                    item.number = "" + i;
                    updateSummary();
                }
            });
            if (item != null) {
                name.setText(item.goodsName);
                // Line total stays 0 if any field fails to parse. Example: presentPrice "12.5",
                // cprice "10", number "1" gives 12.5 + 10 × 0 = 12.5.
                float totalPrice = 0f;
                try {
                    float first = Float.parseFloat(item.presentPrice);
                    float nextPrice = Float.parseFloat(item.cprice);
                    int nextNums = Integer.parseInt(item.number) - 1;
                    totalPrice = first + nextPrice * nextNums;
                } catch (Exception e) {
                }
                desc.setText(AppUtils.formatPriceGray("共" + item.number + "件商品 合计:", AppUtils.formatDecimal(totalPrice)));
                num.setText(item.number);
                if (!TextUtils.isEmpty(item.logoUrl)) {
                    ImageHelper.loadCropped(R.mipmap.good_default_pic, item.logoUrl, pic);
                }
                // setCompoundDrawables draws using the drawable's own bounds, so setBounds is
                // needed first or the icon would have zero size.
                if (findCartItem(item) != null) {
                    Drawable left = getResources().getDrawable(R.mipmap.storechoose_pic);
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    storeName.setCompoundDrawables(left, null, null, null);
                } else {
                    Drawable left = getResources().getDrawable(R.mipmap.un_storechoose_pic);
                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    storeName.setCompoundDrawables(left, null, null, null);
                }
            }
        }
    }

    /**
     * Totals come only from selectedItems; unselected rows never count.
     */
    private void updateSummary() {
        float price = getTotalPrice();
        int nums = getTotalCount();
        tv_choose_num.setText("共" + nums + "件商品");
        tv_total_price.setText(AppUtils.formatPriceRed("合计", AppUtils.formatDecimal(price)));
    }

    /**
     * An item whose fields fail to parse adds nothing, because the exception skips the addition.
     */
    private float getTotalPrice() {
        float price = 0;
        if (selectedItems != null && selectedItems.size() > 0) {
            for (CartDataBean item : selectedItems) {
                if (item != null) {
                    try {
                        // first piece at the present price, every further piece at cprice
                        float first = Float.parseFloat(item.presentPrice);
                        float nextPrice = Float.parseFloat(item.cprice);
                        int nextNums = Integer.parseInt(item.number) - 1;
                        price += first + nextPrice * nextNums;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return price;
    }

    /**
     * Sums quantities of selected items; for example, numbers "2" and "3" give 5.
     */
    private int getTotalCount() {
        int nums = 0;
        if (selectedItems != null && selectedItems.size() > 0) {
            for (CartDataBean item : selectedItems) {
                if (item != null) {
                    nums += Integer.parseInt(item.number);
                }
            }
        }
        return nums;
    }

    /**
     * Page 1 replaces the list and later pages append to it. Both the refresh and load-more
     * indicators are stopped on every outcome, since either gesture can lead here.
     */
    public void loadCart(final int page) {
        RequestApi.loadCart(this, page, new ResultCallback<CartResBean>() {
            @Override
            public void onResult(CartResBean bean) {
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
                if (bean.data != null && bean.data.size() > 0) {
                    currentPage = page;
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        adapter.setItems(bean.data);
                    } else {
                        adapter.addItems(bean.data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page swaps the list for the empty view; an empty later page
                    // only toasts and leaves currentPage as it was.
                    if (page == 1) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    } else {
                        AppUtils.showToast("暂无更多数据");
                    }
                }
                // Runs after every successful load. After a refresh the selection is empty, so the
                // footer reads zero.
                updateSummary();
            }

            @Override
            public void onError(String message, CartResBean bean) {
                // On failure the footer is left as it was; page 1 still switches to the empty
                // view.
                if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                } else {
                    AppUtils.showToast("暂无更多数据");
                }
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }
        });
    }

    /**
     * Success dismisses the loading dialog, auto-refreshes the list (which also clears the
     * selection) and posts an event named "IDCARDCHANGE". Failure toasts the server message and
     * leaves the list as it is.
     */
    public void deleteCart(String bcId) {
        RequestApi.deleteCartItem(this, bcId, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean bean) {
                DialogHelper.dismissLoading();
                srf_refresh.autoRefresh();
                AppUtils.postEvent("IDCARDCHANGE", null);
            }

            @Override
            public void onError(String message, BaseResBean bean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(message);
            }
        });
    }
}
