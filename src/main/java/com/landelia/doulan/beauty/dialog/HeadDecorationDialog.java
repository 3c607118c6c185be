/*
 * Shows a bottom-sheet grid of head-decoration effects, six per row, filled from an EffectResponse
 * through setData. Each cell shows a preview image and a download badge that stays until the
 * effect's zip exists under the temp effect directory. Tapping toggles a single selection.
 * Selecting starts a background task that downloads the zip when missing and then posts its path
 * as an EffectEvent on EventBus. Deselecting, or selecting an item with no zip path or an unusable
 * name, posts an EffectEvent with an empty path, and the adapter's counter lets only one task
 * proceed at a time.
 */
package com.landelia.doulan.beauty.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.newpro.module.live.pojo.EffectEvent;
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;

public class HeadDecorationDialog extends BaseDialog2 {

    MyRecyclerView mv_list;
    /**
     * Items for the grid; the same list is given to the adapter in onInitViews, and setData
     * appends to it before notifying.
     */
    public ArrayList<EffectResponse.Data> data = new ArrayList<>();

    public HeadDecorationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        initWindow(1, 0, Gravity.BOTTOM);
        mv_list = (MyRecyclerView) findViewById(R.id.mv_list);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_head_decoration);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        adapter = new Adapter(getContext(), data);
        mv_list.setAdapter(adapter);
        mv_list.setLayoutManager(new GridLayoutManager(getContext(), 6));
    }
    Adapter adapter;

    /**
     * Resolves tempDir/effect/<name>.zip and returns it only when its canonical path lies inside
     * the effect directory; for name "a" it returns .../effect/a.zip, while a name such as "../a"
     * resolves beside the directory and gives null, as does an IOException.
     */
    private static File effectFile(String name) {
        File dir = new File(StoragePaths.tempDir + "/effect");
        File file = new File(StoragePaths.tempDir + "/effect/" + name + ".zip");
        try {
            if (file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return file;
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    /**
     * Appends rather than replaces, so calling it twice shows each item twice; the notify is
     * skipped while the adapter is not built, and onInitViews later builds it over the already
     * filled list.
     */
    public void setData(EffectResponse response) {
        data.addAll(response.data);
        EffectResponse.Data init = new EffectResponse.Data();
        for (int i = 0; i < data.size(); i++) {
            File file = effectFile(data.get(i).name);
            // The badge state comes from the disk, and a null file from effectFile counts as not
            // downloaded.
            if (file != null && file.exists()) data.get(i).isDown = true;
            else data.get(i).isDown = false;
        }
        if (response != null&&adapter!=null) {
           adapter.notifyDataSetChanged();
        }
    }

    class Adapter extends BaseAdapter<Adapter.ViewHolder, EffectResponse.Data> {

        public Adapter(Context ctx, ArrayList<EffectResponse.Data> list) {
            super(ctx, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_head_decoration, null, false);
        }

        @Override
        protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ViewHolder(itemView);
        }
        // number of downloads currently running; only one at a time
        int down=0;
        @Override
        protected void afterBindViewHolder(ViewHolder holder, int position) {
            EffectResponse.Data itemData = getItem(position);

            // The preview URL is the configured oss_address, a slash, then pic_path.
            GlideImageLoader.loadPlaceholderImage(getContext(),holder.iv_img,AppService.configData.list.oss_address+"/"+itemData.pic_path);

            if (itemData.isDown) holder.iv_down.setVisibility(View.GONE);
            else holder.iv_down.setVisibility(View.VISIBLE);

            if (itemData.isSel) holder.iv_img.setBorderWidth(R.dimen.dp_3);
            else holder.iv_img.setBorderWidth(R.dimen.dp_0);

            holder.itemView.setOnClickListener(view -> {
                // Tapping the selected item clears it and posts an empty path without starting a
                // background task.
                if (itemData.isSel) {
                    itemData.isSel = false;
                    EventBus.getDefault().post(new EffectEvent(""));
                    notifyDataSetChanged();
                    return;
                }
                // Clears every other selection first so at most one item is marked.
                for (int x = 0; x < mDatas.size(); x++) mDatas.get(x).isSel = false;
                itemData.isSel = true;

                notifyDataSetChanged();
                Executors.newCachedThreadPool().execute(()->{
                    // While another task holds the counter, this tap still changes the selection
                    // but posts no event.
                    if (down!=0)return;
                    down++;
                    if (TextUtils.isEmpty(itemData.zip_path)){
                        EventBus.getDefault().post(new EffectEvent(""));
                        down--;
                    }else {
                        File file = effectFile(itemData.name);
                        // A name that escapes the effect directory posts an empty path instead of
                        // downloading.
                        if (file == null) {
                            EventBus.getDefault().post(new EffectEvent(""));
                            down--;
                            return;
                        }
                        // When the file is missing, it is downloaded here (downloadFile returns once
                        // the zip is written, or false when the download failed); the item is marked
                        // downloaded only on success.
                        if (!file.exists()) {
                            // A zip_path starting with "http" is used as given; otherwise it is
                            // joined to oss_address, so "e/a.zip" becomes oss_address +
                            // "/e/a.zip".
                            if (itemData.zip_path.startsWith("http"))
                                itemData.isDown = HttpManager.getInstance(App.getInstance()).downloadFile(itemData.zip_path, file.getAbsolutePath(), new HttpListener());
                            else
                                itemData.isDown = HttpManager.getInstance(App.getInstance()).downloadFile(AppService.configData.list.oss_address+"/"+itemData.zip_path, file.getAbsolutePath(), new HttpListener());
                            // The grid is refreshed on the UI thread after either outcome so the
                            // badge matches isDown.
                            HeadDecorationDialog.this.getActivity().runOnUiThread(()->{
                                notifyDataSetChanged();
                            });
                            // A failed download posts no path.
                            if (!itemData.isDown) {
                                down--;
                                return;
                            }
                        }
                        // The path is posted once the zip is on disk.
                        EventBus.getDefault().post(new EffectEvent(file.getAbsolutePath()));
                        // Like the earlier exits, the success path gives the counter back so the
                        // next tap can run.
                        down--;
                    }
                });
            });

        }

        class ViewHolder extends RecyclerView.ViewHolder {

            RoundedImageView iv_img;
            TextView tv_name;
            ImageView iv_down;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_img = itemView.findViewById(R.id.iv_img);
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_down = itemView.findViewById(R.id.iv_down);
            }
        }
    }
}
