/*
 * Shows a titled list of related questions. setIssues caps the title width at layoutWidth and uses
 * a built-in heading when the title is null or empty. It builds a RelatedIssuesAdapter over the
 * strings and sends item clicks to a listener that receives this view, the caller's
 * RelatedIssueListener and the adapter.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.lib.imessage.listener.RelatedIssueListener;
import com.lornetec.live800lib.util.MResource;

import java.util.ArrayList;

public class RelatedIssuesView extends LinearLayout {
    private ListViewForScrollView listView;
    private TextView titleText;

    public RelatedIssuesView(Context context) {
        super(context);
        initView(context);
    }

    public RelatedIssuesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RelatedIssuesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","liv_view_related_issues"), this);
        listView = (ListViewForScrollView) rootView.findViewById(MResource.getIdByName(context,"id","rv"));
        titleText = (TextView) rootView.findViewById(MResource.getIdByName(context,"id","tv"));
    }

    public void setIssues(ArrayList<String> datas, RelatedIssueListener listener, String title, int layoutWidth) {
        titleText.setMaxWidth(layoutWidth);
        // Made visible on every call, whatever state the inflated layout gave it.
        titleText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            // TextUtils.isEmpty treats null and empty the same, so both get this default heading.
            titleText.setText("相关推荐");
        }
        RelatedIssuesAdapter adapter = new RelatedIssuesAdapter(getContext(), datas, layoutWidth);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RelatedIssueClickListener(this, listener, adapter));
    }
}
