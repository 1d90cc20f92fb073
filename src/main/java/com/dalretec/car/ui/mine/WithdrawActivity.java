/*
 * Shows a withdrawal screen: it loads the user's withdrawable balance and real name, lets the user
 * pick one of three payout channels, checks the amount and account fields, and sends a withdrawal
 * request. initData wires the radio group, lays out the input fields and starts the balance load
 * behind a loading dialog. The payType field is set by the radio listener and read by both
 * updateInputHints and the submit path. A successful submit posts the RECHARGESUCCESS event, the
 * same flag handleEvent answers by reloading the balance.
 */
package com.dalretec.car.ui.mine;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.PraiseDataBean;
import com.dalretec.car.bean.res.PraiseResBean;
import com.dalretec.car.bean.res.UserInfoBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.et_withdraw_money)
    EditText et_withdraw_money;
    @BindView(R.id.tv_blance)
    TextView tv_blance;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_realname)
    TextView tv_realname;

    @BindView(R.id.rg_group)
    RadioGroup rg_group;

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_bank_address)
    EditText et_bank_address;
    @BindView(R.id.v_account)
    View v_account;
    @BindView(R.id.v_bank_num)
    View v_bank_num;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tv_money)
    TextView tv_money;

    String defaultAmount = "0";
    /**
     * Starts at 1, so the first updateInputHints call lays out the Alipay form before the radio
     * group reports any change.
     */
    int payType = 1;//支付类型 1=支付宝 2=微信 3=银行卡

    @Override
    protected void handleEvent(EventBean eventBean) {
        // Only RECHARGESUCCESS reloads the balance; null events and every other flag are ignored.
        if (eventBean != null && TextUtils.equals(eventBean.getFlag(), "RECHARGESUCCESS")) {
            loadBalance();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdraw);
    }


    private void loadBalance() {
        // The success callback reads balance and name from AppUtils.getUserInfo() rather than from
        // the response object. It falls back to "0" and an empty name when no user is cached, and
        // both branches dismiss the loading dialog shown by initData.
        RequestApi.loadUserInfo(this, 0, "", "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean userInfoResBean) {
                UserInfoBean userInfoBean = AppUtils.getUserInfo();
                String money = "0";
                String realName = "";
                if (userInfoBean != null) {
                    money = userInfoBean.money;
                    realName = userInfoBean.realName;
                }
                // formatPriceGray combines the label with the amount; the result goes straight
                // into the balance view.
                tv_blance.setText(AppUtils.formatPriceGray("可提现余额", money));
                tv_realname.setText(realName);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(String errorCode, UserInfoResBean resBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorCode);
            }
        });
    }

    @Override
    protected void initData() {
        tv_title.setText("提现");
        // Renders the yen sign in red through HTML markup instead of plain text.
        tv_money.setText(Html.fromHtml("<font color='#FF554F'>&yen;</font>"));
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id not listed here leaves payType unchanged, but the hints are still
                // refreshed.
                switch (checkedId) {
                    case R.id.rb_alipay:
                        payType = 1;
                        break;
                    case R.id.rb_wx:
                        payType = 2;
                        break;
                    case R.id.rb_blank:
                        payType = 3;
                        break;
                }
                updateInputHints();
            }
        });
        // Called once directly because the listener only fires when the checked button changes.
        updateInputHints();
        // The dialog is cancellable here; loadBalance dismisses it in both callbacks.
        DialogHelper.showLoading(this, "", true);
        loadBalance();
    }

    private void updateInputHints() {
        // Alipay and WeChat show the account field alone, so both hide the line below it.
        if (payType == 1) {
            v_account.setVisibility(View.GONE);
            v_bank_num.setVisibility(View.GONE);
            et_bank_name.setVisibility(View.GONE);
            et_bank_address.setVisibility(View.GONE);
            et_account.setHint("请输入您的支付宝账号");
        } else if (payType == 2) {
            v_account.setVisibility(View.GONE);
            v_bank_num.setVisibility(View.GONE);
            et_bank_name.setVisibility(View.GONE);
            et_bank_address.setVisibility(View.GONE);
            et_account.setHint("请输入您的微信账号");
        } else if (payType == 3) {
            v_account.setVisibility(View.VISIBLE);
            v_bank_num.setVisibility(View.VISIBLE);
            et_bank_name.setVisibility(View.VISIBLE);
            et_bank_address.setVisibility(View.VISIBLE);
            et_account.setHint("请输入您的银行卡卡号");
        }
    }

    @OnClick({R.id.tv_all_withdraw, R.id.iv_back, R.id.tv_withdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_withdraw:
                // Parsing examples: "abc" or an empty field makes parseDouble throw, so amount
                // stays 0 and the first toast shows; "0.5" parses but fails the 1-yuan minimum;
                // "12.5" passes both checks.
                final String withdrawAmount = et_withdraw_money.getText().toString();
                double amount = 0;
                try {
                    amount = Double.parseDouble(withdrawAmount);
                } catch (Exception e) {

                }
                // Also catches unparsable text, since the catch leaves amount at its initial 0.
                if (amount == 0) {
                    AppUtils.showToast("请输入正确的提现金额");
                    return;
                }
                // Negative amounts land here too, because they are below 1.
                if(amount<1){
                    AppUtils.showToast("提现金额1元起");
                    return;
                }

                // All three fields are read whatever the channel, so text left in a hidden bank
                // field is still sent with an Alipay or WeChat request.
                final String bankAddress = et_bank_address.getText().toString();
                final String account = et_account.getText().toString();
                final String bankName = et_bank_name.getText().toString();
                // Alipay and WeChat only need the account; a bank card also needs the bank name
                // and the branch address, checked in that order.
                if (payType == 1) {
                    if (TextUtils.isEmpty(account)) {
                        AppUtils.showToast("请输入支付宝账号");
                        return;
                    }
                } else if (payType == 2) {
                    if (TextUtils.isEmpty(account)) {
                        AppUtils.showToast("请输入微信账号");
                        return;
                    }
                } else if (payType == 3) {
                    if (TextUtils.isEmpty(account)) {
                        AppUtils.showToast("请输入您的银行卡卡号");
                        return;
                    }
                    if (TextUtils.isEmpty(bankName)) {
                        AppUtils.showToast("请输入银行卡所属银行");
                        return;
                    }
                    if (TextUtils.isEmpty(bankAddress)) {
                        AppUtils.showToast("请输入银行卡开户行地址");
                        return;
                    }
                }


                // Not cancellable, so the user cannot leave the dialog while the request runs;
                // submitWithdraw dismisses it in both callbacks.
                DialogHelper.showLoading(this, "", false);
                // payType+"" turns the int into "1", "2" or "3"; the amount goes out as the typed
                // text, not the parsed double.
                submitWithdraw( withdrawAmount, payType+"", account, bankName, bankAddress);

                break;

            case R.id.tv_all_withdraw:
                // Fills the amount field with the cached balance (or "0" with no cached user)
                // without submitting anything.
                UserInfoBean userInfoBean = AppUtils.getUserInfo();
                String money = "0";
                if (userInfoBean != null) {
                    money = userInfoBean.money;
                }
                et_withdraw_money.setText(money);
                break;
        }
    }

    /**
     * Sends the request, then maps the isSuccess code in the response data to a user message. An
     * unknown code or null data only dismisses the loading dialog.
     */
    private void submitWithdraw(String withdrawAmount, String payType,String account, String bankName, String bankAddress) {
        RequestApi.applyWithdraw(this, withdrawAmount, payType, account, bankName, bankAddress, new ResultCallback<PraiseResBean>() {
            @Override
            public void onResult(PraiseResBean praiseResBean) {
                DialogHelper.dismissLoading();
                // Codes: "1" accepted, "2" balance too low, "3" identity check needed, "4"
                // identity check rejected.
                PraiseDataBean data = praiseResBean.data;
                if (data!=null){
                    if(TextUtils.equals(data.isSuccess,"1")){
                        // Clearing the field stops the same amount from being sent again by
                        // mistake.
                        et_withdraw_money.setText("");
                        // The reload triggered by this event shows the reduced balance.
                        AppUtils.postEvent("RECHARGESUCCESS",null);
                        AppUtils.showToast("提现申请成功");
                    }else if(TextUtils.equals(data.isSuccess,"2")){
                        AppUtils.showToast("余额不足，请重新申请");
                    }else if(TextUtils.equals(data.isSuccess,"3")){
                        //跳转实名认证
                        DialogHelper.showNormalDialog(WithdrawActivity.this, "认证提示", "请进行实名认证后进行提现操作", "去认证", "取消", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityWithAnim(new Intent(WithdrawActivity.this, IDCardAuthActivity.class));
                            }
                        }, null);
                    }else if(TextUtils.equals(data.isSuccess,"4")){
                        AppUtils.showToast("实名认证未通过，请通过后进行提现操作");
                    }
                }
            }

            @Override
            public void onError(String errorCode, PraiseResBean resBean) {
                // Network and server errors arrive here as a message, which is shown to the user
                // as-is.
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorCode);
            }
        });
    }
}
