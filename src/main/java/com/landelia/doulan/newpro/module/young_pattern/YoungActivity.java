/*
 * Teen-mode home screen that shows a two-column grid of video items, loaded page by page through
 * YoungApi. Results do not come back from the request call. They arrive as a DynamicResponse in
 * the EventBus subscriber onResultList. Requests and responses are tied together only through the
 * shared page counter and the items list. Entering the screen posts YoungEvent(true) and stores
 * "1" in YoungCache; destroying it posts YoungEvent(false). A pull-down refresh reloads page 1,
 * and scrolling past half the list fetches the next page. Tapping a card opens VideoRoomActivity,
 * and the header's right button opens OpenYoungPatternActivity in its "on" state.
 */
package com.landelia.doulan.newpro.module.young_pattern;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseMainNoTitleActivity;
import com.landelia.doulan.module.room.viewer.video.VideoRoomActivity;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse;
import com.landelia.doulan.pullheader.PersonalPullHeader;
import com.landelia.doulan.util.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoungActivity extends BaseMainNoTitleActivity {
    RelativeLayout rightLayout;
    YoungApi api;
    /**
     * Holds the item count at which the scroll listener last asked for a page. The listener
     * requests again only after the count changes.
     */
    int lastCount = 0;
    MyRecyclerView recyclerView;
    PullLayout pullLayout;
    /**
     * Holds the page last requested. onResultList reads this value when a response arrives, not
     * when it was requested, to decide between replacing and appending.
     */
    int page = 1;
    /**
     * The adapter is given this same list, so changing it and calling notifyDataSetChanged is
     * enough to refresh the grid.
     */
    ArrayList<DynamicItem> items = new ArrayList<>();
    YoungAdapter adapter;

    public static void launch(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, YoungActivity.class);
        } else {
            intent.setClass(context, YoungActivity.class);

        }
        context.startActivity(intent);
    }

    void loadNextPage() {
        // Increments before requesting, so page already names the pending page when its response
        // arrives.
        page++;
        api.loadPhotos(page);
    }

    void loadFirstPage() {
        // Resets to 1 so that the next response clears the list instead of appending to it.
        page = 1;
        api.loadPhotos(page);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightRL) {
            Intent intent = new Intent();
            // Type "2" makes OpenYoungPatternActivity show the mode as on, and its button then
            // leads to the password check that turns the mode off.
            intent.putExtra("type", "2");
            OpenYoungPatternActivity.launch(this, intent);
        }

    }

    @Override
    protected void onDestroy() {

        // Tells subscribers the mode has ended, which mirrors the YoungEvent(true) posted in
        // onSetContentView.
        EventBus.getDefault().post(new YoungEvent(false));
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rightLayout = findViewById(R.id.rightRL);
        recyclerView = ((MyRecyclerView) findViewById(R.id.my_list));
        pullLayout = ((PullLayout) findViewById(R.id.pullLayout));

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        adapter = new YoungAdapter(this, items);
        // Only the pull-down header is enabled; further pages come from the scroll listener added
        // in onSetListener.
        pullLayout.setCanPullFoot(false);
        pullLayout.setPullableView(recyclerView);
        pullLayout.setHeader(new PersonalPullHeader());
        api = new YoungApi(getApplication());
        // The first request uses the initial page value of 1, so its response replaces the empty
        // list.
        api.loadPhotos(page);
        recyclerView.setAdapter(adapter);
        // Two spans put even positions in the left column. afterBindViewHolder relies on this when
        // it sets margins.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicResponse response) {
        // Page 1 means a refresh or the first load, so the old items are dropped before the new
        // ones are added.
        if (page == 1) {
            items.clear();
        }
        // The whole data set is re-notified because the list may have been cleared as well as
        // appended to.
        items.addAll(response.data.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_young);
        versionCheckEnabled = false;
        EventBus.getDefault().post(new YoungEvent(true));
        // Stores "1" under "young_type" so that YoungCache.getCache reports the mode as on.
        // Turning the mode off in YoungPasswordActivity writes "" there.
        YoungCache.saveCache(getApplication(), "1");
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        rightLayout.setOnClickListener(this);
        pullLayout.setPullListener(new PullLayout.SimplePullListener() {
            @Override
            public void onFooting(PullLayout pullLayout) {
                super.onFooting(pullLayout);
                loadNextPage();
            }

            @Override
            public void onHeading(PullLayout pullLayout) {
                super.onHeading(pullLayout);
                loadFirstPage();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Example: with 10 items the threshold is 10/2-1 = 4. Fully showing position 4
                // requests page 2 once and sets lastCount to 10. Later scrolls do nothing until
                // the count becomes 20. With an empty list the threshold is -1, which
                // findLastCompletelyVisibleItemPosition can reach, but lastCount still equals 0,
                // so nothing fires.
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                // 滑过一半时预加载下一页，同一数量只触发一次
                if (lastVisibleItem >= (manager.getItemCount() / 2) - 1 && lastCount != manager.getItemCount()) {
                    lastCount = manager.getItemCount();
                    loadNextPage();
                }
            }
        });

    }

    /**
     * Binds each DynamicItem to a square card with a cover image and a title. A tap opens the item
     * in VideoRoomActivity.
     */
    class YoungAdapter extends BaseAdapter<YoungAdapter.ItemViewHolder, DynamicItem> {


        public YoungAdapter(Context context, ArrayList<DynamicItem> datas) {
            super(context, datas);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_young, null, false);
        }

        @Override
        protected void afterBindViewHolder(ItemViewHolder holder, int position) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
            // Even positions sit in the left column and get a 5dp right margin; odd positions get
            // a 5dp left margin. Together these make a 10dp gap between the columns.
            if (position % 2 == 0) {
                params.rightMargin = ScreenUtil.dpToPx(5.0F, getContext());
            } else {
                params.leftMargin = ScreenUtil.dpToPx(5.0F, getContext());
            }
            // Copies the width layout param into height, so the card is square only when the width
            // is an explicit size.
            params.height = params.width;
            holder.container.setLayoutParams(params);
            DynamicItem item = (DynamicItem) getItem(position);
            // The first image is the cover, so each item must have at least one entry in imgs or
            // get(0) throws.
            GlideImageLoader.loadImage(getContext(), holder.cover, item.imgs.get(0));
            holder.title.setText(item.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first image is passed as both VIDEOCOVER and THISCOVER. The whole item
                    // also goes in as DYNAMIC, which putExtra accepts only if DynamicItem is
                    // Serializable or Parcelable.
                    Intent intent = new Intent();
                    intent.putExtra("ROOMNUMBER", item.usernumber);
                    intent.putExtra("MODE2", 2);
                    intent.putExtra("DYNAMICID", item.photoid);
                    intent.putExtra("VIDEOPATH", item.video_address);
                    intent.putExtra("VIDEOCOVER", item.imgs.get(0));
                    intent.putExtra("THISCOVER", item.imgs.get(0));
                    intent.putExtra("DYNAMIC", item);
                    intent.putExtra("young", "1");
                    VideoRoomActivity.launch(getContext(), intent);
                }
            });
        }

        @Override
        protected ItemViewHolder createViewHolder(ViewGroup parent, View convertView, int viewType) {
            return new ItemViewHolder(convertView);
        }

        /**
         * Looks up the card's views once per holder so that binding does not repeat findViewById.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView cover;
            RelativeLayout container;
            TextView title;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.mImg);
                container = itemView.findViewById(R.id.container);
                title = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
