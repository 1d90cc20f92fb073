/*
 * Static factories for wheel pickers: two- and three-level cascaded option pickers, a single-list
 * picker, and date or date-time pickers, plus helpers that turn dates and durations into text.
 * Each factory builds a new picker, stores it in a static field that the next call of the same
 * kind replaces, and returns it without showing it. The option factories call
 * AppUtils.hideKeyboard first. The cascaded pickers take lists shaped like AppDataManager's
 * jsonBeans, cityList and countyList, whose indices must line up level by level.
 */
package com.dalretec.car.tools;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dalretec.car.R;
import com.dalretec.car.bean.CityBean;
import com.dalretec.car.bean.CountyBean;
import com.dalretec.car.bean.JsonBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerUtils {

    /**
     * Shared by all three option factories, so it holds whichever picker was built last.
     */
    static OptionsPickerView optionsPicker;
    static TimePickerView ymdPicker;
    static TimePickerView ymdhmsPicker;

    /**
     * Opens on the first entry of every wheel, does not wrap around, and closes when the user taps
     * outside it. If any of the three lists is null, the picker is returned with no data set.
     */
    public static OptionsPickerView createOptionsPicker3(Context context,
            ArrayList<JsonBean> options1Items,
            ArrayList<ArrayList<CityBean>> options2Items,
            ArrayList<ArrayList<ArrayList<CountyBean>>> options3Items,
            OptionsPickerView.OnOptionsSelectListener listener) {

        AppUtils.hideKeyboard(context);

        optionsPicker = new OptionsPickerView.Builder(context, listener)
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .isDialog(false)
                .setDividerColor(context.getResources().getColor(R.color.line_color))
                .build();

        if (options1Items != null && options2Items != null && options3Items != null)
            optionsPicker.setPicker(options1Items, options2Items, options3Items);

        return optionsPicker;
    }

    /**
     * Uses the same settings as the three-level version but with two linked wheels; a null list
     * leaves the picker empty.
     */
    public static OptionsPickerView createOptionsPicker2(Context context,
            ArrayList<JsonBean> options1Items,
            ArrayList<ArrayList<CityBean>> options2Items,
            OptionsPickerView.OnOptionsSelectListener listener) {

        AppUtils.hideKeyboard(context);

        optionsPicker = new OptionsPickerView.Builder(context, listener)
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .isDialog(false)
                .setDividerColor(context.getResources().getColor(R.color.line_color))
                .build();

        if (options1Items != null && options2Items != null)
            optionsPicker.setPicker(options1Items, options2Items);

        return optionsPicker;
    }

    /**
     * Only the first three type flags are on, so only year, month and day wheels appear. The range
     * is startDate to endDate, it opens on selectedDate, and taps outside do not close it.
     */
    public static TimePickerView createYmdPicker(Context context,
            Calendar startDate, Calendar selectedDate, Calendar endDate,
            TimePickerView.OnTimeSelectListener listener) {

        ymdPicker = new TimePickerView.Builder(context, listener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setOutSideCancelable(false)
                .isDialog(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true)
                .setDividerColor(context.getResources().getColor(R.color.line_color))
                .build();

        return ymdPicker;
    }

    /**
     * All six type flags are on, so hour, minute and second wheels follow the date.
     */
    public static TimePickerView createYmdhmsPicker(Context context,
            Calendar startDate, Calendar selectedDate, Calendar endDate,
            TimePickerView.OnTimeSelectListener listener) {

        ymdhmsPicker = new TimePickerView.Builder(context, listener)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setOutSideCancelable(false)
                .isDialog(false)
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(context.getResources().getColor(R.color.line_color))
                .build();

        return ymdhmsPicker;
    }

    /**
     * checkedIndex preselects an entry. If items is null or empty the method returns null,
     * although the picker it built still replaces optionsPicker.
     */
    public static OptionsPickerView createSingleOptionsPicker(Context context, String[] items,
            int checkedIndex, OptionsPickerView.OnOptionsSelectListener listener) {

        AppUtils.hideKeyboard(context);

        optionsPicker = new OptionsPickerView.Builder(context, listener)
                .setContentTextSize(18)
                .isDialog(false)
                .setSelectOptions(checkedIndex)
                .setDividerColor(context.getResources().getColor(R.color.line_color))
                .build();

        if (items != null && items.length > 0) {
            List<String> list = Arrays.asList(items);
            optionsPicker.setPicker(list);
        } else {
            return null;
        }
        return optionsPicker;
    }

    /**
     * A null date gives an empty string; formatter is a SimpleDateFormat pattern such as
     * "yyyy-MM-dd".
     */
    public static String formatDate(Date date, String formatter) {
        String result = "";
        if (date != null) {
            result = new SimpleDateFormat(formatter).format(date);
        }
        return result;
    }

    /**
     * Returns null when parse throws, for example when source does not match the pattern.
     */
    public static Date parseDate(String source, String formatter) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatter);
        Date date = null;
        try {
            date = sdf.parse(source);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Each unit is counted from what remains after the larger units are taken out. For example,
     * 90,061,000 ms gives d=1, h=1, m=1, s=1 and prints "1天"; 90,000 ms prints "1分"; anything
     * under 1000 ms prints an empty string.
     */
    public static String formatDuration(Long duration) {
        int second = 1000;
        Integer minute = second * 60;
        Integer hour = minute * 60;
        Integer day = hour * 24;
        Long d = duration / day;
        Long h = (duration - (d * day)) / hour;
        Long m = (duration - (d * day) - (h * hour)) / minute;
        Long s = (duration - (d * day) - (h * hour) - (m * minute)) / second;

        StringBuffer out = new StringBuffer();
        // 只输出最大的非零单位
        if (d > 0) {
            out.append(d + "天");
        } else if (h > 0) {
            out.append(h + "小时");
        } else if (m > 0) {
            out.append(m + "分");
        } else if (s > 0) {
            out.append(s + "秒");
        }
        return out.toString();
    }
}
