/*
 * Shows a paged list of user reviews for either a store or a product, chosen by which intent extra
 * is non-empty (storeId is checked first). Pull-to-refresh loads page 1 and replaces the list, and
 * load-more asks for currentPage + 1 and appends to it. Both loaders handle the response the same
 * way: currentPage moves only when a page really returns comments, the title shows the server's
 * total count, and both refresh-layout spinners are finished on every response. Each review row
 * builds its own grid of photos from a comma-separated URL string.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.ArticleDescCommentBean;
import com.dalretec.car.bean.res.GoodDescDataBean;
import com.dalretec.car.bean.res.GoodDescResBean;
import com.dalretec.car.bean.res.StoreDescResBean;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.x;

public class AppraiseListAcivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.flow_layout)
    TagFlowLayout flow_layout;
    @BindView(R.id.mlv_appraise_list)
    ListView mlv_appraise_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    FlowTagAdapter flowAdapter;
    CommentAdapter commentAdapter;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;

    /**
     * getStringExtra returns null when an extra is absent, so these can become null; every later
     * check uses TextUtils.isEmpty, which treats null and "" alike.
     */
    String goodId = "";
    String storeId = "";
    /**
     * Last page that actually delivered comments, 1-based; load-more always asks for the page
     * after it.
     */
    int currentPage = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_apraiselist);
    }

    @Override
    protected void initData() {
        goodId = getIntent().getStringExtra("goodId");
        storeId = getIntent().getStringExtra("storeId");
        // The count stays at zero until the first response replaces it with the server's
        // evaluationCount.
        tv_title.setText("用户评价(0)");
        flowAdapter = new FlowTagAdapter(this, null);
        flow_layout.setAdapter(flowAdapter);
        // The comment adapter starts without items and is filled by setItems on the first page-1
        // response.
        commentAdapter = new CommentAdapter(this, null, R.layout.appraise_item);
        mlv_appraise_list.setAdapter(commentAdapter);

        // refresher
        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        // autoRefresh fires onRefresh, so page 1 loads on open without the user pulling.
        srf_refresh.autoRefresh();
    }

    /**
     * No ids are listed here; the generated binding class wires only iv_back to this method.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    /**
     * Loads one page of store reviews from the store-detail request; the empty string is passed
     * through as that request's third argument.
     */
    private void loadStoreAppraises(final int page) {
        RequestApi.loadStoreDesc(this, storeId, "", page, new ResultCallback<StoreDescResBean>() {
            @Override
            public void onResult(StoreDescResBean result) {
                if (result.data != null) {
                    List<ArticleDescCommentBean> commentsList = result.data.evaluationList;
                    // currentPage advances only on a non-empty page, so an empty page is not
                    // skipped. For example, with currentPage 2, an empty page 3 leaves it at 2,
                    // and the next load-more asks for page 3 again.
                    if (commentsList != null && commentsList.size() > 0) {
                        currentPage = page;
                        tv_empty.setVisibility(View.GONE);
                        mlv_appraise_list.setVisibility(View.VISIBLE);
                        // Page 1 replaces whatever is shown, which is how a refresh discards older
                        // pages; any later page is appended.
                        if (page == 1) {
                            commentAdapter.setItems(commentsList);
                        } else {
                            commentAdapter.addItems(commentsList);
                        }
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page switches to the empty view, while an empty later
                        // page keeps the list and only shows a "no more data" toast.
                        if (page == 1) {
                            tv_empty.setVisibility(View.VISIBLE);
                            mlv_appraise_list.setVisibility(View.GONE);
                        } else {
                            AppUtils.showToast("暂无更多数据");
                        }
                    }
                    // The title is updated whenever data is present, even when this page had no
                    // comments.
                    tv_title.setText("用户评价(" + result.data.evaluationCount + ")");
                }
                // The same callback serves both refresh and load-more, so both spinners are
                // finished here, as they are on every path.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }

            @Override
            public void onError(String message, StoreDescResBean result) {
                // An error on page 1 hides the list even if it held items; on later pages the
                // fixed toast is shown and then the server's message as a second toast.
                if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    mlv_appraise_list.setVisibility(View.GONE);
                } else {
                    AppUtils.showToast("暂无更多数据");
                }
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
                AppUtils.showToast(message);
            }
        });
    }

    /**
     * Same flow as loadStoreAppraises, but the comments come from the product detail's
     * commentsList and the request takes no extra argument.
     */
    private void loadGoodAppraises(final int page) {
        RequestApi.loadGoodDesc(this, goodId, page, new ResultCallback<GoodDescResBean>() {

            @Override
            public void onResult(GoodDescResBean result) {
                GoodDescDataBean data = result.data;
                if (data != null) {
                    List<ArticleDescCommentBean> commentsList = data.commentsList;
                    if (commentsList != null && commentsList.size() > 0) {
                        currentPage = page;
                        tv_empty.setVisibility(View.GONE);
                        mlv_appraise_list.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            commentAdapter.setItems(commentsList);
                        } else {
                            commentAdapter.addItems(commentsList);
                        }
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            tv_empty.setVisibility(View.VISIBLE);
                            mlv_appraise_list.setVisibility(View.GONE);
                        } else {
                            AppUtils.showToast("暂无更多数据");
                        }
                    }
                    tv_title.setText("用户评价(" + data.evaluationCount + ")");
                }
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
            }

            @Override
            public void onError(String message, GoodDescResBean result) {
                if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    mlv_appraise_list.setVisibility(View.GONE);
                } else {
                    AppUtils.showToast("暂无更多数据");
                }
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
                AppUtils.showToast(message);
            }
        });
    }

    /**
     * storeId is checked before goodId, so when both are set only store reviews are paged; when
     * neither is set, nothing is requested.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // 多页加载更多
        if (!TextUtils.isEmpty(storeId)) {
            loadStoreAppraises(currentPage + 1);
        } else if (!TextUtils.isEmpty(goodId)) {
            loadGoodAppraises(currentPage + 1);
        }
    }

    /**
     * Always restarts at page 1; currentPage is reset only once page 1 returns comments.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 下拉刷新
        if (!TextUtils.isEmpty(storeId)) {
            loadStoreAppraises(1);
        } else if (!TextUtils.isEmpty(goodId)) {
            loadGoodAppraises(1);
        }
    }

    /**
     * Tag adapter for the flow layout; each tag is shown as "" + tag, so a null tag appears as the
     * text "null".
     */
    public class FlowTagAdapter extends TagAdapter<Object> {
        List<Object> items = null;
        Context context;

        public FlowTagAdapter(Context context, List<Object> items) {
            super(items);
            this.items = items;
            this.context = context;
        }

        @Override
        public View getView(FlowLayout parent, int position, Object tag) {
            // Inflated from the application context with no parent, so the root is cast to
            // RelativeLayout and its layout params come from the flow layout.
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(x.app()).inflate(R.layout.flow_item, null);
            TextView tv_flow_item = (TextView) itemView.findViewById(R.id.tv_flow_item);
            tv_flow_item.setText("" + tag);
            return itemView;
        }
    }

    /**
     * Binds one review row: avatar with a default head image, nickname, date, text, and a nested
     * photo grid.
     */
    private class CommentAdapter extends BaseListAdapter<ArticleDescCommentBean> {

        public CommentAdapter(Context context, List<ArticleDescCommentBean> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, ArticleDescCommentBean comment) {
            ImageView iv_pic = holder.findView(R.id.iv_user_pic);
            TextView tv_name = holder.findView(R.id.tv_user_name);
            TextView tv_content = holder.findView(R.id.tv_comment_str);
            TextView tv_date = holder.findView(R.id.tv_date);
            GridView gv_grid = holder.findView(R.id.gv_grid);

            ImageHelper.loadNoAnimate(R.mipmap.head_default_pic, comment.headUrl, iv_pic);
            tv_name.setText(comment.nikeName);
            tv_date.setText(comment.createTime);
            tv_content.setText(comment.content);
            List<String> photoUrl = null;
            // photosUrl is a comma-separated list; with no comma the whole string becomes the
            // single entry, and an empty or null one yields no photos.
            if (comment.photosUrl != null && comment.photosUrl.contains(",")) {
                // Arrays.asList returns a fixed-size list over the split array. String.split drops
                // trailing empty pieces, so "a,b," gives [a, b], while "a,,b" keeps an empty
                // middle entry.
                photoUrl = Arrays.asList(comment.photosUrl.split(","));
            } else {
                photoUrl = new ArrayList<>();
                if (!TextUtils.isEmpty(comment.photosUrl)) {
                    photoUrl.add(comment.photosUrl);
                }
            }
            // A new photo adapter is made on every bind, because rows are recycled and the grid
            // must show only this comment's photos.
            PhotoAdapter photoAdp = new PhotoAdapter(AppraiseListAcivity.this, photoUrl, R.layout.img_layout);
            gv_grid.setAdapter(photoAdp);

        }
    }

    /**
     * Photo grid cells reuse a layout that has a delete icon; the icon is hidden because this
     * screen is read-only, and default_code is shown while each image loads.
     */
    public class PhotoAdapter extends BaseListAdapter<String> {

        public PhotoAdapter(Context context, List<String> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, String url) {
            ImageView iv_photo = holder.findView(R.id.iv_photo);
            ImageView iv_delete = holder.findView(R.id.iv_delete);
            iv_delete.setVisibility(View.GONE);
            ImageHelper.loadPlaceholder(R.mipmap.default_code, url, iv_photo);
        }
    }


}
