/*
 * Tests the city picker opened from the home screen's location label, and how a returned city
 * changes the home feed. CityActivity is started from the intent MainActivity asked for with
 * request code 1001. Its result code and intent are then handed back to MainActivity by the test
 * itself through receiveResult. Rows are read by creating and binding a view holder for every
 * adapter position, and each row is named by its first TextView.
 */
package com.dalretec.car.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.ui.home.CityActivity;
import com.dalretec.car.ui.home.GoodListActivity;
import com.dalretec.car.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The city picker and what the picked city does to the home feed. */
public class CityTest extends AppTest {

    /** The rows of the picker's list, each bound as the list would bind it. */
    static List<View> rows(CityActivity picker) {
        // The test relies on the first child of indexable_layout being the RecyclerView that holds
        // the rows.
        ViewGroup layout = (ViewGroup) picker.findViewById(R.id.indexable_layout);
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets its own holder of its view type, so headers, the hot-city grid
            // and city rows are all built, not only those on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The text each row shows first. */
    static List<String> texts(List<View> rows) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            View text = row;
            // Walks the row's direct children until it finds a TextView. A row that is itself a
            // TextView is kept as it is, and a row with no TextView child gives an empty string.
            for (int i = 0; !(text instanceof TextView) && i < ((ViewGroup) row).getChildCount(); i++) {
                text = ((ViewGroup) row).getChildAt(i);
            }
            texts.add(text instanceof TextView ? ((TextView) text).getText().toString() : "");
        }
        return texts;
    }

    /** Taps tv_loca and opens the picker it asks for. */
    static CityActivity openPicker(MainActivity main) {
        click(main, R.id.tv_loca);
        // MainActivity must have asked for a result with code 1001, and the picker is started from
        // that exact intent.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1001, asked.requestCode);
        CityActivity picker = start(CityActivity.class, asked.intent);
        waitForReply();
        return picker;
    }

    static void returnPick(MainActivity main, CityActivity picker) {
        // Picking a city finishes the picker; its result code and intent are then delivered to
        // MainActivity, as the system would on return.
        assertTrue(picker.isFinishing());
        ShadowActivity picked = shadowOf(picker);
        shadowOf(main).receiveResult(new Intent(main, CityActivity.class), picked.getResultCode(),
                picked.getResultIntent());
        waitForReply();
    }

    @Test
    public void searchAndPickACityReloadsTheFeed() {
        MainActivity main = HomeTest.home();
        CityActivity picker = openPicker(main);
        List<String> texts = texts(rows(picker));
        assertEquals("热门城市", texts.get(0));
        assertTrue(texts.contains("当前城市"));
        assertTrue(texts.contains("杭州市"));
        // Cities sit under their pinyin initial: the last 杭州市 row lies between the H and N
        // headers, and 宁波市 comes after N. lastIndexOf is used because 杭州市 can also appear higher
        // up.
        assertTrue(texts.indexOf("H") < texts.lastIndexOf("杭州市") && texts.lastIndexOf("杭州市") < texts.indexOf("N"));
        assertTrue(texts.indexOf("N") < texts.indexOf("宁波市"));

        // A pinyin query and a Chinese query each leave 宁波市 as the last row; the rows are rebuilt
        // after each change.
        type(picker, R.id.et_search, "ningbo");
        texts = texts(rows(picker));
        assertEquals("宁波市", texts.get(texts.size() - 1));
        type(picker, R.id.et_search, "宁波");
        List<View> rows = rows(picker);
        texts = texts(rows);
        assertEquals("宁波市", texts.get(texts.size() - 1));
        // Tapping the row sets result code 1001, the same as the request code.
        rows.get(rows.size() - 1).performClick();
        assertEquals(1001, shadowOf(picker).getResultCode());

        returnPick(main, picker);
        assertEquals("宁波市", text(main, R.id.tv_loca));
        // The home list then loads three rows for the new city.
        HomeTest.rows(main, R.id.mlv_list, 3);
    }

    @Test
    public void hotCityWithoutRepairServiceSaysSo() {
        MainActivity main = HomeTest.home();
        CityActivity picker = openPicker(main);
        // Row 1 holds the hot-city grid of four. Its item 2 sets 上海, which also becomes the first
        // entry under 最近访问城市 the next time the picker opens.
        AdapterView<?> hot = (AdapterView<?>) rows(picker).get(1).findViewById(R.id.mgv_grid);
        assertEquals(4, hot.getCount());
        HomeTest.clickItem(hot, 2);
        returnPick(main, picker);
        assertEquals("上海", text(main, R.id.tv_loca));

        picker = openPicker(main);
        List<String> texts = texts(rows(picker));
        assertEquals("上海", texts.get(texts.indexOf("最近访问城市") + 1));

        // With 上海 chosen, grid entry 2 answers with a toast instead of opening a screen, while
        // entry 0 opens a goods list that ends on its empty view.
        HomeTest.tapGrid(main, 2);
        waitFor(() -> "当前城市暂无汽车维修服务".equals(lastToast()));
        HomeTest.tapGrid(main, 0);
        GoodListActivity none = follow(main, GoodListActivity.class);
        waitFor(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }
}
