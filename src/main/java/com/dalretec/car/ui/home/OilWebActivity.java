/*
 * Shows a partner web page in an X5WebView and controls where its navigations go. The first URL
 * carries the device location and the user's phone number as query values. A JsBridge is exposed
 * to page scripts under a fixed interface name. shouldOverrideUrlLoading sends payment-app schemes
 * and any non-https or off-domain link out through ACTION_VIEW intents, loads mobile map pages in
 * place, and swallows map route and map-site links. Partner pages are reloaded with the bridge's
 * header. The back icon, back key and back press all go through goBack.
 */
package com.dalretec.car.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.config.JsBridge;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class OilWebActivity extends BaseActivity {

    @BindView(R.id.xwv_view)
    X5WebView xwv_view;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_oil_webview);
    }

    @Override
    protected void initData() {
        WebSettings webSettings = xwv_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Replaces the default user agent with a fixed string.
        webSettings.setUserAgentString("CTYCANDROID");
        loadUrl();
    }


    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
        }
    }

    private void loadUrl() {
        String loadUrl;
        // toPlainString avoids exponent notation from the double's string form. For example,
        // 0.0001 prints as "1.0E-4" but becomes "0.0001" here.
        String lat = new BigDecimal("" + RabbitCarAppaction.latitude).toPlainString();
        String lng = new BigDecimal("" + RabbitCarAppaction.longitude).toPlainString();
        String userAcc = AppUtils.getUserInfo().phone;
        loadUrl = "https://open.czb365.com/redirection/todo/?platformType=YOUR_PLATFORM_TYPE&platformCode=" + userAcc + "&latitude=" + lat + "&longitude=" + lng;
        xwv_view.loadUrl(loadUrl);
        final JsBridge jsBridge = new JsBridge(this);
        xwv_view.addJavascriptInterface(jsBridge, "czb");
        xwv_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);

                // The bar is hidden once loading reaches 100 and shows the percentage for any
                // lower value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                tv_title.setText(title);
            }
        });
        xwv_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                Log.e("url=", url);
                Intent intent;

                // Steps the view back, then hands the URL to whichever installed app claims it.
                // When no app handles it, startActivity throws and the toast is shown instead.
                if (url.startsWith("weixin://") || url.contains("alipays://platformapi")) {
                    xwv_view.goBack();
                    try {
                        intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.showToast("未安装相应的客户端");
                    }

                    return true;
                } else if (url.startsWith("http://m.amap.com")){
                    webView.loadUrl(url);
                    return true;
                } else if (url.startsWith("androidamap://route")){
                    return true;
                } else if (url.startsWith("http://ditu.amap.com") || url.startsWith("https://ditu.amap.com")) {
                    return true;
                } else if (!url.startsWith("https://") || !("." + Uri.parse(url).getHost()).endsWith(".czb365.com")) {
                    // Only the fuel partner's own pages load beside the czb bridge; other sites
                    // open in the browser.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        AppUtils.showToast("未安装相应的客户端");
                    }
                    return true;
                } else {
                    Map<String, String> extraHeaders = new HashMap<>();
                    // The bridge is created just above, so only its key decides whether the extra
                    // header is sent.
                    if (jsBridge != null && jsBridge.getKey() != null) {
                        extraHeaders.put(jsBridge.getKey(), jsBridge.getValue());
                        webView.loadUrl(url, extraHeaders);
                    } else {
                        webView.loadUrl(url);
                    }
                    return true;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it walks web history before closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Steps back once. If the page reached is a map page, it steps back again so map detours are
     * skipped. With no history left, the activity closes.
     */
    public void goBack() {
        if (xwv_view.canGoBack()) {
            xwv_view.goBack();
            if (xwv_view.getUrl().startsWith("http://m.amap.com") || xwv_view.getUrl().startsWith("http://ditu.amap.com/") || xwv_view.getUrl().startsWith("https://m.amap.com") || xwv_view.getUrl().startsWith("https://ditu.amap.com/")) {
                xwv_view.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }
}
