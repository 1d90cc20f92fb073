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

import java.util.List;

import org.junit.Test;

/** The fuel page behind the last grid icon. */
public class OilWebTest extends AppTest {

    @Test
    public void fuelPageKnowsTheUserAndPassesPageHeadersAndPayLinks() {
        String phone = logIn();
        MainActivity main = HomeTest.home();
        HomeTest.tapGrid(main, 7);
        OilWebActivity oil = follow(main, OilWebActivity.class);
        WebView web = (WebView) oil.findViewById(R.id.xwv_view);
        List<WebView.Page> pages = web.getHistory();
        assertTrue(pages.get(0).url.contains("platformCode=" + phone + "&latitude=30.264063&longitude=120.135022"));

        ((JsBridge) web.getJavascriptInterfaces().get("czb")).setExtraInfoHead("token", "t1");
        web.getWebViewClient().shouldOverrideUrlLoading(web, "https://station.example/list");
        pages = web.getHistory();
        WebView.Page last = pages.get(pages.size() - 1);
        assertEquals("https://station.example/list", last.url);
        assertEquals("t1", last.headers.get("token"));

        web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1");
        Intent pay = shadowOf(oil).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
    }
}
