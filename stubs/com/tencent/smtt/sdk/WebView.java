// Stand-in for the Tencent TBS / X5 WebView SDK (com.tencent.smtt), whose X5 core cannot run here.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A web view that renders nothing. It keeps what each page is handed (address or HTML) in a
 * history list that getUrl, a() (canGoBack) and b() (goBack) use; "javascript:" addresses run no
 * script and are only recorded. Clients, listeners and JavaScript interfaces are kept with getters
 * so tests can fire them.
 */
public class WebView extends FrameLayout {

    /**
     * One entry of the history: a loaded address (with its extra headers), or HTML handed over
     * with loadDataWithBaseURL.
     */
    public static class Page {
        public final String url;
        public final Map<String, String> headers;
        public final String baseUrl;
        public final String data;
        public final String mimeType;
        public final String encoding;
        public final String historyUrl;

        Page(String url, Map<String, String> headers, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            this.url = url;
            this.headers = headers;
            this.baseUrl = baseUrl;
            this.data = data;
            this.mimeType = mimeType;
            this.encoding = encoding;
            this.historyUrl = historyUrl;
        }
    }

    private final WebSettings settings = new WebSettings();
    private final List<Page> history = new ArrayList<>();
    private final List<String> scripts = new ArrayList<>();
    private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();
    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;
    private DownloadListener downloadListener;
    private int initialScale;

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** loadUrl */
    public void a(String url) {
        loadUrl(url, null);
    }

    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (url != null && url.startsWith("javascript:")) {
            scripts.add(url);
            return;
        }
        Map<String, String> headers = extraHeaders == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(extraHeaders));
        history.add(new Page(url, headers, null, null, null, null, null));
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        history.add(new Page(baseUrl == null ? "about:blank" : baseUrl, Collections.<String, String>emptyMap(),
                baseUrl, data, mimeType, encoding, historyUrl));
    }

    /** canGoBack */
    public boolean a() {
        return history.size() > 1;
    }

    /** goBack */
    public void b() {
        if (a()) {
            history.remove(history.size() - 1);
        }
    }

    public String getUrl() {
        return history.isEmpty() ? null : history.get(history.size() - 1).url;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void addJavascriptInterface(Object object, String name) {
        javascriptInterfaces.put(name, object);
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
    }

    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public void setInitialScale(int scaleInPercent) {
        initialScale = scaleInPercent;
    }

    public List<Page> getHistory() {
        return Collections.unmodifiableList(history);
    }

    public List<String> getScripts() {
        return Collections.unmodifiableList(scripts);
    }

    public Map<String, Object> getJavascriptInterfaces() {
        return Collections.unmodifiableMap(javascriptInterfaces);
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public int getInitialScale() {
        return initialScale;
    }
}
