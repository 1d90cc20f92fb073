/*
 * Builds and tracks the app's pop-up dialogs as static helpers: a loading indicator, bottom-sheet
 * choosers for pictures, phone numbers, map apps and sharing, a rules web view, a store preview
 * card, a two-button prompt, an amount tip and an app-update prompt with download progress. Three
 * static fields hold the loading dialog, the general "main" dialog and the version dialog, and
 * each has its own dismiss method, with dismissAll closing all three. Most show methods first call
 * dismissDialog so at most one main dialog stays tracked. The bottom choosers, rules and store
 * dialogs live only in local variables and close themselves from their buttons. Every click
 * handler that starts an activity casts the Context to BaseActivity, so callers must pass one.
 */
package com.dalretec.car.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalretec.car.R;
import com.dalretec.car.bean.res.SearchStoreBean;
import com.dalretec.car.bean.res.VersionDataBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.inter.ConfirmListener;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.home.StoreDescActivity;
import com.dalretec.car.ui.mine.GeneralizeCodeActivity;
import com.dalretec.car.ui.view.X5WebView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionItem;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds only static state and methods and is never instantiated by the code shown; all fields are
 * shared across every screen that uses it.
 */
public class DialogHelper {
    /**
     * mainDialog is set by showShareMenu, showNormalDialog and showTipDialog; versionDialog only
     * by showVersionDialog, so dismissDialog calls made by other helpers never close a pending
     * update prompt.
     */
    public static Dialog mainDialog, versionDialog;

    /**
     * Reused while it is still showing, so repeated showLoading calls update one dialog instead of
     * stacking several.
     */
    static Dialog loadingDialog;

