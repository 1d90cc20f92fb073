/*
 * Looks up the fragment's list, refresh layout and empty-text view in the inflated layout and
 * assigns them to its fields; unbind nulls them again.
 */
package com.dalretec.car.ui.store;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds only the favourite stores fragment's views; click handling is set up in code in initView.
 */
public class StoreListFrament_ViewBinding<T extends StoreListFrament> implements Unbinder {
  protected T target;

  public StoreListFrament_ViewBinding(T target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T t = this.target;
    // A second unbind throws, which is why BaseFragment nulls its unbinder after the first.
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    t.lv_list = null;
    // With srf_refresh null, StoreListFrament.loadStores defers loading instead of touching the
    // views.
    t.srf_refresh = null;
    t.tv_empty = null;
    this.target = null;
  }
}
