/*
 * Bottom-anchored dialog that picks one tag from a list the caller supplies. On creation it loads
 * the tags into a wheel of size 5 and selects the first. Each wheel change stores the tag and
 * forwards it to the TagSelectListener. Dismissing calls onDismissed so the caller can act on the
 * last choice. setTags needs a non-empty list before the first show, because creation reads
 * tags.get(0).
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.pojo.tag.TagItem;

import java.util.ArrayList;

import lib.wheelview.one.adapter.BaseWheelAdapter;
import lib.wheelview.one.widget.WheelItem;
import lib.wheelview.one.widget.WheelView;

public class TagPickDialog extends BaseDialog2 {
    private WheelView wheelView;
    /**
     * Set to the first tag at creation without telling the listener. The caller keeps its own
     * default until the wheel moves.
     */
    private TagItem selectedTag;
    private ArrayList<TagItem> tags;
    private TagSelectListener listener;

    public TagPickDialog(@NonNull Context context) {
        super(context);
    }

    public TagPickDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected TagPickDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_publish_tag);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        wheelView = findViewById(R.id.wv_tag);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Fires on each wheel change; the listener gets the new tag right away, not only on
        // dismiss.
        wheelView.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<TagItem>() {

            @Override
            public void onItemSelected(int position, TagItem data) {
                selectedTag = data;
                if (listener != null) {
                    listener.onSelected(selectedTag);
                }
            }
        });
        // Dialog dismissal from any cause, such as back key, outside touch or dismiss(), reports
        // onDismissed.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Anchors the window to the bottom of the screen.
        initWindow(1.0f, 0.0f, Gravity.BOTTOM);
    }

    @Override
    protected void afterOnCreate(Bundle bundleData) {
        wheelView.setWheelSize(5);
        wheelView.setWheelAdapter(new TagAdapter(getActivity()));
        // The wheel holds the same list object given to setTags.
        wheelView.setWheelData(tags);
        // Throws on an empty list. PublishVideoActivity shows a toast instead of opening the
        // dialog when its list is empty.
        selectedTag = tags.get(0);
        wheelView.setSelection(0);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = getContext().getResources().getColor(R.color.transparent);
        style.selectedTextColor = getContext().getResources().getColor(R.color.common_dialog_selector_txt);
        style.textColor = getContext().getResources().getColor(R.color.common_txt_2);
        wheelView.setStyle(style);
    }

    /**
     * The list is stored, not copied, and must be set before the first show.
     */
    public void setTags(ArrayList<TagItem> tags) {
        this.tags = tags;
    }

    public void setListener(TagSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Reuses the WheelItem passed back as convertView, creating one only when none is given, and
     * sets its text to the tag name.
     */
    private class TagAdapter extends BaseWheelAdapter<TagItem> {
        private Context context;

        public TagAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new WheelItem(context);
            }

            TagItem item = getItem(position);
            ((WheelItem) convertView).setText(item.name);

            return convertView;
        }
    }

    /**
     * A concrete class with empty defaults, so a caller overrides only the callbacks it needs.
     */
    public static class TagSelectListener {
        public void onSelected(TagItem selectedTag) {
        }

        public void onDismissed() {

        }
    }
}
