/*
 * Comment overlay for one dynamic item: it inflates its layout into itself, starts invisible and
 * opens over a vertical view pager. Call setListener and initViews before show, since show fetches
 * through the activity's application and hide calls the listener without a null check. setAdapter
 * must run before setData, which drops responses while no adapter exists. The data list is the
 * same object the adapter holds, so refilling it and notifying the adapter is how the view
 * updates.
 */
package com.landelia.doulan.widget.view.videocomment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.dynamic.adapter.DynamicCommentAdapter;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;

import lib.log.http.HttpLogger;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.viewpager.VerticalViewPager;

public class CommentListRL extends ConstraintLayout implements View.OnClickListener {
    private ConstraintLayout parentRL;
    private MyRecyclerView rv_comments;
    private TextView tv_text;
    private VerticalViewPager mViewPager;
    /**
     * Receives reply clicks forwarded from the adapter and the hide event; it is called without a
     * null check.
     */
    public Listener listener;
    private String mDynamicId;
    DynamicCommentAdapter adapter;
    /**
     * Shared with the adapter by reference; only setData changes its contents.
     */
    ArrayList<DynamicCommentItem> data = new ArrayList<>();
    DynamicApi helper;
    private BaseActivity mActivity;
    private LinearLayout spaceLL;
    private View mEditLL;

    public CommentListRL(Context context) {
        super(context);
        init();
    }

    public CommentListRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentListRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommentListRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The helper is created lazily, so mActivity must already be set through initViews; nothing is
     * returned here and the list changes only through setData.
     */
    private void getComments() {
        if (helper == null) {
            helper = new DynamicApi(mActivity.getApplication());
        }
        helper.loadComments(mDynamicId);
    }


    private void init() {
        // With attachToRoot true the inflater returns this view itself, so parentRL is this panel
        // and its click listener closes it on any tap a child does not handle.
        parentRL = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_list, this, true);
        rv_comments = parentRL.findViewById(R.id.comments_rv);
        tv_text = parentRL.findViewById(R.id.text_tv);
        spaceLL = parentRL.findViewById(R.id.space_ll);
        setVisibility(View.INVISIBLE);
        parentRL.setOnClickListener(this);
        // The header shows the label plus the comment count, which is 0 at this point.
        tv_text.setText("评论 " + data.size());
        rv_comments.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * For back handling: a visible panel is hidden and false tells the caller the press was
     * consumed; otherwise true lets it proceed.
     */
    public boolean canBackPress() {
        if (getVisibility() == View.VISIBLE) {
            hide();
            return false;
        }
        return true;
    }

    /**
     * Undoes show by re-enabling scrolling on the pager given to show, if any, then notifies the
     * listener.
     */
    public void hide() {
        setVisibility(View.INVISIBLE);
        if (mViewPager != null) {
            mViewPager.setCanScroll(true);
        }
        listener.hide();
    }

    public void initViews(String dynamicId, BaseActivity activity) {
        this.mDynamicId = dynamicId;
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    /**
     * Only the first call builds the adapter, so a different dynamicItem passed later is ignored
     * and only a refresh happens.
     */
    public void setAdapter(DynamicItem dynamicItem) {
        if (adapter == null) {
            adapter = new DynamicCommentAdapter(getContext(), data, dynamicItem);
            adapter.setReplyListener(new DynamicCommentAdapter.CommentReplyListener() {
                @Override
                public void reply(DynamicCommentItem dynamicCommentItem) {
                    listener.reply(dynamicCommentItem);
                }
            });
            rv_comments.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setData(DynamicCommentResponse response) {
        if (adapter != null) {
            HttpLogger.e("得到数据222" + (response != null && response.data != null ? response.data.comments : null));
            // A null or empty response keeps the old comments and shows space_ll; after 5 comments
            // loaded, an empty reply still leaves the label at 5.
            if (response != null && response.data != null && response.data.comments != null && response.data.comments.size() > 0) {
                data.clear();
                data.addAll(response.data.comments);
                adapter.notifyDataSetChanged();
                spaceLL.setVisibility(View.GONE);
            } else {
                spaceLL.setVisibility(View.VISIBLE);
            }
            tv_text.setText("评论 " + data.size());
        } else {
            HttpLogger.e("得到数据11111");
        }
    }

    public void setEditLL(View ll_edit) {
        this.mEditLL = ll_edit;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Pager scrolling is disabled while the panel is open so swipes don't change pages; hide turns
     * it back on.
     */
    public void show(VerticalViewPager viewPager) {
        mViewPager = viewPager;
        setVisibility(View.VISIBLE);
        getComments();
        if (mViewPager != null) {
            mViewPager.setCanScroll(false);
        }
    }

    public interface Listener {

        void reply(DynamicCommentItem dynamicCommentItem);

        void hide();
    }
}
