/*
 * Static click counters shared across listeners, each starting at zero.
 */
package app.core.ads;

public class AdCounters {
    public static int fullScreenCount;
    public static int spareCount;
    public static int websiteCount;
}
