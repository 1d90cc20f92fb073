/*
 * Wires StoreFrament's bound fields and click handlers to the inflated layout, and clears them
 * again. The constructor finds each view in source by id, throwing if a required one is absent,
 * and gives each of the five clickable views a debouncing listener that forwards to
 * target.onClick, where the view's id picks the branch. unbind nulls every field it set on the
 * target, removes those five listeners and drops its own target, so a second unbind throws.
 */
package com.dalretec.car.ui.store;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreFrament_ViewBinding<T extends StoreFrament> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind checks for that null to reject
   * a second call.
   */
  protected T target;

  /**
   * This and the next four fields keep the clicked views so unbind can remove their listeners.
   */
  private View serviceView;

  private View searchView;

  private View areaView;

  private View sortView;

  private View mapView;

  public StoreFrament_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.llt_menu = Utils.findRequiredViewAsType(source, R.id.llt_menu, "field 'llt_menu'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.llt_search_et = Utils.findRequiredViewAsType(source, R.id.llt_search_et, "field 'llt_search_et'", LinearLayout.class);
    // llt_service is both a field and a click target, so it is found once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.llt_service, "field 'llt_service' and method 'onClick'");
    target.llt_service = Utils.castView(view, R.id.llt_service, "field 'llt_service'", LinearLayout.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rllt_f_title = Utils.findRequiredViewAsType(source, R.id.rllt_f_title, "field 'rllt_f_title'", RelativeLayout.class);
    // tv_search, llt_area, llt_sort and llt_map get only a listener, with no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_area, "method 'onClick'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_sort, "method 'onClick'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_map, "method 'onClick'");
    mapView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_content = null;
    target.tv_sort = null;
    target.tv_service = null;
    target.tv_area = null;
    target.llt_menu = null;
    target.tv_title = null;
    target.v_line = null;
    target.llt_search_et = null;
    target.llt_service = null;
    target.lv_list = null;
    target.srf_refresh = null;
    target.tv_empty = null;
    target.rllt_f_title = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    serviceView.setOnClickListener(null);
    serviceView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    mapView.setOnClickListener(null);
    mapView = null;

    this.target = null;
  }
}
