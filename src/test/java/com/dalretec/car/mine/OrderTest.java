/*
 * Tests the order list screen with orders created at the server through the same RequestApi
 * checkout calls the app makes. Some of those orders are then marked paid or moved to another
 * state through server hooks. Each list tab is a fragment found by its "state" argument, and its
 * rows are checked by their visible text as built by row(). Row buttons are tapped on views built
 * fresh from the adapter, so each tap acts on the adapter's current data. Cancelling and
 * confirming are checked by waiting for a row to change or disappear once the server's reply has
 * been handled.
 */
package com.dalretec.car.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.res.MetaResBean;
import com.dalretec.car.bean.res.OrdersDataBean;
import com.dalretec.car.bean.res.PaySignResBean;
import com.dalretec.car.ui.mine.AppraiseActivity;
import com.dalretec.car.ui.mine.MyOrderListActivity;
import com.dalretec.car.ui.mine.OrderDescActivity;
import com.dalretec.car.ui.pub.GoodSureOrderActivity;
import com.dalretec.car.ui.pub.RepairSureOrderTwoActivity;
import com.dalretec.car.ui.pub.StoreSureOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The order list with its row actions, the order detail and the review. */
public class OrderTest extends MineCase {

    /** A mall order (type 2) picked up at the store, as its checkout request leaves it at the server. */
    private static PaySignResBean goodsOrder() {
        // The goods name, the price 329.00 and the store name set here are the values the detail
        // screen is later checked against.
        return reply(PaySignResBean.class, cb -> RequestApi.payGoodOrder(app(), "", "g1",
                "全合成机油 5W-30 4L", "1", "329.00", "", "西湖汽车服务中心", "1", "1", "s1", "", "", "", "0", "", cb));
    }

