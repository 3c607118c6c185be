/*
 * A classic-style refresh header built on ClassicsAbstract. It inflates refresh_header into
 * itself, binds the inherited arrow, title and progress views, and replaces the arrow image. Each
 * refresh state change rewrites the title (pull down to refresh, release to refresh, refreshing)
 * and shows, hides or rotates the arrow. onFinish shows a completion title before the base class
 * finishes.
 */
package com.landelia.doulan.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class RefreshHeader extends ClassicsAbstract<RefreshHeader> implements com.scwang.smart.refresh.layout.api.RefreshHeader {


    public RefreshHeader(Context context) {
        // Delegates with null attributes so that all setup stays in one constructor.
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Passing this as the root attaches the layout's children to the header, which lets the
        // findViewById calls below find them.
        inflate(context, R.layout.refresh_header, this);

        // These fields belong to ClassicsAbstract. If an id is missing, findViewById returns null
        // and the setImageDrawable call below throws.
        mArrowView = (ImageView) findViewById(R.id.srl_classics_arrow);
        mTitleText = (TextView) findViewById(R.id.srl_classics_title);
        mProgressView = (ImageView) findViewById(R.id.srl_classics_progress);

        mArrowView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.lib_pl_pull_icon_big));
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mTitleText.setText("刷新完成");
        // The title is set first, and the base class still computes the retract delay that is
        // returned.
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The base class handles the state first, so the text and arrow changes below are applied
        // on top of its own.
        super.onStateChanged(refreshLayout, oldState, newState);
        View arrowView = this.mArrowView;

        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText("下拉刷新");
                arrowView.setVisibility(VISIBLE);
                // Pulling again after Refreshing, which hid the arrow, makes it visible and
                // animates it back to its resting angle.
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText("正在刷新...");
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText("释放立即刷新");
                // The arrow turns 180 degrees to show that releasing now triggers a refresh. It is
                // not made visible here, because this state follows a pull that already showed it.
                arrowView.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                // Only the arrow angle is reset; the title keeps whatever the previous state set.
                arrowView.animate().rotation(0);
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                mTitleText.setText("正在刷新...");
                break;
            default:
                break;
        }
    }


}
