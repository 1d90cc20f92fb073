// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which Maven Central does not serve.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Up to three linked option columns, shown as wheels in a dialog: the second column lists the
 * options of the chosen first, the third those of the chosen first and second. An option shows its
 * getPickerViewText() where it has one. Confirm hands the chosen options to the listener.
 */
public class OptionsPickerView<T> extends PickerDialog {
    private final OnOptionsSelectListener listener;
    private final int[] selected;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    /**
     * Builder. Besides setSelectOptions, the setters only style the wheels.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final int[] selected = new int[3];

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * This and the other styling setters ignore their arguments, whereas the library applies
         * the text size, labels, cyclic wheels, divider colour and outside-tap cancelling.
         */
        public Builder setContentTextSize(int textSizeContent) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            return this;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            return this;
        }

        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            selected[0] = option1;
            selected[1] = option2;
            selected[2] = option3;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setSelectOptions(int option1) {
            selected[0] = option1;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(context, listener, selected);
        }
    }

    private OptionsPickerView(Context context, OnOptionsSelectListener listener, int[] selected) {
        super(context);
        this.listener = listener;
        this.selected = selected;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /** Opens the dialog on the selected options. */
    public void show() {
        show(options3Items != null ? 3 : options2Items != null ? 2 : 1);
    }

    @Override
    void link(int column) {
        for (int i = column + 1; i < wheels.length; i++) {
            List<?> items = i == 0 ? options1Items : i == 1 ? item(options2Items, wheels[0].getValue())
                    : item(item(options3Items, wheels[0].getValue()), wheels[1].getValue());
            String[] texts = {""};
            if (items != null && !items.isEmpty()) {
                texts = new String[items.size()];
                for (int k = 0; k < texts.length; k++) {
                    Object item = items.get(k);
                    texts[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                }
            }
            wheels[i].setDisplayedValues(null);
            wheels[i].setMaxValue(texts.length - 1);
            wheels[i].setDisplayedValues(texts);
            if (column < 0) {
                wheels[i].setValue(selected[i]);
            }
        }
    }

    @Override
    void confirm() {
        int[] chosen = new int[3];
        for (int i = 0; i < wheels.length; i++) {
            chosen[i] = wheels[i].getValue();
        }
        // The view is passed as null here, whereas the library passes the view that its show(View)
        // was given.
        listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], null);
    }

    private static <E> E item(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }
}
