/*
 * Fills HeadLinesActivity's four @BindView fields from the inflated layout and routes iv_back
 * clicks through a debounced listener to its onClick. unbind reverses both and may run only once.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeadLinesActivity_ViewBinding<T extends HeadLinesActivity> implements Unbinder {
  protected T target;

  /**
   * iv_back has no field in the activity, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View viewIvBack;

  public HeadLinesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srl_refresh = null;
    target.lv_list = null;
    target.tv_empty = null;
    target.tv_title = null;

    // Removing the listener drops the view's hold on the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
