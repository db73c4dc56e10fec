/*
 * Stand-in for XXPermissions' Permission (com.hjq.permissions), which no registry serves here:
 * the names of the permissions that the app asks for.
 */
package com.hjq.permissions;

public final class Permission {

    private Permission() {
    }

    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
}
