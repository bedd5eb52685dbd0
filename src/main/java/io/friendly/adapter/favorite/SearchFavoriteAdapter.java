package io.friendly.adapter.favorite;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

    public void setDataSource(List<SearchResult> dataSource) {
        this.dataSource = dataSource;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new View(activity));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
