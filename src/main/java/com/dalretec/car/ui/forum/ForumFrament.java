/*
 * Hosts the forum screen: a fixed tab row built from the car_bbs string array, a banner, and five
 * ForumChildFrament instances, each with its own state value, managed by the child fragment
 * manager. Selecting a tab calls showFragment, which adds a child the first time it is shown.
 * After that it only hides the current child and shows the chosen one, so each child keeps its
 * list and page between switches. Banner images come from a separate page-1 request for state "5".
 */
package com.dalretec.car.ui.forum;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.req.CarBBsResBean;
import com.dalretec.car.bean.res.BannerBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ForumFrament extends BaseFragment {
    @BindView(R.id.tb_classi)
    TabLayout tb_classi;
    @BindView(R.id.cb_banner)
    ConvenientBanner cb_banner;

    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * This is only the initially shown index. Tab changes pass their position straight to
     * showFragment.
     */
    int currentIndex = 0;
    FragmentManager fragmentManager;
    /**
     * currentFragment is the child now visible, or null before the first showFragment call.
     */
    Fragment currentFragment, fragmentState5, fragmentState1, fragmentState2, fragmentState3, fragmentState4;

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        rootView = (ViewGroup) inflater.inflate(R.layout.frament_forum, container, false);
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    public void showBanners(List<Object> data) {
        AppUtils.setupBanner(cb_banner, data, 1080, 362);
    }

    @Override
    protected void initView() {
        fragmentManager = getChildFragmentManager();
        tabTitles.clear();
        // Arrays.asList returns a fixed-size list, so tabTitles cannot be added to after this
        // line.
        tabTitles = Arrays.asList(getResources().getStringArray(R.array.car_bbs));
        tb_classi.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            tb_classi.addTab(tb_classi.newTab().setText(tabTitles.get(i)));
        }
        fragmentState5 = new ForumChildFrament();
        Bundle bundleF5 = new Bundle();
        bundleF5.putString("state", "5");
        fragmentState5.setArguments(bundleF5);

        fragmentState1 = new ForumChildFrament();
        Bundle bundleF1 = new Bundle();
        bundleF1.putString("state", "1");
        fragmentState1.setArguments(bundleF1);

        fragmentState2 = new ForumChildFrament();
        Bundle bundleF2 = new Bundle();
        bundleF2.putString("state", "2");
        fragmentState2.setArguments(bundleF2);

        fragmentState3 = new ForumChildFrament();
        Bundle bundleF3 = new Bundle();
        bundleF3.putString("state", "3");
        fragmentState3.setArguments(bundleF3);

        fragmentState4 = new ForumChildFrament();
        Bundle bundleF4 = new Bundle();
        bundleF4.putString("state", "4");
        fragmentState4.setArguments(bundleF4);

        // The order here maps tab positions to states: tab 0 shows "5", and tabs 1 to 4 show "1"
        // to "4". Tabs beyond the fifth would show nothing, because showFragment checks the list
        // size.
        fragments.add(fragmentState5);
        fragments.add(fragmentState1);
        fragments.add(fragmentState2);
        fragments.add(fragmentState3);
        fragments.add(fragmentState4);

        // Index 0 is shown before the listener is attached, so selecting tab 0 here does not call
        // showFragment a second time.
        showFragment(currentIndex);
        tb_classi.getTabAt(currentIndex).select();

        tb_classi.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        DialogHelper.showLoading(getActivity(), "", true);
        loadBanners(1);
    }

    /**
     * Example: moving from tab 0 to tab 2 the first time hides the state-5 child and adds the
     * state-2 child into fl_layout. Returning to tab 0 later hides the state-2 child and shows the
     * state-5 child without adding it again. Choosing the visible fragment again, or an index
     * beyond the list, commits nothing.
     */
    public void showFragment(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragments.size() > index) {
            try {
                Fragment toFragment = fragments.get(index);
                if (currentFragment != toFragment) {
                    if (!toFragment.isAdded()) {
                        // 隐藏当前的fragment，add下一个到Activity中
                        if (currentFragment != null) {
                            fragmentTransaction.hide(currentFragment);
                        }
                        fragmentTransaction.add(R.id.fl_layout, toFragment).commit();
                    } else {
                        // 隐藏当前的fragment，显示下一个
                        if (currentFragment != null) {
                            fragmentTransaction.hide(currentFragment);
                        }
                        fragmentTransaction.show(toFragment).commit();
                    }
                    currentFragment = toFragment;
                }
            } catch (Exception e) {
            }
        }
    }

    private void loadBanners(final int page) {
        // The same endpoint as the child lists is called with state "5", and only bannerList is
        // read. page is 1 from initView, so the page == 1 check passes.
        RequestApi.loadCarComments(getActivity(), page, "5", new ResultCallback<CarBBsResBean>() {
            @Override
            public void onResult(CarBBsResBean bean) {
                DialogHelper.dismissLoading();
                if (bean.data != null && bean.data.bannerList != null && bean.data.bannerList.size() > 0) {
                    if (page == 1) {
                        // Each banner's photoUrl is collected in order. setupBanner receives the
                        // list along with the 1080 by 362 pair.
                        List<Object> images = new ArrayList<>();
                        for (BannerBean item : bean.data.bannerList) {
                            images.add(item.photoUrl);
                        }
                        showBanners(images);
                    }
                }
            }

            @Override
            public void onError(String msg, CarBBsResBean bean) {
                // This closes the loading dialog opened in initView. The banner keeps whatever it
                // already showed.
                DialogHelper.dismissLoading();
                AppUtils.showToast(msg);
            }
        });
    }
}
