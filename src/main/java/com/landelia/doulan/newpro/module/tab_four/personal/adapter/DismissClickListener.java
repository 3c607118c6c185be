/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button was pressed;
 * the HttpListener given to the constructor plays no part in the click.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.adapter;

import android.content.DialogInterface;

import lib.okhttp.simple.HttpListener;

class DismissClickListener implements DialogInterface.OnClickListener {
    final HttpListener owner;

    DismissClickListener(HttpListener prompt) {
        this.owner = prompt;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
