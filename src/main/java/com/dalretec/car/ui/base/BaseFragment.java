/*
 * Base for fragments: onCreateView calls inflateView to set rootView, binds annotated views to it,
 * registers for EventBus events, then calls initView, which can thus use bound views. The view
 * binding lives with the view and is released in onDestroyView, while the EventBus registration
 * lives with the fragment and ends only in onDestroy.
 */
package com.dalretec.car.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalretec.car.bean.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Fragment
 * Inflates rootView, binds the views, registers for events, then sets the views up.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Must be set by inflateView; it is both the binding source and the view onCreateView returns.
     */
    protected ViewGroup rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container);
        unbinder = ButterKnife.bind(this, rootView);
        // onCreateView runs again when the fragment's view is recreated while it is still
        // registered, and EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return rootView;
    }

    /**
     * 加载布局，赋值rootView
     */
    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 处理事件
     */
    protected abstract void handleEvent(EventBean event);

    /**
     * Every posted EventBean arrives here on the main thread, hidden tabs included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Registration outlasts the view, so this can run between onDestroyView and the next
        // onCreateView, when bound view fields are null.
        handleEvent(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Nulls the bound view fields; clearing unbinder keeps a later onDestroyView from
            // unbinding twice.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers a fragment destroyed before it ever registered, such as one whose view
        // was never created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
