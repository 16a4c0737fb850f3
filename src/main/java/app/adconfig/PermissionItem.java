/*
 * Holds three public ad unit id strings and has no logic of its own.
 */
package app.adconfig;

/**
 * One set of three ad unit ids, filled by AdUnitIds.
 */
public class PermissionItem {
    public String firstId;
    public String secondId;
    public String thirdId;
}
