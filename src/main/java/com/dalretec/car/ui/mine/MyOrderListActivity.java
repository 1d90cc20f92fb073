/*
 * Shows the user's orders as five tabbed pages and can jump straight to one order's detail screen.
 * Each page is an OrderFrament that is told which orders to list by a "state" string in its
 * arguments. initData reads the start tab and an optional order number from the launching Intent.
 * It then builds tab titles and fragments in matching order, hands the fragment list to
 * OrderPagerAdapter and links the ViewPager to the TabLayout. The same fragment list is shared by
 * the adapter, which serves pages from it, and by onActivityResult, which uses it to find the page
 * on screen.
 */
package com.dalretec.car.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.OrdersDataBean;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity {

    @BindView(R.id.tb_order_menu)
    TabLayout tb_order_menu;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;

    /**
     * Tab titles in display order. getPageTitle reads them by page position, so each index must
     * line up with the same index in fragments.
     */
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    Fragment unpaidFragment;
    Fragment paidFragment;
    Fragment toReceiveFragment;
    Fragment toConfirmFragment;
    Fragment allOrdersFragment;
    Fragment currentFragment;
    OrderPagerAdapter pagerAdapter;
    FragmentManager fragmentManager;
    /**
     * Order number from the launching Intent. When it is non-empty, initData opens that order's
     * detail screen on top of this list.
     */
    String orderNumber = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_myorder_list);
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    @Override
    protected void initData() {
        // Tab to select at start, defaulting to 0, the "全部" tab. It must be within 0 to 4, the
        // five tabs added below.
        int index = getIntent().getIntExtra("index", 0);
        orderNumber = getIntent().getStringExtra("order_num");
        fragmentManager = getSupportFragmentManager();
        tv_title.setText("我的订单");
        tabTitles.clear();
        tabTitles.add("全部");
        tabTitles.add("待付款");
        tabTitles.add("已支付");
        tabTitles.add("待收货");
        tabTitles.add("待确认");
        // MODE_FIXED spreads all five tabs across the width instead of letting them scroll.
        tb_order_menu.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            tb_order_menu.addTab(tb_order_menu.newTab().setText(tabTitles.get(i)));
        }
        // The five pages differ only in the "state" string placed in their arguments.
        unpaidFragment = new OrderFrament();
        Bundle bundle = new Bundle();
        bundle.putString("state", "1");
        unpaidFragment.setArguments(bundle);

        paidFragment = new OrderFrament();
        Bundle paidBundle = new Bundle();
        paidBundle.putString("state", "2");
        paidFragment.setArguments(paidBundle);
        toReceiveFragment = new OrderFrament();
        Bundle receiveBundle = new Bundle();
        receiveBundle.putString("state", "3");
        toReceiveFragment.setArguments(receiveBundle);
        toConfirmFragment = new OrderFrament();
        Bundle confirmBundle = new Bundle();
        confirmBundle.putString("state", "4");
        toConfirmFragment.setArguments(confirmBundle);


        allOrdersFragment = new OrderFrament();
        Bundle bundleAll = new Bundle();
        bundleAll.putString("state", "7");
        allOrdersFragment.setArguments(bundleAll);

        // Added in the same order as tabTitles. allOrdersFragment is built last, with state "7",
        // but goes first so it sits under the "全部" tab.
        fragments.add(allOrdersFragment);
        fragments.add(unpaidFragment);
        fragments.add(paidFragment);
        fragments.add(toReceiveFragment);
        fragments.add(toConfirmFragment);

        pagerAdapter = new OrderPagerAdapter(fragmentManager);

        pagerAdapter.setFragments(fragments);
        // A limit equal to the page count keeps all five fragments alive once created, so
        // switching tabs does not rebuild them.
        vp_pager.setOffscreenPageLimit(fragments.size());
        vp_pager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, replacing those
        // added above, so tabTitles must stay in step with fragments.
        tb_order_menu.setupWithViewPager(vp_pager);
        // Selecting the tab also moves the ViewPager to that page. For example, index 2 opens the
        // "已支付" page, whose fragment has state "2".
        tb_order_menu.getTabAt(index).select();

        // Only orderCode is filled in on the bean handed to OrderDescActivity, and the detail
        // screen opens over the list.
        if (!TextUtils.isEmpty(orderNumber)) {
            Intent intent = new Intent(MyOrderListActivity.this,OrderDescActivity.class);
            OrdersDataBean orderBean = new OrdersDataBean();
            orderBean.orderCode = orderNumber;
            intent.putExtra("order_desc", orderBean);
            startActivityWithAnim(intent);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        ClickThrottle.throttleClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on by hand to the page showing now, which is always an OrderFrament.
        currentFragment = fragments.get(vp_pager.getCurrentItem());
        OrderFrament orderFrament = (OrderFrament) currentFragment;
        orderFrament.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves pages straight from the list given to setFragments and takes titles from the
     * activity's tabTitles. It creates no fragments itself.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Keeps the caller's list by reference, not a copy, so later changes to the activity's
         * fragments list show up here.
         */
        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 if setFragments was given null.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

}
