package com.dalretec.car.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText used by the profile edit screen; it adds nothing to the platform view.
 */
public class MEditText extends EditText {

    /**
     * Only the inflation constructor exists, so creating it from code needs attrs.
     */
    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
