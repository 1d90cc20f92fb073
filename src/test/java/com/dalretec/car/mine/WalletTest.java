/*
 * Tests the wallet screens reached from the mine tab: balance, bills, top-up, withdrawal and its
 * records, bank card, and coupons. The account helper can credit a top-up directly at the server
 * through markPaid before opening the balance screen, and it waits until the balance text matches.
 * Server-side changes such as payment and certification state reach the app through
 * pull-to-refresh or through the answer to the next request. After each test, the preset PayTask
 * result is cleared so one test's pay answer cannot leak into another.
 */
package com.dalretec.car.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.CardDataBean;
import com.dalretec.car.bean.res.HomeIconBean;
import com.dalretec.car.bean.res.PaySignResBean;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.home.GoodListActivity;
import com.dalretec.car.ui.mine.AccountListActivity;
import com.dalretec.car.ui.mine.AddBankActivity;
import com.dalretec.car.ui.mine.IDCardAuthActivity;
import com.dalretec.car.ui.mine.MyAccountActivity;
import com.dalretec.car.ui.mine.MyBankActivity;
import com.dalretec.car.ui.mine.MyCouponActivity;
import com.dalretec.car.ui.mine.RechargeActivity;
import com.dalretec.car.ui.mine.WithDrawRecordActivity;
import com.dalretec.car.ui.mine.WithdrawActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;

/** Balance, bills, top-up, withdrawal and its records, bank card, coupons. */
public class WalletTest extends MineCase {

    @After
    public void unpaid() {
        // Clears any result set by PayTask.setResult in a test, such as the "9000" used in the
        // top-up test.
        PayTask.resetResult();
    }

    /** The balance screen opened from the mine tab, after a top-up of the amount paid at the server. */
    private MyAccountActivity account(String paid) {
        View mine = mineTab();
        if (paid != null) {
            // This recharges through the API and then marks the returned prepayid as paid at the
            // server. The balance is credited without involving any pay client.
            PaySignResBean sign = reply(PaySignResBean.class,
                    cb -> RequestApi.rechargeAccount(app(), paid, "1", cb));
            server.markPaid(sign.data.prepayid);
        }
        tap(mine.findViewById(R.id.tv_money));
        MyAccountActivity account = follow(main, MyAccountActivity.class);
        // The expected text is built from the amount. For example, "100" gives "¥100.00" and null
        // gives "¥0.00", so only whole-number amounts fit this helper.
        waitFor(() -> ("¥" + (paid == null ? "0" : paid) + ".00").equals(text(account, R.id.tv_balance_rabbit)));
        return account;
    }

    /**
     * Refreshing makes the screen reload from the server. Tests call this after changing server
     * state so the app sees the change.
     */
    private static void pull(MyAccountActivity account) {
        ((SmartRefreshLayout) account.findViewById(R.id.srf_refresh)).autoRefresh();
    }

    /**
     * This helper waits for the server reply before reading the toast. It is for answers from the
     * withdrawal request, unlike clickSays, which the tests use for checks made on the screen.
     */
    private static void withdrawSays(WithdrawActivity withdraw, String toast) {
        click(withdraw, R.id.tv_withdraw);
        waitForReply();
        assertEquals(toast, lastToast());
    }

    /** M6: balance and unused coupons (20015), the bills (20018) and the balance page. */
    @Test
    public void balanceCouponsAndBills() {
        logIn();
        // The c2 gift leaves exactly one unused coupon, which the coupon count on the balance
        // screen then shows.
        reply(BaseResBean.class, cb -> RequestApi.sendGift(app(), "c2", "0", cb));
        MyAccountActivity account = account("100");
        assertEquals("(1张待使用)", text(account, R.id.tv_coupon_num));
        click(account, R.id.tv_menu);
        AccountListActivity bills = follow(account, AccountListActivity.class);
        ListView rows = (ListView) bills.findViewById(R.id.lv_list);
        waitFor(() -> count(rows) == 1);
        // Row text is joined with "|". The row is also passed as the failure message, so a
        // mismatch prints the whole row.
        assertTrue(row(rows, 0), row(rows, 0).startsWith("充值|") && row(rows, 0).endsWith("|+¥100.00|"));
        click(account, R.id.tv_balance_describe);
        // The balance description opens a web page whose linkUrl is the server base URL plus
        // money.html.
        assertEquals(server.baseUrl() + "money.html", shadowOf(account).getNextStartedActivity().getStringExtra("linkUrl"));
    }

