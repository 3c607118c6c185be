/*
 * Lets the user pick up to six images from the device gallery in a four-column grid. A
 * CursorLoader queries MediaStore for all images, newest first. onLoadFinished skips missing
 * files, builds allImages and a folder list whose first entry stands for all images, and then
 * copies allImages into the displayed list. A tap on a cell's check area toggles selection,
 * updates selectedImages and selectedPaths, and reports the count to a SelectCountListener; a tap
 * elsewhere on the cell opens a preview. The display list, selection list, adapter and listener
 * are static, so the static updateSelected can change a cell's state without a fragment instance.
 */
package com.landelia.doulan.newpro.module.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.PhotoPreviewActivity;
import com.landelia.doulan.widget.activity.multipick.Image;
import com.landelia.doulan.widget.activity.multipick.PFolder;
import com.landelia.doulan.widget.activity.multipick.PFolderPop;

import lib.log.http.HttpLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import lib.recyclerview.GridLayoutManager;
import lib.util.ScreenUtil;

public class SelectPhotoFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * ALL queries every image. FOLDER filters by a path fragment and is not started anywhere in
     * this class.
     */
    private static final int LOADER_ID_ALL = 0;
    private static final int LOADER_ID_FOLDER = 1;

    /**
     * The column order matters: index 0 is read as the file path, 1 as the display name, and 2 as
     * the add date used for sorting.
     */
    private final String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
    private ArrayList<PFolder> folders;
    private ArrayList<Image> allImages;
    private String allFolderName;
    private boolean stopped;
    /**
     * This default is overwritten with 6 in afterOnCreate, before any tap can check it.
     */
    private int maxSelectCount = 9;
    /**
     * Maps an index in initialSelectedPaths to the loaded Image with that path, so preselected
     * images can be added in that list's order.
     */
    private HashMap<Integer, Image> selectedImageMap;
    private PFolderPop folderPopup;
    private MyRecyclerView recyclerView;//显示图片列表
    /**
     * These static fields are shared by every instance of the fragment and are reset in onDestroy.
     */
    public static ArrayList<Image> displayImages;//当前显示图片列表

    public static ArrayList<Image> selectedImages;//当前选中图片列表
    public static PhotoAdapter photoAdapter;
    static SelectCountListener selectListener;
    public ArrayList<String> selectedPaths;
    /**
     * This is the same list object as selectedPaths (set in afterOnCreate), so each reload
     * re-marks whatever paths are currently selected.
     */
    private ArrayList<String> initialSelectedPaths;
    /**
     * Holds one click listener per position. It is cleared whenever displayImages is refilled,
     * because each listener holds the Image that was at its position.
     */
    private HashMap<Integer, PhotoClickListener> clickListeners;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        maxSelectCount = 6;
        selectedPaths = new ArrayList<>();
        allFolderName = getResources().getString(R.string.MultiPick_txt_4);

        // Makes initialSelectedPaths an alias of the live selection list. That list is empty at
        // this point, so the first load preselects nothing.
        setInitialPaths(selectedPaths);
        // initList uses recyclerView, so onFindView must have run before this point.
        initList();

        // Destroying the loader first makes initLoader create a new one and query afresh, instead
        // of reusing an existing loader with the same id.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID_ALL);
        LoaderManager.getInstance(this).initLoader(LOADER_ID_ALL, null, this);

    }


    private void setInitialPaths(ArrayList<String> paths) {
        this.initialSelectedPaths = paths;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the preview, started with request code 26, reaches the
        // log, and nothing else is done with the result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 26:
                    HttpLogger.e("图片");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_select_photo);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_photos);
    }


    /**
     * Both queries sort newest first by add date. The folder query needs a Bundle whose "path"
     * value becomes a LIKE pattern; for example, /DCIM/Camera gives %/DCIM/Camera%, which also
     * matches deeper folders. Any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        if (id == LOADER_ID_ALL) {
            String sortOder = projection[2] + " DESC";
            return new CursorLoader(getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOder);
        }
        if (id == LOADER_ID_FOLDER) {
            String sortOder = projection[2] + " DESC";
            String selection = projection[0] + " like ?";
            String[] selectionArgs = {"%" + bundle.getString("path") + "%"};
            return new CursorLoader(getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOder);
        }
        return null;
    }

    /**
     * Results that arrive while the fragment is stopped are dropped.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (stopped) {
            return;
        }
        // A null or empty cursor leaves the current lists unchanged.
        if (cursor != null && cursor.getCount() > 0) {
            allImages.clear();
            cursor.moveToFirst();
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                File file = new File(path);
                // Inside this do-while, continue still jumps to the moveToNext check, so a missing
                // file is skipped without ending the loop.
                if (!file.exists()) {//过滤不存在图片
                    continue;
                }
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                // MediaStore stores DATE_ADDED in seconds, so multiplying by 1000 gives
                // milliseconds; for example, 1500 becomes 1500000.
                long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));
                Image image = new Image(path, displayName, dateAdded * 1000);
                allImages.add(image);

                // Marks the image as selected when its path equals a preselected path, and records
                // it under that path's index.
                if (initialSelectedPaths != null && initialSelectedPaths.size() != 0) {

                    for (int i = 0; i < initialSelectedPaths.size(); i++) {
                        if (initialSelectedPaths.get(i).equals(image.path)) {
                            image.selected = true;
                            selectedImageMap.put(i, image);
                        }
                    }
                }

                File folderFile = file.getParentFile();
                // Index 0 is always the "all images" entry. The first image creates it and becomes
                // its cover, and each later image raises its count. Its path equals allFolderName,
                // which filterByFolder checks for.
                if (folders.size() == 0) {
                    PFolder allfolder = new PFolder();
                    allfolder.name = allFolderName;
                    allfolder.path = allFolderName;
                    allfolder.cover = image;
                    allfolder.isselected = true;
                    allfolder.count = 1;
                    folders.add(allfolder);
                } else {
                    PFolder allfolder = folders.get(0);
                    allfolder.count++;
                }
                //图片列表 逐个添加到文件夹列表
                PFolder f = new PFolder();
                // A probe holding only the parent directory path is looked up with contains and
                // indexOf, so finding an existing folder depends on PFolder equality. A new folder
                // takes its directory name and uses this image as its cover. For example, with two
                // images in /sdcard/DCIM/Camera, the first adds a Camera entry and the second
                // raises its count.
                f.path = folderFile.getAbsolutePath();
                if (folders.contains(f)) {
                    folders.get(folders.indexOf(f)).count++;
                } else {
                    String name = folderFile.getName();
                    f.name = name;
                    f.cover = image;
                    f.isselected = false;
                    folders.add(f);
                }
            } while (cursor.moveToNext());
            // Adds the preselected images to selectedImages in the order of initialSelectedPaths;
            // addSelected skips any that are already present.
            if (initialSelectedPaths != null && initialSelectedPaths.size() != 0) {

                for (int i = 0; i < initialSelectedPaths.size(); i++) {
                    addSelected(selectedImageMap.get(i));
                }
            }
            // The listeners are cleared together with the list, so no cached listener keeps an
            // Image from the old order.
            displayImages.clear();
            clearClickListeners();
            displayImages.addAll(allImages);
            photoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Creates the shared lists and the adapter. The adapter keeps a reference to displayImages, so
     * later code refills this list instead of assigning a new one.
     */
    private void initList() {
        folders = new ArrayList<>();
        allImages = new ArrayList<>();
        displayImages = new ArrayList<>();
        selectedImageMap = new HashMap<>();
        photoAdapter = new PhotoAdapter(getContext(), displayImages);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(photoAdapter);

    }

    private void selectFolder(PFolder folder) {
        filterByFolder(folder.path);

    }

    /**
     * The "all" entry shows every image. Any other path keeps the images whose path contains it as
     * a substring.
     */
    private void filterByFolder(String folderPath) {
        displayImages.clear();
        clearClickListeners();
        if (folderPath.equals(allFolderName)) {
            displayImages.addAll(allImages);
        } else {
            for (Image image : allImages) {
                if (image.path.contains(folderPath)) {
                    displayImages.add(image);
                }
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    private void clearClickListeners() {
        if (clickListeners != null) {
            clickListeners.clear();
        }
    }

    private ArrayList<PFolder> getFolders() {
        return folders;
    }

    /**
     * Stores the listener in the static field, so the last fragment to set it receives all count
     * changes. It must be set before any selection is added or removed.
     */
    public void setSelectListener(SelectCountListener listener) {
        this.selectListener = listener;
    }

    /**
     * A duplicate returns early without notifying; otherwise the listener receives the new count.
     */
    private void addSelected(Image image) {
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        if (selectedImages.contains(image)) {
            return;
        }
        selectedImages.add(image);
        selectListener.onSelectCountChanged(selectedImages.size());
    }

    /**
     * The listener is told the count even when the image was not in the list.
     */
    private void removeSelected(Image image) {
        if (selectedImages == null) {
            return;
        }
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        }
        selectListener.onSelectCountChanged(selectedImages.size());
    }

    private int getSelectedCount() {
        int count = 0;
        if (selectedImages == null) {
            count = 0;
        } else {
            count = selectedImages.size();
        }
        return count;
    }

    /**
     * Finds the image's last position in the shown list, sets its selected flag and redraws that
     * cell; an image that is not currently displayed is ignored. It works only while the static
     * lists and the listener are set, that is, between initList and onDestroy.
     */
    public static void updateSelected(Image image, boolean selected) {
        int index = displayImages.lastIndexOf(image);
        if (index >= 0) {
            displayImages.get(index).selected = selected;
            photoAdapter.notifyItemChanged(index);
            selectListener.onSelectCountChanged(selectedImages.size() - 1);
        }
    }

    private class PhotoClickListener implements View.OnClickListener {
        private Image image;
        private int position;

        public PhotoClickListener(int position, Image image) {
            this.image = image;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Only a tap on the check area toggles selection. Selecting is refused once
            // getSelectedCount reaches maxSelectCount; for example, with 6 of 6 chosen, a tap on
            // an unchosen image changes nothing. Deselecting is not limited.
            if (view.getId() == R.id.cl_select) {
                if (image.selected) {
                    image.selected = false;
                    removeSelected(image);
                    selectedPaths.remove(image.path);
                } else {
                    if (getSelectedCount() >= maxSelectCount) {
                        return;
                    }
                    image.selected = true;
                    addSelected(image);
                    selectedPaths.add(image.path);
                }
                // Only this cell is redrawn, to show the new check state.
                photoAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Reuses one listener per adapter position until clearClickListeners runs, so rebinding a
     * recycled row keeps the listener made for the image at that position.
     */
    private PhotoClickListener getClickListener(int position, Image image) {
        if (clickListeners == null) {
            clickListeners = new HashMap<>();
        }
        PhotoClickListener listener = clickListeners.get(position);
        if (listener == null) {
            listener = new PhotoClickListener(position, image);
            clickListeners.put(position, listener);
        }
        return listener;

    }


    public class PhotoAdapter extends BaseAdapter<PhotoViewHolder, Image> {

        public PhotoAdapter(Context context, ArrayList<Image> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_select_photo, parent, false);
        }

        @Override
        protected PhotoViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new PhotoViewHolder(view);
        }

        @Override
        protected void afterBindViewHolder(PhotoViewHolder holder, int position) {
            Image image = getItem(position);
            // Glide decodes the image at 200x200 pixels, skips the fade and any transformation,
            // and caches the decoded resource on disk.
            RequestOptions options = new RequestOptions().override(200, 200).dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(getContext()).load(image.path).apply(options).into(holder.photoView);
            // A selected cell shows the chosen icon without the mask, and an unselected cell shows
            // the empty icon under a visible mask. Both branches set every value because cells are
            // recycled.
            if (image.selected) {
                holder.checkView.setBackgroundResource(R.drawable.ic_choose);
                holder.maskView.setVisibility(View.GONE);
            } else {
                holder.checkView.setBackgroundResource(R.drawable.ic_un_choose);
                holder.maskView.setVisibility(View.VISIBLE);
            }
            holder.selectLayout.setOnClickListener(getClickListener(position, image));
            // A tap elsewhere on the cell opens the preview with this image and the current
            // selected count, under request code 26, which onActivityResult handles.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
                    intent.putExtra("image", image);
                    int count = getSelectedCount();
                    intent.putExtra("size", count);
                    startActivityForResult(intent, 26);
                }
            });
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            // Sets the cell height to a quarter of the screen width after reserving 27.5dp; for
            // example, a screen 1080px wide at density 3 gives (1080 - about 82) / 4, about 249px.
            // Every column branch applies a 2.5dp left margin and no right margin, and each cell
            // gets a 2.5dp bottom margin. The cast requires the item's params to be AndroidX
            // GridLayoutManager.LayoutParams.
            DisplayMetrics dm = ScreenUtil.getDisplayMetrics(getContext());
            holder.itemView.getLayoutParams().height = (dm.widthPixels - ScreenUtil.dipToPx(27.5f, getContext())) / 4;
            ViewGroup.MarginLayoutParams params = (androidx.recyclerview.widget.GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if ((position + 1) % 4 == 1) {//左一
                params.leftMargin = ScreenUtil.dipToPx(2.5f, getContext());
                params.rightMargin = ScreenUtil.dipToPx(0f, getContext());
            } else if ((position + 1) % 4 == 2) {//左二
                params.leftMargin = ScreenUtil.dipToPx(2.5f, getContext());
                params.rightMargin = ScreenUtil.dipToPx(0f, getContext());
            } else if ((position + 1) % 4 == 3) {//左三
                params.leftMargin = ScreenUtil.dipToPx(2.5f, getContext());
                params.rightMargin = ScreenUtil.dipToPx(0f, getContext());

            } else if ((position + 1) % 4 == 0) {//左四
                params.leftMargin = ScreenUtil.dipToPx(2.5f, getContext());
                params.rightMargin = ScreenUtil.dipToPx(0f, getContext());
            }
            params.bottomMargin = ScreenUtil.dipToPx(2.5f, getContext());
            holder.itemView.setLayoutParams(params);
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Receives the selected count after each add or remove.
     */
    public interface SelectCountListener {
        public void onSelectCountChanged(int count);
    }

    /**
     * Releases the static references reached through updateSelected, so they do not outlive this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (displayImages != null) selectedImages = null;
        if (photoAdapter != null) photoAdapter = null;
        if (displayImages != null) displayImages = null;
        if (selectListener != null) selectListener = null;
    }

    /**
     * The flag is cleared before super.onStart and set after super.onStop, so onLoadFinished
     * accepts results for the whole started period.
     */
    @Override
    public void onStart() {
        stopped = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;
        public ImageView checkView;
        public View maskView;
        public ConstraintLayout selectLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            photoView = itemView.findViewById(R.id.iv_photo);
            checkView = itemView.findViewById(R.id.iv_check);
            maskView = itemView.findViewById(R.id.v_trans);
            selectLayout = itemView.findViewById(R.id.cl_select);
        }
    }

}
