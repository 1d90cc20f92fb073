/*
 * Shows the checkout screen for a repair order: it loads the store behind the order id, applies a
 * discount coupon, turns the typed amount into the amount to pay, and starts an Alipay or WeChat
 * payment. Loading the store triggers the coupon step: either the store's own coupon is fixed, or
 * the user's coupons are fetched and the first one is applied. Each change to the amount or the
 * coupon goes through updatePayAmount, which refreshes both price labels. The pay button asks the
 * server for signed payment data and hands it to one of the two payment paths. Both paths finish
 * in the main-thread handler, which saves the paid amount and then resets and reloads the coupon.
 */
package com.dalretec.car.ui.pub;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.PayResult;
import com.dalretec.car.bean.res.CouponDataBean;
import com.dalretec.car.bean.res.MetaDescResBean;
import com.dalretec.car.bean.res.PaySignDataBean;
import com.dalretec.car.bean.res.PaySignResBean;
import com.dalretec.car.bean.res.SearchStoreBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.mine.CouponActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

public class RepairSureOrderTwoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_store_pic)
    ImageView iv_store_pic;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_dis)
    TextView tv_store_dis;
    @BindView(R.id.tv_store_address)
    TextView tv_store_address;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.et_order_num)
    EditText et_order_num;
    @BindView(R.id.tv_real_paynum)
    TextView tv_real_paynum;

    IWXAPI wxApi;
    /**
     * Message codes that tell the handler which payment path posted; alipayWhat shares its value
     * with the coupon request code, but the two travel through different channels.
     */
    private final int alipayWhat = 10001;
    private final int wechatWhat = 10002;
    /**
     * Only "ALIPAY" and "WEIXIN" are ever assigned; the radio listener changes it, and startPay
     * reads it when the server answers, not when the button is pressed.
     */
    String payType = "ALIPAY";
    /**
     * Starts non-null so the click handlers can read its fields before the store load returns; the
     * server's object replaces it.
     */
    SearchStoreBean store = new SearchStoreBean();
    String orderId = "";
    /**
     * Stays null until loadCoupons succeeds; the coupon row opens the picker only when this list
     * is non-empty.
     */
    List<CouponDataBean> coupons = null;
    /**
     * The coupon now applied; null means updatePayAmount deducts nothing.
     */
    CouponDataBean coupon = null;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_reapir_sureorder_two);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, replacing the "" default.
        orderId = getIntent().getStringExtra("orderId");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tv_title.setText("确认订单");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);

        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves payType unchanged.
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
        et_order_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric input is treated as 0, so the labels show 0 instead of
                // keeping a stale total.
                if (s != null) {
                    String price = s.toString();
                    float priceInt = 0;
                    try {
                        priceInt = Float.parseFloat(price);
                    } catch (Exception igonred) {
                    }
                    updatePayAmount(priceInt);
                }
            }
        });

        // Starts the store load, which in turn decides how the coupon is chosen.
        loadStoreInfo();
    }

    private void loadStoreInfo() {
        RequestApi.loadMetalDesc(RepairSureOrderTwoActivity.this, orderId, new ResultCallback<MetaDescResBean>() {
            @Override
            public void onResult(MetaDescResBean resultBean) {
                // A null response or null data leaves the screen unfilled and shows no message.
                if (resultBean != null && resultBean.data != null) {
                    store = resultBean.data;
                    AppUtils.adjustViewHeight(iv_store_pic, DensityUtil.dip2px(130), 369, 225);
                    ImageHelper.loadCropped(R.mipmap.default_code, store.photosUrl, iv_store_pic);
                    tv_store_name.setText(store.storeName);
                    tv_store_address.setText(store.addr);
                    String disString = "0";
                    try {
                        // juli is divided by 1000, treating it as metres: "2500" becomes 2.5
                        // before formatting; a value that does not parse keeps "0".
                        disString = AppUtils.formatDecimal(Float.parseFloat(store.juli) / 1000);
                    } catch (Exception ignored) {
                    }
                    tv_store_dis.setText("距离" + disString + "km");
                    // Without a store rcId the user's coupons are fetched; with one, the store's
                    // coupon is fixed and the arrow icon is removed, since the row's click handler
                    // then refuses to open the picker.
                    if (store == null || TextUtils.isEmpty(store.rcId)) {
                        loadCoupons("汽车维修");
                    } else {
                        coupon = new CouponDataBean();
                        coupon.rcId = store.rcId;
                        coupon.price = store.price;
                        setCoupon(coupon);
                        tv_coupon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
            }

            @Override
            public void onError(String errorCode, MetaDescResBean resultBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorCode);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.llt_coupon, R.id.tv_once_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llt_coupon:
                // The picker opens only when the store has no fixed coupon and a non-empty coupon
                // list has loaded.
                if (store == null || !TextUtils.isEmpty(store.rcId)) {
                    return;
                }
                if (coupons == null || coupons.size() <= 0) {
                    return;
                }
                Intent couponIntent = new Intent(this, CouponActivity.class);
                couponIntent.putExtra("conditions", "汽车维修");
                couponIntent.putExtra("storeName", store.storeName);
                // The request code 10001 is what onActivityResult matches to read the chosen
                // coupon.
                startActivityForResultWithAnim(couponIntent, 10001);
                break;
            case R.id.tv_once_buy://支付
                try {
                    String accountStr = et_order_num.getText().toString();
                    // Empty or non-numeric text throws NumberFormatException here, so no request
                    // is sent and the catch shows a toast.
                    float accountFloat = Float.parseFloat(accountStr);
                    // Holds the discounted amount as float text: 100 with a "30" coupon gives
                    // "70.0".
                    String realAmount = "" + updatePayAmount(accountFloat);
                    String payWay = "";
                    if (TextUtils.equals(payType, "WEIXIN")) {
                        payWay = "2";
                    } else if (TextUtils.equals(payType, "ALIPAY")) {
                        payWay = "1";
                    }
                    // Copying the coupon into store makes store.rcId non-empty, which locks the
                    // coupon row on later clicks.
                    if (coupon != null) {
                        store.rcId = coupon.rcId;
                        store.price = coupon.price;
                    }
                    tv_coupon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Sends an empty coupon id when no coupon is applied.
                    RequestApi.payMetalOrder(RepairSureOrderTwoActivity.this, orderId, realAmount, coupon != null ? coupon.rcId : "", payWay, new ResultCallback<PaySignResBean>() {
                        @Override
                        public void onResult(PaySignResBean resultBean) {
                            DialogHelper.dismissLoading();
                            startPay(resultBean);
                        }

                        @Override
                        public void onError(String errorCode, PaySignResBean resultBean) {
                            DialogHelper.dismissLoading();
                            AppUtils.showToast(errorCode);
                        }
                    });
                } catch (Exception igonred) {
                    AppUtils.showToast("请输入正确的订单金额");
                }
                break;
        }
    }

    private void loadCoupons(String conditions) {
        // The dialog is cancellable, and both callbacks close it.
        DialogHelper.showLoading(this, "", true);
        RequestApi.loadUserInfo(RepairSureOrderTwoActivity.this, 0, conditions, store != null ? store.storeName : "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean resultBean) {
                // The right arrow marks the coupon row as tappable.
                Drawable nav_up = getResources().getDrawable(R.mipmap.arrow_right_pic);
                tv_coupon.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
                DialogHelper.dismissLoading();
                if (resultBean != null && resultBean.data != null && resultBean.data.yhj != null && resultBean.data.yhj.size() > 0) {
                    coupons = resultBean.data.yhj;
                    // The first returned coupon is applied at once; the user can change it through
                    // the picker.
                    setCoupon(resultBean.data.yhj.get(0));
                } else {
                    tv_coupon.setText("暂无可用优惠券");
                }
            }

            @Override
            public void onError(String errorCode, UserInfoResBean resultBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorCode);
                // Emptying the list makes the coupon row ignore clicks.
                if (coupons != null)
                    coupons.clear();
                tv_coupon.setText("暂无可用优惠券");
            }
        });
    }

    private void setCoupon(CouponDataBean coupon) {
        // A null argument clears the applied coupon but leaves the price labels and coupon text
        // unchanged.
        this.coupon = coupon;
        if (this.coupon != null) {
            tv_coupon.setText("-" + this.coupon.price);
            float accountFloat = 0;
            try {
                accountFloat = Float.parseFloat(et_order_num.getText().toString());
            } catch (Exception igonred) {
            }
            updatePayAmount(accountFloat);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result with a data Intent is applied; a missing "CouponDataBean" extra yields null,
        // which clears the coupon.
        if (requestCode == 10001) {
            if (intent != null) {
                CouponDataBean dataBean = (CouponDataBean) intent.getSerializableExtra("CouponDataBean");
                this.setCoupon(dataBean);
            }
        }
    }

    /**
     * Deducts the coupon from the amount, sets both labels and returns the result. With amount 100
     * and price "30" it returns 70. With amount 20, or exactly 30, it returns 0. If price does not
     * parse, couponPrice is 0, the second parse also fails, and a positive amount is returned
     * unchanged. With no coupon the input is returned as given.
     */
    private float updatePayAmount(float accountFloat) {
        if (coupon != null) {
            float couponPrice = 0;
            try {
                couponPrice = Float.parseFloat(coupon.price);
            } catch (Exception ignored) {
            }
            if (accountFloat > couponPrice) {
                try {
                    accountFloat = accountFloat - Float.parseFloat(coupon.price);
                } catch (Exception ignored) {
                }
            } else {
                accountFloat = 0;
            }
        }
        tv_real_paynum.setText(AppUtils.formatDecimal(accountFloat) + "元");
        tv_total_price.setText(AppUtils.formatPriceRed("合计金额：", AppUtils.formatDecimal(accountFloat)));
        return accountFloat;
    }

    /**
     * The payment path follows payType as it is when the server answers.
     */
    private void startPay(PaySignResBean resultBean) {
        if (resultBean.data == null) {
            AppUtils.showToast("未获取到支付信息");
            return;
        }
        if (TextUtils.equals(payType, "WEIXIN")) {
            sendWxPay(resultBean.data);
        } else if (TextUtils.equals(payType, "ALIPAY")) {
            startAliPay(resultBean.data.orderString);
        }
    }

    private void sendWxPay(final PaySignDataBean result) {
        // Without the WeChat client installed, the payment stops here with a toast.
        if (!wxApi.isWXAppInstalled()) {
            AppUtils.showToast("未检测到微信客户端");
            return;
        }
        Message message = Message.obtain();
        message.obj = result;
        message.what = wechatWhat;
        // The 1.5 s delayed message is dropped if the activity is destroyed first, because
        // onDestroy clears the handler.
        handler.sendMessageDelayed(message, 1500);
    }

    private void startAliPay(String orderInfo) {
        if (!TextUtils.isEmpty(orderInfo)) {
            // payV2 blocks until Alipay returns, so it runs on its own thread and posts its result
            // to the main-thread handler; an empty orderInfo does nothing and shows nothing.
            Runnable payRunnable = new PayRunnable(orderInfo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    class PayRunnable implements Runnable {
        String orderInfo = "";

        PayRunnable(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public void run() {
            Map<String, String> result = new PayTask(RepairSureOrderTwoActivity.this).payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = alipayWhat;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    /**
     * Built without an explicit Looper, so it uses the thread that constructs the activity, the
     * main thread, and can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both payment paths first work out the payable amount again from the current input
            // and store it under "moneyStr".
            float accountFloat = 0;
            try {
                String accountStr = et_order_num.getText().toString();
                accountFloat = Float.parseFloat(accountStr);
            } catch (Exception igonred) {
            }
            float floatAccount = updatePayAmount(accountFloat);
            AppDataManager.getInstance().putString("moneyStr", "" + AppUtils.formatDecimal(floatAccount));
            AppDataManager.getInstance().putString("PAGE_FLAG", "");

            switch (msg.what) {
                case wechatWhat:
                    PaySignDataBean payInfo = (PaySignDataBean) msg.obj;
                    if (payInfo != null) {
                        PayReq request = new PayReq();
                        request.appId = payInfo.appid;
                        request.partnerId = payInfo.partnerid;
                        request.prepayId = payInfo.prepayid;
                        request.packageValue = payInfo.packagex;
                        request.nonceStr = payInfo.noncestr;
                        request.timeStamp = payInfo.timestamp;
                        request.sign = payInfo.sign;
                        // sendReq only hands the request to WeChat, so the coupon is reset and
                        // reloaded here whatever the payment's outcome.
                        wxApi.sendReq(request);
                        coupon = null;
                        tv_coupon.setText("暂无可用优惠券");
                        loadCoupons("汽车维修");
                    } else {
                        AppUtils.showToast("支付失败");
                    }
                    break;
                case alipayWhat:
                    // msg.obj is the Map that PayRunnable posts together with alipayWhat.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Intent intent = new Intent(RepairSureOrderTwoActivity.this, PayResultActivity.class);
                        intent.putExtra("type", 1);
                        startActivityWithAnim(intent);
                        // After a successful payment the used coupon is dropped and the list is
                        // fetched again.
                        coupon = null;
                        tv_coupon.setText("暂无可用优惠券");
                        loadCoupons("汽车维修");
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultInfo, "8000")) {
                            AppUtils.showToast("支付结果确认中");
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            // “6001”代表用户中途取消
                            AppUtils.showToast("支付取消");
                        } else {
                            AppUtils.showToast("支付失败");
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending WeChat and Alipay messages so the handler does not update views of a
        // destroyed activity.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void handleEvent(EventBean event) {

    }
}
