/*
 * Checkout screen for buying goods. It reads comma-separated goods ids, quantities, prices, logos
 * and courier fees from the launching Intent, shows the goods total, a pickup-or-delivery choice,
 * a store or address, an appointment time and a coupon, then either submits a new order (single
 * goods or cart) or pays an existing order passed in as OrdersDataBean. For a new order, initData
 * chains loadDefaultAddress into loadStores and loadStores into loadCoupons, so the three requests
 * run in that order whether each succeeds or fails. The shared fields goodsTotal, courierFee,
 * coupon and pickWayIndex feed calcPayAmount, and refreshPrice redraws the price views whenever
 * one of them changes. The returned payment signature goes to Alipay on a worker thread or to
 * WeChat Pay after a delay, and both reach handler on the main thread.
 */
package com.dalretec.car.ui.pub;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.CityBean;
import com.dalretec.car.bean.CountyBean;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.JsonBean;
import com.dalretec.car.bean.PayResult;
import com.dalretec.car.bean.res.AddressDataBean;
import com.dalretec.car.bean.res.AddressResBean;
import com.dalretec.car.bean.res.CouponDataBean;
import com.dalretec.car.bean.res.OrdersDataBean;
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
import com.dalretec.car.ui.mine.CouponActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Overrides the BaseActivity hooks initLayout, initData and handleEvent; most fields are plain
 * package-private state that the click listeners and request callbacks below read and overwrite.
 */
