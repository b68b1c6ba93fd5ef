package ae.symeria.widget.sectionrecycler.sectionedrecyclerviewadapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter made of sections. The screens that keep a field of this type never build
 * one, so nothing beyond the type is declared.
 */
public abstract class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
