/*
 * The same profile screen as RegistEditInfoActivity, but with a transparent status bar colour.
 */
package com.landelia.doulan.module.login.regist;

import com.landelia.doulan.R;

public class RegistEditInfoNoBarActivity extends RegistEditInfoActivity {

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
