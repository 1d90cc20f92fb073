/*
 * Signs a user in either with a phone number plus SMS code, or through WeChat authorization.
 * Requesting a code validates the number, starts a countdown on the button and keeps the returned
 * msgId, which login later sends with the typed code. A login response with a non-empty userId
 * leads to a user-info request. Success there posts LOGINLSUCCESS, which this screen handles by
 * finishing. The WeChat path checks that the client is installed, stores a callback type and sends
 * an auth request; nothing in this class receives that request's result.
 */
package com.dalretec.car.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.LoginResBean;
import com.dalretec.car.bean.res.MsgCodeResBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.config.VerifyCodeTimer;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.StringUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity {

    /**
     * Created in initData. The WeChat click calls it without a null check, so initData must have
     * run first.
     */
    IWXAPI wxApi;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_find_code)
    TextView tv_find_code;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Stays empty if no code was requested. Unlike the bind screen, login is still sent in that
     * case, with an empty msgId.
     */
    String msgId = "";
    VerifyCodeTimer timer;

    @Override
    protected void handleEvent(EventBean eventBean) {
        // BindPhoneActivity checks the same flag, so one success event finishes both screens.
        if (TextUtils.equals(eventBean.getFlag(), "LOGINLSUCCESS")) {
            finish();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_login);

    }

    @Override
    protected void initData() {
        tv_title.setVisibility(View.INVISIBLE);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        tv_find_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString();
                // Only a valid-looking number disables the button, starts the countdown and sends
                // the SMS request. Otherwise a toast asks for a correct number.
                if (StringUtils.isPhoneNumber(phone)) {
                    tv_find_code.setClickable(false);

                    timer = new VerifyCodeTimer(AppConstants.VERIFY_CODE_COUNTDOWN, AppConstants.VERIFY_CODE_INTERVAL);
                    timer.setTextView(tv_find_code);
                    timer.start();


                    DialogHelper.showLoading(LoginActivity.this, getResources().getString(R.string.loading), true);
                    RequestApi.sendSmsCode(LoginActivity.this, phone, new ResultCallback<MsgCodeResBean>() {
                        @Override
                        public void onResult(MsgCodeResBean resBean) {
                            DialogHelper.dismissLoading();
                            // The null checks leave msgId unchanged when the response carries no
                            // data.
                            if (resBean != null && resBean.data != null) {
                                msgId = resBean.data.msgId;
                            }
                        }

                        @Override
                        public void onError(String key, MsgCodeResBean value) {
                            DialogHelper.dismissLoading();
                            AppUtils.showToast(key);
                        }
                    });
                } else {
                    AppUtils.showToast("请正确输入手机号码");
                }
            }
        });


    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.iv_wx_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                String phone = et_phone.getText().toString();
                String code = et_code.getText().toString();
                //登陆验证
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    AppUtils.showToast("请输入验证码");
                    return;
                }
                login(phone,code);


                break;
            case R.id.iv_wx_login:
                // Without the WeChat client installed, no request is sent and a toast reports it.
                if (!wxApi.isWXAppInstalled()) {
                    AppUtils.showToast("您还未安装微信客户端");
                    return;
                }
                // Stored before sendReq, so LOGIN is already in place by the time any WeChat
                // response can come back.
                AppDataManager.getInstance().putString("CALLBACK_TYPE", "LOGIN");
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo requests authorization covering the user's profile. state is the
                // fixed string "none".
                req.scope = "snsapi_userinfo";
                req.state = "none";
                wxApi.sendReq(req);

                break;
        }
    }

    private void login(String phone, String code) {
        // On success this dialog stays up through the user-info request and is dismissed in that
        // request's callbacks. On failure it is dismissed here.
        DialogHelper.showLoading(LoginActivity.this, getResources().getString(R.string.loading), true);
        RequestApi.login(LoginActivity.this, phone, code,msgId, new ResultCallback<LoginResBean>() {
            @Override
            public void onResult(LoginResBean loginBean) {

                // Null data or an empty userId is reported as a wrong verification code and ends
                // the flow.
                if (loginBean.data != null && !TextUtils.isEmpty(loginBean.data.userId)) {
                    fetchUserInfo();
                } else {
                    DialogHelper.dismissLoading();
                    AppUtils.showToast("验证码错误");
                }
            }

            @Override
            public void onError(String key, LoginResBean value) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(key);
            }
        });
    }


    private void fetchUserInfo() {
        // Requests user info with 0 and three empty strings as arguments. On success it posts
        // LOGINLSUCCESS, which handleEvent turns into finish(). On error it shows the error key as
        // a toast and leaves the screen open.
        RequestApi.loadUserInfo(LoginActivity.this, 0, "", "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.postEvent("LOGINLSUCCESS", null);

            }

            @Override
            public void onError(String key, UserInfoResBean value) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(key);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // timer is null if no code was ever requested on this screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
