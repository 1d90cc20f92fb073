/*
 * Singleton that keeps string preferences in one private SharedPreferences file, measures and
 * empties cache folders, and builds the province, city and county tables used by the cascaded
 * pickers in PickerUtils. initCityData must run before cityList or countyList is read. It reads
 * the cityjson.json asset through readCityJson, parses it with parseCityJson, and then fills lists
 * that run in parallel: index i is a province, [i][j] a city and [i][j][k] a county.
 * saveSelectedCity writes the chosen city to preferences and copies it into static fields of
 * RabbitCarAppaction.
 */
package com.dalretec.car.tools;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalretec.car.bean.CityBean;
import com.dalretec.car.bean.CountyBean;
import com.dalretec.car.bean.JsonBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.contants.RabbitCarAppaction;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

public class AppDataManager {

    /**
     * Name of the preferences file that putString and getString share.
     */
    private final String SPF = "SHAREDPRENCEDATA";
    static AppDataManager instance;

    /**
     * Provinces from the last initCityData call; cityList and countyList are filled in the same
     * order.
     */
    public ArrayList<JsonBean> jsonBeans = new ArrayList<>();
    //省市级联
    public ArrayList<ArrayList<CityBean>> cityList = new ArrayList<>();

    //省市县级联
    public ArrayList<ArrayList<ArrayList<CountyBean>>> countyList = new ArrayList<>();

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    public void putString(String key, String value) {

        SharedPreferences.Editor editor = x.app().getSharedPreferences(SPF, x.app().MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() writes synchronously, so the value is stored by the time putString returns.
        editor.commit();
    }

    public String getString(String key) {

        // A key that was never written reads as an empty string.
        return x.app().getSharedPreferences(SPF, x.app().MODE_PRIVATE).getString(key, "");
    }

    public void deleteFile(String path) {
        // Passes false, so everything inside path is removed but the folder itself is kept.
        deleteRecursively(path, false);
    }

    /**
     * Returns the formatted size of AppConstants.CACHE_PATH, or an empty string if measuring or
     * formatting throws.
     */
    public String getCacheSize() {
        String sizeText = "";
        try {
            File file = new File(AppConstants.CACHE_PATH);
            long size = getFolderSize(file);
            sizeText = formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sizeText;
    }

    /**
     * Adds up the lengths of regular files at any depth. listFiles returns null for a
     * non-directory or unreadable path, which counts as 0.
     */
    public long getFolderSize(File file) {
        long size = 0;
        try {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (f != null)
                        if (f.isDirectory()) {
                            size += getFolderSize(f);
                        } else {
                            size += f.length();
                        }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * flag says whether path itself may be deleted, and recursive calls pass true. Children are
     * handled first, so a directory is removed only once it is empty; if any child survives, its
     * parent stays. An empty path returns at once, and an exception is printed and ends the walk.
     */
    public void deleteRecursively(String path, boolean flag) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                for (File f : children) {
                    deleteRecursively(f.getAbsolutePath(), true);
                }
            }
            if (flag) {
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles().length == 0) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Divides by 1024 until the value is below one unit and rounds half-up to two places. For
     * example, 500 gives "500.0Byte" as a raw double, 1536 gives "1.50KB" and 5,242,880 gives
     * "5.00MB".
     */
    public String formatSize(double value) {
        double unit = 1024;
        double kb = value / unit;
        if (kb < 1) {
            return value + "Byte";
        }
        double mb = kb / unit;
        if (mb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(kb));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.toPlainString() + "KB";
        }
        double gb = mb / unit;
        if (gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(mb));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.toPlainString() + "MB";
        }
        double tb = gb / unit;
        if (tb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gb));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.toPlainString() + "GB";
        }
        BigDecimal bd = new BigDecimal(tb);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.toPlainString() + "TB";
    }

    /**
     * jsonBeans is replaced with the new list, while cityList and countyList receive one group per
     * non-null province.
     */
    public void initCityData() {
        String cityJson = getInstance().readCityJson();
        ArrayList<JsonBean> jsonBeanList = getInstance().parseCityJson(cityJson);
        jsonBeans = jsonBeanList;
        for (int i = 0; i < jsonBeanList.size(); i++) {

            JsonBean province = jsonBeanList.get(i);
            if (province != null) {
                List<CityBean> citys = province.getCitys();

                ArrayList<CityBean> cityGroup = new ArrayList<>();
                ArrayList<ArrayList<CountyBean>> countyGroup = new ArrayList<>();

                if (citys != null) {
                    for (int j = 0; j < citys.size(); j++) {
                        CityBean cityBean = citys.get(j);
                        cityGroup.add(cityBean);
                        ArrayList<CountyBean> subGroup = new ArrayList<>();

                        List<CountyBean> counties = cityBean.getAreas();
                        if (counties != null && counties.size() != 0) {
                            for (int k = 0; k < counties.size(); k++) {
                                CountyBean countyBean = counties.get(k);
                                subGroup.add(countyBean);
                            }
                        } else {
                            // A city with no counties still gets one empty CountyBean, so the
                            // third level has an entry for it.
                            subGroup.add(new CountyBean());
                        }
                        countyGroup.add(subGroup);
                    }
                } else {
                    // A province whose city list is null gets an empty city group and a county
                    // group holding one empty list.
                    countyGroup.add(new ArrayList());
                }

                cityList.add(cityGroup);
                countyList.add(countyGroup);
            }
        }
    }

    /**
     * Reads the whole asset and decodes it as GB2312 text. Returns null if opening or reading
     * throws.
     */
    public String readCityJson() {

        String result = null;
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = x.app().getAssets().open("cityjson.json");
            // The buffer is sized from available(), and the loop appends each chunk that read
            // returns.
            byte[] bytes = new byte[is.available()];
            int len = -1;
            while ((len = is.read(bytes)) != -1) {
                sb.append(new String(bytes, 0, len, "gb2312"));
            }
            is.close();
            result = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Turns each array element into a JsonBean with Gson. If anything throws, the list keeps the
     * provinces added before the failure, possibly none.
     */
    public ArrayList<JsonBean> parseCityJson(String cityJson) {
        ArrayList<JsonBean> provinces = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(cityJson);
            Gson gson = new Gson();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                JsonBean province = gson.fromJson(jsonObject.toString(), JsonBean.class);
                provinces.add(province);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return provinces;
    }

    /**
     * Also copies the name and code into static fields of RabbitCarAppaction, so the running
     * process sees the new city without reading preferences.
     */
    public void saveSelectedCity(String name, String code) {

        getInstance().putString("CITYNAME", name);
        getInstance().putString("CITYCODE", code);

        RabbitCarAppaction.savedCityName = name;
        RabbitCarAppaction.savedCityCode = code;
    }
}
