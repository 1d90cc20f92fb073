/*
 * Lists the forum articles of one category in a paged, pull-to-refresh list and opens a tapped
 * article in ShowWebActivity. The category arrives as the "state" argument and is sent with each
 * loadCarComments request. Refresh loads page 1 and replaces the list, while load-more asks for
 * pageNum + 1 and appends. pageNum only moves forward when a page returns articles. Both callbacks
 * end by stopping the refresh and load-more indicators.
 */
package com.dalretec.car.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.req.CarBBsResBean;
import com.dalretec.car.bean.res.ArticleBean;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseFragment;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class ForumChildFrament extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.mlv_forum)
    ListView mlv_forum;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    ArticleAdapter adapter;
    /**
     * This is the last page that returned articles. Empty or failed pages leave it unchanged.
     */
    int pageNum = 1;
    /**
     * It stays empty if there is no arguments bundle. It becomes null if a bundle exists but lacks
     * "state", because Bundle.getString returns null for a missing key.
     */
    String state = "";

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        rootView = (ViewGroup) inflater.inflate(R.layout.frament_forum_child, container, false);
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    @Override
    protected void initView() {
        // ForumFrament gives each instance one of "1" to "5" under this key.
        Bundle arguments = getArguments();
        if (arguments != null) {
            state = arguments.getString("state");
        }
        adapter = new ArticleAdapter(getActivity(), null, R.layout.forum_list_item);
        mlv_forum.setAdapter(adapter);
        mlv_forum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored when the items are still null before the first load, or when
                // the position is beyond the loaded items.
                if (adapter.getItems() != null && adapter.getItems().size() > position) {
                    Intent intent = new Intent(getActivity(), ShowWebActivity.class);
                    // The article's content field is passed on as the link to open.
                    intent.putExtra("linkUrl", adapter.getItems().get(position).content);
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                }
            }
        });
        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        srf_refresh.autoRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadPosts(pageNum + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadPosts(1);
    }

    private void loadPosts(final int page) {
        RequestApi.loadCarComments(getActivity(), page, state, new ResultCallback<CarBBsResBean>() {
            @Override
            public void onResult(CarBBsResBean bean) {
                // When data is null, visibility is left as it was and only the indicators are
                // stopped below.
                if (bean.data != null) {
                    if (bean.data.articleList != null && bean.data.articleList.size() > 0) {
                        pageNum = page;
                        tv_empty.setVisibility(View.GONE);
                        mlv_forum.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            adapter.setItems(bean.data.articleList);
                        } else {
                            adapter.addItems(bean.data.articleList);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            tv_empty.setVisibility(View.VISIBLE);
                            mlv_forum.setVisibility(View.GONE);
                        } else {
                            // An empty later page keeps the existing list visible and only reports
                            // that there is no more data.
                            tv_empty.setVisibility(View.GONE);
                            mlv_forum.setVisibility(View.VISIBLE);
                            AppUtils.showToast("暂无更多数据");
                        }
                    }
                }
                // The indicators are stopped after the list has been updated, whichever one was
                // running.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }

            @Override
            public void onError(String msg, CarBBsResBean bean) {
                // A failed first page shows the empty view. A failed later page keeps the list and
                // pageNum, so the next load-more asks for the same page.
                if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    mlv_forum.setVisibility(View.GONE);
                } else {
                    AppUtils.showToast("暂无更多数据");
                }
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }
        });
    }

    /**
     * Binds one article row. A null item leaves the recycled row's previous contents in place.
     */
    private class ArticleAdapter extends BaseListAdapter<ArticleBean> {

        public ArticleAdapter(Context context, List<ArticleBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, int position, ArticleBean item) {
            ImageView iv_forum_pic = viewHolder.findView(R.id.iv_forum_pic);
            TextView tv_forum_name = viewHolder.findView(R.id.tv_forum_name);
            TextView tv_forum_desc = viewHolder.findView(R.id.tv_forum_desc);
            TextView tv_forum_date = viewHolder.findView(R.id.tv_forum_date);
            TextView tv_browse_num = viewHolder.findView(R.id.tv_browse_num);
            TextView tv_comment_num = viewHolder.findView(R.id.tv_comment_num);
            TextView tv_praise_price = viewHolder.findView(R.id.tv_praise_price);
            if (item != null) {
                // The image height is adjusted on every bind, using 120 dp converted to pixels
                // with the 461 by 271 pair, before the picture is loaded.
                AppUtils.adjustViewHeight(iv_forum_pic, DensityUtil.dip2px(120), 461, 271);
                ImageHelper.loadPlaceholder(R.mipmap.default_code, item.smallPhoto, iv_forum_pic);
                tv_forum_name.setText(item.title);
                tv_forum_desc.setText(item.Introduction);
                tv_forum_date.setText(item.createTime);
                tv_browse_num.setText(item.browseNumber);
                tv_comment_num.setText(item.commentsNumber);
                tv_praise_price.setText(item.likeNumber);
            }
        }
    }
}
