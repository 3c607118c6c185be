/*
 * Abstract view base that is also its own click listener, with an empty onClick for subclasses to
 * override.
 */
package com.landelia.commonbase.view.base;

import android.content.Context;
import android.view.View;

import com.landelia.commonbase.view.core.BaseView;

public abstract class BaseClickView extends BaseView implements View.OnClickListener {
    public BaseClickView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }
}
