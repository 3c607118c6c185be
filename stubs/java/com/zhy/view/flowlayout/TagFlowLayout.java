// Stand-in for hongyang FlowLayout 1.1 (com.zhy.view.flowlayout, not served): only the members the app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.onDataChanged = this::changeAdapter;
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View v = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int pos = i;
            // The adapter's view is added as is and a click only forwards to the listener, whereas
            // the library wraps each tag in a checkable view and toggles its selection before
            // calling onTagClick.
            v.setOnClickListener(view -> {
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(view, pos, this);
            });
            addView(v);
        }
    }
}
