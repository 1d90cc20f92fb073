/*
 * Drives WeChat login from start to finish under Robolectric. It builds the intent WeChat would
 * deliver to WXEntryActivity from an SDK auth response, starts that callback screen with it, and
 * checks where the app goes next. The test server hands out both the WeChat auth codes and the SMS
 * codes, so a phone bound in one step is the account a later login must land on. A bind must go
 * through requestCode before a code is typed, because the code is only read back from the server
 * after it has been issued.
 */
package com.dalretec.car.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.dalretec.car.AppTest;
import com.dalretec.car.R;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.login.BindPhoneActivity;
import com.dalretec.car.ui.login.LoginActivity;
import com.dalretec.car.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** L3 WeChat login through the WeChat callback screen, L4 binding a phone to the WeChat account. */
public class WeChatLoginTest extends AppTest {
    /**
     * Combined with System.nanoTime() to give each authorized scenario its own WeChat account
     * name, so no run finds the account already bound. It is static because JUnit builds a new
     * instance for every test.
     */
    private static int accounts = 0;

    /** What WeChat sends the app's callback screen once the user has answered the auth request. */
    static Intent authResponse(int errCode, String code) {
        // errCode decides the path the callback screen takes: ERR_OK means the code is exchanged
        // with the server, and ERR_USER_CANCEL means the screen just closes. The code may be null
        // when nothing is exchanged.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "none";
        return fromWeChat(WXEntryActivity.class, resp);
    }

    /** The intent WeChat (SDK 6.8.0) starts the app's callback screen with for a response. */
    public static Intent fromWeChat(Class<?> screen, BaseResp resp) {
        Bundle extras = new Bundle();
        // The SDK's toBundle writes the response fields as extras, which the callback screen reads
        // back to rebuild the response.
        resp.toBundle(extras);
        // The last extra is given the same SDK version and package value as the two extras before
        // it, so these three must be changed together.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
    }

    /**
     * Callers read server.smsCode(phone) only after this returns. The wait ends once the server
     * holds a code for that phone and the get-code reply has been handled.
     */
    static void requestCode(BindPhoneActivity bind, String phone) {
        type(bind, R.id.et_phone, phone);
        click(bind, R.id.tv_find_code);
        waitFor(() -> server.smsCode(phone) != null);
        waitForReply();
    }

    /**
     * Opens the binding screen directly with an openId, without going through WeChat, so every
     * call can bind a fresh WeChat identity.
     */
    static BindPhoneActivity bindScreen(String openId) {
        return start(BindPhoneActivity.class, new Intent().putExtra("openId", openId));
    }

    /**
     * The test walks every branch of the callback screen: a cancel, a rejected code, a first
     * authorization that needs binding, and a repeat authorization that logs straight in.
     */
    @Test
    public void weChatLoginBindsAPhoneOnceThenLogsInAtOnce() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.iv_wx_login);
        // The test expects the not-installed toast, so every later step starts the callback screen
        // itself with a built response.
        assertEquals("您还未安装微信客户端", lastToast());

        // Refused in WeChat: the callback screen just closes.
        String account = "wx" + (++accounts) + System.nanoTime();
        // A cancel finishes the screen during start itself, so isFinishing is checked without
        // waiting and no next screen is queued.
        WXEntryActivity wx = start(WXEntryActivity.class, authResponse(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertTrue(wx.isFinishing());
        assertNull(shadowOf(wx).getNextStartedActivity());

        // A code WeChat does not take: its error shows and the screen closes.
        wx = start(WXEntryActivity.class, authResponse(BaseResp.ErrCode.ERR_OK, "expired"));
        // A code the server never issued makes the exchange fail asynchronously. The test waits
        // for the screen to close before it reads the error toast.
        waitFor(wx::isFinishing);
        assertEquals("invalid code", lastToast());
        assertNull(shadowOf(wx).getNextStartedActivity());

        // Authorized: the WeChat account has no phone yet, so it is bound to one.
        wx = start(WXEntryActivity.class, authResponse(BaseResp.ErrCode.ERR_OK, server.wxAuthCode(account)));
        waitFor(wx::isFinishing);
        // This account has no phone yet, so the callback leads to the binding screen instead of
        // closing with a login.
        BindPhoneActivity bind = follow(wx, BindPhoneActivity.class);
        assertEquals("手机号绑定", text(bind, R.id.tv_title));
        String phone = newPhone();
        requestCode(bind, phone);
        type(bind, R.id.et_code, server.smsCode(phone));
        click(bind, R.id.tv_wx_login);
        waitFor(bind::isFinishing);
        // The bound account must be the same user the server returns for that phone.
        assertEquals(server.login(phone), AppUtils.getAccountUserId());
        assertEquals(phone, AppUtils.getUserPhone());

        // The next WeChat login of that account logs in without binding.
        LoginTest.logOut();
        // Logging out first means the id and phone checked below can only come from this second
        // login. Here no screen follows and no binding is asked for.
        wx = start(WXEntryActivity.class, authResponse(BaseResp.ErrCode.ERR_OK, server.wxAuthCode(account)));
        waitFor(wx::isFinishing);
        assertNull(shadowOf(wx).getNextStartedActivity());
        assertEquals(server.login(phone), AppUtils.getAccountUserId());
        assertEquals(phone, AppUtils.getUserPhone());
    }

    /**
     * The checks run in this order: phone present, code requested, phone format, code present,
     * then the server's verdict.
     */
    @Test
    public void bindPhoneChecksItsInputsAndTheServersAnswer() {
        BindPhoneActivity bind = bindScreen("oFirst" + System.nanoTime());
        click(bind, R.id.tv_wx_login);
        assertEquals("请输入手机号", lastToast());
        String phone = newPhone();
        type(bind, R.id.et_phone, phone);
        type(bind, R.id.et_code, "123456");
        click(bind, R.id.tv_wx_login);
        // A well-formed phone and a code are still refused until a code has actually been
        // requested.
        assertEquals("请获取验证码", lastToast());
        // A seven-digit number is rejected before any request is made.
        type(bind, R.id.et_phone, "1390000");
        click(bind, R.id.tv_find_code);
        assertEquals("请正确输入手机号码", lastToast());

        requestCode(bind, phone);
        type(bind, R.id.et_code, "");
        click(bind, R.id.tv_wx_login);
        assertEquals("请输入验证码", lastToast());
        // This always picks a code different from the one issued: if the server issued 000000,
        // then 111111 is typed instead.
        type(bind, R.id.et_code, "000000".equals(server.smsCode(phone)) ? "111111" : "000000");
        click(bind, R.id.tv_wx_login);
        waitForReply();
        assertEquals("验证码错误", lastToast());
        type(bind, R.id.et_code, server.smsCode(phone));
        click(bind, R.id.tv_wx_login);
        waitFor(bind::isFinishing);

        // The phone now belongs to that WeChat account; another one can't take it.
        BindPhoneActivity other = bindScreen("oSecond" + System.nanoTime());
        requestCode(other, phone);
        type(other, R.id.et_code, server.smsCode(phone));
        click(other, R.id.tv_wx_login);
        waitForReply();
        assertEquals("此手机号已被其他微信绑定", lastToast());
        assertFalse(other.isFinishing());
    }
}
