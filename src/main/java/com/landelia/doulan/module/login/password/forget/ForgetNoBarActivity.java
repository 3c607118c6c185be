/*
 * Shows the same forgot-password screen, but gives the base class a transparent status bar colour.
 */
package com.landelia.doulan.module.login.password.forget;

import com.landelia.doulan.R;

public class ForgetNoBarActivity extends ForgetActivity {

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
