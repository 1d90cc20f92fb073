/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more.
 * Pull-to-refresh always asks for page 1 and replaces the list; load-more asks for the page after
 * pageIndex and appends. pageIndex moves forward only when a page returns rows, so an empty or
 * failed page is asked for again on the next load-more. The list and the empty view are toggled so
 * exactly one of them is visible.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.EarningsDataBean;
import com.dalretec.car.bean.res.EarningsResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 提现记录列表
 */
public class WithDrawRecordActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Starts with no items; the first page fills it through setItems.
     */
    RecordAdapter adapter;
    /**
     * Last page that returned rows; starts at 1 and is reset to 1 by a successful refresh.
     */
    int pageIndex = 1;

    /**
     * Events are ignored on this screen.
     */
    @Override
    protected void handleEvent(EventBean event) {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdraw_record);
    }

    @Override
    protected void initData() {
        tv_title.setText("提现记录");
        adapter = new RecordAdapter(this, null, R.layout.withdraw_record_list_item);
        lv_list.setAdapter(adapter);
        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        // autoRefresh starts the refresh gesture, which calls onRefresh and so loads page 1.
        srf_refresh.autoRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With pageIndex 3 this requests page 4; if page 4 is empty, pageIndex stays 3 and the
        // next load-more asks for page 4 again.
        loadRecords(pageIndex + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadRecords(1);
    }

    /**
     * 获取历史收益记录
     */
    private void loadRecords(final int page) {
        RequestApi.loadEarnings(WithDrawRecordActivity.this, page, new ResultCallback<EarningsResBean>() {
            @Override
            public void onResult(EarningsResBean res) {
                // Page 1 replaces the items and later pages append.
                if (res.data != null && res.data.size() > 0) {
                    pageIndex = page;
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        adapter.setItems(res.data);
                    } else {
                        adapter.addItems(res.data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty view, while an empty later page keeps
                    // the list and shows a "no more data" toast.
                    if (page == 1) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        lv_list.setVisibility(View.VISIBLE);
                        AppUtils.showToast("暂无更多数据");
                    }
                }
                // Both finish calls run whichever gesture started the request, so the refresh and
                // load-more indicators always stop.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }

            @Override
            public void onError(String key, EarningsResBean res) {
                // A failed first page shows the empty view even if older items are loaded; a
                // failed later page shows the same toast as an empty one.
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

    private class RecordAdapter extends BaseListAdapter<EarningsDataBean> {

        public RecordAdapter(Context context, List<EarningsDataBean> items, int itemResource) {
            super(context, items, itemResource);
        }

        @Override
        public void convert(ViewHolder holder, int position, EarningsDataBean itemData) {
            TextView tv_withdraw_name = holder.findView(R.id.tv_withdraw_name);
            TextView tv_withdraw_money = holder.findView(R.id.tv_withdraw_money);
            TextView tv_withdraw_date = holder.findView(R.id.tv_withdraw_date);
            if (itemData != null) {
                tv_withdraw_name.setText(itemData.beName);
                // The amount is shown with a "+" prefix and otherwise printed as received.
                tv_withdraw_money.setText("+" + itemData.money);
                tv_withdraw_date.setText(itemData.createTime);
            }
        }
    }
}
