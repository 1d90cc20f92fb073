/*
 * Builds the confirmation screen for a paint order and drives it through to payment. Panel names
 * and a per-panel price arrive in the intent and feed a grid and the total. A store list loads
 * first, and both of its callbacks then load coupons for the chosen store. Each coupon change
 * recomputes the total through updateTotalPrice, which reads selectedNames, singlePrice and
 * selectedCoupon. The buy button validates the input, submitOrder sends the order, and on success
 * handlePayResponse starts Alipay on a worker thread or WeChat by a delayed message. Both payment
 * routes end in messageHandler on the main thread.
 */
package com.dalretec.car.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.PayResult;
import com.dalretec.car.bean.res.CouponDataBean;
import com.dalretec.car.bean.res.PaySignDataBean;
import com.dalretec.car.bean.res.PaySignResBean;
import com.dalretec.car.bean.res.SearchStoreBean;
import com.dalretec.car.bean.res.SearchStoreResBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.PickerUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.mine.CouponActivity;
import com.dalretec.car.ui.view.MGridView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * Class description:喷漆确认订单
 */

public class PaintSureOrderActivity extends BaseActivity {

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
    @BindView(R.id.tv_product_num)
    TextView tv_product_num;
    @BindView(R.id.mgv_grid_classise)
    MGridView mgv_grid_classise;
    @BindView(R.id.tv_yuyue_date)
    TextView tv_yuyue_date;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    /**
     * Serves two roles: it is the request code for the coupon screen read in onActivityResult, and
     * the `what` of the Alipay result message read in messageHandler.
     */
    private final int alipayRequestCode = 10001;
    /**
     * Message `what` for the WeChat pay request, posted with a delay by startWechatPay.
     */
    private final int wxPayWhat = 10002;

    /**
     * Created in initData; startWechatPay and messageHandler both call it, so payment can only
     * start after initData has run.
     */
    IWXAPI wxApi;

    GridAdapter gridAdapter;
    /**
     * Panel names from the "chooseNames" extra, shown in the grid and counted for pricing. A list
     * holding only "整车喷漆" counts as 21 panels.
     */
    ArrayList<String> selectedNames;

    /**
     * Filled by loadStores. selectedStore starts as the first entry and is changed by the store
     * picker; its storeName filters coupons, and its storeId is required to buy.
     */
    List<SearchStoreBean> storeList;
    SearchStoreBean selectedStore;

    /**
     * Either "ALIPAY" or "WEIXIN", set by the radio group. submitOrder maps it to "1" or "2", and
     * handlePayResponse uses it to choose the payment route.
     */
    String payType = "ALIPAY";//支付类型

