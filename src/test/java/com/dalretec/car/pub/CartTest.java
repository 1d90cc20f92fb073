/*
 * Tests the cart screen against two goods added through addToCart before it opens: g1 with one
 * piece and g3 with two. The test covers selecting a row, counting pieces and price, loading more,
 * deleting by swipe menu, and buying the remaining row for pickup at a store. The test ends by
 * loading the cart from the server and expecting it empty after the order is placed, even though
 * payment answered unpaid.
 */
package com.dalretec.car.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalretec.car.R;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.res.CartResBean;
import com.dalretec.car.ui.mine.MyCartActivity;
import com.dalretec.car.ui.pub.GoodSureOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Uses PubTest's row helpers, startLoaded and payUnpaid for checkout.
 */
public class CartTest extends PubTest {

    /**
     * The item click is made on a freshly built row view, with the position passed as both
     * position and id.
     */
    private static void select(MyCartActivity cart, int position) {
        ((ListView) cart.findViewById(R.id.lv_list)).performItemClick(row(cart, R.id.lv_list, position), position, position);
    }

    @Test
    public void cartItemsAreChosenCountedRemovedAndBought() {
        logIn();
        reply(BaseResBean.class, cb -> RequestApi.addToCart(app(), "g1", "1", "", cb));
        reply(BaseResBean.class, cb -> RequestApi.addToCart(app(), "g3", "2", "", cb));
        MyCartActivity cart = start(MyCartActivity.class);
        waitFor(() -> rows(cart, R.id.lv_list) == 2);

        // Buying with nothing selected is refused with a toast.
        click(cart, R.id.tv_once_buy);
        assertEquals("请选择需要购买的商品", lastToast());

        // g3 (newest first): 59, and 55 for the second piece
        select(cart, 0);
        assertEquals("共2件商品", text(cart, R.id.tv_choose_num));
        assertTrue(text(cart, R.id.tv_total_price).endsWith("114.00"));
        row(cart, R.id.lv_list, 0).findViewById(R.id.iv_more).performClick();
        // The extra piece adds 55, taking the total from 114.00 to 169.00.
        assertEquals("共3件商品", text(cart, R.id.tv_choose_num));
        assertTrue(text(cart, R.id.tv_total_price).endsWith("169.00"));
        // Row 1 is g1 with a single piece, and lowering it below one is refused with this toast.
        row(cart, R.id.lv_list, 1).findViewById(R.id.iv_less).performClick();
        assertEquals("请至少选择一件商品", lastToast());

        // pulling up past the last page keeps the rows
        ((SmartRefreshLayout) cart.findViewById(R.id.srf_refresh)).autoLoadmore();
        // There is only one page, so loading more gives the no-more-data toast and leaves both
        // rows in place.
        waitFor(() -> "暂无更多数据".equals(lastToast()));
        assertEquals(2, rows(cart, R.id.lv_list));

        // swipe "删除" on g1: 10013
        ((SwipeMenuListView) cart.findViewById(R.id.lv_list)).clickMenuItem(1, 0);
        // The latest dialog is the delete confirmation raised by the swipe menu.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认从购物车中移除该商品", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        // Only g3 is left after the delete.
        waitFor(() -> rows(cart, R.id.lv_list) == 1);

        // g3 x3 bought from the cart: 10020, picked up at a store
        select(cart, 0);
        row(cart, R.id.lv_list, 0).findViewById(R.id.iv_more).performClick();
        click(cart, R.id.tv_once_buy);
        // The checkout is started with the intent the cart launched, and the test waits for its
        // loading.
        GoodSureOrderActivity order = startLoaded(GoodSureOrderActivity.class, org.robolectric.Shadows.shadowOf(cart).getNextStartedActivity());
        // 169.00 is 59 for the first piece plus 55 for each of the two further pieces.
        assertEquals("169.00", text(order, R.id.tv_real_money));
        click(order, R.id.llt_store_addr);
        pick(0);
        waitForReply();
        // The order string sent to pay ends with the total.
        assertTrue(payUnpaid(order, R.id.tv_orders).endsWith("total_amount=169.00"));
        CartResBean left = reply(CartResBean.class, cb -> RequestApi.loadCart(app(), 1, cb));
        // The cart is empty after the order even though payment answered unpaid.
        assertEquals(0, left.data.size());
    }
}
