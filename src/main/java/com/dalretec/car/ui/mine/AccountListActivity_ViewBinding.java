/*
 * Binds five fields of AccountListActivity and sends iv_back clicks to its onClick. unbind clears
 * those fields, removes the listener and nulls target, so a second unbind throws
 * IllegalStateException.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountListActivity_ViewBinding<T extends AccountListActivity> implements Unbinder {
  protected T target;

  /**
   * No target field holds iv_back, so this reference is the only way unbind can remove its
   * listener.
   */
  private View backView;

  public AccountListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // iv_back is looked up for its click only and is never assigned to the target.
    View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_menu = null;
    target.srf_refresh = null;
    target.lv_list = null;
    target.tv_empty = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
