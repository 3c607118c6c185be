/*
 * Base for the chain settings: a fixed state where only 1 means enabled.
 */
package com.mm.beauty.chain;

public class BeautyParam {
    public final int enableState;

    public BeautyParam(int enableState) {
        this.enableState = enableState;
    }

    public final boolean isEnabled() {
        return this.enableState == 1;
    }
}
