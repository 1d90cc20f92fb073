// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
// Without a carrier, getting the number and opening the sign-in page fail (code 1023), so the app
// signs in by SMS; only a test's own call makes the page open.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Every answer comes through the given listener on the main looper.
 */
public class OneKeyLoginManager {
    private static final int FAILED = 1023;
    private static final String FAILED_MSG = "no carrier network for one-key login";

    private static OneKeyLoginManager instance;

    private static int openLoginAuthCode = FAILED;
    private static String openLoginAuthResult = FAILED_MSG;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig authThemeConfig;
    private OneKeyLoginListener oneKeyLoginListener;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    /** Answers 1022, ready. */
    public void init(Context context, String appId, String appKey, final InitListener listener) {
        // appId and appKey are ignored here and 1022 always follows; the SDK's answer depends on
        // them.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(1022, "init ok");
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.getPhoneInfoStatus(FAILED, FAILED_MSG);
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        authThemeConfig = config;
    }

    /**
     * Answers the open listener; the login listener is kept for the sign-in result,
     * which only a test gives (fireOneKeyLogin).
     */
    public void openLoginAuth(boolean finishOnLogin, int timeoutSeconds, final OpenLoginAuthListener openListener,
            OneKeyLoginListener loginListener) {
        oneKeyLoginListener = loginListener;
        final int code = openLoginAuthCode;
        final String result = openLoginAuthResult;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                openListener.getOpenLoginAuthStatus(code, result);
            }
        });
    }

    /**
     * For tests: the config the sign-in page was given.
     */
    public ShanYanUIConfig getAuthThemeConfig() {
        return authThemeConfig;
    }

    /**
     * For tests: the sign-in result, e.g. 1000 with the token JSON, given to the login listener of
     * the last openLoginAuth. Returns false when there is none.
     */
    public boolean fireOneKeyLogin(int code, String result) {
        if (oneKeyLoginListener == null) {
            return false;
        }
        oneKeyLoginListener.getOneKeyLoginStatus(code, result);
        return true;
    }

    /**
     * For tests: the answer of later openLoginAuth calls (1000: the page opened).
     */
    public static synchronized void setOpenLoginAuthResult(int code, String result) {
        openLoginAuthCode = code;
        openLoginAuthResult = result;
    }

    /**
     * For tests: openLoginAuth back to the default failure.
     */
    public static synchronized void resetResults() {
        setOpenLoginAuthResult(FAILED, FAILED_MSG);
    }
}
