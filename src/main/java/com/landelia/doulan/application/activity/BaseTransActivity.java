/*
 * Router-based base that plays the alpha in and out animation pair on every finish and offers a
 * null-or-empty string check.
 */
package com.landelia.doulan.application.activity;

import com.landelia.doulan.R;

public abstract class BaseTransActivity extends BaseRouterActivity {


    @Override
    public void finish() {
        super.finish();

        //淡入淡出
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }

    /**
     * 判断字符串是否为空或为""
     */
    public boolean isEmpty(String string) {
        // A whitespace-only string returns false.
        if (string == null || string.equals(""))
            return true;
        else
            return false;


    }


}
