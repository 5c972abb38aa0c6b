/*
 * Stand-in for a runtime-permission library's callback (no registry here serves the library):
 * the permissions granted, and whether that is all of them; the permissions denied, and whether
 * the user asked not to be asked again.
 */
package permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
