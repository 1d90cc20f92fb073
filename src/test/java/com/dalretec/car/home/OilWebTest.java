/*
 * Opens the fuel page from grid entry 7 as a logged-in user and checks that the loaded URL carries
 * the user's phone and a fixed location. It then drives the page's WebViewClient. Links on the
 * provider's host load in place, with headers set through the czb JavaScript bridge. Another site
 * is handed to an outside activity, and a payment-scheme link is sent as an ACTION_VIEW intent.
 */
package com.dalretec.car.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.config.JsBridge;
import com.dalretec.car.ui.home.OilWebActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** The fuel page behind the last grid icon. */
public class OilWebTest extends AppTest {

    @Test
    public void fuelPageKnowsTheUserAndPassesPageHeadersAndPayLinks() {
        String phone = logIn();
        MainActivity main = HomeTest.home();
        HomeTest.tapGrid(main, 7);
        OilWebActivity oil = follow(main, OilWebActivity.class);
        WebView web = (WebView) oil.findViewById(R.id.xwv_view);
        // The SDK WebView's inner platform view is the one Robolectric shadows, so the bridge and
        // the headers are read from it.
        ShadowWebView shown = shadowOf((android.webkit.WebView) web.getView());
        assertTrue(web.getUrl().startsWith("https://open.czb365.com/"));
        assertTrue(web.getUrl().contains("platformCode=" + phone + "&latitude=30.264063&longitude=120.135022"));

        ((JsBridge) shown.getJavascriptInterface("czb")).setExtraInfoHead("token", "t1");
        // A header set through the bridge is sent with the next in-place load on the provider's
        // host.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://station.czb365.com/list");
        assertEquals("https://station.czb365.com/list", web.getUrl());
        assertEquals("t1", shown.getLastAdditionalHttpHeaders().get("token"));
        // another site opens outside, away from the czb bridge
        web.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/");
        // The other site leaves the page URL unchanged and is started as an activity with that URL
        // as its data.
        assertEquals("https://station.czb365.com/list", web.getUrl());
        assertEquals("http://other.example/", shadowOf(oil).getNextStartedActivity().getDataString());

        web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        Intent pay = shadowOf(oil).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
    }
}
