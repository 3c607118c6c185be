/*
 * Gives subclasses empty implementations of click handling and every web event callback, so a
 * subclass overrides only the ones it needs and all other events are ignored.
 */
package com.landelia.commonbase.fragment.base;

import android.view.View;

import com.landelia.commonbase.fragment.abs.AbsFragment;
import com.landelia.commonbase.web.WebEventListener;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends AbsFragment implements View.OnClickListener, WebEventListener {

    @Override
    public void onClick(View v) {

    }

    /**
     * Neither share-URL overload forwards to the other, so a subclass that wants both forms must
     * override each one.
     */
    @Override
    public void onGetShareUrlFromWeb(String url) {

    }

    @Override
    public void onGetShareUrlFromWeb(String url, String title, String desc) {

    }

    @Override
    public void onWebGameCallShowGift(String callbackHandlerName, String args) {

    }

    @Override
    public void onWebGameLoadComplete() {

    }

    @Override
    public void onWebGameCallSendGift(String callbackHandlerName) {

    }

    @Override
    public void onWebGameRefreshBalance(String callconHandlerName) {

    }

}
