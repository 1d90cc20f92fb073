/*
 * Drives the order-confirmation screens for paint, panel repair and store services end to end
 * against the test server, and checks part counts, coupon deductions, totals and the pay step.
 * Each test logs in, usually claims coupons, and starts a screen with the extras the previous
 * screen would pass, built by parts or by hand. It then follows the started activities itself,
 * feeding CouponActivity's result back into the paint screen. Orders the app creates are read back
 * with lastOrder and can be marked paid on the server, which changes what later calls see. The
 * saved city code is static, so it is reset after every test.
 */
package com.dalretec.car.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.OrdersDataBean;
import com.dalretec.car.bean.res.OrdersResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.ui.mine.CouponActivity;
import com.dalretec.car.ui.pub.OrderSuccessActivity;
import com.dalretec.car.ui.pub.PaintSureOrderActivity;
import com.dalretec.car.ui.pub.PayResultActivity;
import com.dalretec.car.ui.pub.RepairSureOrderOneActivity;
import com.dalretec.car.ui.pub.RepairSureOrderTwoActivity;
import com.dalretec.car.ui.pub.StoreSureOrderActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ServiceOrderTest extends PubTest {

    /**
     * Runs after each test because savedCityCode is static and outlives the test. Without the
     * reset, the 110100 set in noStoreInTheCityStopsTheOrders would change which stores later
     * tests find.
     */
    @After
    public void resetCity() {
        RabbitCarAppaction.savedCityCode = "";
    }

    /** The chosen car parts, as the part screens pass them on. */
    private static Intent parts(Class<?> screen, String... names) {
        // Every part gets the same pricesingle of 300.00, so two names give 600.00 before any
        // coupon.
        Intent intent = intent(screen, "pricesingle", "300.00");
        intent.putExtra("chooseNames", new ArrayList<>(Arrays.asList(names)));
        return intent;
    }

    private static OrdersDataBean lastOrder() {
        // Loads page 1 of the orders with the arguments 1 and "1" and takes the first entry as the
        // order just created. This relies on the newest order coming first and on the list not
        // being empty, since get(0) throws otherwise.
        OrdersResBean orders = reply(OrdersResBean.class, cb -> RequestApi.loadOrders(app(), 1, "1", cb));
        return orders.data.get(0);
    }

    @Test
    public void paintJobIsOrderedWithAChosenCoupon() {
        logIn();
        claimCoupons();
        PaintSureOrderActivity paint = startLoaded(PaintSureOrderActivity.class, parts(PaintSureOrderActivity.class, "前保险杠", "后保险杠"));
        // Two chosen parts show as a count of 2, and the default coupon is 20.00, so the total is
        // 2 × 300.00 − 20.00 = 580.00.
        assertEquals("服务类型(共有2个面)", text(paint, R.id.tv_product_num));
        assertEquals("-20.00", text(paint, R.id.tv_coupon));
        assertTrue(text(paint, R.id.tv_total_price).endsWith("580.00"));

        // P7: the coupon list; the coupon used there comes back
        click(paint, R.id.llt_coupon);
        // The intent is kept before following because receiveResult needs the same intent that
        // started the coupon screen to route the result back.
        Intent asked = shadowOf(paint).peekNextStartedActivity();
        CouponActivity coupons = follow(paint, CouponActivity.class);
        // The coupon list loads asynchronously. Its second row is the 50.00 coupon, and using it
        // finishes the screen with a result.
        waitFor(() -> text(coupons, R.id.tv_coupon_num).equals("(2张待使用)"));
        assertEquals("50.00", rowText(coupons, R.id.lv_list, 1, R.id.tv_coupon_money));
        row(coupons, R.id.lv_list, 1).findViewById(R.id.tv_once_use).performClick();
        assertTrue(coupons.isFinishing());
        // Robolectric does not pass results between activities here, so the result code and intent
        // are handed to the paint screen by hand, which then shows −50.00.
        shadowOf(paint).receiveResult(asked, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("-50.00", text(paint, R.id.tv_coupon));

        // 10003, then the pay step
        assertTrue(payUnpaid(paint, R.id.tv_once_buy).endsWith("total_amount=550.00"));
        assertEquals("支付取消", lastToast());
        // waitForReply lets the pending request finish before the next payment method is tried.
        waitForReply();
        check(paint, R.id.rb_wx);
        click(paint, R.id.tv_once_buy);
        // With no WeChat client installed, the WeChat route ends in a toast rather than a payment.
        waitFor(() -> "未检测到微信客户端".equals(lastToast()));
        waitForReply();
        check(paint, R.id.rb_alipay);
        // The Alipay SDK's result is set to status 9000 before the click, so this attempt ends on
        // PayResultActivity.
        PayTask.setResult("9000", "", "");
        click(paint, R.id.tv_once_buy);
        waitFor(() -> shadowOf(paint).peekNextStartedActivity() != null);
        assertEquals("¥580.00", text(follow(paint, PayResultActivity.class), R.id.tv_pay_price));
    }

    @Test
    public void storeWithoutCouponsIsChargedInFull() {
        logIn();
        // Gift c2 is sent first, so the account holds a 50.00 coupon that the paint screen picks
        // as its default.
        reply(BaseResBean.class, cb -> RequestApi.sendGift(app(), "c2", "0", cb));
        PaintSureOrderActivity paint = startLoaded(PaintSureOrderActivity.class, parts(PaintSureOrderActivity.class, "前保险杠", "后保险杠"));
        assertEquals("-50.00", text(paint, R.id.tv_coupon));
        // Creates an unpaid order that carries the coupon.
        payUnpaid(paint, R.id.tv_once_buy);
        waitForReply();
        // that order is paid meanwhile, which spends the coupon: the next store finds none
        server.markPaid(lastOrder().orderId);
        click(paint, R.id.rllt_store_info);
        // Picking the second store reloads the coupons. With the only coupon spent, the total is
        // the full 2 × 300.00 = 600.00.
        pick(1);
        waitForReply();
        assertEquals("暂无可用优惠券", text(paint, R.id.tv_coupon));
        assertTrue(text(paint, R.id.tv_total_price).endsWith("600.00"));
    }

    @Test
    public void panelJobIsBookedThenPaidForTheQuotedAmount() {
        logIn();
        claimCoupons();
        // Booking a panel job needs only one part. The store name fills in asynchronously, so the
        // test waits before opening the store picker.
        RepairSureOrderOneActivity book = start(RepairSureOrderOneActivity.class, parts(RepairSureOrderOneActivity.class, "前保险杠"));
        waitFor(() -> text(book, R.id.tv_store_name).length() > 0);
        click(book, R.id.rllt_store_info);
        pick(1);
        // Store and time are read after picking, so they can be checked on the success screen and
        // in the server's order.
        String store = text(book, R.id.tv_store_name);
        String time = text(book, R.id.tv_yuyue_date);
        click(book, R.id.tv_once_buy);
        waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);

        // P4 (10027 done)
        OrderSuccessActivity done = follow(book, OrderSuccessActivity.class);
        assertEquals(time, text(done, R.id.tv_store_time));
        // The success screen opens a tip dialog, which is dismissed with its confirm button before
        // navigating on.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.tv_sure).performClick();
        click(done, R.id.tv_store_daohang);
        // No map app is installed, so asking for directions only shows a toast.
        assertEquals("请下载高德地图、百度地图或腾讯地图", lastToast());

        // P5: 20047 gives the store and the coupon; the store's quote less the coupon is paid (10028)
        click(done, R.id.tv_order_desc);
        RepairSureOrderTwoActivity pay = follow(done, RepairSureOrderTwoActivity.class);
        waitFor(() -> text(pay, R.id.tv_store_name).equals(store));
        assertEquals("-50.00", text(pay, R.id.tv_coupon));
        click(pay, R.id.tv_once_buy);
        // Paying before an amount is typed is refused with a toast.
        assertEquals("请输入正确的订单金额", lastToast());
        type(pay, R.id.et_order_num, "300");
        // The quoted 300 less the 50.00 coupon gives 250.00 to pay.
        assertEquals("250.00元", text(pay, R.id.tv_real_paynum));
        assertTrue(payUnpaid(pay, R.id.tv_once_buy).endsWith("total_amount=250.00"));
        assertEquals("支付取消", lastToast());

        OrdersDataBean order = lastOrder();
        assertEquals(store, order.storeName);
        // Once the order is paid on the server, a second pay click is refused with the
        // already-paid toast instead of starting payment.
        server.markPaid(order.orderId);
        click(pay, R.id.tv_once_buy);
        waitFor(() -> "订单已支付".equals(lastToast()));
    }

    @Test
    public void noStoreInTheCityStopsTheOrders() {
        logIn();
        // This city code has no store on the test server, so store selection and both order
        // buttons fail.
        RabbitCarAppaction.savedCityCode = "110100";
        PaintSureOrderActivity paint = startLoaded(PaintSureOrderActivity.class, parts(PaintSureOrderActivity.class, "整车喷漆"));
        assertEquals("服务类型(共有21个面)", text(paint, R.id.tv_product_num));
        click(paint, R.id.rllt_store_info);
        assertEquals("未获取到店铺地址", lastToast());
        click(paint, R.id.tv_once_buy);
        assertEquals("请选择店铺", lastToast());

        RepairSureOrderOneActivity book = start(RepairSureOrderOneActivity.class, parts(RepairSureOrderOneActivity.class, "前保险杠"));
        // idleFor lets any delayed store lookup start, and waitForReply lets its reply land before
        // the buy click.
        idleFor(1000);
        waitForReply();
        click(book, R.id.tv_once_buy);
        assertEquals("未获取到店铺地址", lastToast());
    }

    @Test
    public void storeServiceIsOrderedThenPaidFromTheOrderList() {
        logIn();
        claimCoupons();
        // as the store page builds it
        GoodsDataBean goods = new GoodsDataBean();
        goods.goodsName = "小保养套餐";
        goods.gcName = "汽车保养";
        goods.presentPrice = "199.00";
        goods.cprice = "199.00";
        // The total checked later, 179.00, is this 199.0 price less the 20.00 coupon asserted
        // below.
        Intent intent = intent(StoreSureOrderActivity.class, "goodsIds", "g5", "goodsName", "小保养套餐", "price", "199.0",
                "streName", "西湖汽车服务中心", "storeAddress", "杭州市西湖区文三路100号", "storeId", "s1");
        intent.putExtra("number", 1);
        intent.putExtra("mChooseGoodsDataBean", new ArrayList<>(Arrays.asList(goods)));
        StoreSureOrderActivity order = startLoaded(StoreSureOrderActivity.class, intent);
        assertEquals("-20.00", text(order, R.id.tv_coupon));

        click(order, R.id.llt_yuyue_date);
        // By the time of the click 1.1 s later, the time picked here lies in the past, so ordering
        // is refused.
        pick();
        sleep(1100);
        click(order, R.id.tv_orders);
        assertEquals("到店时间不能小于当前时间", lastToast());
        click(order, R.id.llt_yuyue_date);
        // A time two hours on passes the check, and the order goes to payment at 179.00.
        pickTwoHoursOn();
        assertTrue(payUnpaid(order, R.id.tv_orders).endsWith("total_amount=179.00"));

        // "去付款" in the order list: the existing order is paid with 10022
        OrdersDataBean unpaid = lastOrder();
        // Rebuilds the intent the order list sends for an unpaid order. Its fields come from the
        // server's copy, and orderId with orderPrice mark it as an existing order.
        Intent again = intent(StoreSureOrderActivity.class,
                "goodsIds", unpaid.serviceIds, "yyTime", unpaid.yyTime, "goodsName", unpaid.serviceName,
                "price", unpaid.servicePrice, "number", unpaid.number, "streName", unpaid.storeName,
                "storeAddress", unpaid.addr, "storeId", unpaid.storeId, "orderId", unpaid.orderId, "orderPrice", unpaid.price);
        again.putExtra("mChooseGoodsDataBean", new ArrayList<>(Arrays.asList(goods)));
        StoreSureOrderActivity existing = start(StoreSureOrderActivity.class, again);
        waitForReply();
        // For an existing order the coupon row is hidden and the booked time is shown as stored,
        // while the amount stays the 179.00 saved with the order.
        assertEquals(View.GONE, existing.findViewById(R.id.llt_coupon).getVisibility());
        assertEquals(unpaid.yyTime, text(existing, R.id.tv_yuyue_date));
        assertTrue(payUnpaid(existing, R.id.tv_orders).endsWith("total_amount=179.00"));
        PayTask.setResult("9000", "", "");
        click(existing, R.id.tv_orders);
        waitFor(() -> shadowOf(existing).peekNextStartedActivity() != null);
        assertEquals("¥179.00", text(follow(existing, PayResultActivity.class), R.id.tv_pay_price));
    }
}
