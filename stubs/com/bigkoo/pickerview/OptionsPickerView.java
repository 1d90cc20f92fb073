// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which Maven Central does not serve.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Up to three linked option columns: the second column's list is the one for the chosen first
 * option, the third the one for the chosen first and second. The picker draws no wheels: show()
 * only marks it showing, and returnData() hands the chosen options to the listener and dismisses
 * it, as its confirm button does. a(...) with one to three lists is setPicker.
 */
public class OptionsPickerView<T> {
    private static OptionsPickerView<?> lastShown;

    private final OnOptionsSelectListener listener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;
    private boolean showing;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    /**
     * Builder. a(int,int,int) and c(int) are setSelectOptions and a() is build; the other setters
     * only style the wheels (text size, cancel on outside tap, labels, centered label, cyclic,
     * dialog, divider color), which this picker does not draw.
     */
    public static class a_3 {
        private final OnOptionsSelectListener listener;
        private int option1;
        private int option2;
        private int option3;

        public a_3(Context context, OnOptionsSelectListener listener) {
            this.listener = listener;
        }

        public a_3 a(int textSizeContent) {
            return this;
        }

        public a_3 b(boolean cancelable) {
            return this;
        }

        public a_3 a(String label1, String label2, String label3) {
            return this;
        }

        public a_3 c(boolean isCenterLabel) {
            return this;
        }

        public a_3 a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            return this;
        }

        public a_3 a(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public a_3 a(boolean isDialog) {
            return this;
        }

        public a_3 b(int dividerColor) {
            return this;
        }

        public a_3 c(int option1) {
            this.option1 = option1;
            return this;
        }

        public <T> OptionsPickerView<T> a() {
            OptionsPickerView<T> picker = new OptionsPickerView<T>(listener);
            picker.option1 = option1;
            picker.option2 = option2;
            picker.option3 = option3;
            return picker;
        }
    }

    private OptionsPickerView(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void a(List<T> optionsItems) {
        a(optionsItems, null, null);
    }

    public void a(List<T> options1Items, List<List<T>> options2Items) {
        a(options1Items, options2Items, null);
    }

    public void a(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setSelectOptions(option1, option2, option3);
    }

    /** Chooses the options, kept within the lists as the wheels keep them (also a test hook). */
    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = within(option1, options1Items);
        this.option2 = options2Items == null ? 0 : within(option2, item(options2Items, this.option1));
        this.option3 = options3Items == null ? 0
                : within(option3, item(item(options3Items, this.option1), this.option2));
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

    /** Confirms the chosen options: the listener gets them, and the picker closes. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(option1, option2, option3, null);
        }
        dismiss();
    }

    /** Test hook: the options picker shown last. */
    public static OptionsPickerView<?> lastShown() {
        return lastShown;
    }

    private static int within(int index, List<?> list) {
        return list == null || list.isEmpty() ? 0 : Math.max(0, Math.min(index, list.size() - 1));
    }

    private static <E> E item(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }
}
