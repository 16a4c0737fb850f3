/*
 * An immutable pair of a country name and code that sorts by name and prints both.
 */
package app.core.model;

public class Country implements Comparable {
    public final String code;
    public final String name;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public int compareTo(Object obj) {
        // Sorting uses only the name, so two countries with equal names compare as 0 even if their
        // codes differ; a non-Country argument throws ClassCastException.
        return this.name.compareTo(((Country) obj).name);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Country{name='");
        builder.append(this.name);

        builder.append('\'');
        builder.append(", code='");
        builder.append(this.code);

        builder.append('\'');
        return builder.append('}').toString();
    }
}
