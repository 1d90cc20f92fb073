/*
 * Shows the user's coupons for one state in a pull-to-refresh list, and reloads them every time
 * the fragment resumes or becomes visible again. The state comes from the "coupon_state" argument.
 * Each refresh goes through onRefresh to loadCoupons, which requests user info and puts the
 * response's yhj list into the adapter. It then shows either the list or the empty text, and for
 * state 0 it reports the count to the host MyCouponActivity. CouponAdapter styles each row by the
 * same state and sends the use button to GoodListActivity with an entry from the shared
 * RabbitCarAppaction.homeIcons list.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.CouponDataBean;
import com.dalretec.car.bean.res.HomeIconBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseFragment;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.dalretec.car.ui.home.GoodListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CouponFrament extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.lv_list)
    ListView lv_list;


    CouponAdapter adapter;
    /**
     * Stays 0 unless the arguments carry "coupon_state". Both the request and the row styling read
     * it: CouponAdapter handles 0, 1 and 2, and any other value leaves the layout's default
     * styling.
     */
    int couponState = 0;

    /**
     * Fragments that are shown and hidden by a transaction do not resume again, so this reload
     * covers the moment the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            srf_refresh.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        srf_refresh.autoRefresh();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToRoot means the container only supplies layout params; the base
        // class is expected to attach rootView.
        rootView = (ViewGroup) inflater.inflate(R.layout.frament_coupon, container, false);
    }

    @Override
    protected void handleEvent(EventBean bean) {

    }

    @Override
    protected void initView() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so an argument bundle without the key
            // also gives state 0.
            couponState = bundle.getInt("coupon_state");
        }
        // The adapter starts with no items; loadCoupons fills it through setItems once a response
        // arrives. onResult writes to this adapter, so it has to exist before any response comes
        // back.
        adapter = new CouponAdapter(getActivity(), null, R.layout.coupon_item);
        lv_list.setAdapter(adapter);
        // Registers this fragment as the listener, so refreshes end up in onRefresh() below.
        srf_refresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The empty string goes in as the request's state argument. The numeric fragment state is
        // passed separately.
        loadCoupons("", couponState);
    }


    private void loadCoupons(String state, int couponState) {
        // The couponState parameter shadows the field but holds the same value. The callbacks
        // below read this parameter.
        RequestApi.loadUserInfo(getActivity(), couponState, state, "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean netBean) {
                // A null response, null data, or a null or empty yhj list all go to the else
                // branch, which shows the empty view.
                if (netBean != null && netBean.data != null && netBean.data.yhj != null && netBean.data.yhj.size() > 0) {
                    List<CouponDataBean> coupons = netBean.data.yhj;
                    adapter.setItems(coupons);
                    adapter.notifyDataSetChanged();
                    // Only the state-0 list reports a count, and the cast requires the host to be
                    // MyCouponActivity. For example, 3 returned coupons give updateUnusedCount(3).
                    if (couponState == 0) {
                        ((MyCouponActivity) getActivity()).updateUnusedCount(coupons == null || coupons.size() == 0 ? 0 : coupons.size());
                    }
                    // coupons cannot be null or empty here because of the guard above, so the else
                    // branch is the one that runs.
                    if (coupons == null || coupons.size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                        lv_list.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        lv_list.setVisibility(View.VISIBLE);
                    }

                } else {
                    // The adapter keeps whatever items it held before, but the list is hidden, so
                    // stale rows are not shown.
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                    if (couponState == 0) {
                        ((MyCouponActivity) getActivity()).updateUnusedCount(0);
                    }

                }
                // This runs after both branches, so the refresh indicator stops whether or not
                // coupons came back.
                srf_refresh.finishRefresh();
            }

            @Override
            public void onError(String code, UserInfoResBean errorResBean) {
                // The catch is empty, so a throw from any step silently skips the steps after it.
                // finishRefresh comes before the toast and the host update, so the indicator stops
                // even if one of those fails.
                try {
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                    srf_refresh.finishRefresh();
                    AppUtils.showToast(code);
                    if (couponState == 0) {
                        ((MyCouponActivity) getActivity()).updateUnusedCount(0);
                    }
                } catch (Exception e) {
                }
            }
        });

    }


    /**
     * A non-static inner class, so it reads the fragment's couponState and getResources directly.
     * Since couponState is fixed after initView, every row in one fragment gets the same styling.
     */
    private class CouponAdapter extends BaseListAdapter<CouponDataBean> {

        public CouponAdapter(Context context, List<CouponDataBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, int position, CouponDataBean coupon) {
            TextView tv_fuhao = holder.findView(R.id.tv_fuhao);
            TextView tv_coupon_money = holder.findView(R.id.tv_coupon_money);
            TextView tv_coupon_name = holder.findView(R.id.tv_coupon_name);
            TextView tv_coupon_quantity = holder.findView(R.id.tv_coupon_quantity);
            TextView tv_coupon_desc = holder.findView(R.id.tv_coupon_desc);
            TextView tv_coupon_date = holder.findView(R.id.tv_coupon_date);
            TextView tv_once_use = holder.findView(R.id.tv_once_use);
            TextView tv_coupon_rule = holder.findView(R.id.tv_coupon_rule);
            ImageView iv_coupon = holder.findView(R.id.iv_coupon);
            // State 0 shows the use button and hides the stamp image. States 1 and 2 grey out the
            // text and rule badge, hide the use button and show a different stamp image for each
            // state. State 2 also greys the remaining-days text, which is hidden anyway.
            if (couponState == 0) {
                tv_once_use.setVisibility(View.VISIBLE);
                iv_coupon.setVisibility(View.GONE);
            } else if (couponState == 1) {
                tv_coupon_quantity.setVisibility(View.GONE);
                tv_fuhao.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_coupon_money.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_coupon_name.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_coupon_desc.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_coupon_date.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_once_use.setVisibility(View.GONE);
                iv_coupon.setVisibility(View.VISIBLE);
                iv_coupon.setImageResource(R.mipmap.coupon_state_one);
                tv_coupon_rule.setBackground(getResources().getDrawable(R.drawable.bg_radiu_gray_small));
                tv_coupon_rule.setTextColor(getResources().getColor(R.color.color_light_gray));
            } else if (couponState == 2) {
                tv_coupon_quantity.setVisibility(View.GONE);
                tv_fuhao.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_coupon_money.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_coupon_name.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_coupon_quantity.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_coupon_desc.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_coupon_date.setTextColor(getResources().getColor(R.color.color_light_gray));
                tv_once_use.setVisibility(View.GONE);
                iv_coupon.setVisibility(View.VISIBLE);
                iv_coupon.setImageResource(R.mipmap.coupon_state_two);
                tv_coupon_rule.setBackground(getResources().getDrawable(R.drawable.bg_radiu_gray_small));
                tv_coupon_rule.setTextColor(getResources().getColor(R.color.color_light_gray));
            }
            // TextUtils.isEmpty treats both null and "" as empty, so the rule badge only appears
            // when rb has text.
            if (TextUtils.isEmpty(coupon.rb)) {
                tv_coupon_rule.setVisibility(View.GONE);
            } else {
                tv_coupon_rule.setVisibility(View.VISIBLE);
                tv_coupon_rule.setText(coupon.rb);
            }
            tv_coupon_money.setText(coupon.price);
            tv_coupon_name.setText(coupon.title);
            // Builds the countdown text around dayNumber. This view is hidden in states 1 and 2.
            tv_coupon_quantity.setText("还剩" + coupon.dayNumber + "天过期");
            tv_coupon_desc.setText(coupon.rcdescribe);
            tv_coupon_date.setText("有效期：" + coupon.periodValidity);
            // The listener captures this row's coupon. Binding sets a fresh listener each time, so
            // the button always acts on the row's current item.
            tv_once_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TextUtils.equals is null-safe, so a null conditions value matches neither
                    // branch and the click does nothing.
                    if (TextUtils.equals(coupon.conditions, "3")) {
                        HomeIconBean homeIcon = null;
                        // Condition "3" uses the first shared home icon. The size check keeps
                        // get(0) from throwing when the list is empty.
                        if (RabbitCarAppaction.homeIcons != null && RabbitCarAppaction.homeIcons.size() > 0) {
                            homeIcon = RabbitCarAppaction.homeIcons.get(0);
                        }
                        // With no icon available the click is ignored rather than opening
                        // GoodListActivity without its extra.
                        if (homeIcon == null) return;
                        Intent intent = new Intent(getActivity(), GoodListActivity.class);
                        intent.putExtra("HomeIconBean", homeIcon);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);

                    } else if (TextUtils.equals(coupon.conditions, "1")) {
                        HomeIconBean homeIcon = null;
                        // Condition "1" needs a second icon. For example, if homeIcons holds only
                        // one entry, size() > 1 is false, homeIcon stays null and the click
                        // returns.
                        if (RabbitCarAppaction.homeIcons != null && RabbitCarAppaction.homeIcons.size() > 1) {
                            homeIcon = RabbitCarAppaction.homeIcons.get(1);
                        }
                        if (homeIcon == null) return;
                        Intent intent = new Intent(getActivity(), GoodListActivity.class);
                        intent.putExtra("HomeIconBean", homeIcon);
                        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                    }

                }
            });
        }

    }

}
