/*
 * Wires the settings screen: four text views and the change-phone row are looked up and stored on
 * the activity. Ten clickable views each get a listener that forwards to the activity's single
 * onClick. Every id must be present in source, and unbind clears fields and listeners once, after
 * which the activity's view fields are null.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field here holds a view that received a listener, so unbind can remove it.
   * changePhoneView is the same view stored in llt_change_phone.
   */
  private View changePhoneView;

  private View backView;

  private View userInfoView;

  private View feedbackView;

  private View customerServiceView;

  private View aboutUsView;

  private View versionsView;

  private View clearCacheView;

  private View switchAccountView;

  private View logoutView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, naming the quoted member in the message.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_versions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tv_versions'", TextView.class);
        target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    View view;
        // The change-phone row is both a field and a click target, so it is found once and cast to
        // LinearLayout for the field. That same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.llt_change_phone, "field 'llt_change_phone' and method 'onClick'");
        target.llt_change_phone = Utils.castView(view, R.id.llt_change_phone, "field 'llt_change_phone'", LinearLayout.class);
        changePhoneView = view;
        // DebouncingOnClickListener drops further taps until a re-enable posted to the main thread
        // has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // Views bound only for clicks get no activity field. The listener passes the tapped view so
    // onClick can branch on its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_userinfo, "method 'onClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_customer_service, "method 'onClick'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_aboutus, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_versions, "method 'onClick'");
    versionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_clear_cache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_switch_account, "method 'onClick'");
    switchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_phone = null;
    target.tv_title = null;
    target.tv_versions = null;
    target.tv_cache_size = null;
    target.llt_change_phone = null;

    // Listeners are removed so the views stop holding the anonymous classes, which capture the
    // activity.
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    versionsView.setOnClickListener(null);
    versionsView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    switchAccountView.setOnClickListener(null);
    switchAccountView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    this.target = null;
  }
}
