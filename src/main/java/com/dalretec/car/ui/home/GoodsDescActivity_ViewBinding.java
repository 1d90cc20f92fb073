/*
 * Connects a GoodsDescActivity's view fields to the views in source, routes clicks on seven views
 * to the target's onClick, and undoes all of it in unbind. The constructor looks up each id,
 * checks its type and stores it in the target. Views that take clicks are also kept in this
 * class's private fields, so their listeners can be removed later. unbind may run only once: it
 * nulls the target's fields, detaches every listener it set and clears target, and a second call
 * throws.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.R;
import com.dalretec.car.ui.view.MScrollView;

/**
 * The type parameter lets a subclass of GoodsDescActivity reuse this binding.
 */
public class GoodsDescActivity_ViewBinding<T extends GoodsDescActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value after that is what makes a second
   * unbind throw.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener; each view* field below does the same for one
   * view wired to onClick.
   */
  private View viewIvBack;

  private View viewTvCollection;

  private View viewTvJoinCart;

  private View viewTvGoodsdescOnceBuy;

  private View viewIvLess;

  private View viewIvMore;

  private View viewLltUserAppraise;

  public GoodsDescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string if source has
    // no view with this id, so a missing view fails at bind time rather than as a later null
    // pointer.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws, naming the field, if it is
    // not.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the re-enable it posts to
    // the main thread runs, so a double tap reaches onClick once; onClick has to tell views apart
    // by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound without a listener need only the typed lookup, which finds and casts in one
    // call.
    target.tb_top_menu = Utils.findRequiredViewAsType(source, R.id.tb_top_menu, "field 'tb_top_menu'", XTabLayout.class);
    target.cb_good_banner = Utils.findRequiredViewAsType(source, R.id.cb_good_banner, "field 'cb_good_banner'", ConvenientBanner.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tv_express'", TextView.class);
    target.tv_month_salenum = Utils.findRequiredViewAsType(source, R.id.tv_month_salenum, "field 'tv_month_salenum'", TextView.class);
    target.tv_logistics_content = Utils.findRequiredViewAsType(source, R.id.tv_logistics_content, "field 'tv_logistics_content'", TextView.class);
    target.tv_good_service = Utils.findRequiredViewAsType(source, R.id.tv_good_service, "field 'tv_good_service'", TextView.class);
    target.tv_appraise_num = Utils.findRequiredViewAsType(source, R.id.tv_appraise_num, "field 'tv_appraise_num'", TextView.class);
    target.mlv_appraise_list = Utils.findRequiredViewAsType(source, R.id.mlv_appraise_list, "field 'mlv_appraise_list'", ListView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.wv_view = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'wv_view'", WebView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", MScrollView.class);
    target.llt_praise_layout = Utils.findRequiredViewAsType(source, R.id.llt_praise_layout, "field 'llt_praise_layout'", LinearLayout.class);
    target.tv_good_desc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tv_good_desc'", TextView.class);
    // Same find, cast, keep and listen sequence as iv_back; each id is looked up in source on its
    // own, so the order of lookups carries no dependency.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llt_bottom = Utils.findRequiredViewAsType(source, R.id.llt_bottom, "field 'llt_bottom'", LinearLayout.class);
    target.iv_view = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'iv_view'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_join_cart, "field 'tv_join_cart' and method 'onClick'");
    target.tv_join_cart = Utils.castView(view, R.id.tv_join_cart, "field 'tv_join_cart'", TextView.class);
    viewTvJoinCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsdesc_once_buy, "field 'tv_goodsdesc_once_buy' and method 'onClick'");
    target.tv_goodsdesc_once_buy = Utils.castView(view, R.id.tv_goodsdesc_once_buy, "field 'tv_goodsdesc_once_buy'", TextView.class);
    viewTvGoodsdescOnceBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_good_youhui = Utils.findRequiredViewAsType(source, R.id.tv_good_youhui, "field 'tv_good_youhui'", TextView.class);
    target.llt_logistics = Utils.findRequiredViewAsType(source, R.id.llt_logistics, "field 'llt_logistics'", LinearLayout.class);
    target.llt_good_service = Utils.findRequiredViewAsType(source, R.id.llt_good_service, "field 'llt_good_service'", LinearLayout.class);
    target.llt_good_youhui = Utils.findRequiredViewAsType(source, R.id.llt_good_youhui, "field 'llt_good_youhui'", LinearLayout.class);
    // These three are bound as plain View, so no cast check is made.
    target.v_zero = Utils.findRequiredView(source, R.id.v_zero, "field 'v_zero'");
    target.v_one = Utils.findRequiredView(source, R.id.v_one, "field 'v_one'");
    target.v_two = Utils.findRequiredView(source, R.id.v_two, "field 'v_two'");
    target.llt_old_price = Utils.findRequiredViewAsType(source, R.id.llt_old_price, "field 'llt_old_price'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_less, "field 'iv_less' and method 'onClick'");
    target.iv_less = Utils.castView(view, R.id.iv_less, "field 'iv_less'", ImageView.class);
    viewIvLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llt_user_appraise is wired only for clicks and has no field in the target, so this class
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.llt_user_appraise, "method 'onClick'");
    viewLltUserAppraise = view;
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
    // A null target means unbind already ran, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the view tree be released while the target object lives on;
    // any code in the target that reads these fields after unbind sees null.
    target.iv_back = null;
    target.tb_top_menu = null;
    target.cb_good_banner = null;
    target.tv_good_name = null;
    target.tv_express = null;
    target.tv_month_salenum = null;
    target.tv_logistics_content = null;
    target.tv_good_service = null;
    target.tv_appraise_num = null;
    target.mlv_appraise_list = null;
    target.tv_address = null;
    target.tv_num = null;
    target.tv_good_price = null;
    target.tv_old_price = null;
    target.wv_view = null;
    target.sv_view = null;
    target.llt_praise_layout = null;
    target.tv_good_desc = null;
    target.tv_collection = null;
    target.llt_bottom = null;
    target.iv_view = null;
    target.tv_join_cart = null;
    target.tv_goodsdesc_once_buy = null;
    target.tv_good_youhui = null;
    target.llt_logistics = null;
    target.llt_good_service = null;
    target.llt_good_youhui = null;
    target.v_zero = null;
    target.v_one = null;
    target.v_two = null;
    target.llt_old_price = null;
    target.iv_less = null;
    target.iv_more = null;

    // Each anonymous listener captures target, so it is removed before the reference is dropped;
    // otherwise the views would keep the target reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewTvJoinCart.setOnClickListener(null);
    viewTvJoinCart = null;
    viewTvGoodsdescOnceBuy.setOnClickListener(null);
    viewTvGoodsdescOnceBuy = null;
    viewIvLess.setOnClickListener(null);
    viewIvLess = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewLltUserAppraise.setOnClickListener(null);
    viewLltUserAppraise = null;

    // Cleared last; this is the marker the guard above checks.
    this.target = null;
  }
}
