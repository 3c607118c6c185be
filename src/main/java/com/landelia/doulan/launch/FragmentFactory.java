/*
 * Supplies BaseFragment instances; create forwards to createFragment, so a lambda or constructor
 * reference implements both.
 */
package com.landelia.doulan.launch;

import com.landelia.commonbase.fragment.base.BaseFragment;

public interface FragmentFactory {
    BaseFragment createFragment();

    default BaseFragment create() {
        return createFragment();
    }
}
