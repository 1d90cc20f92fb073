/*
 * Assigns ForumChildFrament's three bound views from the given root by id and type, and clears
 * them on unbind. There are no click bindings. A second unbind throws because the first one clears
 * the target reference.
 */
package com.dalretec.car.ui.forum;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretec.car.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumChildFrament_ViewBinding<T extends ForumChildFrament> implements Unbinder {
  protected T target;

  public ForumChildFrament_ViewBinding(T target, View source) {
    this.target = target;

    target.mlv_forum = Utils.findRequiredViewAsType(source, R.id.mlv_forum, "field 'mlv_forum'", ListView.class);
    target.srf_refresh = Utils.findRequiredViewAsType(source, R.id.srf_refresh, "field 'srf_refresh'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlv_forum = null;
    target.srf_refresh = null;
    target.tv_empty = null;

    this.target = null;
  }
}
