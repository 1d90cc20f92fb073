/*
 * Shows a store service order for confirmation, lets the user pick a visit time, a coupon and a
 * payment channel, then starts Alipay or WeChat payment. initData reads the order inputs from the
 * launching Intent, fills the item list and store details, and requests coupons; the first coupon
 * returned is applied and updateTotalPrice recomputes the displayed total. Submitting either pays
 * an existing order by its id or creates a new order; both requests return signing data, and
 * handlePaySignResult routes it by payType. Payment outcomes reach the main thread through
 * handler, which also stores the paid amount. A non-empty orderId puts the screen in pay-only
 * mode: the time is fixed, coupons are hidden and the total is taken from orderPrice.
 */
package com.dalretec.car.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.TimePickerView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.PayResult;
import com.dalretec.car.bean.res.CouponDataBean;
import com.dalretec.car.bean.res.GoodsDataBean;
import com.dalretec.car.bean.res.PaySignDataBean;
import com.dalretec.car.bean.res.PaySignResBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.PickerUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.mine.CouponActivity;
import com.dalretec.car.ui.view.MlistView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StoreSureOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llt_address_show)
    LinearLayout llt_address_show;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address_str)
    TextView tv_address_str;
    @BindView(R.id.mlv_list)
    MlistView mlv_list;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_real_money)
    TextView tv_real_money;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.llt_address)
    LinearLayout llt_address;
    @BindView(R.id.tv_address_tips)
    TextView tv_address_tips;
    @BindView(R.id.iv_arrow_pic)
    ImageView iv_arrow_pic;
    @BindView(R.id.tv_choose_num)
    TextView tv_choose_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.llt_yuyue_date)
    LinearLayout llt_yuyue_date;
    @BindView(R.id.tv_yuyue_date)
    TextView tv_yuyue_date;
    @BindView(R.id.v_yuyue_date)
    View v_yuyue_date;

    @BindView(R.id.tv_coupon)
    TextView tv_coupon;//优惠券
    @BindView(R.id.llt_coupon)
    LinearLayout llt_coupon;//优惠券

    /**
     * Items chosen on the previous screen. For a new order each item costs presentPrice for the
     * first unit plus cprice for each further unit. A null or empty list leaves every total at
     * zero.
     */
    ArrayList<GoodsDataBean> goodsList;//bundle传递过来

    /**
     * Used as a startActivityForResult request code. The Alipay Message.what also uses 10001, but
     * request codes and message codes never meet, so the two values do not clash.
     */
    private final int couponRequestCode = 10001;//选择优惠券
    /**
     * Message code for the delayed WeChat launch that handler processes.
     */
    private final int wxPayWhat = 10002;//微信支付

    /**
     * Changed by the radio group listener. payOrder and createOrder map it to "1" for Alipay and
     * "2" for WeChat.
     */
    String payType = "ALIPAY";//ALIPAY支付宝  WEIXIN微信
    String yuyueTime = "";//预约时间
    //上个页面积带的数据
    String storeId = "",orderId = "",goodsIds = "",goodsName = "",price = "",storeName = "",storeAddress = "",priceList = "";
    int number = 1;
    /**
     * Set from updateTotalPrice on each submit tap, and written to AppDataManager when a payment
     * message is handled.
     */
    float orderMoney = 0;//订单总价格
    /**
     * When orderId is set and this parses as a float, it replaces the computed total.
     */
    String orderPrice = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_storesureorder);
    }

    @Override
    protected void initData() {
        // The list is read as a Serializable extra and cast unchecked, so the sender must put an
        // ArrayList of GoodsDataBean under this key.
        goodsList = (ArrayList<GoodsDataBean>) getIntent().getSerializableExtra("mChooseGoodsDataBean");
        iv_arrow_pic.setVisibility(View.GONE);
        llt_address.setVisibility(View.VISIBLE);
        tv_address_tips.setVisibility(View.GONE);
        storeId = getIntent().getStringExtra("storeId");
        orderId = getIntent().getStringExtra("orderId");
        yuyueTime = getIntent().getStringExtra("yyTime");
        goodsIds = getIntent().getStringExtra("goodsIds");
        goodsName = getIntent().getStringExtra("goodsName");
        price = getIntent().getStringExtra("price");
        // The quantity defaults to 1 when the extra is absent, and it is passed unchanged to
        // submitServiceOrder.
        number = getIntent().getIntExtra("number", 1);
        // The store name is read under the key "streName", so the sender must use exactly that
        // key.
        storeName = getIntent().getStringExtra("streName");
        storeAddress = getIntent().getStringExtra("storeAddress");
        orderPrice = getIntent().getStringExtra("orderPrice");
        // For a new order, builds priceList as one comma-separated line price per item, in list
        // order. Example: presentPrice "50", cprice "30", chooseNum 3 gives 50 + 30 × 2 = "110.0";
        // a second item 20/20/1 makes it "110.0,20.0". An item whose prices do not parse is
        // skipped silently, so the list can hold fewer entries than goodsList.
        if(TextUtils.isEmpty(orderId))
            if(goodsList != null && goodsList.size() > 0){
                for(GoodsDataBean goodsDataBean : goodsList){
                    if(TextUtils.isEmpty(priceList))
                        try {
                            priceList = (Float.parseFloat(goodsDataBean.presentPrice) + Float.parseFloat(goodsDataBean.cprice) * (goodsDataBean.chooseNum - 1))+"";
                        } catch (Exception e) {
                        }
                    else
                        try {
                            priceList = priceList + "," + (Float.parseFloat(goodsDataBean.presentPrice) + Float.parseFloat(goodsDataBean.cprice) * (goodsDataBean.chooseNum - 1));
                        } catch (Exception e) {
                        }
                }
            }
        // Pay-only mode hides the coupon row and removes the date arrow; onClick also ignores taps
        // on the date. An empty preset time hides the date row entirely.
        if(!TextUtils.isEmpty(orderId)){
            llt_coupon.setVisibility(View.GONE);
            tv_yuyue_date.setCompoundDrawables(null,null,null,null);
            if(TextUtils.isEmpty(yuyueTime)){
                v_yuyue_date.setVisibility(View.GONE);
                llt_yuyue_date.setVisibility(View.GONE);
            }else{
                tv_yuyue_date.setText(yuyueTime);//设置默认到店时间
            }
        }else{
            Calendar calendar = Calendar.getInstance();
            // The default visit time is one hour from now. A lenient Calendar rolls hour 24 into
            // the next day, so 23:15 becomes 00:15 on the following day.
            calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY) + 1);
            tv_yuyue_date.setText(PickerUtils.formatDate(calendar.getTime(),"yyyy-MM-dd HH:mm:ss"));//设置默认到店时间
        }
        // This field shows the sum before any coupon (see getOrderMoney). The discounted total
        // goes to tv_price and tv_real_money.
        tv_order_money.setText(AppUtils.formatDecimal(getOrderMoney()));
        // wxApi must exist before launchWxPay or the handler uses it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");//初始化微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        tv_title.setText("确认订单");
        llt_address_show.setVisibility(View.VISIBLE);
        tv_name.setText(storeName);//设置店铺名称
        tv_address_str.setText(storeAddress);
        // The adapter shares goodsList, so each row price follows the same per-item rule as the
        // totals.
        goodsAdapter = new GoodsAdapter(this, goodsList, R.layout.storeorder_service_item);
        mlv_list.setAdapter(goodsAdapter);
        // payType is read when a request is built and read again when its response arrives.
        rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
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
        // Shows a total at once; when the coupon response arrives, applyCoupon recomputes it.
        loadCoupons(getGoodsNames());
        updateTotalPrice();

    }

    /**
     * 获取商品名称数组
     * @return
     */
    private String getGoodsNames() {
        // Joins the distinct gcName values with commas. The duplicate test is a substring check,
        // so "Car Wash" followed by "Wash" yields only "Car Wash", while the reverse order keeps
        // both names.
        String names = "";
        if(goodsList != null && goodsList.size() > 0)
            for(GoodsDataBean goodsDataBean : goodsList)
            if(!names.contains(goodsDataBean.gcName)){
                if(TextUtils.isEmpty(names))
                    names = goodsDataBean.gcName;
                else
                    names = names + "," + goodsDataBean.gcName;
            }
        return names;
    }

    @OnClick({R.id.iv_back, R.id.tv_orders , R.id.llt_yuyue_date, R.id.llt_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llt_coupon://选择优惠券
                // The coupon picker opens only after loadCoupons has stored a non-empty list.
                if(couponList == null || couponList.size() <= 0)
                    return;
                Intent couponIntent = new Intent(this,CouponActivity.class);
                couponIntent.putExtra("conditions",getGoodsNames());
                couponIntent.putExtra("storeName",storeName);
                couponIntent.putExtra("goodsName",goodsName);
                startActivityForResultWithAnim(couponIntent,couponRequestCode);
                break;
            case R.id.llt_yuyue_date://预约时间
                if(!TextUtils.isEmpty(orderId))
                    return;
                Calendar startCalendar = Calendar.getInstance();
                Calendar selectedCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                // The picker allows times from now through six days ahead.
                endCalendar.set(Calendar.DATE,endCalendar.get(Calendar.DATE) + 6);//最后一天
                PickerUtils.createYmdhmsPicker(this,startCalendar,selectedCalendar,endCalendar, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tv_yuyue_date.setText(PickerUtils.formatDate(date,"yyyy-MM-dd HH:mm:ss"));
                    }
                }).show();
                break;
            case R.id.tv_orders:
                // Stores the amount that handler later saves as moneyStr.
                orderMoney = updateTotalPrice();
                if(!TextUtils.isEmpty(orderId)) {//代表是已存在订单直接去支付
                    DialogHelper.showLoading(this, "", false);
                    payOrder(orderId);
                } else {//服务订单
                    String yuyueTime = tv_yuyue_date.getText().toString();
                    if(TextUtils.isEmpty(yuyueTime)){
                        AppUtils.showToast("请选择到店时间");
                        return;
                    }
                    // Both times are turned into 14-digit yyyyMMddHHmmss numbers, whose numeric
                    // order matches time order. The text must parse in the yyyy-MM-dd HH:mm:ss
                    // format, which both the default and the picker write.
                    Long yuyueTimeLong = Long.parseLong(PickerUtils.formatDate(PickerUtils.parseDate(yuyueTime,"yyyy-MM-dd HH:mm:ss"),"yyyyMMddHHmmss"));
                    Long nowLong = Long.parseLong(PickerUtils.formatDate(new Date(),"yyyyMMddHHmmss"));
                    if(yuyueTimeLong < nowLong){
                        AppUtils.showToast("到店时间不能小于当前时间");
                        return;
                    }
                    DialogHelper.showLoading(this, "", false);
                    // An empty coupon id is sent when none is applied. The price is the
                    // coupon-adjusted total, formatted as text.
                    createOrder((selectedCoupon != null ? selectedCoupon.rcId : ""),storeId,goodsIds, AppUtils.formatDecimal(updateTotalPrice()),storeAddress,number,storeName,goodsName, yuyueTime);
                }
                break;
        }
    }

    /**
     * 对支付请求进行统一的控制处理
     * @param bean
     */
    private void handlePaySignResult(PaySignResBean bean) {
        // A bean with no data stops here with a toast. Otherwise the current payType decides
        // between WeChat, which gets the whole data object, and Alipay, which gets only
        // orderString.
        if(bean.data == null){
            AppUtils.showToast("未获取到支付信息");
            return;
        }
        if(TextUtils.equals(payType, "WEIXIN"))//微信支付
            launchWxPay(bean.data);
        else if(TextUtils.equals(payType, "ALIPAY"))//支付宝支付
            launchAliPay(bean.data.orderString);
    }

    /**去支付
     */
    private void payOrder(String orderId) {
        String payTypeStr = "";
        if(TextUtils.equals(payType, "WEIXIN"))
            payTypeStr = "2";
        else if(TextUtils.equals(payType, "ALIPAY"))
            payTypeStr = "1";
        // Both callbacks dismiss the loading dialog shown in onClick before they act on the
        // result.
        RequestApi.payOrder(this,orderId,payTypeStr,new ResultCallback<PaySignResBean>(){
            @Override
            public void onResult(PaySignResBean bean) {
                DialogHelper.dismissLoading();
                handlePaySignResult(bean);
            }

            @Override
            public void onError(String errorCode, PaySignResBean paySignResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorCode);
            }
        });
    }

    /**创建订单
     */
    private void createOrder(String yhId,String storeId, String goodsId, String realPrice,String address,int number,String storeName,String goodsName, String yuyueTime) {
        String payTypeStr = "";
        if(TextUtils.equals(payType, "WEIXIN"))
            payTypeStr = "2";
        else if(TextUtils.equals(payType, "ALIPAY"))
            payTypeStr = "1";
        RequestApi.submitServiceOrder(this,yhId,storeId,goodsId,realPrice,priceList, address,number,storeName,goodsName, payTypeStr, yuyueTime,new ResultCallback<PaySignResBean>(){
            @Override
            public void onResult(PaySignResBean bean) {
                // After an order is created, the applied coupon is cleared, the total and label
                // are reset, and coupons are requested again, which may apply a new first coupon.
                selectedCoupon = null;
                updateTotalPrice();
                tv_coupon.setText("暂无可用优惠券");
                loadCoupons(getGoodsNames());
                DialogHelper.dismissLoading();
                handlePaySignResult(bean);
            }

            @Override
            public void onError(String errorCode, PaySignResBean paySignResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorCode);
            }
        });
    }

    /**
     * 微信支付
     */
    private void launchWxPay(final PaySignDataBean paySignBean) {
        // Stops with a toast when WeChat is not installed. Otherwise the request is queued on
        // handler and sent after 1500 ms.
        if(!wxApi.isWXAppInstalled()){
            AppUtils.showToast("未检测到微信客户端");
            return;
        }
        Message msg = Message.obtain();
        msg.obj=paySignBean;
        msg.what = wxPayWhat;
        handler.sendMessageDelayed(msg,1500);
    }

    /**
     * 支付宝支付业务
     */
    private void launchAliPay(final String aliPayReqStr) {
        // An empty order string does nothing and shows no message.
        if (!TextUtils.isEmpty(aliPayReqStr)) {
            Runnable payRunnable = new PayRunnable(aliPayReqStr);
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Runs the blocking PayTask.payV2 call on a worker thread, then posts the result map to
     * handler as message 10001, so the main thread reads it.
     */
    class PayRunnable implements Runnable{
        String aliPayReqStr = "";
        PayRunnable(String aliPayReqStr){
            this.aliPayReqStr = aliPayReqStr;
        }
        @Override
        public void run() {
            PayTask alipay = new PayTask(StoreSureOrderActivity.this);
            Map<String, String> result = alipay.payV2(aliPayReqStr, true);
            Message msg = new Message();
            msg.what = 10001;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void handleEvent(EventBean event) {
    }

    @Override
    protected void onDestroy() {
        // Removes pending messages, including a WeChat launch still within its 1500 ms delay, so
        // none runs after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    //适配器相关
    GoodsAdapter goodsAdapter;
    class GoodsAdapter extends BaseListAdapter<GoodsDataBean> {

        public GoodsAdapter(Context context, List<GoodsDataBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, GoodsDataBean item) {
            TextView tv_service_name  = holder.findView(R.id.tv_service_name);
            TextView tv_service_price  = holder.findView(R.id.tv_service_price);
            tv_service_name.setText(item.goodsName);
            float money = 0;
            try {
                // In pay-only mode a row shows presentPrice alone; for a new order it adds cprice
                // times (chooseNum - 1). A price that does not parse shows 0.
                money = !TextUtils.isEmpty(orderId) ? (Float.parseFloat(item.presentPrice)) : (Float.parseFloat(item.presentPrice) + Float.parseFloat(item.cprice) * (item.chooseNum - 1));
            } catch (Exception e) {
            }
            tv_service_price.setText(AppUtils.formatPriceGray("",money+""));
        }
    }

    IWXAPI wxApi;
    //支付结果处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // The amount paid is stored before the message is handled, so the result page can read
            // it.
            AppDataManager.getInstance(). putString("moneyStr", AppUtils.formatDecimal(orderMoney)+"");
            // Both keys are written for every message, whatever its code or payment outcome.
            AppDataManager.getInstance(). putString("PAGE_FLAG", "");
            switch (message.what){
                // A status of 8000 shows that the result is being confirmed, 6001 that payment was
                // cancelled. On success, PayResultActivity opens with type 1.
                case 10001:
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(StoreSureOrderActivity.this,PayResultActivity.class);
                        intent.putExtra("type",1);
                        startActivityWithAnim(intent);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            AppUtils.showToast("支付结果确认中");
                        } else if(TextUtils.equals(resultStatus, "6001")){
                            AppUtils.showToast("支付取消");
                        }else {
                            // 其他值判断为支付失败
                            AppUtils.showToast("支付失败");
                        }
                    }
                    break;
                // Copies the signed fields into a PayReq, with packagex going to packageValue, and
                // hands it to WeChat. This handler does not see the result of that request.
                case wxPayWhat:
                    PaySignDataBean bean = (PaySignDataBean) message.obj;
                    if(bean != null){
                        PayReq req = new PayReq();
                        req.appId = bean.appid;
                        req.partnerId = bean.partnerid;
                        req.prepayId = bean.prepayid;
                        req.packageValue = bean.packagex;
                        req.nonceStr = bean.noncestr;
                        req.timeStamp = bean.timestamp;
                        req.sign = bean.sign;
                        wxApi.sendReq(req);
                    }else{
                        AppUtils.showToast("支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * 计算所有商品价格
     */
    private float getOrderMoney(){
        // Computes the total before any coupon, using the same per-item rule as the adapter.
        // Example: items 50/30/3 and 20/20/1 give 110 + 20 = 130. An item whose prices do not
        // parse adds nothing.
        float money = 0;
        if(goodsList != null && goodsList.size() > 0)
            for(GoodsDataBean goodsDataBean : goodsList){
                try {
                    if(TextUtils.isEmpty(orderId))
                        money = money + Float.parseFloat(goodsDataBean.presentPrice) + Float.parseFloat(goodsDataBean.cprice) * (goodsDataBean.chooseNum - 1);
                    else
                        money = money + Float.parseFloat(goodsDataBean.presentPrice);
                } catch (Exception e) {
                }
            }
        return money;
    }

    /**
     * 更新价格
     */
    private float updateTotalPrice() {
        // Recomputes the total after the coupon, updates the labels and returns the amount.
        // Example: a total of 130 with coupon price "15" gives 115. With coupon "200", 130 is not
        // greater than 200, so the result stays 0. A coupon price that does not parse leaves the
        // total at 130. In pay-only mode a parsable orderPrice replaces all of this.
        float realMoney = 0;
        if(goodsList != null && goodsList.size() > 0) {
            float money = 0;
            int chooseNum = 0;//商品件数
            for (GoodsDataBean goodsDataBean : goodsList) {
                // Units are counted even for items whose prices fail to parse.
                chooseNum = chooseNum + goodsDataBean.chooseNum;
                try {
                    if(TextUtils.isEmpty(orderId))
                        money = money + Float.parseFloat(goodsDataBean.presentPrice) + Float.parseFloat(goodsDataBean.cprice) * (goodsDataBean.chooseNum - 1);
                    else
                        money = money + Float.parseFloat(goodsDataBean.presentPrice);
                } catch (Exception e) {
                }
            }
            //减去优惠券 称为实际支付的钱，优惠券不小于总价时为0
            if(selectedCoupon != null){
                float yhqMoney = 0;
                try {
                    yhqMoney = Float.parseFloat(selectedCoupon.price);
                } catch (Exception e) {
                }
                if(money > yhqMoney)
                    try {
                        realMoney = money - Float.parseFloat(selectedCoupon.price);
                    } catch (Exception e) {
                        realMoney = money;
                    }
            }else
                realMoney = money;
            if(!TextUtils.isEmpty(orderId)){
                try {
                    realMoney = Float.parseFloat(orderPrice);
                } catch (Exception e) {
                }
            }
            tv_choose_num.setText("共" + chooseNum + "件产品");
            tv_price.setText(AppUtils.formatPriceRed("合计：", AppUtils.formatDecimal(realMoney)));
            tv_real_money.setText(AppUtils.formatPriceRed("合计：", AppUtils.formatDecimal(realMoney)));
        }else{
            // With no items, only the count and tv_price are reset; tv_real_money keeps its last
            // text, and 0 is returned.
            tv_choose_num.setText("共0件产品");
            tv_price.setText(AppUtils.formatPriceRed("合计：", "0"));
        }
        return realMoney;
    }

    /**
     *获取所有优惠券
     */
    List<CouponDataBean> couponList = null;
    private void loadCoupons(String condition){
        DialogHelper.showLoading(this,"",true);
        // The first coupon in the response is applied at once. An empty or missing list leaves the
        // current selection alone and only changes the label.
        RequestApi.loadUserInfo(this,0,condition,storeName,goodsName,new ResultCallback<UserInfoResBean>(){
            @Override
            public void onResult(UserInfoResBean userInfoBean) {
                DialogHelper.dismissLoading();
                if(userInfoBean != null && userInfoBean.data != null && userInfoBean.data.yhj != null && userInfoBean.data.yhj.size() > 0) {
                    couponList = userInfoBean.data.yhj;
                    applyCoupon(userInfoBean.data.yhj.get(0));
                }else
                    tv_coupon.setText("暂无可用优惠券");
            }

            @Override
            public void onError(String errorCode, UserInfoResBean userInfoBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorCode);
                if(couponList != null)
                    couponList.clear();
                tv_coupon.setText("暂无可用优惠券");
            }
        });
    }

    //选择的优惠券
    CouponDataBean selectedCoupon = null;
    /**
     * Replaces the selection with the given coupon. Only a non-null coupon updates the label and
     * the total.
     */
    private void applyCoupon(CouponDataBean coupon){
        selectedCoupon = coupon;
        if(selectedCoupon != null){
            tv_coupon.setText("-" + selectedCoupon.price);
            updateTotalPrice();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned Intent carrying the coupon extra applies
        // it.
        if (requestCode == couponRequestCode && data != null) {
            applyCoupon((CouponDataBean) data.getSerializableExtra("CouponDataBean"));
        }
    }

}