    /**
     * Price per panel from the "pricesingle" extra. It stays 0 when the extra is missing or
     * unparseable, which makes every total 0.
     */
    float singlePrice = 0f;
    /**
     * Labels of store name plus distance, appended in loadStores; the store picker builds its own
     * titles separately.
     */
    List<String> storeNames = new ArrayList<>();//店铺名字

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_paint_sureorder);
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    @Override
    protected void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registering the app id lets later sendReq calls in messageHandler reach the WeChat
        // client.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        tv_title.setText("确认订单");
        selectedNames = getIntent().getStringArrayListExtra("chooseNames");
        // A whole-vehicle order is shown as 21 panels, the same count updateTotalPrice and the buy
        // step use.
        if (selectedNames != null && selectedNames.size() == 1 && TextUtils.equals(selectedNames.get(0), "整车喷漆")) {
            tv_product_num.setText("服务类型" + "(共有" + 21 + "个面)");
        } else {
            tv_product_num.setText("服务类型" + "(共有" + selectedNames.size() + "个面)");
        }

        try {
            // A null extra or non-numeric text throws here and is swallowed, so singlePrice keeps
            // 0.
            singlePrice = Float.parseFloat(getIntent().getStringExtra("pricesingle"));
        } catch (Exception e) {
        }

        gridAdapter = new GridAdapter(this, selectedNames, R.layout.grid_item);
        mgv_grid_classise.setAdapter(gridAdapter);

        //默认当前时间+1小时
        Calendar tempCalendar = Calendar.getInstance();
        // Calendar is lenient by default, so 23:30 plus one hour rolls over to 00:30 on the next
        // day instead of failing.
        tempCalendar.set(Calendar.HOUR_OF_DAY, tempCalendar.get(Calendar.HOUR_OF_DAY) + 1);
        tv_yuyue_date.setText(PickerUtils.formatDate(tempCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));

        // Only records the chosen method; nothing is charged until the buy button runs
        // submitOrder.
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

        // Starts the loading chain: stores first, then coupons from inside the store callbacks.
        loadStores();
    }

    /**
     * 加载店铺
     */
    public void loadStores() {
        // Queries stores for RabbitCarAppaction.savedCityCode, with the other arguments passed as
        // fixed values.
        RequestApi.searchStores(this, "", "", "3", "", RabbitCarAppaction.savedCityCode, 1, new ResultCallback<SearchStoreResBean>() {
            @Override
            public void onResult(SearchStoreResBean searchStoreResBean) {
                if (searchStoreResBean != null && searchStoreResBean.data != null) {
                    storeList = searchStoreResBean.data.storeList;
                    if (storeList != null && storeList.size() > 0) {
                        // The first store becomes the default; an empty or missing list leaves
                        // selectedStore null, and the buy step then refuses to submit.
                        selectedStore = storeList.get(0);
                        AppUtils.adjustViewHeight(iv_store_pic, DensityUtil.dip2px(130), 369, 225);
                        ImageHelper.loadCropped(R.mipmap.default_code, selectedStore.storeLog, iv_store_pic);
                        tv_store_name.setText(selectedStore.storeName);
                        tv_store_address.setText(selectedStore.addr);
                        String num = "0";
                        try {
                            // juli is divided by 1000 for display in km, e.g. "2500" gives 2.5
                            // before formatDecimal formats it. An unparseable value keeps "0".
                            num = AppUtils.formatDecimal(Float.parseFloat(selectedStore.juli) / 1000);//距离(km)
                        } catch (Exception e) {
                        }
                        tv_store_dis.setText("距离" + num + "km");
                        // Null entries are skipped, so storeNames can be shorter than storeList.
                        for (SearchStoreBean store : storeList) {
                            if (store != null) {
                                String dis = "0";
                                try {
                                    dis = AppUtils.formatDecimal(Float.parseFloat(store.juli) / 1000);//距离(km)
                                } catch (Exception e) {
                                }
                                storeNames.add(store.storeName + "        " + dis + "km");
                            }
                        }
                    }
                }
                // Coupons load only after stores, on success and on error alike, so the coupon
                // query can use the selected store's name.
                loadCoupons("汽车维修");
            }

            @Override
            public void onError(String keyCode, SearchStoreResBean searchStoreResBean) {
                AppUtils.showToast(keyCode);
                loadCoupons("汽车维修");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.llt_yuyue_date, R.id.rllt_store_info, R.id.llt_coupon, R.id.tv_once_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llt_yuyue_date:
                final Calendar startDate = Calendar.getInstance();
                Calendar defaultDate = Calendar.getInstance();
                final Calendar endDate = Calendar.getInstance();
                // Limits the picker to the range from now to six days ahead; Calendar rolls the
                // day over into the next month when needed.
                endDate.set(Calendar.DATE, endDate.get(Calendar.DATE) + 6);
                PickerUtils.createYmdhmsPicker(this, startDate, defaultDate, endDate, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_yuyue_date.setText(PickerUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                    }
                }).show();
                break;
            case R.id.rllt_store_info:
                // The picker needs at least one store, so an empty or not-yet-loaded list only
                // shows a toast.
                if (storeList == null || storeList.size() == 0) {
                    AppUtils.showToast("未获取到店铺地址");
                    return;
                }
                // Titles are indexed the same as storeList, so the picked option index maps
                // straight back to a store; entries for null beans stay null.
                String[] titles = new String[storeList.size()];
                for (int i = 0; i < storeList.size(); i++) {
                    SearchStoreBean bean = storeList.get(i);
                    if (bean != null) {
                        String num = "0";
                        try {
                            num = AppUtils.formatDecimal(Float.parseFloat(bean.juli) / 1000);//距离(km)
                        } catch (Exception e) {
                        }
                        titles[i] = bean.storeName + "        " + num + "km";
                    }
                }

                PickerUtils.createSingleOptionsPicker(this, titles, 0, new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Guards the picked index against storeList before reading it.
                        if (storeList != null && storeList.size() > options1) {
                            selectedStore = storeList.get(options1);
                            AppUtils.adjustViewHeight(iv_store_pic, DensityUtil.dip2px(130), 369, 225);
                            ImageHelper.loadCropped(R.mipmap.default_code, selectedStore.storeLog, iv_store_pic);
                            tv_store_name.setText(selectedStore.storeName);
                            tv_store_address.setText(selectedStore.addr);
                            String num = "0";
                            try {
                                num = AppUtils.formatDecimal(Float.parseFloat(selectedStore.juli) / 1000);//距离(km)
                            } catch (Exception e) {
                            }
                            tv_store_dis.setText("距离" + num + "km");

                            // Coupons depend on the store name, so a new store reloads them; the
                            // first returned coupon replaces the current choice, or the choice is
                            // cleared.
                            loadCoupons("汽车维修");//重新获取优惠券
                        }
                    }
                }).show();
                break;
            case R.id.llt_coupon:
                // Opens the coupon list only when the last load returned coupons; the chosen
                // coupon comes back through onActivityResult under alipayRequestCode.
                if (coupons != null && coupons.size() > 0) {
                    Intent intent = new Intent(this, CouponActivity.class);
                    intent.putExtra("conditions", "汽车维修");
                    intent.putExtra("storeName", selectedStore != null ? selectedStore.storeName : "");
                    startActivityForResultWithAnim(intent, alipayRequestCode);
                }
                break;
            case R.id.tv_once_buy:
                String storeId = selectedStore != null ? selectedStore.storeId : "";//店铺ID
                String storeName = selectedStore != null ? selectedStore.storeName : "";//店铺名字
                String storeAddress = selectedStore != null ? selectedStore.addr : "";//店铺地址
                if (TextUtils.isEmpty(storeId)) {
                    AppUtils.showToast("请选择店铺");
                    return;
                }
                String yuyueTime = tv_yuyue_date.getText().toString();//到店时间
                if (TextUtils.isEmpty(yuyueTime)) {
                    AppUtils.showToast("请选择到店时间");
                    return;
                }
                // Both times are rendered as yyyyMMddHHmmss digits, whose numeric order matches
                // time order, so a simple long comparison rejects past times.
                Date yuyueDate = PickerUtils.parseDate(yuyueTime, "yyyy-MM-dd HH:mm:ss");
                Long yuyueLong = Long.parseLong(PickerUtils.formatDate(yuyueDate, "yyyyMMddHHmmss"));
                Long nowLong = Long.parseLong(PickerUtils.formatDate(new Date(), "yyyyMMddHHmmss"));
                if (yuyueLong < nowLong) {
                    AppUtils.showToast("到店时间不能小于当前时间");
                    return;
                }
                // An empty id is sent when no coupon is selected.
                String couponId = selectedCoupon != null ? selectedCoupon.rcId : "";//优惠券
                // The total is recomputed rather than read from the view, so the amount sent
                // matches what is displayed.
                float moneyAmount = updateTotalPrice();//合计金额
                int count_serve = selectedNames.size();//服务总数量
                if (selectedNames != null && selectedNames.size() == 1 && TextUtils.equals(selectedNames.get(0), "整车喷漆")) {
                    count_serve = 21;//整车喷漆按21个面计算
                }
                String singleserverPrice = "";//单面服务价格
                // Joins one price per panel with commas, e.g. 3 panels at 100 give
                // "100.0,100.0,100.0"; a whole-vehicle order gives 21 entries.
                for (int i = 0; i < count_serve; i++) {
                    singleserverPrice = TextUtils.isEmpty(singleserverPrice) ? singlePrice + "" : singleserverPrice + "," + singlePrice;
                }
                String serverName = "";//服务
                // Joins the raw names with commas, so a whole-vehicle order sends just "整车喷漆"
                // while count_serve is 21.
                for (String serve : selectedNames) {
                    if (!TextUtils.isEmpty(serverName)) {
                        serverName = serverName + "," + serve;
                    } else {
                        serverName = serve;
                    }
                }
                // The loading dialog is dismissed in submitOrder's callbacks.
                DialogHelper.showLoading(this, "", true);
                submitOrder(couponId, storeId, moneyAmount + "", singleserverPrice, storeAddress, count_serve, storeName, serverName, yuyueTime);
                break;
        }
    }

    List<CouponDataBean> coupons = null;
    CouponDataBean selectedCoupon = null;

    /**
     * 加载优惠券
     */
    private void loadCoupons(String fuwuleixing) {
        DialogHelper.showLoading(this, "", true);
        RequestApi.loadUserInfo(this, 0, fuwuleixing, selectedStore != null ? selectedStore.storeName : "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean userInfoResBean) {
                DialogHelper.dismissLoading();
                // Only a non-empty yhj list replaces coupons; the first entry is applied through
                // setCoupon.
                if (userInfoResBean != null && userInfoResBean.data != null && userInfoResBean.data.yhj != null && userInfoResBean.data.yhj.size() > 0) {
                    coupons = userInfoResBean.data.yhj;
                    setCoupon(userInfoResBean.data.yhj.get(0));
                } else {
                    selectedCoupon = null;
                    updateTotalPrice();
                    tv_coupon.setText("暂无可用优惠券");
                }
            }

            @Override
            public void onError(String keyCode, UserInfoResBean userInfoResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(keyCode);
                if (coupons != null) {
                    // An emptied list makes a tap on the coupon row do nothing.
                    coupons.clear();
                }
                selectedCoupon = null;
                updateTotalPrice();
                tv_coupon.setText("暂无可用优惠券");
            }
        });
    }

    /**
     * 设置优惠券
     */
    private void setCoupon(CouponDataBean coupon) {
        // Shows the coupon price with a minus sign and refreshes the total; a null coupon changes
        // neither the label nor the total.
        selectedCoupon = coupon;
        if (selectedCoupon != null) {
            tv_coupon.setText("-" + selectedCoupon.price);
            updateTotalPrice();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result that carries data applies its CouponDataBean
        // extra.
        if (requestCode == alipayRequestCode && data != null) {
            setCoupon((CouponDataBean) data.getSerializableExtra("CouponDataBean"));
        }
    }

    /**
     * 更新合计金额
     */
    private float updateTotalPrice() {
        int count_serve = selectedNames.size();//服务总数量
        if (selectedNames != null && selectedNames.size() == 1 && TextUtils.equals(selectedNames.get(0), "整车喷漆")) {
            count_serve = 21;//整车喷漆按21个面计算
        }
        float totalPrice = singlePrice * count_serve;
        if (selectedCoupon != null) {
            float couponPrice = 0f;
            try {
                couponPrice = Float.parseFloat(selectedCoupon.price);
            } catch (Exception e) {
            }
            // A coupon at least as large as the total gives 0, never a negative amount. An
            // unparseable coupon price counts as 0 here, and its subtraction then throws, so the
            // total stays undiscounted.
            if (totalPrice > couponPrice) {
                try {
                    totalPrice = totalPrice - Float.parseFloat(selectedCoupon.price);
                } catch (Exception e) {
                }
            } else {
                totalPrice = 0;
            }
        }
        tv_total_price.setText(AppUtils.formatPriceRed("合计金额：", AppUtils.formatDecimal(totalPrice)));
        return totalPrice;
    }

    //提交订单
    private void submitOrder(String couponId, String storeId, String moneyAmount, String singleserverPrice, String storeAddress, int count_serve, String storeName, String serverName, String yuyueTime) {
        // Stays "" if payType holds neither known value.
        String paytype = "";//支付方式
        if (TextUtils.equals(payType, "WEIXIN")) {
            paytype = "2";
        } else if (TextUtils.equals(payType, "ALIPAY")) {
            paytype = "1";
        }
        RequestApi.submitServiceOrder(this, couponId, storeId, "", moneyAmount, singleserverPrice, storeAddress, count_serve, storeName, serverName, paytype, yuyueTime, new ResultCallback<PaySignResBean>() {
            @Override
            public void onResult(PaySignResBean bean) {
                // the amount paid, before the used coupon is cleared
                AppDataManager.getInstance().putString("moneyStr", AppUtils.formatDecimal(updateTotalPrice()) + "");
                // After a successful order the used coupon is dropped and the list is reloaded, so
                // the screen offers only the coupons that remain.
                selectedCoupon = null;
                updateTotalPrice();
                tv_coupon.setText("暂无可用优惠券");
                loadCoupons("汽车维修");//重新获取优惠券
                DialogHelper.dismissLoading();
                // Called only after a successful response; handlePayResponse reads bean.data and
                // shows a toast when it is null.
                handlePayResponse(bean);
            }

            @Override
            public void onError(String keyCode, PaySignResBean bean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(keyCode);
            }
        });
    }

    /**
     * 处理支付信息
     */
    private void handlePayResponse(PaySignResBean paySignResBean) {
        if (paySignResBean.data == null) {
            AppUtils.showToast("未获取到支付信息");
            return;
        }
        // The route is chosen from payType as it is when the response arrives.
        if (TextUtils.equals(payType, "WEIXIN")) {
            startWechatPay(paySignResBean.data);
        } else if (TextUtils.equals(payType, "ALIPAY")) {
            startAlipay(paySignResBean.data.orderString);
        }
    }

    private void startWechatPay(PaySignDataBean data) {
        // Without the WeChat client installed, only a toast is shown. Otherwise the request is
        // posted with a 1500 ms delay and sent from messageHandler.
        if (!wxApi.isWXAppInstalled()) {
            AppUtils.showToast("未检测到微信客户端");
            return;
        }
        Message message = Message.obtain();
        message.obj = data;
        message.what = wxPayWhat;
        messageHandler.sendMessageDelayed(message, 1500);
    }

    private void startAlipay(String orderString) {
        // An empty orderString starts nothing and shows no toast. PayTask.payV2 blocks until
        // payment ends, so it runs on its own thread.
        if (!TextUtils.isEmpty(orderString)) {
            final Runnable payRunnable = new PayRunnable(orderString);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Created during construction on the main thread, so it handles both payment results on the
     * main looper, where touching views and starting activities is allowed.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Resets PAGE_FLAG in AppDataManager before handling either kind of message.
            AppDataManager.getInstance().putString("PAGE_FLAG", "");
            switch (msg.what) {
                case alipayRequestCode:
                    // Only resultStatus "9000" opens PayResultActivity with type 1. "8000" shows
                    // that the result is still being confirmed, "6001" shows it was cancelled, and
                    // every other value shows a failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Intent intent = new Intent(PaintSureOrderActivity.this, PayResultActivity.class);
                        intent.putExtra("type", 1);
                        startActivityWithAnim(intent);
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        AppUtils.showToast("支付结果确认中");
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        AppUtils.showToast("支付取消");
                    } else {
                        AppUtils.showToast("支付失败");
                    }
                    break;
                case wxPayWhat:
                    PaySignDataBean data = (PaySignDataBean) msg.obj;
                    if (data != null) {
                        // Copies the server's signed fields one for one into a PayReq, and sendReq
                        // hands it to the WeChat client.
                        PayReq req = new PayReq();
                        req.appId = data.appid;
                        req.partnerId = data.partnerid;
                        req.prepayId = data.prepayid;
                        req.packageValue = data.packagex;
                        req.nonceStr = data.noncestr;
                        req.timeStamp = data.timestamp;
                        req.sign = data.sign;
                        wxApi.sendReq(req);
                    } else {
                        AppUtils.showToast("支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * Worker-thread task for Alipay: payV2 is called with the SDK's loading indicator enabled, and
     * the resulting map is posted back to messageHandler as an alipayRequestCode message.
     */
    class PayRunnable implements Runnable {

        String orderString = "";

        PayRunnable(String orderString) {
            this.orderString = orderString;
        }

        public void run() {
            PayTask alipay = new PayTask(PaintSureOrderActivity.this);
            Map<String, String> result = alipay.payV2(orderString, true);

            Message msg = new Message();
            msg.what = alipayRequestCode;
            msg.obj = result;
            messageHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        if (messageHandler != null) {
            // Drops any queued WeChat request or Alipay result so neither runs after the activity
            // is gone.
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Every listed panel is a chosen one, so each cell gets the same chosen background and white
     * text.
     */
    private class GridAdapter extends BaseListAdapter<String> {

        public GridAdapter(Context context, List<String> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, String item) {
            RelativeLayout rllt_grid_item_root = holder.findView(R.id.rllt_grid_item_root);
            TextView tv_flow_item = holder.findView(R.id.tv_flow_item);
            tv_flow_item.setText(item);
            rllt_grid_item_root.setBackgroundResource(R.drawable.bg_gv_choose_corners);
            tv_flow_item.setTextColor(getResources().getColor(R.color.colorwhite));
        }
    }

}