    /** M7: the amount is checked; Alipay unpaid, WeChat missing and a paid top-up (10019) each answer. */
    @Test
    public void topUpChecksAmountAndPayResult() {
        logIn();
        MyAccountActivity account = account(null);
        click(account, R.id.tv_recharge);
        RechargeActivity recharge = follow(account, RechargeActivity.class);
        // "5." is refused before any payment starts.
        type(recharge, R.id.et_money, "5.");
        clickSays(recharge, R.id.tv_recharge_sure, "请正确输入充值金额");
        type(recharge, R.id.et_money, "50");
        click(recharge, R.id.tv_recharge_sure);
        // No result has been preset here because @After reset it, and with that the test expects
        // the cancel toast.
        waitFor(() -> "支付取消".equals(lastToast()));
        ((RadioButton) recharge.findViewById(R.id.rb_wx)).setChecked(true);
        click(recharge, R.id.tv_recharge_sure);
        waitFor(() -> "未检测到微信客户端".equals(lastToast()));

        ((RadioButton) recharge.findViewById(R.id.rb_alipay)).setChecked(true);
        // A preset result of "9000" makes the Alipay path report success.
        PayTask.setResult("9000", "", "");
        click(recharge, R.id.tv_recharge_sure);
        waitFor(() -> "充值成功".equals(lastToast()));
        String order = PayTask.getLastOrderInfo();
        // The order id is cut from the order string between the first '=' and the first '&'. For
        // "a=ID&b=x", that gives "ID". Marking it paid at the server is what credits the balance;
        // the success toast alone does not.
        server.markPaid(order.substring(order.indexOf('=') + 1, order.indexOf('&')));
        pull(account);
        waitFor(() -> "¥50.00".equals(text(account, R.id.tv_balance_rabbit)));
    }

