package com.peltevex.unzip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltevex.unzip.databinding.PathListItemBinding;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Breadcrumb of a path, one card per segment. Segments come from splitting on "/", so
 * "/storage/emulated/0" gives "", "storage", "emulated", "0" (the empty root shows as "/"). The
 * first path given is the base; card positions from getBasePathLen() - 1 on match the folder
 * stack, the last base segment being its root.
 */
public class PathItemAdapter extends RecyclerView.Adapter<PathItemAdapter.ViewHolder> {
    ArrayList<String> pathItems = new ArrayList<>();
    String basePath;
    ReItemClickListener listener;

    /**
     * Rebuilds the segments from the path; the first call also fixes the base path.
     */
    public void setPathView(String path) {
        // Later paths never change the base, even if they lie outside it.
        if (basePath == null) {
            basePath = path;
        }
        pathItems.clear();
        // split drops trailing empty strings. "/storage/emulated/0/" gives the same four segments
        // as the path without the slash, and "/" alone gives none, so no card.
        pathItems.addAll(Arrays.asList(path.split("/")));
        notifyDataSetChanged();
    }

    /**
     * Number of segments in the base path, counted the same way as the cards.
     */
    public int getBasePathLen() {
        // basePath is null until setPathView has run. For "/storage/emulated/0" this returns 4, so
        // card 3, "0", is the folder stack root.
        return basePath.split("/").length;
    }

    public void setReItemClickListener(ReItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        PathListItemBinding binding;

        ViewHolder(PathListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PathListItemBinding mBinding = PathListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String item = pathItems.get(position);
        holder.binding.pathListText.setText(item.isEmpty() ? "/" : item);
        // The position is read at tap time, so a rebuilt list reports the card's current place.
        holder.binding.pathRootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must allow for -1 (NO_POSITION), which getAdapterPosition returns
                // while the card's position is not yet known.
                listener.onReItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return pathItems.size();
    }

    /**
     * Reports the tapped card's adapter position.
     */
    public interface ReItemClickListener {
        void onReItemClick(int position);
    }
}
