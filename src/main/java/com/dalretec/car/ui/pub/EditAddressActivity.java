/*
 * Adds a new delivery address or edits an existing one. With no "AddressDataBean" extra the form
 * starts blank. With one, initData fills the fields and resolves the saved province, city and area
 * codes to names through AppDataManager's region tree. The region picker sets the three codes and
 * the shown region text. On save, onViewClicked checks the inputs, shows a loading dialog and
 * calls submitAddress, whose success posts "EDITADDRESS" so the address list reloads, then closes.
 */
package com.dalretec.car.ui.pub;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.CityBean;
import com.dalretec.car.bean.CountyBean;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.JsonBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.AddressDataBean;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.PickerUtils;
import com.dalretec.car.ui.base.BaseActivity;

public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_address_desc)
    EditText et_address_desc;
    @BindView(R.id.ctv_check)
    CheckedTextView ctv_check;
    @BindView(R.id.tv_address_content)
    TextView tv_address_content;
    /**
     * Null in add mode; in edit mode it supplies the addrId sent with the save request.
     */
    AddressDataBean addressData;

    /**
     * Region codes sent with the save; each stays empty until set from the existing address in
     * initData or from the picker.
     */
    String provinceCode = "";
    String cityCode = "";
    String areaCode = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_editaddress);
    }

    @Override
    protected void initData() {
        tv_title.setText("新增收货地址");
        addressData = (AddressDataBean) getIntent().getSerializableExtra("AddressDataBean");
        // The presence of the extra alone selects edit mode.
        if (addressData != null) {// 编辑模式
            tv_title.setText("修改收货地址");
            et_name.setText(addressData.contact);
            et_phone.setText(addressData.phone);
            // In edit mode tv_address reads "修改".
            tv_address.setText("修改");
            et_address_desc.setText(addressData.addr);
            // An isShow of "1" checks the box; any other value, including null, leaves it
            // unchecked.
            if (TextUtils.equals(addressData.isShow, "1")) {
                ctv_check.setChecked(true);
            } else {
                ctv_check.setChecked(false);
            }
            String provinceStr = "";
            String cityStr = "";
            String areaStr = "";
            // Walks province, then city, then area, matching each level's code against the saved
            // address; cities are searched only under a matching province, and areas only under a
            // matching city. E.g. a matching province and city with no matching area shows the
            // province name plus the city name, and areaCode stays "".
            for (JsonBean provinceBean : AppDataManager.getInstance().jsonBeans) {
                if (!TextUtils.equals(provinceBean.getCITY_CODE(), addressData.province)) continue;
                provinceCode = provinceBean.getCITY_CODE();
                provinceStr = provinceBean.getCITY_NAME();
                for (CityBean cityBean : provinceBean.getCitys()) {
                    if (!TextUtils.equals(cityBean.getCITY_CODE(), addressData.city)) continue;
                    cityCode = cityBean.getCITY_CODE();
                    cityStr = cityBean.getCITY_NAME();
                    for (CountyBean countyBean : cityBean.getAreas()) {
                        if (!TextUtils.equals(countyBean.getCITY_CODE(), addressData.area)) continue;
                        areaCode = countyBean.getCITY_CODE();
                        areaStr = countyBean.getCITY_NAME();
                    }
                }
            }
            // The names are joined with no separator; if nothing matched, the text is empty.
            tv_address_content.setText(provinceStr + cityStr + areaStr);
        }
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_address, R.id.ctv_check})
    public void onViewClicked(View view) {
        ClickThrottle.throttleClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Checks run in the order name, phone, region, detail; the first empty one shows a
                // toast and stops the save.
                String nameStr = et_name.getText().toString();
                String phoneStr = et_phone.getText().toString();
                String addressStr = et_address_desc.getText().toString();
                // The chosen region is shown in tv_address_content.
                String addressDes = tv_address_content.getText().toString();
                if (TextUtils.isEmpty(nameStr)) {
                    AppUtils.showToast("请输入地址");
                    return;
                }
                if (TextUtils.isEmpty(phoneStr)) {
                    AppUtils.showToast("请输入联系方式");
                    return;
                }
                // The region is judged by the shown text, not by the codes, so an edit whose codes
                // matched nothing cannot be saved until a region is picked.
                if (TextUtils.isEmpty(addressDes)) {
                    AppUtils.showToast("请选择地区");
                    return;
                }
                if (TextUtils.isEmpty(addressStr)) {
                    AppUtils.showToast("请输入详细地址");
                    return;
                }
                // The checkbox is sent as "1" when checked and "0" otherwise.
                String isShow = "0";
                if (ctv_check.isChecked()) {
                    isShow = "1";
                }
                // A new address sends a null addrId; an edit sends the existing one.
                String addrId = null;
                if (addressData != null) {
                    addrId = addressData.addrId;
                }
                //提交地址到后台
                DialogHelper.showLoading(this, getResources().getString(R.string.loading), true);
                // The loading dialog shown just before this call is dismissed in both
                // submitAddress callbacks.
                submitAddress(addrId, nameStr, phoneStr, addressStr, isShow, provinceCode, cityCode, areaCode);
                break;
            case R.id.tv_address:
                try {
                    // The picker gets three parallel region lists; its indexes pick jsonBeans[p],
                    // cityList[p][c] and countyList[p][c][a], e.g. (1,0,2) reads jsonBeans.get(1),
                    // cityList.get(1).get(0) and countyList.get(1).get(0).get(2).
                    OptionsPickerView pvCustomOptions = PickerUtils.createOptionsPicker3(EditAddressActivity.this,
                            AppDataManager.getInstance().jsonBeans,
                            AppDataManager.getInstance().cityList,
                            AppDataManager.getInstance().countyList,
                            new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    String tx = AppDataManager.getInstance().jsonBeans.get(options1).getCITY_NAME()
                                            + AppDataManager.getInstance().cityList.get(options1).get(option2).getCITY_NAME()
                                            + AppDataManager.getInstance().countyList.get(options1).get(option2).get(options3).getCITY_NAME();
                                    // The shown text and all three codes are set in one callback,
                                    // so a later save sends codes that match the text.
                                    tv_address_content.setText(tx);
                                    areaCode = AppDataManager.getInstance().countyList.get(options1).get(option2).get(options3).getCITY_CODE();
                                    provinceCode = AppDataManager.getInstance().jsonBeans.get(options1).getCITY_CODE();
                                    cityCode = AppDataManager.getInstance().cityList.get(options1).get(option2).getCITY_CODE();
                                }
                            });
                    // The picker is built before this check, but it is shown only when all three
                    // lists are non-null; otherwise a toast appears instead.
                    if (AppDataManager.getInstance().jsonBeans != null && AppDataManager.getInstance().cityList != null && AppDataManager.getInstance().countyList != null) {
                        pvCustomOptions.show();
                    } else {
                        AppUtils.showToast("未获取到相关地址");
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.ctv_check:
                // The check box is toggled here on each tap.
                ctv_check.toggle();
                break;
        }
    }

    /**
     * 将地址保存到服务器
     */
    private void submitAddress(String addrId, String contact, String phone, String addr, final String isShow,
                               String province, String city, String area) {
        // On success the dialog is dismissed, an event is posted, a toast is shown and the screen
        // closes. On error only the dialog is dismissed and the message toasted, so the form stays
        // open for another try.
        RequestApi.saveAddress(this, addrId, contact, phone, addr, isShow, province, city, area, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean result) {
                DialogHelper.dismissLoading();
                // AddressChooseActivity listens for this flag and reloads its list; no payload is
                // sent.
                AppUtils.postEvent("EDITADDRESS", null);
                AppUtils.showToast("提交成功");
                finish();
            }

            @Override
            public void onError(String message, BaseResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(message);
            }
        });
    }
}
