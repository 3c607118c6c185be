/*
 * Lets the user pick up to a set number of images from the device's media store and returns the
 * chosen paths to the caller. The intent supplies the limit and the already-picked paths. One
 * loader query lists every image newest first, and onLoadFinished builds the flat image list and
 * the folder list, with an "all" entry at index 0, and marks the incoming paths as selected. The
 * grid shows mShowingImages, which is refilled from mAllImages whenever a folder is chosen in the
 * popup. Each tap toggles an Image's flag and keeps mSelectedImages and the path list mImages in
 * step; the OK button returns mImages.
 */
package com.landelia.doulan.widget.activity.multipick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.util.BitmapHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import lib.util.AppUtil;
import lib.util.ScreenUtil;

public class MultiImagePickActivity extends BaseTitleActivity
        implements LoaderManager.LoaderCallbacks<Cursor>
{

    /**
     * Column order matters: the rest of the class reads the path, name and date-added columns by
     * index 0, 1 and 2.
     */
    private final String[] IMAGE_PROJECTION = {
            Media.DATA, // 图片的真实路径
            Media.DISPLAY_NAME, Media.DATE_ADDED, Media._ID };

    private ImageView iv_back;
    private TextView tv_ok;
    private View bottomview;
    private TextView tv_folder;
    private TextView tv_time;
    private MyRecyclerView rv_photos;
    private PhotoAdapter mPAdapter;
    private ArrayList<PFolder> mFolders;
    private PFolderPop mFolderPop;
    /**
     * mAllImages holds every existing image from the last load. mShowingImages is the adapter's
     * own list, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<Image> mAllImages;
    private ArrayList<Image> mShowingImages;
    /**
     * Paths handed in through the PICS extra and returned on OK; taps add and remove paths here
     * directly.
     */
    private ArrayList<String> mImages;
    /**
     * Set to the same list object as mImages, so later taps change it too.
     */
    private ArrayList<String>  mDefaults;
    private ArrayList<Image> mSelectedImages;

    private String allPicTxt;
    private static final int LOAD_ALL = 0;
    private static final int LOAD_CATEGORY = 1;
    /**
     * Upper limit on selections, replaced by the COUNT extra when present.
     */
    private int maxCount = 9;

    /**
     * Maps the index of a preset path in mDefaults to its loaded Image, so presets join the
     * selection in their incoming order rather than in media order.
     */
    private HashMap<Integer,Image> mSelectedMaps;

    /**
     * Click listeners cached by adapter position; they are valid only while mShowingImages keeps
     * the same contents.
     */
    private HashMap<Integer, ItemClickListener> mUserInfoListeners;
    
    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_multiimagepick);
    }
    
    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView)findViewById(R.id.iv_back);
        tv_ok = (TextView)findViewById(R.id.tv_ok);
        tv_folder = (TextView)findViewById(R.id.tv_folder);
        tv_time = (TextView)findViewById(R.id.tv_time);
        rv_photos = (MyRecyclerView)findViewById(R.id.rv_photos);
        bottomview = findViewById(R.id.bottomview);
    }
    
    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_folder.setOnClickListener(this);
        
        rv_photos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is the idle state, so the date label shows only while the grid is
                // moving.
                if (newState==0)
                    tv_time.setVisibility(View.INVISIBLE);
                else
                    tv_time.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (tv_time.getVisibility()==View.VISIBLE) {

                    // Shows the date of the first visible image; formatTime gets milliseconds
                    // because the load multiplies the stored seconds by 1000.
                    int position = rv_photos.getFirstVisiblePosition();

                    Image image = mShowingImages.get(position);

                    tv_time.setText(AppUtil.formatTime(image.time,"yyyy-MM-dd"));
                }

                // Reveals bottomview once one of the last four items is visible; with 30 images it
                // appears when the last visible position reaches 26.
                if (rv_photos.getLastVisiblePosition()>=mShowingImages.size()-4) {
                    bottomview.setVisibility(View.VISIBLE);
                } else {
                    bottomview.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        allPicTxt = getResources().getString(R.string.MultiPick_txt_4);
        // onLoadFinished reads mDefaults to mark the preset paths, so it is set before the loader
        // starts.
        setDefaults(mImages);
        
        // The adapter is bound to mShowingImages here, so later loads only change that list's
        // contents.
        initPhotoList();
        
        tv_time.setVisibility(View.INVISIBLE);
        
        // Starts the media query; its results arrive in onLoadFinished.
        getSupportLoaderManager().initLoader(LOAD_ALL, null, this);
    }
    
    @Override
    protected void onGetIntent(Intent intent) {
        maxCount = intent.getIntExtra("COUNT", maxCount);
        mImages = intent.getStringArrayListExtra("PICS");
        if (mImages == null) {
            mImages = new ArrayList<String>();
        }
    }
    
    private void initPhotoList() {
        mFolders = new ArrayList<PFolder>();
        mAllImages = new ArrayList<Image>();
        mShowingImages = new ArrayList<Image>();
        mSelectedMaps = new HashMap<Integer, Image>();
        mPAdapter = new PhotoAdapter(this, mShowingImages);
        rv_photos.setLayoutManager(new lib.recyclerview.GridLayoutManager(this, 3));
        rv_photos.setAdapter(mPAdapter);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();
        if (vid == R.id.iv_back) {
            
            // Finishing without setResult leaves the caller with the default canceled result.
            finish();
            
        } else if (vid == R.id.tv_ok) {
            
            Intent intent = new Intent();
            // Presets that matched no existing file are still in mImages and are returned
            // unchanged.
            intent.putExtra("PICS", mImages);
            setResult(Activity.RESULT_OK, intent);
            finish();
            
        } else if (vid == R.id.tv_folder) {
            
            showFolders();
            
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;
        if (id == LOAD_ALL) {
            // Every external image, newest date-added first.
            cursorLoader = new CursorLoader(this, Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION, null, null, IMAGE_PROJECTION[2] + " DESC");
        } else if (id == LOAD_CATEGORY) {
            // Keeps paths that contain the "path" entry of args as a substring; args must be
            // non-null here.
            cursorLoader = new CursorLoader(this, Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    IMAGE_PROJECTION[0] + " like ?",
                    new String[] { "%" + args.getString("path") + "%" },
                    IMAGE_PROJECTION[2] + " DESC");
        }
        // Stays null for any other id.
        return cursorLoader;
    }
    
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        
        // With a null or empty cursor the lists keep their previous contents and only the labels
        // below are refreshed.
        if (data != null && data.getCount() > 0) {

            mAllImages.clear();
            data.moveToFirst();

            do {//遍历
                //获取每张图片的名字、路径和时间值

                String path = data.getString(data
                        .getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                File file = new File(path);
                // Rows whose file is gone from disk are skipped, so folder counts and selections
                // cover existing files only.
                if (file.exists()) {
                    String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));

                    long time = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));

                    // DATE_ADDED is in seconds; the model stores milliseconds.
                    Image image = new Image(path, name, time*1000);
                    mAllImages.add(image);
                    if (mDefaults!=null&&mDefaults.size()!=0) {

                        //标记默认已选的图片
                        for (int i=0;i<mDefaults.size();i++)
                        {
                            // Exact, case-sensitive string comparison, unlike Image.equals. A path
                            // listed twice in mDefaults maps both indexes to the same image.
                            if (mDefaults.get(i).equals(image.path))
                            {
                                image.selected = true;
                                mSelectedMaps.put(i,image);
                            }
                        }
                    }
                    File parentFile = file.getParentFile();
                    // The first kept image creates the "all" entry at index 0, with allPicTxt as
                    // both path and name, and becomes its cover. Rows arrive newest first, so that
                    // cover is the newest image; each later image only raises the count.
                    if (mFolders.size() == 0) {//添加一个“全部”的分类

                        PFolder pFolder = new PFolder();
                        pFolder.path = allPicTxt;
                        pFolder.name = allPicTxt;
                        pFolder.cover = image;
                        pFolder.isselected = true;//默认选择“全部”
                        pFolder.count = 1;
                        mFolders.add(pFolder);
                    } else {
                        mFolders.get(0).count++;
                    }

                    // This probe holds only the parent path, and contains and indexOf find a
                    // matching folder through PFolder's equals. Otherwise the probe is completed
                    // and appended, with this image, the newest in that folder, as its cover.
                    PFolder pFolder = new PFolder();
                    pFolder.path = parentFile.getAbsolutePath();
                    if (mFolders.contains(pFolder)) {
                        mFolders.get(mFolders.indexOf(pFolder)).count++;
                    } else {
                        pFolder.name = parentFile.getName();
                        pFolder.cover = image;
                        pFolder.isselected = false;
                        mFolders.add(pFolder);
                    }
                }
            } while (data.moveToNext());

            // Runs after the scan so the selection follows preset order; addSelected skips repeats
            // by path.
            if (mDefaults!=null&&mDefaults.size()!=0) {

                //添加到已选列表
                for (int i=0;i<mDefaults.size();i++)
                {
                    // A default at index i that was never matched has no entry and is skipped.
                    if (mSelectedMaps.get(i) != null) {
                        addSelected(mSelectedMaps.get(i));
                    }
                }
            }

            mShowingImages.clear();
            // Cached listeners are keyed by position and hold the old Image objects, so they are
            // dropped before the list is refilled.
            clearItemListener();
            mShowingImages.addAll(mAllImages);
            mPAdapter.notifyDataSetChanged();
        }

        // With three selected and the default limit the label reads 完成(3/9).
        tv_ok.setText("完成" + "("+getSelectedCount()+"/" + maxCount + ")");
        if (mFolders!=null&&mFolders.size() != 0) {
            tv_folder.setText(mFolders.get(0).name);
            mFolders.get(0).isselected = true;
        }
    }

    /**
     * Creates the selection list on first use and ignores an image already present, compared by
     * path ignoring case through Image.equals.
     */
    private void addSelected(Image image)
    {
        if (mSelectedImages == null)
        {
            mSelectedImages = new ArrayList<Image>();
        }

        if (mSelectedImages.contains(image)){
            return;
        }

        mSelectedImages.add(image);

    }

    private void setDefaults(ArrayList<String> defaults)
    {
        mDefaults = defaults;
    }
    
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        
    }
    
    /**
     * Grid adapter over the same list object as mShowingImages, so changes there appear after
     * notifyDataSetChanged.
     */
    private class PhotoAdapter extends BaseAdapter<PhotoHolder, Image>
    {
        public PhotoAdapter(Context context, ArrayList<Image> dataList) {
            super(context, dataList);
        }
        
        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(
                    R.layout.item_multipick_grid, parent, false);
        }
        
        @Override
        protected PhotoHolder createViewHolder(ViewGroup parent, View contentView, int viewType) {
            return new PhotoHolder(contentView);
        }
        
        @Override
        protected void afterBindViewHolder(PhotoHolder helper, int position) {
            Image model = getItem(position);
            // Cell height is a third of the screen width, which gives square cells in the
            // three-column grid.
            helper.itemView.getLayoutParams().height=ScreenUtil.getDisplayMetrics(getContext()).widthPixels/3;
            // Decodes thumbnails at 200 by 200 pixels and caches the decoded result on disk.
            RequestOptions options = new RequestOptions().override(200, 200).dontAnimate()
                    .dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(getContext())
                    .load(model.path).apply(options).into(helper.iv_photo);
            // The check icon and overlay follow the model's selected flag, so a redraw after any
            // toggle refreshes them.
            if(model.selected){
                helper.iv_switch.setImageBitmap(BitmapHelper.getInstance(getApplication()).getBitmap(R.drawable.multi_check_on));
                helper.v_trans.setVisibility(View.VISIBLE);
            }else{
                helper.iv_switch.setImageBitmap(BitmapHelper.getInstance(getApplication()).getBitmap(R.drawable.multi_check_no));
                helper.v_trans.setVisibility(View.GONE);
            }
            // The photo and the check area share one cached listener for this position.
            helper.iv_photo.setOnClickListener(addItemListener(position,model));
            helper.checkRL.setOnClickListener(addItemListener(position,model));
        }
    }
    
    private class PhotoHolder extends RecyclerView.ViewHolder
    {
        public ImageView iv_photo,iv_switch;
        public RelativeLayout checkRL;
        public View v_trans;
        public PhotoHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView)itemView.findViewById(R.id.iv_photo);
            iv_switch = (ImageView)itemView.findViewById(R.id.iv_check);
            checkRL = (RelativeLayout)itemView.findViewById(R.id.checkRL);
            v_trans = itemView.findViewById(R.id.v_trans);
        }
    }
    
    private void showFolders() {
        ArrayList<PFolder> folders = getFolders();
        // Returns early when no load has produced folders yet.
        if (folders == null || folders.size() == 0) {
            return;
        }
        // The popup and its select listener are built on the first call only; later calls reuse
        // them.
        if (mFolderPop == null) {
            mFolderPop = new PFolderPop(this);
            mFolderPop.setFolders(folders);

            mFolderPop.setListener(new PFolderPop.Listener() {
                @Override
                public void onSelect(PFolder folder) {
                    // 改变folder的选中状态
                    for (PFolder pf : mFolders) {
                        pf.isselected = false;
                    }
                    folder.isselected = true;

                    // folder show photos
                    showPhotos(folder);
                    tv_folder.setText(folder.name);
                }
            });
        }

        int count = folders.size();
        int showcount = 7;
        // Shows at most seven 40dp rows: 3 folders give 120dp, and 10 folders give 280dp.
        int height = ScreenUtil.dp2px((count>showcount?showcount:count)*40, this);
        mFolderPop.setHeight(height);
        // A negative offset of the popup height plus the anchor height moves the drop-down from
        // below tv_folder to directly above it.
        int y = -(height + tv_folder.getHeight());
        mFolderPop.showAsDropDown(tv_folder, 0, y);
    }
    
    private ArrayList<PFolder> getFolders() {
        return mFolders;
    }

    private void showPhotos(PFolder folder) {
        String path = folder.path;
        showPhotos(path);
    }
    
    private void showPhotos(String path) {
        mShowingImages.clear();
        clearItemListener();
        // The "all" entry is recognized by a path equal to allPicTxt. Other folders match by
        // substring of the image path, so images in subdirectories are listed too.
        if (path.equals(allPicTxt)) {
            mShowingImages.addAll(mAllImages);
        } else {
            for (Image image : mAllImages) {
                if (image.path.contains(path)) {
                    mShowingImages.add(image);
                }
            }
        }
        mPAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the listener cached for this position and creates one bound to image on first use.
     * The cache is correct only while the position still holds that image, so every refill of
     * mShowingImages clears it first.
     */
    private ItemClickListener addItemListener(int position, Image image){
        if(mUserInfoListeners == null){
            mUserInfoListeners = new HashMap<Integer, ItemClickListener>();
        }
        ItemClickListener mInfoListener = mUserInfoListeners.get(position);
        if (mInfoListener == null) {
            mInfoListener = new ItemClickListener(image);
            mUserInfoListeners.put(position, mInfoListener);
        }
        return mInfoListener;
    }
    
    private void clearItemListener(){
        if(mUserInfoListeners!=null)
            mUserInfoListeners.clear();
    }
    
    private class ItemClickListener implements View.OnClickListener{

        private Image mItem;
        
        public ItemClickListener(Image item){
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            int i=v.getId();
            if (i == R.id.checkRL||i == R.id.iv_photo) {
                // Deselecting clears the flag and removes the image from the selection list and
                // its first matching path from mImages.
                if (mItem.selected) {
                    mItem.selected = false;
                    removeSelected(mItem);
                    mImages.remove(mItem.path);
                    tv_ok.setText("完成" + "(" + getSelectedCount() + "/" +  maxCount + ")");
                } else {//添加图片
                    // At the limit a further selection is ignored silently: with maxCount 9 and
                    // nine selected, the tap does nothing.
                    if (getSelectedCount() >= maxCount) {// 检查图片数量
                        return;
                    }
                    mItem.selected = true;
                    addSelected(mItem);
                    mImages.add(mItem.path);
                    tv_ok.setText("完成" + "(" + getSelectedCount() + "/" + maxCount + ")");
                }
                // Redraws every cell so the check icons match the new flags.
                mPAdapter.notifyDataSetChanged();
            }
        }
    }
    
    private void removeSelected(Image model)
    {
        // There is nothing to do before the first selection has created the list; removal matches
        // by path through Image.equals.
        if (mSelectedImages == null)
        {
            return;
        }
        if (mSelectedImages.contains(model)){
            mSelectedImages.remove(model);
        }
    }
    
    /**
     * Returns 0 until something is selected; the OK label and the limit check both use this count.
     */
    private int getSelectedCount()
    {
        if (mSelectedImages == null)
        {
            return 0;
        }

        return mSelectedImages.size();
    }
    
    @Override
    protected void onDestroy() {
        
        // Clears the listener caches of the popup and the grid before the activity is torn down.
        if (mFolderPop!=null) {
            mFolderPop.clearItemListener();
        }
        
        clearItemListener();
        
        super.onDestroy();
    }
}
