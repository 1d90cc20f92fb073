/*
 * Binds MainActivity's view fields from a source view tree and sends clicks on six views to the
 * activity's single onClick. The constructor looks up each view by id through ButterKnife's Utils,
 * which throws if a required view is absent or of the wrong type. It keeps each clickable view in
 * a field of its own so unbind can reach it later. unbind is meant to run once: it clears the
 * target's fields, removes every click listener and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.dalretec.car.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity being filled in; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these six views carries a listener that points back at target, and only rllt_popu and
   * iv_coupon_claim_gift are also stored on the target, so these fields are what let unbind detach
   * every listener.
   */
  private View popuView;

  private View claimGiftView;

  private View deleteView;

  private View couponDeleteView;

  private View couponClaimView;

  private View couponGiftDeleteView;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.f_frament = Utils.findRequiredViewAsType(source, R.id.f_frament, "field 'f_frament'", FrameLayout.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.rb_store = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'rb_store'", RadioButton.class);
    target.rb_trade = Utils.findRequiredViewAsType(source, R.id.rb_trade, "field 'rb_trade'", RadioButton.class);
    target.rb_mine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
    target.rllt_advertising = Utils.findRequiredViewAsType(source, R.id.rllt_advertising, "field 'rllt_advertising'", RelativeLayout.class);
    target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
    target.rllt_coupon = Utils.findRequiredViewAsType(source, R.id.rllt_coupon, "field 'rllt_coupon'", RelativeLayout.class);
    target.iv_coupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'iv_coupon'", ImageView.class);
    // rllt_popu is both a bound field and a click source, so it is found once as a plain View,
    // with a description naming both uses, and then cast to RelativeLayout for the field.
    View popuView = Utils.findRequiredView(source, R.id.rllt_popu, "field 'rllt_popu' and method 'onClick'");
    target.rllt_popu = Utils.castView(popuView, R.id.rllt_popu, "field 'rllt_popu'", RelativeLayout.class);
    this.popuView = popuView;
    // All six listeners forward to the same target.onClick, so that method must tell the sources
    // apart by view id.
    popuView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rllt_coupon_gift = Utils.findRequiredViewAsType(source, R.id.rllt_coupon_gift, "field 'rllt_coupon_gift'", RelativeLayout.class);
    target.iv_coupon_gift = Utils.findRequiredViewAsType(source, R.id.iv_coupon_gift, "field 'iv_coupon_gift'", ImageView.class);
    View claimGiftView = Utils.findRequiredView(source, R.id.iv_coupon_claim_gift, "field 'iv_coupon_claim_gift' and method 'onClick'");
    target.iv_coupon_claim_gift = Utils.castView(claimGiftView, R.id.iv_coupon_claim_gift, "field 'iv_coupon_claim_gift'", ImageView.class);
    this.claimGiftView = claimGiftView;
    claimGiftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_delete, iv_coupon_delete, iv_coupon_claim and iv_coupon_gift_delete are click-only, with
    // no target field, so the reference kept here is the only one this class holds.
    View deleteView = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    this.deleteView = deleteView;
    deleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View couponDeleteView = Utils.findRequiredView(source, R.id.iv_coupon_delete, "method 'onClick'");
    this.couponDeleteView = couponDeleteView;
    couponDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View couponClaimView = Utils.findRequiredView(source, R.id.iv_coupon_claim, "method 'onClick'");
    this.couponClaimView = couponClaimView;
    couponClaimView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    View couponGiftDeleteView = Utils.findRequiredView(source, R.id.iv_coupon_gift_delete, "method 'onClick'");
    this.couponGiftDeleteView = couponGiftDeleteView;
    couponGiftDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding onto views once the bindings are
    // released.
    target.f_frament = null;
    target.rb_home = null;
    target.rb_store = null;
    target.rb_trade = null;
    target.rb_mine = null;
    target.rllt_advertising = null;
    target.iv_cs = null;
    target.rllt_coupon = null;
    target.iv_coupon = null;
    target.rllt_popu = null;
    target.rllt_coupon_gift = null;
    target.iv_coupon_gift = null;
    target.iv_coupon_claim_gift = null;

    // Each listener is removed before its reference is dropped, because after nulling the field
    // the view can no longer be reached to detach it.
    popuView.setOnClickListener(null);
    popuView = null;
    claimGiftView.setOnClickListener(null);
    claimGiftView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    couponDeleteView.setOnClickListener(null);
    couponDeleteView = null;
    couponClaimView.setOnClickListener(null);
    couponClaimView = null;
    couponGiftDeleteView.setOnClickListener(null);
    couponGiftDeleteView = null;

    this.target = null;
  }
}
