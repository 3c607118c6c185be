/*
 * Shows placeholder rows for a list. Each EmptyData item's status chooses a loading or an empty
 * view type, and for empty rows the number set with setNowModule picks the layout to inflate. On
 * bind, each row is sized to the view given to setMainView, or to the whole display if none was
 * given, and its bottom spacer is sized to the footer view. Taps on a row are forwarded to the
 * stored EmptyClickListener. The last bound empty image view is remembered, so a bitmap set later
 * can still reach it.
 */
package com.landelia.doulan.module.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;

import java.util.ArrayList;

import lib.util.ScreenUtil;

public class EmptyDataAdapter extends BaseAdapter<EmptyDataHolder, EmptyData> {
    /**
     * Picks the empty layout in createItemView; 20, 24, 25 and 32 have their own layouts, and 3
     * uses the common layout like every other value.
     */
    private  int module = 0;

    private static final int TYPE_LOADING = 0;
    private static final int TYPE_EMPTY = 1;

    public EmptyDataAdapter(Context context, ArrayList<EmptyData> list){
        super(context, list);
    }


    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, and any unknown type also falls through to the
        // common empty layout.
        if(viewType == TYPE_LOADING){
            return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_loading, parent, false);
        }else if(viewType == TYPE_EMPTY){
            if(module==3){
                return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_empty, parent, false);
            }else if(module==20){
                return LayoutInflater.from(getContext()).inflate(R.layout.item_room_onlinelist_empty, parent, false);
            }else if(module==32){
                return LayoutInflater.from(getContext()).inflate(R.layout.item_lqadv_room_empty, parent, false);
            }else if(module==25){
                return LayoutInflater.from(getContext()).inflate(R.layout.item_shouhu_list_empty, parent, false);
            }else if(module==24){
                return LayoutInflater.from(getContext()).inflate(R.layout.item_roomguizu_list_empty, parent, false);
            }else {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_empty, parent, false);
            }
        }
        return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_empty, parent, false);
    }

    /**
     * Sizes are read from this view on each bind, so a view that has not yet been laid out gives 0
     * by 0.
     */
    private View mainView;
    private View bottomView;

    @Override
    protected void afterBindViewHolder(EmptyDataHolder holder, int position) {

        if(mainView!=null){
            holder.itemView.getLayoutParams().width = mainView.getWidth();
            holder.itemView.getLayoutParams().height = mainView.getHeight();
        }else{
            // With no main view, the row takes the full display size, for example 1080 by 1920
            // pixels on such a screen.
            holder.itemView.getLayoutParams().width = ScreenUtil.getDisplayMetrics(getContext()).widthPixels;
            holder.itemView.getLayoutParams().height = ScreenUtil.getDisplayMetrics(getContext()).heightPixels;
        }
        // Only layouts with v_realbottom get this; with no footer view set, the spacer collapses
        // to height 0.
        if(holder.realBottomView!=null){
            if(bottomView!=null){
                holder.realBottomView.getLayoutParams().height = bottomView.getHeight();
            }else {
                holder.realBottomView.getLayoutParams().height = 0;
            }
        }


        if(holder.emptyImageView!=null){
            imageView = holder.emptyImageView;
            // At bind, the bitmap is applied only for module 3, but setEmptyBitmap applies it to
            // the remembered view for any module.
            if(emptyBitmap!=null && module==3){
                holder.emptyImageView.setImageBitmap(emptyBitmap);
            }
        }

        // A new listener is attached on each bind and reads clickListener at click time, so a
        // listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null)
                    clickListener.onClick(view);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        EmptyData item = getItem(position);
        if(item.status == EmptyData.STATUS_LOADING){
            return TYPE_LOADING;
        }else if(item.status == EmptyData.STATUS_FINISH){
            return TYPE_EMPTY;
        }

        // Statuses other than 0 and 1 fall back to the base class view type.
        return super.getItemViewType(position);
    }

    @Override
    protected EmptyDataHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new EmptyDataHolder(view);
    }

    private Bitmap emptyBitmap;
    private ImageView imageView;

    //设置空数据背景
    public void setEmptyBitmap(Bitmap emptyBitmap) {
        this.emptyBitmap = emptyBitmap;
        if(imageView!=null)
            imageView.setImageBitmap(emptyBitmap);
    }

    //设置footer view
    public void setBottomView(View bottomView) {
        // The height is only read at the next bind; setting the view does not rebind.
        this.bottomView = bottomView;
    }
    
    private EmptyClickListener clickListener;
    //设置空数据背景点击事件
    public void setItemClickListener(EmptyClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setMainView(View view){
        this.mainView = view;
    }
    public void setNowModule(int module){
        this.module = module;
    }
}
