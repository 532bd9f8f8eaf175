// Stand-in for XXPermissions' OnPermission (not served here): the result callback of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all requested permissions are granted; all is true when none was denied. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions were denied; never is true when one of them can no longer be asked for. */
    void noPermission(List<String> denied, boolean never);
}
