/*
 * Tests GoodListActivity opened three ways: from a home grid icon, from the tv_good_more link and
 * with no extras. Each case checks the title, whether the llt_menu bar shows and how many rows
 * load. open taps a row and joins the ServiceIds and goods id passed to GoodsDescActivity as one
 * string, so a single assertion covers both.
 */
package com.dalretec.car.home;

import static com.dalretec.car.home.HomeTest.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.ui.home.GoodListActivity;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** Goods lists opened from the home grid and the "more" link. */
public class GoodListTest extends AppTest {

    /** Opens the row's goods; returns the ServiceIds and goods id it passes. */
    static String open(GoodListActivity list, int position) {
        clickItem((ListView) list.findViewById(R.id.lv_list), position);
        Intent desc = next(list, GoodsDescActivity.class);
        // An empty ServiceIds gives a string that starts with the slash, as the liked list's /g3
        // shows.
        return desc.getStringExtra("ServiceIds") + "/"
                + ((GoodsDataBean) desc.getSerializableExtra("GoodsDataBean")).goodsId;
    }

    @Test
    public void iconListsItsCategoryPageByPage() {
        MainActivity main = HomeTest.home();
        // Icon 1 opens 汽车保养 without the menu bar. Its two rows are the whole list, so load-more
        // only shows the toast and the count stays 2.
        HomeTest.tapGrid(main, 1);
        GoodListActivity list = follow(main, GoodListActivity.class);
        ListView rows = rows(list, R.id.lv_list, 2);
        assertEquals("汽车保养", text(list, R.id.tv_title));
        assertEquals(View.GONE, list.findViewById(R.id.llt_menu).getVisibility());

        ((SmartRefreshLayout) list.findViewById(R.id.srf_refresh)).autoLoadmore();
        waitFor(() -> "暂无更多数据".equals(lastToast()));
        assertEquals(2, rows.getAdapter().getCount());
        // 1/g5 means the first row passes ServiceIds 1 and goods id g5.
        assertEquals("1/g5", open(list, 0));
    }

    @Test
    public void typeListsFollowTheirEntry() {
        MainActivity main = HomeTest.home();
        // Icon 3 opens the type list 品牌机油, which shows llt_menu, unlike the icon 1 category list.
        HomeTest.tapGrid(main, 3);
        GoodListActivity oils = follow(main, GoodListActivity.class);
        rows(oils, R.id.lv_list, 2);
        assertEquals("品牌机油", text(oils, R.id.tv_title));
        assertEquals(View.VISIBLE, oils.findViewById(R.id.llt_menu).getVisibility());

        click(main, R.id.tv_good_more);
        GoodListActivity liked = follow(main, GoodListActivity.class);
        rows(liked, R.id.lv_list, 1);
        assertEquals("用户好评产品推荐", text(liked, R.id.tv_title));
        assertEquals("/g3", open(liked, 0));

        // Started with no intent extras, the screen shows the hot products list with five rows.
        GoodListActivity hot = start(GoodListActivity.class);
        rows(hot, R.id.lv_list, 5);
        assertEquals("热门产品推荐", text(hot, R.id.tv_title));
    }
}
