/*
 * Application class that sets up process-wide defaults and services and holds shared location
 * state in public static fields. The static initializer runs once when the class loads. It
 * registers the SmartRefreshLayout header and footer, builds the swipe-to-delete menu creator, and
 * creates the location listener that overwrites latitude, longitude, radius, city, province and
 * cityCode on each fix. onCreate then initializes xUtils, the cache directories, the saved city
 * and county data, push, crash reporting, the X5 web core, the Baidu map SDK and one-key login.
 * startLocation belongs after onCreate, because it calls x.app() and its listener searches the
 * county list loaded by initCityData.
 */
package com.dalretec.car.contants;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.dalretec.car.bean.CountyBean;
import com.dalretec.car.bean.res.HomeIconBean;
import com.dalretec.car.tools.AppDataManager;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.LocationHelper;
import com.pgyersdk.crash.PgyCrashManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

public class RabbitCarAppaction extends MultiDexApplication {

    public static SwipeMenuCreator swipeMenuCreator;
    /**
     * Fallback accuracy radius; a fix reporting a zero radius keeps the previous value.
     */
    public static float radius = 2000;
    /**
     * Stays at 0 unless one-key-login initialization reports code 1022.
     */
    public static int authCode = 0;
    /**
     * Reset in onCreate and set by the first location fix, so LOCATIONSUCCESS is posted once per
     * application start.
     */
    public static boolean locationReady = false;
    public static int resultCode = 0;
    public static LocationClient locationClient;
    public static LocationHelper locationHelper;
    public static BDAbstractLocationListener locationListener;
    //默认为杭州的位置
    public static double latitude = 30.264063;
    public static double longitude = 120.135022;
    public static String cityCode = "330100";
    public static String savedCityCode = "";
    public static String savedCityName = "";
    public static List<HomeIconBean> homeIcons = null;
    public static String province = "浙江省";
    public static String city = "杭州市";

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                ClassicsHeader header = new ClassicsHeader(context);
                header.setSpinnerStyle(SpinnerStyle.Translate);
                return header;
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

        swipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu swipeMenu) {
                // x.app() runs only when a menu is built, after onCreate has called x.Ext.init, so
                // the static initializer itself does not need xUtils.
                SwipeMenuItem longItem = new SwipeMenuItem(
                        x.app());
                longItem.setBackground(new ColorDrawable(Color.rgb(255,
                        0, 0)));
                // Each swipe menu gets a single red delete item 50 dp wide; dip2px converts dp to
                // pixels for the screen density.
                longItem.setWidth(DensityUtil.dip2px(50));
                longItem.setTitleColor(Color.WHITE);

                longItem.setTitle("删除");
                longItem.setTitleSize(12);
                swipeMenu.addMenuItem(longItem);
            }
        };


        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    // Zero counts as no value: radius, latitude and longitude each keep their
                    // previous figure, initially the defaults above, when the fix reports 0.
                    float newRadius = bdLocation.getRadius();
                    if (newRadius != 0) {
                        radius = newRadius;
                    }
                    double newLatitude = bdLocation.getLatitude();
                    if (newLatitude != 0d) {
                        latitude = newLatitude;
                    }
                    double newLongitude = bdLocation.getLongitude();
                    if (newLongitude != 0d) {
                        longitude = newLongitude;
                    }

                    String newCity = bdLocation.getCity();

                    // Empty city or province names likewise leave the last known names in place.
                    if (!TextUtils.isEmpty(newCity)) {
                        city = newCity;
                    }

                    String newProvince = bdLocation.getProvince();
                    if (!TextUtils.isEmpty(newProvince)) {
                        province = newProvince;
                    }
                    String adCode = bdLocation.getAdCode();//得到cityCode
                    if (!TextUtils.isEmpty(adCode)) {
                        // countyList is nested as province, then city, then county. Each bean goes
                        // to findCityPid, which returns the bean's PID when its CITY_CODE equals
                        // adCode and otherwise the current cityCode. cityCode therefore ends as
                        // the PID of the last matching county and is unchanged if none match; for
                        // example, a matching bean with PID "330100" leaves cityCode "330100".
                        for (ArrayList<ArrayList<CountyBean>> provinceCounties : AppDataManager.getInstance().countyList) {
                            for (ArrayList<CountyBean> cityCounties : provinceCounties) {
                                for (CountyBean bean : cityCounties) {
                                    cityCode = findCityPid(bean, adCode);
                                }
                            }
                        }
                    }
                    // Only the first fix posts LOCATIONSUCCESS; later fixes update the fields
                    // silently.
                    if (!locationReady) {
                        locationReady = true;
                        AppUtils.postEvent("LOCATIONSUCCESS", null);
                    }

                }
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationReady = false;
        // xUtils comes first so x.app() works for later callers, including the swipe menu,
        // startLocation and TextClickSpan.
        x.Ext.init(this);
        createCacheDirs();
        savedCityName = AppDataManager.getInstance().getString("CITYNAME");
        savedCityCode = AppDataManager.getInstance().getString("CITYCODE");
        // Loads the county data that the location listener searches to set cityCode.
        AppDataManager.getInstance().initCityData();
        try {
            // Exceptions from push setup are swallowed so the rest of startup still runs.
            JPushInterface.init(this);
        } catch (Exception e) {
        }

        PgyCrashManager.register(getApplicationContext());

        // Lets the X5 web core download over mobile data; both init callbacks are empty, so
        // nothing waits on their outcome.
        com.tencent.smtt.sdk.QbSdk.setDownloadWithoutWifi(true);
        com.tencent.smtt.sdk.QbSdk.PreInitCallback listener = new com.tencent.smtt.sdk.QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
            }
        };
        com.tencent.smtt.sdk.QbSdk.initX5Environment(getApplicationContext(), listener);
        SDKInitializer.initialize(getApplicationContext());
        OneKeyLoginManager.getInstance().init(getApplicationContext(), "YOUR_APP_ID",
                "YOUR_APP_KEY", new InitListener() {
                    @Override
                    public void getInitStatus(int code, String result) {
                        if (code == 1022) {
                            authCode = code;
                        }

                    }
                });
    }

    public static void preLogin() {
        // Asks the one-key-login SDK to fetch phone info ahead of login; the result arrives
        // asynchronously through the callback.
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                // resultCode becomes 10000 on every callback, whatever code the SDK reports.
                resultCode = 10000;
            }
        });
    }

    public static void startLocation() {
        // Each call builds a new LocationHelper on the application context, replaces the stored
        // one and registers the same shared listener.
        locationHelper = new LocationHelper(x.app().getApplicationContext());
        locationHelper.registerListener(locationListener);
        locationHelper.startLocation();
    }

    private static String findCityPid(CountyBean bean, String adCode) {
        // Starts from the current cityCode, so a null or non-matching bean returns it unchanged.
        String cityCode = RabbitCarAppaction.cityCode;
        if (bean != null) {
            String city_code = bean.getCITY_CODE();
            if (TextUtils.equals(city_code, adCode)) {
                cityCode = bean.getPID();
            }
        }
        return cityCode;
    }

    private void createCacheDirs() {
        File imageDirFile = new File(AppConstants.imageCacheDir);
        // mkdirs also creates missing parent directories, and its result is not checked; this
        // image directory is where GlideConfiguration places its disk cache.
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs();
        }
        File dataDirFile = new File(AppConstants.dataCacheDir);
        if (!dataDirFile.exists()) {
            dataDirFile.mkdirs();
        }
    }
}
