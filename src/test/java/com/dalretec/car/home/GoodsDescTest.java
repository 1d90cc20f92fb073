/*
 * Drives the goods detail screen end to end against the test server: each test opens the detail
 * either from a home feed row or by goodId through open, then clicks views and reads labels,
 * toasts and the intents the screen starts. The favourite, cart and buy-now tests log in first.
 * review places an order, moves it on and reviews it through RequestApi directly, so the reviews
 * test can add eleven reviews of g6 before opening its detail and the full review list. photos
 * reads the image grid inside a review row.
 */
package com.dalretec.car.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.OrdersResBean;
import com.dalretec.car.bean.res.PaySignResBean;
import com.dalretec.car.ui.home.AppraiseListAcivity;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.home.StoresActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.pub.BigImgActivity;
import com.dalretec.car.ui.pub.GoodSureOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The goods page: detail, quantity, favourite, cart, buy now and reviews. */
public class GoodsDescTest extends AppTest {

    /**
     * Opens the detail by goods id, the same goodId extra the home promo images send. It waits for
     * the detail reply before returning, so the labels are filled.
     */
    static GoodsDescActivity open(String goodId) {
        GoodsDescActivity desc = start(GoodsDescActivity.class, new Intent().putExtra("goodId", goodId));
        waitForReply();
        return desc;
    }

