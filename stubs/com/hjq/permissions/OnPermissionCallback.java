/*
 * Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), which no served registry
 * has: only the members the app calls.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all: every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: the user chose not to be asked again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
