/*
 * Checks how the WeChat pay callback screen reacts to each result code, depending on the PAGE_FLAG
 * string saved in AppDataManager before the callback arrives.
 */
package com.dalretec.car.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalretec.car.AppTest;
import com.dalretec.car.login.WeChatLoginTest;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.ui.pub.PayResultActivity;
import com.dalretec.car.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

/** A WeChat pay result goes on to the flow that the paying screen's PAGE_FLAG names. */
public class WeChatPayTest extends AppTest {
    /**
     * Builds a pay response with the given code and opens the callback screen with it as WeChat
     * would. It checks that the screen finishes itself in every case.
     */
    private static WXPayEntryActivity payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-pay";
        WXPayEntryActivity pay = start(WXPayEntryActivity.class, WeChatLoginTest.fromWeChat(WXPayEntryActivity.class, resp));
        assertTrue(pay.isFinishing());
        return pay;
    }

    @Test
    public void topUpsAndOrdersEndWhereTheirScreenSays() {
        // With PAGE_FLAG set to RechargeActivity, success and failure end in top-up toasts only.
        AppDataManager.getInstance().putString("PAGE_FLAG", "RechargeActivity");
        payResult(BaseResp.ErrCode.ERR_OK);
        assertEquals("充值成功", lastToast());
        payResult(BaseResp.ErrCode.ERR_COMM);
        assertEquals("充值失败", lastToast());

        // An empty flag sends a success on to PayResultActivity with type 1, while a user cancel
        // shows the cancel toast.
        AppDataManager.getInstance().putString("PAGE_FLAG", "");
        Intent next = shadowOf(payResult(BaseResp.ErrCode.ERR_OK)).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        payResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", lastToast());
    }
}
