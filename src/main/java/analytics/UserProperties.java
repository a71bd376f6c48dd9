/*
 * String keys only; they equal LaunchCounter's stored launch and view count keys.
 */
package analytics;

/**
 * Names of the user properties sent to Firebase Analytics.
 */
public final class UserProperties {
    public static final String LAUNCH_COUNT = "launch_count";
    public static final String VIEW_COUNT = "view_count";

    private UserProperties() {
    }
}
