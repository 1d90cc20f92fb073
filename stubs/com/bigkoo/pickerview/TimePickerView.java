// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which Maven Central does not serve.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and time picker over a range. The picker draws no wheels: show() only marks it showing,
 * and returnData() hands the chosen time (to the second, kept within the range) to the listener
 * and dismisses it, as its confirm button does.
 */
public class TimePickerView {
    private static TimePickerView lastShown;

    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private boolean showing;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Builder. a(Calendar) is setDate, a(Calendar, Calendar) setRangDate and a() build; the other
     * setters only style the wheels (text size, cancel on outside tap, dialog, shown wheels,
     * labels, centered label, divider color), which this picker does not draw.
     */
    public static class a_2 {
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public a_2(Context context, OnTimeSelectListener listener) {
            this.listener = listener;
        }

        public a_2 a(Calendar date) {
            this.date = date;
            return this;
        }

        public a_2 a(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public a_2 a(int textSizeContent) {
            return this;
        }

        public a_2 b(boolean cancelable) {
            return this;
        }

        public a_2 a(boolean isDialog) {
            return this;
        }

        public a_2 a(boolean[] type) {
            return this;
        }

        public a_2 a(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public a_2 c(boolean isCenterLabel) {
            return this;
        }

        public a_2 b(int dividerColor) {
            return this;
        }

        public TimePickerView a() {
            TimePickerView picker = new TimePickerView(listener);
            picker.startDate = startDate;
            picker.endDate = endDate;
            picker.setDate(date);
            return picker;
        }
    }

    private TimePickerView(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** Chooses the time, now when null (also a test hook). */
    public void setDate(Calendar date) {
        this.date = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
    }

    public void show() {
        showing = true;
        lastShown = this;
    }

    public void dismiss() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Confirms the chosen time: the listener gets it, and the picker closes. */
    public void returnData() {
        Calendar chosen = (Calendar) date.clone();
        if (startDate != null && chosen.before(startDate)) {
            chosen = (Calendar) startDate.clone();
        } else if (endDate != null && chosen.after(endDate)) {
            chosen = (Calendar) endDate.clone();
        }
        chosen.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), null);
        }
        dismiss();
    }

    /** Test hook: the time picker shown last. */
    public static TimePickerView lastShown() {
        return lastShown;
    }
}
