/*
 * Decodes the picture named in the intent and shows it. On confirm it cuts the largest centred
 * region of the chosen shape, saves it as a JPEG in StoragePaths.pictureDir and returns its path.
 * The base class hooks run the steps: onGetIntent loads the bitmap, afterOnCreate closes the
 * screen when there is none, and onClick either cancels or crops.
 */
package com.landelia.doulan.widget.activity.imagecrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.landelia.doulan.databinding.ActivityImageCropBinding;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片裁剪: "PICPATH" in, the cropped file's path back under "PICPATH".
 * "TYPE" 0 crops a centred square (avatar, cover), 1 a centred 16:10 rectangle (ID card).
 */
public class ImageCropActivity extends BaseRouterActivity {
    private ActivityImageCropBinding binding;
    private Bitmap source;
    private int type;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        binding = ActivityImageCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        type = intent.getIntExtra("TYPE", 0);
        String path = intent.getStringExtra("PICPATH");
        if (path != null) {
            // decodeFile gives null for a file it can't decode, and source then stays null.
            source = BitmapFactory.decodeFile(path);
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.leftLayout.setOnClickListener(this);
        binding.rightLayout.setOnClickListener(this);
        binding.confirmText.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // With no path or an undecodable file, the screen closes without setting a result, so the
        // caller gets RESULT_CANCELED.
        if (source == null) {
            finish();
            return;
        }
        binding.sourceImage.setImageBitmap(source);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // leftLayout cancels with no result, while confirmText and rightLayout both crop.
        if (v == binding.leftLayout) {
            finish();
        } else if (v == binding.confirmText || v == binding.rightLayout) {
            crop();
        }
    }

    private void crop() {
        int w = source.getWidth(), h = source.getHeight();
        int cw = w, ch = h;
        if (type == 1) {
            // For 1600x1200, ch is 1000 and cw is 1600, cut from y 100. For 800x400, ch is 400 and
            // cw is 640, cut from x 80. Integer division can drop a pixel from the 16:10 ratio.
            ch = Math.min(h, w * 10 / 16);
            cw = Math.min(w, ch * 16 / 10);
        } else {
            // Every TYPE other than 1 gets a square: 1200x800 gives 800x800, starting at x 200.
            cw = ch = Math.min(w, h);
        }
        Bitmap out = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
        // The timestamp gives each crop a file of its own.
        File file = new File(StoragePaths.pictureDir, "crop_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            e.printStackTrace();
            // When the write fails, the screen closes with no result.
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("PICPATH", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
