/*
 * Shows a paged list of headlines with pull-to-refresh and load-more, and opens a tapped
 * headline's content in ShowWebActivity. initData builds an empty adapter, registers the listeners
 * and calls autoRefresh, so the first load runs through onRefresh to loadHeadLines(1). Load-more
 * asks for currentPage + 1, and only the response callback advances currentPage; a page-1 response
 * replaces the adapter's items and any later page is appended. A tap shows a loading dialog and
 * fetches the item's detail, and both detail callbacks close that dialog.
 */
package com.dalretec.car.ui.home;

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
import com.dalretec.car.bean.res.HeadLineDataBean;
import com.dalretec.car.bean.res.HeadLineResBean;
import com.dalretec.car.bean.res.MessageDescResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.PickerUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class HeadLinesActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Created with a null list; the first successful page-1 response fills it through setItems.
     */
    HeadLineAdapter adapter;

    /**
     * Last page that returned data; it starts at 1 and changes only in loadHeadLines' success
     * path.
     */
    int currentPage = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_headline);
    }

    @Override
    protected void initData() {
        tv_title.setText("头条");
        adapter = new HeadLineAdapter(this,null,R.layout.headline_item);
        lv_list.setAdapter(adapter);

        // This activity is registered for both listener interfaces.
        srl_refresh.setOnRefreshListener(this);
        srl_refresh.setOnLoadmoreListener(this);

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<HeadLineDataBean> list = adapter.getItems();
                // The size check skips positions past the end of the current items. The loading
                // dialog is shown only when a request actually follows, because only
                // openHeadLineDetail's callbacks dismiss it.
                if (list != null && list.size() > position){
                    DialogHelper.showLoading(HeadLinesActivity.this,"",true);
                    openHeadLineDetail(list.get(position).headInfoId,list.get(position).title);
                }
            }
        });

        //自动刷新
        srl_refresh.autoRefresh();
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //=======================SmartRefreshLayout刷新加载更多监听 开始===========================

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with currentPage 2 this asks for page 3; if page 3 comes back empty,
        // currentPage stays 2 and the next load-more asks for page 3 again.
        loadHeadLines(currentPage+1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Page 1 replaces whatever the list holds, so a refresh discards all appended pages.
        loadHeadLines(1);
    }

    //=======================SmartRefreshLayout刷新加载更多监听 结束===========================

    /**
     * 打开头条详情
     * @param headInfoId
     * @param title
     * */
    private void openHeadLineDetail(String headInfoId,String title){
        RequestApi.loadHeadLineDesc(this, headInfoId, new ResultCallback<MessageDescResBean>() {
            @Override
            public void onResult(MessageDescResBean result) {
                DialogHelper.dismissLoading();
                Intent intent = new Intent(HeadLinesActivity.this, ShowWebActivity.class);
                // The detail's content is passed under the key linkUrl and the list item's title
                // under titleStr.
                intent.putExtra("linkUrl",result.data.content);
                intent.putExtra("titleStr",title);
                startActivityWithAnim(intent);
            }

            @Override
            public void onError(String key, MessageDescResBean keyedResult) {
                DialogHelper.dismissLoading();
                // The error key itself is used as the toast text.
                AppUtils.showToast(key);
            }
        });
    }

    /**
     * 加载头条
     * @param page
     * */
    private void loadHeadLines(final int page){
        RequestApi.loadHeadLines(this, page, new ResultCallback<HeadLineResBean>() {
            @Override
            public void onResult(HeadLineResBean result) {
                if(result.data != null && result.data.size() > 0) {
                    // currentPage advances only here, after non-empty data, so a failed or empty
                    // page never skips a page number.
                    currentPage = page;
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        adapter.setItems(result.data);
                    } else {
                        adapter.addItems(result.data);
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    // An empty first page swaps the list for the empty text; an empty later page
                    // keeps the list and only shows the no-more-data toast.
                    if (page == 1) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    } else {
                        AppUtils.showToast("暂无更多数据");
                    }
                }
                // Both finish calls run on every response, closing whichever of the refresh or
                // load-more indicators started this request.
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadmore();
            }

            @Override
            public void onError(String key, HeadLineResBean keyedResult) {
                // Errors are handled like an empty page: page 1 shows the empty text, and later
                // pages show the same no-more-data toast.
                if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                } else {
                    AppUtils.showToast("暂无更多数据");
                }
                srl_refresh.finishRefresh();
                srl_refresh.finishLoadmore();
            }
        });
    }

    /**
     * 头条适配器
     * */
    private class HeadLineAdapter extends BaseListAdapter<HeadLineDataBean> {

        public HeadLineAdapter(Context context, List<HeadLineDataBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, HeadLineDataBean item) {
            ImageView iv_head_pic = holder.findView(R.id.iv_head_pic);
            TextView tv_item_name = holder.findView(R.id.tv_item_name);
            TextView tv_date = holder.findView(R.id.tv_date);
            ImageView iv_headline_pic = holder.findView(R.id.iv_headline_pic);
            TextView tv_look_original = holder.findView(R.id.tv_look_original);

            ImageHelper.loadNoAnimate(R.mipmap.head_default_pic,item.headUrl,iv_head_pic);

            tv_item_name.setText(item.title);
            tv_date.setText(item.createTime);

            // The width passed is the screen width less 30dp, computed again for every row.
            AppUtils.adjustViewHeight(iv_headline_pic,DensityUtil.getScreenWidth()-DensityUtil.dip2px(30),999,348);
            ImageHelper.loadRounded(R.mipmap.banner_default_pic,item.logo,iv_headline_pic);

            Date date = PickerUtils.parseDate(item.createTime,"yyyy-MM-dd HH:mm:ss");
            // diff is the item's age in milliseconds, e.g. 7,200,000 for an item created two hours
            // ago; it is formatted and placed after the browse count and 阅读-, followed by 前.
            long diff = System.currentTimeMillis() - date.getTime();
            tv_look_original.setText(item.browseNumber+"阅读-"+PickerUtils.formatDuration(diff)+"前");
        }
    }

}
