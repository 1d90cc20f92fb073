/*
 * Static helpers for an Android app: silent or system APK install, banner and text setup,
 * status-bar and version lookups, toasts, price and number formatting, cached user data, and a
 * one-key phone login flow. The login path runs oneKeyLogin → requestPermissions → the one-key
 * login SDK → performCarrierLogin, which exchanges the carrier token for an encrypted phone
 * number, decrypts it and calls RequestApi.loginByPhone → loginSilently, which loads the user
 * profile and posts an EventBus event. Many helpers take the application context from xUtils'
 * x.app(), so xUtils must be initialized before they run. Methods that cast their Context to
 * BaseActivity need an Activity of that type.
 */
package com.dalretec.car.tools;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.utils.AESUtils;
import com.google.gson.Gson;
import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.res.LoginResBean;
import com.dalretec.car.bean.res.UserInfoBean;
import com.dalretec.car.bean.res.UserInfoResBean;
import com.dalretec.car.config.BannerImageHolder;
import com.dalretec.car.config.GlideImageEngine;
import com.dalretec.car.config.TextClickSpan;
import com.dalretec.car.contants.RabbitCarAppaction;
import com.dalretec.car.inter.ConfirmListener;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.storage.KeyValueStore;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.login.LoginActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

// APP工具类中定义静态全局引用及公共方法。可引用详细工具方法类
public class AppUtils {
    /**
     * 静默安装
     *
     * @param apkPath apk文件路径
     */
    public static void installApkSilently(final String apkPath, final Activity activity) {
        // The root install runs on a background thread in doInBackground; onPostExecute then
        // reports on the main thread. The result is true only when the su process exits with
        // status 0.
        AsyncTask<Boolean, Integer, Boolean> task = new AsyncTask<Boolean, Integer, Boolean>() {
            /**
             * 后台非UI线程运行
             */
            @Override
            protected Boolean doInBackground(Boolean... params) {
                // Stays false on any exception, including a device without su where exec throws,
                // so onInstallResult falls back to the system installer.
                boolean result = false;
                DataOutputStream dataOutputStream = null;
                try {
                    // 申请su权限
                    Process process = Runtime.getRuntime().exec("su");
                    // Commands go to the root shell through its stdin.
                    dataOutputStream = new DataOutputStream(process.getOutputStream());

                    // 路径用单引号包裹，避免被shell解析
                    String command = "pm install -r '" + String.valueOf(apkPath).replace("'", "'\\''") + "'\n";
                    // 执行pm install命令
                    dataOutputStream.write(command.getBytes(Charset.forName("utf-8")));
                    // Flushing sends the install command to the shell before the exit command is
                    // written.
                    dataOutputStream.flush();

                    // Without "exit" the shell keeps waiting for input and waitFor below would
                    // block, because the stream is only closed afterwards in finally.
                    dataOutputStream.writeBytes("exit\n");
                    dataOutputStream.flush();
                    // A bare "exit" ends the shell with the status of the last command, so 0 here
                    // means pm install reported success.
                    int exitCode = process.waitFor();
                    if (0 == exitCode) {
                        result = true;
                    } else {
                        result = false;
                    }
                } catch (Exception e) {
                    logInfo(e.toString());
                } finally {
                    // Closing also runs after an exception, so the pipe to the shell is released
                    // on every path.
                    try {
                        if (dataOutputStream != null) {
                            dataOutputStream.close();
                        }
                    } catch (IOException e) {
                        logInfo(e.toString());
                    }
                }
                return result;
            }

            // 任务执行完成后在主线程调用
            @Override
            protected void onPostExecute(Boolean result) {
                onInstallResult(result);
            }

            // On failure the user is sent to the normal installer screen through installApk, using
            // the same path and activity.
            protected void onInstallResult(Boolean result) {
                if (result) {
                    showToast("安装完成!");
                } else {
                    installApk(apkPath, activity);
                }
            }
        };
        // No parameters are passed; doInBackground ignores them.
        task.execute();
    }

    /**
     * 检测包是否已经安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo;

        try {
            // getPackageInfo throws NameNotFoundException for a missing package; any exception
            // here counts as not installed.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
            e.printStackTrace();
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 安装应用
     */
    public static void installApk(String apkPath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // On Android 8.0 and later the system installer itself asks the user to allow this app
        // as a source.
        openApkInstaller(apkPath, context);
    }

