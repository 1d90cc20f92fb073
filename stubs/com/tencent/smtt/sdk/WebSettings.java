// Stand-in for the Tencent TBS / X5 WebView SDK (com.tencent.smtt), whose X5 core cannot run here.
package com.tencent.smtt.sdk;

/**
 * The settings of one WebView. The setters keep their values; the getters are there for tests.
 */
public class WebSettings {

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    private boolean javaScriptEnabled;
    private String userAgentString;
    private String databasePath;
    private boolean supportZoom;
    private boolean builtInZoomControls;
    private boolean displayZoomControls = true;
    private boolean useWideViewPort;
    private boolean domStorageEnabled;
    private boolean databaseEnabled;
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NARROW_COLUMNS;

    /** setJavaScriptEnabled */
    public void k(boolean enabled) {
        javaScriptEnabled = enabled;
    }

    /** setUserAgentString */
    public void a(String userAgent) {
        userAgentString = userAgent;
    }

    /** setDatabasePath */
    public void b(String path) {
        databasePath = path;
    }

    /** setSupportZoom */
    public void a(boolean support) {
        supportZoom = support;
    }

    /** setBuiltInZoomControls */
    public void b(boolean enabled) {
        builtInZoomControls = enabled;
    }

    /** setDisplayZoomControls */
    public void c(boolean enabled) {
        displayZoomControls = enabled;
    }

    /** setUseWideViewPort */
    public void g(boolean use) {
        useWideViewPort = use;
    }

    /** setDomStorageEnabled */
    public void i(boolean enabled) {
        domStorageEnabled = enabled;
    }

    /** setDatabaseEnabled */
    public void j(boolean enabled) {
        databaseEnabled = enabled;
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        layoutAlgorithm = algorithm;
    }

    public boolean getJavaScriptEnabled() {
        return javaScriptEnabled;
    }

    public String getUserAgentString() {
        return userAgentString;
    }

    public String getDatabasePath() {
        return databasePath;
    }

    public boolean supportZoom() {
        return supportZoom;
    }

    public boolean getBuiltInZoomControls() {
        return builtInZoomControls;
    }

    public boolean getDisplayZoomControls() {
        return displayZoomControls;
    }

    public boolean getUseWideViewPort() {
        return useWideViewPort;
    }

    public boolean getDomStorageEnabled() {
        return domStorageEnabled;
    }

    public boolean getDatabaseEnabled() {
        return databaseEnabled;
    }

    public LayoutAlgorithm getLayoutAlgorithm() {
        return layoutAlgorithm;
    }
}
