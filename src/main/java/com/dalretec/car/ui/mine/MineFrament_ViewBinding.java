/*
 * Connects MineFrament's view fields and its onClick method to views in an inflated layout. The
 * constructor finds each view by id, casts it to the field's type, and gives fifteen views a
 * DebouncingOnClickListener that forwards to target.onClick. It keeps each clickable view in its
 * own field so unbind can detach the listeners later. unbind resets thirteen target fields to
 * null, clears every listener and drops target, so a second unbind throws.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.MGridView;
import com.dalretec.car.ui.view.MScrollView;

/**
 * T is bounded by MineFrament, so the same binding also serves subclasses of it.
 */
public class MineFrament_ViewBinding<T extends MineFrament> implements Unbinder {
  /**
   * This is non-null from construction until unbind. unbind relies on it being null afterwards to
   * detect a repeated call.
   */
  protected T target;

  /**
   * The clickable views are held here apart from the target fields. Views such as iv_setting have
   * no field on the fragment, and unbind still needs them to remove their listeners.
   */
  private View viewTvCollect;

  private View viewTvCars;

  private View viewTvMoney;

  private View viewTvCart;

  private View viewIvMineBottom;

  private View viewIvGeneralizePic;

  private View viewIvMsg;

  private View viewIvSetting;

  private View viewTvQuery;

  private View viewLltAllOrder;

  private View viewTvWaitPay;

  private View viewTvAlreadyPay;

  private View viewTvWaitRecevice;

  private View viewTvWaitAuthentication;

  private View viewLltInfo;

  /**
   * source is the inflated layout root. Every lookup is a required lookup, so a missing id throws
   * here, and the quoted description names the field or method in that error.
   */
  public MineFrament_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each view that gets both a field and a click listener.
    View view;
    target.mgv_grid = Utils.findRequiredViewAsType(source, R.id.mgv_grid, "field 'mgv_grid'", MGridView.class);
    target.iv_user_pic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'iv_user_pic'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.llt_top = Utils.findRequiredViewAsType(source, R.id.llt_top, "field 'llt_top'", LinearLayout.class);
    // A single lookup serves both purposes: the view is cast into tv_collect and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    viewTvCollect = view;
    // The debouncing listener drops further clicks until the main thread posts its reset. A quick
    // double tap therefore calls onClick once and does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cars, "field 'tv_cars' and method 'onClick'");
    target.tv_cars = Utils.castView(view, R.id.tv_cars, "field 'tv_cars'", TextView.class);
    viewTvCars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money' and method 'onClick'");
    target.tv_money = Utils.castView(view, R.id.tv_money, "field 'tv_money'", TextView.class);
    viewTvMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tv_cart' and method 'onClick'");
    target.tv_cart = Utils.castView(view, R.id.tv_cart, "field 'tv_cart'", TextView.class);
    viewTvCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_bottom, "field 'iv_mine_bottom' and method 'onClick'");
    target.iv_mine_bottom = Utils.castView(view, R.id.iv_mine_bottom, "field 'iv_mine_bottom'", ImageView.class);
    viewIvMineBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are assigned to fields only and get no click listener.
    target.rllt_root = Utils.findRequiredViewAsType(source, R.id.rllt_root, "field 'rllt_root'", RelativeLayout.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", MScrollView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_generalize_pic, "field 'iv_generalize_pic' and method 'onClick'");
    target.iv_generalize_pic = Utils.castView(view, R.id.iv_generalize_pic, "field 'iv_generalize_pic'", ImageView.class);
    viewIvGeneralizePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_setting has no field on MineFrament, so the view is looked up only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onClick'");
    viewTvQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_all_order, "method 'onClick'");
    viewLltAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four order-status entries are bound like llt_all_order. MineFrament.onClick tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
    viewTvWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_already_pay, "method 'onClick'");
    viewTvAlreadyPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_recevice, "method 'onClick'");
    viewTvWaitRecevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_authentication, "method 'onClick'");
    viewTvWaitAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llt_info is the last clickable view bound. Its listener is also the last one cleared in
    // unbind.
    view = Utils.findRequiredView(source, R.id.llt_info, "method 'onClick'");
    viewLltInfo = view;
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
    // The guard makes a second unbind fail instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view fields are reset to null so that it no longer holds the views after
    // unbind.
    target.mgv_grid = null;
    target.iv_user_pic = null;
    target.tv_user_name = null;
    target.llt_top = null;
    target.tv_collect = null;
    target.tv_cars = null;
    target.tv_money = null;
    target.tv_cart = null;
    target.iv_mine_bottom = null;
    target.rllt_root = null;
    target.sv_view = null;
    target.tv_phone = null;
    target.iv_generalize_pic = null;

    // Each stored view has its listener removed before the field is dropped. This breaks the link
    // from the view back to target through the anonymous listener.
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvCars.setOnClickListener(null);
    viewTvCars = null;
    viewTvMoney.setOnClickListener(null);
    viewTvMoney = null;
    viewTvCart.setOnClickListener(null);
    viewTvCart = null;
    viewIvMineBottom.setOnClickListener(null);
    viewIvMineBottom = null;
    viewIvGeneralizePic.setOnClickListener(null);
    viewIvGeneralizePic = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewTvQuery.setOnClickListener(null);
    viewTvQuery = null;
    viewLltAllOrder.setOnClickListener(null);
    viewLltAllOrder = null;
    viewTvWaitPay.setOnClickListener(null);
    viewTvWaitPay = null;
    viewTvAlreadyPay.setOnClickListener(null);
    viewTvAlreadyPay = null;
    viewTvWaitRecevice.setOnClickListener(null);
    viewTvWaitRecevice = null;
    viewTvWaitAuthentication.setOnClickListener(null);
    viewTvWaitAuthentication = null;
    viewLltInfo.setOnClickListener(null);
    viewLltInfo = null;

    // Clearing target is what makes the guard above throw on any later call.
    this.target = null;
  }
}
