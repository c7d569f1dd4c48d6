// Stand-in for the ads SDK's initialisation status, an ad service that is not rebuilt here.
package com.google.android.gms.ads.initialization;

/**
 * Empty; the SDK's reports adapter statuses.
 */
public class InitializationStatus {
}
