/*
 * Confirm-button handler for the 10002 dialog in LoginManager.showAlert: it passes the stored
 * account info to recoverUser, whose request runs asynchronously, then dismisses the dialog.
 */
package com.landelia.doulan.module.login.login;

import android.content.DialogInterface;

class RecoverClickListener implements DialogInterface.OnClickListener {
    final LoginManager loginManager;
    final String accountInfo;

    RecoverClickListener(LoginManager loginManager, String accountInfo) {
        this.loginManager = loginManager;
        this.accountInfo = accountInfo;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.loginManager.recoverUser(this.accountInfo);
        dialog.dismiss();
    }
}
