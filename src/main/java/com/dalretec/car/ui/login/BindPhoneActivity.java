/*
 * Binds a phone number to the WeChat account given by the openId intent extra, then completes
 * sign-in. The user first requests an SMS code. That starts a countdown on the request button and
 * stores the returned msgId. The bind button then sends openId, phone, code, account level and
 * msgId together. After a successful bind, a login record holding only the userId is saved, user
 * info is loaded, and a LOGINLSUCCESS event is posted, which this screen answers by finishing.
 */
package com.dalretec.car.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.LoginDataBean;
import com.dalretec.car.bean.res.LoginResBean;
import com.dalretec.car.bean.res.MsgCodeResBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.bean.res.WxLoginResBean;
import com.dalretec.car.config.VerifyCodeTimer;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.storage.KeyValueStore;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.StringUtils;
import com.dalretec.car.ui.base.BaseActivity;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_find_code)
    TextView tv_find_code;

    @BindView(R.id.tv_menu)
    TextView tv_menu;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Filled from the launching intent in initData and passed unchanged to the bind request.
     */
    String openId = "";
    /**
     * Empty until an SMS code request succeeds. The bind click refuses to continue while it is
     * empty, so a code must be requested on this screen before binding.
     */
    String msgId = "";
    /**
     * Created anew for each accepted code request and cancelled in onDestroy, so it stops updating
     * the text view once the screen is gone.
     */
    VerifyCodeTimer timer;

    @Override
    protected void handleEvent(EventBean eventBean) {
        // LoginActivity checks the same flag, so one success event finishes both screens.
        if (TextUtils.equals(eventBean.getFlag(),"LOGINLSUCCESS")) {
            finish();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void initData() {
        openId = getIntent().getStringExtra("openId");
        tv_menu.setVisibility(View.INVISIBLE);
        tv_title.setText("手机号绑定");
        tv_find_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = et_phone.getText().toString();
                // A valid-looking number starts the countdown and the request. Otherwise a toast
                // asks for a correct number and nothing else changes.
                if (StringUtils.isPhoneNumber(phone)) {
                    // The button is disabled before the request, so a repeated tap cannot start a
                    // second timer or a second SMS while the first is running.
                    tv_find_code.setClickable(false);

                    timer = new VerifyCodeTimer(AppConstants.VERIFY_CODE_COUNTDOWN, AppConstants.VERIFY_CODE_INTERVAL);
                    timer.setTextView(tv_find_code);
                    timer.start();


                    DialogHelper.showLoading(BindPhoneActivity.this, getResources().getString(R.string.loading), true);
                    RequestApi.sendSmsCode(BindPhoneActivity.this,phone, new ResultCallback<MsgCodeResBean>() {
                        @Override
                        public void onResult(MsgCodeResBean resBean) {
                            // Kept for the later bind request, which sends it alongside the typed
                            // code.
                            msgId = resBean.data.msgId;
                            DialogHelper.dismissLoading();
                        }

                        @Override
                        public void onError(String key, MsgCodeResBean value) {
                            DialogHelper.dismissLoading();
                            AppUtils.showToast(key);
                        }
                    });
                }else {
                    AppUtils.showToast("请正确输入手机号码");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_wx_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_wx_login:
                String phone = et_phone.getText().toString();
                String code = et_code.getText().toString();
                //登陆验证
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(msgId)) {
                    AppUtils.showToast("请获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    AppUtils.showToast("请输入验证码");
                    return;
                }
                // The loading dialog shown here is dismissed by whichever bindPhone callback runs.
                DialogHelper.showLoading(this, "", true);
                bindPhone(openId,phone,code, AppConstants.ACC_LEVEL);


                break;
        }
    }

    private void bindPhone(String open_id,String phone,String code,String accLevel) {
        RequestApi.bindWxPhone(this,open_id,phone, code,accLevel,msgId, new ResultCallback<WxLoginResBean>() {
            @Override
            public void onResult(WxLoginResBean resBean) {
                DialogHelper.dismissLoading();
                // isSuccess is compared as the string "1". Any other value, including null, is
                // reported as the number already being bound to another WeChat account.
                if (TextUtils.equals(resBean.data.isSuccess, "1")) {
                    // Only userId is filled into the stored login record. The other LoginDataBean
                    // fields keep their defaults.
                    LoginResBean loginResBean =new LoginResBean();
                    LoginDataBean dataBean = new LoginDataBean();
                    dataBean.userId = resBean.data.userId;
                    loginResBean.data=dataBean;
                    // The record is saved as Gson JSON under ACCOUNTDATAKEY before user info is
                    // requested, so it is already stored when that request runs.
                    KeyValueStore.getInstance().saveValue("ACCOUNTDATAKEY", new Gson().toJson(loginResBean));
                    fetchUserInfo();
                } else {
                    AppUtils.showToast("此手机号已被其他微信绑定");
                }
            }

            @Override
            public void onError(String key, WxLoginResBean value) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(key);
            }
        });
    }


    /**
     * Called only after a successful bind. It requests user info with 0 and three empty strings as
     * arguments. On success it posts LOGINLSUCCESS, which handleEvent turns into finish(). On
     * error it shows the error key as a toast, and the screen stays open with the bind already
     * stored.
     */
    private void fetchUserInfo() {
        RequestApi.loadUserInfo(this, 0, "", "", "", new ResultCallback<UserInfoResBean>() {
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
