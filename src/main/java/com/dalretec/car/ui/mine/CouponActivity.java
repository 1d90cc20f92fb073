/*
 * Lists the user's unused coupons and returns one to the caller when its use button is tapped.
 * initData reads filter values from the Intent, then autoRefresh fires onRefresh. onRefresh
 * requests user info with those values and fills the adapter from its yhj list, or shows the empty
 * view. The chosen coupon comes back through setResult with code 10001.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.CouponDataBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_coupon_num)
    TextView tv_coupon_num;
    @BindView(R.id.srf_refresh)
    SmartRefreshLayout srf_refresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.lv_list)
    ListView lv_list;

    CouponAdapter couponAdapter;
    /**
     * Intent extras "conditions", "storeName" and "goodsName", forwarded unchanged on every
     * refresh; each is null if absent.
     */
    String conditions = "";
    String storeName = "";
    String goodsName = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    protected void initData() {
        tv_title.setText("优惠券");
        conditions = getIntent().getStringExtra("conditions");
        storeName = getIntent().getStringExtra("storeName");
        goodsName = getIntent().getStringExtra("goodsName");

        // Starts with no items; the first refresh supplies them.
        couponAdapter = new CouponAdapter(this, null, R.layout.coupon_item);
        lv_list.setAdapter(couponAdapter);

        srf_refresh.setOnRefreshListener(this);
        // autoRefresh triggers onRefresh, which loads the coupons. Load-more is turned off, so
        // only pull-to-refresh reloads, and each load replaces the whole list.
        srf_refresh.autoRefresh();
        srf_refresh.setEnableLoadmore(false);
    }

    @Override
    protected void handleEvent(EventBean message) {

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadCoupons(conditions);
    }

    private void loadCoupons(String type) {
        RequestApi.loadUserInfo(this, 0, type, storeName, goodsName, new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean resp) {
                // A null anywhere along resp.data.yhj, or an empty list, counts as no coupons: the
                // count reads "(0张待使用)" and the empty view replaces the list, while the adapter
                // keeps whatever it held before. Three coupons show "(3张待使用)".
                if (resp != null && resp.data != null && resp.data.yhj != null && resp.data.yhj.size() > 0) {
                    List<CouponDataBean> coupons = resp.data.yhj;
                    couponAdapter.setItems(coupons);
                    couponAdapter.notifyDataSetChanged();
                    tv_coupon_num.setText("(" + coupons.size() + "张待使用" + ")");
                    tv_empty.setVisibility(View.GONE);
                    lv_list.setVisibility(View.VISIBLE);
                } else {
                    tv_coupon_num.setText("(" + 0 + "张待使用" + ")");
                    tv_empty.setVisibility(View.VISIBLE);
                    lv_list.setVisibility(View.GONE);
                }
                // finishRefresh runs on both paths, so the refresh indicator stops after an error
                // too.
                srf_refresh.finishRefresh();//刷新完成
            }

            @Override
            public void onError(String code, UserInfoResBean resp) {
                srf_refresh.finishRefresh();//刷新完成
                // The error code itself is shown as the toast text.
                AppUtils.showToast(code);
            }
        });
    }

    private class CouponAdapter extends BaseListAdapter<CouponDataBean> {

        public CouponAdapter(Context mContext, List<CouponDataBean> myItem, int layoutId) {
            super(mContext, myItem, layoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, final int position, final CouponDataBean item) {
            TextView tv_coupon_money = viewHolder.findView(R.id.tv_coupon_money);
            TextView tv_coupon_name = viewHolder.findView(R.id.tv_coupon_name);
            TextView tv_coupon_quantity = viewHolder.findView(R.id.tv_coupon_quantity);
            TextView tv_coupon_desc = viewHolder.findView(R.id.tv_coupon_desc);
            TextView tv_coupon_date = viewHolder.findView(R.id.tv_coupon_date);
            TextView tv_once_use = viewHolder.findView(R.id.tv_once_use);
            TextView tv_coupon_rule = viewHolder.findView(R.id.tv_coupon_rule);

            tv_coupon_money.setText(item.price);
            tv_coupon_name.setText(item.title);
            tv_coupon_quantity.setText("还剩" + item.dayNumber + "天过期");
            tv_coupon_desc.setText(item.rcdescribe);
            tv_coupon_date.setText("有效期：" + item.periodValidity);

            // The rule line is hidden when rb is null or empty, and shown with its text otherwise.
            if (TextUtils.isEmpty(item.rb)) {
                tv_coupon_rule.setVisibility(View.GONE);
            } else {
                tv_coupon_rule.setVisibility(View.VISIBLE);
                tv_coupon_rule.setText(item.rb);
            }
            tv_once_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns the tapped coupon under "CouponDataBean" with result code 10001 and
                    // closes. putExtra accepts the object as a Serializable or Parcelable.
                    Intent intent = new Intent();
                    intent.putExtra("CouponDataBean", item);
                    setResult(10001, intent);
                    finish();
                }
            });
        }
    }
}
