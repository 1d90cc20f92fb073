/*
 * Lists the user's cars and lets them open one for editing or select several for deletion. The
 * title-bar menu text is the mode flag: while it reads "编辑" the list is in view mode, and while it
 * reads "取消" it is in edit mode. In view mode a row tap opens AddCarActivity with that car. In
 * edit mode taps and the select-all control fill selectedCars, and delete sends the chosen ids
 * before reloading. loadCars runs at start, after a successful delete and on a "CARCHANGE" event,
 * and each non-null result puts the screen back into view mode. The adapter reads the menu text
 * and selectedCars on every redraw.
 */
package com.dalretec.car.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.CarsDataBean;
import com.dalretec.car.bean.res.CarsResBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCarsActivity extends BaseActivity {

    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.llt_edit_menu)
    LinearLayout llt_edit_menu;
    @BindView(R.id.tv_all_choose)
    TextView tv_all_choose;

    /**
     * Cars picked in edit mode. Membership is tested by carId through findSelected, not by object
     * identity, so cars from a reloaded list still match stored entries that have the same id.
     */
    List<CarsDataBean> selectedCars = new ArrayList<>();

    CarsAdapter carsAdapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mycars);
    }

    @Override
    protected void initData() {
        tv_title.setText("我的车辆");
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText("编辑");
        // The adapter starts with no items; loadCars supplies them. The loading dialog shown next
        // is dismissed by either loadCars callback.
        carsAdapter = new CarsAdapter(this, null, R.layout.cars_item);
        lv_list.setAdapter(carsAdapter);
        DialogHelper.showLoading(this, "", true);
        loadCars();

        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The menu text is the only record of the mode, so this branch runs only outside
                // edit mode.
                if (TextUtils.equals(tv_menu.getText().toString(), "编辑")) {
                    CarsDataBean carsDataBean = carsAdapter.getItems().get(i);
                    if (carsDataBean != null) {
                        Intent intent = new Intent(MyCarsActivity.this, AddCarActivity.class);
                        intent.putExtra("CarsDataBean", carsDataBean);
                        startActivityWithAnim(intent);
                    }
                } else {
                    if (carsAdapter.getItems() != null && carsAdapter.getItems().size() > i) {
                        // Toggles the tapped car. The instance found by carId is removed, because
                        // the row object and the stored object may be different instances with the
                        // same id.
                        CarsDataBean oldCar = findSelected(carsAdapter.getItems().get(i));
                        if (oldCar != null) {
                            selectedCars.remove(oldCar);
                        } else {
                            selectedCars.add(carsAdapter.getItems().get(i));
                        }
                        // The select-all icon is checked only when every listed car is selected.
                        // For example, with 3 cars and 3 selected it is checked; deselecting one
                        // gives 2 ≠ 3, so it is unchecked. setCompoundDrawables draws nothing
                        // useful without bounds, hence the setBounds call.
                        Drawable drawable = (selectedCars.size() == carsAdapter.getItems().size()) ? getResources().getDrawable(R.mipmap.storechoose_pic) : getResources().getDrawable(R.mipmap.un_storechoose_pic);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_all_choose.setCompoundDrawables(drawable, null, null, null);
                        // Redraws the rows so each checkbox reflects the new selection.
                        carsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        tv_all_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable drawable;
                // If everything is already selected, this clears the selection. Otherwise it
                // clears and then adds every item, so a partial selection becomes a full one
                // without duplicate entries.
                if (carsAdapter.getItems().size() == selectedCars.size()) {
                    //全未选
                    selectedCars.clear();
                    drawable = getResources().getDrawable(R.mipmap.un_storechoose_pic);
                } else {
                    selectedCars.clear();
                    //全选
                    drawable = getResources().getDrawable(R.mipmap.storechoose_pic);
                    selectedCars.addAll(carsAdapter.getItems());
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_all_choose.setCompoundDrawables(drawable, null, null, null);
                carsAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * With no ids listed, the handler is attached by the binding class to the back, add-car, menu
     * and delete views.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rllt_add_car:
                startActivityWithAnim(new Intent(MyCarsActivity.this, AddCarActivity.class));
                break;
            case R.id.tv_menu:
                // Switches mode and redraws so the rows show or hide their checkboxes.
                // selectedCars is not cleared here, so an earlier selection shows again on
                // re-entry.
                if (TextUtils.equals(tv_menu.getText().toString(), "编辑")) {
                    llt_edit_menu.setVisibility(View.VISIBLE);
                    tv_menu.setText("取消");
                    carsAdapter.notifyDataSetChanged();
                } else {
                    llt_edit_menu.setVisibility(View.GONE);
                    tv_menu.setText("编辑");
                    carsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_delete:
                // With nothing selected, the user gets a toast and no request is sent.
                if (selectedCars == null || selectedCars.size() == 0) {
                    AppUtils.showToast("请选择需要删除的车辆");
                    return;
                }
                // Builds a comma-separated id list. For example, ids "7", "9" and "12" become
                // "7,9,12".
                String carIds = "";
                for (CarsDataBean carsDataBean : selectedCars) {
                    if (TextUtils.isEmpty(carIds)) {
                        carIds = carsDataBean.carId;
                    } else {
                        carIds = carIds + "," + carsDataBean.carId;
                    }
                }
                // This dialog is dismissed by loadCars after a successful delete, or by the delete
                // error callback.
                DialogHelper.showLoading(this, "", true);
                deleteCars(carIds);
                break;
        }
    }

    @Override
    protected void handleEvent(EventBean eventBean) {
        // Any other event flag is ignored.
        if (TextUtils.equals(eventBean.getFlag(), "CARCHANGE")) {
            loadCars();
        }
    }

    /**
     * Rows show logo, brand, review state, plate and default flag. The checkbox appears only in
     * edit mode.
     */
    private class CarsAdapter extends BaseListAdapter<CarsDataBean> {


        public CarsAdapter(Context context, List<CarsDataBean> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, final int pos, CarsDataBean itemData) {
            ImageView iv_car_pic = helper.findView(R.id.iv_car_pic);
            TextView tv_car_brand = helper.findView(R.id.tv_car_brand);
            TextView tv_car_status = helper.findView(R.id.tv_car_status);
            TextView tv_car_licence = helper.findView(R.id.tv_car_licence);
            TextView tv_check = helper.findView(R.id.tv_check);
            TextView tv_note = helper.findView(R.id.tv_note);
            // The note is hidden first so that only state "3" rows show it, including on reused
            // row views.
            tv_note.setVisibility(View.GONE);
            ImageView iv_choose_box = helper.findView(R.id.iv_choose_box);
            ImageHelper.loadNoAnimate(R.mipmap.default_code, itemData.logoUrl, iv_car_pic);
            tv_car_brand.setText(itemData.logoName);
            // State codes "1", "2" and "3" each get a label. For any other value this method sets
            // no status text.
            if (TextUtils.equals(itemData.state, "1")) {
                tv_car_status.setText("待审核");
            } else if (TextUtils.equals(itemData.state, "2")) {
                tv_car_status.setText("已认证");
            } else if (TextUtils.equals(itemData.state, "3")) {
                tv_car_status.setText("未通过");
                tv_note.setVisibility(View.VISIBLE);
                tv_note.setText("未通过原因：" + itemData.note);
            }
            tv_car_licence.setText(itemData.licensePlateNumber);
            // Only isUse "1" counts as the default car; every other value, null included, reads as
            // not default.
            if (TextUtils.equals(itemData.isUse, "1")) {
                tv_check.setText("已设为默认");
            } else {
                tv_check.setText("未设为默认");
            }

            // The checkbox icon comes from findSelected, so it matches by carId.
            if (TextUtils.equals(tv_menu.getText().toString(), "编辑")) {
                iv_choose_box.setVisibility(View.GONE);
            } else {
                iv_choose_box.setVisibility(View.VISIBLE);
                iv_choose_box.setImageDrawable((findSelected(itemData) != null) ? getResources().getDrawable(R.mipmap.storechoose_pic) : getResources().getDrawable(R.mipmap.un_storechoose_pic));
            }
        }
    }

    /**
     * Returns the stored selected instance with the same carId. It returns null when the argument
     * is null, when the selection is empty, or when no id matches.
     */
    private CarsDataBean findSelected(CarsDataBean carsDataBean) {
        if (carsDataBean != null && selectedCars != null && selectedCars.size() > 0) {
            for (CarsDataBean selected : selectedCars) {
                if (selected != null && TextUtils.equals(selected.carId, carsDataBean.carId)) {
                    return selected;
                }
            }
        }
        return null;
    }

    /**
     * On success the selection is emptied before reloading. The reload then dismisses the loading
     * dialog and returns to view mode. On error the dialog is dismissed and the error key is shown
     * as a toast.
     */
    private void deleteCars(String carIds) {
        RequestApi.deleteCar(this, carIds, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean baseResBean) {
                AppUtils.showToast("删除成功");
                selectedCars.clear();
                loadCars();
            }

            @Override
            public void onError(String errorKey, BaseResBean baseResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorKey);
            }
        });
    }

    /**
     * A null data field leaves the list and mode untouched. Either way the loading dialog is
     * closed.
     */
    private void loadCars() {
        RequestApi.loadCars(this, new ResultCallback<CarsResBean>() {
            @Override
            public void onResult(CarsResBean carsResBean) {
                if (carsResBean.data != null) {
                    // Loaded data replaces the list and always leaves edit mode, hiding the edit
                    // bar.
                    llt_edit_menu.setVisibility(View.GONE);
                    tv_menu.setText("编辑");
                    carsAdapter.setItems(carsResBean.data);
                    carsAdapter.notifyDataSetChanged();
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(String errorKey, CarsResBean carsResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorKey);
            }
        });
    }
}
