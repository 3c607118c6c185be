/*
 * Click listener that does nothing; EmptyDataAdapter forwards taps on its placeholder row to one.
 */
package com.landelia.doulan.module.common.adapter;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(){}
    @Override
    public void onClick(View view) {
    }
}
