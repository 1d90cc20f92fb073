/*
 * Binds CollectionActivity's tab layout, title and menu text views and routes back-button clicks
 * to its onClick. unbind clears those fields and detaches the listener, and throws if called
 * twice.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalretec.car.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  private View backView;

  public CollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a type mismatch in the layout makes the constructor throw.
    target.tb_collection = Utils.findRequiredViewAsType(source, R.id.tb_collection, "field \'tb_collection\'", XTabLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tv_title\'", TextView.class);
    target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field \'tv_menu\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method \'onClick\'");
    backView = view;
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
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");

    target.tb_collection = null;
    target.tv_title = null;
    target.tv_menu = null;

    // backView is kept only so this listener can be removed here.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
