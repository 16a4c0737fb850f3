/*
 * A single process-wide switch that BaseActivity checks before creating or showing its
 * interstitial.
 */
package common.ads;

/**
 * Switch for the ad SDK; BaseApplication turns it off.
 */
public class AdSdkConfig {
    public static boolean enabled = true;
}
