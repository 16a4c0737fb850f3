/*
 * Empty marker interface; BaseSectionAdapter implements it, so every such adapter has this type.
 */
package app.tv.progress.internal;

public interface SectionMarker {
}
