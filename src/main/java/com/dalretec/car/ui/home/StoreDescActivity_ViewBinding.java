/*
 * Binds the views of a StoreDescActivity for ButterKnife. The constructor looks up each required
 * view in the source layout by id and stores it on the target activity's fields. For six of these
 * views it also installs a click listener that forwards to target.onClick. The clickable views are
 * kept in private fields so that unbind can later detach their listeners. unbind clears every
 * bound field on the target, removes the six listeners and drops the target; a second call throws
 * IllegalStateException.
 */
package com.dalretec.car.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalretec.car.R;
import com.dalretec.car.ui.view.MExpandableListView;
import com.dalretec.car.ui.view.MlistView;

public class StoreDescActivity_ViewBinding<T extends StoreDescActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener; the other five View fields serve the same
     * purpose for their views.
     */
    private View viewNavigation;
    private View viewPhone;
    private View viewOnceBuy;
    private View viewUserAppraise;
    private View viewBack;
    private View viewCollect;

    public StoreDescActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener: the view is found
        // untyped, cast, then given a listener.
        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another class. The quoted text names the field in that error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.cb_banner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cb_banner'", ConvenientBanner.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_store_tag = Utils.findRequiredViewAsType(source, R.id.tv_store_tag, "field 'tv_store_tag'", TextView.class);
        target.rb_bar = Utils.findRequiredViewAsType(source, R.id.rb_bar, "field 'rb_bar'", RatingBar.class);
        target.tv_sale_num = Utils.findRequiredViewAsType(source, R.id.tv_sale_num, "field 'tv_sale_num'", TextView.class);
        target.tv_loca = Utils.findRequiredViewAsType(source, R.id.tv_loca, "field 'tv_loca'", TextView.class);
        target.tv_store_time = Utils.findRequiredViewAsType(source, R.id.tv_store_time, "field 'tv_store_time'", TextView.class);
        // The lookup and the cast are split so the untyped View can be kept in viewNavigation for
        // unbinding, while the typed TextView goes to the activity's field.
        view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tv_navigation' and method 'onClick'");
        target.tv_navigation = Utils.castView(view, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
        viewNavigation = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap reaches onClick
        // once. onClick tells the six views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
        target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_user_appraise, "field 'llt_user_appraise' and method 'onClick'");
        target.llt_user_appraise = Utils.castView(view, R.id.llt_user_appraise, "field 'llt_user_appraise'", LinearLayout.class);
        viewUserAppraise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The divider is stored as a plain View, so no cast is needed.
        target.v_appraise_line = Utils.findRequiredView(source, R.id.v_appraise_line, "field 'v_appraise_line'");
        target.mlv_list = Utils.findRequiredViewAsType(source, R.id.mlv_list, "field 'mlv_list'", MExpandableListView.class);
        target.tv_appraise_num = Utils.findRequiredViewAsType(source, R.id.tv_appraise_num, "field 'tv_appraise_num'", TextView.class);
        target.mlv_appraise_list = Utils.findRequiredViewAsType(source, R.id.mlv_appraise_list, "field 'mlv_appraise_list'", MlistView.class);
        target.tv_choose_num = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tv_choose_num'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_once_buy, "field 'tv_once_buy' and method 'onClick'");
        target.tv_once_buy = Utils.castView(view, R.id.tv_once_buy, "field 'tv_once_buy'", TextView.class);
        viewOnceBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.rllt_phone, "field 'rllt_phone' and method 'onClick'");
        target.rllt_phone = Utils.castView(view, R.id.rllt_phone, "field 'rllt_phone'", RelativeLayout.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_back has no field on the activity, only the click handler, so viewBack holds the only
        // reference to it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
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
        // A second unbind finds target already null and fails loudly instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the activity drop its view references once the binding is
        // released.
        target.tv_title = null;
        target.cb_banner = null;
        target.tv_store_name = null;
        target.tv_store_tag = null;
        target.rb_bar = null;
        target.tv_sale_num = null;
        target.tv_loca = null;
        target.tv_store_time = null;
        target.tv_navigation = null;
        target.tv_collect = null;
        target.llt_user_appraise = null;
        target.v_appraise_line = null;
        target.mlv_list = null;
        target.tv_appraise_num = null;
        target.mlv_appraise_list = null;
        target.tv_choose_num = null;
        target.tv_total_price = null;
        target.tv_once_buy = null;
        target.sv_view = null;
        target.rllt_phone = null;

        // The listeners are removed before the references are dropped, so these views no longer
        // call into the activity.
        viewNavigation.setOnClickListener(null);
        viewNavigation = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewUserAppraise.setOnClickListener(null);
        viewUserAppraise = null;
        viewOnceBuy.setOnClickListener(null);
        viewOnceBuy = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        // Setting target to null last marks the binding as cleared for the guard above.
        this.target = null;
    }
}
