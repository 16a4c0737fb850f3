/*
 * Holds one channel's title, image url, video url and country, all starting as empty strings, and
 * orders channels for sorting.
 */
package app.tv.player;

import androidx.annotation.NonNull;

public class IptvInfo implements Comparable {
    /**
     * For example, country "FR" sorts before "US", and two channels both in "US" fall back to
     * title order.
     */
    public String title = "";
    public String imageUrl = "";
    public String videoUrl = "";
    public String country = "";
    @Override
    public int compareTo(Object o) {
        IptvInfo other = (IptvInfo) o;
        // Orders by country, then title. A null country or title throws.
        return country.compareTo(other.country) != 0 ? country.compareTo(other.country) : title.compareTo(other.title);
    }

    @NonNull
    @Override
    public String toString() {
        return "IptvInfo{" +
            "title='" + title + '\'' +
            ", imageUrl='" + imageUrl + '\'' +
            ", videoUrl='" + videoUrl + '\'' +
            ", country='" + country + '\'' +
            '}';
    }
}
