/*
 * Serves only to nest the abstract callback type that BaseActivity's ad gate invokes when it lets
 * the user continue.
 */
package app.permission;

public class PermissionManager {
    /**
     * The follow-up that an ad gate runs once it lets the user through.
     */
    public abstract static class PermissionCallback {
        public abstract void onGranted();
    }
}
