/*
 * Shows the user's balance and coupon list, read from AppUtils.getUserInfo(), and routes taps to
 * the recharge, withdraw, bill-record and balance-description screens. A reload goes through
 * refreshUserInfo. It is reached from the SmartRefreshLayout callback onRefresh, by pull or by
 * autoRefresh in onResume, and from a recharge-success event. Both result paths end the refresh
 * and close the loading dialog, and a success redraws through updateAccountInfo. The adapter
 * starts empty in initData and gets its items whenever updateAccountInfo finds a non-empty coupon
 * list.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.api.UrlConstants;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.CouponDataBean;
import com.dalretec.car.bean.res.HomeIconBean;
import com.dalretec.car.bean.res.UserInfoBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.home.GoodListActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 余额
 */
public class MyAccountActivity extends BaseActivity implements OnRefreshListener {

    /**
     * These view fields are assigned by MyAccountActivity_ViewBinding and set back to null by its
     * unbind, so they are only usable between binding and unbinding.
     */
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_balance_rabbit)
    TextView tv_balance_rabbit;
    @BindView(R.id.tv_coupon_num)
    TextView tv_coupon_num;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.lv_list)
    ListView lv_list;

    /**
     * Created in initData before the first updateAccountInfo call, which needs it in order to hand
     * over the coupon items.
     */
    CouponAdapter adapter;

    @Override
    protected void handleEvent(EventBean eventBean) {
        // Only the flag string RECHARGESUCCESS triggers a reload here, and a null event is skipped
        // rather than dereferenced.
        if (eventBean != null && TextUtils.equals(eventBean.getFlag(), "RECHARGESUCCESS")) {
            refreshUserInfo();
        }
    }

    private void refreshUserInfo() {
        // The numeric and empty string arguments are passed as they stand; onResult does not read
        // the response object and redraws from AppUtils.getUserInfo() instead.
        RequestApi.loadUserInfo(this, 0, "", "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean object) {
                updateAccountInfo();
                // Both branches stop the refresh header and dismiss the loading dialog, so neither
                // a success nor an error leaves the spinner running.
                srf_refresh.finishRefresh();
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(String key, UserInfoResBean object) {
                srf_refresh.finishRefresh();
                DialogHelper.dismissLoading();
                // The error key itself is shown as the toast text.
                AppUtils.showToast(key);
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_myaccount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a refresh on every resume, so returning from recharge, withdraw or bill screens
        // reloads the balance through onRefresh().
        srf_refresh.autoRefresh();
    }

    @Override
    protected void initData() {
        tv_title.setText("余额");
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText("账单记录");
        adapter = new CouponAdapter(this, null, R.layout.coupon_item);
        lv_list.setAdapter(adapter);
        // This activity is the refresh listener; onRefresh() is the callback that runs refreshUserInfo.
        srf_refresh.setOnRefreshListener(this);
        // With load-more switched off, pulling down is the only gesture that reaches onRefresh.
        srf_refresh.setEnableLoadmore(false);
        // Draws whatever user info is already held, before the first reload has returned.
        updateAccountInfo();
    }

    private void updateAccountInfo() {
        UserInfoBean userInfoBean = AppUtils.getUserInfo();
        // With no user info the balance shows the string 0.
        String money = userInfoBean != null ? userInfoBean.money : "0";
        tv_balance_rabbit.setText(AppUtils.formatPriceRed("",money));
        // An absent user, a null coupon list or an empty one all take this path: the count reads
        // zero, the empty text shows and the list hides, while the adapter keeps whatever items it
        // had before.
        if (userInfoBean == null || userInfoBean.yhj == null || userInfoBean.yhj.size() <= 0) {
            tv_coupon_num.setText("(0张待使用)");
            tv_empty.setVisibility(View.VISIBLE);
            lv_list.setVisibility(View.GONE);
            return;
        }
        List<CouponDataBean> couponData = userInfoBean.yhj;
        adapter.setItems(couponData);
        adapter.notifyDataSetChanged();
        // For example, three coupons give the text (3张待使用).
        tv_coupon_num.setText("(" + couponData.size() + "张待使用)");
        tv_empty.setVisibility(View.GONE);
        lv_list.setVisibility(View.VISIBLE);
    }

    /**
     * The ids are not listed here; MyAccountActivity_ViewBinding attaches listeners for iv_back,
     * tv_menu, tv_recharge, tv_withdraw and tv_balance_describe that all call this method.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_menu:
                startActivityWithAnim(new Intent(this, AccountListActivity.class));
                break;
            case R.id.tv_recharge:
                startActivityWithAnim(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_withdraw:
                // Withdrawal depends on the cached isCertification value. The values 0 and 2 offer
                // a dialog leading to IDCardAuthActivity, 3 shows a toast, and 1 opens
                // WithdrawActivity. Any other value, including null, does nothing.
                UserInfoBean userInfoBean = AppUtils.getUserInfo();
                if (userInfoBean == null) {
                    AppUtils.showToast("未获取到个人信息");
                    return;
                }
                if (TextUtils.equals(userInfoBean.isCertification, "0") ||
                        TextUtils.equals(userInfoBean.isCertification, "2")) {
                    DialogHelper.showNormalDialog(this, "认证提示", "请进行实名认证后进行提现操作",
                            "去认证", "取消", true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivityWithAnim(new Intent(MyAccountActivity.this, IDCardAuthActivity.class));
                                }
                            }, null);
                } else if (TextUtils.equals(userInfoBean.isCertification, "3")) {
                    AppUtils.showToast("实名认证还未通过，请通过后进行提现操作");
                } else if (TextUtils.equals(userInfoBean.isCertification, "1")) {
                    startActivityWithAnim(new Intent(this, WithdrawActivity.class));
                }
                break;

            case R.id.tv_balance_describe:
                Intent intent = new Intent(this, ShowWebActivity.class);
                intent.putExtra("titleStr", "余额说明");
                // The page address is UrlConstants.baseUrl with money.html appended.
                intent.putExtra("linkUrl", UrlConstants.baseUrl + "money.html");
                startActivityWithAnim(intent);
                break;
        }
    }

    /**
     * Refresh callback from SmartRefreshLayout, reached both by pulling and by the autoRefresh() call in
     * onResume.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshUserInfo();
    }

    /**
     * Binds each CouponDataBean to a coupon_item row; the items arrive later through setItems in
     * updateAccountInfo.
     */
    private class CouponAdapter extends BaseListAdapter<CouponDataBean> {
        public CouponAdapter(Context mContext, List<CouponDataBean> mItems, int mItemLayoutID) {
            super(mContext, mItems, mItemLayoutID);
        }

        @Override
        public void convert(ViewHolder helper, int position, CouponDataBean item) {
            TextView tv_coupon_money = helper.findView(R.id.tv_coupon_money);
            TextView tv_coupon_name = helper.findView(R.id.tv_coupon_name);
            TextView tv_fuhao = helper.findView(R.id.tv_fuhao);
            TextView tv_coupon_quantity = helper.findView(R.id.tv_coupon_quantity);
            TextView tv_coupon_desc = helper.findView(R.id.tv_coupon_desc);
            TextView tv_coupon_date = helper.findView(R.id.tv_coupon_date);
            TextView tv_once_use = helper.findView(R.id.tv_once_use);
            tv_coupon_money.setText(item.price);
            tv_coupon_name.setText(item.title);
            // dayNumber and periodValidity are placed into fixed text, so a dayNumber of 5 gives
            // 还剩5天过期.
            tv_coupon_quantity.setText("还剩" + item.dayNumber + "天过期");
            tv_coupon_desc.setText(item.rcdescribe);
            tv_coupon_date.setText("有效期：" + item.periodValidity);
            // The yen sign is produced from an HTML entity through Html.fromHtml.
            tv_fuhao.setText(Html.fromHtml("<font>&yen;</font>"));
            // A new listener is attached on every convert call, so a reused row always acts on the
            // item it currently shows.
            tv_once_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If conditions is 3, the tap opens GoodListActivity with the first entry of
                    // RabbitCarAppaction.homeIcons; if it is 1, with the second entry. A null or
                    // too-short list, or any other conditions value, makes the tap do nothing.
                    if (TextUtils.equals(item.conditions, "3")) {
                        HomeIconBean homeIconBean = null;
                        if (RabbitCarAppaction.homeIcons != null && RabbitCarAppaction.homeIcons.size() > 0) {
                            homeIconBean = RabbitCarAppaction.homeIcons.get(0);
                        }
                        if (homeIconBean == null) return;
                        Intent intent = new Intent(MyAccountActivity.this, GoodListActivity.class);
                        intent.putExtra("HomeIconBean", homeIconBean);
                        startActivityWithAnim(intent);
                    } else if (TextUtils.equals(item.conditions, "1")) {
                        HomeIconBean homeIconBean = null;
                        // The size must exceed 1 here because index 1 is read.
                        if (RabbitCarAppaction.homeIcons != null && RabbitCarAppaction.homeIcons.size() > 1) {
                            homeIconBean = RabbitCarAppaction.homeIcons.get(1);
                        }
                        if (homeIconBean == null) return;
                        Intent intent = new Intent(MyAccountActivity.this, GoodListActivity.class);
                        intent.putExtra("HomeIconBean", homeIconBean);
                        startActivityWithAnim(intent);
                    }
                }
            });
        }
    }
}
