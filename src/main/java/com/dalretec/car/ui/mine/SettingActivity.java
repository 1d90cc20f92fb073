/*
 * Settings screen: it shows the phone number passed in by the caller, the cache size and whether a
 * newer app version exists, and it handles row taps. initData fills the labels and starts a
 * version check whose callback only updates the version label. Tapping the version row shows a
 * loading dialog and repeats the check with showDialog set, so the result goes to a dialog
 * instead. Clearing the cache and logging out each ask for confirmation first, and logout finishes
 * the screen after removing the stored account and user info.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.AboutUsResBean;
import com.dalretec.car.bean.res.VersionDataBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.storage.KeyValueStore;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.pub.ShowWebActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_versions)
    TextView tv_versions;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.llt_change_phone)
    LinearLayout llt_change_phone;
    /**
     * Set from the intent in initData, and null there when the extra is absent.
     */
    String phone = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initData() {
        tv_title.setText("设置");
        phone = getIntent().getStringExtra("phone");
        // TextUtils.isEmpty treats null and "" alike, so the change-phone row is shown only when a
        // number arrived. A GONE row cannot be tapped, so the dial case is reached only with that
        // number.
        if (!TextUtils.isEmpty(phone)) {
            tv_phone.setText(phone);
            llt_change_phone.setVisibility(View.VISIBLE);
        } else {
            llt_change_phone.setVisibility(View.GONE);
        }
        // If reading the cache size throws, the label falls back to "0K" instead of staying blank.
        try {
            tv_cache_size.setText(AppDataManager.getInstance().getCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
            tv_cache_size.setText("0K");
        }
        checkVersion(this, true, false);
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    /**
     * The binding class attaches this one handler to the back icon and every clickable row. It
     * branches on view id, and an id with no case does nothing.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llt_userinfo:
                startActivityWithAnim(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.llt_feedback:
                startActivityWithAnim(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.llt_change_phone:
                AppUtils.dialPhone(this, phone);
                break;
            case R.id.llt_aboutus:
                Intent intent = new Intent(this, ShowWebActivity.class);
                intent.putExtra("titleStr", "关于星途汽服");
                intent.putExtra("linkUrl", "http://203.0.113.10:8081/app/aboutUs/about.html");
                startActivityWithAnim(intent);
                break;
            case R.id.llt_versions:
                // The loading dialog is dismissed by checkVersion's callback on both success and
                // error.
                DialogHelper.showLoading(this, getResources().getString(R.string.loading), true);
                checkVersion(this, true, true);
                break;
            case R.id.llt_clear_cache:
                DialogHelper.showNormalDialog(this, "", "是否清除缓存", "清除", "取消", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cache directory is deleted before the size is read again, so the
                        // label shows what is left.
                        AppDataManager.getInstance().deleteFile(AppConstants.CACHE_DIR);
                        try {
                            tv_cache_size.setText(AppDataManager.getInstance().getCacheSize());
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_cache_size.setText("0K");
                        }
                    }
                }, null);
                break;
            case R.id.llt_logout:
                DialogHelper.showNormalDialog(this, "", "是否要退出登录", "确定", "取消", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both stored keys are removed before the event is posted, so anything
                        // handling that event afterwards finds them gone.
                        KeyValueStore.getInstance().deleteValue("ACCOUNTDATAKEY");
                        KeyValueStore.getInstance().deleteValue("USERINFOKEY");
                        AppUtils.postEvent("LOGINLOUT", null);
                        finish();
                    }
                }, null);
                break;
        }
    }

    /**
     * Loads the about-us data and reads its version part. If showDialog is set, the version goes
     * to DialogHelper.checkVersion with showTip passed on, or a toast appears when no version came
     * back and showTip is set. Otherwise only tv_versions is rewritten. On error the error key
     * itself is toasted.
     */
    public void checkVersion(Context context, final boolean showTip, final boolean showDialog) {
        //获取版本信息
        RequestApi.loadAboutUs(context, new ResultCallback<AboutUsResBean>() {
            @Override
            public void onResult(AboutUsResBean data) {
                DialogHelper.dismissLoading();

                VersionDataBean versionBean = data.version;
                if (showDialog) {
                    if (versionBean != null) {
                        DialogHelper.checkVersion(context, versionBean, showTip);
                    } else {
                        if (showTip) {
                            AppUtils.showToast("未获取到版本信息");
                        }
                    }
                } else {
                    if (versionBean != null) {
                        try {
                            // Dots are stripped before parsing, so "1.2.3" becomes 123 and is
                            // compared with the installed version code. With curVersion 122 the
                            // label reports a new version; with 123 or more it reports up to date.
                            int maxVersion = Integer.parseInt(versionBean.getAndroidCode().replace(".", ""));
                            int curVersion = AppUtils.getVersionCode();
                            if (curVersion < maxVersion) {
                                tv_versions.setText("发现新版本");
                            } else {
                                tv_versions.setText("当前已是最新版本");
                            }
                        } catch (Exception e) {
                            // an unparsable version code leaves the label unchanged
                        }
                    }
                }
            }

            @Override
            public void onError(String errorKey, AboutUsResBean data) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(errorKey);
            }
        });
    }
}