    /** M8, M9: withdrawal by certification state, its input checks and the answers of 10023; the records. */
    @Test
    public void withdrawByCertificationAndChecks() throws Exception {
        logIn();
        String userId = AppUtils.getUserId();
        MyAccountActivity account = account("100");
        click(account, R.id.tv_withdraw);
        // An uncertified user gets a dialog instead of the withdrawal screen. Confirming it opens
        // the identity check screen.
        assertEquals("请进行实名认证后进行提现操作", dialogText());
        answerDialog(R.id.tv_sure);
        assertEquals(IDCardAuthActivity.class, started(account));
        // Each pass sets the state at the server, refreshes, and waits until the stored user
        // matches before clicking. State "3" gives the toast asserted after the loop, and state
        // "1" opens the withdrawal screen that is followed next.
        for (String state : new String[]{"3", "1"}) {
            server.setCertification(userId, state);
            pull(account);
            waitFor(() -> state.equals(AppUtils.getUserInfo().isCertification));
            click(account, R.id.tv_withdraw);
        }
        assertEquals("实名认证还未通过，请通过后进行提现操作", lastToast());

        WithdrawActivity withdraw = follow(account, WithdrawActivity.class);
        waitFor(() -> "可提现余额¥100.00".equals(text(withdraw, R.id.tv_blance)));
        // Each row is an input and the toast it must produce. "500" passes the local amount checks
        // even though the balance is 100, so the next complaint is the missing Alipay account.
        String[][] checks = {{"", "请输入正确的提现金额"}, {"0.5", "提现金额1元起"}, {"500", "请输入支付宝账号"}};
        for (String[] check : checks) {
            type(withdraw, R.id.et_withdraw_money, check[0]);
            clickSays(withdraw, R.id.tv_withdraw, check[1]);
        }
        ((RadioButton) withdraw.findViewById(R.id.rb_wx)).setChecked(true);
        clickSays(withdraw, R.id.tv_withdraw, "请输入微信账号");
        ((RadioButton) withdraw.findViewById(R.id.rb_blank)).setChecked(true);
        clickSays(withdraw, R.id.tv_withdraw, "请输入您的银行卡卡号");
        type(withdraw, R.id.et_account, "6222021234567890128");
        clickSays(withdraw, R.id.tv_withdraw, "请输入银行卡所属银行");
        type(withdraw, R.id.et_bank_name, "工商银行");
        clickSays(withdraw, R.id.tv_withdraw, "请输入银行卡开户行地址");
        type(withdraw, R.id.et_bank_address, "杭州文三路支行");
        // 500 is more than the 100 balance, and only the server's answer to the withdrawal refuses
        // it.
        withdrawSays(withdraw, "余额不足，请重新申请");
        // Withdraw-all fills in the whole balance with two decimals, "100.00".
        click(withdraw, R.id.tv_all_withdraw);
        assertEquals("100.00", text(withdraw, R.id.et_withdraw_money));
        withdrawSays(withdraw, "提现申请成功");
        waitFor(() -> "可提现余额¥0.00".equals(text(withdraw, R.id.tv_blance)));
        type(withdraw, R.id.et_withdraw_money, "1");
        // Certification is changed at the server while the screen stays open. The answer to the
        // next request reflects it: state "3" gives a toast, and state "2" brings back the
        // certification dialog.
        server.setCertification(userId, "3");
        withdrawSays(withdraw, "实名认证未通过，请通过后进行提现操作");
        server.setCertification(userId, "2");
        click(withdraw, R.id.tv_withdraw);
        waitFor(() -> "请进行实名认证后进行提现操作".equals(dialogText()));

        // The records screen is started on its own, and the test ends when its empty view shows.
        WithDrawRecordActivity records = start(WithDrawRecordActivity.class);
        waitFor(() -> records.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
    }

    /** M10: the bound card shows masked; editing it checks name, number (format) and bank. */
    @Test
    public void bankCardChecks() {
        // This test needs no login. The bank screen is fed a CardDataBean through the
        // "CardDataBean" extra.
        CardDataBean card = new CardDataBean();
        card.realName = "张三";
        card.cardNumber = "6222021234567890128";
        card.kh = "工商银行";
        MyBankActivity bank = start(MyBankActivity.class, new Intent().putExtra("CardDataBean", card));
        // Only the last four digits of the card number are shown: "6222021234567890128" gives
        // "0128".
        assertEquals("0128", text(bank, R.id.tv_bank_num));
        click(bank, R.id.tv_menu);
        AddBankActivity edit = follow(bank, AddBankActivity.class);
        // The editor opens with the full number.
        assertEquals(card.cardNumber, text(edit, R.id.et_bank_num));
        // Each row breaks one field and keeps the others valid, followed by the expected toast.
        // The third number differs from the accepted one only in its last digit, so its refusal
        // comes from the digits themselves and not from the length.
        String[][] checks = {{"", "6222021234567890128", "工商银行", "请输入真实姓名"},
                {"张三", "", "工商银行", "请输入银行卡号"},
                {"张三", "6222021234567890123", "工商银行", "请输入正确的银行卡号"},
                {"张三", "6222021234567890128", "", "请输入开户行"}};
        for (String[] check : checks) {
            type(edit, R.id.et_real_name, check[0]);
            type(edit, R.id.et_bank_num, check[1]);
            type(edit, R.id.et_bank_name, check[2]);
            clickSays(edit, R.id.tv_submit, check[3]);
        }
    }

    /** M11: coupons by state (unused, used by a paid order, expired) and "立即使用". */
    @Test
    public void couponsByStateAndUse() {
        logIn();
        View mine = mineTab();
        reply(BaseResBean.class, cb -> RequestApi.sendGift(app(), "c1", "0", cb));
        reply(BaseResBean.class, cb -> RequestApi.sendGift(app(), "c2", "0", cb));
        // storeOrder("c1") gives an order whose prepayid is marked paid. That moves c1 to the used
        // list and leaves c2 unused.
        server.markPaid(storeOrder("c1").data.prepayid);
        tap(mine.findViewById(R.id.tv_cart));
        MyCouponActivity coupons = follow(main, MyCouponActivity.class);
        ListView[] lists = new ListView[3];
        // Each fragment's "coupon_state" argument (0, 1 or 2) is the index where its list is
        // stored.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            lists[f.getArguments().getInt("coupon_state")] = f.getView().findViewById(R.id.lv_list);
        }
        // The state 2 list is expected to be hidden as GONE, since neither coupon has expired.
        waitFor(() -> count(lists[0]) == 1 && count(lists[1]) == 1 && lists[2].getVisibility() == View.GONE);
        // The first child of tb_coupon is the unused tab, whose label carries the count.
        TextView unused = (TextView) ((ViewGroup) coupons.findViewById(R.id.tb_coupon)).getChildAt(0);
        assertEquals("未使用(1)", unused.getText().toString());
        assertTrue(row(lists[0], 0).contains("满300减50|"));
        assertTrue(row(lists[1], 0).contains("满100减20|"));

        // getView builds a fresh row from the adapter. Its use button is tapped directly, without
        // going through the ListView.
        tap(lists[0].getAdapter().getView(0, null, lists[0]).findViewById(R.id.tv_once_use));
        Intent use = shadowOf(coupons).getNextStartedActivity();
        assertEquals(GoodListActivity.class.getName(), use.getComponent().getClassName());
        // Using the coupon opens the goods list for the category named "汽车维修".
        assertEquals("汽车维修", ((HomeIconBean) use.getSerializableExtra("HomeIconBean")).name);
    }
}
