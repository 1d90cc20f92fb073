// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
// shanyan_sdk.a_2 is the SDK's OneKeyLoginManager. Without a carrier, getting the number and
// opening the sign-in page fail (code 1023), so the app signs in by SMS; only a test's own call
// makes the page open.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.c.b;
import com.chuanglan.shanyan_sdk.c.c;
import com.chuanglan.shanyan_sdk.c.d;

/**
 * Every answer comes through the given listener on the main looper.
 */
public class a_2 {
    private static final int FAILED = 1023;
    private static final String FAILED_MSG = "no carrier network for one-key login";

    private static a_2 instance;

    private static int openLoginAuthCode = FAILED;
    private static String openLoginAuthResult = FAILED_MSG;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private com.chuanglan.shanyan_sdk.tool.a_2 authThemeConfig;
    private c oneKeyLoginListener;

    /** getInstance */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** init: answers 1022, ready */
    public void a(Context context, String appId, String appKey, final b listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(1022, "init ok");
            }
        });
    }

    /** getPhoneInfo */
    public void a(final com.chuanglan.shanyan_sdk.c.a_2 listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(FAILED, FAILED_MSG);
            }
        });
    }

    /** setAuthThemeConfig */
    public void a(com.chuanglan.shanyan_sdk.tool.a_2 config) {
        authThemeConfig = config;
    }

    /**
     * openLoginAuth: answers the open listener; the login listener is kept for the sign-in result,
     * which only a test gives (fireOneKeyLogin).
     */
    public void a(boolean finishOnLogin, int timeoutSeconds, final d openListener, c loginListener) {
        oneKeyLoginListener = loginListener;
        final int code = openLoginAuthCode;
        final String result = openLoginAuthResult;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                openListener.a(code, result);
            }
        });
    }

    /**
     * For tests: the config the sign-in page was given.
     */
    public com.chuanglan.shanyan_sdk.tool.a_2 getAuthThemeConfig() {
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
        oneKeyLoginListener.a(code, result);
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
