/*
 * Shows either a web address or a raw HTML fragment from the launching intent in an X5WebView,
 * with a title bar, a load progress bar and an optional menu entry. initData reads the extras,
 * sets up the view through initWebView and only then loads the content, so the clients and the
 * bridge are in place before the first page. The chrome client drives the title and the progress
 * bar. The view client sends tel: links to the dialer, keeps every other link inside the view and
 * limits image width after each page. The JavaScript bridge lets the page open a share menu
 * fetched from the server or open the record screen.
 */
package com.dalretec.car.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.ShareResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.mine.GeneralizeRecordActivity;
import com.dalretec.car.ui.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ShowWebActivity extends BaseActivity {
    @BindView(R.id.wv_view)
    X5WebView wv_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.pb_bar)
    ProgressBar pb_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.llt_web_root)
    LinearLayout llt_web_root;
    @BindView(R.id.tv_menu)
    TextView tv_menu;

    /**
     * Title from the intent; when it is non-empty it overrides any title the page reports in
     * onReceivedTitle.
     */
    String title;
    /**
     * Set from the GeneralizePic extra; it only decides whether the menu entry is shown.
     */
    boolean showGeneralize = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_showweb);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("titleStr");
        String url = intent.getStringExtra("linkUrl");
        showGeneralize = intent.getBooleanExtra("GeneralizePic", false);
        // This code only makes the menu visible; otherwise the menu keeps whatever visibility the
        // layout gives it.
        if (showGeneralize) {
            tv_menu.setVisibility(View.VISIBLE);
        }

        tv_title.setText(title);

        initWebView();

        // An empty or missing url leaves the view blank. Anything starting with http, including
        // https, is loaded as a page. Any other text is treated as body HTML: "<p>Hi</p>" is
        // wrapped by wrapHtml and loaded with no base URL.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                wv_view.loadUrl(url);
            } else {
                wv_view.loadDataWithBaseURL(null, wrapHtml(url), "text/html", "utf-8", null);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_menu})
    public void onViewClicked(View view) {
        ClickThrottle.throttleClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_menu:
                startActivityWithAnim(new Intent(this, GeneralizeRecordActivity.class));
                break;
        }
    }

    private void initWebView() {
        // WebView 基本设置
        WebSettings webSetting = wv_view.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        // Web database storage goes in the app-private "database" directory.
        webSetting.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabaseEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        // 支持自适应网页大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The scale is a percentage, so 1 starts the view zoomed out as far as the page and the
        // wide-viewport setting allow.
        wv_view.setInitialScale(1);
        // Exposes WebAppBridge to page scripts under the name WebAppInterface, so a page can call
        // WebAppInterface.share() or WebAppInterface.generalize().
        wv_view.addJavascriptInterface(new WebAppBridge(this), "WebAppInterface");
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback geolocationPermissionsCallback) {
                // The page gets the location only if the user allows it, for this request only; the
                // default implementation would allow and remember it, so it is not called.
                DialogHelper.showNormalDialog(ShowWebActivity.this, "", "是否允许该网页获取您的位置", "允许", "拒绝", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        geolocationPermissionsCallback.invoke(origin, true, false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        geolocationPermissionsCallback.invoke(origin, false, false);
                    }
                });
                Log.i("test", "onGeolocationPermissionsShowPrompt");
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirms the alert so the page's script is not left waiting, and logs the page
                // url together with the message.
                result.confirm();
                AppUtils.logInfo(url + "——" + message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The intent title wins; the page's own title is used only when the intent gave
                // none.
                if (!TextUtils.isEmpty(ShowWebActivity.this.title)) {
                    tv_title.setText(ShowWebActivity.this.title);
                } else {
                    tv_title.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 99 or more counts as done and hides the bar. Any lower value shows
                // the bar at that value, so 40 shows a bar at 40.
                if (newProgress >= 99) {
                    pb_bar.setVisibility(View.GONE);
                } else {
                    pb_bar.setVisibility(View.VISIBLE);
                    pb_bar.setProgress(newProgress);
                }
            }
        };
        wv_view.setWebChromeClient(wvcc);
        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, so images in pages reached through links are
                // limited to the view width as well.
                injectImageScaling();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link goes to the dialer with the prefix stripped, so tel:12345 dials
                // 12345. Every other URL is loaded in this same view, and both paths return true
                // so the default handling does not run.
                if (url.startsWith("tel:")) {
                    AppUtils.dialPhone(ShowWebActivity.this, url.replace("tel:", ""));
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        };
        wv_view.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // .apk 链接交给系统打开
                try {
                    // Only URLs ending in .apk are handed to the system viewer and other downloads
                    // are ignored; any exception while starting the activity is caught and
                    // dropped.
                    if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });
        wv_view.setWebViewClient(wvc);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first and finishes the activity only when
        // there is no earlier page.
        if (wv_view != null && wv_view.canGoBack()) {
            wv_view.goBack();
        } else {
            finish();
        }
    }

    public class WebAppBridge {

        Context context;

        WebAppBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void share() {
            // The loading dialog stays up until the callback in loadShare dismisses it, on success
            // or on error.
            DialogHelper.showLoading(ShowWebActivity.this, "", true);
            loadShare();
        }

        @JavascriptInterface
        public void generalize() {
            startActivityWithAnim(new Intent(ShowWebActivity.this, GeneralizeRecordActivity.class));
        }
    }

    private void loadShare() {
        // Requests share details for the current user's phone number. A response with data opens
        // the share menu with its title, text and picture, and data.url as the shared link.
        RequestApi.loadShare(this, AppUtils.getUserPhone(), new ResultCallback<ShareResBean>() {
            @Override
            public void onResult(ShareResBean shareResBean) {
                DialogHelper.dismissLoading();
                String content = "";
                // With null data the loading dialog is closed and nothing else happens.
                if (shareResBean.data != null) {
                    content = shareResBean.data.url;
                    DialogHelper.showShareMenu(ShowWebActivity.this, shareResBean.data.title, shareResBean.data.content, shareResBean.data.photoUrl, content);
                }
            }

            @Override
            public void onError(String key, ShareResBean data) {
                DialogHelper.dismissLoading();
                // The error key itself is shown as the toast text.
                AppUtils.showToast(key);
            }
        });
    }

    // 注入js，限制图片宽度
    private void injectImageScaling() {
        // Limits every img already in the document to the view width, with its height scaled to
        // match. Images added to the page later are not covered.
        wv_view.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  {"
                + "var img = objs[i];    "
                + "img.style.maxWidth = '100%';img.style.height='auto';"
                + "}"
                + "})()");
    }

    /**
     * Wraps a body fragment in a page with a device-width viewport and user zoom turned off. Its
     * CSS applies the same image width limit as injectImageScaling.
     */
    private String wrapHtml(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + content
                + "</body></html>";
    }

    /**
     * Events are ignored in this activity.
     */
    @Override
    protected void handleEvent(EventBean eventBean) {

    }
}
