/*
 * Abstract base for grouped RecyclerView adapters, with separate holder types GH for groups and VH
 * for children. Its three constructors forward to AbsBaseDataGroupAdapter with both layout ids,
 * only the group layout id, or no layout id at all.
 */
package com.landelia.commonbase.adapter.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lib.recyclerview.grouprecyclerview.AbsBaseDataGroupAdapter;

public abstract class BaseGroupAdapter<GH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, T> extends AbsBaseDataGroupAdapter<GH, VH, T> {

    public BaseGroupAdapter(Context context, int groupLayoutResId, ArrayList<T> data) {
        super(context, groupLayoutResId, data);
    }

    public BaseGroupAdapter(Context context, int groupLayoutResId, int childLayoutResId, ArrayList<T> data) {
        super(context, groupLayoutResId, childLayoutResId, data);
    }

    public BaseGroupAdapter(Context context, ArrayList<T> data) {
        super(context, data);
    }
}
