/*
 * Shows a paged list of earnings entries with pull-to-refresh and load-more. initData attaches an
 * adapter with no items, registers the activity as both refresh and load-more listener, and starts
 * an automatic refresh. onRefresh asks loadEarnings for page 1 and onLoadmore asks for pageNo + 1.
 * The callback replaces items on page 1 or appends them on later pages, switches between the list
 * and the empty view, and ends both spinners. pageNo is the only paging state and moves forward
 * only when a page returns at least one item.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class GeneralizeEarningsActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Created once in initData; loadEarnings later replaces or extends its items.
     */
    EarningsAdapter adapter;
    /**
     * Last page that returned data. It starts at 1 and is set only by a non-empty result, so if
     * page 3 comes back empty or fails, pageNo stays 2 and the next load-more asks for page 3
     * again.
     */
    int pageNo = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_earnings_record);
    }

    @Override
    protected void initData() {
        tv_title.setText("推广收益");

        // No items are handed over here; the first page arrives through setItems.
        adapter = new EarningsAdapter(this, null, R.layout.earnings_list_item);
        lv_list.setAdapter(adapter);

        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        // Triggers the first refresh on open, which goes through onRefresh and loads page 1.
        srf_refresh.autoRefresh();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    // load the next page
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Asks for one page past the last successful one, e.g. pageNo 2 requests page 3.
        loadEarnings(pageNo + 1);
    }

    // reload from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadEarnings(1);
    }

    /**
     * page is final so the callback can compare it with 1 and store it into pageNo when the
     * response arrives; a refresh and a load-more in flight together each keep their own page.
     */
    private void loadEarnings(final int page) {
        RequestApi.loadEarnings(this, page, new ResultCallback<EarningsResBean>() {
            @Override
            public void onResult(EarningsResBean resBean) {
                if (resBean.data != null && resBean.data.size() > 0) {
                    // pageNo is committed only on this non-empty path.
                    pageNo = page;
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                    // Page 1 replaces the whole list, so a refresh drops every earlier page; any
                    // other page is appended.
                    if (page == 1) {
                        adapter.setItems(resBean.data);
                    } else {
                        adapter.addItems(resBean.data);
                    }
                    // Redraws the ListView after setItems or addItems has changed its data.
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page 1 shows only the empty view; an empty later page keeps the
                    // list visible and only shows a toast.
                    if (page == 1) {
                        // 第一页没数据
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        lv_list.setVisibility(View.VISIBLE);
                        AppUtils.showToast("暂无更多数据");
                    }
                }

                // Both spinners are stopped whichever gesture started the request, so neither
                // stays running after a response.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }

            @Override
            public void onError(String msg, EarningsResBean resBean) {
                // Failure leaves the adapter untouched; on page 1 the list is hidden behind the
                // empty view even if older items were loaded before.
                if (page == 1) {
                    // 第一页没数据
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
     * Fills one earnings_list_item row from each EarningsDataBean.
     */
    private class EarningsAdapter extends BaseListAdapter<EarningsDataBean> {

        public EarningsAdapter(Context context, List<EarningsDataBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, EarningsDataBean data) {
            final TextView tv_earnings_name = holder.findView(R.id.tv_earnings_name);
            final TextView tv_earnings_money = holder.findView(R.id.tv_earnings_money);
            final TextView tv_earnings_date = holder.findView(R.id.tv_earnings_date);

            // A null item skips the setText calls.
            if (data != null) {
                tv_earnings_name.setText(data.beName);
                // The amount gets a leading plus sign, so a money value of 12.5 shows as +12.5.
                tv_earnings_money.setText("+" + data.money);
                tv_earnings_date.setText(data.createTime);
            }
        }
    }
}
