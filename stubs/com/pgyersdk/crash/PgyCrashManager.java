// Stand-in for the Pgyer SDK (com.pgyersdk), a crash-report service that cannot be reached here.
// Registering does nothing.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    public static void register(Context context) {
    }
}
