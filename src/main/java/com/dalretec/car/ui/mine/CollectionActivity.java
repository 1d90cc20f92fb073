/*
 * Shows the user's saved stores and saved goods in two tabs, each backed by a list fragment.
 * Selecting a tab swaps the visible fragment at once. About 500 ms later, a Handler message
 * carrying the tab position calls that fragment's load method with 1. The initial tab 0 follows
 * the same path from initData.
 */
package com.dalretec.car.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.home.GoodListFrament;
import com.dalretec.car.ui.store.StoreListFrament;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tb_collection)
    XTabLayout tb_collection;
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    /**
     * The fragment now shown. switchFragment compares against it to skip re-showing, and hides it
     * before showing another.
     */
    Fragment currentFragment;
    Fragment storeFragment;
    Fragment goodFragment;
    FragmentManager fragmentManager;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_collection);
    }

    @Override
    protected void initData() {
        tv_title.setText("我的收藏");
        fragmentManager = getSupportFragmentManager();
        titles.clear();
        // Tab labels come from the collect_menu array. Their order must match fragments, where
        // index 0 is the store list and 1 the goods list.
        titles = Arrays.asList(getResources().getStringArray(R.array.collect_menu));
        tb_collection.setTabMode(1);
        for (int i = 0; i < titles.size(); i++) {
            tb_collection.addTab(tb_collection.newTab().setText(titles.get(i)));//添加tab选项卡
        }
        storeFragment = new StoreListFrament();
        goodFragment = new GoodListFrament();
        fragments.add(storeFragment);
        fragments.add(goodFragment);
        switchFragment(0);
        // Tab 0 is selected here before the listener is attached, so the first refresh is
        // scheduled by hand just below.
        tb_collection.getTabAt(0).select();
        Message message = Message.obtain();
        message.what = 1001;
        message.obj = 0;
        handler.sendMessageDelayed(message, 500);

        tb_collection.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                switchFragment(tab.getPosition());

                Message message = Message.obtain();
                message.what = 1001;
                message.obj = tab.getPosition();
                handler.sendMessageDelayed(message, 500);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Reads only msg.obj, an Integer boxed from the tab position; what is not checked.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = (int) msg.obj;
            refreshFragment(position);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels a pending refresh so it cannot reach the fragments after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Positions other than 0 and 1 do nothing.
     */
    private void refreshFragment(int position) {
        switch (position) {
            case 0:
                ((StoreListFrament) storeFragment).loadStores(1);
                break;
            case 1:
                ((GoodListFrament) goodFragment).loadCollection(1);
                break;
        }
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

    /**
     * Adds the fragment to fl_layout on first use and afterwards only shows it, hiding the current
     * one in the same transaction, so fragments stay added rather than being recreated. An index
     * past the list, or a fragment that is already current, leaves everything as is. Exceptions
     * are caught and ignored.
     */
    public void switchFragment(int index) {
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        if (fragments.size() > index) {
            try {
                Fragment fragment = fragments.get(index);
                if (currentFragment != fragment) {
                    if (fragment.isAdded() == false) {
                        if (currentFragment != null)
                            transaction.hide(currentFragment);
                        transaction.add(R.id.fl_layout, fragment).commit();
                    } else {
                        if (currentFragment != null)
                            transaction.hide(currentFragment);
                        transaction.show(fragment).commit();
                    }
                    currentFragment = fragment;
                }
            } catch (Exception e) {
            }
        }
    }
}