    public static void openApkInstaller(String apkPath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(apkPath);
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.dalretec.car.inter.MyFileProvider", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // NEW_TASK is set only on the pre-API-24 branch, so on newer devices the context
            // passed in should be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 广告条属性设置
     */

    public static void setupBanner(final ConvenientBanner convenientBanner, List<?> networkImages, final int imageWidth, final int imageHeight) {
        //设置网络图片
        convenientBanner.setCanLoop(true);
        // The banner calls createHolder for its pages, and each holder is built with the given
        // image width and height.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder(convenientBanner, imageWidth, imageHeight);
            }
        }, networkImages);
        // 设置翻页页码
        convenientBanner.setPointViewVisible(true);
        // Indicator drawables are given in order: unselected, then selected.
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setManualPageable(true);
        convenientBanner.setCanLoop(true);
        //设置翻页间隔
        convenientBanner.startTurning(5000L);
        // Reaches into the banner's own layout through the ViewPager's parent to find the
        // indicator container by id; if it isn't there, the repositioning is skipped.
        ViewGroup mFbLayout = (ViewGroup) convenientBanner.getViewPager().getParent();
        ViewGroup pageTurningPointLayout = mFbLayout.findViewById(R.id.loPageTurningPoint);
        if (pageTurningPointLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pageTurningPointLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // The 30dp bottom margin is converted to pixels for the current screen density.
            layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(30));
            pageTurningPointLayout.setLayoutParams(layoutParams);
        }

        // Keeping as many offscreen pages as there are images keeps every page view alive; for
        // example, 5 images give a limit of 5. A null or empty list leaves the ViewPager default.
        if (networkImages != null && networkImages.size() > 0) {
            convenientBanner.getViewPager().setOffscreenPageLimit(networkImages.size());
        }
    }

    /**
     * 判断应用是否不在前台
     */
    public static boolean isAppInBackground(Context context) {
        // getRunningTasks(1) returns at most the top task; since API 21 it reports only the
        // caller's own tasks. An empty list, or a top activity from another package, counts as
        // background.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1);
        return runningTasks.isEmpty()
                || !runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }

    /**
     * Returns 0 for a null activity; otherwise it reads the platform dimen named
     * status_bar_height, looked up by name in the android package, in pixels.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        if (activity != null) {
            //获取状态栏高度的资源id
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = activity.getResources().getDimensionPixelSize(resourceId);
            return result;
        } else {
            return result;
        }
    }

    /**
     * 返回当前程序版本名
     */
    public static String getVersionName() {
        // Returns "" if the lookup fails; it needs xUtils to be initialized because it uses
        // x.app().
        String versionName = "";
        try {
            PackageManager pm = x.app().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(x.app().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 返回当前程序版本号
     */
    public static int getVersionCode() {
        // Returns 0 if the lookup fails; PackageInfo.versionCode is the int form, which API 28
        // deprecates in favour of getLongVersionCode.
        int versionCode = 0;
        try {
            PackageManager pm = x.app().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(x.app().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The cast needs a BaseActivity, and getCurrentFocus is null when no view has focus.
            // Either failure is swallowed, which leaves the keyboard as it is.
            imm.hideSoftInputFromWindow(((BaseActivity) context).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    /**
     * 输出日志
     */
    public static void logInfo(String info) {
        // The tag is the app_name string resource, read through x.app().
        Log.i(x.app().getString(R.string.app_name), info);
    }

    /**
     * Used as the π constant by bd09ToGcj02.
     */
    public static double PI = Math.PI;

    /**
     * BD-09 坐标转换成 GCJ-02 坐标系
     *
     * @param lat 纬度
     * @param lon 经度
     * @return array 在长度为2的数组中存放转换后的纬度和经度
     **/
    public static double[] bd09ToGcj02(double lat, double lon) {
        // Shifts the point by fixed offsets, turns it into polar form (radius z, angle theta),
        // applies small sine and cosine corrections and converts back. Example: lat 0.006 and lon
        // 0.0065 give x = y = 0, so z = 0 and the result is {0, 0}.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI * 3000.0 / 180.0);
        double gfLat = z * Math.sin(theta);
        double gfLon = z * Math.cos(theta);
        // The order is latitude then longitude, the same order as the parameters.
        return new double[]{gfLat, gfLon};
    }

    /**
     * 安全的toast
     */
    public static void showToast(String msg) {
        // Null or empty messages show nothing. Exceptions from Toast, such as a call from a thread
        // without a Looper, are swallowed.
        if (!TextUtils.isEmpty(msg)) {
            try {
                Toast.makeText(x.app(), msg, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 可点击的文字
     */
    public static void setLinkedText(TextView textView, ArrayList<String> needClickableTextStringArray, ArrayList<TextClickSpan.OnSpanClickListener> clickListeners, ArrayList<Integer> textColors, ArrayList<Float> textSizes) {
        // Clears the view, then appends one span per string. The listener, color and size lists
        // are read in parallel by index, and a null or shorter list falls back to no listener,
        // color_black and text_midd_size. Example: three strings and one color give the first
        // string that color and the other two black.
        textView.setText("");
        for (int i = 0; i < needClickableTextStringArray.size(); i++) {
            String text = needClickableTextStringArray.get(i);
            SpannableString ss = new SpannableString(text);
            TextClickSpan.OnSpanClickListener onSpanClickListener = null;
            if (clickListeners != null && clickListeners.size() > i) {
                onSpanClickListener = clickListeners.get(i);
            }
            int textColor = textView.getContext().getResources().getColor(R.color.color_black);
            if (textColors != null && textColors.size() > i) {
                textColor = textColors.get(i);
            }
            float textSize = x.app().getResources().getDimension(R.dimen.text_midd_size);
            if (textSizes != null && textSizes.size() > i) {
                textSize = textSizes.get(i);
            }
            // The span covers the whole segment; INCLUSIVE_EXCLUSIVE only matters if text is later
            // inserted at its edges.
            ss.setSpan(new TextClickSpan(text, textView.getContext(), onSpanClickListener,
                    textColor, textSize), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.append(ss);
        }
        // LinkMovementMethod is what passes taps in the text on to clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 格式化数字
     */
    public static String formatDecimal(float originNumber) {
        // The pattern always gives two decimals and at least one integer digit, using
        // DecimalFormat's default HALF_EVEN rounding and the default locale's decimal separator.
        // Examples: 3.456f gives "3.46", 0.125f (exact in binary) gives "0.12", and 0.5f gives
        // "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(originNumber);
    }

    /**
     * 调用图片选择器
     */
    public static void openImagePicker(Activity activity, int maxNumber, int requestCode) {
        // The picker offers JPEG and PNG only, shows numbered selection order and hides the camera
        // entry. Its capture strategy uses the same FileProvider authority as openApkInstaller,
        // and picked items come back to the activity's onActivityResult under requestCode.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//JPEG/PNG图片
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.dalretec.car.inter.MyFileProvider"))
                .maxSelectable(maxNumber)//最大选择图片数量
                .gridExpectedSize(DensityUtil.dip2px(120))//缩略图的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideImageEngine())
                .forResult(requestCode);
    }

    /**
     * 检测权限
     */
    public static void requestPermissions(Context context, List<PermissionItem> permissionItems, final ConfirmListener mPermissionCheckListener) {
        try {
            // The library's onClose is passed on as onConfirm, and onFinish as onCancel. The
            // callers in this file treat onCancel as the go-ahead and onConfirm as the refusal. An
            // exception while building the request also leads to onCancel, the go-ahead.
            HiPermission.create(context)
                    .permissions(permissionItems)
                    .filterColor(context.getResources().getColor(R.color.yellow))
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                            if (mPermissionCheckListener != null) {
                                mPermissionCheckListener.onConfirm();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (mPermissionCheckListener != null) {
                                mPermissionCheckListener.onCancel();
                            }
                        }

                        @Override
                        public void onDeny(String permission, int position) {

                        }

                        @Override
                        public void onGuarantee(String permission, int position) {

                        }
                    });
        } catch (Exception e) {
            if (mPermissionCheckListener != null) {
                mPermissionCheckListener.onCancel();
            }
        }
    }

    /**
     * 联系方式中间用*号代替
     */
    public static String maskPhone(String phone) {
        // Returns "" unless StringUtils.isPhoneNumber accepts the input. It keeps the first 3 and
        // last 4 characters and puts length − 7 stars between them; for example, "12345678901"
        // becomes "123****8901".
        String maskPhone = "";
        if (StringUtils.isPhoneNumber(phone)) {
            maskPhone = phone.substring(0, 3);
            for (int i = 0; i < phone.length() - 7; i++) {
                maskPhone += "*";
            }
            maskPhone += phone.substring(phone.length() - 4, phone.length());
        }
        return maskPhone;
    }

    /**
     * 格式化价格：￥66.00  金额为红色
     */
    public static CharSequence formatPriceRed(String monetaryUnit, String price) {
        try {
            // BigDecimal.toPlainString normalizes numeric text, so "1E+2" becomes "100" and
            // "66.00" stays as it is. Non-numeric or null input throws inside the try and is kept
            // unchanged. A null or empty price is shown as "-". monetaryUnit is placed as raw HTML
            // before the red ¥ span.
            BigDecimal bigDecimalPrice = new BigDecimal(price);
            price = bigDecimalPrice.toPlainString();
        } catch (Exception e) {

        }
        return Html.fromHtml(monetaryUnit + "<font color='#FF554F'>&yen;" + (TextUtils.isEmpty(price) ? "-" : price) + "</font>");
    }

    /**
     * 格式化价格：￥66.00  金额为灰色
     */
    public static CharSequence formatPriceGray(String monetaryUnit, String price) {
        // Same steps as formatPriceRed, with the amount shown in #666666.
        try {
            BigDecimal bigDecimalPrice = new BigDecimal(price);
            price = bigDecimalPrice.toPlainString();
        } catch (Exception e) {

        }

        return Html.fromHtml(monetaryUnit + "<font color='#666666'>&yen;" + (TextUtils.isEmpty(price) ? "-" : price) + "</font>");
    }

    /**
     * 格式化价格：￥66.00  金额为深色
     */
    public static CharSequence formatPriceDark(String monetaryUnit, String price) {
        // Same steps as formatPriceRed, with the amount shown in #222222.
        try {
            BigDecimal bigDecimalPrice = new BigDecimal(price);
            price = bigDecimalPrice.toPlainString();
        } catch (Exception e) {

        }

        return Html.fromHtml(monetaryUnit + "<font color='#222222'>&yen;" + (TextUtils.isEmpty(price) ? "-" : price) + "</font>");
    }

    /**
     * 获取用户资料
     */
    public static UserInfoResBean getCachedUserInfoRes() {
        UserInfoResBean userInfoResBean = null;
        // Profile JSON is stored under USERINFOKEY. Empty or missing data gives null, and
        // malformed JSON makes Gson throw out of this method.
        String json = KeyValueStore.getInstance().getValue("USERINFOKEY");
        if (!TextUtils.isEmpty(json)) {
            userInfoResBean = new Gson().fromJson(json, UserInfoResBean.class);
        }
        return userInfoResBean;
    }

    /**
     * 获取用户资料
     */
    public static UserInfoBean getUserInfo() {
        UserInfoBean userInfoBean = null;
        // Returns null when there is no cached profile; getUserId and getUserPhone build on this
        // and fall back to "".
        UserInfoResBean userInfoResBean = getCachedUserInfoRes();
        if (userInfoResBean != null) {
            userInfoBean = userInfoResBean.data;
        }
        return userInfoBean;
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        String userId = "";
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            userId = userInfoBean.userId;
        }
        return userId;
    }

    /**
     * 获取账户userId
     */
    public static String getAccountUserId() {
        String userId = "";
        // Reads the login response stored under ACCOUNTDATAKEY, which is separate from the profile
        // cache. It returns "" when that data or its data field is missing.
        String json = KeyValueStore.getInstance().getValue("ACCOUNTDATAKEY");
        if (!TextUtils.isEmpty(json)) {
            LoginResBean loginResBean = new Gson().fromJson(json, LoginResBean.class);
            if (loginResBean != null && loginResBean.data != null) {
                userId = loginResBean.data.userId;
            }
        }
        return userId;
    }

    /**
     * 获取用户手机号
     */
    public static String getUserPhone() {
        String phone = "";
        UserInfoBean userInfoBean = getUserInfo();
        if (userInfoBean != null) {
            phone = userInfoBean.phone;
        }
        return phone;
    }

    /**
     * 发送EventBus
     */
    public static void postEvent(String flag, Object obj) {
        EventBean eventBean = new EventBean();
        eventBean.setFlag(flag);
        eventBean.setObj(obj);
        // Subscribers tell events apart by the flag string, so it must match exactly on both
        // sides.
        org.greenrobot.eventbus.EventBus.getDefault().post(eventBean);
    }

    /**
     * 一键登录
     */
    public static void oneKeyLogin(Context context) {
        // Asks for phone-state permission first. If the dialog is closed, the normal LoginActivity
        // opens. Otherwise one-key login is tried, but only when RabbitCarAppaction.resultCode is
        // 10000; in every other case LoginActivity opens.
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "⼿机状态", R.drawable.permission_ic_phone));
        requestPermissions(context, permissionItems, new ConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ((BaseActivity) context).startActivityWithAnim(intent);
            }

            @Override
            public void onCancel() {
                if (RabbitCarAppaction.resultCode == 10000) {
                    // The auth page theme is set before openLoginAuth shows the page.
                    OneKeyLoginManager.getInstance().setAuthThemeConfig(LoginPageFactory.buildLoginPage(context));
                    // The first listener reports whether the auth page opened, and any code other
                    // than 1000 falls back to LoginActivity. The second reports the login outcome:
                    // 1000 carries the token JSON, 1011 does nothing, and anything else falls back
                    // to LoginActivity.
                    OneKeyLoginManager.getInstance().openLoginAuth(true, 10, new OpenLoginAuthListener() {
                        @Override
                        public void getOpenLoginAuthStatus(int code, String result) {
                            logInfo(code + "");
                            if (code != 1000) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                ((BaseActivity) context).startActivityWithAnim(intent);
                            }
                        }
                    }, new OneKeyLoginListener() {
                        @Override
                        public void getOneKeyLoginStatus(int code, String result) {
                            switch (code) {
                                case 1000:
                                    // This loading dialog is dismissed later by the error or
                                    // success callbacks in performCarrierLogin and loginSilently.
                                    DialogHelper.showLoading(context, "", false);
                                    performCarrierLogin(context, result);
                                    break;
                                case 1011:

                                    break;
                                default:
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    ((BaseActivity) context).startActivityWithAnim(intent);
                                    break;
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ((BaseActivity) context).startActivityWithAnim(intent);
                }
            }
        });
    }

    /**
     * 运营商认证登录
     */
    private static void performCarrierLogin(Context context, String data) {
        try {
            // The SDK result is JSON; optString gives "" for absent keys, so missing fields are
            // sent as empty values.
            JSONObject jsdata = new JSONObject(data);
            String appId = jsdata.optString("appId");
            String accessToken = jsdata.optString("accessToken");
            String telecom = jsdata.optString("telecom");
            String timestamp = jsdata.optString("timestamp");
            String randoms = jsdata.optString("randoms");
            String version = jsdata.optString("version");
            String sign = jsdata.optString("sign");
            String device = jsdata.optString("device");
            //根据返回的运营商类型拼接上对应运营商的请求地址
            String token_url;
            //运营商取号接口地址，可由系统属性 car.carrierApiUrl 指定
            String carrierApiUrl = System.getProperty("car.carrierApiUrl", "https://api.253.com");
            // The carrier code picks the path suffix on carrierApiUrl, which comes from the system
            // property car.carrierApiUrl or its default. An absent telecom is "", and "" or any
            // unknown code leaves the URL empty.
            if (telecom.equals("CMCC")) {
                //中国移动
                token_url = carrierApiUrl + "/open/flashsdk/mobile-query-m";
            } else if (telecom.equals("CUCC")) {
                //中国联通
                token_url = carrierApiUrl + "/open/flashsdk/mobile-query-u";
            } else if (telecom.equals("CTCC")) {
                //中国电信
                token_url = carrierApiUrl + "/open/flashsdk/mobile-query-t";
            } else {
                //未知运营商类型
                token_url = "";
            }
            Map<String, String> params = new HashMap<>();
            params.put("appId", appId);
            params.put("accessToken", accessToken);
            params.put("randoms", randoms);
            params.put("timestamp", timestamp);
            params.put("sign", sign);
            params.put("telecom", telecom);
            params.put("version", version);
            params.put("device", device);
            // All eight fields are sent as query-string parameters on a POST.
            RequestParams requestParams = new RequestParams(token_url);
            requestParams.addQueryStringParameter("appId", appId);
            requestParams.addQueryStringParameter("accessToken", accessToken);
            requestParams.addQueryStringParameter("randoms", randoms);
            requestParams.addQueryStringParameter("timestamp", timestamp);
            requestParams.addQueryStringParameter("sign", sign);
            requestParams.addQueryStringParameter("telecom", telecom);
            requestParams.addQueryStringParameter("version", version);
            requestParams.addQueryStringParameter("device", device);
            x.http().post(requestParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsdatas = new JSONObject(response);
                        // Only code 200000 counts as success; its data.mobileName holds the phone
                        // number encrypted with AES.
                        int code = jsdatas.optInt("code");
                        //表示成功获取手机号码，返回手机号码密文
                        if (code == 200000) {
                            JSONObject msgObj = jsdatas.getJSONObject("data");
                            //获取手机号码密文
                            String phone_secret = msgObj.optString("mobileName");
                            //aes密钥
                            final String key = "YOUR_AES_KEY";
                            final String phone = AESUtils.decrypt(phone_secret, key);
                            // Login succeeds only if the response has data with a non-empty
                            // userId; then loginSilently loads the profile.
                            RequestApi.loginByPhone(context, phone, new ResultCallback<LoginResBean>() {
                                @Override
                                public void onResult(LoginResBean result) {
                                    if (result.data != null && !TextUtils.isEmpty(result.data.userId)) {
                                        loginSilently(context);
                                    } else {
                                        DialogHelper.dismissLoading();
                                        showToast("登录失败");
                                    }
                                }

                                @Override
                                public void onError(String msg, LoginResBean result) {
                                    DialogHelper.dismissLoading();
                                    showToast(msg);
                                }
                            });
                        } else {
                            //表示获取号码失败,如需要可获取失败描述
                            DialogHelper.dismissLoading();
                            showToast("一键登录失败");
                        }
                    } catch (JSONException e) {
                        // Malformed response JSON gives the same message as a failure code.
                        e.printStackTrace();
                        DialogHelper.dismissLoading();
                        showToast("一键登录失败");
                    } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException
                            | BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException e) {
                        // 解密异常继续向外抛出
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or server errors close the loading dialog and show the one-key
                    // failure message.
                    DialogHelper.dismissLoading();
                    showToast("一键登录失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (JSONException e) {
            // Malformed SDK result JSON is only logged here.
            e.printStackTrace();
        }
    }

    /**
     * 登录
     */
    private static void loginSilently(Context context) {
        // The profile request is made with 0 and empty strings. On success it posts the
        // "LOGINLSUCCESS" event with no payload, and subscribers must use this exact spelling.
        RequestApi.loadUserInfo(context, 0, "", "", "", new ResultCallback<UserInfoResBean>() {
            @Override
            public void onResult(UserInfoResBean result) {
                DialogHelper.dismissLoading();
                postEvent("LOGINLSUCCESS", null);
            }

            @Override
            public void onError(String msg, UserInfoResBean result) {
                DialogHelper.dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * 拨打电话
     */
    public static void dialPhone(Context context, String phone) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.CALL_PHONE, "拨打电话", R.drawable.permission_ic_camera));
        // Using the same mapping as requestPermissions, onConfirm shows a message and onCancel
        // opens the dialer.
        requestPermissions(context, permissionItems, new ConfirmListener() {
            @Override
            public void onConfirm() {
                showToast("权限未打开，不能进行改操作");
            }

            @Override
            public void onCancel() {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call. A null phone becomes "tel:null".
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    ((BaseActivity) context).startActivityWithAnim(intent);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 调整View的宽高
     *
     * @param imageView               需要调整的View
     * @param targetWidth             需要调整为的宽度
     * @param originWidthForProportion 原始图片宽度
     * @param originHeightForProportion 原始图片高度
     */
    public static void adjustViewHeight(View imageView, int targetWidth, int originWidthForProportion, int originHeightForProportion) {
        // A non-positive target uses the view's current width, which is 0 before layout and then
        // gives a height of 0.
        if (targetWidth <= 0) {
            targetWidth = imageView.getWidth();
        }
        //计算出来的高度
        int height = (originHeightForProportion * targetWidth / originWidthForProportion);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // With no layout params yet, the view is left unchanged.
        if (layoutParams != null) {
            layoutParams.height = height;
            layoutParams.width = targetWidth;
            imageView.setLayoutParams(layoutParams);
        }
    }
}
