/*
 * Lets the user pick up to a set number of local videos from MediaStore in a three-column grid and
 * returns their paths. A CursorLoader queries external videos, newest first. onLoadFinished turns
 * the rows into Video items, groups them into VFolder entries headed by an all-videos entry, and
 * restores the preselected paths passed in through the intent. The grid shows mShowingImages,
 * which the folder popup refilters by path. Tapping a cell toggles it through a per-position
 * ItemClickListener that updates mSelectedImages and the mImages path list, and pressing done
 * returns mImages as the "VIDEOS" result.
 */
package com.landelia.doulan.widget.activity.multipick;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

import lib.recyclerview.GridLayoutManager;
import lib.util.AppUtil;
import lib.util.ScreenUtil;

/**
 * 多视频选择界面
 */
public class MultiVideoPickActivity extends BaseTitleActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private ImageView iv_back;//返回
    private TextView tv_ok,//完成
                     tv_folder,//选择文件夹
                     tv_time;//时间
    private MyRecyclerView rv_photos;
    private View bottomview;

    private static final int LOAD_ALL = 0;
    private static final int LOAD_CATEGORY = 1;
    private String allPicTxt;

    /**
     * Column order matters: index 0 is the file path, 1 the display name and 2 the date added, and
     * both the loader and onLoadFinished address columns by these indexes.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media._ID};

    /**
     * Click listeners cached by adapter position, each holding the Video seen at that position, so
     * this map has to be cleared whenever mShowingImages is refilled.
     */
    private HashMap<Integer, ItemClickListener> mUserInfoListeners;
    private ArrayList<VFolder> mFolders;
    private ArrayList<Video> mAllImages;
    private ArrayList<Video> mShowingImages;
    /**
     * Matched preselected videos keyed by their index in mDefaults, so the selection can be
     * rebuilt in the caller's order.
     */
    private HashMap<Integer, Video> mSelectedMaps;

    private ArrayList<Video> mSelectedImages;//最终被选择了的
    /**
     * Paths of the selected videos; this list is what the done button returns, and mDefaults
     * refers to the same list object.
     */
    private ArrayList<String> mImages;
    private ArrayList<String> mDefaults;//默认选择了的
    private PhotoAdapter mPAdapter;

    private VFolderPop mFolderPop;


    /**
     * Upper bound on selected videos, replaced by the "COUNT" intent extra when one is given.
     */
    private int maxCount = 9;

    /**
     * Needs rv_photos, so it runs in afterOnCreate after the views are found; the adapter is
     * handed mShowingImages, which later code clears and refills in place before calling
     * notifyDataSetChanged.
     */
    private void initPhotoList(){
        mFolders = new ArrayList<VFolder>();
        mAllImages = new ArrayList<Video>();
        mShowingImages = new ArrayList<Video>();
        mSelectedMaps = new HashMap<>();

        mPAdapter = new PhotoAdapter(this, mShowingImages);
        rv_photos.setLayoutManager(new GridLayoutManager(this, 3));
        rv_photos.setAdapter(mPAdapter);
    }

    private void setDefaults(ArrayList<String> images){
        mDefaults = images;
    }

    /**
     * A video already in the list is not added again, so the count compared with maxCount counts
     * each video once.
     */
    private void addSelected(Video photo){
        if (mSelectedImages == null){
            mSelectedImages = new ArrayList<Video>();
        }

        if (mSelectedImages.contains(photo)){
            return;
        }

        mSelectedImages.add(photo);
    }

    private void removeSelected(Video photo){
        if (mSelectedImages == null){
            return;
        }

        if (mSelectedImages.contains(photo)){
            mSelectedImages.remove(photo);
        }
    }

    private int getSelectedCount(){
        if (mSelectedImages == null){
            return 0;
        }

        return mSelectedImages.size();
    }

    private void clearItemListener(){
        if (mUserInfoListeners != null) {
            mUserInfoListeners.clear();
        }
    }

    /**
     * Returns the cached listener for a position or creates one bound to photo; if the list behind
     * a position changed without clearItemListener, the old listener would still act on the former
     * video.
     */
    private ItemClickListener addItemListener(int position, Video photo){
        if (mUserInfoListeners == null) {
            mUserInfoListeners = new HashMap<Integer, ItemClickListener>();
        }
        ItemClickListener listener = mUserInfoListeners.get(position);
        if (listener == null) {
            listener = new ItemClickListener(photo);
            mUserInfoListeners.put(position, listener);
        }
        return listener;
    }

    private ArrayList<VFolder> getFolders(){
        return mFolders;
    }

    /**
     * Builds the popup once and wires selection: every folder's flag is cleared, the chosen one is
     * marked, the grid is filtered and the folder name is shown. Height is 40dp per row capped at
     * 7 rows, e.g. 3 folders give 120dp and 12 folders give 280dp; the negative y offset of popup
     * height plus button height lifts the popup above tv_folder.
     */
    private void showFolders(){
        if (mFolders == null || mFolders.size() == 0){
            return;
        }

        if (mFolderPop == null){
            mFolderPop = new VFolderPop(this);
            mFolderPop.setFolders(mFolders);
            mFolderPop.setListener(new VFolderPop.Listener() {
                @Override
                public void onSelect(VFolder folder) {
                    for(VFolder f : mFolders){
                        f.isselected = false;
                    }

                    folder.isselected = true;
                    showPhotos(folder);
                    tv_folder.setText(folder.name);
                }
            });
        }

        int len = mFolders.size();
        len = len > 7 ? 7 : len;
        int height = ScreenUtil.dip2px(40 * len, this);
        mFolderPop.setHeight(height);
        int offset = -(height + tv_folder.getHeight());
        mFolderPop.showAsDropDown(tv_folder, 0, offset);
    }

    private void showPhotos(VFolder folder){
        showPhotos(folder.path);
    }

    /**
     * The all-videos entry uses allPicTxt as its path, so matching that string shows everything;
     * otherwise a video is kept when its path contains the folder path, e.g. /sdcard/DCIM keeps
     * /sdcard/DCIM/a.mp4. Listeners are cleared first because positions now map to different
     * videos.
     */
    private void showPhotos(String path){
        mShowingImages.clear();
        clearItemListener();

        if (path.equals(allPicTxt)){
            mShowingImages.addAll(mAllImages);
        }else{
            for(Video p : mAllImages){
                if (p.path.contains(path)){
                    mShowingImages.add(p);
                }
            }
        }

        mPAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_ok://完成
                Intent intent = new Intent();
                // mImages holds the preselected paths from the intent plus those tapped since,
                // minus any deselected.
                intent.putExtra("VIDEOS", mImages);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_folder://选择目录
                showFolders();
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_folder = (TextView) findViewById(R.id.tv_folder);
        tv_time = (TextView) findViewById(R.id.tv_time);
        rv_photos = (MyRecyclerView) findViewById(R.id.rv_photos);
        bottomview = findViewById(R.id.bottomview);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_folder.setOnClickListener(this);

        // Shows the date of the first visible video while scrolling and hides it at rest.
        // bottomview appears once the last visible cell is within the final four items, e.g. from
        // position 16 on with 20 videos.
        rv_photos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (tv_time.getVisibility() == View.VISIBLE){
                    int fpos = rv_photos.getFirstVisiblePosition();
                    Video p = mShowingImages.get(fpos);
                    tv_time.setText(AppUtil.formatTime(p.time, "yyyy-MM-dd"));
                }

                int lapos = rv_photos.getLastVisiblePosition();
                if (lapos >= mShowingImages.size() - 4) {
                    bottomview.setVisibility(View.VISIBLE);
                } else {
                    bottomview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    tv_time.setVisibility(View.INVISIBLE);
                }else{
                    tv_time.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onGetIntent(Intent intent) {
        // The caller passes the limit as "COUNT" and the preselected paths as "VIDEOS"; a missing
        // list becomes an empty one so taps can add to it.
        maxCount = intent.getIntExtra("COUNT",maxCount);
        mImages = intent.getStringArrayListExtra("VIDEOS");
        if (mImages == null) {
            mImages = new ArrayList<String>();
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_multivideopick);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Name and path of the all-videos entry; showPhotos compares folder paths against it.
        allPicTxt = getResources().getString(R.string.MultiPick_txt_5);

        // mDefaults becomes the same list object as mImages.
        setDefaults(mImages);
        initPhotoList();

        tv_time.setVisibility(View.INVISIBLE);

        // Runs after initPhotoList because onLoadFinished fills the lists and adapter created
        // there.
        getSupportLoaderManager().initLoader(LOAD_ALL, null, this);
    }

    @Override
    protected void onDestroy() {
        // Drops the cached listeners, which hold video or folder items, before the activity is
        // destroyed.
        if (mFolderPop != null){
            mFolderPop.clearItemListener();
        }

        clearItemListener();

        super.onDestroy();
    }

    /**
     * LOAD_ALL reads every external video. LOAD_CATEGORY adds a LIKE filter on the file path with
     * the "path" argument wrapped in %, so args must carry that key. Both sort by date added,
     * newest first, and any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        if (id == LOAD_ALL) {
            cursorLoader = new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[2] + " DESC");
        }else if(id == LOAD_CATEGORY){
            cursorLoader = new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, IMAGE_PROJECTION[0] + " like ?", new String[]{"%" + args.getString("path") + "%"}, IMAGE_PROJECTION[2] + " DESC");
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty cursor leaves the lists as they were; only the button text and folder
        // label below are refreshed.
        if (cursor!=null && cursor.getCount()>0){
            mAllImages.clear();

            cursor.moveToFirst();
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                // Inside a do-while, continue jumps to the moveToNext condition, so rows whose
                // file no longer exists are skipped without ending the loop.
                File file = new File(path);
                if (!file.exists()){
                    continue;
                }

                String name = cursor.getString(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));

                // DATE_ADDED is in seconds and is converted to milliseconds here, e.g. 1,000 s
                // becomes 1,000,000 ms.
                Video p = new Video(path, name, dateTime*1000);
                mAllImages.add(p);

                // Each preselected path that equals this video's path marks it selected and
                // records it under that path's index in mDefaults.
                if (mDefaults!=null && mDefaults.size() != 0){
                    for(int j = 0;j < mDefaults.size();j ++){
                        String s = mDefaults.get(j);
                        if (s.equals(p.path)){
                            p.selected = true;
                            mSelectedMaps.put(j, p);
                        }
                    }
                }

                //文件夹集合
                File parentFile = file.getParentFile();

                // The first kept video creates entry 0, the all-videos entry, with itself as
                // cover; each later video adds one to its count, so the count ends equal to the
                // number of kept videos.
                if (mFolders.size() == 0){
                    VFolder allf = new VFolder();
                    allf.path = allf.name = allPicTxt;
                    allf.cover = p;
                    allf.isselected = true;
                    allf.count = 1;
                    mFolders.add(allf);
                }else{
                    VFolder allf = mFolders.get(0);
                    allf.count += 1;
                }

                // A probe folder with only its path set; VFolder.equals compares paths ignoring
                // case, so contains and indexOf find an existing folder for the same directory. A
                // new folder takes this video as cover, the newest in it given the sort order.
                VFolder f = new VFolder();
                f.path = parentFile.getAbsolutePath();

                if (mFolders.contains(f)){
                    VFolder folder = mFolders.get(mFolders.indexOf(f));
                    folder.count += 1;
                }else{
                    f.name = parentFile.getName();
                    f.cover = p;
                    f.isselected = false;
                    mFolders.add(f);
                }

            } while (cursor.moveToNext());

            //处理选中的item
            if (mDefaults!=null && mDefaults.size() != 0){
                // Walking indexes in order adds matched videos in the caller's order, not the
                // cursor's date order, e.g. defaults [B, A] with A newer give the map {1: A, 0: B}
                // and the selection B, A.
                for(int j = 0;j < mDefaults.size();j ++){
                    Video s = mSelectedMaps.get(j);
                    // A default that was never matched has no entry and is skipped.
                    if (s != null) {
                        addSelected(s);
                    }
                }
            }

            // Listeners are cleared because positions now map to the reloaded list.
            mShowingImages.clear();
            clearItemListener();
            mShowingImages.addAll(mAllImages);
            mPAdapter.notifyDataSetChanged();
        }

        // Shows the selected count over the limit, e.g. 完成(2/9); this also runs when no rows came
        // back.
        tv_ok.setText("完成" + "(" + getSelectedCount() + "/" + maxCount + ")");

        // Labels the button with entry 0, the all-videos entry, and marks it selected.
        if (mFolders!=null && mFolders.size() != 0){
            tv_folder.setText(mFolders.get(0).name);
            mFolders.get(0).isselected = true;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Bound to one Video and shared by its thumbnail and check area. Deselecting removes the video
     * and its path. Selecting is ignored once the count reaches maxCount, e.g. a tenth tap with 9
     * selected does nothing. The whole grid is refreshed to redraw the check marks.
     */
    private class ItemClickListener implements View.OnClickListener{
        private Video mItem;
        public ItemClickListener(Video item){
            this.mItem = item;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_photo:
                case R.id.checkRL:
                    if (mItem.selected){//取消选择
                        mItem.selected = false;
                        removeSelected(mItem);
                        mImages.remove(mItem.path);
                        tv_ok.setText("完成" + "(" + getSelectedCount() + "/" + maxCount + ")");
                    }else{//选择
                        if (getSelectedCount() >= maxCount){
                            return;
                        }
                        mItem.selected = true;
                        addSelected(mItem);
                        mImages.add(mItem.path);
                        tv_ok.setText("完成" + "(" + getSelectedCount() + "/" + maxCount + ")");
                    }

                    mPAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private class PhotoAdapter extends BaseAdapter<PhotoHolder, Video> {

        public PhotoAdapter(Context context, ArrayList<Video> items) {
            super(context, items);
        }

        @Override
        protected PhotoHolder createViewHolder(ViewGroup parent, View v, int viewType) {
            return new PhotoHolder(v);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_multipick_grid, parent, false);
        }

        /**
         * 根据视频本地地址获取缩略图
         */
        public  void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
            // Asks for the frame at frameTimeMicros with OPTION_CLOSEST, so the nearest frame is
            // decoded rather than the nearest sync frame. The transformation returns the bitmap
            // unchanged, and its updateDiskCacheKey adds a fixed string built from the package
            // name to the cache key.
            RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
            requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
            requestOptions.transform(new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return toTransform;
                }
                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {
                    try {
                        messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Glide.
                    with(context)
                    .load(new File(uri))
                    .apply(requestOptions)
                    .into(imageView);
        }

        @Override
        protected void afterBindViewHolder(PhotoHolder holder, int position) {
            Video photo = getItem(position);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Row height is a third of the screen width, giving square cells in the three-column
            // grid, e.g. 1080px wide gives 360px.
            params.height = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / 3;

            if (photo.selected){
                holder.iv_switch.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.multi_check_on));
                holder.v_trans.setVisibility(View.VISIBLE);
            }else{
                holder.iv_switch.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.multi_check_no));
                holder.v_trans.setVisibility(View.GONE);
            }

            // Both views get the same cached listener for this position.
            holder.iv_photo.setOnClickListener(addItemListener(position, photo));
            holder.checkRL.setOnClickListener(addItemListener(position, photo));

            // Only position 0 gets this extra load, which skips the memory cache and is sized
            // 200x200; the frame request below then targets the same ImageView.
            if (position == 0){
                Glide.with(getContext())
                        .asDrawable()
                        .load(photo.path)
                        .skipMemoryCache(true)//不走内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//磁盘保存原始图片
                        .override(200,200)//保存的大小 如果想要获取原尺寸大小Target.SIZE_ORIGINAL
                        .into(holder.iv_photo);
            }

            // Requests the frame at 1 microsecond, the start of the video.
            loadVideoScreenshot(getContext(), photo.path, holder.iv_photo, 1);
        }
    }

    private class PhotoHolder extends RecyclerView.ViewHolder{
        public ImageView iv_photo,
                         iv_switch;

        public RelativeLayout checkRL;
        public View v_trans;

        public PhotoHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            iv_switch = (ImageView) itemView.findViewById(R.id.iv_switch);
            checkRL = (RelativeLayout) itemView.findViewById(R.id.checkRL);
            v_trans = itemView.findViewById(R.id.v_trans);
        }
    }

}
