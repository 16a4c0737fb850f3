/*
 * Builds three PermissionItem objects once, when the class loads, and exposes them as static
 * fields. Each item carries three ad unit id strings in firstId, secondId and thirdId. Any code
 * that reads firstAds, secondAds or thirdAds gets these same shared instances.
 */
package app.core.ads;

import app.adconfig.PermissionItem;

public class AdUnitIds {
    public static PermissionItem firstAds;
    public static PermissionItem secondAds;
    public static PermissionItem thirdAds;

    static {
        // The local variable is reused for each item, so every field keeps its own instance.
        PermissionItem item = new PermissionItem();
        item.firstId = "ca-app-pub-0000000000000000/0000000001";
        item.secondId = "ca-app-pub-0000000000000000/0000000002";
        item.thirdId = "ca-app-pub-0000000000000000/0000000003";
        firstAds = item;

        item = new PermissionItem();
        item.firstId = "ca-app-pub-0000000000000000/0000000004";
        item.secondId = "ca-app-pub-0000000000000000/0000000005";
        item.thirdId = "ca-app-pub-0000000000000000/0000000006";
        secondAds = item;

        item = new PermissionItem();
        item.firstId = "ca-app-pub-0000000000000000/0000000007";
        item.secondId = "ca-app-pub-0000000000000000/0000000008";
        item.thirdId = "ca-app-pub-0000000000000000/0000000009";
        thirdAds = item;
    }
}
