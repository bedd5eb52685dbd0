/*
 * Binds a list of search results to favorite rows. Each row shows the title, the address, an icon,
 * and an add button that is disabled for results already added. The list can be swapped with
 * setDataSource, and a null list shows no rows.
 */
package io.friendly.adapter.favorite;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.friendly.R;
import io.friendly.helper.Favorite;
import io.friendly.model.user.SearchResult;

import java.util.List;

/**
 * Rows of search results that can be added as favorites.
 */
public class SearchFavoriteAdapter extends RecyclerView.Adapter<SearchFavoriteAdapter.ViewHolder> {

    private Activity activity;
    private RecyclerView recyclerView;
    private List<SearchResult> dataSource;

    public SearchFavoriteAdapter(Activity activity, RecyclerView recyclerView, List<SearchResult> dataSource) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.dataSource = dataSource;
    }

    /**
     * Replaces only the list. The caller must notify the adapter, for example with
     * notifyDataSetChanged, for the rows to redraw.
     */
    public void setDataSource(List<SearchResult> dataSource) {
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchResult result = dataSource.get(position);
        holder.title.setText(result.getTitle());
        holder.url.setText(result.getUrl());
        // The external icon is looked up by the result's title, not by its address.
        Favorite.updateFavoriteIcon(activity, holder.icon, Favorite.getExternalIcon(result.getTitle()), result.getUrl());
        // Enabled state is set on every bind because holders are reused for other results.
        holder.add.setEnabled(!result.isAdded());
        // The listener is replaced on each bind for the same reason, so a recycled row never adds
        // an earlier result.
        holder.add.setOnClickListener(v -> result.addToFavorites());
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    /**
     * Finds the row's views once, when the holder is created, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title;
        private final TextView url;
        private final Button add;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.favorite_icon);
            title = itemView.findViewById(R.id.favorite_title);
            url = itemView.findViewById(R.id.favorite_url);
            add = itemView.findViewById(R.id.favorite_add);
        }
    }
}
