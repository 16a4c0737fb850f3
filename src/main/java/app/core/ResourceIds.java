package app.core;

/**
 * Static holder only; final fixes the array reference, not its entries.
 */
public final class ResourceIds {
    // Attribute resource ids.
    public static final int[] ids = new int[]{2130903671, 2130903672, 2130903860, 2130903875, 2130903876};
}
