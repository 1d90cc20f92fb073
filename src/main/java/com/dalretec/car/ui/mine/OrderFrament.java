/*
 * Shows a pageable list of orders filtered by one state code and lets the user act on each order
 * from its row. Loading starts with a refresh of srf_refresh, whose listener calls loadOrders with
 * page 1, while load-more asks for pageIndex+1; loadOrders fills OrderAdapter and advances
 * pageIndex only when a page comes back with rows. OrderAdapter draws store and mall orders from
 * one item layout, and setButtonStates labels the two row buttons by state. The click handlers
 * pass those labels to handleOrderAction, which opens other screens or calls cancelOrder and
 * confirmReceipt, and those calls, like an ORDERCHANGE event, reload the list by starting a new
 * refresh.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.OrdersDataBean;
import com.dalretec.car.bean.res.OrdersResBean;
import com.dalretec.car.bean.res.PraiseResBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseFragment;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.pub.GoodSureOrderActivity;
import com.dalretec.car.ui.pub.RepairSureOrderTwoActivity;
import com.dalretec.car.ui.pub.StoreSureOrderActivity;
import com.dalretec.car.ui.view.MlistView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Order list for one order state. It is both the load-more and the refresh listener of
 * srf_refresh, so onLoadmore() pages forward and onRefresh() reloads from page 1.
 */
