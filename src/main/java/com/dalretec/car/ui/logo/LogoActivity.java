/*
 * Splash screen: it resets an update flag, requests user info when an account user id exists,
 * starts location, then moves on after one second through a Handler. The delayed msgGoHome message
 * runs preLogin when authCode is 1022 and then posts msgGoNext. That message sends users whose
 * stored "isFirst" is not "false" to GuideActivity and the rest to MainActivity, passing on
 * "MESSAGE" in both cases. MainActivity stores "isFirst" as "false", which sends later launches
 * past the guide. onDestroy drops pending messages so a destroyed splash does not navigate.
 */
package com.dalretec.car.ui.logo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.main.MainActivity;

public class LogoActivity extends BaseActivity {

    @Override
    protected void initLayout() {
        //已有任务被带到前台时不再重复显示启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The first two flags let the layout extend past the screen edges; clearing
        // FLAG_FULLSCREEN keeps the status bar visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_logo);
    }

    @Override
    protected void initData() {
        AppDataManager.getInstance().putString("UpdateIsShow", "false");
        if (!TextUtils.isEmpty(AppUtils.getAccountUserId())) {
            requestUserInfo();
        }
        RabbitCarAppaction.startLocation();
        // The one-second wait is the splash display time; onDestroy cancels it.
        handler.sendEmptyMessageDelayed(msgGoHome, 1000L);
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }


    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgGoNext:
                    // Defaults to "true", so a read that throws counts as a first launch; a
                    // missing value also differs from "false" and opens the guide.
                    String isFirst = "true";
                    try {
                        isFirst = AppDataManager.getInstance().getString("isFirst");
                    } catch (Exception e) {
                    }
                    if (!TextUtils.equals(isFirst, "false")) {
                        //第一次进应用
                        Intent intent = new Intent(LogoActivity.this, GuideActivity.class);
                        intent.putExtra("MESSAGE", getIntent().getStringExtra("MESSAGE"));
                        startActivityWithAnim(intent);
                    } else {
                        //非第一次进应用
                        Intent intent = new Intent(LogoActivity.this, MainActivity.class);
                        // Marks this as a launch, so MainActivity's first popup chain may end with
                        // the ad.
                        intent.putExtra("isOnCreate", true);
                        intent.putExtra("MESSAGE", getIntent().getStringExtra("MESSAGE"));
                        startActivityWithAnim(intent);
                    }
                    finish();

                    return;
                case msgGoHome:
                    // preLogin runs only when authCode equals 1022.
                    if (RabbitCarAppaction.authCode == 1022){
                        RabbitCarAppaction.preLogin();
                    }
                    // msgGoNext is posted to the queue rather than handled inline, so it runs
                    // after the current message returns.
                    handler.sendEmptyMessage(msgGoNext);
                    break;
            }
        }
    };
    /**
     * final fields with constant initializers are compile-time constants, which is what allows
     * them as case labels above.
     */
    final int msgGoNext = 1001;
    final int msgGoHome = 1002;

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * The request uses fixed arguments: 0 and three empty strings. Neither callback here reads the
     * response.
     */
    private void requestUserInfo() {
        //加载用户信息
        RequestApi.loadUserInfo(this, 0, "", "", "",
                new ResultCallback<UserInfoResBean>() {
                    @Override
                    public void onResult(UserInfoResBean result) {
                    }

                    @Override
                    public void onError(String key, UserInfoResBean result) {
                    }
                });
    }

}
