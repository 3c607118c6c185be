/*
 * Dialog button handler that only dismisses its dialog; it keeps the given LoginManager but never
 * calls it.
 */
package com.landelia.doulan.module.login.login;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final LoginManager loginManager;

    DismissClickListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
