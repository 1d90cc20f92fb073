package com.dalretec.car.pub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.pub.GoodSureOrderActivity;

import java.util.Calendar;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** Checkout and address tests: coupons, lists, payment. */
public abstract class PubTest extends AppTest {

    /**
     * Clears any preset pay answer so it cannot reach the next test.
     */
    @After
    public void resetPay() {
        PayTask.resetResult();
    }

    /** An intent for the screen with the given string extras (name, value, name, value...). */
    protected static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(app(), screen);
        // Names and values come in pairs. An odd count throws on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Claims the two gift coupons of the home page: c1 (20, any use) and c2 (50, repairs). */
    protected static void claimCoupons() {
        for (String rcId : new String[]{"c1", "c2"}) {
            reply(BaseResBean.class, cb -> RequestApi.sendGift(app(), rcId, "0", cb));
        }
    }

    /** Starts a screen and waits for the answer behind its first loading dialog. */
    protected static <A extends Activity> A startLoaded(Class<A> screen, Intent intent) {
        // Remembers the last dialog so a new loading dialog can be told apart. A screen that shows
        // none never gets past the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        A activity = start(screen, intent);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        waitForReply();
        return activity;
    }

    /** Opens the goods page as the home page does and taps buy. */
    protected static GoodSureOrderActivity buy(String goodsId) {
        GoodsDescActivity desc = start(GoodsDescActivity.class, intent(GoodsDescActivity.class, "goodId", goodsId));
        waitForReply();
        click(desc, R.id.tv_goodsdesc_once_buy);
        // address, stores, then the coupons behind a loading dialog
        return startLoaded(GoodSureOrderActivity.class, shadowOf(desc).getNextStartedActivity());
    }

    /**
     * getView with no convert view builds a fresh row bound to that position.
     */
    protected static View row(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    protected static String rowText(Activity screen, int listId, int position, int id) {
        return ((TextView) row(screen, listId, position).findViewById(id)).getText().toString();
    }

    protected static int rows(Activity screen, int listId) {
        return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
    }

    /** Lets real time pass (the screens compare picked times with the wall clock). */
    protected static void sleep(long millis) {
        // An interrupt fails the test instead of being lost.
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a radio button (it has no click listener of its own). */
    protected static void check(Activity activity, int id) {
        ((RadioButton) activity.findViewById(id)).performClick();
    }

    /** Picks a visit time two hours on in the time picker that shows. */
    protected static void pickTwoHoursOn() {
        Calendar later = Calendar.getInstance();
        // Calendar rolls past midnight into the next day, month or year.
        later.add(Calendar.HOUR_OF_DAY, 2);
        // Calendar months start at 0, so March (2) is passed as 3.
        pick(later.get(Calendar.YEAR), later.get(Calendar.MONTH) + 1, later.get(Calendar.DAY_OF_MONTH), later.get(Calendar.HOUR_OF_DAY));
    }

    /** Pays with the Alipay stand-in, which answers unpaid; returns the order string it got. */
    protected static String payUnpaid(Activity screen, int button) {
        // The order string is cleared, so a non-null value below comes from this click.
        PayTask.resetResult();
        click(screen, button);
        waitFor(() -> PayTask.getLastOrderInfo() != null);
        // the pay thread posts the answer to the screen right after
        sleep(100);
        // Runs the answer the pay thread just posted to the screen.
        idleFor(10);
        return PayTask.getLastOrderInfo();
    }
}
