/*
 * Checks the popups the main screen shows over its home data: the registration gift, the activity
 * gift and the advertisement. When logged in they come in that order; without a login only the
 * advertisement shows. Each popup is a child of the shared rllt_popu container, so waitShown waits
 * for both the container and the child. Claimed or closed gifts do not return on the next launch,
 * and an advertisement posted through the ANIMALNITICE event opens a web page when its click type
 * is "1".
 */
package com.dalretec.car.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.bean.res.HomeDataBean;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** S3: the registration gift, the activity gift and the ad that the home data brings. */
public class PopupsTest extends AppTest {

    private static MainActivity launch() {
        return start(MainActivity.class, new Intent().putExtra("isOnCreate", true));
    }

    private static void waitShown(MainActivity main, int id) {
        waitFor(() -> main.findViewById(R.id.rllt_popu).getVisibility() == View.VISIBLE
                && main.findViewById(id).getVisibility() == View.VISIBLE);
    }

    @Test
    public void giftsAreClaimedOrClosedThenTheAdOpensItsGoods() {
        logIn();
        MainActivity main = launch();
        waitShown(main, R.id.rllt_coupon);
        click(main, R.id.iv_coupon_claim);
        waitForReply();
        assertEquals("领取成功", lastToast());
        waitShown(main, R.id.rllt_coupon_gift);

        // Clears the recorded toasts, so the later assertNull proves the ad click shows none.
        ShadowToast.reset();
        click(main, R.id.iv_coupon_gift_delete);
        waitShown(main, R.id.rllt_advertising);
        click(main, R.id.iv_cs);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDescActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g5", goods.getStringExtra("goodId"));
        assertNull(lastToast());

        // Both gifts are done with: the next launch goes straight to the ad.
        MainActivity next = launch();
        waitShown(next, R.id.rllt_advertising);
        assertEquals(View.GONE, next.findViewById(R.id.rllt_coupon).getVisibility());
    }

    @Test
    public void withoutGiftsOnlyTheFirstLoadShowsTheAd() {
        MainActivity main = launch();
        waitShown(main, R.id.rllt_advertising);
        click(main, R.id.iv_coupon_claim);
        assertEquals("未获取到礼包信息", lastToast());
        // Closing the ad hides the whole container, and a pull-to-refresh does not bring it back.
        click(main, R.id.iv_delete);
        assertEquals(View.GONE, main.findViewById(R.id.rllt_popu).getVisibility());

        ((SmartRefreshLayout) main.findViewById(R.id.srl_refresh)).autoRefresh();
        waitForReply();
        idleFor(500);
        assertEquals(View.GONE, main.findViewById(R.id.rllt_popu).getVisibility());

        // An ad of click type "1" opens its link as a web page.
        HomeDataBean web = new Gson().fromJson("{\"opupWindow\":{\"clickType\":\"1\",\"clickUrl\":\""
                + server.baseUrl() + "headline1.html\"}}", HomeDataBean.class);
        AppUtils.postEvent("ANIMALNITICE", web);
        click(main, R.id.iv_cs);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "headline1.html", page.getStringExtra("linkUrl"));
    }
}
