// Stand-in for the search view library's adapter: one text row per suggestion, row clicks reported.
package com.lapism.searchview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each suggestion is shown exactly as set, with plain text only. The library's adapter filters its
 * list against the typed query, and nothing here does that.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<OnItemClickListener> listeners = new ArrayList<>();
    private List<SearchItem> suggestions;
    private boolean displayFooter;

    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    public SearchAdapter(Context context, List<SearchItem> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    public void setSuggestionsList(List<SearchItem> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    public List<SearchItem> getSuggestionsList() {
        return suggestions;
    }

    public void setDisplayFooter(boolean displayFooter) {
        this.displayFooter = displayFooter;
        notifyDataSetChanged();
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        listeners.add(listener);
    }

    private int rows() {
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public int getItemCount() {
        return rows() + (displayFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < rows() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        if (viewType == 1) {
            Space footer = new Space(context);
            footer.setLayoutParams(new RecyclerView.LayoutParams(-1, (int) (8 * density)));
            return new RecyclerView.ViewHolder(footer) {};
        }
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        int pad = (int) (16 * density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setTextSize(16);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {};
        row.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            for (OnItemClickListener listener : new ArrayList<>(listeners)) {
                listener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(suggestions.get(position).getText());
        }
    }
}
