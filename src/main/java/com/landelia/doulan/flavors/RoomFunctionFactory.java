/*
 * Builds the ordered option lists for two room menus as RoomFunction objects, each carrying an int
 * passed to the constructor, drawable ids in reson and sometimes resno, an ison flag, and a
 * display name taken from either a literal string or a string resource. buildRoomFunctions also
 * reads one stored config value on each call, so its length can change between calls, while
 * buildRoomGiftFunctions always returns the same four entries.
 */
package com.landelia.doulan.flavors;

import android.content.res.Resources;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.dialog.morefunction.RoomFunction;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.MiscUtils;

import java.util.ArrayList;

public class RoomFunctionFactory {

    /**
     * Returns eleven entries with constructor codes in this order: 6, 19, 17, 1, 0, 22, 21, 23, 7,
     * 5, 18. With the allowance entry enabled it returns twelve, with 26 inserted before 18.
     */
    public static ArrayList<RoomFunction> buildRoomFunctions(Resources resources) {
        ArrayList<RoomFunction> roomFunctions = new ArrayList<>();

        // The int passed to the constructor is independent of list position; the add order alone
        // sets position.
        RoomFunction roomFunctionFaceu = new RoomFunction(6);
        roomFunctionFaceu.reson = R.mipmap.func_icon_butty;
        roomFunctionFaceu.ison = true;
        roomFunctionFaceu.name = "美颜";
        roomFunctions.add(roomFunctionFaceu);

        RoomFunction roomFunctionEffect = new RoomFunction(19);
        roomFunctionEffect.reson = R.mipmap.func_icon_effect;
        roomFunctionEffect.ison = true;
        roomFunctionEffect.name = "特效";
        roomFunctions.add(roomFunctionEffect);

        RoomFunction roomFunctionPeiqiu = new RoomFunction(17);
        roomFunctionPeiqiu.reson = R.mipmap.func_icon_pepel;
        roomFunctionPeiqiu.ison = true;
        roomFunctionPeiqiu.name = "贴纸";
        roomFunctions.add(roomFunctionPeiqiu);

        RoomFunction roomFunctionChange = new RoomFunction(1);
        roomFunctionChange.reson = R.mipmap.func_icon_change;
        roomFunctionChange.ison = true;
        roomFunctionChange.name = "切换";
        roomFunctions.add(roomFunctionChange);

        // Code 0 takes its name from Function_txt_1 and is the first of four entries named from
        // resources; the entries added before it use literal names.
        RoomFunction roomFunctionManager = new RoomFunction(0);
        roomFunctionManager.reson = R.mipmap.func_icon_manage;
        roomFunctionManager.ison = true;
        roomFunctionManager.name = resources.getString(R.string.Function_txt_1);
        roomFunctions.add(roomFunctionManager);

        RoomFunction roomFunctionGift = new RoomFunction(22);
        roomFunctionGift.reson = R.mipmap.func_icon_sigle_gift;
        roomFunctionGift.ison = true;
        roomFunctionGift.name = resources.getString(R.string.Function_txt_10);
        roomFunctions.add(roomFunctionGift);

        RoomFunction roomFunctionComment = new RoomFunction(21);
        roomFunctionComment.reson = R.mipmap.func_icon_comment;
        roomFunctionComment.ison = true;
        roomFunctionComment.name = resources.getString(R.string.Function_txt_9);
        roomFunctions.add(roomFunctionComment);

        RoomFunction roomFunctionFont = new RoomFunction(23);
        roomFunctionFont.reson = R.mipmap.func_icon_font;
        roomFunctionFont.ison = true;
        roomFunctionFont.name = resources.getString(R.string.Function_txt_11);
        roomFunctions.add(roomFunctionFont);

        // Among the entries added, code 7 is the only one created with ison false, and it sets
        // distinct drawables for reson and resno.
        RoomFunction roomFunctionMirror = new RoomFunction(7);
        roomFunctionMirror.reson = R.mipmap.func_icon_mirro_s;
        roomFunctionMirror.resno = R.mipmap.func_icon_mirro_d;
        roomFunctionMirror.ison = false;
        roomFunctionMirror.name = "镜像";
        roomFunctions.add(roomFunctionMirror);

        // Unlike the gift-menu entry with the same code, this entry uses the same drawable for
        // reson and resno.
        RoomFunction roomFunctionAnimate = new RoomFunction(5);
        roomFunctionAnimate.reson = R.drawable.function_animate_on;
        roomFunctionAnimate.resno = R.drawable.function_animate_on;
        roomFunctionAnimate.ison = true;
        roomFunctionAnimate.name = "送礼特效";
        roomFunctions.add(roomFunctionAnimate);

        // Built but not added to the list
        RoomFunction roomFunctionWish = new RoomFunction(25);
        roomFunctionWish.resno = R.mipmap.icon_function_anchor_heart;
        roomFunctionWish.resno = R.mipmap.icon_function_anchor_heart;
        roomFunctionWish.ison = false;
        roomFunctionWish.name = "心愿单";


        // The value is read at call time, so a changed stored value takes effect on the next call.
        String mIsOpenAllowance = ConfigStore.instance.getMmkvString("fc_is_show_allowance");
        // Only the exact string "1" adds the entry; any other value, such as "0" or "true", leaves
        // it out.
        if(!MiscUtils.isEmpty(mIsOpenAllowance) && mIsOpenAllowance.equals("1")){
            RoomFunction roomFunctionAllowance = new RoomFunction(26);
            roomFunctionAllowance.reson = R.mipmap.icon_allowance;
            roomFunctionAllowance.ison = true;
            roomFunctionAllowance.name = "每日任务";
            roomFunctions.add(roomFunctionAllowance);
        }

        // Share is added after the optional allowance entry, so it is always last: index 11 with
        // allowance on, otherwise index 10.
        RoomFunction roomFunctionShare = new RoomFunction(18);
        roomFunctionShare.reson = R.drawable.share_room_pull;
        roomFunctionShare.resno = R.drawable.share_room_pull;
        roomFunctionShare.ison = true;
        roomFunctionShare.name = "分享";


        roomFunctions.add(roomFunctionShare);


        return roomFunctions;
    }

