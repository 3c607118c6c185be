/*
 * Lets the user pick a video from the device's media store and shows the videos in a four-column
 * grid of thumbnails with durations. afterOnCreate builds the lists and the adapter, then starts a
 * cursor loader. onLoadFinished turns rows into Video objects, skips files no longer on disk,
 * groups them into folders with an all-videos entry first, and refills the shown list. Tapping a
 * cell's inner layout toggles selection through SelectClickListener, which keeps selectedVideos
 * and selectedPaths in step and reports the count to the CountListener; tapping the item view
 * opens a preview screen. The adapter, the shown and selected lists and the listener are static,
 * so updateSelection works without an instance, and onDestroy nulls them.
 */
package com.landelia.doulan.newpro.module.live.fragment;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.VideoPreviewActivity;
import com.landelia.doulan.util.TimeFormatUtil;
import com.landelia.doulan.widget.activity.multipick.VFolder;
import com.landelia.doulan.widget.activity.multipick.VFolderPop;
import com.landelia.doulan.widget.activity.multipick.Video;

import lib.log.http.HttpLogger;

import lib.recyclerview.GridLayoutManager;
import lib.util.ScreenUtil;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class SelectVideoFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
                        /**
                         * The code reads these columns by position: 0 is the file path, 1 the
                         * display name, 2 the add date used for sorting, and 4 the duration in
                         * milliseconds.
                         */
                        private final String[] PROJECTION = new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.MediaColumns._ID,
                        MediaStore.Video.Media.DURATION};
    private MyRecyclerView recyclerView;
    /**
     * These are static so updateSelection can reach them; every instance of this fragment shares
     * them, and onDestroy sets them to null, so updateSelection needs a live instance.
     */
    public static VideoAdapter adapter;
    public static ArrayList<Video> displayVideos;
    public static ArrayList<Video> selectedVideos;
    private ArrayList<String> preselectedPaths;
    /**
     * SelectClickListener checks the selection count against this bound; afterOnCreate overwrites
     * it with 1, so only one video can be chosen at a time.
     */
    private int maxSelect = 9;
    /**
     * addSelectedVideo and removeSelectedVideo call this without a null check, so it must be set
     * before the first selection change.
     */
    static CountListener countListener;
    /**
     * afterOnCreate hands this same list object to setSelectedPaths, so it also acts as
     * preselectedPaths when the loader delivers rows.
     */
    private ArrayList<String> selectedPaths;
    private static final int LOADER_ALL = 0;
    /**
     * afterOnCreate only starts LOADER_ALL; switching folders filters in memory through
     * filterByPath.
     */
    private static final int LOADER_FOLDER = 1;
    private ArrayList<VFolder> folders;
    private VFolderPop folderPop;
    private ArrayList<Video> allVideos;
    /**
     * Maps an index in preselectedPaths to the Video found for that path, so preselected videos go
     * into selectedVideos in path-list order rather than cursor order.
     */
    private HashMap<Integer, Video> positionVideoMap;
    private String allFolderName;
    private boolean stopped;
    /**
     * Listeners are cached per adapter position and cleared whenever displayVideos is refilled,
     * because each one holds the Video that sat at its position at creation.
     */
    private HashMap<Integer, SelectClickListener> clickListeners;

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }


    /**
     * The first bind at a position creates that position's listener with its Video; later rebinds
     * reuse it, so scrolling does not allocate new listeners.
     */
    private SelectClickListener getClickListener(int position, Video video) {
        if (clickListeners == null)
            clickListeners = new HashMap<>();
        SelectClickListener clickListener = clickListeners.get(position);
        if (clickListener == null) {
            clickListener = new SelectClickListener(position, video);
            clickListeners.put(position, clickListener);
        }
        return clickListener;
    }

    private void addSelectedVideo(Video video) {
        if (selectedVideos == null)
            selectedVideos = new ArrayList<>();
        // Duplicates are ignored without notifying the listener; the check goes through Video's
        // equals.
        if (selectedVideos.contains(video)) {
            return;
        }
        selectedVideos.add(video);
        countListener.onSelectedCountChanged(selectedVideos.size());
    }

    private void clearClickListeners() {
        if (clickListeners != null)
            clickListeners.clear();
    }

    private void removeSelectedVideo(Video video) {
        if (selectedVideos == null)
            return;
        // The listener is notified even when the video was not in the list.
        if (selectedVideos.contains(video)) {
            selectedVideos.remove(video);
        }
        countListener.onSelectedCountChanged(selectedVideos.size());
    }

    private int getSelectedCount() {
        if (selectedVideos == null)
            return 0;
        return selectedVideos.size();
    }

    /**
     * recyclerView must already be set by onFindView. A selectedVideos list that already exists is
     * kept, because it is static and may outlive an earlier instance. The adapter gets
     * displayVideos by reference, so later clear or addAll calls change the grid once it is
     * notified.
     */
    private void initRecyclerView() {
        if (selectedVideos == null)
            selectedVideos = new ArrayList<>();
        folders = new ArrayList<>();
        allVideos = new ArrayList<>();
        displayVideos = new ArrayList<>();
        positionVideoMap = new HashMap<>();
        adapter = new VideoAdapter(getContext(), displayVideos);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    private void setSelectedPaths(ArrayList<String> paths) {
        preselectedPaths = paths;
    }

    /**
     * 点击之后，更新状态
     *
     * @param video
     * @param isSelected
     */
    public static void updateSelection(Video video, boolean isSelected) {
        // Works as single choice: every selected item in the shown list is unselected and redrawn,
        // then the last item equal to video gets isSelected. If video is not shown, nothing is set
        // and no count is reported. selectedVideos itself is not changed here; the count reported
        // is whatever it already holds.
        int index = displayVideos.lastIndexOf(video);
        for (int i = 0; i < displayVideos.size(); i++) {
            if (displayVideos.get(i).selected) {
                displayVideos.get(i).selected = false;
                adapter.notifyItemChanged(i);
            }
        }
        if (index >= 0) {
            displayVideos.get(index).selected = isSelected;
            adapter.notifyItemChanged(index);
            countListener.onSelectedCountChanged(selectedVideos.size());
        }
    }

    private void selectFolder(VFolder folder) {
        filterByPath(folder.path);
    }

    /**
     * 选择指定文件夹
     *
     * @param path
     */
    private void filterByPath(String path) {
        // The cached listeners are dropped because each position now holds a different video.
        displayVideos.clear();
        clearClickListeners();
        // The all-videos entry uses the label itself as its path, so this comparison picks it.
        // Other folders match by substring, so "/sdcard/DCIM" also matches
        // "/sdcard/DCIM/Camera/a.mp4".
        if (path.equals(allFolderName))
            displayVideos.addAll(allVideos);
        else {
            for (Video video : allVideos) {
                if (video.path.contains(path))
                    displayVideos.add(video);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both queries sort by DATE_ADDED, newest first. The folder query reads "path" from args,
        // so args must be non-null for that id. Any other id returns null.
        if (id == LOADER_ALL)
            return new CursorLoader(getActivity(),
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, null, null, PROJECTION[2] + " DESC");
        else if (id == LOADER_FOLDER)
            return new CursorLoader(getActivity(),
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, PROJECTION[0] + " like ?",
                    new String[]{"%" + args.getString("path") + "%"}, PROJECTION[2] + " DESC");

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        //fragment停止后不再处理加载结果
        if (stopped)
            return;
        // A null or empty cursor leaves the previous lists untouched.
        if (data != null) {
            if (data.getCount() > 0) {
                allVideos.clear();
                // In a do/while, continue jumps to the moveToNext condition, so a row whose file
                // is missing is skipped without ending the loop.
                data.moveToFirst();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(PROJECTION[0]));
                    File file = new File(path);
                    if (!file.exists())
                        continue;

                    String name = data.getString(data.getColumnIndexOrThrow(PROJECTION[1]));
                    // Duration is converted from milliseconds to whole seconds, so 5999 ms becomes
                    // 5, which SelectClickListener then rejects as too short.
                    long time = data.getLong(data.getColumnIndexOrThrow(PROJECTION[4]));
                    Video video = new Video(path, name, time / 1000);
                    allVideos.add(video);

                    //记录已选择的视频
                    if (preselectedPaths != null && preselectedPaths.size() != 0) {
                        // A video whose path equals a preselected path is marked selected and
                        // recorded under that path's index.
                        for (int i = 0; i < preselectedPaths.size(); i++) {
                            if (preselectedPaths.get(i).equals(video.path)) {
                                video.selected = true;
                                positionVideoMap.put(i, video);
                            }
                        }
                    }

                    File parentFile = file.getParentFile();
                    // The first row kept while folders is empty creates the all-videos entry at
                    // index 0, with that newest video as cover and a count of 1. Each later row
                    // raises its count.
                    if (folders.size() == 0) {//第一次添加
                        VFolder allFolder = new VFolder();
                        allFolder.path = allFolderName;
                        allFolder.name = allFolderName;
                        allFolder.cover = video;
                        allFolder.isselected = true;
                        allFolder.count = 1;
                        folders.add(allFolder);
                    } else {
                        folders.get(0).count++;
                    }

                    // A VFolder with only its path set serves as the lookup key for contains and
                    // indexOf. On a match, that folder's count rises; otherwise the key itself is
                    // filled in and added with this video as its cover.
                    VFolder f = new VFolder();
                    f.path = parentFile.getAbsolutePath();
                    if (folders.contains(f))
                        folders.get(folders.indexOf(f)).count++;
                    else {
                        f.name = parentFile.getName();
                        f.cover = video;
                        f.isselected = false;
                        folders.add(f);
                    }

                } while (data.moveToNext());

                // This runs after the whole cursor is read, so every matched index is filled
                // before selections are added in path-list order.
                if (preselectedPaths != null && preselectedPaths.size() != 0) {
                    for (int i = 0; i < preselectedPaths.size(); i++) {
                        addSelectedVideo(positionVideoMap.get(i));
                    }
                }
                // The refill matches filterByPath's all-videos case and resets the per-position
                // listeners.
                displayVideos.clear();
                clearClickListeners();
                displayVideos.addAll(allVideos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public interface CountListener {
        void onSelectedCountChanged(int count);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The all-videos folder uses this label as both its name and its path.
        allFolderName = getResources().getString(R.string.MultiPick_txt_5);
        maxSelect = 1;
        selectedPaths = new ArrayList<>();
        // preselectedPaths and selectedPaths are the same list, so a reload marks this instance's
        // chosen videos as selected again.
        setSelectedPaths(selectedPaths);
        initRecyclerView();
        // Destroying the loader first makes initLoader create a new loader and query again,
        // instead of reusing a retained loader and its old cursor.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ALL);
        LoaderManager.getInstance(this).initLoader(LOADER_ALL, null, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 26 is the preview screen started from the adapter; its result is only logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 26:
                    HttpLogger.e("视频");
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // selectedVideos is nulled only when displayVideos is still non-null; the other static
        // references are cleared so a later instance builds new ones.
        if (displayVideos != null) {
            selectedVideos = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (displayVideos != null) {
            displayVideos = null;
        }
        if (countListener != null) {
            countListener = null;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_photos);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_select_video);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
    }

    @Override
    public void onStart() {
        // The flag is cleared before super.onStart, so results delivered while starting are not
        // dropped.
        stopped = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    private class VideoAdapter extends BaseAdapter<PhotoViewHolder, Video> {

        public VideoAdapter(Context context, ArrayList<Video> datalist) {
            super(context, datalist);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewtype) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_select_video, parent, false);
        }

        @Override
        protected PhotoViewHolder createViewHolder(ViewGroup parent, View itemView, int viewtype) {
            return new PhotoViewHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(PhotoViewHolder holder, int position) {
            // A selected cell shows the checked icon and hides the mask; an unselected cell shows
            // the mask.
            Video video = getItem(position);
            if (video.selected) {
                holder.checkIcon.setBackgroundResource(R.drawable.ic_choose);
                //透明遮罩
                holder.transparentMask.setVisibility(View.GONE);
            } else {
                holder.checkIcon.setBackgroundResource(R.drawable.ic_un_choose);
                holder.transparentMask.setVisibility(View.VISIBLE);
            }
            // video.time is in whole seconds, set in onLoadFinished.
            holder.durationText.setText(String.valueOf(TimeFormatUtil.INSTANCE.formatDuration(video.time)));
            // The inner layout toggles selection and the whole item view opens the preview; which
            // one gets a tap depends on where it lands.
            holder.itemLayout.setOnClickListener(getClickListener(position, video));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VideoPreviewActivity.class);
                    intent.putExtra("isAlbum", true);
                    intent.putExtra("video", video);
                    // The preview receives the current selection count alongside the video.
                    intent.putExtra("size", getSelectedCount());
                    startActivityForResult(intent, 26);
                }
            });

            // Only at position 0, the file is first loaded as a 200x200 drawable while skipping
            // the memory cache. loadVideoScreenshot then starts a request into the same ImageView,
            // and Glide replaces the earlier request on that target.
            if (position == 0) {
                Glide.with(getContext()).asDrawable().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(200, 200)
                        .load(video.path).into(holder.thumbnail);
            }
            loadVideoScreenshot(getContext(), video.path, holder.thumbnail, 1);
        }

        /**
         * Cell height is (screen width − 27.5 dp) / 4. If 27.5 dp converts to 82 px, a 1080 px
         * screen gives (1080 − 82) / 4 = 249 px.
         */
        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            //根据屏幕宽度设置item高度，每行4个
            holder.itemView.getLayoutParams().height = (ScreenUtil.getDisplayMetrics(getContext()).widthPixels - ScreenUtil.dpToPx(11 * 2.5f, getContext())) / 4;
            // The cast requires the item's layout params to be androidx
            // GridLayoutManager.LayoutParams.
            android.view.ViewGroup.MarginLayoutParams params = (androidx.recyclerview.widget.GridLayoutManager.LayoutParams) holder.itemView
                    .getLayoutParams();
            // itemNum is the column, 1 to 3, with the fourth column giving 0. Every branch sets
            // the same margins: 2.5 dp left and 0 right.
            int itemNum = (position + 1) % 4;
            if (itemNum == 1) {
                params.leftMargin = ScreenUtil.dpToPx(2.5f, getContext());
                params.rightMargin = ScreenUtil.dpToPx(0.0f, getContext());
            } else if (itemNum == 2) {
                params.leftMargin = ScreenUtil.dpToPx(2.5f, getContext());
                params.rightMargin = ScreenUtil.dpToPx(0.0f, getContext());
            } else if (itemNum == 3) {
                params.leftMargin = ScreenUtil.dpToPx(2.5f, getContext());
                params.rightMargin = ScreenUtil.dpToPx(0.0f, getContext());
            } else if (itemNum == 0) {
                params.leftMargin = ScreenUtil.dpToPx(2.5f, getContext());
                params.rightMargin = ScreenUtil.dpToPx(0.0f, getContext());
            }
            params.bottomMargin = ScreenUtil.dpToPx(2.5f, getContext());

            holder.itemView.setLayoutParams(params);

            super.onBindViewHolder(holder, position);
        }

        public void loadVideoScreenshot(final Context context, String uri, ImageView imageView, long frameTimeMicros) {
            // The frame time is in microseconds; the caller passes 1, which with OPTION_CLOSEST
            // gives the frame nearest the start.
            RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
            //取最接近指定时间的帧
            requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
            requestOptions.transform(new BitmapTransformation() {
                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {
                    try {
                        // A fixed key made from the package name and a tag keeps frames cached by
                        // this transformation apart from untransformed entries.
                        messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
                    // The bitmap comes back unchanged; this transformation only adds its own cache
                    // key.
                    return bitmap;
                }
            });
            Glide.with(context)
                    .load(new File(uri)).apply(requestOptions).into(imageView);
        }

    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, checkIcon;
        public View transparentMask;
        public TextView durationText;
        public ConstraintLayout itemLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_photo);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
            itemLayout = itemView.findViewById(R.id.fl_item);
            transparentMask = itemView.findViewById(R.id.v_trans);
            durationText = itemView.findViewById(R.id.tv_duration);
        }
    }

    private class SelectClickListener implements View.OnClickListener {

        /**
         * position is fixed when the listener is created. Listeners are cleared on every refill,
         * so position and video stay matched to the shown list.
         */
        private int position;
        private Video video;

        public SelectClickListener(int position, Video video) {
            this.video = video;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The click is handled only for the fl_item layout, where afterBindViewHolder attaches
            // this listener.
            if (id == R.id.fl_item) {
                if (video.selected) {
                    video.selected = false;
                    removeSelectedVideo(video);
                    selectedPaths.remove(video.path);
                } else {
                    // Time is in whole seconds, so any real length under 6 s (for example 5.9 s
                    // becomes 5) is refused with a toast. The check applies only when selecting,
                    // never when unselecting.
                    if (video.time <= 5) {
                        ToastManager.getInstance(getActivity().getApplication()).showLongToast("上传视频最短时长为5秒");
                        return;
                    }

                    // Once maxSelect (1 here) is reached, further picks are ignored silently until
                    // one is unselected.
                    if (getSelectedCount() >= maxSelect)
                        return;
                    video.selected = true;
                    addSelectedVideo(video);
                    selectedPaths.add(video.path);
                }
                // Only the tapped cell is redrawn.
                adapter.notifyItemChanged(position);
            }

        }
    }

}
