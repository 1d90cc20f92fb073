/*
 * Shows the bank card passed in the intent extra CardDataBean and opens AddBankActivity to edit
 * it. initData fills the three bound text views from the card and makes the edit menu visible only
 * when a card arrived. An ADDBANKSUCCESS event is routed to onBankAdded.
 */
package com.dalretec.car.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.CardDataBean;
import com.dalretec.car.ui.base.BaseActivity;

import java.util.List;

/**
 * 我的银行卡
 */
public class MyBankActivity extends BaseActivity {

    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * The order matters: initData reads index 0 as the bank name view, 1 as the user name and 2 as
     * the card number.
     */
    @BindViews({R.id.tv_bank_name, R.id.tv_user_name, R.id.tv_bank_num})
    List<TextView> textViews;
    @BindView(R.id.tv_state)
    TextView tv_state;

    CardDataBean cardData;

    @Override
    protected void handleEvent(EventBean eventBean) {
        if (TextUtils.equals(eventBean.getFlag(), "ADDBANKSUCCESS")) {
            onBankAdded();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mine_mybank);
    }

    @Override
    protected void initData() {
        tv_title.setText("我的银行卡");
        tv_menu.setText("编辑");
        cardData = (CardDataBean) getIntent().getSerializableExtra("CardDataBean");
        if (cardData == null) return;
        tv_menu.setVisibility(View.VISIBLE);
        textViews.get(0).setText(cardData.kh);
        textViews.get(1).setText("姓名：" + cardData.realName);
        String cardNumber = cardData.cardNumber;
        // Only the last four digits are shown, so 6222001234567890 becomes 7890. An empty number,
        // or one of four characters or fewer, leaves the text as laid out.
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
            textViews.get(2).setText(cardNumber.substring(cardNumber.length() - 4, cardNumber.length()));
        }
        tv_state.setText("绑定成功");
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_menu:
                Intent intent = new Intent(this, AddBankActivity.class);
                // The card is handed to AddBankActivity under the different key mCardDataBean.
                intent.putExtra("mCardDataBean", cardData);
                startActivity(intent);
                break;

        }
    }

    private void onBankAdded() {

    }


}
