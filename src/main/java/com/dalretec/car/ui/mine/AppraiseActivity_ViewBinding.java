/*
 * Connects AppraiseActivity's annotated fields and its onClick method to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each view once and keeps the back
 * and submit views so unbind can detach their listeners.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class AppraiseActivity_ViewBinding<T extends AppraiseActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View submitView;

  public AppraiseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all six views.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tv_title\'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field \'et_content\'", EditText.class);
    target.tv_content_size = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field \'tv_content_size\'", TextView.class);
    target.gv_grid = Utils.findRequiredViewAsType(source, R.id.gv_grid, "field \'gv_grid\'", GridView.class);
    target.iv_good_pic = Utils.findRequiredViewAsType(source, R.id.iv_good_pic, "field \'iv_good_pic\'", ImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field \'tv_good_name\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method \'onClick\'");
    backView = view;
    // The back and submit buttons both route to the same target.onClick, which switches on the
    // view id. The debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method \'onClick\'");
    submitView = view;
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_content = null;
    target.tv_content_size = null;
    target.gv_grid = null;
    target.iv_good_pic = null;
    target.tv_good_name = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
