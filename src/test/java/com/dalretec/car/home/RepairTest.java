/*
 * Follows car repair from home grid entry 2 as a logged-in user. The paint service picks damaged
 * parts on a grid, and the paint product screen prices them per face. The panel service books a
 * repair for the chosen part. lit reads which of the 30 car overlay images are visible by
 * resolving the ids iv_1_pic to iv_30_pic by name.
 */
package com.dalretec.car.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.ui.home.CarRepairActivity;
import com.dalretec.car.ui.home.PaintChooseActivity;
import com.dalretec.car.ui.home.PaintServiceActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.pub.PaintSureOrderActivity;
import com.dalretec.car.ui.pub.RepairSureOrderOneActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Car repair from the home grid: the two services, the damaged parts and the paint product. */
public class RepairTest extends AppTest {

    /** Numbers of the car images shown, 1..30. */
    static List<Integer> lit(PaintServiceActivity paint) {
        // Visible image numbers are collected in ascending order.
        List<Integer> lit = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            int id = paint.getResources().getIdentifier("iv_" + i + "_pic", "id", paint.getPackageName());
            if (paint.findViewById(id).getVisibility() == View.VISIBLE) {
                lit.add(i);
            }
        }
        return lit;
    }

    @Test
    public void repairOffersPaintByFacesAndPanelBooking() {
        logIn();
        MainActivity main = HomeTest.home();
        HomeTest.tapGrid(main, 2);
        // The repair screen starts only after a delay following the tap, hence the wait for a
        // started activity before following it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        CarRepairActivity repair = follow(main, CarRepairActivity.class);
        click(repair, R.id.tv_paint_service);
        PaintServiceActivity paint = follow(repair, PaintServiceActivity.class);
        assertEquals("喷漆服务", text(paint, R.id.tv_title));
        // Each service loads its own page from the test server into the screen's WebView.
        assertEquals(server.baseUrl() + "repair_pq.html",
                shadowOf((WebView) paint.findViewById(R.id.wv_view)).getLastLoadedUrl());
        // Buying with no part chosen shows a toast and starts nothing.
        click(paint, R.id.tv_once_buy);
        assertEquals("请选择需要服务的车辆部位", lastToast());
        assertNull(shadowOf(paint).getNextStartedActivity());

        AdapterView<?> parts = (AdapterView<?>) paint.findViewById(R.id.mgv_grid);
        // Picks don't simply add up. Position 17 lights image 18; position 18 then leaves only
        // image 23, and position 21 only image 22. Positions 0 and 1 then light images 1 and 2
        // alone.
        clickItem(parts, 17);
        assertEquals(List.of(18), lit(paint));
        clickItem(parts, 18);
        assertEquals(List.of(23), lit(paint));
        clickItem(parts, 21);
        assertEquals(List.of(22), lit(paint));
        clickItem(parts, 0);
        clickItem(parts, 1);
        assertEquals(List.of(1, 2), lit(paint));

        click(paint, R.id.tv_once_buy);
        PaintChooseActivity choose = follow(paint, PaintChooseActivity.class);
        // Two parts at the first product's 300 per face total 600. Product 2 makes it 1000, or 500
        // per face, which checkout gets as pricesingle along with the part names in order.
        assertTrue(text(choose, R.id.tv_total_price).contains("600"));
        AdapterView<?> products = (AdapterView<?>) choose.findViewById(R.id.mgv_grid_product);
        TextView price = products.getAdapter().getView(0, null, products).findViewById(R.id.tv_product_price);
        assertEquals("¥300.00元/面", price.getText().toString());
        clickItem(products, 2);
        assertTrue(text(choose, R.id.tv_total_price).contains("1000"));
        click(choose, R.id.tv_once_buy);
        Intent order = next(choose, PaintSureOrderActivity.class);
        assertEquals(List.of("前保险杠", "引擎盖"), order.getStringArrayListExtra("chooseNames"));
        assertEquals("500.00", order.getStringExtra("pricesingle"));

        // With position 21 tapped again, the new choose screen totals 6300, which at 300 per face
        // is 21 faces.
        clickItem(parts, 21);
        click(paint, R.id.tv_once_buy);
        PaintChooseActivity whole = follow(paint, PaintChooseActivity.class);
        assertTrue(text(whole, R.id.tv_total_price).contains("6300"));

        click(repair, R.id.tv_metal_service);
        PaintServiceActivity panel = follow(repair, PaintServiceActivity.class);
        assertEquals("钣金喷漆", text(panel, R.id.tv_title));
        assertEquals(server.baseUrl() + "repair_bj.html",
                shadowOf((WebView) panel.findViewById(R.id.wv_view)).getLastLoadedUrl());
        // Position 12 alone leads to the repair order with one part name.
        HomeTest.tapGrid(panel, 12);
        click(panel, R.id.tv_once_buy);
        Intent book = next(panel, RepairSureOrderOneActivity.class);
        assertEquals(List.of("后保险杠"), book.getStringArrayListExtra("chooseNames"));
    }
}
