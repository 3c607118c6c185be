/*
 * Popup list of PFolder entries. The caller sets the folder list, height and listener, possibly
 * before the view exists: setHeight stores the value and applies it once rv_folder is found, and
 * afterOnCreate falls back to an empty list. Each row shows the name and a mark for the selected
 * folder. A tap goes through a per-position cached ItemClickListener that reports the folder,
 * refreshes the rows and dismisses the popup. The list object is shared with the caller, so flags
 * changed in onSelect appear after the refresh.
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

/**
 * 文件夹弹框
 */
public class PFolderPop extends BaseClickView {
    private FolderAdapter mAdapter;
    private MyRecyclerView rv_folder;
    private ArrayList<PFolder> mFolders;
    /**
     * Kept so that a height set before the view is built can be applied in afterOnCreate.
     */
    private int mHeight;
    private Listener listener;

    /**
     * Listeners cached per position; clearItemListener drops them, for example when the owning
     * screen is destroyed.
     */
    private HashMap<Integer, ItemClickListener> mUserInfoListeners;

    public PFolderPop(Context context) {
        super(context);
    }

    private ItemClickListener addItemListener(int position, PFolder folder){
        if (mUserInfoListeners == null) {
            mUserInfoListeners = new HashMap<Integer, ItemClickListener>();
        }
        ItemClickListener listener = mUserInfoListeners.get(position);
        if (listener == null) {
            listener = new ItemClickListener(folder);
            mUserInfoListeners.put(position, listener);
        }
        return listener;
    }

    public void clearItemListener(){
        if (mUserInfoListeners != null) {
            mUserInfoListeners.clear();
        }
    }

    public interface Listener{
        void onSelect(PFolder folder);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setFolders(ArrayList<PFolder> folders) {
        this.mFolders = folders;
    }

    /**
     * Stores the height and, once the list view exists, resizes it right away.
     */
    @Override
    public void setHeight(int height) {
        this.mHeight = height;
        if (rv_folder != null){
            rv_folder.getLayoutParams().height = mHeight;
        }
    }

    @Override
    protected void onFindView(View view) {
        rv_folder = (MyRecyclerView) view.findViewById(R.id.rv_folder);
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.pop_multipick_folder);
    }

    @Override
    public void onSetAttr() {
        super.onSetAttr();
        setWidth(1.0f);
    }

    /**
     * A null folder list is replaced by an empty one, so the adapter always gets a list.
     */
    @Override
    protected void afterOnCreate() {
        if (mFolders == null){
            mFolders = new ArrayList<PFolder>();
        }

        rv_folder.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FolderAdapter(getContext(), mFolders);
        rv_folder.setAdapter(mAdapter);
        rv_folder.getLayoutParams().height = mHeight;
    }

    private class FolderAdapter extends BaseAdapter<FolderHolder, PFolder> {
        public FolderAdapter(Context context, ArrayList<PFolder> items) {
            super(context, items);
        }

        @Override
        protected FolderHolder createViewHolder(ViewGroup parent, View v, int viewType) {
            return new FolderHolder(v);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_multipick_folder, parent, false);
        }

        @Override
        protected void afterBindViewHolder(FolderHolder holder, int position) {
            PFolder folder = getItem(position);

            if (folder.isselected){
                holder.iv_status.setVisibility(View.VISIBLE);
            }else{
                holder.iv_status.setVisibility(View.INVISIBLE);
            }

            holder.tv_folder.setText(folder.name);
            // Reuses the listener cached for this position, which stays bound to the folder first
            // seen there.
            holder.itemView.setOnClickListener(addItemListener(position, folder));
        }
    }

    private class ItemClickListener implements View.OnClickListener{
        private PFolder mItem;
        public ItemClickListener(PFolder item){
            this.mItem = item;
        }

        @Override
        public void onClick(View view) {
            // Without a listener a tap only dismisses; with one, onSelect runs before the refresh
            // so the rows show the updated flags.
            if (listener!=null){
                listener.onSelect(mItem);
                mAdapter.notifyDataSetChanged();
            }
            dismiss();
        }
    }

    private class FolderHolder extends RecyclerView.ViewHolder {
        public TextView tv_folder;
        public ImageView iv_status;

        public FolderHolder(View itemView) {
            super(itemView);
            tv_folder = (TextView) itemView.findViewById(R.id.tv_folder);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
        }
    }

}
