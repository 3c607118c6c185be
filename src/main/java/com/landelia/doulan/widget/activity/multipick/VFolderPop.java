/*
 * Shows a list of VFolder entries in a popup. Tapping a row passes that folder to the Listener,
 * redraws the list and closes the popup. afterOnCreate builds the adapter over the list held at
 * that moment, so setFolders must come before it; a later setFolders only replaces the field. The
 * height from setHeight is kept in mHeight and applied again in afterOnCreate. Row click listeners
 * are cached by position, so a cached listener keeps the folder it was first built with until
 * clearItemListener empties the cache.
 */
package com.landelia.doulan.widget.activity.multipick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.view.base.BaseClickView;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

import java.util.ArrayList;
import java.util.HashMap;

import lib.recyclerview.LinearLayoutManager;

public class VFolderPop extends BaseClickView {
    private MyRecyclerView rv_folder;
    private FolderAdapter mAdapter;
    private ArrayList<VFolder> mFolders;
    private Listener listener;
    /**
     * Position-keyed cache filled lazily by addItemListener; it stays null until the first row is
     * bound.
     */
    private HashMap<Integer, ItemClickListener> mUserInfoListeners;
    private int mHeight;

    public VFolderPop(Context context) {
        super(context);
    }

    @Override
    public void setHeight(int height) {
        this.mHeight = height;
        if (rv_folder != null) {
            rv_folder.getLayoutParams().height = height;
        }
    }

    /**
     * Callback that receives the folder the user tapped.
     */
    public interface Listener {
        void onSelect(VFolder folderPojo);
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.pop_multipick_folder);
    }

    @Override
    protected void onFindView(View contentView) {
        rv_folder = (MyRecyclerView) contentView.findViewById(R.id.rv_folder);
    }

    /**
     * 判断是否存在对应点击事件监听
     *
     * @param position 列表栏位置
     */
    private ItemClickListener addItemListener(int position, VFolder mUserInfo) {
        if (mUserInfoListeners == null) {
            mUserInfoListeners = new HashMap<>();
        }
        ItemClickListener listener = mUserInfoListeners.get(position);
        if (listener == null) {
            listener = new ItemClickListener(mUserInfo);
            mUserInfoListeners.put(position, listener);
        }
        return listener;
    }

    @Override
    protected void afterOnCreate() {
        // Uses an empty list when setFolders was not called, so the adapter never gets null.
        if (mFolders == null) {
            mFolders = new ArrayList<VFolder>();
        }
        rv_folder.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FolderAdapter(getContext(), mFolders);
        rv_folder.setAdapter(mAdapter);
        // Applies the height from setHeight; this is 0 if setHeight was never called.
        rv_folder.getLayoutParams().height = mHeight;
    }

    public void setFolders(ArrayList<VFolder> folders) {
        this.mFolders = folders;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private class FolderAdapter extends BaseAdapter<FolderHolder, VFolder> {

        public FolderAdapter(Context context, ArrayList<VFolder> data) {
            super(context, data);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_multipick_folder, parent, false);
        }


        @Override
        protected FolderHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new FolderHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(FolderHolder holder, int position) {
            VFolder item = getItem(position);

            // INVISIBLE rather than GONE, so the status icon keeps its layout space on unselected
            // rows.
            if (item.isselected) {
                holder.iv_status.setVisibility(View.VISIBLE);
            } else {
                holder.iv_status.setVisibility(View.INVISIBLE);
            }
            holder.tv_folder.setText(item.name);

            holder.itemView.setOnClickListener(addItemListener(position, item));
        }

    }

    private class FolderHolder extends RecyclerView.ViewHolder {
        public TextView tv_folder;
        public ImageView iv_status;

        public FolderHolder(View itemView) {
            super(itemView);
            tv_folder = itemView.findViewById(R.id.tv_folder);
            iv_status = itemView.findViewById(R.id.iv_status);

        }
    }

    private class ItemClickListener implements View.OnClickListener {

        /**
         * 对应实体
         */
        private VFolder mItem;

        public ItemClickListener(VFolder item) {
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            // Notifying and redrawing happen only when a listener is set. The redraw runs after
            // onSelect, so any change the listener makes to the isselected flags shows up. The
            // popup closes even when no listener is set.
            if (listener != null) {
                listener.onSelect(mItem);
                mAdapter.notifyDataSetChanged();
            }
            dismiss();
        }
    }

    /**
     * 清除缓存
     */
    public void clearItemListener() {
        if (mUserInfoListeners != null) {
            mUserInfoListeners.clear();
        }
    }

    @Override
    public void onSetAttr() {
        super.onSetAttr();
        setWidth(1.0f);
    }
}
