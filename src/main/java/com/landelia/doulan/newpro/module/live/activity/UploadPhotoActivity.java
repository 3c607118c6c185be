/*
 * Lets the user gather up to six photos in a three-column grid, write a caption of at most 50
 * characters, choose a comment setting and publish them as one post through DynamicApi. The grid's
 * list photoItems holds the photos plus one trailing non-photo placeholder. Tapping the
 * placeholder offers a choice between the gallery picker and the camera, and tapping a photo
 * offers deletion. Results return in onActivityResult by request code (2 picker, 3 camera, 20
 * comment setting), where images are first compressed into the temp directory and the grid is then
 * refreshed. Topic tags are requested at creation and delivered through an EventBus subscription
 * that is registered before super.onCreate and released in onDestroy.
 */
package com.landelia.doulan.newpro.module.live.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingActivity;
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingData;
import com.landelia.doulan.module.dynamic.activity.publish.DeletePicDialog;
import com.landelia.doulan.module.dynamic.activity.publish.PhotoDataItem;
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

import lib.recyclerview.GridLayoutManager;
import lib.util.AppUtil;
import lib.util.BitmapUtils;
import lib.util.HttpClient;
import lib.util.ListUtil;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 多张图片发布
 */
public class UploadPhotoActivity extends BaseTitleActivity {

    /**
     * 图片数据
     */
    private ArrayList<PhotoDataItem> photoItems;
    /**
     * Initial image paths read from the "paths" extra in onGetIntent; they are used only by
     * initPhotoList to seed the grid.
     */
    ArrayList<String> photoPaths;
    private PhotoAdapter photoAdapter;
    /**
     * 最多图片数量
     */
    private int maxPhotos = 6;
    /**
     * 相机拍照临时文件,结果返回后使用
     */
    private String cameraPath;
    /**
     * Built on first use; its confirm handler removes whatever clickedItem holds at confirm time.
     */
    private DeletePicDialog deleteDialog;
    /**
     * The photo entry tapped last; it must be set before showDeleteDialog so the confirm handler
     * removes the right item.
     */
    private PhotoDataItem clickedItem;
    private PhotoTypeDialog photoTypeDialog;
    private RxPermissions rxPermissions;

    /**
     * 选中的话题
     */
    private TagItem selectedTag;
    /**
     * Filled by onTagsResult; its first entry becomes selectedTag.
     */
    private ArrayList<TagItem> tagItems;
    /**
     * 加载话题
     */
    private TagListManager tagListModel;
    /**
     * 发布动态
     */
    private DynamicApi publishModel;
    /**
     * 待上传的图片
     */
    private ArrayList<String> selectedPaths;
    /**
     * 执行发布动态操作时的操作内容
     */
    private String content;

    private LinearLayout commentLayout;
    private TextView commentText;
    /**
     * Shows the caption length as "n/50"; the caption watcher updates it on every change.
     */
    public TextView wordCount;
    /**
     * Starts as type 0 in onInitViews and is replaced by the result of request 20; submitPost
     * sends its type as a string, or "" when it is null.
     */
    private CommentSettingData commentSetting;
    private ImageView backButton;
    private TextView commentTopButton;
    private EditText commentEdit;

    /**
     * Click listeners cached by the item's hashCode, so rebinding a row reuses its listener
     * instead of allocating a new one; cleared when the picker replaces the list and in onDestroy.
     */
    private HashMap<Integer, PhotoItemClickListener> itemListeners;

    private void clearItemListener() {
        if (itemListeners != null) {
            itemListeners.clear();
        }
    }

    /**
     * Returns the cached listener for key, creating one bound to photoData on the first call;
     * later calls with the same key return the listener bound to the first item and ignore the
     * photoData argument.
     */
    private PhotoItemClickListener getItemListener(int key, PhotoDataItem photoData) {
        if (itemListeners == null)
            itemListeners = new HashMap<>();
        PhotoItemClickListener listener = itemListeners.get(key);
        if (listener == null) {
            listener = new PhotoItemClickListener(photoData);
            itemListeners.put(key, listener);
        }
        return listener;
    }

