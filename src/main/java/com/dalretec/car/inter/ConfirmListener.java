/*
 * Callback with one method for confirming and one for cancelling.
 */
package com.dalretec.car.inter;

public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
