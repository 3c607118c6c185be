/*
 * Main-thread bridge for AbsFragment: any message makes the fragment run onAbsMainThread. It holds
 * the fragment weakly, so a pending message does not keep a collected fragment alive and is
 * dropped once the fragment is gone.
 */
package com.landelia.commonbase.fragment.abs;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class FragmentHandler extends Handler {

    private WeakReference<AbsFragment> mFragmentRef;

    public FragmentHandler(AbsFragment fragment) {
        if (mFragmentRef == null) {
            mFragmentRef = new WeakReference<>(fragment);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (mFragmentRef != null) {
            AbsFragment fragment = mFragmentRef.get();
            if (fragment != null) {
                fragment.onAbsMainThread();
            }
        }
    }
}
