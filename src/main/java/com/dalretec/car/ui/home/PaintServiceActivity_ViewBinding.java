/*
 * Binds PaintServiceActivity's views and wires its back, phone and order buttons to the activity's
 * onclick. The constructor writes each required view into the target's fields, including the 30
 * part images as one array. unbind reverses that by clearing the fields and listeners. The
 * activity's fields are null until this constructor runs and again after unbind, so its code may
 * only touch them in between.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.MGridView;

public class PaintServiceActivity_ViewBinding<T extends PaintServiceActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields exist only so unbind can remove the click listeners set here.
   */
  private View viewOnceBuy;

  private View viewBack;

  private View viewPhoneConsult;

  /**
   * Each required lookup throws if the layout lacks the id, so the layout must contain every view
   * listed here.
   */
  public PaintServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mgv_grid = Utils.findRequiredViewAsType(source, R.id.mgv_grid, "field 'mgv_grid'", MGridView.class);
    // The order button is both a bound field and a click target, so it is looked up once and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_once_buy, "field 'tv_once_buy' and method 'onclick'");
    target.tv_once_buy = Utils.castView(view, R.id.tv_once_buy, "field 'tv_once_buy'", TextView.class);
    viewOnceBuy = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a fast double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.wv_view = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wv_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_zixun, "method 'onclick'");
    viewPhoneConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Array order follows iv_1_pic to iv_30_pic, which is what lets the activity show part code n
    // through iv_car[n-1].
    target.iv_car = Utils.arrayOf(
            Utils.findRequiredViewAsType(source, R.id.iv_1_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_2_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_3_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_4_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_5_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_6_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_7_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_8_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_9_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_10_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_11_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_12_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_13_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_14_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_15_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_16_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_17_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_18_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_19_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_20_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_21_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_22_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_23_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_24_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_25_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_26_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_27_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_28_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_29_pic, "field 'iv_car'", ImageView.class),
            Utils.findRequiredViewAsType(source, R.id.iv_30_pic, "field 'iv_car'", ImageView.class)
    );
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so a second unbind fails here instead of dereferencing
    // cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.mgv_grid = null;
    target.tv_once_buy = null;
    target.wv_view = null;
    // After this the activity's image array is null, so resetCarImages or refreshCarImages would
    // fail if called later.
    target.iv_car = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewOnceBuy.setOnClickListener(null);
    viewOnceBuy = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPhoneConsult.setOnClickListener(null);
    viewPhoneConsult = null;

    this.target = null;
  }
}
