// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView), which Maven Central does not serve.
package com.bigkoo.pickerview.model;

/**
 * An option that gives its own text for the picker.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
