// Stand-in for HiPermission (me.weyye:hipermission), which Maven Central does not serve.
package me.weyye.hipermission;

/**
 * Result of HiPermission.checkMutiPermission: onGuarantee/onDeny per permission, then onFinish
 * when all are granted or onClose when any is missing.
 */
public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
