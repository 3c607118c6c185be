/*
 * Dialog that lists the show tags. Each show registers it on the EventBus and asks TagListManager
 * to load the tags. The StartShowTagStatus that comes back replaces the rows. A tap reports the
 * tag's name and id and closes the dialog, and closing unregisters it from the bus.
 */
package com.landelia.doulan.module.room.dialog.tag;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.application.App;
import com.landelia.doulan.module.taglist.StartShowTagStatus;
import com.landelia.doulan.module.taglist.TagListManager;
import com.landelia.doulan.pojo.tag.TagItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Lists the show tags of the server (loaded on every show) and reports the one tapped.
 */
public class TagDialog extends BaseDialog2 {

    private final ListView listView;
    /**
     * Parallel to the adapter's names, so a tapped position indexes the matching tag.
     */
    private final ArrayList<TagItem> tags = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private TagSelectListener listener;

    public TagDialog(@NonNull Context context) {
        super(context);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            TagItem tag = tags.get(position);
            if (listener != null) {
                listener.onTagSelected(tag.name, tag.id);
            }
            dismiss();
        });
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(listView);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    public void setListener(TagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // EventBus rejects a second registration of the same subscriber, so repeated shows check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The result is not returned here; it comes back as StartShowTagStatus to onTags.
        new TagListManager(App.getInstance()).loadStartShowTags();
    }

    @Override
    public void dismiss() {
        // Undoes the registration from show, so an event that arrives after closing does not reach
        // this dialog.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTags(StartShowTagStatus status) {
        tags.clear();
        adapter.clear();
        if (status.tags != null) {
            for (TagItem tag : status.tags) {
                tags.add(tag);
                adapter.add(tag.name);
            }
        }
    }
}
