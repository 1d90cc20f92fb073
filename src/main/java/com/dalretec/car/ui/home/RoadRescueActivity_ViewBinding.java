/*
 * Binds RoadRescueActivity's title view and routes its back button and rescue tile to the
 * activity's onClick through debouncing listeners. unbind clears the title field and both
 * listeners, and a second call throws IllegalStateException.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class RoadRescueActivity_ViewBinding<T extends RoadRescueActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener on the rescue tile; viewBack plays the same role
   * for the back button.
   */
  private View viewRoadRescue;

  private View viewBack;

  public RoadRescueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_road_rescue, "method 'onClick'");
    viewRoadRescue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    // Removing the listeners needs these references, so they are nulled only afterwards.
    viewRoadRescue.setOnClickListener(null);
    viewRoadRescue = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
