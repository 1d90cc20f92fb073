/*
 * Generated ButterKnife binder that wires the order-confirmation screen's views into the fields of
 * a GoodSureOrderActivity and sends four click sources to its onClick. The constructor looks up
 * each view by resource id in the given source view and assigns it to the target's package-visible
 * fields. It also attaches debouncing click listeners, which drop repeated clicks that arrive in
 * quick succession. unbind() is the reverse step. It nulls every field it set, detaches the four
 * listeners and forgets the target, so it may run only once per binder.
 */
package com.dalretec.car.ui.pub;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

/**
 * The type parameter lets the same binder serve GoodSureOrderActivity subclasses, whose inherited
 * fields it fills the same way.
 */
public class GoodSureOrderActivity_ViewBinding<T extends GoodSureOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners are kept here, not only in the target, so unbind() can
   * detach the listeners even for views that have no target field.
   */
  private View yuyueDateView;

  private View couponView;

  private View ordersView;

  private View backView;

  /**
   * Every lookup is "required": if a view id is absent from the layout or has the wrong type,
   * ButterKnife throws, and the quoted description names the field or method in the error message.
   */
  public GoodSureOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address_str = Utils.findRequiredViewAsType(source, R.id.tv_address_str, "field 'tv_address_str'", TextView.class);
    target.rcv_view = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'rcv_view'", RecyclerView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.tv_store_addr = Utils.findRequiredViewAsType(source, R.id.tv_store_addr, "field 'tv_store_addr'", TextView.class);
    target.tv_real_money = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tv_real_money'", TextView.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.tv_pick_content = Utils.findRequiredViewAsType(source, R.id.tv_pick_content, "field 'tv_pick_content'", TextView.class);
    target.llt_address = Utils.findRequiredViewAsType(source, R.id.llt_address, "field 'llt_address'", LinearLayout.class);
    target.llt_store_addr = Utils.findRequiredViewAsType(source, R.id.llt_store_addr, "field 'llt_store_addr'", LinearLayout.class);
    target.v_store_address = Utils.findRequiredView(source, R.id.v_store_address, "field 'v_store_address'");
    target.tv_address_tips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tv_address_tips'", TextView.class);
    target.llt_address_show = Utils.findRequiredViewAsType(source, R.id.llt_address_show, "field 'llt_address_show'", LinearLayout.class);
    target.tv_choose_num = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tv_choose_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.llt_pick_way = Utils.findRequiredViewAsType(source, R.id.llt_pick_way, "field 'llt_pick_way'", LinearLayout.class);
    target.iv_arrow_pic = Utils.findRequiredViewAsType(source, R.id.iv_arrow_pic, "field 'iv_arrow_pic'", ImageView.class);
    target.v_line_freight = Utils.findRequiredView(source, R.id.v_line_freight, "field 'v_line_freight'");
    target.llt_line_freight = Utils.findRequiredViewAsType(source, R.id.llt_line_freight, "field 'llt_line_freight'", LinearLayout.class);
    // The clickable rows are looked up once as plain Views. The same object is then cast for the
    // field, kept for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.llt_yuyue_date, "field 'llt_yuyue_date' and method 'onClick'");
    target.llt_yuyue_date = Utils.castView(view, R.id.llt_yuyue_date, "field 'llt_yuyue_date'", LinearLayout.class);
    yuyueDateView = view;
    // The anonymous listener captures the final target parameter, so it holds a reference to the
    // activity until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_yuyue_date = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_date, "field 'tv_yuyue_date'", TextView.class);
    target.v_yuyue_date = Utils.findRequiredView(source, R.id.v_yuyue_date, "field 'v_yuyue_date'");
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_coupon, "field 'llt_coupon' and method 'onClick'");
    target.llt_coupon = Utils.castView(view, R.id.llt_coupon, "field 'llt_coupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v_coupon = Utils.findRequiredView(source, R.id.v_coupon, "field 'v_coupon'");
    // The back button and the orders view have no fields and exist here only as click sources. All
    // four listeners call the same target.onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orders, "method 'onClick'");
    ordersView = view;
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
    // A second call to unbind() on the same binder fails here, because the first call set
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity's references to its views be released after unbinding.
    target.tv_title = null;
    target.tv_name = null;
    target.tv_address_str = null;
    target.rcv_view = null;
    target.tv_good_num = null;
    target.tv_good_price = null;
    target.tv_freight = null;
    target.tv_store_addr = null;
    target.tv_real_money = null;
    target.rg_group = null;
    target.tv_pick_content = null;
    target.llt_address = null;
    target.llt_store_addr = null;
    target.v_store_address = null;
    target.tv_address_tips = null;
    target.llt_address_show = null;
    target.tv_choose_num = null;
    target.tv_price = null;
    target.llt_pick_way = null;
    target.iv_arrow_pic = null;
    target.v_line_freight = null;
    target.llt_line_freight = null;
    target.llt_yuyue_date = null;
    target.tv_yuyue_date = null;
    target.v_yuyue_date = null;
    target.tv_coupon = null;
    target.llt_coupon = null;
    target.v_coupon = null;

    // Removing the listeners breaks the reference each listener holds to the target, and it stops
    // clicks from reaching an activity that is being torn down.
    yuyueDateView.setOnClickListener(null);
    yuyueDateView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    backView.setOnClickListener(null);
    backView = null;
    ordersView.setOnClickListener(null);
    ordersView = null;

    // Nulling target last is what makes the guard above reject any later unbind() call.
    this.target = null;
  }
}
