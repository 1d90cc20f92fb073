/*
 * Connects AddCarActivity's fields and click handlers to the views of an inflated layout, and
 * undoes both in unbind. Ten fields are looked up by id. Six clickable views, one of which is also
 * a field, each get a listener that forwards to target.onClick, where the view id selects the
 * action. Each clickable view is kept in a private field so that unbind can detach its listener.
 * Unbind may run only once, because a second call finds target null and throws.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class AddCarActivity_ViewBinding<T extends AddCarActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value marks the bindings as
   * cleared.
   */
  protected T target;

  private View viewBack;

  private View viewRoadTime;

  private View viewBrand;

  private View viewCarAuthentication;

  private View viewCarPic;

  private View viewSave;

  public AddCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_car_licence = Utils.findRequiredViewAsType(source, R.id.et_car_licence, "field 'et_car_licence'", EditText.class);
    target.et_road_haul = Utils.findRequiredViewAsType(source, R.id.et_road_haul, "field 'et_road_haul'", EditText.class);
    target.et_car_vin = Utils.findRequiredViewAsType(source, R.id.et_car_vin, "field 'et_car_vin'", EditText.class);
    target.et_car_engine = Utils.findRequiredViewAsType(source, R.id.et_car_engine, "field 'et_car_engine'", EditText.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_car_authentication = Utils.findRequiredViewAsType(source, R.id.tv_car_authentication, "field 'tv_car_authentication'", TextView.class);
    target.tv_road_time = Utils.findRequiredViewAsType(source, R.id.tv_road_time, "field 'tv_road_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sw_switch_new = Utils.findRequiredViewAsType(source, R.id.sw_switch_new, "field 'sw_switch_new'", Switch.class);
    // iv_car_pic is both a field and a click source. It is found as a plain view first, then cast
    // for the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_car_pic, "field 'iv_car_pic' and method 'onClick'");
    target.iv_car_pic = Utils.castView(view, R.id.iv_car_pic, "field 'iv_car_pic'", ImageView.class);
    viewCarPic = view;
    // Butter Knife's debouncing listener ignores a tap that arrives before an earlier one has been
    // reset, which damps double taps on buttons such as save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_brand, "method 'onClick'");
    viewBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_car_authentication, "method 'onClick'");
    viewCarAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_road_time, "method 'onClick'");
    viewRoadTime = view;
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

    target.et_car_licence = null;
    target.et_road_haul = null;
    target.et_car_vin = null;
    target.et_car_engine = null;
    target.tv_brand = null;
    target.tv_car_authentication = null;
    target.tv_road_time = null;
    target.tv_title = null;
    target.sw_switch_new = null;
    target.iv_car_pic = null;

    // Listeners are cleared before the view references are dropped, so the views no longer hold
    // listeners that reference target.
    viewCarPic.setOnClickListener(null);
    viewCarPic = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBrand.setOnClickListener(null);
    viewBrand = null;
    viewCarAuthentication.setOnClickListener(null);
    viewCarAuthentication = null;
    viewRoadTime.setOnClickListener(null);
    viewRoadTime = null;

    this.target = null;
  }
}
