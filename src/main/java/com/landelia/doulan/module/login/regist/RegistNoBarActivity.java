/*
 * The same registration screen as RegistActivity, but with a transparent status bar colour.
 */
package com.landelia.doulan.module.login.regist;

import com.landelia.doulan.R;

public class RegistNoBarActivity extends RegistActivity {

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