    /**
     * 更新底部的添加按钮
     */
    private void updateAddPlaceholder(boolean add) {
        // The placeholder is the only entry with isPhoto false, so a single scan tells whether the
        // add button is present.
        boolean hasPlaceholder = false;
        // 数据中是否有+按钮
        for (PhotoDataItem dataItem : photoItems) {
            if (!dataItem.isPhoto) {
                hasPlaceholder = true;
                break;
            }
        }
        if (add) {
            if (!hasPlaceholder) {
                photoItems.add(new PhotoDataItem());
            }
        } else {
            if (hasPlaceholder) {
                // Removes by last index, not by the placeholder's found position, so it relies on
                // the placeholder staying last; the camera branch keeps that order by inserting
                // before it.
                int placeholderIndex = photoItems.size() - 1;
                photoItems.remove(placeholderIndex);
            }
        }
    }

    /**
     * The size includes the placeholder. Example: the picker returns 3 paths, the list holds 3
     * photos, 3 < 6 so a placeholder is appended (4 entries); with 6 photos no placeholder is
     * added.
     */
    private void refreshPhotoList() {
        if (photoItems.size() < maxPhotos) {
            updateAddPlaceholder(true);
        } else {
            updateAddPlaceholder(false);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * With no initial paths the grid shows only the placeholder; otherwise it shows one entry per
     * path, plus a placeholder when there are fewer than six.
     */
    private void initPhotoList() {
        photoItems = new ArrayList<>();
        if (photoPaths == null || photoPaths.size() == 0) {
            photoItems.add(new PhotoDataItem());
        } else {
            for (int i = 0; i < photoPaths.size(); i++) {
                photoItems.add(new PhotoDataItem(photoPaths.get(i)));
            }

            // Uses the literal 6 here rather than maxPhotos.
            if (photoItems.size() < 6) {
                photoItems.add(new PhotoDataItem());
            }
        }
        photoAdapter = new PhotoAdapter(this, photoItems);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoRecyclerView.setAdapter(photoAdapter);
    }


    /**
     * Sends the picker the limit as "COUNT" and the current photo paths as "PICS"; the result,
     * request 2, replaces the whole list.
     */
    private void openPhotoPicker() {
        Intent pickIntent = new Intent(this, MultiImagePickActivity.class);
        // The full maximum is passed, not the remaining room, which matches the picker result
        // replacing the list instead of adding to it.
        int surplusCount = maxPhotos;
        pickIntent.putExtra("COUNT", surplusCount);
        /// 当前的选中项
        ArrayList<String> filterList = new ArrayList<>();
        for (PhotoDataItem item : photoItems) {
            if (item.isPhoto) {
                filterList.add(item.path);
            }
        }
        pickIntent.putExtra("PICS", filterList);
        startActivityForResult(pickIntent, 2);
    }

    /**
     * Collects real photo paths in grid order and skips the placeholder.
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

    private void initTagList() {
        // tagItems must exist before tags arrive, because onTagsResult clears and refills it.
        if (tagItems == null) {
            tagItems = new ArrayList<>();
        }
        if (tagListModel == null) {
            tagListModel = new TagListManager(getApplication());
        }
        tagListModel.loadPublishTags();
    }

    /**
     * 发布图片动态
     */
    private void submitPost() {
        // Hides the keyboard, checks that the caption is non-empty and that at least one photo is
        // present, then uploads through DynamicApi.
        hideSoftInput(commentEdit);
        content = commentEdit.getText().toString();
        if (HttpClient.isEmpty(content)) {
            showToastShort(getResources().getString(R.string.publish_edit_hint));
            return;
        }
        // The size counts the placeholder: [placeholder] gives 1 and is rejected, while [photo,
        // placeholder] gives 2 and passes.
        if (photoItems.size() < 2) {
            showToastShort(getResources().getString(R.string.publish_tip_no_pic));
            return;
        }
        selectedPaths = getSelectedPhotoPaths();
        if (publishModel == null) {
            publishModel = new DynamicApi(getApplication());
        }
        if (selectedTag != null) {
            String tagId = selectedTag.id;
        }
        if (commentSetting != null) {
            String.valueOf(commentSetting.type);
        }
        // The comment type is sent as text, "" when no setting exists; the last three arguments
        // are always empty strings.
        publishModel.uploadPhoto(this, content, selectedPaths, commentSetting == null ? "" : String.valueOf(commentSetting.type), "", "", "");
    }

    @SuppressLint("AutoDispose")
    private void checkCameraPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }

        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                if (granted) {
                    openCamera();
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showDeleteDialog() {
        // The dialog and its listener are made once. On confirm, refreshPhotoList can bring back
        // the placeholder: removing one of six photos leaves 5 < 6, so the add button is appended
        // again.
        if (deleteDialog == null) {
            deleteDialog = new DeletePicDialog(this);
            deleteDialog.setListener(new DeletePicDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    photoItems.remove(clickedItem);
                    refreshPhotoList();
                    photoAdapter.notifyDataSetChanged();
                }
            });
        }
        deleteDialog.show();
    }

