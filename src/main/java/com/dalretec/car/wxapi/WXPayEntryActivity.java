/*
 * Handles each reply the WeChat SDK hands to this screen. onCreate passes the launching intent to
 * handleIntent, which calls back onReq or onResp, and every path ends in finish, so the screen
 * never stays open. Only pay replies produce feedback: a top-up posts RECHARGESUCCESS and a toast,
 * and a paid order opens PayResultActivity.
 */
package com.dalretec.car.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.pub.PayResultActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat pay results. PAGE_FLAG, written by the paying screen before the request, tells
 * a top-up (RechargeActivity) from an order payment, which goes on to PayResultActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false when the intent holds nothing the SDK recognizes; no callback
        // follows, so the screen is closed here.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // PAGE_FLAG is read when the reply arrives, so it holds whatever the paying screen
            // wrote last; any value other than RechargeActivity counts as an order payment.
            boolean recharge = TextUtils.equals(AppDataManager.getInstance().getString("PAGE_FLAG"), "RechargeActivity");
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (recharge) {
                    AppUtils.postEvent("RECHARGESUCCESS", null);
                    AppUtils.showToast("充值成功");
                } else {
                    Intent intent = new Intent(this, PayResultActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                AppUtils.showToast("支付取消");
            } else {
                AppUtils.showToast(recharge ? "充值失败" : "支付失败");
            }
        }
        // Reached for every reply, including ones that are not pay replies, which get no feedback.
        finish();
    }
}
