/*
 * Binds HomeFrament's view fields from a view tree and connects ten views to the target's onClick
 * through debounced listeners. The first six clickable views are also stored in the target's
 * fields. The last four, iv_msg, llt_cars, tv_add and tv_good_more, are held only in this class's
 * view* fields. unbind clears the fields, then the listeners, then target, and throws if called
 * again.
 */
package com.dalretec.car.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.R;
import com.dalretec.car.ui.view.MGridView;
import com.dalretec.car.ui.view.MScrollView;
import com.dalretec.car.ui.view.MlistView;
import com.dalretec.car.ui.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets a HomeFrament subclass be bound by this class.
 */
public class HomeFrament_ViewBinding<T extends HomeFrament> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it.
   */
  protected T target;

  /**
   * Holds a clicked view so unbind can detach its listener; the fields through viewTvGoodMore do
   * the same for the other clickable views.
   */
  private View viewTvLoca;

  private View viewIvAdvertising;

  private View viewIvOne;

  private View viewIvTwo;

  private View viewIvThree;

  private View viewLltToutiao;

  private View viewIvMsg;

  private View viewLltCars;

  private View viewTvAdd;

  private View viewTvGoodMore;

  public HomeFrament_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if source has no view with that
    // id, so a layout that drops one of these ids fails as soon as binding runs.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    // tv_loca is both a field and a click target: it is found once, cast to TextView, kept for
    // unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_loca, "field 'tv_loca' and method 'onClick'");
    target.tv_loca = Utils.castView(view, R.id.tv_loca, "field 'tv_loca'", TextView.class);
    viewTvLoca = view;
    // The debounced listener ignores clicks until its posted re-enable runs. That state is shared
    // by all DebouncingOnClickListener instances, so rapid taps on two views call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Custom view classes such as MGridView and MScrollView are cast-checked the same way as
    // framework views.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.cb_home_banner = Utils.findRequiredViewAsType(source, R.id.cb_home_banner, "field 'cb_home_banner'", ConvenientBanner.class);
    target.mgv_grid = Utils.findRequiredViewAsType(source, R.id.mgv_grid, "field 'mgv_grid'", MGridView.class);
    target.rcv_view = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'rcv_view'", RecyclerView.class);
    // iv_advertising, iv_one, iv_two and iv_three each get a separate listener, but all of them
    // call the same onClick, which must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'iv_advertising' and method 'onClick'");
    target.iv_advertising = Utils.castView(view, R.id.iv_advertising, "field 'iv_advertising'", ImageView.class);
    viewIvAdvertising = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as plain View, with no type cast check.
    target.v_line_three = Utils.findRequiredView(source, R.id.v_line_three, "field 'v_line_three'");
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'iv_one' and method 'onClick'");
    target.iv_one = Utils.castView(view, R.id.iv_one, "field 'iv_one'", ImageView.class);
    viewIvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'iv_two' and method 'onClick'");
    target.iv_two = Utils.castView(view, R.id.iv_two, "field 'iv_two'", ImageView.class);
    viewIvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'iv_three' and method 'onClick'");
    target.iv_three = Utils.castView(view, R.id.iv_three, "field 'iv_three'", ImageView.class);
    viewIvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mlv_list = Utils.findRequiredViewAsType(source, R.id.mlv_list, "field 'mlv_list'", MlistView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.llt_stores_list = Utils.findRequiredViewAsType(source, R.id.llt_stores_list, "field 'llt_stores_list'", LinearLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.llt_goods_list = Utils.findRequiredViewAsType(source, R.id.llt_goods_list, "field 'llt_goods_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llt_toutiao, "field 'llt_toutiao' and method 'onClick'");
    target.llt_toutiao = Utils.castView(view, R.id.llt_toutiao, "field 'llt_toutiao'", LinearLayout.class);
    viewLltToutiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.upm_view = Utils.findRequiredViewAsType(source, R.id.upm_view, "field 'upm_view'", UPMarqueeView.class);
    target.llt_hots_list = Utils.findRequiredViewAsType(source, R.id.llt_hots_list, "field 'llt_hots_list'", LinearLayout.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", MScrollView.class);
    // From here on the views are click-only: the target receives them only as onClick's argument.
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onClick'");
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_cars, "method 'onClick'");
    viewLltCars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_more, "method 'onClick'");
    viewTvGoodMore = view;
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
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields lets the old view tree be released while the target lives on;
    // code that reads them later gets null.
    target.et_search = null;
    target.tv_loca = null;
    target.srl_refresh = null;
    target.cb_home_banner = null;
    target.mgv_grid = null;
    target.rcv_view = null;
    target.iv_advertising = null;
    target.v_line_three = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.mlv_list = null;
    target.tv_car = null;
    target.llt_stores_list = null;
    target.top_layout = null;
    target.llt_goods_list = null;
    target.llt_toutiao = null;
    target.upm_view = null;
    target.llt_hots_list = null;
    target.sv_view = null;

    // Each listener captures target, so removing it cuts the view's path back to the target.
    viewTvLoca.setOnClickListener(null);
    viewTvLoca = null;
    viewIvAdvertising.setOnClickListener(null);
    viewIvAdvertising = null;
    viewIvOne.setOnClickListener(null);
    viewIvOne = null;
    viewIvTwo.setOnClickListener(null);
    viewIvTwo = null;
    viewIvThree.setOnClickListener(null);
    viewIvThree = null;
    viewLltToutiao.setOnClickListener(null);
    viewLltToutiao = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewLltCars.setOnClickListener(null);
    viewLltCars = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvGoodMore.setOnClickListener(null);
    viewTvGoodMore = null;

    // Cleared last, which marks this binding as spent for the check above.
    this.target = null;
  }
}
