/*
 * Exercises the home tab of the main screen against the test server. home starts the main screen
 * and blocks until the grid has its 8 entries and the feed reply has arrived; the tests here and
 * in the other home test classes start from it. Clicks are checked through the activity they
 * start, read by extra and next. rows waits until a list reaches an exact row count, so assertions
 * don't race the adapter.
 */
package com.dalretec.car.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.home.HeadLinesActivity;
import com.dalretec.car.ui.home.RoadRescueActivity;
import com.dalretec.car.ui.home.StoreDescActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.pub.MessageActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.dalretec.car.ui.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home tab: feed, promo links, search, grid entries, headlines and messages. */
public class HomeTest extends AppTest {

    /** Opens the app on the home tab and waits for the feed. */
    static MainActivity home() {
        // The grid reaching 8 entries marks the screen as built; the reply wait then covers the
        // feed data.
        MainActivity main = start(MainActivity.class);
        waitFor(() -> ((AdapterView<?>) main.findViewById(R.id.mgv_grid)).getCount() == 8);
        waitForReply();
        return main;
    }

    /**
     * Looks up mgv_grid in whatever activity it is given, so the repair screens, which use the
     * same id, reuse it.
     */
    static void tapGrid(Activity activity, int position) {
        clickItem((AdapterView<?>) activity.findViewById(R.id.mgv_grid), position);
    }

    /** An extra of what the activity started last, which must be of the given class. */
    static String extra(Activity from, Class<?> expected, String key) {
        // Relies on next for the class check, so a click that opens the wrong screen fails before
        // its extra is read.
        return next(from, expected).getStringExtra(key);
    }

    /** The list with the id, once it shows the given number of rows. */
    static ListView rows(Activity activity, int id, int count) {
        // Waits for the exact count, not a minimum, so a list that overshoots never satisfies it.
        ListView list = (ListView) activity.findViewById(id);
        waitFor(() -> list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void feedShowsEverySectionAndOpensItsRows() {
        MainActivity main = home();
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.mgv_grid);
        // Builds the view for entry 7 and compares its label with the same index of the brand_menu
        // resource array.
        TextView tile = (TextView) grid.getAdapter().getView(7, null, grid).findViewById(R.id.tv_good_brand);
        assertEquals(main.getResources().getStringArray(R.array.brand_menu)[7], tile.getText().toString());
        assertEquals(2, ((ConvenientBanner) main.findViewById(R.id.cb_home_banner)).getViewPager().getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_advertising).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_three).getVisibility());
        assertEquals("我的爱车", text(main, R.id.tv_car));
        assertEquals(3, ((UPMarqueeView) main.findViewById(R.id.upm_view)).getChildCount());

        // The store carousel holds 4 stores, and its first card opens store s4.
        RecyclerView stores = (RecyclerView) main.findViewById(R.id.rcv_view);
        assertEquals(4, stores.getAdapter().getItemCount());
        stores.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("s4", extra(main, StoreDescActivity.class, "storeId"));

