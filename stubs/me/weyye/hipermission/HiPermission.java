// Stand-in for HiPermission (me.weyye:hipermission), which Maven Central does not serve.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a list of permissions against what the system has granted to the app and reports the
 * result at once.
 */
public class HiPermission {
    private final Context context;
    private List<PermissionItem> permissions = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    public HiPermission filterColor(int color) {
        return this;
    }

    /**
     * All granted: onGuarantee for each, then onFinish. Otherwise onDeny for each missing one,
     * then onClose.
     */
    public void checkMutiPermission(PermissionCallback callback) {
        // Only checks. Unlike the library, this stub shows no dialog and never asks the user to
        // grant.
        List<Integer> denied = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            if (context.checkSelfPermission(permissions.get(i).permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(i);
            }
        }
        if (denied.isEmpty()) {
            for (int i = 0; i < permissions.size(); i++) {
                callback.onGuarantee(permissions.get(i).permission, i);
            }
            callback.onFinish();
        } else {
            for (int i : denied) {
                callback.onDeny(permissions.get(i).permission, i);
            }
            callback.onClose();
        }
    }
}
