// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), a carrier sign-in service
// that cannot be reached here.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/**
 * Click on a view the app added to the sign-in page.
 */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
