/*
 * Alert dialog whose message shows the number and the target user. Its positive button starts the
 * purchase through a new LiangHaoBuyHelper. The result arrives as a LiangHaoEvent on the event
 * bus, not through this dialog.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.helper.LiangHaoBuyHelper;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoUserExistResponse;

/**
 * Asks to confirm giving the number to the user that was found; on confirm the number is bought
 * for that user.
 */
public class LiangHaoConfirmDialog extends AlertDialog {

    public LiangHaoConfirmDialog(final Activity activity, LiangHaoUserExistResponse response, final String haoma, final String usernumber) {
        super(activity);
        // Falls back to the user number when the check returned no data, so the message then reads
        // number → usernumber(usernumber).
        String nickname = response != null && response.data != null ? response.data.nickname : usernumber;
        setMessage(haoma + " → " + nickname + "(" + usernumber + ")");
        // A null listener makes the negative button only close the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new LiangHaoBuyHelper(activity.getApplication()).buyLiangHao(haoma, usernumber);
            }
        });
    }
}
