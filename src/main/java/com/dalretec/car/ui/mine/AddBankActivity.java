/*
 * Form for a bank card with real name, card number and bank name. initData fills the form from a
 * CardDataBean extra named "mCardDataBean" when one is present and keeps its id in bankId;
 * otherwise bankId stays null. On submit, onClick checks the fields in a fixed order and stops
 * with a toast at the first failure. The order is name present, number present, number accepted by
 * StringUtils.isBankCard, then bank name present. When all four pass it calls submitBank with
 * bankId and the three strings.
 */
package com.dalretec.car.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.CardDataBean;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.StringUtils;
import com.dalretec.car.ui.base.BaseActivity;

import java.util.List;

public class AddBankActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_menu)
    TextView tv_menu;

    /**
     * The code reaches these by position, so index 0 must stay et_real_name and index 1
     * et_bank_num, in the order listed here.
     */
    @BindViews({R.id.et_real_name, R.id.et_bank_num})
    List<EditText> editTexts;

    @BindView(R.id.et_bank_name)
    EditText et_bank_name;

    /**
     * Null when the screen opens without a card extra.
     */
    String bankId;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mine_addbank);
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    @Override
    protected void initData() {
        tv_menu.setVisibility(View.INVISIBLE);
        tv_title.setText("绑定银行卡");

        CardDataBean cardDataBean = (CardDataBean) getIntent().getSerializableExtra("mCardDataBean");
        if (null != cardDataBean) {
            bankId = cardDataBean.id;

            editTexts.get(0).setText(cardDataBean.realName);
            // realName, cardNumber and kh must be non-null here because their lengths are read to
            // put the cursor at the end of each field.
            editTexts.get(0).setSelection(cardDataBean.realName.length());

            editTexts.get(1).setText(cardDataBean.cardNumber);
            editTexts.get(1).setSelection(cardDataBean.cardNumber.length());

            et_bank_name.setText(cardDataBean.kh);
            et_bank_name.setSelection(cardDataBean.kh.length());
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                String realName = editTexts.get(0).getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    AppUtils.showToast("请输入真实姓名");
                    return;
                }

                String cardNumber = editTexts.get(1).getText().toString();
                if (TextUtils.isEmpty(cardNumber)) {
                    AppUtils.showToast("请输入银行卡号");
                    return;
                }

                // The format check runs only after the empty check, so an empty number gets the
                // prompt to enter a number rather than the invalid-number message.
                if (!StringUtils.isBankCard(cardNumber)) {
                    AppUtils.showToast("请输入正确的银行卡号");
                    return;
                }

                String bankName = et_bank_name.getText().toString();
                if (TextUtils.isEmpty(bankName)) {
                    AppUtils.showToast("请输入开户行");
                    return;
                }

                // bankId is passed unchanged, null for a card that was not passed in.
                submitBank(bankId, realName, cardNumber, bankName);
                break;
        }
    }

    private void submitBank(String bankId, String realName, String cardNumber, String bankName) {
    }
}