    /**
     * Every fragment of the screen must carry arguments with a state. Here "1" is the tab opened
     * from the unpaid entry and "7" the one opened from all orders.
     */
    private static View tab(MyOrderListActivity orders, String state) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (state.equals(f.getArguments().getString("state"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + state);
    }

    private static ListView list(MyOrderListActivity orders, String state) {
        return tab(orders, state).findViewById(R.id.lv_order);
    }

    /**
     * The row view comes from the adapter, not from the list's children, so the row need not be on
     * screen for its button to be tapped.
     */
    private static void tapButton(ListView list, int position, int button) {
        tap(list.getAdapter().getView(position, null, list).findViewById(button));
    }

    /**
     * M12, M13: the unpaid tab; "去付款" opens the checkout of the order's kind, "取消订单" cancels it (10026);
     * a row opens the order detail.
     */
    @Test
    public void unpaidOrdersPayCancelAndDetail() throws Exception {
        logIn();
        View mine = mineTab();
        // Three unpaid orders of different kinds are created: store service, goods, and metal
        // work.
        storeOrder("");
        goodsOrder();
        reply(MetaResBean.class, cb -> RequestApi.createMetalOrder(app(), "s1", "2030-01-01 10:00", "西湖汽车服务中心",
                "前保险杠", "", cb));
        tap(mine.findViewById(R.id.tv_wait_pay));
        MyOrderListActivity orders = follow(main, MyOrderListActivity.class);
        ListView unpaid = list(orders, "1");
        waitFor(() -> count(unpaid) == 3);
        // The rows list the newest order first, so the metal order created last is row 0 and opens
        // RepairSureOrderTwoActivity, goods is row 1, and the store order is row 2.
        Class<?>[] checkouts = {RepairSureOrderTwoActivity.class, GoodSureOrderActivity.class, StoreSureOrderActivity.class};
        for (int i = 0; i < 3; i++) {
            assertTrue(row(unpaid, i), row(unpaid, i).contains("待付款|"));
            tapButton(unpaid, i, R.id.tv_btn_green);
            assertEquals(checkouts[i], started(orders));
        }
        // The gray button cancels the metal order in row 0. After the list shrinks to two, row 0
        // is the goods order that the detail checks.
        tapButton(unpaid, 0, R.id.tv_btn_gray);
        waitForReply();
        waitFor(() -> count(unpaid) == 2);

        clickItem(unpaid, 0);
        OrderDescActivity detail = follow(orders, OrderDescActivity.class);
        assertEquals("上门自提  西湖汽车服务中心", text(detail, R.id.tv_name));
        assertEquals("全合成机油 5W-30 4L", text(detail, R.id.tv_goods_name));
        assertEquals("共一件商品 合计：¥329.00", text(detail, R.id.tv_money_str));
        assertEquals(View.GONE, detail.findViewById(R.id.llt_pay).getVisibility());
    }

    /** M12, M14: a paid store order is confirmed (10021) and reviewed with photos (10014); a stale confirm fails. */
    @Test
    public void confirmAndReviewOrders() throws Exception {
        logIn();
        View mine = mineTab();
        // Each checkout reply's prepayid is used to mark that order paid at the server.
        server.markPaid(storeOrder("").data.prepayid);
        server.markPaid(goodsOrder().data.prepayid);
        tap(mine.findViewById(R.id.llt_all_order));
        MyOrderListActivity orders = follow(main, MyOrderListActivity.class);
        ListView all = list(orders, "7");
        waitFor(() -> count(all) == 2);
        // Row 0 is the newer goods order, waiting to ship. Row 1 is the store order, awaiting
        // confirmation, with navigate and confirm as its last two texts.
        assertTrue(row(all, 0), row(all, 0).contains("待发货|"));
        assertTrue(row(all, 1), row(all, 1).contains("待确认|") && row(all, 1).endsWith("|导航|确认完成|"));
        tapButton(all, 1, R.id.tv_btn_gray);
        // No map app is present, so the navigate button only shows this toast.
        assertEquals("请下载高德地图、百度地图或腾讯地图", lastToast());
        tapButton(all, 1, R.id.tv_btn_green);
        waitForReply();
        // After the confirm reply, row 1 moves on to waiting for a review and shows the review
        // button.
        waitFor(() -> row(all, 1).contains("待评价|") && row(all, 1).contains("|立即评价|"));

        tapButton(all, 1, R.id.tv_btn_green);
        AppraiseActivity review = follow(orders, AppraiseActivity.class);
        clickSays(review, R.id.tv_submit, "请输入您的评论");
        type(review, R.id.et_content, "服务很好");
        // The counter shows characters typed out of 150, and the four-character text gives 4/150.
        assertEquals("4/150", text(review, R.id.tv_content_size));
        clickSays(review, R.id.tv_submit, "请选择图片");
        GridView photos = (GridView) review.findViewById(R.id.gv_grid);
        clickItem(photos, 0);
        // Three is the review's photo limit, so tapping the add item again shows the limit toast.
        pickFromAlbum(review, new Intent().putParcelableArrayListExtra("extra_result_selection",
                new ArrayList<>(Arrays.asList(photo("r1.png"), photo("r2.png"), photo("r3.png")))));
        idleFor(300);
        waitFor(() -> photos.getAdapter().getCount() == 3);
        waitForReply();
        clickItem(photos, 0);
        assertEquals("最多只能选择3张图片", lastToast());
        click(review, R.id.tv_submit);
        waitFor(review::isFinishing);
        assertEquals("感谢您的评论", lastToast());
        waitFor(() -> row(all, 1).contains("已完成|"));

        // Adapter item 0 is the goods order, and its id drives the server hooks below.
        String goods = ((OrdersDataBean) all.getAdapter().getItem(0)).orderId;
        // After the server moves the order to state 3, the receiving tab is refreshed by hand so
        // that it lists it.
        server.setOrderState(goods, "3");
        ListView receiving = list(orders, "3");
        ((SmartRefreshLayout) tab(orders, "3").findViewById(R.id.srf_refresh)).autoRefresh();
        waitFor(() -> count(receiving) == 1 && row(receiving, 0).contains("确认收货|"));
        // The server moves the order back behind the list's back, so confirming receipt on the now
        // stale row fails with the server's error.
        server.setOrderState(goods, "2");
        tapButton(receiving, 0, R.id.tv_btn_green);
        waitForReply();
        assertEquals("订单不存在", lastToast());
    }
}
