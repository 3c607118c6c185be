package com.landelia.doulan.callback;

// Method names match the refresh library's multi listener, so one implementation serves both.
public interface RefreshListener extends com.scwang.smart.refresh.layout.b.h_2, com.scwang.smart.refresh.layout.b.i_2 {
    /**
     * Header callbacks are a, c, f and g; footer callbacks are b, e, h and i.
     */
    void a(com.scwang.smart.refresh.layout.a.d_2 refreshHeader, int height, int extendHeight);

    void b(com.scwang.smart.refresh.layout.a.c_2 refreshFooter, boolean success);

    void c(com.scwang.smart.refresh.layout.a.d_2 refreshHeader, int offset, int extendOffset);

    void e(com.scwang.smart.refresh.layout.a.c_2 refreshFooter, int height, int extendHeight);

    /**
     * f and h take the same six values for the header and the footer respectively.
     */
    void f(com.scwang.smart.refresh.layout.a.d_2 refreshHeader, boolean isDragging, float percent, int height, int extendHeight, int scrollRange);

    void g(com.scwang.smart.refresh.layout.a.d_2 refreshHeader, boolean success);

    void h(com.scwang.smart.refresh.layout.a.c_2 refreshFooter, boolean isDragging, float percent, int height, int extendHeight, int scrollRange);

    void i(com.scwang.smart.refresh.layout.a.c_2 refreshFooter, int offset, int extendOffset);
}
