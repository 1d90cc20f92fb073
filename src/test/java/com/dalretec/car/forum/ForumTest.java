/*
 * Drives the forum tab of MainActivity and checks its banner, category tabs, paged article lists
 * and the article detail screen with its comments and likes. Helpers find the ForumFrament inside
 * MainActivity and the child list fragment now visible. They read rows by having the adapter build
 * each one, so rows off screen can be checked too. The comment test logs in midway, so the same
 * article screen first sends the user to LoginActivity and only after that posts the comment.
 */
package com.dalretec.car.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.ui.forum.ArticleDescActivity;
import com.dalretec.car.ui.forum.ForumChildFrament;
import com.dalretec.car.ui.forum.ForumFrament;
import com.dalretec.car.ui.login.LoginActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ForumTest extends AppTest {

    /**
     * Tapping rb_trade switches MainActivity to the forum tab; after the looper idles, the
     * fragment is looked up among those attached, and the test fails if none is a ForumFrament.
     */
    private static ForumFrament forumTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_trade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumFrament) {
                return (ForumFrament) f;
            }
        }
        throw new AssertionError("no forum tab");
    }

    /** The article list of the tab shown now. */
    private static ListView shownList(ForumFrament forum) {
        // Each category tab has its own child fragment and only the selected one is not hidden;
        // the wait returns only once its first page of articles has arrived, so callers never get
        // an empty adapter.
        for (Fragment f : forum.getChildFragmentManager().getFragments()) {
            if (f instanceof ForumChildFrament && !f.isHidden()) {
                ListView list = f.getView().findViewById(R.id.mlv_forum);
                waitFor(() -> list.getAdapter().getCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no article list shown");
    }

    private static String cell(ListView list, int position, int id) {
        // Passing null as the recycled view makes the adapter inflate and bind a fresh row, so any
        // position can be read whether or not it is on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(cell(list, i, R.id.tv_forum_name));
        }
        return out;
    }

    private static ArticleDescActivity openArticle(String cbId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDescActivity.class);
        intent.putExtra("cbId", cbId);
        ArticleDescActivity article = start(ArticleDescActivity.class, intent);
        // The detail screen loads through its refresh layout; it is returned once refreshing
        // stops, when the article and its comments have answered.
        waitFor(() -> !((SmartRefreshLayout) article.findViewById(R.id.srf_refresh)).isRefreshing());
        return article;
    }

    @Test
    public void forumTabsBannerAndPagedArticles() {
        ForumFrament forum = forumTab();
        waitForReply();
        ConvenientBanner banner = forum.getView().findViewById(R.id.cb_banner);
        // The server supplies two banner pages, and the five tabs take their names from the
        // car_bbs array; the first tab lists two articles.
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        TabLayout tabs = forum.getView().findViewById(R.id.tb_classi);
        String[] names = forum.getResources().getStringArray(R.array.car_bbs);
        assertEquals(5, tabs.getTabCount());
        assertEquals(names[3], tabs.getTabAt(3).getText().toString());
        assertEquals(Arrays.asList("夏季用车五个小常识", "新手如何选择机油"), titles(shownList(forum)));

        // Tab 3 holds a single article, so a load-more request finds nothing more: the toast
        // appears and the row count stays at 1.
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = shownList(forum);
        assertEquals(Arrays.asList("钣金喷漆前要知道的事"), titles(list));
        SmartRefreshLayout refresh = (SmartRefreshLayout) ((View) list.getParent()).findViewById(R.id.srf_refresh);
        refresh.autoLoadmore();
        waitFor(() -> !refresh.isLoading());
        assertEquals("暂无更多数据", lastToast());
        assertEquals(1, list.getAdapter().getCount());

        // A row opens the article's web page; the expected linkUrl is the server's base URL joined
        // with article3.html.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent web = shadowOf(forum.getActivity()).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "article3.html", web.getStringExtra("linkUrl"));
    }

    @Test
    public void articleTakesCommentsAndLikes() {
        ForumFrament forum = forumTab();
        // The first row's like count before any change; a successful like must raise it by exactly
        // one once the list refreshes.
        int likes = Integer.parseInt(cell(shownList(forum), 0, R.id.tv_praise_price));

        ArticleDescActivity article = openArticle("a1");
        assertEquals("夏季用车五个小常识", text(article, R.id.tv_article_title));
        assertEquals("车主课堂", text(article, R.id.tv_user_name));
        assertTrue(text(article, R.id.tv_read_num).startsWith("1024阅读-"));
        // tv_empty shows while the article has no comments.
        assertEquals(View.VISIBLE, article.findViewById(R.id.tv_empty).getVisibility());

        // The first tap has no text and is refused with a toast. The second tap is made while
        // logged out, so it opens LoginActivity instead of posting.
        click(article, R.id.tv_comment);
        assertEquals("请输入评论内容", lastToast());
        type(article, R.id.et_content, "胎压很重要");
        click(article, R.id.tv_comment);
        waitForReply();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(article).getNextStartedActivity().getComponent().getClassName());

        String phone = logIn();
        click(article, R.id.tv_comment);
        waitForReply();
        assertEquals("评论成功", lastToast());
        ListView comments = (ListView) article.findViewById(R.id.lv_list);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        assertEquals("胎压很重要", cell(comments, 0, R.id.tv_content));
        // The commenter's name is 用户 followed by the phone from index 7, the last four digits of
        // newPhone's 11-digit number, the per-run counter; for the third phone made that is 0003.
        assertEquals("用户" + phone.substring(7), cell(comments, 0, R.id.tv_user_name));

        click(article, R.id.iv_praise);
        waitForReply();
        // The forum tab from the start of the test is refreshed, so its first row picks up the
        // like and the one comment just made.
        ListView list = shownList(forum);
        ((SmartRefreshLayout) ((View) list.getParent()).findViewById(R.id.srf_refresh)).autoRefresh();
        waitFor(() -> cell(list, 0, R.id.tv_praise_price).equals(String.valueOf(likes + 1)));
        assertEquals("1", cell(list, 0, R.id.tv_comment_num));

        // An unknown cbId gets an error toast and leaves the empty view showing.
        ArticleDescActivity missing = openArticle("a404");
        assertEquals("文章不存在", lastToast());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.tv_empty).getVisibility());
    }
}
