// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which Maven Central does not serve.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and time picker over a range, shown as wheels in a dialog: year, month, day, hour, minute
 * and second, those setType asks for. The time stays within the range and the day within the
 * month; confirm hands it (to the second) to the listener.
 */
public class TimePickerView extends PickerDialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean[] type;
    private final int[] fields = new int[FIELDS.length];

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Builder. setDate, setRangDate and setType (the shown wheels) shape the picker; the other
     * setters only style the wheels.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean[] type;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * Ignored here, as are setOutSideCancelable, isDialog, setLabel, isCenterLabel and
         * setDividerColor; in the library they set the wheel text size, cancelling on an outside
         * touch, dialog mode, the unit labels and the divider colour.
         */
        public Builder setContentSize(int textSizeContent) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        // A null date fails here; the library opens on the current time instead.
        date = (Calendar) builder.date.clone();
        startDate = builder.startDate;
        endDate = builder.endDate;
        type = builder.type;
    }

    /** Opens the dialog on the set date. */
    public void show() {
        int count = 0;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                fields[count++] = FIELDS[i];
            }
        }
        show(count);
    }

    @Override
    void link(int column) {
        if (column >= 0) {
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < wheels.length; i++) {
                if (fields[i] == Calendar.DAY_OF_MONTH) {
                    day = wheels[i].getValue();
                } else {
                    date.set(fields[i], wheels[i].getValue() - shift(fields[i]));
                }
            }
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        } else if (date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
        date.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < wheels.length; i++) {
            int field = fields[i];
            wheels[i].setMinValue(field == Calendar.YEAR ? startDate.get(field) : date.getActualMinimum(field) + shift(field));
            wheels[i].setMaxValue(field == Calendar.YEAR ? endDate.get(field) : date.getActualMaximum(field) + shift(field));
            wheels[i].setValue(date.get(field) + shift(field));
        }
    }

    @Override
    void confirm() {
        listener.onTimeSelect(date.getTime(), null);
    }

    /** The wheel shows months from 1. */
    private static int shift(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }
}
