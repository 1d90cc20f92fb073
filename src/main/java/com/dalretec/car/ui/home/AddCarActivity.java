/*
 * Lets the user add a car, or edit one passed in the intent, and save it to the server. In edit
 * mode the brand list is fetched first and the car's details second, so that the stored brand id
 * can be matched to a brand entry. Tapping the licence area opens a picture chooser, and
 * onActivityResult compresses the returned image into carPicPath. Saving checks three required
 * fields and uploads a local picture first when there is one. It then calls saveCar, which posts a
 * change event and closes the screen.
 */
package com.dalretec.car.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.CarBrandDataBean;
import com.dalretec.car.bean.res.CarBrandResBean;
import com.dalretec.car.bean.res.CarDescResBean;
import com.dalretec.car.bean.res.CarsDataBean;
import com.dalretec.car.bean.res.CarsDescDataBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.ImageUtils;
import com.dalretec.car.tools.PickerUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.pub.BigImgActivity;
import com.upyun.library.listener.UpCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddCarActivity extends BaseActivity {

    @BindView(R.id.et_car_licence)
    EditText et_car_licence;
    @BindView(R.id.et_road_haul)
    EditText et_road_haul;
    @BindView(R.id.et_car_vin)
    EditText et_car_vin;
    @BindView(R.id.et_car_engine)
    EditText et_car_engine;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_car_authentication)
    TextView tv_car_authentication;
    @BindView(R.id.tv_road_time)
    TextView tv_road_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sw_switch_new)
    Switch sw_switch_new;
    //行驶证
    @BindView(R.id.iv_car_pic)
    ImageView iv_car_pic;


    /**
     * Filled by loadBrandsForEdit. Picker positions index straight into it, and loadCarInfo
     * searches it for the stored brand.
     */
    List<CarBrandDataBean> brandList;
    /**
     * Null until a brand is picked or matched; tv_save refuses to save while it is null.
     */
    CarBrandDataBean selectedBrand;
    /**
     * The two request codes are handed to the chooser together and tell onActivityResult which
     * branch to run.
     */
    final int carPicRequestCode = 1001;
    final int fontRequestCode = 1002;
    /**
     * Target file passed to the chooser. The gallery branch overwrites it with the path of the
     * chosen file before compressing.
     */
    String fontImagePath = AppConstants.LOCAL_IMAGE_DIR + System.currentTimeMillis() + "_font.jpg";
    /**
     * Holds one of three states: empty for no picture, a local compressed file, or a URL starting
     * with http for a picture already on the server. tv_save chooses between reusing, uploading
     * and saving with no picture from this value.
     */
    String carPicPath = "";
    /**
     * Non-null only when editing. Its carId is sent with the save; otherwise an empty id is sent.
     */
    CarsDataBean carsData;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_addcar);
    }

    @Override
    protected void initData() {
        tv_title.setText("添加车辆");

        // A car passed under this key switches the screen to edit mode. The loading dialog shown
        // here is dismissed in the brand callback.
        carsData = (CarsDataBean) getIntent().getSerializableExtra("CarsDataBean");
        if (carsData != null) {
            DialogHelper.showLoading(this, "", true);
            loadBrandsForEdit(1);
        }
    }

    /**
     * Fills the form from the server record. It reads brandList, so it must run after the brands
     * arrive, which is why only the type 1 brand callback calls it.
     */
    private void loadCarInfo(String carId) {
        RequestApi.loadCarDesc(this, carId, new ResultCallback<CarDescResBean>() {
            @Override
            public void onResult(CarDescResBean carDescResBean) {
                if (carDescResBean != null) {
                    CarsDescDataBean data = carDescResBean.data;
                    if (data != null) {
                        et_car_licence.setText(data.licensePlateNumber);
                        // The last matching brand wins; if none matches, selectedBrand stays null
                        // and the brand is left for the user to pick.
                        for (CarBrandDataBean item : brandList) {
                            if (TextUtils.equals(item.carLogoId, data.carLogoId)) {
                                selectedBrand = item;
                            }
                        }
                        if (selectedBrand != null) {
                            tv_brand.setText(selectedBrand.logoName);
                        }
                        et_road_haul.setText(data.mileage);
                        tv_road_time.setText(data.roadTime);
                        // Keeping the server value here means an unchanged picture URL goes
                        // straight to saveCar at save time, without another upload.
                        carPicPath = data.vehiclellicense;
                        // With no stored licence picture, the prompt text is shown and the image
                        // is hidden.
                        if (TextUtils.isEmpty(data.vehiclellicense)) {
                            tv_car_authentication.setVisibility(View.VISIBLE);
                            iv_car_pic.setVisibility(View.GONE);
                        } else {
                            tv_car_authentication.setVisibility(View.INVISIBLE);
                            iv_car_pic.setVisibility(View.VISIBLE);
                            ImageHelper.loadRounded(R.mipmap.default_code, data.vehiclellicense, iv_car_pic);
                        }
                        et_car_vin.setText(data.chassisNumber);
                        et_car_engine.setText(data.engineNo);
                        // The flag is the string "1" for on and anything else for off. This
                        // mirrors how tv_save writes "1" or "0".
                        sw_switch_new.setChecked(TextUtils.equals(data.isUse, "1"));
                    }
                }
                DialogHelper.dismissLoading();
            }

            @Override
            public void onError(String errorMsg, CarDescResBean carDescResBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * Every click wired by the binding class arrives here and is dispatched by view id.
     */
    @OnClick()
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_car_pic:
                // The viewer gets a one-item list holding carPicPath, which may be a local file
                // path or a server URL, and opens at position 0.
                Intent intent7 = new Intent(this, BigImgActivity.class);
                ArrayList<String> listOld = new ArrayList<>();
                listOld.add(carPicPath);
                intent7.putExtra("imgUrl", listOld);
                intent7.putExtra("currentPosition", 0);
                startActivityWithAnim(intent7);
                break;
            // Brands are fetched again on each tap. Type 2 opens the picker once they arrive.
            case R.id.llt_brand:
                DialogHelper.showLoading(AddCarActivity.this, "", true);
                loadBrandsForEdit(2);
                break;
            case R.id.llt_car_authentication:
                // The camera target gets a fresh timestamped name on every tap; carPicPath gets one
                // only when a picture comes back, so a cancelled pick keeps the stored image.
                fontImagePath = AppConstants.LOCAL_IMAGE_DIR + System.currentTimeMillis() + "_font.jpg";
                DialogHelper.showPicChooser(AddCarActivity.this, carPicRequestCode, fontRequestCode, fontImagePath, 1);
                break;
            case R.id.llt_road_time:
                // The picker allows dates from today with the year reduced by 100 up to today, and
                // starts on today.
                Calendar cal1 = Calendar.getInstance();
                cal1.set(Calendar.YEAR, cal1.get(Calendar.YEAR) - 100);
                Calendar cal2 = Calendar.getInstance();
                PickerUtils.createYmdPicker(AddCarActivity.this, cal1, cal2, cal2, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stored as yyyy-MM-dd text in the view, which tv_save later reads back as
                        // roadTime.
                        tv_road_time.setText(PickerUtils.formatDate(date, "yyyy-MM-dd"));
                    }
                }).show();
                break;
            case R.id.tv_save:
                // Values are read into finals because the upload callback below uses them after
                // this method has returned.
                final String carsLicensePlateNumber = et_car_licence.getText().toString();
                final String carsChassisNumber = et_car_vin.getText().toString();
                final String carsEngineNo = et_car_engine.getText().toString();
                final String carMileage = et_road_haul.getText().toString();
                final String roadTime = tv_road_time.getText().toString();

                // Only plate, brand and mileage are required; VIN, engine number and road date may
                // be empty.
                if (TextUtils.isEmpty(carsLicensePlateNumber)) {
                    AppUtils.showToast("请输入车牌号");
                    return;
                }
                if (selectedBrand == null) {
                    AppUtils.showToast("请选择品牌车系");
                    return;
                }
                if (TextUtils.isEmpty(carMileage)) {
                    AppUtils.showToast("请输入行驶里程");
                    return;
                }

                final String isUse = sw_switch_new.isChecked() ? "1" : "0";

                // Three cases follow. A URL from the server is saved as is. An existing local file
                // is uploaded first. Anything else is saved with an empty picture.
                if (!TextUtils.isEmpty(carPicPath) && carPicPath.startsWith("http")) {
                    //已经上传过的文件
                    DialogHelper.showLoading(AddCarActivity.this, getResources().getString(R.string.loading), true);
                    saveCar(carsData != null ? carsData.carId : "", selectedBrand.carLogoId, carsLicensePlateNumber, carPicPath, roadTime, carMileage, carsChassisNumber, carsEngineNo, isUse);

                } else {
                    final File file = new File(carPicPath);
                    if (file.exists() && file.isFile()) {
                        DialogHelper.showLoading(AddCarActivity.this, getResources().getString(R.string.loading), true);
                        // The upload key is UPLOAD_PATH plus the file name, and the saved URL is
                        // UPLOAD_HOST followed by that same key. For example, a file 123_car.jpg
                        // is stored at UPLOAD_HOST + UPLOAD_PATH + "123_car.jpg".
                        ImageHelper.uploadFile(file, AppConstants.UPLOAD_PATH + file.getName(), new UpCompleteListener() {
                            @Override
                            public void onComplete(boolean result, String error) {
                                if (result) {
                                    String imgUrl = AppConstants.UPLOAD_HOST + AppConstants.UPLOAD_PATH + file.getName();
                                    saveCar(carsData != null ? carsData.carId : "", selectedBrand.carLogoId, carsLicensePlateNumber, imgUrl, roadTime, carMileage,
                                            carsChassisNumber, carsEngineNo, isUse);
                                } else {
                                    // On upload failure nothing is saved. The dialog closes and
                                    // the form stays filled, so the user can tap save again.
                                    DialogHelper.dismissLoading();
                                    AppUtils.showToast("文件上传错误");
                                }
                            }

                        });
                    } else {
                        // There is no usable local file, so the car is saved without a picture
                        // URL.
                        DialogHelper.showLoading(AddCarActivity.this, getResources().getString(R.string.loading), true);
                        saveCar(carsData != null ? carsData.carId : "", selectedBrand.carLogoId, carsLicensePlateNumber, "", roadTime, carMileage,
                                carsChassisNumber, carsEngineNo, isUse);
                    }
                }
                break;

        }
    }

    /**
     * Sends the form to the server. On success it posts a CARCHANGE event and closes the screen.
     * On error it keeps the form open and shows the message.
     */
    public void saveCar(String carId, String carLogoId, String carsLicensePlateNumber, String carPicPath, String roadTime, String carMileage, String carsChassisNumber, String carsEngineNo, String isUse) {
        RequestApi.saveCar(this, carId, carLogoId, carsLicensePlateNumber, carPicPath, roadTime, carMileage, carsChassisNumber, carsEngineNo, isUse, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.postEvent("CARCHANGE", null);
                finish();
            }

            @Override
            public void onError(String errorMsg, BaseResBean result) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorMsg);
            }
        });
    }

    // type 1: load the brands, then the details of the car being edited; otherwise show the brand picker
    private void loadBrandsForEdit(final int type) {
        // Callers show the loading dialog before calling; each callback path dismisses it.
        RequestApi.loadCarBrands(this, new ResultCallback<CarBrandResBean>() {
            @Override
            public void onResult(CarBrandResBean carBrandBean) {
                DialogHelper.dismissLoading();
                // The list is replaced on every fetch, so selectedBrand can still point at an
                // entry from an earlier fetch.
                brandList = carBrandBean.data;
                if (type == 1) {
                    loadCarInfo(carsData.carId);
                } else {
                    if (brandList != null && brandList.size() > 0) {
                        List<String> names = new ArrayList<String>();
                        for (CarBrandDataBean item : brandList) {
                            names.add(item.logoName);
                        }
                        // The names array keeps brandList's order, so a picker position is also a
                        // brandList index; choosing the third name selects brandList.get(2). The
                        // picker opens on the first entry.
                        String[] arr = new String[names.size()];
                        names.toArray(arr);
                        PickerUtils.createSingleOptionsPicker(AddCarActivity.this, arr, 0,
                                new OptionsPickerView.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int optionPosiont, int option2, int option3, View v) {
                                        selectedBrand = brandList.get(optionPosiont);
                                        tv_brand.setText(selectedBrand.logoName);
                                    }
                                }).show();
                    } else {
                        AppUtils.showToast("未获取到车辆品牌");
                    }
                }
            }

            @Override
            public void onError(String errorMsg, CarBrandResBean carBrandBean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorMsg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For carPicRequestCode the picture comes as a content Uri in data. For fontRequestCode
        // nothing is read from data; the file at fontImagePath is used instead.
        switch (requestCode) {
            case carPicRequestCode: // 相册
                if (data != null) {
                    try {
                        Uri originalUri = data.getData();
                        if (originalUri != null) {
                            // The chosen file's path replaces fontImagePath, so the compression
                            // step below reads the picked image.
                            fontImagePath = ImageHelper.getFilePath(originalUri);
                            File imgFile = new File(fontImagePath);
                            if (imgFile.exists()) {
                                tv_car_authentication.setText("修改");
                                // Each result is compressed into a new timestamped file, so the
                                // source picture is left untouched.
                                carPicPath = AppConstants.LOCAL_IMAGE_DIR + System.currentTimeMillis() + "_car.jpg";
                                try {
                                    // 压缩图片
                                    ImageUtils.compressImageFile(fontImagePath, carPicPath, 500, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppUtils.showToast("图片出错");
                                }
                                tv_car_authentication.setVisibility(View.INVISIBLE);
                                iv_car_pic.setVisibility(View.VISIBLE);
                                ImageHelper.loadRounded(R.mipmap.default_code, carPicPath, iv_car_pic);
                            } else {
                                AppUtils.showToast("图片读取失败");
                            }
                        }
                    } catch (Exception e) {
                        // The outer catch turns any failure in resolving or reading the Uri into
                        // the same read-failure toast.
                        AppUtils.showToast("图片读取失败");
                    }
                }
                break;
            case fontRequestCode:
                try {
                    if (fontImagePath != null) {
                        File imgFile = new File(fontImagePath);
                        // If the file is absent carPicPath is not touched, so an earlier picture
                        // stays selected.
                        if (imgFile.exists()) {
                            carPicPath = AppConstants.LOCAL_IMAGE_DIR + System.currentTimeMillis() + "_car.jpg";
                            try {
                                // 压缩图片
                                ImageUtils.compressImageFile(fontImagePath, carPicPath, 500, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showToast("图片出错");
                            }
                            tv_car_authentication.setVisibility(View.INVISIBLE);
                            iv_car_pic.setVisibility(View.VISIBLE);
                            ImageHelper.loadRounded(R.mipmap.default_code, carPicPath, iv_car_pic);
                        } else {
                            AppUtils.showToast("图片读取失败");
                        }
                    }
                } catch (Exception e) {
                    AppUtils.showToast("图片读取失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleEvent(EventBean event) {

    }
}
