/*
 * Binds a fragment's banner and tab layout fields from an inflated view, and clears them again in
 * unbind under Butter Knife's Unbinder contract.
 */
package com.dalretec.car.ui.forum;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.R;

public class ForumFrament_ViewBinding<T extends ForumFrament> implements Unbinder {
  protected T target;

  public ForumFrament_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes this throw when binding rather than at first
    // use.
    target.cb_banner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cb_banner'", ConvenientBanner.class);
    target.tb_classi = Utils.findRequiredViewAsType(source, R.id.tb_classi, "field 'tb_classi'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_banner = null;
    target.tb_classi = null;

    this.target = null;
  }
}
