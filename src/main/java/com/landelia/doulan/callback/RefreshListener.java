/*
 * Builds on the refresh library's refresh, load-more and state-change listeners and adds eight
 * header and footer hooks: released, moving, start-animator and finish for each side.
 * RefreshListenerWrapper forwards layout events to an implementation of this interface, so
 * implementers receive the refresh and load-more calls as well as these hooks.
 */
package com.landelia.doulan.callback;

// Method names match the refresh library's multi listener, so one implementation serves both.
public interface RefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener, com.scwang.smart.refresh.layout.listener.OnStateChangedListener {
    void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, int height, int extendHeight);

    void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter refreshFooter, boolean success);

    void onHeaderStartAnimator(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, int offset, int extendOffset);

    void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter refreshFooter, int height, int extendHeight);

    /**
     * RefreshListenerWrapper fills these parameters in order, so height receives the layout's
     * offset, extendHeight its header height and scrollRange its extend height.
     */
    void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, boolean isDragging, float percent, int height, int extendHeight, int scrollRange);

    void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, boolean success);

    void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter refreshFooter, boolean isDragging, float percent, int height, int extendHeight, int scrollRange);

    void onFooterStartAnimator(com.scwang.smart.refresh.layout.api.RefreshFooter refreshFooter, int offset, int extendOffset);
}
