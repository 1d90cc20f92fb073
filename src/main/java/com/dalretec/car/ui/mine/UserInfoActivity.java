/*
 * Shows the signed-in user's profile (avatar, phone, nickname, sex, real-name status, birthday and
 * city) fetched from the server, and lets the user change the avatar, nickname and city. The
 * avatar flow runs across calls: the avatar row click creates three file paths, the chooser
 * returns to onActivityResult with a gallery or camera result, that result is cropped, the crop is
 * compressed and uploaded, and the uploaded URL goes to updateUserInfo. A successful update
 * patches the cached user JSON and posts an "IDCARDCHANGE" event, the same flag handleEvent
 * answers by calling loadUserInfo again. The path fields are shared between the click handler and
 * the result handler, so the avatar row must be clicked before its results arrive.
 */
package com.dalretec.car.ui.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.CityBean;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.UserInfoBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.storage.KeyValueStore;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.ImageUtils;
import com.dalretec.car.tools.PickerUtils;
import com.dalretec.car.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人信息界面
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * The eight view fields are filled by UserInfoActivity_ViewBinding from the inflated layout
     * and set back to null by its unbind, so they are only usable while the binding is in place.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_head_pic)
    ImageView iv_head_pic;
    @BindView(R.id.tv_account_content)
    TextView tv_account_content;
    @BindView(R.id.tv_nick_content)
    TextView tv_nick_content;
    @BindView(R.id.tv_sex_content)
    TextView tv_sex_content;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_area)
    TextView tv_area;

    /**
     * Holds the compressed avatar during upload; the upload callback reads its name again to build
     * the public URL.
     */
    File avatarFile;
    /**
     * Flat list of every city from every province, built in initData and scanned in loadUserInfo
     * to turn a city code into a display name.
     */
    List<CityBean> cityList = new ArrayList<>();
    /**
     * These request codes are passed to the chooser, crop and edit screens and matched in
     * onActivityResult, so each must stay distinct.
     */
    final int REQUEST_PICK_IMAGE = 1001;//调用系统相册
    final int REQUEST_CAMERA = 1002;//调用照相机
    final int REQUEST_CROP = 1003;//剪切图片
    final int REQUEST_EDIT_NICK = 1004;//编辑昵称
    final int REQUEST_EDIT_SEX = 1005;

    // 上传压缩图片
    String headFilePath = "";
    /**
     * headFilePath receives the compressed avatar, tempFilePath the crop output and photoPath the
     * camera capture, or after a gallery pick the picked file's own path; all three stay empty
     * until the avatar row is clicked.
     */
    String tempFilePath = "";
    String photoPath = "";

    @Override
    protected void handleEvent(EventBean event) {
        // Any event carrying this flag, including the one updateUserInfo posts after a successful
        // save, reloads every field from the server.
        if (TextUtils.equals(event.getFlag(), "IDCARDCHANGE")) {
            loadUserInfo();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_userinfor);
    }

    @Override
    protected void initData() {
        tv_title.setText("个人信息");
        // Flattens the per-province city lists into one list so a city code can be looked up by a
        // linear scan. If the source is null or empty, cityList stays empty.
        ArrayList<ArrayList<CityBean>> provinceCities = AppDataManager.getInstance().cityList;
        if (provinceCities != null && provinceCities.size() > 0) {
            // A fresh list is created before appending so a repeated initData does not add each
            // city twice.
            cityList = new ArrayList<>();
            for (int i = 0; i < provinceCities.size(); i++) {
                cityList.addAll(provinceCities.get(i));
            }
        }
        // The loading dialog shown here is dismissed by both callbacks of loadUserInfo, on success
        // and on error.
        DialogHelper.showLoading(UserInfoActivity.this, "", true);
        loadUserInfo();
    }

    @OnClick({R.id.iv_back, R.id.llt_head_pic, R.id.llt_nick, R.id.llt_sex, R.id.llt_real_name, R.id.llt_birthday, R.id.llt_area})
    public void onViewClicked(View view) {
        // ClickThrottle.throttleClick is called on every row before the switch on its id.
        ClickThrottle.throttleClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llt_head_pic:
                // Each path takes its own System.currentTimeMillis reading; the "temp2" and
                // "temp1" suffixes keep the names apart even when the readings match, e.g. a
                // reading of 1000 gives 1000.jpg, 1000temp2.jpg and 1000temp1.jpg.
                headFilePath = AppConstants.IMAGE_PATH + System.currentTimeMillis() + ".jpg";
                tempFilePath = AppConstants.IMAGE_PATH + System.currentTimeMillis() + "temp2.jpg";
                photoPath = AppConstants.IMAGE_PATH + System.currentTimeMillis() + "temp1.jpg";
                // photoPath is handed over as the camera's output location, and the two request
                // codes come back through onActivityResult.
                DialogHelper.showPicChooser(UserInfoActivity.this, REQUEST_PICK_IMAGE, REQUEST_CAMERA, photoPath, 1);
                break;
            case R.id.llt_nick:
                // The nickname editor's reply comes back under REQUEST_EDIT_NICK with the new
                // value in the "data" extra.
                startActivityForResultWithAnim(new Intent(UserInfoActivity.this, EditInfoActivity.class), REQUEST_EDIT_NICK);
                break;
            case R.id.llt_real_name:
                // Verification opens only when user info is available and its status is not "1",
                // the value loadUserInfo shows as verified.
                if (AppUtils.getUserInfo() != null && !TextUtils.equals(AppUtils.getUserInfo().isCertification, "1")) {
                    startActivityWithAnim(new Intent(UserInfoActivity.this, IDCardAuthActivity.class));
                }
                break;
            case R.id.llt_area:
                UserInfoBean userInfo = AppUtils.getUserInfo();
                // A city can be chosen only once: when the cached user already has a city, the
                // click returns before the picker is built.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.city)) {
                    return;
                }
                // The picker gets provinces plus the nested per-province city lists, and options1
                // and option2 index into those nested lists, e.g. options1 = 2, option2 = 0 picks
                // the first city of the third province; options3 is not read.
                PickerUtils.createOptionsPicker2(UserInfoActivity.this, AppDataManager.getInstance().jsonBeans, AppDataManager.getInstance().cityList, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        DialogHelper.showLoading(UserInfoActivity.this, "", true);
                        UserInfoBean user = AppUtils.getUserInfo();
                        if (user != null) {
                            // The current avatar URL and nickname are sent again with the new city
                            // code.
                            updateUserInfo(user.headUrl, user.nikeName, AppDataManager.getInstance().cityList.get(options1).get(option2).getCITY_CODE());
                        } else {
                            AppUtils.showToast("未获取到用户信息");
                        }
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // For a gallery pick, the returned URI is turned into a file path, which replaces
                // photoPath before cropping.
                if (data != null) {
                    try {
                        Uri mPictureUri = data.getData();
                        if (mPictureUri != null) {
                            photoPath = ImageHelper.getFilePath(mPictureUri);
                            File file = new File(photoPath);
                            if (file.exists()) {
                                Uri uri = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = FileProvider.getUriForFile(this, "com.dalretec.car.inter.MyFileProvider", file);
                                } else {
                                    uri = Uri.fromFile(file);
                                }
                                ImageHelper.startCrop(this, uri, tempFilePath, REQUEST_CROP);
                                // This break leaves the switch as soon as the crop is started; the
                                // failure paths reach the shared break below.
                                break;
                            } else {
                                AppUtils.showToast("图片读取失败");
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                break;
            case REQUEST_CAMERA:
                try {
                    // The camera writes to the photoPath chosen at click time, so the file exists
                    // only if a picture was actually saved there.
                    if (photoPath != null) {
                        File file = new File(photoPath);
                        if (file.exists()) {
                            Uri uri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(this, "com.dalretec.car.inter.MyFileProvider", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }
                            ImageHelper.startCrop(this, uri, tempFilePath, REQUEST_CROP);
                        } else {
                            AppUtils.showToast("图片读取失败");
                        }
                    }
                } catch (Exception e) {
                    AppUtils.showToast("图片读取失败");
                }
                break;
            case REQUEST_CROP:
                // The crop output is compressed from tempFilePath into headFilePath and the
                // temporary crop file is deleted before the upload starts.
                File file = new File(tempFilePath);
                if (file.exists()) {
                    try {
                        ImageUtils.compressImageFile(tempFilePath, headFilePath, 200, false);
                        AppDataManager.getInstance().deleteRecursively(tempFilePath, true);
                        avatarFile = new File(headFilePath);
                        DialogHelper.showLoading(UserInfoActivity.this, getResources().getString(R.string.loading), true);
                        // The file is uploaded under UPLOAD_PATH plus its name, and the loading
                        // dialog stays up until either the failure branch here or updateUserInfo's
                        // callback dismisses it.
                        ImageHelper.uploadFile(avatarFile, AppConstants.UPLOAD_PATH + avatarFile.getName(), new com.upyun.library.listener.UpCompleteListener() {
                            @Override
                            public void onComplete(boolean isSuccess, String result) {
                                if (isSuccess) {
                                    // Nickname and city are sent as empty strings, which
                                    // saveUserInfoCache skips, so only the avatar URL changes in
                                    // the cache.
                                    updateUserInfo(AppConstants.FILE_BASE_URL + AppConstants.UPLOAD_PATH + avatarFile.getName(), "", "");
                                } else {
                                    DialogHelper.dismissLoading();
                                    AppUtils.showToast("文件上传错误");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showToast("图片读取失败");
                    }
                } else {
                    AppUtils.showToast("图片读取失败");
                }
                break;
            case REQUEST_EDIT_NICK:
                if (data != null) {
                    // The edited nickname is written to the cache and shown right away; no server
                    // request is made from this branch.
                    String info = data.getStringExtra("data");
                    saveUserInfoCache("", info, "");
                    tv_nick_content.setText(info);
                }
                break;
        }
    }

    /**
     * 查询用户信息列表
     */
    private void loadUserInfo() {
        // Both callbacks dismiss the loading dialog, so any caller that shows one first has it
        // closed whatever the result.
        RequestApi.loadUserInfo(UserInfoActivity.this, 0, "", "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean res) {
                DialogHelper.dismissLoading();
                // With no data in the response, no view is changed.
                if (res.data != null) {
                    UserInfoBean bean = res.data;
                    //1.头像
                    ImageHelper.loadNoAnimate(R.mipmap.head_default_pic, bean.headUrl, iv_head_pic);
                    //2.用户名
                    tv_account_content.setText(bean.phone);
                    //3.昵称
                    tv_nick_content.setText(bean.nikeName);
                    //4.生日
                    if (TextUtils.isEmpty(bean.birthday)) {
                        // An empty birthday clears the text and shows a hint instead.
                        tv_birthday.setText("");
                        tv_birthday.setHint("实名认证后可获得生日关环");
                    } else {
                        tv_birthday.setText(bean.birthday);
                    }
                    //5.性别
                    tv_sex_content.setText(bean.sex);
                    //6.实名
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_right_pic);
                    // setCompoundDrawables draws a drawable using its bounds, so the arrow needs
                    // bounds set here or it would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    // The arrow appears for status "0" and "2"; a status outside "0" to "3" leaves
                    // the label and arrow as they were.
                    if (TextUtils.equals(bean.isCertification, "0")) {
                        tv_real_name.setText("未认证");
                        tv_real_name.setCompoundDrawables(null, null, drawable, null);
                    } else if (TextUtils.equals(bean.isCertification, "1")) {
                        tv_real_name.setText("已认证");
                        tv_real_name.setCompoundDrawables(null, null, null, null);
                    } else if (TextUtils.equals(bean.isCertification, "2")) {
                        tv_real_name.setText("未通过");
                        tv_real_name.setCompoundDrawables(null, null, drawable, null);
                    } else if (TextUtils.equals(bean.isCertification, "3")) {
                        tv_real_name.setText("待审核");
                        tv_real_name.setCompoundDrawables(null, null, null, null);
                    }
                    //7.地区
                    if (TextUtils.isEmpty(bean.city)) {
                        tv_area.setText("");
                        tv_area.setHint("请选择所在城市");
                        tv_area.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        String cityStr = "";
                        // The scan keeps the last city whose code matches; a code with no match
                        // leaves cityStr empty, so the row shows blank text.
                        for (CityBean cityBean : cityList) {
                            if (TextUtils.equals(cityBean.getCITY_CODE(), bean.city)) {
                                cityStr = cityBean.getCITY_NAME();
                            }
                        }
                        tv_area.setText(cityStr);
                        tv_area.setCompoundDrawables(null, null, null, null);
                    }
                }
            }

            @Override
            public void onError(String key, UserInfoResBean res) {
                // On error the key string is shown as a toast.
                DialogHelper.dismissLoading();
                AppUtils.showToast(key);
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(final String headUrl, final String nickName, final String city) {
        // On success the cache is patched, the avatar reloaded and IDCARDCHANGE posted, so
        // handleEvent then refills every field from the server.
        RequestApi.updateUserInfo(UserInfoActivity.this, headUrl, nickName, city, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean res) {
                DialogHelper.dismissLoading();
                saveUserInfoCache(headUrl, nickName, city);
                // For a city-only update headUrl is the existing avatar URL, so the image reloads
                // unchanged.
                ImageHelper.loadNoAnimate(R.mipmap.head_default_pic, headUrl, iv_head_pic);
                tv_real_name.setText(nickName);
                tv_area.setText(city);
                AppUtils.postEvent("IDCARDCHANGE", null);
            }

            @Override
            public void onError(String key, BaseResBean res) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(key);
            }
        });
    }

    /**
     * 缓存用户信息数据
     */
    private void saveUserInfoCache(String headUrl, String nickName, String city) {
        // Only non-empty arguments overwrite cached fields, which lets callers pass "" for
        // anything they are not changing.
        UserInfoResBean cachedInfoBean = AppUtils.getCachedUserInfoRes();
        if (cachedInfoBean != null) {
            UserInfoBean userInfo = cachedInfoBean.data;
            if (userInfo != null) {
                if (!TextUtils.isEmpty(headUrl)) {
                    userInfo.headUrl = headUrl;
                }
                if (!TextUtils.isEmpty(nickName)) {
                    userInfo.nikeName = nickName;
                }
                if (!TextUtils.isEmpty(city)) {
                    userInfo.city = city;
                }
            }
            cachedInfoBean.data = userInfo;
        }
        // The whole response is serialised with Gson and stored under "USERINFOKEY", replacing the
        // previous cached JSON.
        KeyValueStore.getInstance().saveValue("USERINFOKEY", new Gson().toJson(cachedInfoBean));
    }
}
