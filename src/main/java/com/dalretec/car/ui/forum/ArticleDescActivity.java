/*
 * Shows one article with its paged comments and lets the user praise the article or post a
 * comment. The article id arrives as the "cbId" intent extra and is sent with every request.
 * Pull-to-refresh and load-more both go through loadArticleDetail. Page 1 replaces the comment
 * list, later pages append to it, and pageNum only moves forward when a page actually returns
 * comments. After a comment is posted successfully, the screen refreshes itself, so the list is
 * reloaded from page 1.
 */
package com.dalretec.car.ui.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.ArticleDescCommentBean;
import com.dalretec.car.bean.res.ArticleDescResBean;
import com.dalretec.car.bean.res.ArticlesDescBean;
import com.dalretec.car.bean.res.PraiseResBean;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.PickerUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

public class ArticleDescActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_article_title)
    TextView tv_article_title;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_read_num)
    TextView tv_read_num;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.wv_content)
    WebView wv_content;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.iv_article)
    ImageView iv_article;
    @BindView(R.id.iv_head_pic)
    ImageView iv_head_pic;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;

    CommentAdapter commentAdapter;
    /**
     * This is the last comment page that returned data. Load-more asks for pageNum + 1, so an
     * empty or failed page leaves it unchanged and the same page is requested again next time.
     */
    int pageNum = 1;
    /**
     * initData sets this from the launching intent. It stays empty until then and becomes null if
     * the extra is absent.
     */
    String cbId = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_articledesc);
    }

    @Override
    protected void initData() {
        tv_title.setText("文章详情");
        cbId = getIntent().getStringExtra("cbId");
        // The adapter starts with a null list. Items arrive with the first page load.
        commentAdapter = new CommentAdapter(this, null, R.layout.article_comment_item);
        lv_list.setAdapter(commentAdapter);
        srf_refresh.setOnRefreshListener(this);
        srf_refresh.setOnLoadmoreListener(this);
        // The listeners are registered first so that the refresh started here reaches onRefresh
        // and loads page 1.
        srf_refresh.autoRefresh();
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    @OnClick({R.id.iv_back, R.id.iv_praise, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_praise:
                // The praiseArticle callbacks close this dialog on both success and error.
                DialogHelper.showLoading(this, "", true);
                praiseArticle();
                break;
            case R.id.tv_comment:
                String contentStr = et_content.getText().toString();
                // An empty field stops here with a toast and sends no request. Whitespace-only
                // text is not empty for TextUtils.isEmpty, so it is still posted.
                if (TextUtils.isEmpty(contentStr)) {
                    AppUtils.showToast("请输入评论内容");
                    return;
                }
                DialogHelper.showLoading(this, "", true);
                postComment(contentStr);
                break;
        }
    }


    /**
     * Each response carries both the article and one page of comments. Because of that, the header
     * views, image and WebView are rewritten on every load, including load-more pages.
     */
    private void loadArticleDetail(final int page) {
        RequestApi.loadArticleDesc(this, page, cbId, new ResultCallback<ArticleDescResBean>() {
            @Override
            public void onResult(ArticleDescResBean bean) {
                // Both indicators are stopped whichever gesture started the load. Stopping the
                // inactive one is harmless.
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
                if (bean != null && bean.data != null) {
                    ArticlesDescBean articleDesc = bean.data.article;
                    if (articleDesc != null) {
                        ImageHelper.loadFitWidth(R.mipmap.banner_default_pic, articleDesc.topPhotoUrl, iv_article);
                        tv_article_title.setText(articleDesc.title);
                        ImageHelper.loadNoAnimate(R.mipmap.head_default_pic, articleDesc.headUrl, iv_head_pic);
                        tv_user_name.setText(articleDesc.nikeName);
                        Date date = PickerUtils.parseDate(articleDesc.createTime, "yyyy-MM-dd HH:mm:ss");
                        // The elapsed time since createTime is passed in milliseconds. For an
                        // article created three hours ago, duration is about 10,800,000.
                        long duration = System.currentTimeMillis() - date.getTime();
                        tv_read_num.setText(articleDesc.browseNumber + "阅读-" + PickerUtils.formatDuration(duration) + "前");
                        // The article body is an HTML string loaded with no base URL, as UTF-8.
                        wv_content.loadDataWithBaseURL(null, articleDesc.content, "text/html", "utf-8", null);
                    }
                    List<ArticleDescCommentBean> comments = bean.data.commentsList;
                    // Example: a load-more for page 3 that returns comments sets pageNum to 3 and
                    // appends them. If page 3 is empty, pageNum stays 2 and a toast is shown
                    // instead.
                    if (comments != null && comments.size() > 0) {
                        pageNum = page;
                        tv_empty.setVisibility(View.GONE);
                        lv_list.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            commentAdapter.setItems(comments);
                        } else {
                            commentAdapter.addItems(comments);
                        }
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            tv_empty.setVisibility(View.VISIBLE);
                            lv_list.setVisibility(View.GONE);
                        } else {
                            AppUtils.showToast("暂无更多数据");
                        }
                    }
                }
            }

            @Override
            public void onError(String msg, ArticleDescResBean bean) {
                srf_refresh.finishRefresh();
                srf_refresh.finishLoadmore();
                AppUtils.showToast(msg);
                if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                } else {
                    AppUtils.showToast("暂无更多数据");
                }
            }
        });
    }

    /**
     * On success the list is refreshed from page 1, which reloads the comments and the article
     * header together.
     */
    private void postComment(final String comment) {
        RequestApi.postComment(this, comment, cbId, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean bean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast("评论成功");
                srf_refresh.autoRefresh();
            }

            @Override
            public void onError(String msg, BaseResBean bean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(msg);
            }
        });
    }

    /**
     * Success only closes the loading dialog. Nothing on screen changes.
     */
    private void praiseArticle() {
        RequestApi.praiseArticle(this, cbId, new ResultCallback<PraiseResBean>() {
            @Override
            public void onResult(PraiseResBean bean) {
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(String msg, PraiseResBean bean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(msg);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the page after the last one that returned comments.
        loadArticleDetail(pageNum + 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadArticleDetail(1);
    }

    /**
     * Binds one comment row: avatar, nickname, time since posting and text. The views are looked
     * up through the shared ViewHolder on each bind.
     */
    public class CommentAdapter extends BaseListAdapter<ArticleDescCommentBean> {

        public CommentAdapter(Context context, List<ArticleDescCommentBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, int position, ArticleDescCommentBean item) {
            ImageView iv_head_pic = viewHolder.findView(R.id.iv_head_pic);
            TextView tv_user_name = viewHolder.findView(R.id.tv_user_name);
            TextView tv_date = viewHolder.findView(R.id.tv_date);
            TextView tv_content = viewHolder.findView(R.id.tv_content);

            ImageHelper.loadNoAnimate(R.mipmap.head_default_pic, item.headUrl, iv_head_pic);
            tv_user_name.setText(item.nikeName);
            // The relative time is computed the same way as the article's read line, using the
            // same date pattern.
            Date date = PickerUtils.parseDate(item.createTime, "yyyy-MM-dd HH:mm:ss");
            long duration = System.currentTimeMillis() - date.getTime();
            tv_date.setText(PickerUtils.formatDuration(duration) + "前");
            tv_content.setText(item.content);
        }
    }

}