    /**
     * 加载对话框
     */
    public static void showLoading(Context context, String msg, boolean cancelable) {
        // Any failure here, such as a context whose window is gone, is swallowed and simply leaves
        // no loading dialog on screen.
        try {
            // A dialog no longer showing (e.g. cancelled by back) may belong to another screen.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                // The transparent window background lets only the layout's own drawing show around
                // the spinner content.
                loadingDialog = new Dialog(context, R.style.progress_dialog);
                loadingDialog.setContentView(R.layout.submit_dialog_layout);
                loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Cancelability and text are reapplied on every call, so a reused dialog takes the
            // latest caller's settings.
            loadingDialog.setCancelable(cancelable);
            TextView tv = loadingDialog.findViewById(R.id.id_tv_loadingmsg);
            // A null or empty message falls back to the default loading text.
            tv.setText(TextUtils.isEmpty(msg) ? "努力加载中..." : msg);
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    public static void dismissLoading() {
        // The field is cleared only when a showing dialog is dismissed; one already closed by the
        // back key keeps its reference until the next showLoading replaces it.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关闭对话框
     */
    public static void dismissDialog() {
        try {
            if (mainDialog != null && mainDialog.isShowing()) {
                mainDialog.dismiss();
            }
            // Hides the soft keyboard through the application context, since a closed input dialog
            // would otherwise leave it open.
            AppUtils.hideKeyboard(x.app());
        } catch (Exception e) {
        }
        // Cleared outside the try so the field is reset even when dismiss or hideKeyboard throws.
        mainDialog = null;
    }

    /**
     * 关闭对话框
     */
    public static void dismissVersionDialog() {
        try {
            if (versionDialog != null && versionDialog.isShowing()) {
                versionDialog.dismiss();
            }
            AppUtils.hideKeyboard(x.app());
        } catch (Exception e) {
        }
        // Like dismissDialog, clears the field even if dismissing failed, so a later
        // showVersionDialog always starts from a fresh dialog.
        versionDialog = null;
    }

    /**
     * 关闭所有对话框
     */
    public static void dismissAll() {
        // Order does not matter because each call works on its own field and swallows its own
        // errors.
        dismissLoading();
        dismissDialog();
        dismissVersionDialog();
    }

    /**
     * 上传图片选择
     */
    public static void showPicChooser(Context context, int requestCode, int cameraRequestCode, String photoPath, int limit) {
        // Closes any tracked main dialog first; this chooser itself is kept only in a local
        // variable, so dismissDialog cannot close it later.
        dismissDialog();
        try {
            Dialog dialog = new Dialog(context, R.style.loading_dialog);
            View view = View.inflate(context, R.layout.dialog_picchoose_layout, null);
            // Setting content with explicit params is what makes view.getLayoutParams() non-null
            // further down, where its width is overwritten.
            dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView tvPhotoAlbum = view.findViewById(R.id.tv_photo_album);
            View tvCamera = view.findViewById(R.id.tv_camera);
            TextView tvCancel = view.findViewById(R.id.tv_cancle);
            tvPhotoAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button throttles repeated taps before dismissing, so a double tap does
                    // not launch two pickers.
                    ClickThrottle.throttleClick(v);
                    dialog.dismiss();
                    // Request code 20001 routes to the multi-image picker with the given limit;
                    // any other code uses the single-image system picker and returns its result
                    // under requestCode.
                    if (requestCode == 20001) { //多选图片
                        AppUtils.openImagePicker((Activity) context, limit, requestCode);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    // On API 24 and later the picked content URI is granted read access for the
                    // receiving activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    ((BaseActivity) context).startActivityForResult(intent, requestCode);
                }
            }); //相册

            // Tapping camera first asks for the CAMERA permission through AppUtils and only acts
            // inside the listener callback.
            tvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    dialog.dismiss();

                    // A single permission item with its label and icon is passed, so the
                    // permission prompt lists only the camera.
                    List<PermissionItem> permissionItems = new ArrayList<>();
                    permissionItems.add(new PermissionItem(android.Manifest.permission.CAMERA, "相机", R.drawable.permission_ic_camera));

                    // In this listener onConfirm shows the "permission not enabled" toast and
                    // onCancel is the branch that opens the camera.
                    AppUtils.requestPermissions(context, permissionItems, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppUtils.showToast("权限未打开，不能进行改操作");
                        }

                        @Override
                        public void onCancel() {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // resolveActivity returns null when no installed app handles image
                            // capture, which leads to the "no camera device" toast instead of a
                            // crash.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                try {
                                    File photoFile = new File(photoPath);
                                    // Any old file at photoPath is deleted and an empty one
                                    // created, so the caller's result handler reads only what the
                                    // camera writes this time.
                                    if (photoFile.exists()) {
                                        photoFile.delete();
                                    }
                                    photoFile.createNewFile();
                                    // On API 24 and later a FileProvider content URI with this
                                    // authority is passed, because a raw file URI shared with
                                    // another app is rejected there; older versions use
                                    // Uri.fromFile.
                                    Uri mPhotoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, "com.dalretec.car.inter.MyFileProvider", photoFile) : Uri.fromFile(photoFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                                    ((BaseActivity) context).startActivityForResult(intent, cameraRequestCode);
                                } catch (IOException e) {
                                    // Failing to create the file skips launching the camera and
                                    // only logs the stack trace.
                                    e.printStackTrace();
                                }
                            } else {
                                AppUtils.showToast("未获取到相机设备");
                            }
                        }
                    });
                }
            });//相机

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    dialog.dismiss();
                }
            });

            // Overwrites the width from setContentView with the full screen width in pixels, for
            // example 1080 on a 1080-pixel-wide display, so the sheet spans edge to edge.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;  //根据屏幕宽度调整布局宽度
            view.setLayoutParams(lp);
            // Bottom gravity plus the window animation style make the dialog slide in as a bottom
            // sheet.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 联系客服
     */
    public static void showPhoneChooser(Context context) {
        // Same bottom-sheet pattern as the picture chooser: a local dialog, closed by its buttons,
        // with any previous main dialog dismissed first.
        dismissDialog();
        try {
            Dialog dialog = new Dialog(context, R.style.loading_dialog);
            View view = View.inflate(context, R.layout.dialog_phonechoose_layout, null);
            dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView tvPhoneOne = view.findViewById(R.id.tv_phone_one);
            View tvPhoneTwo = view.findViewById(R.id.tv_phone_two);
            // Each option dismisses the sheet and passes a fixed number to AppUtils.dialPhone.
            tvPhoneOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    dialog.dismiss();

                    String phone = "13000000000";
                    AppUtils.dialPhone(context, phone);
                }
            });

            tvPhoneTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    dialog.dismiss();

                    String phone = "4000000000";
                    AppUtils.dialPhone(context, phone);
                }
            });
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;  //根据屏幕宽度调整布局宽度
            view.setLayoutParams(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 选择规则
     */
    public static void showGoodRule(Context context, String content) {
        // Shows HTML rule text in an X5 web view inside a bottom sheet.
        dismissDialog();
        try {
            Dialog dialog = new Dialog(context, R.style.loading_dialog);
            View view = View.inflate(context, R.layout.dialog_good_rule_layout, null);
            // The sheet height is 60% of the screen height, for example 2000 px gives 1200 px; the
            // width is set to full screen below.
            int dialogHeight = (int) (DensityUtil.getScreenHeight() * 0.6);
            dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dialogHeight));
            X5WebView web = view.findViewById(R.id.wv_view);
            ImageView ivDelete = view.findViewById(R.id.iv_delete);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    dialog.dismiss();
                }
            });
            // Wide viewport plus built-in zoom lets users pinch-zoom, while
            // setDisplayZoomControls(false) hides the on-screen zoom buttons.
            WebSettings ws = web.getSettings();
            ws.setUseWideViewPort(true);
            ws.setSupportZoom(true);
            ws.setBuiltInZoomControls(true);
            ws.setDisplayZoomControls(false);
            String newsContent = wrapHtml(content);
            // A null base URL means relative links in the content have no base to resolve against;
            // the content is loaded as UTF-8 HTML.
            web.loadDataWithBaseURL(null, newsContent, "text/html", "utf-8", null);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;  //根据屏幕宽度调整布局宽度
            view.setLayoutParams(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 门店地图
     */
    public static void showStoreMap(Context context, SearchStoreBean store) {
        // Shows a store summary card at the bottom; tapping anywhere on the card opens that
        // store's detail screen.
        dismissDialog();
        try {
            Dialog dialog = new Dialog(context, R.style.loading_dialog);
            View view = View.inflate(context, R.layout.map_store_layout, null);
            // The card height is fixed at 145 dp converted to pixels, regardless of its content.
            dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(145)));
            ImageView imageView = view.findViewById(R.id.iv_store_pic);
            TextView tvStoreName = view.findViewById(R.id.tv_store_name);
            TextView tvStoreAddress = view.findViewById(R.id.tv_store_address);
            TextView tvStoreDis = view.findViewById(R.id.tv_store_dis);
            RatingBar rbScope = view.findViewById(R.id.rb_scope);
            TextView tvBuyNum = view.findViewById(R.id.tv_buy_num);

            // Sizes the image from the 369:225 ratio against a 130 dp reference, as computed by
            // AppUtils.adjustViewHeight.
            AppUtils.adjustViewHeight(imageView, DensityUtil.dip2px(130), 369, 225);
            // Uses the default_code mipmap when the store logo cannot be loaded.
            ImageHelper.loadCropped(R.mipmap.default_code, store.storeLog, imageView);
            tvStoreName.setText(store.storeName);
            tvStoreAddress.setText(store.addr);
            // juli is divided by 1000 and shown with a km suffix, for example "2500" becomes
            // formatDecimal(2.5); a null or non-numeric value keeps "0".
            String distanceStr = "0";
            try {
                float distance = Float.parseFloat(store.juli);
                distanceStr = AppUtils.formatDecimal(distance / 1000);
            } catch (Exception e) {
            }
            tvStoreDis.setText("距离" + distanceStr + "km");
            rbScope.setRating(store.star);
            // The number of stars drawn is the integer part of star, for example 4.7 gives 4,
            // while setRating receives the full value.
            rbScope.setNumStars((int) store.star);
            tvBuyNum.setText(store.serviceNumber + "人购买");

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismissDialog does not reach this local dialog, so the card stays open
                    // behind the detail screen that is launched.
                    dismissDialog();
                    Intent intent = new Intent(context, StoreDescActivity.class);
                    intent.putExtra("storeId", store.storeId);
                    ((BaseActivity) context).startActivityWithAnim(intent);
                }
            });

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;  //根据屏幕宽度调整布局宽度
            view.setLayoutParams(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Wraps a body fragment in a minimal HTML page for the rules web view; the data string is
     * inserted verbatim as markup.
     */
    private static String wrapHtml(String data) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<head>");
        // The viewport meta fits the page to the device width and turns off page-level user
        // scaling.
        builder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ");
        // Caps images at the page width and keeps their aspect ratio, so wide pictures do not
        // force horizontal scrolling.
        builder.append("<style>img{max-width: 100%; width:auto; height:auto;}</style>");
        builder.append("</head>");
        builder.append("<body>");
        builder.append(data);      //填充具体的数据
        builder.append("</body>");
        builder.append("</html>");
        return builder.toString();
    }

    /**
     * 地图选择
     */
    public static void showMapChooser(Context context, String latitude, String longitude, String distination) {
        // Offers navigation to the given coordinates through whichever of three map apps are
        // installed.
        dismissDialog();
        try {
            // Installation is checked by package name, once here to build the menu and again
            // inside each navigate method before launching.
            boolean isInstallGaode = AppUtils.isPackageInstalled(context, "com.autonavi.minimap");
            boolean isInstallBaidu = AppUtils.isPackageInstalled(context, "com.baidu.BaiduMap");
            boolean isInstallTencent = AppUtils.isPackageInstalled(context, "com.tencent.map");
            // With none of the three installed, a toast asks the user to install one and no dialog
            // is built.
            if (!isInstallGaode && !isInstallBaidu && !isInstallTencent) {
                AppUtils.showToast("请下载高德地图、百度地图或腾讯地图");
                return;
            }
            Dialog dialog = new Dialog(context, R.style.loading_dialog);
            View view = View.inflate(context, R.layout.dialog_mapchoose_layout, null);
            dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView tvGaode = view.findViewById(R.id.tv_gaode);
            TextView tvTencent = view.findViewById(R.id.tv_tencent);
            TextView tvBaidu = view.findViewById(R.id.tv_baidu);
            TextView tvCancel = view.findViewById(R.id.tv_cancle);

            // Options for apps that are not installed are hidden with GONE so they take no space
            // in the sheet.
            if (!isInstallGaode) {
                tvGaode.setVisibility(View.GONE);
            }

            if (!isInstallBaidu) {
                tvBaidu.setVisibility(View.GONE);
            }

            if (!isInstallTencent) {
                tvTencent.setVisibility(View.GONE);
            }

            tvGaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickThrottle.throttleClick(view);
                    dialog.dismiss();
                    try {
                        // Converts the input from BD-09 to GCJ-02 before handing it to this app;
                        // if either string fails to parse, the catch passes the original strings
                        // through unchanged.
                        double[] newCoord = AppUtils.bd09ToGcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        navigateAmap(context, newCoord[0] + "", newCoord[1] + "", distination);
                    } catch (Exception e) {
                        navigateAmap(context, latitude + "", longitude + "", distination);
                    }
                }
            });

            tvBaidu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickThrottle.throttleClick(view);
                    dialog.dismiss();
                    // This option receives the coordinates with no conversion, so the input is
                    // expected in this app's own coordinate system.
                    navigateBaidu(context, latitude + "", longitude + "", distination);
                }
            });

            tvTencent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickThrottle.throttleClick(view);
                    dialog.dismiss();
                    try {
                        // Same conversion and same fallback to the raw strings as the first map
                        // option.
                        double[] newCoord = AppUtils.bd09ToGcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));
                        navigateTencent(context, newCoord[0] + "", newCoord[1] + "", distination);
                    } catch (Exception e) {
                        navigateTencent(context, latitude + "", longitude + "", distination);
                    }
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickThrottle.throttleClick(view);
                    dialog.dismiss();
                }
            });

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;  //根据屏幕宽度调整布局宽度
            view.setLayoutParams(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.mypopwindow_anim_style);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 高德地图
     */
    private static void navigateAmap(Context context, String lat, String lon, String distination) {
        // Builds an explicit VIEW intent limited to this package, so the route URI is not handled
        // by another app.
        if (AppUtils.isPackageInstalled(context, "com.autonavi.minimap")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory("android.intent.category.DEFAULT");
            // Latitude, longitude and destination name are concatenated into the query as given;
            // sname is a fixed label for the current position.
            intent.setData(Uri.parse("androidamap://route?sourceApplication=2131689512&sname=我的位置&" + "dlat=" + lat + "&dlon=" + lon + "&dname=" + distination + "&dev=0&m=0&t=1"));
            ((BaseActivity) context).startActivityWithAnim(intent);
        } else {
            AppUtils.showToast("高德地图未安装");
        }
    }

    /**
     * 百度地图
     * lat,lon : 纬度在前
     */
    private static void navigateBaidu(Context context, String lat, String lon, String distination) {
        if (AppUtils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // No package is set on this intent; the baidumap scheme selects the handling app, and
            // the destination name and coordinates fill the destination parameter.
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:" + distination + "|latlng:" + lat + "," + lon + "&mode=transit&sy=3&index=0&target=1"));
            ((BaseActivity) context).startActivityWithAnim(intent);
        } else {
            AppUtils.showToast("百度地图未安装");
        }
    }

    /**
     * 腾讯地图
     */
    private static void navigateTencent(Context context, String lat, String lon, String distination) {
        if (AppUtils.isPackageInstalled(context, "com.tencent.map")) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Uses the qqmap scheme with a route-plan request; fromcoord is fixed at 0,0 next to
            // the "my location" label, and tocoord takes lat then lon.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0&to=" + distination + "&tocoord=" + lat + "," + lon + "&policy=1&referer=myapp"));
            ((BaseActivity) context).startActivityWithAnim(intent);
        } else {
            AppUtils.showToast("腾讯地图未安装");
        }
    }

    /**
     * 分享菜单
     */
    public static void showShareMenu(Context context, String title, String description, String imgUrl, String linkUrl) {
        // Unlike the other show methods this one has no try/catch, so inflation or cast failures
        // propagate to the caller.
        dismissDialog();
        // Stored in mainDialog so the share and cancel buttons can close it through dismissDialog.
        mainDialog = new Dialog(context, R.style.loading_dialog);
        // Creates and registers the WeChat API with the app id before any share can happen;
        // WeChatShareUtils is then called with that id already registered.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        View view = View.inflate(context, R.layout.share_menu_layout, null);

        TextView tvWx = view.findViewById(R.id.tv_wx_str);
        TextView tvWxMeet = view.findViewById(R.id.tv_wxmeet_str);
        TextView tvWb = view.findViewById(R.id.tv_wb_str);
        TextView tvVcPy = view.findViewById(R.id.tv_vc_py_str);
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                // The first argument selects the share target: 0 for this button and 1 for the
                // next one.
                WeChatShareUtils.shareToWeChat(0, title, description, linkUrl, imgUrl);
            }
        });
        tvWxMeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                WeChatShareUtils.shareToWeChat(1, title, description, linkUrl, imgUrl);
            }
        });
        tvWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies linkUrl as plain text to the clipboard; the menu stays open after
                // copying.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", linkUrl));
                AppUtils.showToast("复制成功");
            }
        });
        tvVcPy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens GeneralizeCodeActivity with linkUrl without closing the menu, so it is
                // still showing on return.
                Intent intent = new Intent(context, GeneralizeCodeActivity.class);
                intent.putExtra("linkUrl", linkUrl);
                ((BaseActivity) context).startActivityWithAnim(intent);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // WRAP_CONTENT height keeps the sheet as tall as its buttons; the window attributes below
        // then pin it full-width to the bottom.
        mainDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mainDialog.setCancelable(true);
        Window dialogWindow = mainDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        // The first back-key event (repeat count 0) is consumed, so the back key does not close
        // the menu; only the cancel and share buttons call dismissDialog.
        mainDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        mainDialog.show();
    }

    /**
     * 一般通用dialog
     */
    public static void showNormalDialog(Context context, String title, String caption, String tvRihgtTitle, String tvLeftTitle,
                                        final boolean closeAfterClick, final View.OnClickListener clickRight, final View.OnClickListener clickLeft) {
        // General two-button dialog: title, scrollable caption, and right and left buttons with
        // their own labels and optional listeners.
        dismissDialog();
        try {
            // Stored in mainDialog because showDialog and the button handlers act on the field,
            // not on a local variable.
            mainDialog = new Dialog(context, R.style.loading_dialog);
            View view = View.inflate(context, R.layout.dialog_normal_layout, null);
            mainDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            TextView tvTitle = view.findViewById(R.id.tv_title);
            View tvTitleLine = view.findViewById(R.id.tv_title_line);
            TextView tvContent = view.findViewById(R.id.tv_content);
            // A null or empty title hides both the title and its divider line, so the dialog shows
            // only caption and buttons.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                tvTitleLine.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitleLine.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            // The scrolling movement method lets a long caption scroll inside its TextView instead
            // of being cut off.
            tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
            tvContent.setText(caption);

            TextView tvCancel = view.findViewById(R.id.tv_cancle);
            tvCancel.setText(tvLeftTitle);
            TextView tvSure = view.findViewById(R.id.tv_sure);
            tvSure.setText(tvRihgtTitle);

            // The left button is the view with id tv_cancle and uses tvLeftTitle and clickLeft;
            // the right one is tv_sure with tvRihgtTitle and clickRight.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickThrottle.throttleClick(view);
                    // Handlers read the static mainDialog when tapped, so they dismiss whatever
                    // dialog the field holds at that moment; with closeAfterClick false the dialog
                    // stays open and the caller must close it.
                    if (closeAfterClick) {
                        mainDialog.dismiss();
                    }
                    // The dialog is dismissed before the callback runs, so a callback may open a
                    // new dialog through these helpers without it being closed again here.
                    if (clickLeft != null) {
                        clickLeft.onClick(view);
                    }
                }
            });

            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickThrottle.throttleClick(view);
                    if (closeAfterClick) {
                        mainDialog.dismiss();
                    }
                    if (clickRight != null) {
                        clickRight.onClick(view);
                    }
                }
            });

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Width is the screen width minus 90 dp, for example 1080 px at density 3 gives 1080 -
            // 270 = 810 px, leaving a margin on both sides.
            lp.width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(90);  //根据屏幕宽度调整布局宽度
            view.setLayoutParams(lp);
            // Shown as non-cancelable, so neither the back key nor an outside touch closes it;
            // only the buttons can.
            showDialog(false);
        } catch (Exception e) {
        }
    }

    /**
     * 金额输入提示
     */
    public static void showTipDialog(Context context) {
        // Tip dialog explaining that the technician sets the amount in the store and the user pays
        // later from the order details.
        dismissDialog();
        try {
            mainDialog = new Dialog(context, R.style.loading_dialog);
            View view = View.inflate(context, R.layout.dialog_tip_layout, null);
            mainDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            TextView tvContent = view.findViewById(R.id.tv_content);
            // The two text pieces, their colors and their sizes are parallel lists matched by
            // index: the first piece is black, the second red, both at text_midd_size.
            ArrayList<String> strs = new ArrayList<>();
            strs.add("  到店后经技师给出具体金额，");
            strs.add("您可在订单详情页找到该笔订单，输入金额，完成支付！");

            ArrayList<Integer> colors = new ArrayList<>();
            colors.add(context.getResources().getColor(R.color.color_black));
            colors.add(context.getResources().getColor(R.color.color_red));

            ArrayList<Float> sizes = new ArrayList<>();
            sizes.add(context.getResources().getDimension(R.dimen.text_midd_size));
            sizes.add(context.getResources().getDimension(R.dimen.text_midd_size));

            // A null link list means setLinkedText only styles the pieces; no part of the text is
            // clickable.
            AppUtils.setLinkedText(tvContent, strs, null, colors, sizes);

            TextView tvSure = view.findViewById(R.id.tv_sure);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickThrottle.throttleClick(view);
                    // The single confirm button is the only way to close it, because
                    // showDialog(false) makes it non-cancelable.
                    mainDialog.dismiss();
                }
            });

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(90);  //根据屏幕宽度调整布局宽度
            view.setLayoutParams(lp);
            showDialog(false);
        } catch (Exception e) {
        }
    }

    /**
     * 检测版本号
     */
    public static void checkVersion(Context context, VersionDataBean bean, boolean fromInit) {
        try {
            // Removes the dots from the server version and compares the result as an int, for
            // example "1.2.3" becomes 123 and installed code 122 triggers the dialog.
            int newVC = Integer.parseInt(bean.getAndroidCode().replace(".", ""));
            // A null bean, a null code or a non-numeric result throws and is swallowed by the
            // catch, so no prompt and no toast appear.
            if (AppUtils.getVersionCode() < newVC) {
                showVersionDialog(context, bean);
            } else {
                // The "already latest" toast appears only when fromInit is true; otherwise an
                // up-to-date result is silent.
                if (fromInit) {
                    AppUtils.showToast("当前已是最新版本");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 新版本更新检测 Dialog
     */
    @SuppressLint("SetTextI18n")
    public static void showVersionDialog(Context context, final VersionDataBean bean) {
        try {
            // Kept in its own field so other helpers calling dismissDialog do not close the update
            // prompt.
            versionDialog = new Dialog(context, R.style.loading_dialog);
            View view = View.inflate(context, R.layout.versoin_dialog_layout, null);
            versionDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            LinearLayout llt_root_dialog = view.findViewById(R.id.llt_root_dialog);
            ViewGroup.LayoutParams lp = llt_root_dialog.getLayoutParams();
            // Root width is the screen width minus 60 dp, for example 1080 - 180 = 900 px at
            // density 3.
            lp.width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(60);
            llt_root_dialog.setLayoutParams(lp);
            TextView tv_version_cancle = view.findViewById(R.id.tv_version_cancle);
            tv_version_cancle.setText("稍后更新");
            final TextView tv_version_update = view.findViewById(R.id.tv_version_update);
            tv_version_update.setText("立即更新");
            TextView tv_content = view.findViewById(R.id.tv_content);
            String contentStr = bean.getNote();
            if (!TextUtils.isEmpty(contentStr)) {
                // Turns the two-character sequence backslash-n from the server note into real line
                // breaks; an empty note leaves the layout's default text.
                contentStr = contentStr.replace("\\n", "\n");
                tv_content.setText(contentStr);
            }
            final TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText("版本更新");
            TextView tv_curr_version = view.findViewById(R.id.tv_curr_version);
            TextView tv_target_version = view.findViewById(R.id.tv_target_version);
            // Shows the installed version name next to the raw server code string, before any dot
            // removal.
            tv_curr_version.setText(AppUtils.getVersionName());
            tv_target_version.setText(bean.getAndroidCode());

            final View v_ve_line = view.findViewById(R.id.v_ve_line);
            final LinearLayout llt_update_menu = view.findViewById(R.id.llt_update_menu);
            final LinearLayout llt_progress = view.findViewById(R.id.llt_progress);
            final ProgressBar progrss_jindu = view.findViewById(R.id.progrss_jindu);
            final TextView tv_progress = view.findViewById(R.id.tv_progress);

            //强制更新
            if (TextUtils.equals(bean.getIsUpdate(), "1")) {
                // An isUpdate of "1" hides the cancel button and its divider and gives the update
                // button the bottom-corners background, leaving update as the only action.
                tv_version_update.setBackground(context.getResources().getDrawable(R.drawable.bg_bottom_corners));
                v_ve_line.setVisibility(View.GONE);
                tv_version_cancle.setVisibility(View.GONE);
            }

            tv_version_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps the button row for the progress row while downloading; the error and
                    // cancel callbacks swap them back so the user can retry.
                    llt_update_menu.setVisibility(View.GONE);
                    llt_progress.setVisibility(View.VISIBLE);

                    RequestParams params = new RequestParams(bean.getDowAddr());
                    // Each download gets a fresh file name from the current time in milliseconds,
                    // and auto-rename is off so the file is written exactly at savePath.
                    final String savePath = AppConstants.apkDir + System.currentTimeMillis() + ".apk";
                    params.setSaveFilePath(savePath);
                    params.setAutoRename(false);
                    // The xUtils progress callbacks arrive on the main thread, which is why they
                    // can update the views directly.
                    x.http().get(params, new Callback.ProgressCallback<File>() {
                        @Override
                        public void onSuccess(File result) {
                            // Also closes any loading dialog; this dialog itself stays open while
                            // the installer starts.
                            dismissLoading();
                            try {
                                // The existence check uses savePath while installation uses
                                // result.getPath(); with auto-rename off both are expected to be
                                // the same path.
                                File file = new File(savePath);
                                if (file.exists()) {
                                    AppUtils.installApkSilently(result.getPath(), (BaseActivity) context);
                                } else {
                                    AppUtils.showToast("安装包下载失败");
                                }
                            } catch (Exception e) {
                                AppUtils.showToast("安装包下载失败");
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            llt_update_menu.setVisibility(View.VISIBLE);
                            llt_progress.setVisibility(View.GONE);
                            AppUtils.showToast("下载失败");
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            llt_update_menu.setVisibility(View.VISIBLE);
                            llt_progress.setVisibility(View.GONE);
                            AppUtils.showToast("下载取消");
                        }


                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onWaiting() {
                        }

                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onLoading(long total, long current, boolean isDownloading) {
                            // Progress is current over total as a percentage, for example 512 of
                            // 2048 bytes gives 25.
                            int progress = (int) (((float) current / (float) total) * 100);

                            // Clamps to 100 once current reaches total; this also covers total 0,
                            // where 0 >= 0 gives 100 instead of the cast of a 0/0 division.
                            if (current >= total) {
                                progress = 100;
                            }
                            AppUtils.logInfo(current + "——" + total + "——" + progress);
                            tv_progress.setText(progress + "%");
                            progrss_jindu.setProgress(progress);
                        }
                    });
                }
            });

            tv_version_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Available only for optional updates, since the forced case hides this
                    // button.
                    dismissVersionDialog();
                }
            });

            // Consumes the first back-key event and, together with
            // setCanceledOnTouchOutside(false), leaves the buttons as the only way to close the
            // dialog.
            versionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            versionDialog.setCanceledOnTouchOutside(false);
            versionDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Requires mainDialog to be set by the caller first; it throws on null, and both callers catch
     * and swallow that.
     */
    private static void showDialog(boolean cancelable) {
        mainDialog.setCancelable(cancelable);
        mainDialog.show();
    }
}