    private void showPhotoTypeDialog() {
        // Built once; the gallery choice opens the picker and the camera choice goes through the
        // permission request.
        if (photoTypeDialog == null) {
            photoTypeDialog = new PhotoTypeDialog(this);
            photoTypeDialog.setListener(new PhotoTypeDialog.Listener() {
                @Override
                public void onSelecteDCIM() {
                    openPhotoPicker();
                }

                @Override
                public void onSelecteCamera() {
                    checkCameraPermission();
                }
            });
        }
        photoTypeDialog.show();
    }


    /**
     * Reuses the caller's intent when given, so extras such as "paths" reach onGetIntent; only its
     * target class is changed.
     */
    public static void start(Context context, Intent data) {
        Intent intent = data;
        if (intent == null) {
            intent = new Intent(context, UploadPhotoActivity.class);
        } else
            intent.setClass(context, UploadPhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        initPhotoList();
        initTagList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 3) {
            try {
                PhotoDataItem photoData = new PhotoDataItem();
                String imagePath = StoragePaths.tempDir + AppUtil.createFileName() + ".jpg";
                // Compresses the full capture at cameraPath into a new temp JPEG with a 1500 KB
                // target; if the file is missing, the exception is printed and nothing is added.
                BitmapUtils.compressFileToSizeKb(cameraPath, imagePath, 1500, false);
                photoData.path = imagePath;
                photoData.isPhoto = true;
                // The camera is reachable only by tapping the placeholder, so the last entry is
                // the placeholder and this inserts the photo just before it.
                photoItems.add(photoItems.size() - 1, photoData);
                refreshPhotoList();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2) {
            ArrayList<String> paths = (ArrayList<String>) data.getStringArrayListExtra("PICS");
            // The picker result replaces the list, so the old entries and their cached listeners
            // are dropped first.
            photoItems.clear();
            clearItemListener();
            if (paths == null || paths.size() == 0) {
            } else {
                for (String path : paths) {
                    try {
                        String imagePath = StoragePaths.tempDir + AppUtil.createFileName() + ".jpg";
                        // Each chosen image is compressed to a 500 KB target; an image that fails
                        // is skipped while the rest are kept.
                        BitmapUtils.compressFileToSizeKb(path, imagePath, 500, false);
                        photoItems.add(new PhotoDataItem(imagePath));
                    } catch (FileNotFoundException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // An empty result leaves an empty list, and this call then appends the placeholder.
            refreshPhotoList();
        } else if (requestCode == 20) {
            if (commentText != null) {
                // Takes the setting chosen in CommentSettingActivity and shows its name.
                commentSetting = (CommentSettingData) data.getSerializableExtra("COMMENTSETTING");
                commentText.setText(commentSetting.typename);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.publishcommentLL:
                Intent intent = new Intent(this, CommentSettingActivity.class);
                // The current setting is passed on so that screen receives the existing choice.
                intent.putExtra("COMMENTSETTING", commentSetting);
                startActivityForResult(intent, 20);
                break;
            case R.id.tv_publish_top:
                submitPost();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Assigned in onFindView and used by initPhotoList.
     */
    private MyRecyclerView photoRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate runs the base class's creation steps.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops cached listeners that refer to photo entries.
        clearItemListener();
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.iv_back);
        commentTopButton = findViewById(R.id.tv_publish_top);
        commentEdit = findViewById(R.id.et_text);
        photoRecyclerView = findViewById(R.id.rv_photo);

        commentLayout = findViewById(R.id.publishcommentLL);
        commentText = findViewById(R.id.tv_publish_comment);
        wordCount = findViewById(R.id.tv_publish_wordcount);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // Expects a serializable ArrayList of paths under "paths"; it may be null, which
        // initPhotoList handles.
        photoPaths = (ArrayList<String>) getIntent().getSerializableExtra("paths");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        if (commentText != null) {
            commentSetting = new CommentSettingData();
            commentSetting.typename = getResources().getString(R.string.publish_comment_all);
            commentSetting.type = 0;
            commentText.setText(commentSetting.typename);
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload_photo);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        commentTopButton.setOnClickListener(this);
        if (commentLayout != null)
            commentLayout.setOnClickListener(this);

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 50 characters is cut to the first 50. The setText call triggers this
                // watcher again; for example, pasting to 53 shows "53/50", then the cut text shows
                // "50/50".
                wordCount.setText(s.length() + "/" + 50);
                //限制输入字数
                if (s.length() > 50) {
                    commentEdit.setText(s.subSequence(0, 50));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Runs off the main thread. A non-empty list selects its first tag, while an empty one leaves
     * selectedTag as it was.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTagsResult(PublishTagStatus status) {
        tagItems.clear();
        if (!ListUtil.isEmpty(status.tags)) {
            tagItems.addAll(status.tags);
            selectedTag = tagItems.get(0);
        }
    }

    /**
     * Binds photoItems directly, so changes made through the activity show after
     * notifyDataSetChanged.
     */
    private class PhotoAdapter extends BaseAdapter<PhotoViewHolder, PhotoDataItem> {

        public PhotoAdapter(Context context, ArrayList<PhotoDataItem> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_up_photo, parent, false);
        }

        @Override
        protected void afterBindViewHolder(PhotoViewHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Square-ish cells: (screen width − 28dp) / 3. Example: 1080px at 3x density gives
            // (1080 − 84) / 3 = 332px.
            layoutParams.height = (ScreenUtil.getDisplayMetrics(getContext()).widthPixels -
                    ScreenUtil.dp2px(14 * 2, getContext())) / 3;

            androidx.recyclerview.widget.GridLayoutManager.LayoutParams gridLayoutParams = (androidx.recyclerview.widget.GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            // Column from position: 0 → 1 (left column, right margin only), 1 → 2 (middle, both
            // sides), 2 → 0 (right column, left margin only), giving 4dp gaps between cells.
            int yu = ((position + 1) % 3);
            if (yu == 1) {
                gridLayoutParams.rightMargin = ScreenUtil.dp2px(2, getContext());
            } else if (yu == 2) {
                gridLayoutParams.leftMargin = ScreenUtil.dp2px(2, getContext());
                gridLayoutParams.rightMargin = ScreenUtil.dp2px(2, getContext());
            } else if (yu == 0) {
                gridLayoutParams.leftMargin = ScreenUtil.dp2px(2, getContext());
            }

            gridLayoutParams.bottomMargin = ScreenUtil.dp2px(4, getContext());


            holder.itemView.setLayoutParams(gridLayoutParams);
            PhotoDataItem item = getItem(position);
            if (item.isPhoto) {
                GlideImageLoader.loadImage(getContext(), holder.image, item.path);
            } else {
                holder.image.setImageResource(R.drawable.add_upphoto);
            }
            // Looks up the cached listener by the item's hashCode, so one is created per distinct
            // item.
            holder.itemView.setOnClickListener(getItemListener(item.hashCode(), item));
        }

        @Override
        protected PhotoViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new PhotoViewHolder(view);
        }
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * 相机
     */
    public void openCamera() {
        /**
         * 拍照
         */
        cameraPath = StoragePaths.tempDir
                + AppUtil.createFileName()
                + ".jpg";
        // The capture returns as request 3; cameraPath is kept in a field because onActivityResult
        // reads the captured file from it.
        IntentUtils.captureImage(this, new File(cameraPath),
                3);
    }

    /**
     * Photo taps record the item in clickedItem and then ask to delete it; placeholder taps open
     * the source chooser.
     */
    private class PhotoItemClickListener implements View.OnClickListener {
        private PhotoDataItem photoItem;

        public PhotoItemClickListener(PhotoDataItem item) {
            photoItem = item;
        }

        @Override
        public void onClick(View v) {
            if (photoItem.isPhoto) {
                clickedItem = photoItem;
                showDeleteDialog();
            } else {
                showPhotoTypeDialog();
            }
        }
    }
}
