/*
 * Tracks one visible fragment in a container and swaps it out by hiding the old one and showing
 * the new one in a single transaction. A new fragment that is not yet attached is added in that
 * same transaction. Two families of methods share the tracked fragment: the child variants use the
 * host fragment's child manager, and the others use the activity's support manager. Which family
 * works depends on the constructor, since each constructor fills only one of the two sources. Each
 * change is committed with state loss allowed, so it still goes through after the owner's state
 * has been saved.
 */
package com.landelia.commonbase.fragmentswitch;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment切换器
 */
public class FragmentSwitcher {
    /**
     * Holds the fragment this switcher last showed, or null after the switcher hid or removed it;
     * changes made directly on the manager are not seen here.
     */
    private Fragment currentFragment = null;
    private int containerId;
    private Context context;
    private Fragment hostFragment;


    /**
     * Builds a switcher for the activity variants. The context must be a FragmentActivity, and the
     * child variants need a host fragment, which this constructor does not set.
     */
    public FragmentSwitcher(Context context, int containerId) {
        this.context = context;
        this.containerId = containerId;
    }

    /**
     * Builds a switcher for the child variants; the activity variants need a context, which this
     * constructor does not set.
     */
    public FragmentSwitcher(Fragment hostFragment, int containerId) {
        this.hostFragment = hostFragment;
        this.containerId = containerId;
    }


    /**
     * 隐藏一个Fragment
     *
     * @param targetFragment
     */

    public void hideChild(Fragment targetFragment) {
        if (targetFragment == null) return;

        FragmentManager fm = hostFragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Fragment还未被加上
        if (!targetFragment.isAdded()) return;

        // Reached only for an attached fragment; an unattached one returns above and leaves the
        // begun transaction uncommitted.
        ft.hide(targetFragment);
        ft.commitAllowingStateLoss();

        // Clearing the tracked fragment means the next show will not try to hide it again and will
        // not treat it as already showing.
        if (currentFragment == targetFragment) {
            currentFragment = null;
        }
    }


    /**
     * 隐藏一个Fragment
     *
     * @param targetFragment
     */
    public void hide(Fragment targetFragment) {
        if (targetFragment == null) return;

        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Fragment还未被加上
        if (!targetFragment.isAdded()) return;

        ft.hide(targetFragment);
        ft.commitAllowingStateLoss();

        if (currentFragment == targetFragment) {
            currentFragment = null;
        }
    }


    /**
     * 是否含有当前Fragment(有些时候可能currentFragment被移除了)
     *
     * @return
     */
    public boolean hasCurrent() {
        return currentFragment != null;
    }


    /**
     * 移除当前Fragment
     */
    public void removeCurrent() {
        // Passes null when nothing is tracked, and remove ignores null.
        remove(currentFragment);
    }


    /**
     * 移除Fragment
     *
     * @param targetFragment
     */
    public void remove(Fragment targetFragment) {
        if (targetFragment == null) return;

        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();


        // Fragment还未被加上
        if (!targetFragment.isAdded()) return;

        // Removing detaches the fragment from the container; once the transaction has run, isAdded
        // is false, so a later show of the same instance adds it again.
        ft.remove(targetFragment);
        ft.commitAllowingStateLoss();

        if (currentFragment == targetFragment) {
            currentFragment = null;
        }
    }

    /**
     * 显示一个Fragment
     *
     * @param targetFragment
     */
    public void showChild(Fragment targetFragment) {
        if (targetFragment == null) return;

        // 正在显示的Fragment就是targetFragment
        if (currentFragment == targetFragment) return;

        // Reached only when the target differs from the tracked fragment, so showing the visible
        // fragment a second time does nothing.
        FragmentManager fm = hostFragment.getChildFragmentManager();


        FragmentTransaction ft = fm.beginTransaction();


        // A fragment is added on its first show and only unhidden after that, because add and show
        // sit in the same transaction.
        if (!targetFragment.isAdded()) {
            ft.add(containerId, targetFragment);
        }

        // Hiding the old fragment instead of removing it keeps its views and state, so switching
        // back is quick.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.show(targetFragment);
        ft.commitAllowingStateLoss();
        // The tracked fragment changes at once, although the committed transaction runs later on
        // the main thread.
        currentFragment = targetFragment;
    }


    /**
     * 显示一个Fragment
     *
     * @param targetFragment
     */
    public void show(Fragment targetFragment) {
        if (targetFragment == null) return;

        // 正在显示的Fragment就是targetFragment
        if (currentFragment == targetFragment) return;

        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();


        FragmentTransaction ft = fm.beginTransaction();


        if (!targetFragment.isAdded()) {
            ft.add(containerId, targetFragment);
        }

        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.show(targetFragment);
        ft.commitAllowingStateLoss();
        currentFragment = targetFragment;
    }


    /**
     * 带有动画的显示Fragment
     *
     * @param targetFragment
     * @param enter          进入动画
     * @param exit           退出动画
     */
    public void showWithAnimation(Fragment targetFragment, int enter, int exit) {
        if (targetFragment == null) return;

        // 正在显示的Fragment就是targetFragment
        if (currentFragment == targetFragment) return;

        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The animations must be set before the add, hide and show steps, because a transaction
        // applies them only to operations added after the call; enter plays on the shown fragment
        // and exit on the hidden one.
        ft.setCustomAnimations(enter, exit);

        if (!targetFragment.isAdded()) {
            ft.add(containerId, targetFragment);
        }

        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        ft.show(targetFragment);
        ft.commitAllowingStateLoss();
        currentFragment = targetFragment;
    }

    /**
     * Same as show, under a longer name.
     */
    public void showFragment(Fragment targetFragment) {
        show(targetFragment);
    }

    public void hideFragment(Fragment targetFragment) {
        hide(targetFragment);
    }
}
