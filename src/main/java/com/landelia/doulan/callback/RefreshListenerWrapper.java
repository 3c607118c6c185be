package com.landelia.doulan.callback;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

// Forwards the refresh layout callbacks to the wrapped listener, if any.
public class RefreshListenerWrapper implements RefreshListener, com.scwang.smart.refresh.layout.b.f_2 {

    /**
     * May be null; every forwarding method checks it before calling through.
     */
    private RefreshListener listener;
    private com.scwang.smart.refresh.layout.a.f_2 refreshLayout;

    public RefreshListenerWrapper() {
    }

    /**
     * Stores the layout alongside the listener; no method shown here reads it.
     */
    public RefreshListenerWrapper(RefreshListener listener, com.scwang.smart.refresh.layout.a.f_2 refreshLayout){
        this.listener = listener;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Header callback with its height and extend height, passed through unchanged.
     */
    @Override
    public void a(com.scwang.smart.refresh.layout.a.d_2 header, int headerHeight, int extendHeight) {
        if (listener != null){
            listener.a(header, headerHeight, extendHeight);
        }

    }

    @Override
    public void b(com.scwang.smart.refresh.layout.a.c_2 footer, boolean success) {
        if (listener != null){
            listener.b(footer, success);
        }
    }

    /**
     * State changes are not forwarded, so a listener cannot learn of them through this wrapper.
     */
    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.a.f_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void c(com.scwang.smart.refresh.layout.a.d_2 header, int offset, int height) {
        if (listener != null) {
            listener.c(header, offset, height);
        }
    }

    /**
     * Casting a null listener yields null, so the check below still skips the call. A non-null
     * listener that is not also an e_2 throws ClassCastException here.
     */
    @Override
    public void d(@NonNull com.scwang.smart.refresh.layout.a.f_2 refreshLayout) {
        com.scwang.smart.refresh.layout.b.e_2 eListener = (com.scwang.smart.refresh.layout.b.e_2)listener;
        if (eListener != null){
            eListener.d(refreshLayout);
        }
    }

    @Override
    public void e(com.scwang.smart.refresh.layout.a.c_2 footer, int footerHeight, int extendHeight) {
        if (listener != null) {
            listener.e(footer, footerHeight, extendHeight);
        }
    }

    /**
     * All six arguments are passed through in the same order they arrive.
     */
    @Override
    public void f(com.scwang.smart.refresh.layout.a.d_2 header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        if (listener != null){
            listener.f(header, isDragging, percent, offset, headerHeight, extendHeight);
        }
    }

    @Override
    public void g(com.scwang.smart.refresh.layout.a.d_2 header, boolean success) {
        if (listener != null){
            listener.g(header, success);
        }
    }

    @Override
    public void h(com.scwang.smart.refresh.layout.a.c_2 footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
        if (listener != null){
            listener.h(footer, isDragging, percent, offset, footerHeight, extendHeight);
        }
    }

    @Override
    public void i(com.scwang.smart.refresh.layout.a.c_2 footer, int offset, int height) {
        if (listener != null){
            listener.i(footer, offset, height);
        }
    }

    /**
     * Same cast rule as d: a null listener is skipped, but a non-null one must also implement g_2.
     */
    @Override
    public void u(@NonNull com.scwang.smart.refresh.layout.a.f_2 refreshLayout) {
        com.scwang.smart.refresh.layout.b.g_2 gListener = (com.scwang.smart.refresh.layout.b.g_2)listener;
        if (gListener != null){
            gListener.u(refreshLayout);
        }
    }
}
