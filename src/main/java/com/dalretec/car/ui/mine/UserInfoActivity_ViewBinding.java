/*
 * Connects UserInfoActivity to its inflated layout: the constructor looks up eight display views
 * by id and stores them in the activity's fields, then gives seven row views click listeners that
 * all forward to onViewClicked. unbind undoes both steps, and a second call throws because the
 * target is already cleared. The lookups throw when an id is missing from the layout or has the
 * wrong view type.
 */
package com.dalretec.car.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretec.car.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    /**
     * The bound activity; it stays set until unbind, and null marks the bindings as cleared.
     */
    protected T target;

    /**
     * The clickable row views are kept so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewHeadPic;
    private View viewNick;
    private View viewSex;
    private View viewRealName;
    private View viewBirthday;
    private View viewArea;

    public UserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted description is what appears in the error raised when the view is missing or
        // of the wrong type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_head_pic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'iv_head_pic'", ImageView.class);
        target.tv_account_content = Utils.findRequiredViewAsType(source, R.id.tv_account_content, "field 'tv_account_content'", TextView.class);
        target.tv_nick_content = Utils.findRequiredViewAsType(source, R.id.tv_nick_content, "field 'tv_nick_content'", TextView.class);
        target.tv_sex_content = Utils.findRequiredViewAsType(source, R.id.tv_sex_content, "field 'tv_sex_content'", TextView.class);
        target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        // One local variable is reused for each clickable view before it is stored in its own
        // field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // Every row shares the same handler, and onViewClicked tells them apart by view id; the
        // debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_head_pic, "method 'onViewClicked'");
        viewHeadPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_nick, "method 'onViewClicked'");
        viewNick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_sex, "method 'onViewClicked'");
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_real_name, "method 'onViewClicked'");
        viewRealName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_birthday, "method 'onViewClicked'");
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_area, "method 'onViewClicked'");
        viewArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again after bindings were cleared fails here instead of failing on a null
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The view fields are nulled so the activity no longer references the layout after
        // unbinding.
        target.tv_title = null;
        target.iv_head_pic = null;
        target.tv_account_content = null;
        target.tv_nick_content = null;
        target.tv_sex_content = null;
        target.tv_real_name = null;
        target.tv_birthday = null;
        target.tv_area = null;

        // Removing each listener drops the listener's reference to the activity before the stored
        // view is released.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHeadPic.setOnClickListener(null);
        viewHeadPic = null;
        viewNick.setOnClickListener(null);
        viewNick = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewRealName.setOnClickListener(null);
        viewRealName = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewArea.setOnClickListener(null);
        viewArea = null;

        // Clearing the target last is what makes a later unbind call hit the guard above.
        this.target = null;
    }
}
