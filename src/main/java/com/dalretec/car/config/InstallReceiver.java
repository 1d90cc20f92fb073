/*
 * Relaunches the app at LogoActivity when the system reports that this package itself was
 * replaced; other packages and actions are ignored.
 */
package com.dalretec.car.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalretec.car.ui.logo.LogoActivity;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            String packageName = context.getPackageName();
            // The data URI's scheme-specific part is the bare package name; if the intent carries
            // no data, the resulting throw is swallowed below.
            String installPackage = intent.getData().getSchemeSpecificPart();

            if (action.equals(Intent.ACTION_PACKAGE_REPLACED) && installPackage.equals(packageName)) {
                Intent localIntent = new Intent(context, LogoActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(localIntent);
            }
        } catch (Exception exception) {
        }


    }
}
