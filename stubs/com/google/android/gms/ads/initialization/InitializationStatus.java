// Stand-in for the ad service's start-up status, handed to the listener of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

/**
 * Holds no adapter statuses, unlike the SDK's.
 */
public class InitializationStatus {
}
