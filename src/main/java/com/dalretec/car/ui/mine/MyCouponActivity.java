/*
 * Shows coupons in three CouponFrament pages inside a ViewPager linked to an XTabLayout, with tab
 * labels from the coupon_menu string array. Each fragment gets a "coupon_state" argument of 0, 1
 * or 2. The pager adapter takes its fragment list from initData and reads page titles from the
 * activity's tabTitles, so that array needs at least three entries. updateUnusedCount rewrites the
 * first tab's label with a count.
 */
package com.dalretec.car.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCouponActivity extends BaseActivity {
    @BindView(R.id.tb_coupon)
    XTabLayout tb_coupon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    FragmentManager fragmentManager;
    Fragment firstFragment;
    Fragment secondFragment;
    Fragment thirdFragment;
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    CouponPagerAdapter pagerAdapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mycoupon);
    }

    @Override
    protected void initData() {
        tv_title.setText("我的优惠券");
        fragmentManager = getSupportFragmentManager();
        tabTitles.clear();
        // Replaces the cleared list with a fixed-size view of the resource array.
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.coupon_menu));
        // fixed tab mode
        tb_coupon.setTabMode(1);
        for (int i = 0; i < tabTitles.size(); i++) {
            tb_coupon.addTab(tb_coupon.newTab().setText(tabTitles.get(i)));
        }
        firstFragment = new CouponFrament();
        Bundle oneBundler = new Bundle();
        // State 0 goes to the first tab, 1 to the second and 2 to the third.
        oneBundler.putInt("coupon_state", 0);
        firstFragment.setArguments(oneBundler);
        secondFragment = new CouponFrament();
        Bundle twoBundler = new Bundle();
        twoBundler.putInt("coupon_state", 1);
        secondFragment.setArguments(twoBundler);
        thirdFragment = new CouponFrament();
        Bundle threeBundler = new Bundle();
        threeBundler.putInt("coupon_state", 2);
        thirdFragment.setArguments(threeBundler);
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        pagerAdapter = new CouponPagerAdapter(fragmentManager);
        pagerAdapter.setFragments(fragments);
        // A limit equal to the page count keeps all three fragments alive while swiping.
        vp_pager.setOffscreenPageLimit(fragments.size());
        vp_pager.setAdapter(pagerAdapter);
        tb_coupon.setupWithViewPager(vp_pager);
        // Assumes at least one tab exists and starts on the first.
        tb_coupon.getTabAt(0).select();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
        }
    }

    /**
     * A count of 3 gives the label "未使用(3)".
     */
    public void updateUnusedCount(int nums) {
        tb_coupon.getTabAt(0).setText("未使用(" + nums + ")");
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    /**
     * Returns the prebuilt fragment instances instead of creating new ones per position.
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();

        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the activity's tabTitles, not from this adapter's list.
            return tabTitles.get(position);
        }
    }
}
