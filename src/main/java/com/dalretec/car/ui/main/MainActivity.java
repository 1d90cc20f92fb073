/*
 * Hosts four tab fragments (home, store, forum, mine) in one container. Radio buttons switch
 * between them by hiding the old fragment and showing or adding the new one, and checkTab leaves
 * exactly the chosen tab checked. Home data from the ANIMALNITICE event drives a popup chain:
 * registered gift, then activity gift, then ad. Each step appears only after its image loads, and
 * the claim and close clicks move the chain on and report the choice through receiveCoupon.
 * Handler messages delay tab changes after login, logout and payment; after a payment the order
 * list opens. Exiting with back takes two presses within two seconds and ends the process.
 */
package com.dalretec.car.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.HomeDataBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.forum.ForumFrament;
import com.dalretec.car.ui.home.GoodsDescActivity;
import com.dalretec.car.ui.home.HomeFrament;
import com.dalretec.car.ui.mine.MineFrament;
import com.dalretec.car.ui.mine.MyOrderListActivity;
import com.dalretec.car.ui.pub.MessageActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;
import com.dalretec.car.ui.store.StoreFrament;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.rb_home)
    RadioButton rb_home;

    @BindView(R.id.rb_mine)
    RadioButton rb_mine;

    @BindView(R.id.iv_coupon)
    ImageView iv_coupon;
    @BindView(R.id.iv_coupon_gift)
    ImageView iv_coupon_gift;
    @BindView(R.id.iv_coupon_claim_gift)
    ImageView iv_coupon_claim_gift;

    @BindView(R.id.iv_cs)
    ImageView iv_cs;
    @BindView(R.id.rllt_popu)
    RelativeLayout rllt_popu;
    @BindView(R.id.rllt_coupon)
    RelativeLayout rllt_coupon;
    @BindView(R.id.rllt_coupon_gift)
    RelativeLayout rllt_coupon_gift;
    @BindView(R.id.rllt_advertising)
    RelativeLayout rllt_advertising;


    FragmentManager fragmentManager;
    List<Fragment> fragments = new ArrayList<>();
    int fragmentIndex = -1;
    /**
     * Read from the intent in initData; decides whether the popup chain may end with the ad.
     */
    boolean isOnCreate = false;

    @BindView(R.id.f_frament)
    FrameLayout f_frament;
    @BindView(R.id.rb_trade)
    RadioButton rb_trade;
    @BindView(R.id.rb_store)
    public RadioButton rb_store;

    /**
     * Each fragment is created once in initData and then only hidden or shown, so each one keeps
     * its state across tab switches.
     */
    Fragment homeFragment, storeFragment, forumFragment, mineFragment;
    Fragment currentFragment;
    /**
     * Field initializers run before views are bound, so this holds null until initData sets it
     * again.
     */
    RadioButton lastCheckedTab = rb_home;
    int selectedTab = -1;
    /**
     * Search text for the store tab's next selection; it is cleared once that selection uses it.
     */
    public static String pendingContent = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }


    @Override
    protected void initData() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // LogoActivity reads this value to send later launches past the guide.
        AppDataManager.getInstance().putString("isFirst", "false");

        isOnCreate = getIntent().getBooleanExtra("isOnCreate", false);
        lastCheckedTab = rb_home;
        AppDataManager.getInstance().putString("versionCode", "" + AppUtils.getVersionCode());
        //初始化Fragment
        fragmentManager = getSupportFragmentManager();
        homeFragment = new HomeFrament();
        storeFragment = new StoreFrament();
        forumFragment = new ForumFrament();
        mineFragment = new MineFrament();
        //加入按顺序加入集合
        fragments.add(homeFragment);
        fragments.add(storeFragment);
        fragments.add(forumFragment);
        fragments.add(mineFragment);
        //各Fragment按钮事件
        rb_home.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchFragment(0);
                    checkTab(rb_home);
                }
            }
        });
        rb_store.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //切换到商铺Frament
                    if (null != storeFragment && storeFragment.isHidden()) {//Frament已经被隐藏

                        switchFragment(1);
                        checkTab(rb_store);
                        ((StoreFrament) currentFragment).delaySearch(pendingContent);

                    } else {//重新去刷新
                        Bundle bundle = new Bundle();
                        bundle.putString("contentStr", pendingContent);
                        storeFragment.setArguments(bundle);
                        switchFragment(1);
                        checkTab(rb_store);
                    }
                    pendingContent = "";
                }
            }
        });
        rb_trade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    switchFragment(2);
                    checkTab(rb_trade);
                }
            }
        });
        rb_mine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Without a user id the tab is unchecked and login starts, so the current
                    // fragment stays on screen.
                    if (!TextUtils.isEmpty(AppUtils.getUserId())) {
                        lastCheckedTab = rb_mine;
                        switchFragment(3);
                        checkTab(rb_mine);
                    } else {
                        rb_mine.setChecked(false);
                        AppUtils.oneKeyLogin(MainActivity.this);
                    }

                }
            }
        });

        //广告弹窗点击
        iv_cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // homeData only arrives with the ANIMALNITICE event, so taps before that do
                // nothing.
                if (homeData == null || homeData.opupWindow == null) {
                    return;
                }
                // clickType "2" opens goods detail with clickUrl as the goods id, and "1" opens it
                // as a web page. Any other value does nothing.
                if (TextUtils.equals(homeData.opupWindow.clickType, "2")) {
                    //商品详情
                    Intent intent = new Intent(MainActivity.this, GoodsDescActivity.class);
                    intent.putExtra("goodId", homeData.opupWindow.clickUrl);
                    startActivityWithAnim(intent);
                } else if (TextUtils.equals(homeData.opupWindow.clickType, "1")) {
                    //网页
                    Intent intent = new Intent(MainActivity.this, ShowWebActivity.class);
                    intent.putExtra("linkUrl", homeData.opupWindow.clickUrl);
                    startActivityWithAnim(intent);
                }
            }
        });

        //默认显示第一个Fragment
        switchFragment(0);
        AppDataManager.getInstance().putString("isFirst", "false");
        // The extra is passed along by the splash or guide; the message screen opens on top of the
        // home tab.
        if (TextUtils.equals(getIntent().getStringExtra("MESSAGE"), "MESSAGE")) {
            startActivityWithAnim(new Intent(this, MessageActivity.class));
        }
    }

    private void checkTab(RadioButton rb_tab) {
        rb_home.setChecked(false);
        rb_store.setChecked(false);
        rb_trade.setChecked(false);
        rb_mine.setChecked(false);
        rb_tab.setChecked(true);
    }

    /**
     * Starting at 0 means the first back press is always more than 2000 ms later, so it only shows
     * the toast.
     */
    long lastBackPressTime = 0L;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currTime = System.currentTimeMillis();
            // Example: a press at t shows the toast; a second press at t+1500 exits, while one at
            // t+2500 shows the toast again and restarts the window.
            if (currTime - lastBackPressTime > 2000) {
                AppUtils.showToast(getResources().getString(R.string.main_finish));
                this.lastBackPressTime = currTime;
                return true;
            }
            // CLOSEALL is posted before the process ends.
            AppUtils.postEvent("CLOSEALL", null);
            this.onBackPressed();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * 切换fragment
     **/
    public void switchFragment(int index) {
        // An index past the list leaves the transaction uncommitted. The first visit to a fragment
        // adds it to f_frament, later visits show it, and the old fragment is hidden in the same
        // transaction. Picking the current fragment again does nothing. If an exception is thrown
        // before currentFragment is set, it is logged and the field keeps its old value.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //检查传入的index是有效
        if (fragments.size() > index) {
            try {
                Fragment to = fragments.get(index);
                if (currentFragment != to) {
                    if (!to.isAdded()) {
                        //hidden current fragment
                        if (null != currentFragment) {
                            ft.hide(currentFragment);
                        }
                        ft.add(R.id.f_frament, to).commit();
                    } else {
                        if (null != currentFragment) {
                            ft.hide(currentFragment);
                        }
                        ft.show(to).commit();
                    }
                    currentFragment = to;
                }
            } catch (Exception e) {
                AppUtils.logInfo(e.toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the visible fragment only, not to hidden ones.
        if (null != currentFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1002 returns to home. 1005 switches to mine and schedules 1006 one second later,
                // which opens the order list.
                case 1002:
                    checkTab(rb_home);
                    break;
                case 1005://跳转到我的
                    // checkTab checks rb_mine, which runs its listener, so the switch happens only
                    // for a logged-in user.
                    checkTab(rb_mine);
                    // A new message is built because the Looper recycles msg after handleMessage
                    // returns, so msg cannot be sent again.
                    Message message = Message.obtain();
                    message.obj = msg.obj;
                    message.what = 1006;
                    //延迟1秒打开订单列表
                    handler.sendMessageDelayed(message, 1000L);
                    break;
                case 1006:
                    Intent intent = new Intent(MainActivity.this, MyOrderListActivity.class);
                    // obj comes from PAYSUCCESS, which only accepts a String, so this is the order
                    // number text.
                    intent.putExtra("order_num", msg.obj + "");
                    startActivityWithAnim(intent);
                    break;
            }
        }
    };

    //一个事件处理回调方法
    @Override
    protected void handleEvent(EventBean eventBean) {
        // After login or logout the home tab is chosen one second later through message 1002.
        if (TextUtils.equals(eventBean.getFlag(), "LOGINLSUCCESS")
                || TextUtils.equals(eventBean.getFlag(), "LOGINLOUT")) {
            //延迟1秒切换到首页
            handler.sendEmptyMessageDelayed(1002, 1000);
        } else if (TextUtils.equals("PAYSUCCESS", eventBean.getFlag()) && eventBean.getObj() instanceof String) {
            //支付成功
            Message message = Message.obtain();
            message.obj = eventBean.getObj();
            message.what = 1005;
            //延迟1秒跳转到我的
            handler.sendMessageDelayed(message, 1000L);
        } else if (TextUtils.equals(eventBean.getFlag(), "ANIMALNITICE")) {//显示优惠券礼包和优惠券
            homeData = (HomeDataBean) eventBean.getObj();
            // On the first ANIMALNITICE after a launch from the guide or splash, the chain runs
            // with isOnCreate true, which may end at the ad. After that it runs with false, so the
            // ad popup is skipped. A shown registration gift keeps it true until it is claimed or
            // closed, as that goes on with the chain.
            if (isOnCreate && null != homeData) {
                showRegisteredGift(isOnCreate);
                isOnCreate = homeData.registeredGift != null;
            } else if (null != homeData) {
                showRegisteredGift(isOnCreate);
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    HomeDataBean homeData;

    @OnClick({R.id.iv_coupon_claim, R.id.rllt_popu, R.id.iv_delete,
            R.id.iv_coupon_delete, R.id.iv_coupon_claim_gift, R.id.iv_coupon_gift_delete})
    public void onClick(View v) {
        // Every listed view is throttled before its case runs. Closing a gift sends type "3" and
        // claiming sends "0". The next popup is shown without waiting for the request.
        ClickThrottle.throttleClick(v);
        switch (v.getId()) {
            case R.id.iv_coupon_gift_delete:
                if (null == homeData || null == homeData.activityGift) {
                    return;
                }
                receiveCoupon(homeData.activityGift.rcId, "3");
                showOpupWindow();
                break;
            case R.id.iv_delete:
                rllt_popu.setVisibility(View.GONE);
                break;
            case R.id.iv_coupon_claim://领取优惠券
                if (null == homeData || homeData.registeredGift == null) {
                    AppUtils.showToast("\u672a\u83b7\u53d6\u5230\u793c\u5305\u4fe1\u606f");
                    return;
                }
                // receiveCoupon's callbacks dismiss this loading dialog.
                DialogHelper.showLoading(this, "", true);
                //正常领取
                receiveCoupon(homeData.registeredGift.rcId, "0");
                // The chain goes on with the current flag, then the flag is cleared so later
                // chains skip the ad.
                showActivityGift(isOnCreate);
                isOnCreate = false;
                break;
            case R.id.iv_coupon_delete://领取不显示
                if (null == homeData || null == homeData.registeredGift) {
                    return;
                }
                receiveCoupon(homeData.registeredGift.rcId, "3");
                showActivityGift(isOnCreate);
                isOnCreate = false;
                break;
            case R.id.iv_coupon_claim_gift://领取礼包
                if (null == homeData || homeData.activityGift == null) {
                    AppUtils.showToast("\u672a\u83b7\u53d6\u5230\u793c\u5305\u4fe1\u606f");
                    return;
                }
                receiveCoupon(homeData.activityGift.rcId, "0");
                showOpupWindow();//广告
                break;
        }
    }

    //显示注册礼包---》活动礼包----》
    private void showRegisteredGift(boolean isOnCreate) {
        if (null == homeData) {
            rllt_popu.setVisibility(View.GONE);
            return;
        }
        if (homeData.registeredGift != null) {//注册礼包不为空
            ImageHelper.loadBitmap(homeData.registeredGift.url, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    rllt_popu.setVisibility(View.VISIBLE);
                    rllt_coupon.setVisibility(View.VISIBLE);//显示优惠券
                    rllt_coupon_gift.setVisibility(View.GONE);
                    rllt_advertising.setVisibility(View.GONE);
                    AppUtils.adjustViewHeight(iv_coupon, DensityUtil.dip2px(300), 570, 574);
                    ImageHelper.loadCropped(R.mipmap.default_code, resource, iv_coupon);
                }
            });
        } else {
            // With no registered gift, the chain goes straight to the activity gift.
            showActivityGift(isOnCreate);
        }
    }

    //显示活动礼包
    private void showActivityGift(boolean isOnCreate) {
        if (null == homeData) {
            rllt_popu.setVisibility(View.GONE);
            return;
        }
        if (homeData.activityGift != null) {//活动礼包有效
            ImageHelper.loadBitmap(homeData.activityGift.url, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    rllt_popu.setVisibility(View.VISIBLE);
                    rllt_coupon.setVisibility(View.GONE);
                    rllt_coupon_gift.setVisibility(View.VISIBLE);//显示礼包和优惠券
                    rllt_advertising.setVisibility(View.GONE);
                    AppUtils.adjustViewHeight(iv_coupon_gift, DensityUtil.dip2px(300), 394, 574);
                    ImageHelper.loadCropped(R.mipmap.default_code, resource, iv_coupon_gift);
                }
            });
        } else {//活动礼包无效，展示广告
            // With no activity gift, the ad is shown only on a launch chain; otherwise the popup
            // is hidden.
            if (isOnCreate) {
                showOpupWindow();
            } else {
                rllt_popu.setVisibility(View.GONE);
            }
        }
    }

    //展示广告
    private void showOpupWindow() {
        if (null == homeData) {
            rllt_popu.setVisibility(View.GONE);
            return;
        }
        if (homeData.opupWindow != null) {
            ImageHelper.loadBitmap(homeData.opupWindow.photoUrl, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    rllt_popu.setVisibility(View.VISIBLE);
                    rllt_advertising.setVisibility(View.VISIBLE);
                    rllt_coupon.setVisibility(View.GONE);
                    rllt_coupon_gift.setVisibility(View.GONE);
                    ImageHelper.loadCropped(R.mipmap.default_code, resource, iv_cs);
                }
            });
        } else {
            rllt_popu.setVisibility(View.GONE);
        }
    }


    //领取优惠券
    private void receiveCoupon(String rcId, String type) {
        // Both callbacks dismiss the loading dialog. Only type "0" shows a toast: a fixed text on
        // success, or the error key on failure.
        RequestApi.sendGift(this, rcId, type,
                new ResultCallback<BaseResBean>() {
                    @Override
                    public void onResult(BaseResBean result) {
                        DialogHelper.dismissLoading();
                        if (TextUtils.equals(type, "0")) {
                            AppUtils.showToast("\u9886\u53d6\u6210\u529f");
                        }
                    }

                    @Override
                    public void onError(String key, BaseResBean result) {
                        DialogHelper.dismissLoading();
                        if (TextUtils.equals(type, "0")) {
                            AppUtils.showToast(key);
                        }
                    }
                });
    }
}
