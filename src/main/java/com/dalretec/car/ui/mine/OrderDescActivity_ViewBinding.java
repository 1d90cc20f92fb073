/*
 * Connects OrderDescActivity to its views. The constructor looks up each of the twenty-two
 * annotated widget fields by id, casting it to the field's type, and routes back-button clicks to
 * onClick. A lookup fails when a view with that id is missing or of another type. unbind clears
 * every field, removes the back listener and drops the target, so it works only once; a second
 * call throws IllegalStateException.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.dalretec.car.ui.view.MlistView;

public class OrderDescActivity_ViewBinding<T extends OrderDescActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeat unbind is detected.
   */
  protected T target;

  /**
   * The back button view, held only so unbind can remove its listener.
   */
  private View backView;

  public OrderDescActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup passes a label naming the field, which goes into the error message when the view
    // is missing or the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address_tips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tv_address_tips'", TextView.class);
    target.llt_address = Utils.findRequiredViewAsType(source, R.id.llt_address, "field 'llt_address'", LinearLayout.class);
    // Looked up with its own class, so the view at mlv_list must be an MlistView.
    target.mlv_list = Utils.findRequiredViewAsType(source, R.id.mlv_list, "field 'mlv_list'", MlistView.class);
    target.iv_arrow_pic = Utils.findRequiredViewAsType(source, R.id.iv_arrow_pic, "field 'iv_arrow_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address_str = Utils.findRequiredViewAsType(source, R.id.tv_address_str, "field 'tv_address_str'", TextView.class);
    target.llt_address_show = Utils.findRequiredViewAsType(source, R.id.llt_address_show, "field 'llt_address_show'", LinearLayout.class);
    target.llt_good_order = Utils.findRequiredViewAsType(source, R.id.llt_good_order, "field 'llt_good_order'", LinearLayout.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_str = Utils.findRequiredViewAsType(source, R.id.tv_money_str, "field 'tv_money_str'", TextView.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_pay_date = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tv_pay_date'", TextView.class);
    target.llt_pay = Utils.findRequiredViewAsType(source, R.id.llt_pay, "field 'llt_pay'", LinearLayout.class);
    target.tv_yuyue_date = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_date, "field 'tv_yuyue_date'", TextView.class);
    target.llt_yuyue_date = Utils.findRequiredViewAsType(source, R.id.llt_yuyue_date, "field 'llt_yuyue_date'", LinearLayout.class);
    View view;
    // The back button has no field. It is found only to attach the listener, with a label naming
    // the handler method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one is
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field leaves the activity holding no views after unbind.
    target.tv_title = null;
    target.tv_address_tips = null;
    target.llt_address = null;
    target.mlv_list = null;
    target.iv_arrow_pic = null;
    target.tv_name = null;
    target.tv_address_str = null;
    target.llt_address_show = null;
    target.llt_good_order = null;
    target.tv_store_name = null;
    target.iv_pic = null;
    target.tv_goods_name = null;
    target.tv_money = null;
    target.tv_money_str = null;
    target.tv_service_price = null;
    target.tv_order_price = null;
    target.tv_order_no = null;
    target.tv_order_date = null;
    target.tv_pay_date = null;
    target.llt_pay = null;
    target.tv_yuyue_date = null;
    target.llt_yuyue_date = null;

    // The listener holds the target, so it is removed before the reference is dropped.
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last. Any later unbind now hits the check above.
    this.target = null;
  }
}
