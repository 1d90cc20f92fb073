/*
 * Tests the goods checkout screen: switching between pickup and delivery, the freight, the store
 * and visit-time checks, and the three pay answers (Alipay unpaid, no WeChat client, Alipay
 * success). It also checks how a claimed coupon lowers the price only while it is unspent, and
 * re-paying an unpaid order from the data the order list holds. Prices come from the server's
 * goods: 59 for g3, plus 8 freight for delivery.
 */
package com.dalretec.car.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dalretec.car.R;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.res.OrdersDataBean;
import com.dalretec.car.bean.res.OrdersResBean;
import com.dalretec.car.ui.pub.GoodSureOrderActivity;
import com.dalretec.car.ui.pub.PayResultActivity;

import org.junit.Test;

public class GoodsCheckoutTest extends PubTest {

    /**
     * A row counts as shown only when VISIBLE, not when INVISIBLE or GONE.
     */
    private static boolean shown(GoodSureOrderActivity order, int id) {
        return order.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void goodsArePickedUpAtAStoreAndPaid() {
        // The "1" flag makes this the default address, which delivery then shows.
        String phone = logIn();
        reply(BaseResBean.class, cb -> RequestApi.saveAddress(app(), null, "张三", phone, "文三路100号", "1", "330000", "330100", "330106", cb));
        GoodSureOrderActivity order = buy("g3");
        // picked up: no freight
        assertEquals("59.00", text(order, R.id.tv_real_money));

        // the second delivery way shows the default address and adds the freight
        click(order, R.id.llt_pick_way);
        pick(1);
        waitForReply();
        assertTrue(text(order, R.id.tv_name).startsWith("张三"));
        assertEquals("浙江省杭州市西湖区文三路100号", text(order, R.id.tv_address_str));
        assertTrue(shown(order, R.id.llt_address_show) && !shown(order, R.id.llt_store_addr));
        // Delivery adds 8 freight, taking 59.00 to 67.00.
        assertEquals("67.00", text(order, R.id.tv_real_money));
        click(order, R.id.llt_pick_way);
        pick(0);
        waitForReply();
        // Back on pickup, the address row hides and the store row shows again.
        assertTrue(!shown(order, R.id.llt_address_show) && shown(order, R.id.llt_store_addr));

        // no pickup store chosen: nothing is ordered
        click(order, R.id.tv_orders);
        // With no store chosen, no order string reaches PayTask.
        assertNull(PayTask.getLastOrderInfo());
        click(order, R.id.llt_store_addr);
        pick(0);
        waitForReply();
        assertEquals("西湖汽车服务中心", text(order, R.id.tv_store_addr));

        click(order, R.id.llt_yuyue_date);
        // pick() takes the picker's preset time. The short sleep lets the wall clock pass it, so
        // ordering is refused with the toast asserted next.
        pick();
        sleep(5);
        click(order, R.id.tv_orders);
        assertEquals("\u5230\u5e97\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u5f53\u524d\u65f6\u95f4", lastToast());
        click(order, R.id.llt_yuyue_date);
        // A time two hours ahead passes the check.
        pickTwoHoursOn();

        // 10018, then Alipay answers unpaid: nothing more opens
        assertTrue(payUnpaid(order, R.id.tv_orders).endsWith("total_amount=59.00"));
        // An unpaid answer opens no other screen.
        assertNull(shadowOf(order).getNextStartedActivity());

        // WeChat is not installed: no pay request goes out
        PayTask.resetResult();
        check(order, R.id.rb_wx);
        click(order, R.id.tv_orders);
        waitForReply();
        // Idling for 2000 ms gives any delayed pay call time to run before the test checks that
        // none was made.
        idleFor(2000);
        assertNull(PayTask.getLastOrderInfo());
        assertNull(shadowOf(order).getNextStartedActivity());

        // P8
        PayTask.setResult("9000", "", "");
        check(order, R.id.rb_alipay);
        click(order, R.id.tv_orders);
        // The result screen opens only after the pay thread answers, so the test waits for a
        // started activity.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        PayResultActivity result = follow(order, PayResultActivity.class);
        assertEquals("¥59.00", text(result, R.id.tv_pay_price));
        click(result, R.id.tv_comple);
        assertTrue(result.isFinishing());
    }

    @Test
    public void storeWithoutCouponsChargesTheFullPrice() {
        logIn();
        reply(BaseResBean.class, cb -> RequestApi.sendGift(app(), "c1", "0", cb));
        GoodSureOrderActivity order = buy("g3");
        click(order, R.id.llt_store_addr);
        pick(0);
        waitForReply();
        // With c1 claimed, store 0 charges 39.00, which is 59 less 20.
        assertEquals("39.00", text(order, R.id.tv_real_money));
        click(order, R.id.llt_yuyue_date);
        pickTwoHoursOn();
        payUnpaid(order, R.id.tv_orders);
        waitForReply();
        // that order is paid meanwhile, which spends the coupon: the next store finds none
        server.markPaid(reply(OrdersResBean.class, cb -> RequestApi.loadOrders(app(), 1, "1", cb)).data.get(0).orderId);
        click(order, R.id.llt_store_addr);
        pick(1);
        waitForReply();
        // Store 1 charges the full 59.00 because c1 is spent.
        assertEquals("59.00", text(order, R.id.tv_real_money));
    }

    @Test
    public void unpaidOrderIsPaidFromTheOrderList() {
        logIn();
        GoodSureOrderActivity first = buy("g1");
        click(first, R.id.llt_store_addr);
        pick(0);
        waitForReply();
        // This leaves one unpaid g1 order at the server.
        payUnpaid(first, R.id.tv_orders);

        // "去付款" in the order list opens the checkout with the order: 10022
        OrdersResBean orders = reply(OrdersResBean.class, cb -> RequestApi.loadOrders(app(), 1, "1", cb));
        OrdersDataBean unpaid = orders.data.get(0);
        // The intent carries the goods data as strings, with courierFees "0".
        Intent intent = intent(GoodSureOrderActivity.class, "goodsName", unpaid.goodsName, "goodsIds", unpaid.goodsId,
                "numbers", unpaid.number, "moneys", unpaid.price, "goodsLogos", unpaid.goodsLogo, "courierFees", "0");
        // The OrdersDataBean extra makes the checkout act on this existing order.
        intent.putExtra("OrdersDataBean", unpaid);
        GoodSureOrderActivity again = start(GoodSureOrderActivity.class, intent);
        // The price and the store address shown come from the existing order.
        assertEquals("329.00", text(again, R.id.tv_real_money));
        assertEquals("杭州市西湖区文三路100号", text(again, R.id.tv_store_addr));
        assertTrue(payUnpaid(again, R.id.tv_orders).endsWith("total_amount=329.00"));

        // an order paid meanwhile
        server.markPaid(unpaid.orderId);
        click(again, R.id.tv_orders);
        waitForReply();
        assertEquals("订单已支付", lastToast());
    }
}
