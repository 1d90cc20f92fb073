/*
 * Assigns OilWebActivity's web view, progress bar and title fields from the layout, and forwards
 * back-icon clicks to target.onClick through a DebouncingOnClickListener. unbind nulls those
 * fields, detaches the back listener and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.X5WebView;

public class OilWebActivity_ViewBinding<T extends OilWebActivity> implements Unbinder {
  protected T target;

  private View backView;

  public OilWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.xwv_view = Utils.findRequiredViewAsType(source, R.id.xwv_view, "field 'xwv_view'", X5WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xwv_view = null;
    target.progressBar = null;
    target.tv_title = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
