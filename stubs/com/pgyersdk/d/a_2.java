// Stand-in for the Pgyer SDK (com.pgyersdk), a crash-report service that cannot be reached here.
// d.a_2 is the SDK's crash manager; registering does nothing.
package com.pgyersdk.d;

import android.content.Context;

public class a_2 {

    /** register */
    public static void a(Context context) {
    }
}