        // The feed list has 5 rows; row 0 opens the detail with g1 passed as a Serializable bean.
        clickItem(rows(main, R.id.mlv_list, 5), 0);
        GoodsDataBean goods = (GoodsDataBean) next(main, GoodsDescActivity.class).getSerializableExtra("GoodsDataBean");
        assertEquals("g1", goods.goodsId);
    }

    @Test
    public void promoImagesOpenGoodsOrWebPages() {
        MainActivity main = home();
        // Banner page 0 links to a web page and page 1 to goods g5. Of the three fixed images, two
        // open goods and the third a web page, and each web URL is built from the test server's
        // base URL.
        ViewGroup banner = ((ConvenientBanner) main.findViewById(R.id.cb_home_banner)).getViewPager();
        banner.getChildAt(0).performClick();
        assertEquals(server.baseUrl() + "headline1.html", extra(main, ShowWebActivity.class, "linkUrl"));
        banner.getChildAt(1).performClick();
        assertEquals("g5", extra(main, GoodsDescActivity.class, "goodId"));
        click(main, R.id.iv_advertising);
        assertEquals("g1", extra(main, GoodsDescActivity.class, "goodId"));
        click(main, R.id.iv_two);
        assertEquals("g9", extra(main, GoodsDescActivity.class, "goodId"));
        click(main, R.id.iv_three);
        assertEquals(server.baseUrl() + "headline2.html", extra(main, ShowWebActivity.class, "linkUrl"));
    }

    @Test
    public void searchHandsTheTextToTheStoreTab() {
        MainActivity main = home();
        EditText search = (EditText) main.findViewById(R.id.et_search);
        // Searching with an empty box only shows a toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您想要搜索的地址", lastToast());

        search.setText("滨江");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With text, the switch to the store tab comes after the looper is advanced, so the checks
        // follow a 300 ms idle. The store tab is then checked, the home box emptied and the text
        // moved to the store search box, whose list shows one match.
        idleFor(300);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_store)).isChecked());
        assertEquals("", search.getText().toString());
        assertEquals("滨江", text(main, R.id.et_content));
        rows(main, R.id.lv_list, 1);
    }

    @Test
    public void gridOpensRescueOrSaysDeveloping() {
        MainActivity main = home();
        // Entries 4 and 6 only show the developing message, and no activity is started. The toast
        // shadow is reset between them so that the second check sees a new toast.
        tapGrid(main, 4);
        assertEquals(main.getString(R.string.developing_str), lastToast());
        ShadowToast.reset();
        tapGrid(main, 6);
        assertEquals(main.getString(R.string.developing_str), lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Entry 5 opens road rescue, whose button opens a web page at an http or https URL.
        tapGrid(main, 5);
        RoadRescueActivity rescue = follow(main, RoadRescueActivity.class);
        click(rescue, R.id.iv_road_rescue);
        assertTrue(extra(rescue, ShowWebActivity.class, "linkUrl").startsWith("http"));
    }

    @Test
    public void headlinesOpenFromMarqueeAndList() {
        MainActivity main = home();
        ((UPMarqueeView) main.findViewById(R.id.upm_view)).getChildAt(1).findViewById(R.id.tv_notice).performClick();
        // Marquee item 1 opens its headline, with the headline title as an extra; the reply wait
        // comes before the started activity is read.
        waitForReply();
        Intent web = next(main, ShowWebActivity.class);
        assertEquals(server.baseUrl() + "headline2.html", web.getStringExtra("linkUrl"));
        assertEquals("夏季空调清洗限时优惠", web.getStringExtra("titleStr"));

        click(main, R.id.llt_toutiao);
        HeadLinesActivity lines = follow(main, HeadLinesActivity.class);
        // The headline list has 3 rows. Loading more only ends in the no-more-data toast and
        // leaves the count unchanged; row 2 then opens headline 3.
        ListView list = rows(lines, R.id.lv_list, 3);
        ((SmartRefreshLayout) lines.findViewById(R.id.srl_refresh)).autoLoadmore();
        waitFor(() -> "暂无更多数据".equals(lastToast()));
        assertEquals(3, list.getAdapter().getCount());
        clickItem(list, 2);
        waitForReply();
        web = next(lines, ShowWebActivity.class);
        assertEquals(server.baseUrl() + "headline3.html", web.getStringExtra("linkUrl"));
        assertEquals("新用户注册即送优惠券", web.getStringExtra("titleStr"));
    }

    @Test
    public void messagesOpenUnlessEditing() {
        MainActivity main = home();
        // The message list has 2 rows, and row 1 opens its web page.
        click(main, R.id.iv_msg);
        MessageActivity messages = follow(main, MessageActivity.class);
        ListView list = rows(messages, R.id.lv_list, 2);
        clickItem(list, 1);
        waitForReply();
        assertEquals(server.baseUrl() + "message2.html", extra(messages, ShowWebActivity.class, "linkUrl"));

        // The menu switches the list into edit mode, its label changing to the delete label, and
        // in that mode a row tap starts nothing.
        click(messages, R.id.tv_menu);
        assertEquals("删除", text(messages, R.id.tv_menu));
        clickItem(list, 0);
        assertNull(shadowOf(messages).getNextStartedActivity());
    }
}
