/*
 * Abstract RecyclerView adapter that passes the context, an optional layout resource id and the
 * data list straight to AbsBaseDataAdapter, adding no behaviour of its own.
 */
package com.landelia.commonbase.adapter.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lib.recyclerview.AbsBaseDataAdapter;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder, T> extends AbsBaseDataAdapter<VH, T> {

    public BaseAdapter(Context context, ArrayList<T> data) {
        super(context, data);
    }

    public BaseAdapter(Context context, int layoutResId, ArrayList<T> data) {
        super(context, layoutResId, data);
    }
}
