/*
 * Binds the views of a ShowWebActivity layout to its fields and routes clicks on the back and menu
 * views to onViewClicked. The constructor looks up each view in source, which fails if a view is
 * missing or of the wrong type. It keeps the two clickable views so that unbind can remove their
 * listeners. unbind clears the target's fields and those listeners, and it can run only once.
 */
package com.dalretec.car.ui.pub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.X5WebView;

public class ShowWebActivity_ViewBinding<T extends ShowWebActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvMenuView;

  public ShowWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.wv_view = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wv_view'", X5WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.pb_bar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pb_bar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters out repeated clicks that arrive back to back before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llt_web_root = Utils.findRequiredViewAsType(source, R.id.llt_web_root, "field 'llt_web_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'onViewClicked'");
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_view = null;
    target.tv_title = null;
    target.pb_bar = null;
    target.iv_back = null;
    target.llt_web_root = null;
    target.tv_menu = null;

    // Removing the listeners means the views no longer hold callbacks into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;

    this.target = null;
  }
}