public class OrderFrament extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.lv_order)
    ListView       lv_order;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    OrderAdapter   adapter;
    /**
     * State code sent with every order request; initView replaces the default "7" with the "state"
     * argument whenever the fragment has arguments.
     */
    String orderState = "7";
    /**
     * Last page that returned rows. It stays put when a page comes back empty or fails, so the
     * next load-more asks for the same page again: after pages 1 to 3 loaded and page 4 came back
     * empty, pageIndex is still 3 and the next load-more requests 4 again.
     */
    int pageIndex = 1;

    @Override
    protected void handleEvent(EventBean event) {
        // An ORDERCHANGE event reloads from page 1 through the same refresh path as a user pull.
        if (TextUtils.equals(event.getFlag(), "ORDERCHANGE")) {
            srf_refresh.autoRefresh();
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        rootView = (ViewGroup) inflater.inflate(R.layout.frament_order, container, false);
    }

    @Override
    protected void initView() {
        // This class implements both listener interfaces and registers itself for each.
        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            orderState = bundle.getString("state");
        }
        // The adapter starts with a null list; loadOrders supplies the items once the first page
        // arrives.
        adapter = new OrderAdapter(getActivity(), null, R.layout.mine_order_item);
        lv_order.setAdapter(adapter);
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bounds check: a position at or past the current list size is ignored rather than
                // read.
                if (adapter.getItems() != null && adapter.getItems().size() > position) {
                    OrdersDataBean bean = adapter.getItems().get(position);
                    // A row tap reuses the details label, so handleOrderAction opens
                    // OrderDescActivity with the whole bean.
                    handleOrderAction("查看详情", bean);
                }
            }
        });

        // The first load is triggered by starting a refresh, so the spinner and onRefresh() run the same
        // way as a user pull.
        srf_refresh.autoRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the page after the last one that returned rows; pageIndex itself only moves
        // inside loadOrders when that page has data.
        loadOrders(pageIndex+1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Always restarts at page 1, which makes loadOrders replace the adapter's items instead of
        // appending.
        loadOrders(1);
    }


    /**
     * Renders each order in one item layout that holds both a store block and a mall block,
     * showing one and hiding the other by view type.
     */
    private class OrderAdapter extends BaseListAdapter<OrdersDataBean> {

        @Override
        public int getItemViewType(int position) {
            // Type 1 is returned only when bean.type is "2"; "1", any other value and null all
            // give type 0, so for example type "3" is drawn as a store order.
            int type = 0;
            List<OrdersDataBean> list = getItems();
            if (list != null && list.size() > position) {
                OrdersDataBean bean = list.get(position);
                if (!TextUtils.equals(bean.type, "1")) {
                    if(TextUtils.equals(bean.type, "2")) { //商城
                        type = 1;
                    }
                }
            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType can return, 0 and 1, so the ListView keeps a
            // separate pool of recycled rows for each.
            return 2;
        }

        public OrderAdapter(Context context, List<OrdersDataBean> list, int resLayout) {
            super(context, list, resLayout);
        }

        @Override
        public void convert(ViewHolder holder, final int position, final OrdersDataBean bean) {
            int viewType  = getItemViewType(position);

            TextView tv_store_name = holder.findView(R.id.tv_store_name);
            TextView tv_order_status = holder.findView(R.id.tv_order_status);
            TextView tv_date = holder.findView(R.id.tv_date);
            final TextView tv_btn_gray = holder.findView(R.id.tv_btn_gray);
            final TextView tv_btn_green = holder.findView(R.id.tv_btn_green);

            LinearLayout llt_store_order = holder.findView(R.id.llt_store_order);
            MlistView    mlv_list = holder.findView(R.id.mlv_list);
            TextView tv_money_str = holder.findView(R.id.tv_money_str);

            LinearLayout llt_good_order = holder.findView(R.id.llt_good_order);
            ImageView iv_pic = holder.findView(R.id.iv_pic);
            TextView tv_goods_name = holder.findView(R.id.tv_goods_name);
            TextView tv_money = holder.findView(R.id.tv_money);

            switch (viewType) {
                case 0: //门店订单
                    llt_store_order.setVisibility(View.VISIBLE);
                    llt_good_order.setVisibility(View.GONE);

                    // For store orders, state orderStates[2] is rewritten on the bean itself to
                    // orderStates[4], so the status text, the buttons and any later use of this
                    // bean all see the [4] case. The [2] branches further down therefore only
                    // apply to mall orders.
                    if (TextUtils.equals(bean.state, AppConstants.orderStates[2])) {
                        bean.state = AppConstants.orderStates[4];
                    }
                    break;
                case 1: //商城
                    llt_store_order.setVisibility(View.GONE);
                    llt_good_order.setVisibility(View.VISIBLE);
                    break;
            }


            // Fields for both blocks are written whatever the type, including the hidden one, so
            // each bind overwrites whatever a recycled row showed before.
            tv_store_name.setText(bean.storeName);
            if (TextUtils.equals(bean.state, AppConstants.orderStates[1])) {
                tv_order_status.setText("待付款");
            } else if (TextUtils.equals(bean.state, AppConstants.orderStates[2])) {
                tv_order_status.setText("待发货");
            } else if (TextUtils.equals(bean.state, AppConstants.orderStates[3])) {
                tv_order_status.setText("待收货");
            } else if (TextUtils.equals(bean.state, AppConstants.orderStates[4])) {
                tv_order_status.setText("待确认");
            } else if (TextUtils.equals(bean.state, AppConstants.orderStates[5])) {
                tv_order_status.setText("待评价");
            } else if (TextUtils.equals(bean.state, AppConstants.orderStates[6])) {
                tv_order_status.setText("已完成");
            }

            // The last non-empty time wins: completionTime over payTime over placeOrderTime. If
            // all three are empty the TextView keeps its previous text.
            if (!TextUtils.isEmpty(bean.placeOrderTime)) {
                tv_date.setText(bean.placeOrderTime);
            }
            if (!TextUtils.isEmpty(bean.payTime)) {
                tv_date.setText(bean.payTime);
            }
            if(!TextUtils.isEmpty(bean.completionTime)) {
                tv_date.setText(bean.completionTime);
            }
            ImageHelper.loadCropped(R.mipmap.good_default_pic, bean.goodsLogo, iv_pic);
            tv_goods_name.setText(bean.goodsName);
            tv_money.setText(AppUtils.formatPriceGray("共一件商品 合计：", bean.price));

            // serviceName is split on commas to count and list the services: "A,B,C" gives three
            // entries and the label 共3件产品, a value without a comma gives one entry. The list from
            // Arrays.asList has a fixed size, which suits this read-only use.
            List<String> mServices = new ArrayList<String>();
            if (bean.serviceName.contains(",")) {
                mServices =  Arrays.asList(bean.serviceName.split(","));
            } else {
                mServices.add(bean.serviceName);
            }
            tv_money_str.setText(AppUtils.formatPriceGray("共" + mServices.size() + "件产品 合计：", bean.price));

            // A new ServiceAdapter is built on every bind, so the nested list always matches this
            // row's bean.
            ServiceAdapter serviceAdapter = new ServiceAdapter(getActivity(), mServices, R.layout.service_order_item);
            mlv_list.setAdapter(serviceAdapter);
            // position is the outer row index captured as final; the bean is looked up again in
            // the adapter's items when the tap happens.
            mlv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int servicePosition, long id) {
                    // Any service row opens the details of the whole order
                    OrdersDataBean bean = adapter.getItems().get(position);
                    handleOrderAction("查看详情", bean);
                }
            });

            // setButtonStates only ever labels the gray button 导航 or 取消订单, so any text other than
            // 导航 means cancel; reading the label at click time keeps a recycled row in step with
            // its latest state.
            tv_btn_gray.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For orders awaiting confirmation the gray button is the navigation button
                    if (TextUtils.equals(tv_btn_gray.getText().toString(), "导航")) {
                        handleOrderAction("导航", bean);
                        return;
                    }
                    // The loading dialog is dismissed in cancelOrder's callbacks, on success and
                    // on error alike.
                    DialogHelper.showLoading(getActivity(), "", true);
                    cancelOrder(bean.orderId);
                }
            });
            tv_btn_green.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The green button's label is the action key, so every label set in
                    // setButtonStates must match a branch in handleOrderAction; 去付款, 确认收货, 确认完成
                    // and 立即评价 all do.
                    String action = tv_btn_green.getText().toString();
                    handleOrderAction(action, bean);
                }
            });
            // Runs after the state rewrite above, so a store order in state [2] gets the [4]
            // buttons.
            setButtonStates(bean.state, tv_btn_gray, tv_btn_green);
        }
    }

    private class ServiceAdapter extends BaseListAdapter<String> {
        public ServiceAdapter(Context context, List<String> list, int resLayout) {
            super(context, list, resLayout);
        }

        @Override
        public void convert(ViewHolder holder, int position, String bean ) {
           TextView tv_goods_name = holder.findView(R.id.tv_goods_name);
           tv_goods_name.setText(bean);
        }
    }

    /**
     * Maps a state code to the two row buttons. Both are first made visible because row views are
     * reused, then each branch hides or relabels them; a state outside orderStates[1] to [6] hides
     * both.
     */
    private void setButtonStates(String orderState, final TextView tv_btn_gray, final TextView tv_btn_green) {
        tv_btn_gray.setVisibility(View.VISIBLE);
        tv_btn_green.setVisibility(View.VISIBLE);

        if (TextUtils.equals(orderState, AppConstants.orderStates[1])) { //待付款
            tv_btn_gray.setVisibility(View.VISIBLE);
            tv_btn_gray.setText("取消订单");
            tv_btn_green.setText("去付款");
        } else if (TextUtils.equals(orderState, AppConstants.orderStates[2])) { //待发货
            // Only mall orders can reach this branch, since store orders in this state were
            // rewritten to [4] during convert.
            tv_btn_green.setVisibility(View.GONE);
            tv_btn_gray.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderState, AppConstants.orderStates[3])) { //待收货
            tv_btn_gray.setVisibility(View.GONE);
            tv_btn_green.setText("确认收货");
        } else if (TextUtils.equals(orderState, AppConstants.orderStates[4])) { //待确认
            // Awaiting confirmation: gray turns into navigation and green confirms completion,
            // which handleOrderAction sends to the same request as confirming receipt.
            tv_btn_gray.setText("导航");
            tv_btn_green.setText("确认完成");
        } else if (TextUtils.equals(orderState, AppConstants.orderStates[5])) { //待评价
            tv_btn_gray.setVisibility(View.GONE);
            tv_btn_green.setText("立即评价");
        } else if (TextUtils.equals(orderState, AppConstants.orderStates[6])) { //已完成
            tv_btn_gray.setVisibility(View.GONE);
            tv_btn_green.setVisibility(View.GONE);
        } else {
            tv_btn_gray.setVisibility(View.GONE);
            tv_btn_green.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the button label; a label matching no branch does nothing.
     */
    private void handleOrderAction(String action, OrdersDataBean ordersDataBean) {
        if (TextUtils.equals(action, "查看详情")) {
            Intent intent = new Intent(getActivity(), OrderDescActivity.class);
            intent.putExtra("order_desc", ordersDataBean);
            ((BaseActivity)getActivity()).startActivityWithAnim(intent);
        } else if (TextUtils.equals(action, "去付款")) {
            // isBj "1" is checked before type, so such an order always goes to the repair
            // confirmation screen with only its id, whatever its type.
            if (TextUtils.equals(ordersDataBean.isBj, "1")) {
                Intent intent = new Intent(getActivity(), RepairSureOrderTwoActivity.class);
                intent.putExtra("orderId", ordersDataBean.orderId);
                ((BaseActivity)getActivity()).startActivityWithAnim(intent);
            } else if (TextUtils.equals(ordersDataBean.type, "1")) {
                Intent intent = new Intent(getActivity(), StoreSureOrderActivity.class);
                intent.putExtra("goodsIds", ordersDataBean.serviceIds);
                intent.putExtra("yyTime", ordersDataBean.yyTime);
                intent.putExtra("goodsName", ordersDataBean.serviceName);
                intent.putExtra("price", ordersDataBean.servicePrice);
                intent.putExtra("number", ordersDataBean.number);
                intent.putExtra("streName", ordersDataBean.storeName);
                intent.putExtra("storeAddress", ordersDataBean.addr);
                intent.putExtra("storeId", ordersDataBean.storeId);
                intent.putExtra("orderId", ordersDataBean.orderId);

                // A store order keeps its services as parallel comma lists in serviceIds,
                // serviceName and servicePrice; each is split here and zipped by index into
                // GoodsDataBean items below.
                String[] serviceIds = null;
                if (!TextUtils.isEmpty(ordersDataBean.serviceIds)) {
                    serviceIds = ordersDataBean.serviceIds.split(",");
                }
                String[] services = null;
                if (!TextUtils.isEmpty(ordersDataBean.serviceName)) {
                    services = ordersDataBean.serviceName.split(",");
                }
                String servicePrices[] = null;
                if (!TextUtils.isEmpty(ordersDataBean.servicePrice)) {
                    servicePrices = ordersDataBean.servicePrice.split(",");
                }

                ArrayList<GoodsDataBean> mChooseGoodsDataBean = null;
                if (services != null && services.length > 0) {
                    mChooseGoodsDataBean = new ArrayList<>();
                    // The item count follows the service names, and a shorter id or price list
                    // leaves later fields unset: ids "a,b", names "X,Y" and prices "10" give two
                    // items, the second with no price.
                    for (int i = 0; i < services.length; i++) {
                        GoodsDataBean mGoodsDataBean = new GoodsDataBean();
                        if (serviceIds != null && serviceIds.length > i) {
                            mGoodsDataBean.goodsId = serviceIds[i];
                        }
                        if (services != null && services.length > i) {
                            mGoodsDataBean.goodsName = services[i];
                        }
                        if (servicePrices != null && servicePrices.length > i) {
                            mGoodsDataBean.presentPrice = servicePrices[i];
                        }
                        mChooseGoodsDataBean.add(mGoodsDataBean);
                    }
                }

                // The list stays null when serviceName is empty, so the extra is then null.
                intent.putExtra("mChooseGoodsDataBean", mChooseGoodsDataBean);
                intent.putExtra("orderPrice", ordersDataBean.price);
                ((BaseActivity)getActivity()).startActivityWithAnim(intent);
            } else if (TextUtils.equals(ordersDataBean.type, "2")) {
                Intent intent = new Intent(getActivity(), GoodSureOrderActivity.class);
                intent.putExtra("goodsName", ordersDataBean.goodsName);
                intent.putExtra("goodsIds", ordersDataBean.goodsId);
                intent.putExtra("numbers", ordersDataBean.number);
                intent.putExtra("moneys", ordersDataBean.price);
                intent.putExtra("goodsLogos", ordersDataBean.goodsLogo);
                // The courier fee is always passed as "0" when paying for a mall order from this
                // list.
                intent.putExtra("courierFees", "0");
                intent.putExtra("OrdersDataBean", ordersDataBean);
                ((BaseActivity)getActivity()).startActivityWithAnim(intent);
            }
        } else  if (TextUtils.equals(action, "确认收货") || TextUtils.equals(action, "确认完成")) { //确认
            // Both confirm labels lead to the same request; the loading dialog is closed in
            // confirmReceipt's callbacks.
            DialogHelper.showLoading(getActivity(), "", true);
            confirmReceipt(ordersDataBean.orderId);
        } else if (TextUtils.equals(action, "立即评价")) {
            Intent intent = new Intent(getActivity(), AppraiseActivity.class);
            intent.putExtra("orderId", ordersDataBean.orderId);
            intent.putExtra("cType", ordersDataBean.type);
            // Each extra falls back to the store value when the goods value is empty (name and id)
            // or the other way round (image), so store and mall orders both fill all three.
            intent.putExtra("NAME", TextUtils.isEmpty(ordersDataBean.storeName) ? ordersDataBean.goodsName : ordersDataBean.storeName);
            intent.putExtra("IMG",  TextUtils.isEmpty(ordersDataBean.goodsLogo) ? ordersDataBean.storeLog : ordersDataBean.goodsLogo);
            intent.putExtra("psId",  TextUtils.isEmpty(ordersDataBean.goodsId) ? ordersDataBean.storeId : ordersDataBean.goodsId);
            ((BaseActivity)getActivity()).startActivityWithAnim(intent);
        } else if (TextUtils.equals(action, "导航")) {
            DialogHelper.showMapChooser(getActivity(), ordersDataBean.lat, ordersDataBean.lng, ordersDataBean.addr);
        }

    }


    /**
     * Fetches one page for orderState. A non-empty result sets pageIndex to that page and either
     * replaces the items (page 1) or appends them (later pages); an empty or failed result leaves
     * the items and pageIndex as they were.
     */
    private void  loadOrders(final int page) {
        RequestApi.loadOrders(getActivity(), page, orderState, new ResultCallback<OrdersResBean>() {
            @Override
            public void onResult(OrdersResBean result) {
                if (result.data != null && result.data.size()>0) {
                    pageIndex = page;
                    tv_empty.setVisibility(View.GONE);
                    lv_order.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        adapter.setItems(result.data);
                    } else {
                        adapter.addItems(result.data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                   // On page 1, no rows shows the empty view; on later pages the list stays
                   // visible and only a toast reports that there is no more data.
                   if (page == 1) {
                       tv_empty.setVisibility(View.VISIBLE);
                       lv_order.setVisibility(View.GONE);
                   } else {
                       tv_empty.setVisibility(View.GONE);
                       lv_order.setVisibility(View.VISIBLE);
                       AppUtils.showToast("暂无更多数据");
                   }
                }
                // Both are called because this callback does not know whether a refresh or a
                // load-more started the request.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();

            }

            @Override
            public void onError(String key, OrdersResBean result) {
                // A failed request is shown the same way as an empty page for the same page
                // number.
                if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_order.setVisibility(View.GONE);
                } else {
                    AppUtils.showToast("暂无更多数据");
                }
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }
        });
    }

    private void cancelOrder(String orderId) {
        RequestApi.cancelOrder(getActivity(), orderId, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean result) {
                DialogHelper.dismissLoading();
                // Success reloads from page 1 so the cancelled order shows its new state.
                srf_refresh.autoRefresh();
            }

            @Override
            public void onError(String key, BaseResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(key);
            }
        });
    }

    private void confirmReceipt(String orderId) {
        RequestApi.confirmReceipt(getActivity(), orderId, new ResultCallback<PraiseResBean>() {
            @Override
            public void onResult(PraiseResBean result) {
                DialogHelper.dismissLoading();
                // A successful callback still counts as failure unless data.isSuccess is "1"; in
                // that case the toast 订单不存在 shows and the list is not reloaded.
                if (result == null || result.data == null || !TextUtils.equals(result.data.isSuccess, "1")) {
                    AppUtils.showToast("订单不存在");
                } else {
                    srf_refresh.autoRefresh();
                }
            }

            @Override
            public void onError(String key, PraiseResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(key);
            }
        });
    }
}