public class GoodSureOrderActivity extends BaseActivity {
    /**
     * Message code for the Alipay result posted by AlipayRunnable; the same number is reused as
     * the CouponActivity request code, which travels through onActivityResult instead, so the two
     * never meet.
     */
    private final int payResultWhat = 10001;
    /**
     * Message code for the delayed WeChat pay request queued by sendWxPay.
     */
    private final int wxPayWhat = 10002;
    @BindView(R.id.rcv_view)
    RecyclerView rcv_view;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_choose_num)
    TextView tv_choose_num;
    @BindView(R.id.tv_yuyue_date)
    TextView tv_yuyue_date;
    /**
     * Holds "ALIPAY" or "WEIXIN", set by rg_group; requestPay, submitOrder and submitCart map it
     * to "1" or "2", and handlePaySign uses it to pick the payment channel. The default matches
     * the state before any radio change.
     */
    String payType = "ALIPAY";
    /**
     * goodsIds, numbers, moneys and goodsLogos are parallel comma-separated lists from the Intent,
     * so entry i of each describes the same item, e.g. "a,b", "1,2", "10,20".
     */
    String goodsIds = "";
    String numbers = "";
    String moneys = "";
    String goodsLogos = "";
    /**
     * Delivery address; stays null until loadDefaultAddress finds one or an ADDRESSCHOOSE event
     * arrives, and submitting a delivery order is refused while it is null.
     */
    AddressDataBean address = null;
    /**
     * Raw courier fee text, one value or a comma list; it is sent unchanged for delivery and
     * blanked for store pickup.
     */
    String courierFeeStr = "";
    /**
     * Non-null only when paying an existing order: the pick-way, address, store and time controls
     * then ignore taps, and the pay amount comes from orders.price.
     */
    OrdersDataBean orders;
    @BindView(R.id.llt_coupon)
    LinearLayout llt_coupon;
    /**
     * Selects submitCart instead of submitOrder when a new order is submitted.
     */
    boolean cart = false;
    @BindView(R.id.tv_pick_content)
    TextView tv_pick_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_store_addr)
    TextView tv_store_addr;
    @BindView(R.id.tv_address_str)
    TextView tv_address_str;
    @BindView(R.id.llt_store_addr)
    LinearLayout llt_store_addr;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_real_money)
    TextView tv_real_money;
    @BindView(R.id.llt_address_show)
    LinearLayout llt_address_show;
    @BindView(R.id.llt_yuyue_date)
    LinearLayout llt_yuyue_date;
    @BindView(R.id.llt_address)
    LinearLayout llt_address;
    @BindView(R.id.llt_line_freight)
    LinearLayout llt_line_freight;
    @BindView(R.id.llt_pick_way)
    LinearLayout llt_pick_way;
    @BindView(R.id.v_store_address)
    View v_store_address;
    @BindView(R.id.v_line_freight)
    View v_line_freight;
    @BindView(R.id.v_coupon)
    View v_coupon;
    @BindView(R.id.v_yuyue_date)
    View v_yuyue_date;
    @BindView(R.id.tv_title)
    TextView tv_title;
    GoodsImageAdapter goodsAdapter;
    @BindView(R.id.tv_address_tips)
    TextView tv_address_tips;
    @BindView(R.id.tv_good_num)
    TextView tv_good_num;
    @BindView(R.id.iv_arrow_pic)
    ImageView iv_arrow_pic;
    /**
     * Goods name passed to every order, cart and coupon request and to CouponActivity.
     */
    String goodsName = "";

    @Override
    protected void handleEvent(EventBean event) {
        // Only ADDRESSCHOOSE events are handled, and their obj is cast to AddressDataBean, so any
        // other payload type would throw here.
        if(TextUtils.equals("ADDRESSCHOOSE",event.getFlag())){
            address = (AddressDataBean) event.getObj();
            tv_name.setText(address.contact + "     " + address.phone);
            String provinceStr = "";
            String cityStr = "";
            String areaStr = "";
            // Turns the province, city and area codes into names by walking the region tree in
            // AppDataManager.jsonBeans; cities are searched only under the matched province and
            // areas only under the matched city, and a level that finds no match keeps an empty
            // name.
            for(JsonBean jsonBean : AppDataManager.getInstance().jsonBeans){
                if(TextUtils.equals(jsonBean.getCITY_CODE(),address.province)){
                    provinceStr = jsonBean.getCITY_NAME();
                    for(CityBean cityBean : jsonBean.getCitys()){
                        if(TextUtils.equals(cityBean.getCITY_CODE(),address.city)){
                            cityStr = cityBean.getCITY_NAME();
                            for(CountyBean countyBean : cityBean.getAreas()){
                                if(TextUtils.equals(countyBean.getCITY_CODE(),address.area)){
                                    areaStr = countyBean.getCITY_NAME();
                                }
                            }
                        }
                    }
                }
            }
            // The names are joined with no separator before the street part.
            tv_address_str.setText(provinceStr + cityStr + areaStr + address.addr);
            // Mode 2 shows the filled address block and hides the missing-address tip.
            setAddressVisible(2);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_goodsureorder);
    }

    /**
     * Index 0 is the store-pickup option (deliveryType "1", store row shown, freight hidden) and
     * index 1 is delivery (deliveryType "2"); the index matches the picker option and
     * pickWayIndex.
     */
    String[] pickWayNames = {
            "",
            ""
    };

    /**
     * Created in initData and used by sendWxPay and handler, so it must exist before any payment
     * starts.
     */
    IWXAPI wxApi;
    /**
     * "1" means store pickup and "2" delivery; it is assigned only when the order button is
     * pressed.
     */
    String deliveryType = "1";
    /**
     * Filled by loadStores; storeIndex indexes into it, and it stays null until that request
     * returns.
     */
    List<SearchStoreBean> stores;
    @Override
    protected void initData() {
        // Optional extra; when it is absent the screen works as a new checkout.
        orders = (OrdersDataBean) getIntent().getSerializableExtra("OrdersDataBean");
        wxApi = WXAPIFactory.createWXAPI(this,  "");
        wxApi.registerApp("");
        cart = getIntent().getBooleanExtra("cart",false);
        goodsName = getIntent().getStringExtra("goodsName");
        goodsIds = getIntent().getStringExtra("goodsIds");
        numbers = getIntent().getStringExtra("numbers");
        moneys = getIntent().getStringExtra("moneys");
        goodsLogos = getIntent().getStringExtra("goodsLogos");
        courierFeeStr = getIntent().getStringExtra("courierFees");
        // Read by buildConditions for coupon filtering and by the coupon-row visibility check
        // below.
        serviceIds = getIntent().getStringExtra("ServiceIds");

        // A comma in goodsIds selects the multi-item branch; the loop runs over the quantity
        // parts, and a missing or unparsable money or fee part throws inside its own try and is
        // skipped.
        if(goodsIds.contains(",")){
            String[] numberParts = numbers.split(",");
            String[] moneyParts = moneys.split(",");
            String[] courierParts = courierFeeStr.split(",");
            int num = 0;
            for(int i = 0 ; i < numberParts.length ; i++){
                try {
                    if(i == 0) {
                        // moneysStr rebuilds moneys as normalized float text, e.g. "10,20.5"
                        // becomes "10.0,20.5".
                        moneysStr = "" + Float.parseFloat(moneyParts[i]);
                    }else{
                        moneysStr = moneysStr + "," + Float.parseFloat(moneyParts[i]);
                    }
                }catch (Exception e){}

                try {
                    // Each money entry is added once as given and is not multiplied by its
                    // quantity.
                    goodsTotal = goodsTotal + Float.parseFloat(moneyParts[i]);
                }catch (Exception e){}

                try {
                    // courierFee is overwritten on every pass, so the last parsable entry wins:
                    // courier parts "5,8" leave 8.
                    courierFee = Float.parseFloat(courierParts[i]);
                }catch (Exception e){}

                try {
                    num = num + Integer.parseInt(numberParts[i]);
                }catch (Exception e){}
            }
            // goodsTotal includes freight; e.g. moneys "10,20" with courier "5,8" gives 30 + 8 =
            // 38, and freight is subtracted again for display and in pickup pricing.
            goodsTotal = goodsTotal + courierFee;
            tv_good_num.setText("" + num + "");
        }else{
            // Single-item branch: unparsable fee or price text leaves 0.
            try {
                courierFee = Float.parseFloat(courierFeeStr);
            }catch (Exception e){}
            float money = 0;
            try {
               money = Float.parseFloat(moneys);
            }catch (Exception e){}
            moneysStr = "" + money;
            goodsTotal = money + courierFee;
            tv_good_num.setText("" + numbers + "");
        }

        // An existing order's own fee replaces courierFee, while goodsTotal keeps the fee computed
        // above.
        if(orders != null){
            try {
                courierFee = Float.parseFloat(orders.courierFees);
            }catch (Exception e){}
            tv_freight.setText(AppUtils.formatDecimal(courierFee));
        }else{
            tv_freight.setText(AppUtils.formatDecimal(courierFee));
        }

        // First price draw; coupon is still null here, so no discount is applied.
        refreshPrice();
        tv_pick_content.setText(pickWayNames[0]);
        // Shows the total quantity, e.g. "1,2,3" sums to 6; unparsable parts count as 0.
        if(!numbers.contains(",")) {
            tv_choose_num.setText("" + numbers + "");
        }else{
            String[] numberParts = numbers.split(",");
            int num = 0;
            for(int i = 0 ; i < numberParts.length ; i++){
                try {
                    num = num + Integer.parseInt(numberParts[i]);
                }catch (Exception e){}
            }
            tv_choose_num.setText("" + num + "");
        }

        // Goods price without freight: with the numbers above, 38 - 8 = 30.
        tv_good_price.setText(AppUtils.formatPriceRed("",AppUtils.formatDecimal(goodsTotal - courierFee)));
        tv_title.setText("");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_view.setLayoutManager(linearLayoutManager);
        rcv_view.setNestedScrollingEnabled(false);
        // One thumbnail per comma part of goodsLogos, shown in a horizontal list inside the
        // scrolling page.
        List<String> stringList = Arrays.asList(goodsLogos.split(","));
        goodsAdapter = new GoodsImageAdapter(R.layout.img_layout,stringList);
        rcv_view.setAdapter(goodsAdapter);

        // Default appointment is one hour from now; Calendar is lenient, so at 23:xx the hour
        // rolls over to 00 of the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,calendar.get(Calendar.HOUR_OF_DAY) + 1);
        tv_yuyue_date.setText(PickerUtils.formatDate(calendar.getTime(),"yyyy-MM-dd HH:mm:ss"));
        // New checkout starts in pickup mode: address and freight hidden, store and time rows
        // shown, then the address, store and coupon requests run in sequence. The coupon row is
        // shown only when serviceIds is present.
        if(orders == null) {
            setAddressVisible(0);
            setLineFreightVisible(1);
            setStoreAddrVisible(0);
            setYuyueDateVisible(0);
            loadDefaultAddress();
            if(TextUtils.isEmpty(serviceIds)){
                setCouponVisible(1);
            }else{
                setCouponVisible(0);
            }
        }else{
            setCouponVisible(1);
            if(TextUtils.isEmpty(orders.yyTime)){
                setYuyueDateVisible(1);
            }else{
                setYuyueDateVisible(2);
                tv_yuyue_date.setText(orders.yyTime);
            }
            // Removing the compound drawables drops the arrow hint, as the pick way cannot be
            // changed for an existing order.
            tv_pick_content.setCompoundDrawables(null,null,null,null);
            // isSelf "1" is treated as store pickup; any other value is shown as delivery with the
            // order's contact and address.
            if(TextUtils.equals(orders.isSelf,"1")){
                tv_pick_content.setText(pickWayNames[0]);
                tv_store_addr.setText(orders.addr);
                setStoreAddrVisible(2);
                setAddressVisible(0);
                setLineFreightVisible(1);
            }else{
                setStoreAddrVisible(1);
                setAddressVisible(3);
                setLineFreightVisible(0);
                tv_pick_content.setText(pickWayNames[1]);
                tv_name.setText(orders.contact + "     " + orders.phone);
                tv_address_str.setText(orders.addr);
            }
        }

        llt_pick_way.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick-way picker opens only for new orders.
                if(orders == null){
                    PickerUtils.createSingleOptionsPicker(GoodSureOrderActivity.this, pickWayNames, 0, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                           // pickWayIndex changes how calcPayAmount treats freight, and coupons
                           // are reloaded because the store filter changes; loadCoupons also
                           // clears the selected coupon.
                           pickWayIndex = options1;
                           if(options1 == 0){
                               setStoreAddrVisible(0);
                               setAddressVisible(0);
                               setLineFreightVisible(1);
                               setYuyueDateVisible(0);
                               String storeName = "";
                               // A store name filters coupons only when a store has already been
                               // chosen.
                               if(storeIndex != -1){
                                   storeName = stores.get(storeIndex).storeName;
                               }
                               loadCoupons(buildConditions(),storeName);
                           }else{
                                setStoreAddrVisible(1);
                                setLineFreightVisible(0);
                                setYuyueDateVisible(1);
                               // Delivery shows the filled address block when an address is known,
                               // otherwise the tip asking for one.
                               if(address != null) {
                                   setAddressVisible(2);
                               }else{
                                   setAddressVisible(1);
                               }
                                loadCoupons(buildConditions(),"");
                           }
                           tv_pick_content.setText(pickWayNames[options1]);
                           refreshPrice();
                        }
                    }).show();
                }
            }
        });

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

        llt_address_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orders == null) {
                    Intent intent = new Intent(GoodSureOrderActivity.this, AddressChooseActivity.class);
                    startActivityWithAnim(intent);
                }
            }
        });

        llt_store_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orders == null) {
                    // storeAddrs is filled by loadStores, so the picker has nothing to show until
                    // that request has returned stores.
                    if (storeAddrs == null || storeAddrs.size() == 0) {
                        AppUtils.showToast("\u672a\u83b7\u53d6\u5230\u63d0\u8d27\u5730\u5740");
                        return;
                    }
                    final String[] ps = new String[storeAddrs.size()];
                    storeAddrs.toArray(ps);
                    PickerUtils.createSingleOptionsPicker(GoodSureOrderActivity.this, ps, 0, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // Saved for tv_orders and the coupon screen, which both read stores at
                            // this index.
                            storeIndex = options1;
                            String result = ps[options1];
                            // drop the distance suffix appended to each store entry
                            try {
                                // The separator is the eight-space run that loadStores puts
                                // between name and distance.
                                if (result.contains("        ")) {
                                    result = result.substring(0, result.indexOf("        "));
                                }
                            } catch (Exception e) {
                            }
                            tv_store_addr.setText(result);
                            loadCoupons(buildConditions(), result);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Mode 0 shows the time row, 1 hides it, and 2 shows it read-only without the arrow drawable;
     * other values change nothing.
     */
    private void setYuyueDateVisible(int visible){
        if(visible == 0){
            llt_yuyue_date.setVisibility(View.VISIBLE);
            v_yuyue_date.setVisibility(View.VISIBLE);
        }else if(visible == 1){
            llt_yuyue_date.setVisibility(View.GONE);
            v_yuyue_date.setVisibility(View.GONE);
        }else if(visible == 2){
            llt_yuyue_date.setVisibility(View.VISIBLE);
            v_yuyue_date.setVisibility(View.VISIBLE);
            tv_yuyue_date.setCompoundDrawables(null,null,null,null);
        }
    }

    /**
     * Same modes as setYuyueDateVisible, applied to the store row.
     */
    private void setStoreAddrVisible(int visible){
        if(visible == 0){
            llt_store_addr.setVisibility(View.VISIBLE);
            v_store_address.setVisibility(View.VISIBLE);
        }
        else if(visible == 1){
            llt_store_addr.setVisibility(View.GONE);
            v_store_address.setVisibility(View.GONE);
        }else if(visible == 2){
            llt_store_addr.setVisibility(View.VISIBLE);
            v_store_address.setVisibility(View.VISIBLE);
            tv_store_addr.setCompoundDrawables(null,null,null,null);
        }
    }

    /**
     * 0 shows the freight row and divider and 1 hides them; other values change nothing.
     */
    private void setLineFreightVisible(int visible){
        if(visible == 0){
            llt_line_freight.setVisibility(View.VISIBLE);
            v_line_freight.setVisibility(View.VISIBLE);
        }
        else if(visible == 1){
            llt_line_freight.setVisibility(View.GONE);
            v_line_freight.setVisibility(View.GONE);
        }
    }

    /**
     * 0 shows the coupon row and divider and 1 hides them.
     */
    private void setCouponVisible(int visible){
        if(visible == 0){
            llt_coupon.setVisibility(View.VISIBLE);
            v_coupon.setVisibility(View.VISIBLE);
        }else if(visible == 1){
            llt_coupon.setVisibility(View.GONE);
            v_coupon.setVisibility(View.GONE);
        }
    }

    /**
     * 1 shows the missing-address tip, 2 the filled address, 3 the filled address without the
     * arrow for read-only use; any other value, including 0, hides the whole block.
     */
    private void setAddressVisible(int visible){
        if(visible == 1){
            llt_address_show.setVisibility(View.VISIBLE);
            tv_address_tips.setVisibility(View.VISIBLE);
            llt_address.setVisibility(View.GONE);
        }else if(visible == 2){
            llt_address_show.setVisibility(View.VISIBLE);
            tv_address_tips.setVisibility(View.GONE);
            llt_address.setVisibility(View.VISIBLE);
        }else if(visible == 3){
            llt_address_show.setVisibility(View.VISIBLE);
            tv_address_tips.setVisibility(View.GONE);
            llt_address.setVisibility(View.VISIBLE);
            iv_arrow_pic.setVisibility(View.GONE);
        }
        else{
            llt_address_show.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.llt_coupon, R.id.tv_orders,R.id.llt_yuyue_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llt_coupon:
                // The coupon list opens only after loadCoupons has stored at least one coupon; the
                // pick comes back in onActivityResult under request code 10001.
                if(coupons != null && coupons.size() > 0) {
                    Intent intent = new Intent(GoodSureOrderActivity.this, CouponActivity.class);
                    intent.putExtra("conditions", buildConditions());
                    // A store filter is passed only in pickup mode with a chosen store.
                    if (pickWayIndex == 0 && storeIndex != -1) {
                        intent.putExtra("storeName", stores.get(storeIndex).storeName);
                    }
                    intent.putExtra("goodsName", goodsName);
                    startActivityForResultWithAnim(intent, 10001);
                }
                break;
            case R.id.llt_yuyue_date:
                // The appointment time of an existing order is fixed.
                if(orders != null){
                    return;
                }
                Calendar start = Calendar.getInstance();
                Calendar chooseTime = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // Selectable range is now to six days ahead; lenient Calendar rolls the date into
                // the next month when needed.
                end.set(Calendar.DATE,end.get(Calendar.DATE) + 6);
                PickerUtils.createYmdhmsPicker(this, start, chooseTime, end, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_yuyue_date.setText(PickerUtils.formatDate(date,"yyyy-MM-dd HH:mm:ss"));
                    }
                }).show();
                break;
            case R.id.tv_orders:
                String addr = "";
                String contact = "";
                String phone = "";
                String sumStoreName = "";
                String sumStoreId = "";
                String yuyueDate = "";
                // The mode is chosen by comparing the shown pick-way label with pickWayNames;
                // pickup needs a loaded and chosen store, and its address, name and id come from
                // that store.
                if (TextUtils.equals(tv_pick_content.getText().toString(), pickWayNames[0]) && orders == null) {
                    deliveryType = "1";
                    if (stores == null || stores.size() == 0 || storeIndex == -1) {
                        AppUtils.showToast("");
                        return;
                    }
                    addr = stores.get(storeIndex).addr;
                    sumStoreName = stores.get(storeIndex).storeName;
                    sumStoreId = stores.get(storeIndex).storeId;
                } else if(TextUtils.equals(tv_pick_content.getText().toString(), pickWayNames[1]) && orders == null){
                    if (address == null) {
                        AppUtils.showToast("\u8bf7\u9009\u62e9\u6536\u8d27\u5730\u5740");
                        return;
                    }
                    deliveryType = "2";
                    addr = tv_address_str.getText().toString();
                    contact = address.contact;
                    phone = address.phone;
                }

                // The amount is saved in AppDataManager under "moneyStr" before any request is
                // sent.
                float payAmount = calcPayAmount();
                AppDataManager.getInstance().putString("moneyStr", AppUtils.formatDecimal(payAmount));

                // An existing order skips validation and goes straight to payment with its order
                // id.
                if(orders != null){
                    DialogHelper.showLoading(this,"",true);
                    requestPay(orders.orderId);
                }else{
                    // Pickup needs an appointment time, parsed with the same pattern it was
                    // written with, and that time must not be earlier than now.
                    if(TextUtils.equals(deliveryType,"1")) {
                        yuyueDate = tv_yuyue_date.getText().toString();
                        if (TextUtils.isEmpty(yuyueDate)) {
                            AppUtils.showToast("\u8bf7\u9009\u62e9\u5230\u5e97\u65f6\u95f4");
                            return;
                        }
                        Date chooseDate = PickerUtils.parseDate(yuyueDate,"yyyy-MM-dd HH:mm:ss");
                        Long chooseLong = chooseDate.getTime();
                        Date nowDate = new Date();
                        Long nowLong = nowDate.getTime();
                        if(chooseLong < nowLong){
                            AppUtils.showToast("\u5230\u5e97\u65f6\u95f4\u4e0d\u80fd\u5c0f\u4e8e\u5f53\u524d\u65f6\u95f4");
                            return;
                        }
                    }
                    // Single-goods orders send the chosen coupon's rcId and the computed pay
                    // amount as the money value; freight text is blanked for pickup.
                    if (!cart) {
                        String couponId = "";
                        String courierStr = courierFeeStr;
                        if (TextUtils.equals(deliveryType, "1")) {
                            courierStr = "";
                        }
                        if (coupon != null) {
                            couponId = coupon.rcId;
                        }
                        DialogHelper.showLoading(this,"",true);
                        submitOrder(couponId, goodsIds, numbers, AppUtils.formatDecimal(payAmount), goodsLogos, sumStoreName, deliveryType, sumStoreId, addr, contact, phone, courierStr, yuyueDate);
                    }else{
                        DialogHelper.showLoading(this,"",true);
                        submitCart(goodsIds, numbers, moneys, goodsLogos, sumStoreName, deliveryType, sumStoreId, addr, contact, phone, yuyueDate);
                    }
                }
                break;
        }
    }

    /**
     * Builds the coupon filter from serviceIds by substring checks for "1", "2" and "3"; the first
     * match assigns a fragment and later matches append one. A substring check also matches longer
     * ids, e.g. "12" contains both "1" and "2".
     */
    private String buildConditions() {
        String conditions = "";
        if (!TextUtils.isEmpty(serviceIds)) {
            if (serviceIds.contains("1")) {
                if (TextUtils.isEmpty(conditions)) {
                    conditions = "";
                } else {
                    conditions = conditions + "";
                }
            }
            if (serviceIds.contains("2")) {
                if (TextUtils.isEmpty(conditions)) {
                    conditions = "";
                } else {
                    conditions = conditions + "";
                }
            }
            if (serviceIds.contains("3")) {
                if (TextUtils.isEmpty(conditions)) {
                    conditions = "";
                } else {
                    conditions = conditions + "";
                }
            }
        }
        return conditions;
    }

    private void loadDefaultAddress() {
        // Takes the first returned address as the default; whether or not the request succeeds,
        // loadStores runs next, so stores and coupons still load.
        RequestApi.loadAddresses(this, "1", new ResultCallback<AddressResBean>() {
            @Override
            public void onResult(AddressResBean result) {
                ArrayList<AddressDataBean> data = result.data;
                if (data != null && data.size() > 0) {
                    address = data.get(0);
                    tv_name.setText(address.contact + "     " + address.phone);
                    String provinceStr = "";
                    String cityStr = "";
                    String areaStr = "";
                    for(JsonBean jsonBean : AppDataManager.getInstance().jsonBeans){
                        if(TextUtils.equals(jsonBean.getCITY_CODE(),address.province)){
                            provinceStr = jsonBean.getCITY_NAME();
                            for(CityBean cityBean : jsonBean.getCitys()){
                                if(TextUtils.equals(cityBean.getCITY_CODE(),address.city)){
                                    cityStr = cityBean.getCITY_NAME();
                                    for(CountyBean countyBean : cityBean.getAreas()){
                                        if(TextUtils.equals(countyBean.getCITY_CODE(),address.area)){
                                            areaStr = countyBean.getCITY_NAME();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    tv_address_str.setText(provinceStr + cityStr + areaStr + address.addr);
                } else {
                    address = null;
                }
                loadStores();
            }

            @Override
            public void onError(String key, AddressResBean result) {
                AppUtils.showToast(key);
                loadStores();
            }
        });
    }

    public void loadStores() {
        // Searches stores in RabbitCarAppaction.cityCode. Each non-null store adds a picker label
        // of name, eight spaces and distance, where juli is divided by 1000, e.g. "1500" becomes
        // 1.5; an unparsable juli leaves the distance blank.
        RequestApi.searchStores(this, "", "", "", "", RabbitCarAppaction.cityCode, 1, new ResultCallback<SearchStoreResBean>() {
            @Override
            public void onResult(SearchStoreResBean result) {
                if (result != null && result.data != null) {
                    stores = result.data.storeList;
                    if (stores != null && stores.size() > 0) {
                        for (SearchStoreBean store : stores) {
                            if (store != null) {
                                String distance = "";
                                try {
                                    distance = AppUtils.formatDecimal(Float.parseFloat(store.juli) / 1000.0F);
                                } catch (Exception e) {
                                }
                                storeAddrs.add(store.storeName + "        " + distance + "");
                            }
                        }
                    }
                }
                // Coupons are loaded with no store filter once the store request ends, whether it
                // succeeded or failed.
                loadCoupons(buildConditions(), "");
            }

            @Override
            public void onError(String key, SearchStoreResBean result) {
                AppUtils.showToast(key);
                loadCoupons(buildConditions(), "");
            }
        });
    }

    private void requestPay(String orderId) {
        // Payment codes: "2" for WEIXIN, "1" for ALIPAY.
        String payTypeStr = "";
        if (TextUtils.equals(payType, "WEIXIN")) {
            payTypeStr = "2";
        } else if (TextUtils.equals(payType, "ALIPAY")) {
            payTypeStr = "1";
        }
        RequestApi.payOrder(this, orderId, payTypeStr, new ResultCallback<PaySignResBean>() {
            @Override
            public void onResult(PaySignResBean result) {
                // The loading dialog is closed before payment starts, so the payment screens
                // appear without it.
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

    private void handlePaySign(PaySignResBean result){
        // result must not be null; missing data shows a toast and starts no payment.
        if (result.data != null) {
            if (TextUtils.equals(payType, "WEIXIN")) {
                sendWxPay(result.data);
            } else if (TextUtils.equals(payType, "ALIPAY")) {
                startAlipay(result.data.orderString);
            }
        } else {
            AppUtils.showToast("");
        }
    }

    /**
     * Parameters shadow the fields of the same name, and goodsName is taken from the field. On
     * success the coupon selection is cleared and coupons are reloaded for the same store before
     * payment starts.
     */
    private void submitOrder(String rcId, String goodsIds, String numbers, String moneys, String goodsLogos, String storeName, String deliveryType, String storeId, String addr, String contact, String phone, String courierFee, String yuyueDate) {
        String payTypeStr = "";
        if (TextUtils.equals(payType, "WEIXIN")) {
            payTypeStr = "2";
        } else if (TextUtils.equals(payType, "ALIPAY")) {
            payTypeStr = "1";
        }
        RequestApi.payGoodOrder(this, rcId, goodsIds,goodsName, numbers, moneys, goodsLogos, storeName, deliveryType, payTypeStr, storeId, addr, contact, phone, courierFee, yuyueDate, new ResultCallback<PaySignResBean>() {
            @Override
            public void onResult(PaySignResBean result) {
                DialogHelper.dismissLoading();
                coupon = null;
                refreshPrice();
                if(coupons != null){
                    coupons.clear();
                }
                tv_coupon.setText("\u6682\u65e0\u53ef\u7528\u4f18\u60e0\u5238");
                loadCoupons(buildConditions(), storeName);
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
     * The cart path keeps the selected coupon, since no coupon is sent with a cart order.
     */
    private void submitCart(String goodsIds, String numbers, String moneys, String goodsLogos, String sumStoreName, String deliveryType, String sumStoreId, String addr, String contact, String phone, String yuyueDate){
        String payTypeStr = "";
        if (TextUtils.equals(payType, "WEIXIN")) {
            payTypeStr = "2";
        } else if (TextUtils.equals(payType, "ALIPAY")) {
            payTypeStr = "1";
        }
        String courierStr = courierFeeStr;
        if (TextUtils.equals(deliveryType, "1")) {
            courierStr = "";
        }
        RequestApi.payCartOrder(this, goodsIds, goodsName,numbers, moneys, goodsLogos, sumStoreName, deliveryType, payTypeStr, sumStoreId, addr, contact, phone, courierStr, yuyueDate,new ResultCallback<PaySignResBean>() {
            @Override
            public void onResult(PaySignResBean result) {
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
     * Runs on the main thread; every message first clears "PAGE_FLAG" in AppDataManager.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppDataManager.getInstance().putString("PAGE_FLAG","");
            switch (msg.what) {
                case payResultWhat:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // Alipay status 9000 opens PayResultActivity with type 1; 8000 and 6001 each
                    // show their own toast, and any other status a general one.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Intent intent = new Intent(GoodSureOrderActivity.this,PayResultActivity.class);
                        intent.putExtra("type",1);
                        startActivityWithAnim(intent);
                    } else {
                        if (TextUtils.equals(resultInfo, "8000")) {
                            AppUtils.showToast("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d");
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            AppUtils.showToast("");
                        } else {
                            AppUtils.showToast("");
                        }
                    }
                    break;
                case wxPayWhat:
                    // Copies the server's signed fields into the WeChat PayReq; packagex fills
                    // packageValue.
                    PaySignDataBean data = (PaySignDataBean) msg.obj;
                    if (data == null) {
                        AppUtils.showToast("");
                        return;
                    }
                    PayReq request = new PayReq();
                    request.appId = data.appid;
                    request.partnerId = data.partnerid;
                    request.prepayId = data.prepayid;
                    request.packageValue = data.packagex;
                    request.nonceStr = data.noncestr;
                    request.timeStamp = data.timestamp;
                    request.sign = data.sign;
                    wxApi.sendReq(request);
                    break;
            }
        }
    };

    private void sendWxPay(PaySignDataBean data) {
        // Without WeChat installed only a toast is shown; otherwise the request is sent through
        // handler after 1500 ms.
        if (!wxApi.isWXAppInstalled()) {
            AppUtils.showToast("");
            return;
        }
        Message message = Message.obtain();
        message.obj = data;
        message.what = wxPayWhat;
        handler.sendMessageDelayed(message,1500);
    }

    private void startAlipay(String orderString) {
        // PayTask.payV2 blocks, so it runs on a new thread; a blank order string starts nothing.
        if (!TextUtils.isEmpty(orderString)) {
            new Thread(new AlipayRunnable(orderString)).start();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so a delayed WeChat request or a late Alipay result is not
        // handled after the screen closes.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Replaced by the server list in loadCoupons; emptiness decides whether the coupon row opens
     * CouponActivity.
     */
    List<CouponDataBean> coupons = new ArrayList<>();
    /**
     * Selected coupon; its price is subtracted in calcPayAmount and its rcId sent with
     * single-goods orders.
     */
    CouponDataBean coupon = null;

    /**
     * Clears the selection and redraws the price first, so an old coupon is never applied while
     * the request is pending; on success the first returned coupon is selected automatically.
     */
    private void loadCoupons(String conditions, String storeName) {
        coupon = null;
        refreshPrice();
        tv_coupon.setText("\u6682\u65e0\u53ef\u7528\u4f18\u60e0\u5238");

        if(coupons != null){
            coupons.clear();
        }
        DialogHelper.showLoading(this,"",true);
        RequestApi.loadUserInfo(this, 0, conditions, storeName, goodsName, new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean result) {
                DialogHelper.dismissLoading();
                if(result != null && result.data != null && result.data.yhj != null && result.data.yhj.size() > 0){
                    coupons = result.data.yhj;
                    setCoupon(result.data.yhj.get(0));
                }else{
                    tv_coupon.setText("\u6682\u65e0\u53ef\u7528\u4f18\u60e0\u5238");
                }
            }

            @Override
            public void onError(String key, UserInfoResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(key);
                if(coupons != null){
                    coupons.clear();
                }
                tv_coupon.setText("\u6682\u65e0\u53ef\u7528\u4f18\u60e0\u5238");
            }
        });
    }

    /**
     * A null coupon leaves the label and price unchanged.
     */
    private void setCoupon(CouponDataBean message){
        coupon = message;
        if (coupon != null) {
            tv_coupon.setText("-" + coupon.price);
            refreshPrice();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when CouponActivity returns without a pick, and then the current coupon
        // stays.
        if (requestCode == 10001 && data != null) {
            setCoupon((CouponDataBean) data.getSerializableExtra("CouponDataBean"));
        }
    }

    /**
     * Normalized price list built in initData.
     */
    String moneysStr = "";
    /**
     * Sum of the goods prices plus courierFee, computed once in initData.
     */
    float goodsTotal = 0;
    float courierFee = 0;
    /**
     * -1 until a store is picked; pickup submission and the store coupon filter both check it.
     */
    int storeIndex = -1;
    /**
     * 0 pickup, 1 delivery; changed only by the pick-way picker.
     */
    int pickWayIndex = 0;
    String serviceIds = "";
    /**
     * Picker labels built by loadStores.
     */
    List<String> storeAddrs = new ArrayList<>();

    /**
     * For an existing order the result is orders.price, or 0 if unparsable. Otherwise, with
     * goodsTotal 38, courierFee 8 and coupon 5, pickup gives 38 - 8 - 5 = 25 and delivery 38 - 5 =
     * 33; an unparsable coupon price counts as 0, and a result of zero or less becomes 0.
     */
    private float calcPayAmount(){
        float result = 0;
        if(orders != null){
            try {
                result = Float.parseFloat(orders.price);
            }catch (Exception e){}
        }else {
            String couponStr = "0";
            if (coupon != null) {
                couponStr = coupon.price;
            }
            float amount;
            float couponPrice = 0;
            if (pickWayIndex == 0) {
                try {
                    couponPrice = Float.parseFloat(couponStr);
                } catch (Exception e) {
                }
                amount = goodsTotal - courierFee - couponPrice;
            } else {
                try {
                    couponPrice = Float.parseFloat(couponStr);
                }catch (Exception e){}
                amount = goodsTotal - couponPrice;
            }
            if(amount > 0){
                result = amount;
            }
        }
        return result;
    }

    /**
     * Writes the same amount to both price views; call it after any change to coupon, pickWayIndex
     * or the totals.
     */
    private void refreshPrice() {
        float payAmount = calcPayAmount();
        tv_price.setText(AppUtils.formatPriceRed("", AppUtils.formatDecimal(payAmount)));
        tv_real_money.setText(AppUtils.formatDecimal(payAmount));
    }

   class GoodsImageAdapter extends BaseQuickAdapter {

        public GoodsImageAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertImage(helper, (String) item);
        }

        /**
         * Thumbnails are view-only, so the delete icon is hidden; R.mipmap.default_code is the
         * placeholder passed to ImageHelper.
         */
        protected void convertImage(BaseViewHolder helper, String item) {
            ImageView iv_photo = (ImageView) helper.getView(R.id.iv_photo);
            ImageView iv_delete = (ImageView) helper.getView(R.id.iv_delete);
            iv_delete.setVisibility(View.GONE);
            ImageHelper.loadCropped(R.mipmap.default_code, item, iv_photo);
        }
    }

    /**
     * Runs Alipay off the main thread and posts the result map to handler under payResultWhat.
     */
    class AlipayRunnable implements Runnable {
        String orderInfo = "";

        AlipayRunnable(String order) {
            orderInfo = order;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(GoodSureOrderActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = payResultWhat;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }
}
