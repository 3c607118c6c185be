/*
 * Wraps an inflated item view and caches its child views by id, so repeated binds of a recycled
 * row look each view up with findViewById only once. The setters fetch a view through that cache,
 * cast it to the widget type they expect and return the holder, which lets a binder chain calls.
 * Images are loaded through the app's Glide loader.
 */
package com.landelia.doulan.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.util.GlideImageLoader;

import java.io.File;

/**
 * 通用的ViewHolder
 *
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; the cache lives as long as the holder, which stays tied to one root view.
     */
    private SparseArray<View> views = new SparseArray<>();
    private View rootView;


    public CommonViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }

    /**
     * Inflates without attaching, because RecyclerView attaches the row itself.
     */
    public static CommonViewHolder create(ViewGroup parent, int layoutRes) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new CommonViewHolder(rootView);
    }

    public View getRootView() {
        return rootView;
    }


    public CommonViewHolder setBgColor(int viewId, int color) {
        // The target must be an ImageView because of this cast, even though only its background
        // changes.
        ImageView imageView = (ImageView)getView(viewId);
        imageView.setBackgroundColor(color);
        return this;
    }

    public CommonViewHolder setBgResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public CommonViewHolder loadFileImage(Context context, int viewId, File file) {
        // The file must be non-null; only its path goes to the loader.
        GlideImageLoader.loadFileImage(context, (ImageView)getView(viewId), file.getPath());
        return this;
    }


    public CommonViewHolder loadLocalImage(Context context, int viewId, String localPath) {
        GlideImageLoader.loadFileImage(context, (ImageView)getView(viewId), localPath);
        return this;
    }


    public CommonViewHolder setImageRes(int viewId, int resid) {
        ImageView imageView = (ImageView)getView(viewId);
        imageView.setImageResource(resid);
        return this;
    }


    /**
     * 根据id查找视图
     *
     * @param viewId 视图id
     * @param <T>    视图类型
     * @return 视图对象
     */
    public <T extends View> T getView(int viewId) {
        // The first lookup searches the row and stores the result. An id that is not found stores
        // null, and a null entry is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong type shows up as a ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }


    public CommonViewHolder loadImage(Context context, int viewId, String url) {
        GlideImageLoader.loadPlaceholderImage(context, (ImageView)getView(viewId), url);
        return this;
    }

    public CommonViewHolder setText2(int viewId, String text) {
        TextView tv = (TextView)getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonViewHolder setTextColor2(int viewId, int color) {
        TextView tv = (TextView)getView(viewId);
        tv.setTextColor(color);
        return this;
    }


    public CommonViewHolder setTextSize2(int viewId, float size) {
        TextView tv = (TextView)getView(viewId);
        // The size is in dp, so 14 means 14 dp, and the user's font scale setting does not change
        // it.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public CommonViewHolder setVisibility2(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

}
