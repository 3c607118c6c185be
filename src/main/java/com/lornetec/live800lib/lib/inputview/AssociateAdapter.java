/*
 * Feeds a list of suggestion strings to a list view as single-line TextViews, 38dp tall with 12dp
 * side padding, and colours the current keyword inside each suggestion. The keyword is set
 * separately through setKeyword and read on every getView, so rows already drawn keep their old
 * highlight until they are bound again.
 */
package com.lornetec.live800lib.lib.inputview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 输入联想列表，输入的关键字高亮
 */
class AssociateAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * May be null or empty, which turns highlighting off.
     */
    private String keyword;

    AssociateAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Layout, padding, gravity and single-line mode are set on every call, so a reused view
        // ends up looking the same as a new one.
        text.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 38)));
        text.setPadding(DensityUtil.dp2px(context, 12), 0, DensityUtil.dp2px(context, 12), 0);
        text.setGravity(android.view.Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        String item = list.get(position);
        SpannableString s = new SpannableString(item);
        // Finds only the first occurrence, matching case exactly. For the item "refund status" and
        // the keyword "status" this gives 7.
        int at = TextUtils.isEmpty(keyword) ? -1 : item.indexOf(keyword);
        if (at >= 0) {
            // Colours from the match start to start plus keyword length, 7 to 13 in that example,
            // with the end index exclusive.
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#2DA7FF")), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setText(s);
        return text;
    }
}
