/*
 * Builds the cells of a photo grid. Each cell is a square whose side is a fifth of the screen
 * width. It holds the photo, which Glide loads and crops to fill the cell, with a check icon over
 * the top right corner. Every getView call builds a new cell. The icon's view id and drawable are
 * resolved by name through MResource, so other code can find the icon in a cell by that id.
 */
package com.lornetec.live800lib.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.ui.entily.PhotoEntity;
import com.lornetec.live800lib.util.MResource;

import java.util.List;

/**
 * 相册网格：每格一张照片，右上角是选中标记（id liv_pitch_on_iv）
 */
public class PhotoInfoAdapter extends BaseAdapter {
    /**
     * Number of cells per screen width; getView divides the display width by it, so a
     * 1080-pixel-wide screen gives 216-pixel squares.
     */
    private static final int COLUMNS = 5;
    private final List<PhotoEntity> list;
    private final Context context;

    public PhotoInfoAdapter(List<PhotoEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PhotoEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Resource names are resolved with the context held by LIVChatData, not with the adapter's
        // own context.
        Context app = LIVChatData.getInstance().getContext();
        int side = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(side, side));
        ImageView photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(photo, new FrameLayout.LayoutParams(side, side));
        ImageView check = new ImageView(context);
        // Ids come from a lookup by name at run time; a name that is not found yields 0.
        check.setId(MResource.getIdByName(app, "id", "liv_pitch_on_iv"));
        check.setImageResource(MResource.getIdByName(app, "drawable", "liv_icon_nocheck"));
        cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        // The photo view has the full cell size, and CENTER_CROP fills it without distortion.
        Glide.with(context).load(list.get(position).getPath()).into(photo);
        return cell;
    }
}
