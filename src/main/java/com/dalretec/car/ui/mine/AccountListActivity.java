/*
 * Shows a paged list of bills in a ListView inside a SmartRefreshLayout. initData registers the
 * activity as both refresh and load-more listener, installs an empty BillAdapter and calls
 * autoRefresh, so the first page arrives through onRefresh. Both gestures go through loadBills,
 * which fetches one page through RequestApi. Its callback either replaces the adapter items (page
 * 1) or appends them (later pages) and records the page, or shows the empty view or a toast. Every
 * callback ends by finishing both the refresh and the load-more state, whichever gesture started
 * the request.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.BillDataBean;
import com.dalretec.car.bean.res.BillResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Paged bill list: a pull-down refreshes page 1 and a load-more through onLoadmore asks for pageNumber +
 * 1.
 */
public class AccountListActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_menu)
    TextView tv_menu;

    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;

    @BindView(R.id.lv_list)
    ListView lv_list;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Created in initData with a null list; it gets its items from the first page that returns
     * data.
     */
    BillAdapter billAdapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_acount_list);
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    @Override
    protected void initData() {
        tv_title.setText("账单记录");

        srf_refresh.setOnLoadmoreListener(this);
        srf_refresh.setOnRefreshListener(this);

        billAdapter = new BillAdapter(this, null, R.layout.account_item);
        lv_list.setAdapter(billAdapter);

        // Starts the first load through onRefresh, so the list is filled by loadBills(1) and not
        // directly here.
        srf_refresh.autoRefresh();
    }

    @OnClick
    public void onClick(View view) {
        ClickThrottle.throttleClick(view);

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadBills(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageNumber is the last page that returned data: after pages 1 and 2 it is 2, so this
        // asks for 3, and if page 3 comes back empty pageNumber stays 2 and the next load-more
        // asks for 3 again.
        loadBills(pageNumber + 1);
    }

    /**
     * Advanced only in the success branch of loadBills, never on an empty or failed page.
     */
    int pageNumber = 1;

    /**
     * 账单 列表
     *
     * @param page 页码
     */
    private void loadBills(final int page) {
        RequestApi.loadBills(this, page, new ResultCallback<BillResBean>() {
            @Override
            public void onResult(BillResBean result) {
                // A null or empty data list counts as no data; the result object itself is assumed
                // non-null.
                if (result.data == null || result.data.size() <= 0) {
                    // An empty first page swaps the list for the empty view, while an empty later
                    // page keeps the list already shown and only shows a toast.
                    if (page == 1) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        lv_list.setVisibility(View.VISIBLE);

                        AppUtils.showToast("暂无更多数据");
                    }
                } else {
                    pageNumber = page;

                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);

                    // A refresh replaces everything: after three loaded pages, pulling down resets
                    // both the items and pageNumber to page 1.
                    if (page == 1) {
                        billAdapter.setItems(result.data);
                    } else {
                        billAdapter.addItems(result.data);
                    }
                    billAdapter.notifyDataSetChanged();
                }

                // Both states are finished because the callback does not know which gesture
                // started the request.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }

            @Override
            public void onError(String errorCode, BillResBean result) {
                //请求出错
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
     * 账户 适配器
     */
    private class BillAdapter extends BaseListAdapter<BillDataBean> {

        public BillAdapter(Context context, List<BillDataBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, BillDataBean billDataBean) {
            TextView item0 = holder.findView(R.id.tv_item0);
            TextView item1 = holder.findView(R.id.tv_item1);
            TextView item2 = holder.findView(R.id.tv_item2);

            item0.setText(billDataBean.beName);
            item1.setText(billDataBean.createTime);

            // A beType of exactly "1" gets a "-" prefix, and any other value, null included since
            // TextUtils.equals accepts null, gets "+".
            item2.setText(AppUtils.formatPriceRed(TextUtils.equals(billDataBean.beType, "1") ? "-" : "+", billDataBean.money));
        }
    }
}
