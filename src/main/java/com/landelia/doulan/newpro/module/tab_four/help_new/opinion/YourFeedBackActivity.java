/*
 * Shows one feedback record passed in by Intent: its number, text, first image and submit time.
 * initView needs both the record stored by onGetIntent and the views bound in onFindView, so it
 * depends on the base activity running those hooks before afterFindView. The back bar closes the
 * screen.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.opinion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.util.GlideImageLoader;

public class YourFeedBackActivity extends BaseTitleActivity {

    RelativeLayout backLayout;
    TextView numText;
    TextView contentText;
    ImageView imageView;
    TextView timeText;


    OpinionFeedBackData feedBack;

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backLayout = findViewById(R.id.leftRL);
        numText = findViewById(R.id.id_text);
        contentText = findViewById(R.id.tv_feedback);
        imageView = findViewById(R.id.image);
        timeText = findViewById(R.id.tv_submit_time);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_your_feedback);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // initView reads this without a null check, so the starter must put an OpinionFeedBackData
        // under "data".
        feedBack = (OpinionFeedBackData) intent.getSerializableExtra("data");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void afterFindView(Bundle savedInstanceState) {
        super.afterFindView(savedInstanceState);
        initView();
    }

    /**
     * Set only when img holds a comma after its first character; otherwise it stays null.
     */
    String[] imageUrls;

    public void initView() {
        numText.setText(feedBack.num);
        contentText.setText(feedBack.content);
        String defaultUrl = null;
        // indexOf > 0 requires a comma past index 0. "a.jpg,b.jpg" splits and shows "a.jpg", a
        // single path is used as is, and a leading comma (index 0) also leaves the whole string in
        // use. img must not be null.
        if (feedBack.img.indexOf(",") > 0) {
            imageUrls = feedBack.img.split(",");
            defaultUrl = imageUrls[0];
        } else {
            defaultUrl = feedBack.img;
        }
        // The chosen path goes through ApiUrls.getFullImageUrl before Glide loads it with a
        // placeholder.
        GlideImageLoader.loadPlaceholderImage(this,
                imageView,
                ApiUrls.getFullImageUrl(defaultUrl));
        timeText.setText(feedBack.time);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // leftRL is the only id handled here. Other clicks stop after the base class handler.
        switch (view.getId()) {
            case R.id.leftRL:
                finish();
                break;
        }
    }
}
