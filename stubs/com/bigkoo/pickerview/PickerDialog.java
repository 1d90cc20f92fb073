// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which Maven Central does not serve:
// the dialog both pickers show.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A dialog with a row of wheels over a cancel and a confirm button; either button closes it. A
 * wheel's new value, scrolled or set, goes to link(column), which fits the wheels to it.
 */
abstract class PickerDialog {
    private final Context context;
    NumberPicker[] wheels;
    private boolean linking;

    PickerDialog(Context context) {
        this.context = context;
    }

    /** Fits the wheels to the value of the given one; -1 fills them as the dialog opens. */
    abstract void link(int column);

    /** Hands the wheels' choice to the listener. */
    abstract void confirm();

    void show(int count) {
        LinearLayout row = new LinearLayout(context);
        wheels = new NumberPicker[count];
        for (int i = 0; i < count; i++) {
            final int column = i;
            wheels[i] = new NumberPicker(context) {
                @Override
                public void setValue(int value) {
                    super.setValue(value);
                    changed(column);
                }
            };
            wheels[i].setWrapSelectorWheel(false);
            wheels[i].setOnValueChangedListener((wheel, old, value) -> changed(column));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        changed(-1);
        new AlertDialog.Builder(context).setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> confirm())
                .show();
    }

    private void changed(int column) {
        if (!linking) {
            linking = true;
            link(column);
            linking = false;
        }
    }
}
