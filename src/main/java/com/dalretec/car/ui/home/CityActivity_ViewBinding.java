/*
 * Connects a CityActivity to its view tree. The constructor looks up the index layout, the title
 * text and the search field by id and stores them in the activity's fields. It also sends clicks
 * on the back view to the activity's onClick. unbind reverses all of this and may run only once.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
  protected T target;
  private View backView;

  public CityActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.indexable_layout = Utils.findRequiredViewAsType(source, R.id.indexable_layout, "field 'indexable_layout'", IndexableLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The back view is kept in a field so that unbind can later detach its listener.
    this.backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The debouncing listener hands the back view itself to target.onClick, so the activity can
    // switch on its id.
    this.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T t = this.target;
    if (t == null) {
      // A null target means unbind already ran, so a second call throws here rather than touching
      // views that are already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    t.indexable_layout = null;
    t.tv_title = null;
    t.et_search = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.target = null;
  }
}
