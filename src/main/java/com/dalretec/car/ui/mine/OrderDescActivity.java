/*
 * Shows the detail of one order, passed in the Intent under "order_desc" as a serializable
 * OrdersDataBean. initData reads the bean, switches layout sections by order type and fills in
 * dates, codes, goods and prices. It splits the comma-separated service names and prices into
 * parallel lists. The names become rows of ServiceItemAdapter, while the prices are kept in
 * servicePrices so each row can read the price at its own position. The prices are also summed
 * into both total fields. If no bean arrives, only the title is set and the arrow hidden.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.OrdersDataBean;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.view.MlistView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDescActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_address_tips)
    TextView tv_address_tips;
    @BindView(R.id.llt_address)
    LinearLayout llt_address;
    @BindView(R.id.mlv_list)
    MlistView mlv_list;
    @BindView(R.id.iv_arrow_pic)
    ImageView iv_arrow_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address_str)
    TextView tv_address_str;
    @BindView(R.id.llt_address_show)
    LinearLayout llt_address_show;
    @BindView(R.id.llt_good_order)
    LinearLayout llt_good_order;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_str)
    TextView tv_money_str;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_order_date)
    TextView tv_order_date;
    @BindView(R.id.tv_pay_date)
    TextView tv_pay_date;
    @BindView(R.id.llt_pay)
    LinearLayout llt_pay;
    @BindView(R.id.tv_yuyue_date)
    TextView tv_yuyue_date;
    @BindView(R.id.llt_yuyue_date)
    LinearLayout llt_yuyue_date;


    OrdersDataBean order;
    /**
     * Prices parallel to the service names, filled in initData before the adapter is built and
     * read by ServiceItemAdapter by row position. It may be a fixed-size list from Arrays.asList.
     */
    List<String> servicePrices;

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_order_desc);
    }

    @Override
    protected void initData() {
        tv_title.setText("订单详情");
        iv_arrow_pic.setVisibility(View.GONE);
        order = (OrdersDataBean) getIntent().getSerializableExtra("order_desc");

        // Only types "1" and "2" change visibility. Any other type, or no order or type, leaves the
        // layout's default visibility.
        switch (order == null || order.type == null ? "" : order.type) {
            // Type "1" shows the service list and hides the goods block, and the name line shows
            // the store name.
            case "1":
                mlv_list.setVisibility(View.VISIBLE);
                llt_good_order.setVisibility(View.GONE);
                llt_address_show.setVisibility(View.VISIBLE);
                llt_address.setVisibility(View.VISIBLE);
                tv_address_tips.setVisibility(View.GONE);
                tv_address_str.setText(order.addr);
                tv_name.setText(order.storeName);
                break;
            // Type "2" hides the service list and shows the goods block. isSelf "1" gives
            // self-pickup text with the store name; any other value gives delivery text with
            // contact and phone.
            case "2":
                llt_address_show.setVisibility(View.VISIBLE);
                llt_address.setVisibility(View.VISIBLE);
                tv_address_tips.setVisibility(View.GONE);
                tv_address_str.setText(order.addr);
                mlv_list.setVisibility(View.GONE);
                llt_good_order.setVisibility(View.VISIBLE);
                if (TextUtils.equals(order.isSelf, "1")) {
                    tv_name.setText("上门自提  " + order.storeName);
                } else {
                    tv_name.setText("送货上门  " + order.contact + "  " + order.phone);
                }

                break;
        }

        if (order != null) {
            // The booking-time and payment-time sections show only when their value is non-empty.
            if (TextUtils.isEmpty(order.yyTime)) {
                llt_yuyue_date.setVisibility(View.GONE);
            } else {
                llt_yuyue_date.setVisibility(View.VISIBLE);
                tv_yuyue_date.setText(order.yyTime);
            }
            if (TextUtils.isEmpty(order.payTime)) {
                llt_pay.setVisibility(View.GONE);
            } else {
                llt_pay.setVisibility(View.VISIBLE);
                tv_pay_date.setText(order.payTime);
            }
            tv_order_no.setText(order.orderCode);
            tv_order_date.setText(order.placeOrderTime);
            tv_store_name.setText(order.storeName);
            ImageHelper.loadCropped(R.mipmap.good_default_pic, order.goodsLogo, iv_pic);
            tv_goods_name.setText(order.goodsName);
            tv_money.setText(AppUtils.formatPriceGray("", order.price));
            // Service names become one row per comma-separated part. "a,b" gives two rows, a name
            // without a comma gives one, and a trailing comma adds no empty row.
            List<String> serviceName = new ArrayList<>();
            if (order.serviceName.contains(",")) {
                serviceName = Arrays.asList(order.serviceName.split(","));
            } else {
                serviceName.add(order.serviceName);
            }

            // Prices come from servicePrice when it is non-empty, else from price, split the same
            // way. If both are empty the list stays empty and every row shows "0.00". For example,
            // servicePrice "10,5.5" gives ["10","5.5"].
            servicePrices = new ArrayList<>();
            if (!TextUtils.isEmpty(order.servicePrice)) {
                if (order.servicePrice.contains(",")) {
                    servicePrices = Arrays.asList(order.servicePrice.split(","));
                } else {
                    servicePrices.add(order.servicePrice);
                }
            } else {
                if (!TextUtils.isEmpty(order.price)) {
                    if (order.price.contains(",")) {
                        servicePrices = Arrays.asList(order.price.split(","));
                    } else {
                        servicePrices.add(order.price);
                    }
                }
            }

            // For type "1" the count is the number of service names, so two names give "共2件产品".
            // Any other type always says "共一件商品". The amount shown here is order.price, not the
            // sum computed below.
            tv_money_str.setText(AppUtils.formatPriceRed("共" + (TextUtils.equals(order.type, "1") ? serviceName.size() + "" : "一") + "件" + (TextUtils.equals(order.type, "1") ? "产品" : "商品") + " 合计：", order.price));

            // Sums servicePrices as floats and shows the float's string form. "10" and "5.5" give
            // 15.5, shown as "15.5"; an empty list gives "0.0".
            float servicePrice = 0;
            if (servicePrices != null && servicePrices.size() > 0) {
                for (String s : servicePrices) {
                    try {
                        servicePrice += Float.parseFloat(s);
                    } catch (Exception e) {
                        // prices that are not numbers are left out of the sum
                    }
                }
            }

            // The same sum fills both the service price and the order price fields.
            tv_service_price.setText(AppUtils.formatPriceRed("", servicePrice + ""));
            tv_order_price.setText(AppUtils.formatPriceRed("", servicePrice + ""));

            ServiceItemAdapter serviceItemAdapter = new ServiceItemAdapter(this, serviceName, R.layout.service_order_item);
            mlv_list.setAdapter(serviceItemAdapter);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Row adapter over the service names. Each row takes its price from servicePrices at the same
     * position.
     */
    private class ServiceItemAdapter extends BaseListAdapter<String> {
        public ServiceItemAdapter(Context context, List<String> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, int position, String item) {
            TextView name = helper.findView(R.id.tv_goods_name);
            TextView price = helper.findView(R.id.tv_price);
            price.setVisibility(View.VISIBLE);
            // When there are fewer prices than names, the extra rows show "0.00". For example,
            // three names with prices ["10","5"] give the third row "0.00".
            price.setText(AppUtils.formatPriceGray("",(servicePrices.size() > position ? servicePrices.get(position) : "0.00") + ""));
            name.setText(item);
        }
    }
}
