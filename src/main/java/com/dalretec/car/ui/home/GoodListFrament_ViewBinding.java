/*
 * Fills a GoodListFrament's list, refresh layout and empty-text fields from the given view tree by
 * id, and unbind sets them back to null. No click listeners are bound, so unbind only clears the
 * fields and the target. Calling unbind a second time throws because the target is already null.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodListFrament_ViewBinding<T extends GoodListFrament> implements Unbinder {
  protected T target;

  public GoodListFrament_ViewBinding(T target, View source) {
    this.target = target;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", SwipeMenuListView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T t = this.target;
    if (t == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    t.lv_list = null;
    t.srf_refresh = null;
    t.tv_empty = null;
    this.target = null;
  }
}
