/*
 * Order-confirmation screen. It displays the order number, order time and store time passed in by
 * the caller, and it shows a tip dialog when it opens. Its buttons go back, open the order details
 * screen for the passed orderId, or offer a map chooser for the store whose SearchStoreBean
 * arrived as a serializable extra.
 */
package com.dalretec.car.ui.pub;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.SearchStoreBean;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;

public class OrderSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_store_time)
    TextView tv_store_time;
    /**
     * The field defaults are replaced in initData by getStringExtra. That call returns null for
     * any extra the launching intent did not supply.
     */
    String orderId = "";
    String orderDate = "";
    String storeDate = "";
    String orderNumber = "";
    SearchStoreBean storeInfo;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ordersuccess);
    }

    @Override
    protected void initData() {
        tv_title.setText("下单成功");
        // The caller must supply these exact, case-sensitive keys: "orderId", "orderdate",
        // "storedate", "ordernumber" and "storeinfo".
        orderId = getIntent().getStringExtra("orderId");
        orderDate = getIntent().getStringExtra("orderdate");
        storeDate = getIntent().getStringExtra("storedate");
        orderNumber = getIntent().getStringExtra("ordernumber");
        storeInfo = (SearchStoreBean) getIntent().getSerializableExtra("storeinfo");
        tv_order_time.setText(orderDate);
        tv_store_time.setText(storeDate);
        DialogHelper.showTipDialog(OrderSuccessActivity.this);
        // String concatenation makes the value a String for setText. A null order number would be
        // shown as the text "null".
        tv_order_num.setText(""+orderNumber);
    }

    @OnClick({R.id.iv_back,R.id.tv_order_desc,R.id.tv_store_daohang})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_desc:
                // The details screen receives the same orderId that this screen was given.
                Intent intent = new Intent(OrderSuccessActivity.this,RepairSureOrderTwoActivity.class);
                intent.putExtra("orderId",orderId);
                startActivityWithAnim(intent);
                break;
            case R.id.tv_store_daohang:
                // The store navigation action needs the storeinfo extra, because it reads that
                // object's latitude, longitude and address directly.
                DialogHelper.showMapChooser(this, storeInfo.latitude, storeInfo.longitude, storeInfo.addr);
                break;
        }

    }


    @Override
    protected void handleEvent(EventBean bean) {
    }
}
