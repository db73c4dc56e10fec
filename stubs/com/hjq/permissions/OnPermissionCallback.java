/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no registry
 * serves here: told which of the asked permissions were granted and which were denied.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
