/*
 * Shows a paged list of upkeep entries fetched through RequestApi.loadUpkeeps inside a
 * SmartRefreshLayout: pull-to-refresh reloads page 1, and load-more asks for the page after
 * currentPage. Each result either replaces or extends the adapter's items, and currentPage moves
 * forward only when a page comes back with data. Tapping a row opens ShowWebActivity with that
 * entry's title and Introduction. The inner adapter fills a shared forum row layout with each
 * entry and hides its comment and praise views.
 */
package com.dalretec.car.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.UpkeepDataBean;
import com.dalretec.car.bean.res.UpkeepResBean;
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

import org.xutils.common.util.DensityUtil;

public class UpKeepActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.lv_list) ListView lv_list;
    @BindView(R.id.srf_refresh) SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty) TextView tv_empty;

    UpKeepAdapter adapter;
    /**
     * Last page that returned data; after pages 1 and 2 load it is 2, so the next load-more asks
     * for 3, and an empty or failed page leaves it unchanged so the same page is asked for again
     * next time.
     */
    int currentPage = 1;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upkeep);
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    @Override
    protected void initData() {
        tv_title.setText("保养手册");

        // The adapter starts with a null list, which is why the click handler checks getItems()
        // for null before indexing.
        adapter = new UpKeepAdapter(this, null, R.layout.forum_list_item);
        lv_list.setAdapter(adapter);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Bounds check so a click that arrives before items load, or after a reload
                // shortened the list, does nothing.
                if(adapter.getItems() != null && adapter.getItems().size() > position){
                    Intent intent = new Intent(UpKeepActivity.this, ShowWebActivity.class);
                    intent.putExtra("titleStr", adapter.getItems().get(position).title);
                    // The entry's Introduction is passed under the linkUrl key, the same field the
                    // row shows as its description.
                    intent.putExtra("linkUrl", adapter.getItems().get(position).Introduction);
                    startActivityWithAnim(intent);
                }
            }
        });

        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        // Starts a refresh in code, which goes through onRefresh and loads page 1 without the user
        // pulling.
        srf_refresh.autoRefresh();
    }

    @OnClick({R.id.iv_back}) public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData(currentPage + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(1);
    }

    /**
     * page is final so the callback can tell a first load (replace, empty view) from a later one
     * (append, toast), and only records it into currentPage on success.
     */
    private void loadData(final int page){
        RequestApi.loadUpkeeps(this, page, new ResultCallback<UpkeepResBean>() {
            @Override
            public void onResult(UpkeepResBean result) {
                // A null or empty data list counts as no results, not as an error.
                if(result.data != null && result.data.size() > 0){
                    currentPage = page;
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                    if(page == 1){
                        adapter.setItems(result.data);
                    }else{
                        adapter.addItems(result.data);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty first page means nothing to show at all; an empty later page keeps
                    // the loaded rows and only tells the user there is no more data.
                    if(page == 1){
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    }else{
                        tv_empty.setVisibility(View.GONE);
                        lv_list.setVisibility(View.VISIBLE);
                        AppUtils.showToast("暂无更多数据");
                    }
                }
                // Both finish calls run whichever action started the request, so the running
                // spinner stops in every branch.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }

            @Override
            public void onError(String errorKey, UpkeepResBean result) {
                // A failed first load shows the empty view even if rows from an earlier load are
                // still in the adapter.
                if(page == 1){
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                }else{
                    AppUtils.showToast("暂无更多数据");
                }
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }
        });
    }

    /**
     * Binds UpkeepDataBean entries into R.layout.forum_list_item rows through BaseListAdapter's
     * ViewHolder.
     */
    private class UpKeepAdapter extends BaseListAdapter<UpkeepDataBean> {

        public UpKeepAdapter(Context mContext, List<UpkeepDataBean> mDatas, int mItemLayoutId) {
            super(mContext, mDatas, mItemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, int position, UpkeepDataBean item) {
            ImageView iv_forum_pic = helper.findView(R.id.iv_forum_pic);
            TextView tv_forum_name = helper.findView(R.id.tv_forum_name);
            TextView tv_forum_desc = helper.findView(R.id.tv_forum_desc);
            TextView tv_forum_date = helper.findView(R.id.tv_forum_date);
            TextView tv_browse_num = helper.findView(R.id.tv_browse_num);
            TextView tv_comment_num = helper.findView(R.id.tv_comment_num);
            TextView tv_praise_price = helper.findView(R.id.tv_praise_price);
            View v_one = helper.findView(R.id.v_one);
            View v_two = helper.findView(R.id.v_two);

            //评论、点赞隐藏
            tv_comment_num.setVisibility(View.GONE);
            v_one.setVisibility(View.GONE);
            v_two.setVisibility(View.GONE);
            tv_praise_price.setVisibility(View.GONE);

            // The hidden views are set before this check, so a null item still gets a row with
            // comment and praise hidden and the rest left as the recycled view had it.
            if(item != null){
                //调整图片的宽高
                AppUtils.adjustViewHeight(iv_forum_pic, DensityUtil.dip2px(120f), 461, 271);
                ImageHelper.loadPlaceholder(R.mipmap.default_code, item.logo, iv_forum_pic);

                tv_forum_name.setText(item.title);
                tv_forum_desc.setText(item.Introduction);
                tv_forum_date.setText(item.createTime);
                // browseNumber goes straight to setText, so it is shown as given.
                tv_browse_num.setText(item.browseNumber);

            }
        }
    }

}
