/*
 * A field-less marker type, so an instance carries no data beyond its type.
 */
package app.core.model.extra;

public class WorldRandomChangedEvent {
}
