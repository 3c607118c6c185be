/*
 * Category picker that requests the category list on start and receives it over EventBus. It
 * redraws the list with the previously chosen category checked and returns the chosen category to
 * the caller when it closes. The caller's current choice arrives as the serializable "data" extra,
 * and the pick leaves through the same extra with RESULT_OK. Tapping a row stores it in the
 * adapter and finishes the activity, so finish is where the result is built.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.help_new.adapter.HelpFeedBackTagListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpFeedBackTagListActivity extends BaseTitleActivity {

    /**
     * Launches for a result with request code 5, so context must be an Activity; a null intent is
     * replaced by an empty one.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null)
            intent = new Intent();
        intent.setClass(context, HelpFeedBackTagListActivity.class);
        ((Activity) context).startActivityForResult(intent, 5);
    }

    RelativeLayout leftLayout;
    RecyclerView recyclerView;

    HelpFeedBackApi api;
    HelpFeedBackTagListAdapter adapter;

    ArrayList<HelpFeedBackTagData> tagList = new ArrayList<>();
    /**
     * Category chosen before this screen opened, read from the intent. Only its cateid is used, to
     * re-check the matching fresh row.
     */
    HelpFeedBackTagData selectedTag;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HotHelpFeedBackTagData(HelpFeedBackTagResponse response) {
        tagList.clear();
        tagList.addAll(response.data);
        if (selectedTag != null) {
            for (int i = 0; i < tagList.size(); i++) {
                if (tagList.get(i).cateid.equals(selectedTag.cateid)) {
                    adapter.selectedTag = tagList.get(i);
                    tagList.get(i).sel = true;
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        // When nothing was chosen no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (adapter.selectedTag != null) {
            Intent intent = new Intent();
            intent.putExtra("data", adapter.selectedTag);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.leftRL) {
            finish();
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops later posted responses from reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        leftLayout = findViewById(R.id.leftRL);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        selectedTag = (HelpFeedBackTagData) intent.getSerializableExtra("data");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        adapter = new HelpFeedBackTagListAdapter(this, tagList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The reply arrives asynchronously in HotHelpFeedBackTagData, which relies on the adapter
        // created above.
        api.getTagList();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_feedback_tag_list);
        // Registration happens before the request is sent, and api is created here for onInitViews
        // to use.
        EventBus.getDefault().register(this);
        api = new HelpFeedBackApi(getApplication());
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        leftLayout.setOnClickListener(this);
    }
}
