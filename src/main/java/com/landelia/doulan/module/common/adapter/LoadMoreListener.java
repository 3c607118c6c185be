/*
 * Callback whose onLoadMore does nothing unless a subclass overrides it.
 */
package com.landelia.doulan.module.common.adapter;

public class LoadMoreListener{
    public LoadMoreListener(){}

    public void onLoadMore(){}
}
