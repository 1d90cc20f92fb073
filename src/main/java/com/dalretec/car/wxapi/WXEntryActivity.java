package com.dalretec.car.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.WXAuthResBean;
import com.dalretec.car.bean.res.LoginDataBean;
import com.dalretec.car.bean.res.LoginResBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.bean.res.WxLoginResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.storage.KeyValueStore;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.login.BindPhoneActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives the WeChat authorization started by LoginActivity. The code is exchanged for the
 * openId, which logs in an account bound to a phone (ending with LOGINLSUCCESS) or opens
 * BindPhoneActivity. The screen stays open until the requests end, because results for a
 * finishing Activity are dropped.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false for an intent it cannot read; nothing will call back, so the
        // screen closes.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied authorization just closes this screen.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The loading dialog stays up through the whole chain of requests; every way out
            // dismisses it before finishing.
            DialogHelper.showLoading(this, "", true);
            // The cast holds because the type was checked to be COMMAND_SENDAUTH.
            loadAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    private void loadAccessToken(String code) {
        RequestApi.loadWxAccessToken(this, code, new ResultCallback<WXAuthResBean>() {
            @Override
            public void onResult(WXAuthResBean auth) {
                // A refused code is answered with errcode and errmsg, and no openid.
                if (TextUtils.isEmpty(auth.openid)) {
                    showError(auth.errmsg);
                } else {
                    wxLogin(auth.openid);
                }
            }

            @Override
            public void onError(String key, WXAuthResBean value) {
                // key is the message shown to the user.
                showError(key);
            }
        });
    }

    /**
     * isPhone "1" means the WeChat account is already bound to a phone: a minimal account record
     * holding userId is stored under ACCOUNTDATAKEY, as BindPhoneActivity does. Otherwise the
     * user binds a phone first.
     */
    private void wxLogin(final String openId) {
        RequestApi.wxLogin(this, openId, new ResultCallback<WxLoginResBean>() {
            @Override
            public void onResult(WxLoginResBean resBean) {
                // A reply with no data is handled as an account not bound to a phone.
                if (resBean.data != null && TextUtils.equals(resBean.data.isPhone, "1")) {
                    LoginResBean loginResBean = new LoginResBean();
                    LoginDataBean dataBean = new LoginDataBean();
                    // Only userId is filled in; the other LoginDataBean fields keep their
                    // defaults.
                    dataBean.userId = resBean.data.userId;
                    loginResBean.data = dataBean;
                    KeyValueStore.getInstance().saveValue("ACCOUNTDATAKEY", new Gson().toJson(loginResBean));
                    fetchUserInfo();
                } else {
                    // This path does not go through showError, so the dialog is dismissed here.
                    DialogHelper.dismissLoading();
                    Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                    // The openId goes along so BindPhoneActivity can link it to the phone.
                    intent.putExtra("openId", openId);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(String key, WxLoginResBean value) {
                showError(key);
            }
        });
    }

    private void fetchUserInfo() {
        RequestApi.loadUserInfo(this, 0, "", "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean result) {
                // The user info itself is not read here; only a successful reply matters.
                DialogHelper.dismissLoading();
                // Closes LoginActivity, which listens for this flag.
                AppUtils.postEvent("LOGINLSUCCESS", null);
                finish();
            }

            @Override
            public void onError(String key, UserInfoResBean value) {
                showError(key);
            }
        });
    }

    /**
     * Every failure ends here: dialog closed, key shown as a toast, screen finished.
     */
    private void showError(String key) {
        DialogHelper.dismissLoading();
        AppUtils.showToast(key);
        finish();
    }
}
