package com.dalretec.car.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Activity
 * Sets the layout, binds the views, registers for events, then loads the data.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until binding, and it stays null when initLayout finishes the screen.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        // initLayout may finish the screen before any layout is set; nothing else is started then.
        if (isFinishing()) {
            return;
        }
        unbinder = ButterKnife.bind(this);
        // Registering after binding means any event handleEvent receives finds the views bound.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * 设置布局
     */
    protected abstract void initLayout();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 处理事件
     */
    protected abstract void handleEvent(EventBean event);

    /**
     * Every posted EventBean arrives here on the main thread; "CLOSEALL" also closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        handleEvent(event);
        // handleEvent runs before finish, so subclasses also see CLOSEALL.
        if (TextUtils.equals(event.getFlag(), "CLOSEALL")) {
            finish();
        }
    }

    /**
     * 带动画跳转
     */
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        // Must follow startActivity to apply to this transition.
        overridePendingTransition(R.anim.fade_in_from_right, R.anim.fade_out_to_left);
    }

    /**
     * 带动画跳转，有返回值
     */
    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.fade_in_from_right, R.anim.fade_out_to_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // After an early return from onCreate the screen was never registered, hence the check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
