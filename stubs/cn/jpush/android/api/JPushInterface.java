// Stand-in for JPush (cn.jpush.android), a push service that cannot be reached here; nothing is
// pushed, so the app's receiver is never called by it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Does nothing here; JPush's init starts its push service.
     */
    public static void init(Context context) {
    }
}