    /**
     * Clicks the same view the given number of times with no wait between clicks; the quantity
     * checks read the label straight after.
     */
    static void clickTimes(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            click(activity, id);
        }
    }

    @Test
    public void detailShowsTheGoodsAndKeepsQuantityWithinStock() {
        MainActivity main = HomeTest.home();
        clickItem((ListView) main.findViewById(R.id.mlv_list), 0);
        // The feed row passes a GoodsDataBean extra rather than goodId, so this covers the second
        // way into the screen; the wait covers the detail request.
        GoodsDescActivity desc = follow(main, GoodsDescActivity.class);
        waitForReply();
        assertEquals("全合成机油 5W-30 4L", text(desc, R.id.tv_good_name));
        assertTrue(text(desc, R.id.tv_good_price).contains("329"));
        assertEquals("用户评价(0)", text(desc, R.id.tv_appraise_num));

        ((ConvenientBanner) desc.findViewById(R.id.cb_good_banner)).getViewPager().getChildAt(1).performClick();
        // Tapping banner page 1 opens the big image viewer with both banner URLs and position 1,
        // so the viewer starts on the tapped image.
        Intent big = next(desc, BigImgActivity.class);
        assertEquals(2, big.getStringArrayListExtra("imgUrl").size());
        assertEquals(1, big.getIntExtra("currentPosition", 0));

        // Tab 2 scrolls the page down to its section and tab 0 scrolls back to the top, read
        // through the scroll view's offset.
        XTabLayout tabs = (XTabLayout) desc.findViewById(R.id.tb_top_menu);
        tabs.getTabAt(2).select();
        assertTrue(desc.findViewById(R.id.sv_view).getScrollY() > 0);
        tabs.getTabAt(0).select();
        assertEquals(0, desc.findViewById(R.id.sv_view).getScrollY());

        // Quantity is bounded on both sides: less at 1 keeps 1, and 52 clicks of more from 1 would
        // reach 53 but stop at 50 for this goods.
        click(desc, R.id.iv_less);
        assertEquals("1", text(desc, R.id.tv_num));
        clickTimes(desc, R.id.iv_more, 52);
        assertEquals("50", text(desc, R.id.tv_num));

        // For g4, more is refused with a toast and the quantity stays at 1.
        GoodsDescActivity soldOut = open("g4");
        click(soldOut, R.id.iv_more);
        assertEquals("该商品暂无库存", lastToast());
        assertEquals("1", text(soldOut, R.id.tv_num));
    }

    @Test
    public void favouriteTogglesAndIsRemembered() {
        // Favouring needs a logged-in user. The second open of g2 shows that the server kept the
        // state, and clicking again clears it, leaving g2 as it started.
        logIn();
        GoodsDescActivity desc = open("g2");
        assertEquals("收藏", text(desc, R.id.tv_collection));
        click(desc, R.id.tv_collection);
        waitForReply();
        assertEquals("已收藏", text(desc, R.id.tv_collection));

        GoodsDescActivity again = open("g2");
        assertEquals("已收藏", text(again, R.id.tv_collection));
        click(again, R.id.tv_collection);
        waitForReply();
        assertEquals("收藏", text(again, R.id.tv_collection));
    }

    @Test
    public void chosenQuantityJoinsTheCart() {
        logIn();
        GoodsDescActivity desc = open("g1");
        // Two clicks raise the quantity from 1 to 3 before the goods are added to the cart; only
        // the success toast is checked.
        clickTimes(desc, R.id.iv_more, 2);
        click(desc, R.id.tv_join_cart);
        waitForReply();
        assertEquals("加入购物车成功", lastToast());
    }

    @Test
    public void buyNowGoesToCheckoutOrToAStoreForServices() {
        logIn();
        GoodsDescActivity desc = open("g1");
        // One click makes the quantity 2, which reaches checkout as the numbers extra. goodsIds
        // holds the single id and moneys holds the two-unit total with two decimals.
        click(desc, R.id.iv_more);
        click(desc, R.id.tv_goodsdesc_once_buy);
        Intent order = next(desc, GoodSureOrderActivity.class);
        assertEquals("g1", order.getStringExtra("goodsIds"));
        assertEquals("2", order.getStringExtra("numbers"));
        assertEquals("648.00", order.getStringExtra("moneys"));

        // g5 is a service: the cart button is hidden, the buy button label changes, and buying
        // opens the store picker instead of checkout. The picker gets the service id and the whole
        // goods bean.
        GoodsDescActivity service = open("g5");
        assertEquals(View.GONE, service.findViewById(R.id.tv_join_cart).getVisibility());
        assertEquals("立即下单", text(service, R.id.tv_goodsdesc_once_buy));
        click(service, R.id.tv_goodsdesc_once_buy);
        Intent stores = next(service, StoresActivity.class);
        assertEquals("1", stores.getStringExtra("ServiceIds"));
        assertEquals("g5", ((GoodsDataBean) stores.getSerializableExtra("GoodsDataBean")).goodsId);
    }

    /** Buys the goods, lets the order be completed and reviews it, as the order screens would. */
    static void review(Activity activity, String goodsId, String text) {
        // Places a one-unit order of 1.00 for store s1, loads page 1 of orders in state "1" and
        // takes the first order's id. It then sets that order to state "5" on the test server
        // before calling praiseOrder. The image argument is empty, so the review carries no
        // photos.
        PaySignResBean paySign = reply(PaySignResBean.class, callback -> RequestApi.payGoodOrder(activity, "", goodsId, "", "1", "1.00",
                "", "", "1", "1", "s1", "", "", "", "", "2030-01-01 10:00", callback));
        OrdersResBean unpaid = reply(OrdersResBean.class, callback -> RequestApi.loadOrders(activity, 1, "1", callback));
        String orderId = unpaid.data.get(0).orderId;
        server.setOrderState(orderId, "5");
        BaseResBean done = reply(BaseResBean.class, callback -> RequestApi.praiseOrder(activity, orderId, "2", text, "", goodsId,
                callback));
    }

    /** The photos shown with the first review of the list. */
    static int photos(ListView reviews) {
        // Builds the view of row 0 from the list adapter with no recycled view, then counts the
        // items of the image grid inside it.
        return ((GridView) reviews.getAdapter().getView(0, null, reviews).findViewById(R.id.gv_grid)).getAdapter().getCount();
    }

    @Test
    public void reviewsShowOnTheDetailAndPageWithoutRepeats() {
        logIn();
        MainActivity main = HomeTest.home();
        // Eleven reviews is one more than the ten rows of a first page of the full list, so paging
        // is exercised.
        for (int i = 1; i <= 11; i++) {
            review(main, "g6", "评价" + i);
        }
        GoodsDescActivity desc = open("g6");
        ListView first = (ListView) desc.findViewById(R.id.mlv_appraise_list);
        // The detail shows a single review, the last one written, with no photos because review
        // sends none.
        assertEquals(1, first.getAdapter().getCount());
        assertEquals("评价11", ((TextView) first.getAdapter().getView(0, null, first)
                .findViewById(R.id.tv_comment_str)).getText().toString());
        assertEquals(0, photos(first));
        // Any count from 11 to 99 passes, so only the lower bound set by the eleven reviews added
        // here is fixed.
        assertTrue(text(desc, R.id.tv_appraise_num).matches("用户评价\\((1[1-9]|[2-9]\\d)\\)"));

        click(desc, R.id.llt_user_appraise);
        AppraiseListAcivity all = follow(desc, AppraiseListAcivity.class);
        // The full list opens with its title equal to the detail's count label and a first page of
        // 10 rows.
        ListView rows = HomeTest.rows(all, R.id.mlv_appraise_list, 10);
        assertEquals(0, photos(rows));
        assertEquals(text(desc, R.id.tv_appraise_num), text(all, R.id.tv_title));
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.findViewById(R.id.srf_refresh);
        // Loads further pages, at most four, until the no-more-data toast shows; each load waits
        // for the refresh layout to stop loading.
        for (int i = 0; i < 4 && !"暂无更多数据".equals(lastToast()); i++) {
            refresh.autoLoadmore();
            waitFor(() -> !refresh.isLoading());
        }
        assertEquals("暂无更多数据", lastToast());
        // The title count must equal the rows gathered over all pages, which fails if any page
        // repeated or dropped a review.
        assertEquals(text(all, R.id.tv_title), "用户评价(" + rows.getAdapter().getCount() + ")");
    }
}
