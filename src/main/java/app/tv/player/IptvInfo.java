package app.tv.player;

import androidx.annotation.NonNull;

public class IptvInfo implements Comparable {
    public String title = "";
    public String imageUrl = "";
    public String videoUrl = "";
    public String country = "";
    @Override
    public int compareTo(Object o) {
        IptvInfo other = (IptvInfo) o;
        // Returns 1 only when this channel sorts after other by country, then title. A null
        // country or title throws.
        return (country.compareTo(other.country) > 0  || (country.compareTo(other.country) == 0 && title.compareTo(other.title) > 0)) ? 1 : 0;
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
