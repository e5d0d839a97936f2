package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' result callback (the library is not served by the registry):
 * {@link XXPermissions#request} reports the granted and the denied permissions here.
 */
public interface OnPermissionCallback {

    /** allGranted is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** doNotAskAgain is true when the system will show no more prompt for one of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
