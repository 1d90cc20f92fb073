/*
 * Exercises the screens that show web content: the general page screen with its JavaScript bridge,
 * geolocation prompt, link handling and back navigation, the store rule sheet, the goods
 * description with its full-screen images, and the repair intro pages. The SDK WebView used by
 * ShowWebActivity wraps a platform WebView, so the tests reach Robolectric's ShadowWebView through
 * shown(). That shadow gives them the registered bridge, the clients and the last loaded data.
 * Server replies come from the shared test server, and one reply is overridden with answerNext.
 */
package com.dalretec.car.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.ExpandableListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.res.RepairResBean;
import com.dalretec.car.ui.home.CarRepairActivity;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.home.PaintServiceActivity;
import com.dalretec.car.ui.home.StoreDescActivity;
import com.dalretec.car.ui.mine.GeneralizeRecordActivity;
import com.dalretec.car.ui.pub.BigImgActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebPagesTest extends PubTest {

    /**
     * getView() returns the wrapped view, and casting it to the platform WebView is what lets
     * shadowOf find its ShadowWebView.
     */
    private static ShadowWebView shown(WebView web) {
        return shadowOf((android.webkit.WebView) web.getView());
    }

    @Test
    public void webPageLoadsSharesAndDials() {
        // logIn returns the phone number, which the shared link carries.
        String phone = logIn();
        String link = server.baseUrl() + "share.html";
        ShowWebActivity page = start(ShowWebActivity.class, intent(ShowWebActivity.class, "linkUrl", link, "titleStr", "推广"));
        WebView web = (WebView) page.findViewById(R.id.wv_view);
        assertEquals(link, web.getUrl());
        assertEquals("推广", text(page, R.id.tv_title));

        // JS share(): 20027, then the share menu copies the link; JS generalize() opens the records
        ShowWebActivity.WebAppBridge bridge = (ShowWebActivity.WebAppBridge) shown(web).getJavascriptInterface("WebAppInterface");
        bridge.share();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_wb_str) != null);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_wb_str).performClick();
        assertEquals("复制成功", lastToast());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the page address with the logged-in phone appended as a phone query
        // parameter.
        assertEquals(link + "?phone=" + phone, clip.getPrimaryClip().getItemAt(0).getText().toString());
        menu.findViewById(R.id.tv_cancle).performClick();
        // no share record: no error shows
        server.answerNext(20027, "{\"code\":0,\"msg\":\"ok\"}");
        bridge.share();
        waitForReply();
        assertEquals("复制成功", lastToast());
        bridge.generalize();
        follow(page, GeneralizeRecordActivity.class);

        // the page gets the location only once the user allows it, and for this time only
        boolean[] given = new boolean[2];
        shown(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(link, (origin, allow, retain) -> {
            given[0] = allow;
            given[1] = retain;
        });
        // Nothing is granted until the dialog's confirm button is tapped.
        assertFalse(given[0]);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(given[0] && !given[1]);

        // a tel: link opens the dialer with the number; other links load in the page
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
        // Any other address is loaded in the same view.
        web.getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "headline1.html");
        assertEquals(server.baseUrl() + "headline1.html", web.getUrl());
        // the shadow keeps no history of its own: it is given the two pages loaded
        shown(web).pushEntryToHistory(link);
        shown(web).pushEntryToHistory(server.baseUrl() + "headline1.html");
        // With two history entries, back returns to the first page instead of closing the screen.
        page.onBackPressed();
        assertEquals(link, web.getUrl());

        // HTML handed over instead of an address is wrapped into a page
        ShowWebActivity html = start(ShowWebActivity.class, intent(ShowWebActivity.class, "linkUrl", "<p>说明</p>"));
        assertTrue(shown((WebView) html.findViewById(R.id.wv_view)).getLastLoadDataWithBaseURL().data.contains("<body><p>说明</p></body>"));
    }

    @Test
    public void storeRuleSheetShowsTheServiceText() {
        StoreDescActivity store = start(StoreDescActivity.class, intent(StoreDescActivity.class, "storeId", "s1"));
        waitForReply();
        ExpandableListView groups = (ExpandableListView) store.findViewById(R.id.mlv_list);
        // getGroupView with a null convertView builds the row for group 0, and its rule icon opens
        // the sheet.
        groups.getExpandableListAdapter().getGroupView(0, false, null, groups).findViewById(R.id.iv_rule_pic).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet's web view is loaded with the store's service text as data, and its close icon
        // dismisses it.
        assertTrue(shown((WebView) sheet.findViewById(R.id.wv_view)).getLastLoadDataWithBaseURL().data.contains("机油机滤更换、常规检查"));
        sheet.findViewById(R.id.iv_delete).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void goodsDescriptionAndImagesFullScreen() {
        GoodsDescActivity desc = start(GoodsDescActivity.class, intent(GoodsDescActivity.class, "goodId", "g1"));
        waitForReply();
        android.webkit.WebView web = (android.webkit.WebView) desc.findViewById(R.id.wv_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>全合成机油 5W-30，4升装。</p>"));
        // links in the description are not followed
        WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> null);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));

        // P13: the second banner image opens full screen; paging counts; a tap closes it
        ViewPager banner = ((ConvenientBanner) desc.findViewById(R.id.cb_good_banner)).getViewPager();
        // Switching without animation and idling briefly lets the banner settle. Clicking the
        // pager's last child then opens the second of two images.
        banner.setCurrentItem(1, false);
        idleFor(10);
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        BigImgActivity big = follow(desc, BigImgActivity.class);
        // The counter reads position over count, counted from 1, and follows the pager.
        assertEquals("2/2", text(big, R.id.tv_num));
        ViewPager pager = (ViewPager) big.findViewById(R.id.pvp_image);
        pager.setCurrentItem(0);
        assertEquals("1/2", text(big, R.id.tv_num));
        View photo = pager.getChildAt(0);
        // A down and an up 50 ms apart at the same point make a tap. Idling 500 ms lets the tap be
        // handled before the finish check.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(500);
        assertTrue(big.isFinishing());
    }

    @Test
    public void repairIntroPagesComeFromTheRepairPrices() {
        // The repair data is loaded from the server for city 330100 and handed in as the
        // RepairDataBean extra.
        RepairResBean repairs = reply(RepairResBean.class, cb -> RequestApi.loadRepairs(app(), "330100", cb));
        Intent intent = intent(CarRepairActivity.class);
        intent.putExtra("RepairDataBean", repairs.data);
        CarRepairActivity repair = start(CarRepairActivity.class, intent);
        // The panel button opens the intro on bjurl, and the paint button opens it on pqurl.
        click(repair, R.id.tv_metal_service);
        PaintServiceActivity panel = follow(repair, PaintServiceActivity.class);
        assertEquals(repairs.data.bjurl, shadowOf((android.webkit.WebView) panel.findViewById(R.id.wv_view)).getLastLoadedUrl());
        click(repair, R.id.tv_paint_service);
        PaintServiceActivity paint = follow(repair, PaintServiceActivity.class);
        assertEquals(repairs.data.pqurl, shadowOf((android.webkit.WebView) paint.findViewById(R.id.wv_view)).getLastLoadedUrl());
    }
}
