/*
 * Shows a paged list of upkeep records in a pull-to-refresh list and opens a tapped record in the
 * web view screen. Both gestures go through loadUpkeepRecords. Its callback replaces the adapter's
 * items for page 1 or appends them for later pages, switches between the list and the empty label,
 * and ends both the refresh and load-more animations. The page field is the one state shared
 * between the gesture handlers and that callback.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.UpkeepRecordDataBean;
import com.dalretec.car.bean.res.UpkeepRecordResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * Paged list of upkeep records. Pull-to-refresh (onRefresh) reloads page 1 and load-more
 * (onLoadmore) asks for page + 1.
 */
public class UpKeepRecordActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    UpKeepRecordAdapter adapter;
    /**
     * Index of the last page that returned records; only a non-empty result changes it.
     */
    int page = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upkeep_record);
    }

    @Override
    protected void initData() {
        tv_title.setText("保养手册");
        adapter = new UpKeepRecordAdapter(this, null, R.layout.forum_list_item);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter starts with a null list, so this guards taps that come before the
                // list is filled or fall past its end.
                if (adapter.getItems() != null && adapter.getItems().size() > position) {
                    Intent intent = new Intent(UpKeepRecordActivity.this, ShowWebActivity.class);
                    intent.putExtra("titleStr", adapter.getItems().get(position).title);
                    // The record's Introduction is passed as the page link, and its title as the
                    // screen title.
                    intent.putExtra("linkUrl", adapter.getItems().get(position).Introduction);
                    startActivityWithAnim(intent);
                }
            }
        });
        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        // Starts a refresh on open, which reaches onRefresh and loads page 1.
        srf_refresh.autoRefresh();
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the page after the last one that had data. With page 2 this loads 3, and if 3
        // is empty page stays 2, so the next load-more asks for 3 again.
        loadUpkeepRecords(page + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Always asks for page 1; a non-empty answer then resets page to 1 and replaces the list.
        loadUpkeepRecords(1);
    }

    private void loadUpkeepRecords(final int pageIndex){
        RequestApi.loadUpkeepRecords(this, pageIndex, new ResultCallback<UpkeepRecordResBean>() {
            @Override
            public void onResult(UpkeepRecordResBean data) {
                // Records arrived: page moves to this index, and page 1 replaces the items while
                // later pages append to them.
                if (data.data != null && data.data.size() > 0) {
                    page = pageIndex;
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                    if (pageIndex == 1) {
                        adapter.setItems(data.data);
                    } else {
                        adapter.addItems(data.data);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // No records: an empty first page shows the empty label, while an empty later
                    // page keeps the list and only toasts that there is nothing more.
                    if (pageIndex == 1) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        lv_list.setVisibility(View.VISIBLE);
                        AppUtils.showToast("暂无更多数据");
                    }
                }
                // Both are finished because this one callback serves refresh and load-more alike.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }

            @Override
            public void onError(String errorKey, UpkeepRecordResBean data) {
                // On failure page is left as it was. A failed first page shows the empty label,
                // and a failed later page keeps the list and toasts.
                if (pageIndex == 1) {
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
     * Fills rows of the shared forum_list_item layout with a record's logo, title, introduction,
     * creation time and browse count.
     */
    private class UpKeepRecordAdapter extends BaseListAdapter<UpkeepRecordDataBean> {

        public UpKeepRecordAdapter(Context context, List<UpkeepRecordDataBean> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, UpkeepRecordDataBean data) {
            ImageView iv_forum_pic = holder.findView(R.id.iv_forum_pic);
            TextView tv_forum_name = holder.findView(R.id.tv_forum_name);
            TextView tv_forum_desc = holder.findView(R.id.tv_forum_desc);
            TextView tv_forum_date = holder.findView(R.id.tv_forum_date);
            TextView tv_browse_num = holder.findView(R.id.tv_browse_num);
            TextView tv_comment_num = holder.findView(R.id.tv_comment_num);
            TextView tv_praise_price = holder.findView(R.id.tv_praise_price);
            View v_one = holder.findView(R.id.v_one);
            View v_two = holder.findView(R.id.v_two);
            // Comment count, praise price, v_one and v_two are hidden on every bind, so no row of
            // this list shows them, recycled rows included.
            tv_comment_num.setVisibility(View.GONE);
            v_one.setVisibility(View.GONE);
            v_two.setVisibility(View.GONE);
            tv_praise_price.setVisibility(View.GONE);
            if (data != null) {
                // The logo is loaded at 100 by 100 dp, converted to pixels with DensityUtil.dip2px
                // for the current screen density.
                ImageHelper.loadSizedRounded(R.mipmap.default_code, data.logo, iv_forum_pic, DensityUtil.dip2px(100), DensityUtil.dip2px(100));
                tv_forum_name.setText(data.title);
                tv_forum_desc.setText(data.Introduction);
                tv_forum_date.setText(data.createTime);
                tv_browse_num.setText(data.browseNumber);
            }
        }
    }
}
