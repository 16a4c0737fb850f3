/*
 * Holds one public static array of five attribute resource ids, read from the app's generated R
 * class.
 */
package app.core;

import com.orange.life.media.iptv.tiktv.R;

public final class ResourceIds {
    // Attribute resource ids.
    public static final int[] ids = new int[]{R.attr.riv_corner_radius_bottom_right, R.attr.riv_corner_radius_top_left,
            R.attr.riv_corner_radius, R.attr.riv_corner_radius_bottom_left, R.attr.riv_corner_radius_top_right};
}
