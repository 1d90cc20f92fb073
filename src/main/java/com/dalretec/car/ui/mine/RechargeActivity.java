/*
 * Lets the user enter a recharge amount and pay it through Alipay or WeChat. The radio group sets
 * payType; on confirm, submitRecharge sends the amount and a pay code to the server, and
 * handlePaySign starts the matching payment flow with the signed data that comes back. A WeChat
 * request is posted to handler with a 1500 ms delay and sent from there, while Alipay runs PayTask
 * on a new thread and posts its result map back to handler. handler runs on the main thread,
 * records the amount and a page flag, and shows the outcome; onDestroy drops its pending messages.
 */
package com.dalretec.car.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.PayResult;
import com.dalretec.car.bean.res.PaySignDataBean;
import com.dalretec.car.bean.res.PaySignResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.StringUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView     tv_title;
    @BindView(R.id.et_money)
    EditText     et_money;
    @BindView(R.id.rg_group)
    RadioGroup   rg_group;
    @BindView(R.id.tv_desc)
    TextView     tv_desc;

    /**
     * Defaults to "ALIPAY" and changes with the radio group. submitRecharge reads it for the pay
     * code, and handlePaySign reads it again when the response arrives, so the flow follows the
     * selection at that moment.
     */
    String payType = "ALIPAY";
    IWXAPI wxApi;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initData() {
        // The API object is created and registered with the app id before any WeChat call;
        // startWechatPay and handler both go through it.
        wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        wxApi.registerApp("WECHAT_APP_ID");

        tv_title.setText("充值");
        et_money.setHint("输入充值金额");

        tv_desc.setText(Html.fromHtml("&yen;"));
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_alipay:
                        payType = "ALIPAY";
                        break;
                    case R.id.rb_wx:
                        payType = "WEIXIN";
                        break;
                }
            }
        });
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    @OnClick({R.id.iv_back, R.id.tv_recharge_sure})
    public void onViewClicked(View view) {
        ClickThrottle.throttleClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge_sure:
                String moneyStr = et_money.getText().toString();
                // Invalid input stops here, before any loading dialog is shown or request sent.
                if (!StringUtils.isValidMoney(moneyStr)) {
                    AppUtils.showToast("请正确输入充值金额");
                    return;
                }

                DialogHelper.showLoading(this, "", true);
                submitRecharge(moneyStr);
                break;
        }
    }

    /**
     * Message codes that tell handler whether msg.obj holds WeChat sign data or an Alipay result
     * map.
     */
    private final int alipayFlag = 10001;
    private final int wechatFlag = 10002;

    /**
     * Created without a Looper argument on the main thread, so handleMessage runs there even for
     * the Alipay result posted from PayRunnable's worker thread.
     */
    private Handler   handler = new Handler() {
        public void handleMessage(Message msg) {
            String moneyStr = et_money.getText().toString();
            // Written for every message, before the switch and whatever the outcome; the amount is
            // read from the field at handling time, not when the request was sent.
            AppDataManager.getInstance().putString("moneyStr", "" + moneyStr);
            AppDataManager.getInstance().putString("PAGE_FLAG", "RechargeActivity");

            switch (msg.what) {
               case wechatFlag:
                   PaySignDataBean data = (PaySignDataBean)msg.obj;
                   if (data!= null) {
                       PayReq req = new PayReq();
                       req.appId = data.appid;
                       req.partnerId = data.partnerid;
                       req.prepayId = data.prepayid;
                       // The server field packagex fills PayReq.packageValue; the other fields map
                       // by name.
                       req.packageValue = data.packagex;
                       req.nonceStr = data.noncestr;
                       req.timeStamp = data.timestamp;
                       req.sign = data.sign;

                       wxApi.sendReq(req);
                   } else {
                       AppUtils.showToast("充值失败");
                   }
                   break;
               case alipayFlag:
                   PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                   String resultStatus = payResult.getResultStatus();
                   // 判断resultStatus 为9000则代表支付成功
                   if (TextUtils.equals(resultStatus, "9000")) {
                       // Only the success status posts RECHARGESUCCESS; every other status only
                       // shows a toast.
                       AppUtils.postEvent("RECHARGESUCCESS", null);
                       AppUtils.showToast("充值成功");
                   } else if (TextUtils.equals(resultStatus, "8000")) {
                       AppUtils.showToast("支付结果确认中");
                   } else if(TextUtils.equals(resultStatus, "6001")) {
                       AppUtils.showToast("支付取消");
                   } else {
                       AppUtils.showToast("充值失败");
                   }
                   break;
            }
        }
    };

    private void startWechatPay(PaySignDataBean data) {
        if (wxApi.isWXAppInstalled()) {
            Message msg = Message.obtain();
            msg.obj = data;
            msg.what = wechatFlag;
            // The 1500 ms delay means the request is sent later from handler; onDestroy removes it
            // if the activity goes away first.
            handler.sendMessageDelayed(msg, 1500);
        } else {
            AppUtils.showToast("未检测到微信客户端");
        }
    }

    private void startAlipay(String orderString) {
        // An empty orderString starts nothing and shows no message.
        if (!TextUtils.isEmpty(orderString)) {
            Thread payThread = new Thread(new PayRunnable(orderString));
            payThread.start();
        }
    }

    /**
     * payV2 blocks until Alipay finishes, so it runs on its own thread and hands its result map to
     * handler in a Message.
     */
    class PayRunnable implements Runnable {
        String orderString = "";

        PayRunnable(String orderString) {
            this.orderString = orderString;
        }

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(RechargeActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderString, true);

            Message msg = new Message();
            msg.what = alipayFlag;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending message, including a delayed WeChat request or an
            // unhandled Alipay result, so handler no longer touches this activity's views.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 提交充值
     * @param money
     */
    private void submitRecharge(String money) {
        // WEIXIN maps to "2" and ALIPAY to "1"; any other payType would send an empty code.
        String pay_code = "";
        if (TextUtils.equals(payType, "WEIXIN")) {
            pay_code = "2";
        } else if (TextUtils.equals(payType, "ALIPAY")) {
            pay_code = "1";
        }

        RequestApi.rechargeAccount(this, money, pay_code, new ResultCallback<PaySignResBean>() {
            @Override
            public void onResult(PaySignResBean result) {
                // Closes the loading dialog shown in onViewClicked before the payment flow starts.
                DialogHelper.dismissLoading();
                handlePaySign(result);
            }

            @Override
            public void onError(String key, PaySignResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(key);
            }
        });
    }

    /**
     * Uses result.data directly for both flows; WeChat gets the whole data bean and Alipay only
     * its orderString.
     */
    private void handlePaySign(PaySignResBean result) {
        if (TextUtils.equals(payType, "WEIXIN")) {
            startWechatPay(result.data);
        } else if (TextUtils.equals(payType, "ALIPAY")) {
            startAlipay(result.data.orderString);
        }
    }
}
