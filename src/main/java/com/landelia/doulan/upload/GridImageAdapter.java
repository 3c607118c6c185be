/*
 * Backs a RecyclerView grid of picked media, plus one trailing add cell while fewer than selectMax
 * items are held. getItemCount and isShowAddItem together set the layout: positions 0 to size-1
 * are pictures, and position size is the add cell. A picture cell shows its cut, compressed or
 * original path through Glide, removes itself through delete, and forwards taps and long presses
 * to the optional listeners. The add cell calls the required OnAddPicClickListener. setList stores
 * the caller's list object, so every removal here changes that same list.
 */
package com.landelia.doulan.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landelia.doulan.R;
import com.landelia.doulan.databinding.GvFilterImageBinding;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked media; while fewer than selectMax are picked, the last cell (view type 1) adds
 * more pictures.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View type of the trailing add cell; every media cell is TYPE_PICTURE.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on media cells. With 8 of 9 picked there are 9 cells, the last being the add cell; with
     * 9 of 9 there are 9 cells and no add cell.
     */
    private int selectMax = 9;
    /**
     * Must not be null, because the add cell's click calls it with no null check.
     */
    private final OnAddPicClickListener onAddPicClickListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.onAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Does not notify the grid, so call notifyDataSetChanged afterwards if the grid is already
     * shown.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the passed list object itself rather than a copy, and does not notify the grid.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        // A null list reads as empty, but that empty list is new and not stored, so adding to it
        // changes nothing here.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Removes an item without notifying the RecyclerView; a negative or out-of-range position is
     * ignored.
     */
    public void remove(int position) {
        if (list != null && position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    /**
     * The delete icon calls this with the holder's current adapter position. That position is
     * NO_POSITION while the holder is detached or waiting for layout, and such a call is ignored.
     */
    public void delete(int position) {
        if (position != RecyclerView.NO_POSITION && list != null && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
            // Marks the cells from the removed position onward as changed, so they rebind with
            // their new positions.
            notifyItemRangeChanged(position, list.size());
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    public void setItemLongClickListener(OnItemLongClickListener l) {
        this.itemLongClickListener = l;
    }

    @Override
    public int getItemCount() {
        int size = list == null ? 0 : list.size();
        // Adds one cell for the add button below the cap: selectMax 9 with 3 picked gives 4 cells.
        return size < selectMax ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        // Only the position right after the last media is the add cell. When size equals
        // selectMax, that position lies outside getItemCount, so the add cell never shows.
        return position == size;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types share one layout; onBindViewHolder sets each one up according to its
        // type.
        return new ViewHolder(GvFilterImageBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.binding.filterImage.setImageResource(R.drawable.add_upphoto);
            holder.binding.filterImage.setOnClickListener(v -> onAddPicClickListener.onAddPicClick());
            // INVISIBLE hides the icon but keeps its space, so the add cell keeps the same layout
            // as a picture cell.
            holder.binding.deleteIcon.setVisibility(View.INVISIBLE);
            // Clears listeners that a recycled picture holder may still carry, so tapping the add
            // cell never opens a picture.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.binding.deleteIcon.setVisibility(View.VISIBLE);
        // Reads the position when tapped rather than when bound, since earlier deletions shift it.
        holder.binding.deleteIcon.setOnClickListener(v -> delete(holder.getAdapterPosition()));
        LocalMedia media = list.get(position);
        String path;
        // Chooses the file to show. The cropped path is used only when the media is not
        // compressed, the compressed path whenever compression ran, and the original path
        // otherwise. So media that is both cut and compressed shows the compressed file.
        if (media.isCut() && !media.isCompressed()) {
            path = media.getCutPath();
        } else if (media.isCompressed()) {
            path = media.getCompressPath();
        } else {
            path = media.getPath();
        }
        Glide.with(holder.itemView.getContext())
                .load(path)
                .centerCrop()
                .into(holder.binding.filterImage);
        // Drops the add-cell click a recycled holder may carry; taps on a picture go to the item
        // view instead.
        holder.binding.filterImage.setOnClickListener(null);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition(), v);
            }
            // Always consumes the long press, even with no listener, so no ordinary click follows
            // it.
            return true;
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final GvFilterImageBinding binding;

        ViewHolder(GvFilterImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
