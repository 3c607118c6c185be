/*
 * Composes a picture post from text, photos shown in a three-column grid, a tag and a comment
 * setting, then hands them to DynamicApi.uploadPhoto. photoItems backs the grid and, while fewer
 * than maxPhotoCount photos are present, ends with one non-photo placeholder; refreshPhotoList
 * restores that rule after each change. Tapping the placeholder chooses camera (request 3) or
 * gallery picker (2), and tapping a photo offers deletion. onActivityResult compresses every
 * returned image into a new temp JPEG before listing it. Tags load asynchronously and arrive
 * through EventBus, and the comment setting round-trips through CommentSettingActivity under
 * request 20.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.taglist.TagListManager;
import com.landelia.doulan.module.taglist.dynamictag.PublishTagStatus;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.widget.activity.multipick.MultiImagePickActivity;
import com.landelia.doulan.widget.dialog.PhotoTypeDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import lib.recyclerview.AutoMeasureGrideLayoutManager;
import lib.util.AppUtil;
import lib.util.BitmapUtils;
import lib.util.HttpClient;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishPicActivity extends BaseTitleActivity {

    private EditText contentEdit;

    private ImageView closeButton;

    private TextView tagView;

    private TextView publishButton;

    private MyRecyclerView photoRecycler;

    private LinearLayout commentLayout;

    private TextView commentText;

    private PhotoAdapter photoAdapter;

    /**
     * Backing list for PhotoAdapter: photo items in display order, then the placeholder when one
     * is present. updateAddButton and the camera insert both rely on the placeholder being last.
     */
    private ArrayList<PhotoDataItem> photoItems;

    /**
     * Most photos a post holds, the same count the gallery picker gets. When this many photos are
     * present the placeholder is removed.
     */
    private int maxPhotoCount = 6;

    private TagPickDialog tagDialog;

    private TagListManager tagRequest;

    private DynamicApi publishRequest;

    private ArrayList<TagItem> tagList;

    private TagItem selectedTag;

    private CommentSettingData commentSetting;

    private String contentText;

    private ArrayList<String> picPaths;

    private PhotoTypeDialog photoTypeDialog;

    /**
     * Delete confirmation dialog, built on first use and then reused.
     */
    private DeletePicDialog modePopup;

    /**
     * The photo whose tap opened the delete dialog; onConfirm removes this item.
     */
    private PhotoDataItem selectedItem;

    /**
     * Per-item click listeners keyed by item hashCode, which PhotoDataItem does not override, so
     * each item instance keeps one listener across rebinds. The map is cleared when the gallery
     * replaces the list and on destroy.
     */
    private HashMap<Integer, PhotoClickListener> clickListeners;

    /**
     * Reuses the caller's intent, extras included, retargeted at this activity, or builds a bare
     * one when none is given.
     */
    public static void start(Context context, Intent it) {
        Intent intent = null;
        if (it == null) {
            intent = new Intent(context, PublishPicActivity.class);
        } else {
            intent = it;
            intent.setClass(context, PublishPicActivity.class);
        }
        context.startActivity(intent);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Sets up the grid holding only the placeholder, then requests tags, which are received
        // later in onTagsResult.
        initPhotoList();
        loadTags();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list and settings untouched.
        if (resultCode == RESULT_OK) {
            // Camera result: photoPath was set in takePhoto before launch, and the capture is
            // compressed into a fresh temp file, passing 1500 as the size target.
            if (requestCode == 3) {
                try {
                    PhotoDataItem item = new PhotoDataItem();
                    String newPath = StoragePaths.tempDir + AppUtil.newFileName() + ".jpg";
                    BitmapUtils.compressFileToSizeKb(photoPath, newPath, 1500, false);
                    item.path = newPath;
                    item.isPhoto = true;
                    // Inserts before the placeholder, which exists because it was tapped to reach
                    // the camera. Example: [A, B, +] has size 3, so the new photo goes to index 2,
                    // giving [A, B, C, +].
                    photoItems.add(photoItems.size() - 1, item);
                    refreshPhotoList();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                // A gallery result replaces the whole list. Items and cached listeners are
                // cleared, then each returned path is compressed into a new temp file with 500 as
                // the target; a path that throws FileNotFoundException is skipped.
                ArrayList<String> imagePaths = data.getStringArrayListExtra("PICS");
                photoItems.clear();
                clearItemListener();
                if (imagePaths != null && imagePaths.size() != 0) {
                    for (String imagePath : imagePaths) {
                        try {
                            String newPath = StoragePaths.tempDir + AppUtil.newFileName() + ".jpg";
                            BitmapUtils.compressFileToSizeKb(imagePath, newPath, 500, false);
                            photoItems.add(new PhotoDataItem(newPath));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Also covers a null or empty result: the list is empty at this point and this
                // call re-adds the placeholder.
                refreshPhotoList();
            } else if (requestCode == 20) {
                // Applied only when the layout has the comment row; the returned setting replaces
                // the current one and its typename becomes the row text.
                if (commentText != null) {
                    commentSetting = (CommentSettingData) data.getSerializableExtra("COMMENTSETTING");
                    commentText.setText(commentSetting.typename);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_publish:
                submitPublish();
                break;
            case R.id.tv_tag:
                showTagDialog();
                break;
            case R.id.publishcommentLL:
                Intent intent = new Intent(this, CommentSettingActivity.class);
                // Sends the current setting along under the same key the result comes back with.
                intent.putExtra("COMMENTSETTING", commentSetting);
                startActivityForResult(intent, 20);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate and is undone in onDestroy, so onTagsResult can
        // receive events for this screen's whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        clearItemListener();
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        closeButton = findViewById(R.id.btn_close);
        tagView = findViewById(R.id.tv_tag);
        publishButton = findViewById(R.id.btn_publish);
        contentEdit = findViewById(R.id.et_text);
        photoRecycler = findViewById(R.id.rv_photo);
        commentLayout = findViewById(R.id.publishcommentLL);
        commentText = findViewById(R.id.tv_publish_comment);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The comment row is optional in the layout. When it is missing, commentSetting stays null
        // and submitPublish sends an empty comment type.
        if (commentText != null) {
            commentSetting = new CommentSettingData();
            commentSetting.typename = getResources().getString(R.string.publish_comment_all);
            commentSetting.type = CommentSettingData.TYPE_ALL;
            commentText.setText(commentSetting.typename);
        }

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publish_pic);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        closeButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        tagView.setOnClickListener(this);
        if (commentLayout != null) {
            commentLayout.setOnClickListener(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTagsResult(PublishTagStatus status) {
        tagList.clear();
        if (!ListUtil.isEmpty(status.tags)) {
            tagList.addAll(status.tags);
            selectedTag = tagList.get(0);
        }
    }

    /**
     * 清空 图片点击监听
     */
    private void clearItemListener() {
        if (clickListeners != null) {
            clickListeners.clear();
        }
    }


    /**
     * Creates the map on the first call and returns the cached listener for key, making and
     * storing one bound to item only when none exists.
     */
    private PhotoClickListener getClickListener(int key, PhotoDataItem item) {
        if (clickListeners == null) {
            clickListeners = new HashMap<>();
        }
        PhotoClickListener listener = clickListeners.get(key);
        if (listener == null) {
            listener = new PhotoClickListener(item);
            clickListeners.put(key, listener);
        }
        return listener;
    }

    /**
     * Three columns, laid out vertically; at first the only item is the placeholder.
     */
    private void initPhotoList() {
        photoItems = new ArrayList<>();
        PhotoDataItem item = new PhotoDataItem();
        photoItems.add(item);
        photoAdapter = new PhotoAdapter(this, photoItems);
        AutoMeasureGrideLayoutManager layoutManager = new AutoMeasureGrideLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.setAdapter(photoAdapter);
    }

    /**
     * Finds the first non-photo item. When isAdd is true and none exists, appends a placeholder;
     * when it is false and one exists, removes the last element, which the ordering rule makes the
     * placeholder. Example: six photos plus a placeholder with isAdd false drops index 6.
     */
    private void updateAddButton(boolean isAdd) {
        PhotoDataItem backItem = null;
        for (PhotoDataItem item : photoItems) {
            if (!item.isPhoto) {
                backItem = item;
                break;
            }
        }
        if (isAdd && backItem == null) {
            PhotoDataItem item = new PhotoDataItem();
            photoItems.add(item);
        }
        if (!isAdd && backItem != null) {
            int size = photoItems.size();
            photoItems.remove(size - 1);
        }
    }

    private void refreshPhotoList() {
        // Example: 6 photos is not below 6, so the placeholder is removed and exactly 6 photos
        // show.
        if (getSelectedPhotoPaths().size() < maxPhotoCount) {
            updateAddButton(true);
        } else {
            updateAddButton(false);
        }
        // Rebinds the whole grid, since items may have been added, removed or replaced.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the limit under COUNT and the current photo paths under PICS; the picker's list comes
     * back under PICS with request code 2.
     */
    private void openGallery() {
        Intent intent = new Intent(this, MultiImagePickActivity.class);
        intent.putExtra("COUNT", maxPhotoCount);
        ArrayList<String> savedPaths = new ArrayList<>();
        for (PhotoDataItem item : photoItems) {
            if (item.isPhoto) {
                savedPaths.add(item.path);
            }
        }
        intent.putExtra("PICS", savedPaths);
        startActivityForResult(intent, 2);
    }

    /**
     * Photo paths in grid order, with the placeholder skipped.
     */
    private ArrayList<String> getSelectedPhotoPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoDataItem item : photoItems) {
            if (item.isPhoto) {
                paths.add(item.path);
            }
        }
        return paths;
    }

    /**
     * Creates the list and the manager only once, so repeated calls reuse them.
     */
    private void loadTags() {
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        if (tagRequest == null) {
            tagRequest = new TagListManager(getApplication());
        }
        tagRequest.loadPublishTags();
    }

    private void submitPublish() {
        // Checks run in order, text first, then photos; each failure shows a toast and returns
        // before any request is made.
        hideSoftInput(contentEdit);
        contentText = contentEdit.getText().toString();
        if (HttpClient.isEmpty(contentText)) {
            showToastShort(getResources().getString(R.string.publish_edit_hint));
            return;
        }
        // While fewer than maxPhotoCount photos exist the placeholder is present, so a size under
        // 2 means no photos. Example: [+] has size 1 and fails; [A, +] has size 2 and passes.
        if (photoItems.size() < 2) {
            showToastShort(getResources().getString(R.string.publish_tip_no_pic));
            return;
        }
        picPaths = getSelectedPhotoPaths();
        if (publishRequest == null) {
            publishRequest = new DynamicApi(getApplication());
        }

        String tagid = "";
        if (selectedTag != null) {
            tagid = selectedTag.id;
        }
        // Sent as the type number in text, for example "1" for TYPE_FREIND, or empty when no
        // setting exists.
        String commentType = "";
        if (commentSetting != null) {
            commentType = String.valueOf(commentSetting.type);
        }
        publishRequest.uploadPhoto(this, contentText, picPaths, commentType, "", "", "");
    }

    @SuppressLint("AutoDispose")
    private void openCamera() {
        if (permissions == null) {
            permissions = new RxPermissions(this);
        }
        // Takes the photo only when the camera permission is granted; denial and errors do
        // nothing.
        permissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Boolean isAllow) {
                if (isAllow) {
                    takePhoto();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private RxPermissions permissions;

    /**
     * Stores a new temp path in photoPath before launching capture with request code 3;
     * onActivityResult reads it back from that field.
     */
    public void takePhoto() {
        photoPath = StoragePaths.tempDir + AppUtil.newFileName() + ".jpg";
        File file = new File(photoPath);
        IntentUtils.captureImage(this, file, 3);

    }

    private String photoPath;

    /**
     * The dialog is built once. PhotoClickListener sets selectedItem just before show, and on
     * confirm refreshPhotoList re-adds the placeholder if needed. Example: deleting one of six
     * photos leaves five, so a placeholder is appended.
     */
    private void showPhotoDeleteDialog() {
        if (modePopup == null) {
            modePopup = new DeletePicDialog(this);
            modePopup.setListener(new DeletePicDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    photoItems.remove(selectedItem);
                    refreshPhotoList();
                    photoAdapter.notifyDataSetChanged();
                }
            });
        }
        modePopup.show();
    }

    /**
     * Built once; its camera and gallery choices lead to openCamera and openGallery.
     */
    private void showPhotoTypeDialog() {
        if (photoTypeDialog == null) {
            photoTypeDialog = new PhotoTypeDialog(this);
            photoTypeDialog.setListener(new PhotoTypeDialog.Listener() {
                @Override
                public void onSelecteCamera() {
                    openCamera();
                }

                @Override
                public void onSelecteDCIM() {
                    openGallery();
                }
            });
        }
        photoTypeDialog.show();
    }

    /**
     * Needs tags to have loaded first. The dialog gets tagList when first built. A pick only
     * stores selectedTag, and the label updates when the dialog closes.
     */
    private void showTagDialog() {
        if (ListUtil.isEmpty(tagList)) {
            showToastShort(getResources().getString(R.string.publish_tip_no_tag));
            return;
        }
        if (tagDialog == null) {
            tagDialog = new TagPickDialog(this);
            tagDialog.setTags(tagList);
            tagDialog.setListener(new TagPickDialog.TagSelectListener() {
                @Override
                public void onSelected(TagItem tag) {
                    selectedTag = tag;
                }

                @Override
                public void onDismissed() {
                    if (selectedTag != null) {
                        tagView.setText(selectedTag.name);
                    }
                }
            });
        }
        tagDialog.show();
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }

    private class PhotoAdapter extends BaseAdapter<PhotoViewHolder, PhotoDataItem> {

        public PhotoAdapter(Context context, ArrayList<PhotoDataItem> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int i) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_up_photo, viewGroup, false);
        }

        @Override
        protected PhotoViewHolder createViewHolder(ViewGroup viewGroup, View view, int i) {
            return new PhotoViewHolder(view);
        }

        @Override
        protected void afterBindViewHolder(PhotoViewHolder photoViewHolder, int i) {
            // Photos load from their file path; the placeholder shows the add icon.
            PhotoDataItem item = (PhotoDataItem) getItem(i);
            if (item.isPhoto) {
                GlideImageLoader.loadFileImage(getContext(), photoViewHolder.imageView, item.path);
            } else {
                photoViewHolder.imageView.setImageResource(R.drawable.add_upphoto);
            }

            // Reuses the item's cached listener, so rebinding does not create a new one each time.
            photoViewHolder.itemView.setOnClickListener(getClickListener(item.hashCode(), item));

        }
    }

    /**
     * A tap on a photo marks it as selectedItem and asks to delete it; a tap on the placeholder
     * asks for a photo source.
     */
    private class PhotoClickListener implements View.OnClickListener {

        private PhotoDataItem photoItem;

        public PhotoClickListener(PhotoDataItem item) {
            this.photoItem = item;
        }

        @Override
        public void onClick(View v) {
            if (photoItem.isPhoto) {
                selectedItem = photoItem;
                showPhotoDeleteDialog();
            } else {
                showPhotoTypeDialog();
            }
        }
    }

}
