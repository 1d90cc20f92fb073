/*
 * Shows a paged list of records from RequestApi.loadGeneralizeRecords, each row with a picture,
 * name, phone and date. A header menu entry opens GeneralizeEarningsActivity. initData makes the
 * menu visible, attaches an empty adapter, registers the activity as refresh and load-more
 * listener and starts an automatic refresh. onRefresh loads page 1 and onLoadmore loads pageNo + 1
 * through loadRecords. Its callback replaces or appends adapter items, toggles the list against
 * the empty view and stops both spinners. pageNo moves forward only on a non-empty page.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.GeneralizeDataBean;
import com.dalretec.car.bean.res.GeneralizeResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GeneralizeRecordActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Created once in initData; loadRecords replaces or extends its items.
     */
    GeneralizeAdapter adapter;
    /**
     * Last page that returned rows; an empty or failed later page leaves it unchanged, so the next
     * load-more retries the same page number.
     */
    int pageNo = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_generalize_record);
    }

    @Override
    protected void initData() {
        tv_title.setText("我的推广");
        // The menu is made visible here because onClick relies on it to reach the earnings screen.
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText("我的收益");

        adapter = new GeneralizeAdapter(this, null, R.layout.generalize_list_item);
        lv_list.setAdapter(adapter);

        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        // Starts the first refresh, which loads page 1 through onRefresh.
        srf_refresh.autoRefresh();
    }

    @OnClick({R.id.iv_back, R.id.tv_menu})
    public void onClick(View view) {
        int id = view.getId();
        // onClick is shared by the back and menu views and dispatches on the view id.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_menu) {
            // This activity is not finished, so going back from the earnings screen returns here.
            startActivityWithAnim(new Intent(this, GeneralizeEarningsActivity.class));
        }
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    // load the next page
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // One page past the last successful one, e.g. pageNo 4 requests page 5.
        loadRecords(pageNo + 1);
    }

    // reload from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadRecords(1);
    }

    /**
     * page is captured as final so the callback, which runs later, can store it and tell page 1
     * from later pages.
     */
    private void loadRecords(final int page) {
        RequestApi.loadGeneralizeRecords(this, page, new ResultCallback<GeneralizeResBean>() {
            @Override
            public void onResult(GeneralizeResBean resBean) {
                if (resBean.data != null && resBean.data.size() > 0) {
                    // Only a non-empty response advances pageNo.
                    pageNo = page;
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                    // Page 1 discards earlier rows, so a pull-down shows fresh data; later pages
                    // are appended in arrival order.
                    if (page == 1) {
                        adapter.setItems(resBean.data);
                    } else {
                        adapter.addItems(resBean.data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page 1 shows the empty view; an empty later page keeps the list and
                    // only shows a toast.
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

                // Both are stopped in every outcome because the callback does not track whether a
                // refresh or a load-more started it.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }

            @Override
            public void onError(String msg, GeneralizeResBean resBean) {
                // A failed request never changes the adapter; only the visibility and the toast
                // differ by page.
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
     * Fills one generalize_list_item row from each GeneralizeDataBean.
     */
    private class GeneralizeAdapter extends BaseListAdapter<GeneralizeDataBean> {

        public GeneralizeAdapter(Context context, List<GeneralizeDataBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, GeneralizeDataBean data) {
            final ImageView iv_generalize_pic = holder.findView(R.id.iv_generalize_pic);
            final TextView tv_generalize_name = holder.findView(R.id.tv_generalize_name);
            final TextView tv_generalize_phone = holder.findView(R.id.tv_generalize_phone);
            final TextView tv_generalize_date = holder.findView(R.id.tv_generalize_date);

            if (data != null) {
                // The picture comes from headUrl through ImageHelper, with R.mipmap.default_code
                // passed as the resource argument.
                ImageHelper.loadNoAnimate(R.mipmap.default_code, data.headUrl, iv_generalize_pic);
                tv_generalize_name.setText(data.nikeName);
                tv_generalize_phone.setText(data.phone);
                tv_generalize_date.setText(data.createTime);
            }
        }
    }
}
