package com.dalretec.car.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.login.LoginActivity;
import com.dalretec.car.ui.logo.LogoActivity;
import com.dalretec.car.ui.main.MainActivity;
import com.dalretec.car.ui.mine.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** L1 one-key login and its fallbacks, and the checks of the L2 SMS login (AppTest.logIn logs in by SMS). */
public class LoginTest extends AppTest {
    @After
    public void resetOneKeyLogin() {
        // The result set in one test would otherwise carry over to the next.
        OneKeyLoginManager.resetResults();
    }

    /** Logs out as a user does, in the settings. */
    static void logOut() {
        SettingActivity setting = start(SettingActivity.class);
        waitForReply();
        click(setting, R.id.llt_logout);
        // Logout needs confirming in a dialog, and the stored user id is cleared after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("", AppUtils.getAccountUserId());
    }

    /** The tab reacts to being checked, not to a click listener. */
    static void tapMine(MainActivity main) {
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertStarted(Activity from, Class<?> expected) {
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsLoginChecksItsInputs() {
        LoginActivity login = start(LoginActivity.class);
        // A seven-digit number is rejected before any request is sent, and the button text stays
        // the same.
        type(login, R.id.et_phone, "1390000");
        click(login, R.id.tv_find_code);
        assertEquals("请正确输入手机号码", lastToast());
        assertEquals("获取验证码", text(login, R.id.tv_find_code));

        type(login, R.id.et_phone, "");
        type(login, R.id.et_code, "123456");
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", lastToast());

        String phone = newPhone();
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_find_code);
        // The countdown starts at 59 seconds and the button stops taking clicks.
        assertEquals("等待59秒", text(login, R.id.tv_find_code));
        assertFalse(login.findViewById(R.id.tv_find_code).isClickable());
        waitFor(() -> server.smsCode(phone) != null);
        waitForReply();
        type(login, R.id.et_code, "");
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", lastToast());

        // Picks a code that is sure to differ from the one the server sent.
        type(login, R.id.et_code, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitForReply();
        assertEquals("验证码错误", lastToast());
        assertFalse(login.isFinishing());

        // The countdown ends and a code can be asked for again.
        idleFor(60000);
        assertEquals("获取验证码", text(login, R.id.tv_find_code));
        assertTrue(login.findViewById(R.id.tv_find_code).isClickable());
    }

    @Test
    public void oneKeyLoginFallsBackToSmsLoginOrFailsAtTheCarrier() {
        // The launcher screen asks the one-key login SDK for the number in advance.
        LogoActivity logo = start(LogoActivity.class);
        // 1100 ms lets the launcher's delayed start run before the screen it started is discarded.
        idleFor(1100);
        shadowOf(logo).getNextStartedActivity(); // the guide or the main screen
        MainActivity main = start(MainActivity.class);
        waitForReply();
        // With this permission granted, the mine tab tries one-key login first.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // The carrier page cannot open here (the SDK stand-in's default): SMS login.
        tapMine(main);
        // The default outcome is that the carrier page cannot open, so the tab falls back to SMS
        // login.
        assertStarted(main, LoginActivity.class);

        OneKeyLoginManager.setOpenLoginAuthResult(1000, "opened");
        tapMine(main);
        // Once the page opens, the main screen starts nothing. The second custom view is the
        // other-login button, which starts SMS login from the application.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShanYanUIConfig.CustomView other = OneKeyLoginManager.getInstance().getAuthThemeConfig().getCustomViews().get(1);
        assertEquals("其他方式登录", ((TextView) other.view).getText().toString());
        other.listener.onClick(main.getApplication(), other.view);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Cancelled on the page: nothing; any other failure: SMS login.
        OneKeyLoginManager.getInstance().fireOneKeyLogin(1011, "cancelled");
        assertNull(shadowOf(main).getNextStartedActivity());
        OneKeyLoginManager.getInstance().fireOneKeyLogin(1023, "failed");
        assertStarted(main, LoginActivity.class);

        // Signed in on the page: the carrier's number service can't be had here.
        OneKeyLoginManager.getInstance().fireOneKeyLogin(1000, "{\"appId\":\"app\",\"accessToken\":\"token\",\"telecom\":\"CMCC\","
                + "\"timestamp\":\"1\",\"randoms\":\"r\",\"version\":\"v\",\"sign\":\"s\",\"device\":\"d\"}");
        waitForReply();
        assertEquals("一键登录失败", lastToast());
        // The failed one-key login leaves the user logged out.
        assertEquals("", AppUtils.getAccountUserId());
    }
}