    /**
     * Returns four entries with codes 6, 23, 5, 24 in that order, all with ison true. Codes 6, 23
     * and 5 reuse the reson drawables of the matching entries in buildRoomFunctions.
     */
    public static ArrayList<RoomFunction> buildRoomGiftFunctions(Resources resources) {
        ArrayList<RoomFunction> roomFunctions = new ArrayList<>();

        RoomFunction roomFunctionFaceu = new RoomFunction(6);
        roomFunctionFaceu.reson = R.mipmap.func_icon_butty;
        roomFunctionFaceu.ison = true;
        roomFunctionFaceu.name = "美颜";
        roomFunctions.add(roomFunctionFaceu);

        RoomFunction roomFunctionFont = new RoomFunction(23);
        roomFunctionFont.reson = R.mipmap.func_icon_font;
        roomFunctionFont.ison = true;
        roomFunctionFont.name = resources.getString(R.string.Function_txt_11);
        roomFunctions.add(roomFunctionFont);

        // Code 5 here has a separate resno drawable and a different literal name from its
        // counterpart in buildRoomFunctions.
        RoomFunction roomFunctionAnimate = new RoomFunction(5);
        roomFunctionAnimate.reson = R.drawable.function_animate_on;
        roomFunctionAnimate.resno = R.drawable.function_animate_no;
        roomFunctionAnimate.ison = true;
        roomFunctionAnimate.name = "礼物特效";
        roomFunctions.add(roomFunctionAnimate);

        RoomFunction roomFunctionRepost = new RoomFunction(24);
        roomFunctionRepost.reson = R.drawable.function_icon_report;
        roomFunctionRepost.ison = true;
        roomFunctionRepost.name = "举报";
        roomFunctions.add(roomFunctionRepost);
        return roomFunctions;
    }
}
