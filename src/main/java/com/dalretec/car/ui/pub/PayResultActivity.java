/*
 * Shows the payment result screen. It formats the price saved under "moneyStr" into the price
 * label, and reads the intent's "type" extra to decide whether the completion button posts a
 * "PAYSUCCESS" event before going back.
 */
package com.dalretec.car.ui.pub;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * The default of 1 is always replaced in initData by the "type" extra, which falls back to 0
     * when absent, so a launch without the extra never posts the event.
     */
    int payType=1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_payresult);
    }

    @Override
    protected void initData() {
        iv_back.setColorFilter(Color.WHITE);
        String price= AppDataManager.getInstance().getString("moneyStr");
        tv_pay_price.setText(AppUtils.formatPriceDark("",price));

        payType=getIntent().getIntExtra("type",0);
    }

    @OnClick
    public void onClick(View view){
        // Throttled before the switch, so every bound click goes through it.
        ClickThrottle.throttleClick(view);
        switch (view.getId()){
            case R.id.tv_comple:
                // Only type 1 broadcasts success; both cases then leave through onBackPressed.
                if(payType==1)
                    AppUtils.postEvent("PAYSUCCESS",null);
                onBackPressed();
                break;

        }
    }

    @Override
    protected void handleEvent(EventBean event) {

    }
}
