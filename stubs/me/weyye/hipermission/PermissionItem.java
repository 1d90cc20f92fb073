// Stand-in for HiPermission (me.weyye:hipermission), which Maven Central does not serve.
package me.weyye.hipermission;

/**
 * One permission to ask for, with the name and icon the request shows for it.
 */
public class PermissionItem {
    final String permission;
    final String name;
    final int iconRes;

    public PermissionItem(String permission, String name, int iconRes) {
        this.permission = permission;
        this.name = name;
        this.iconRes = iconRes;
    }
}
