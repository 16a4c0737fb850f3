/*
 * Abstract RecyclerView adapter base with no members of its own; its subclasses also carry the
 * SectionMarker type.
 */
package app.tv.progress.internal;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSectionAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements SectionMarker {
}
