// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which Maven Central does not serve:
// IPickerViewData, under the obfuscated name the code uses.
package com.bigkoo.pickerview.c;

/**
 * An option that gives its own text for the picker.
 */
public interface a_2 {
    String getPickerViewText();
}
