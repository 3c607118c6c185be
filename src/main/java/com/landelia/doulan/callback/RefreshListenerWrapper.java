/*
 * Adapts a RefreshLayout's callbacks to an optional RefreshListener held in a field. Each header
 * and footer hook checks that field for null and passes its arguments on unchanged. onRefresh and
 * onLoadMore first cast the field to the library's refresh or load-more interface. State changes
 * are received but go no further.
 */
package com.landelia.doulan.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

// Forwards the refresh layout callbacks to the wrapped listener, if any.
public class RefreshListenerWrapper implements RefreshListener, com.scwang.smart.refresh.layout.listener.OnMultiListener {

    /**
     * Target of every forwarded call; it stays null after the no-argument constructor, and then
     * each hook does nothing.
     */
    private RefreshListener listener;
    /**
     * Layout given at construction; onRefresh and onLoadMore pass on the layout from their own
     * parameter instead.
     */
    private com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;

    /**
     * Leaves both fields null, so every forwarding method does nothing.
     */
    public RefreshListenerWrapper() {
    }

    /**
     * Stores the listener and layout as given; either one may be null.
     */
    public RefreshListenerWrapper(RefreshListener listener, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout){
        this.listener = listener;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Passes the header height and extend height straight through without any adjustment.
     */
    @Override
    public void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int extendHeight) {
        if (listener != null){
            listener.onHeaderReleased(header, headerHeight, extendHeight);
        }

    }

    /**
     * Forwards the success flag exactly as the layout reports it.
     */
    @Override
    public void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success) {
        if (listener != null){
            listener.onFooterFinish(footer, success);
        }
    }

    /**
     * State transitions stop here because the body is empty, so the listener's own onStateChanged
     * is never reached through this wrapper.
     */
    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    /**
     * The third argument, named height here, reaches the listener's extendOffset parameter.
     */
    @Override
    public void onHeaderStartAnimator(com.scwang.smart.refresh.layout.api.RefreshHeader header, int offset, int height) {
        if (listener != null) {
            listener.onHeaderStartAnimator(header, offset, height);
        }
    }

    /**
     * Casting a null listener yields null, so the check below still skips the call. A non-null
     * listener that is not also an OnLoadMoreListener throws ClassCastException here.
     */
    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // RefreshListener already extends the library's refresh and load-more listener, so this
        // cast succeeds for any stored listener, and only the null check decides whether the call
        // happens.
        com.scwang.smart.refresh.layout.listener.OnLoadMoreListener eListener = (com.scwang.smart.refresh.layout.listener.OnLoadMoreListener)listener;
        if (eListener != null){
            eListener.onLoadMore(refreshLayout);
        }
    }

    /**
     * Same pass-through as onHeaderReleased, applied to the footer.
     */
    @Override
    public void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int extendHeight) {
        if (listener != null) {
            listener.onFooterReleased(footer, footerHeight, extendHeight);
        }
    }

    /**
     * Arguments go through in order, so offset fills the listener's height parameter, headerHeight
     * fills its extendHeight and extendHeight fills its scrollRange.
     */
    @Override
    public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        if (listener != null){
            listener.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
        }
    }

    /**
     * Forwards the success flag that the layout reports when the header finishes.
     */
    @Override
    public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success) {
        if (listener != null){
            listener.onHeaderFinish(header, success);
        }
    }

    /**
     * Mirrors onHeaderMoving: offset, footerHeight and extendHeight fill the listener's height,
     * extendHeight and scrollRange, in that order.
     */
    @Override
    public void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
        if (listener != null){
            listener.onFooterMoving(footer, isDragging, percent, offset, footerHeight, extendHeight);
        }
    }

    /**
     * As with the header, the third argument reaches the listener as extendOffset.
     */
    @Override
    public void onFooterStartAnimator(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int offset, int height) {
        if (listener != null){
            listener.onFooterStartAnimator(footer, offset, height);
        }
    }

    /**
     * Same cast rule as onLoadMore: a null listener is skipped, but a non-null one must also implement OnRefreshListener.
     */
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // This cast cannot fail for a stored RefreshListener, because the interface extends
        // OnRefreshLoadMoreListener; a null listener just skips the refresh call.
        com.scwang.smart.refresh.layout.listener.OnRefreshListener gListener = (com.scwang.smart.refresh.layout.listener.OnRefreshListener)listener;
        if (gListener != null){
            gListener.onRefresh(refreshLayout);
        }
    }
}
