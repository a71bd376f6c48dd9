/*
 * Callback through which the more-apps grid hands out a tapped app's link.
 */
package adapters;

public interface AppLinkListener {
    void openLink(String link);
}
