/*
 * Serializable data holder for one fly message, carrying a few shared fields, the banner's look
 * and a scroll mode read through getTxtScroll. Its public fields are filled by FlyMsgFormatHelper
 * and read by the fly views.
 */
package com.landelia.doulan.widget.view.roomflymsg;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.HttpClient;

public class FlyMsgItem implements Serializable {

    public final static int DANMU = 0;
    public final static int LABA = 1;
    public final static int HONGBAO = 2;

 /**
  * A textscroll that HttpClient.isEmpty reports as empty reads as "0". As a result, an unset item
  * counts as normal, and at most one of the three is...Fly checks is true.
  */
 public String getTxtScroll() {
        if(HttpClient.isEmpty(textscroll)){
            return "0";
        }
        return textscroll;
    }

    public boolean isNormalFly() {
        if ("0".equals(getTxtScroll())) {
            return true;
        }
        return false;
    }

    public boolean isFirstPaoDaoFly() {
        if ("1".equals(getTxtScroll())) {
            return true;
        }
        return false;
    }

    public boolean isSecondPaoDaoFly() {
        if ("2".equals(getTxtScroll())) {
            return true;
        }
        return false;
    }

    /**
     * Only the exact string "hide" in state hides the user; null or any other value does not.
     */
    public boolean isHideUser() {
        if ("hide".equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 通用模块
     */
    public String uuid;
    public boolean success;
    public String state;
    public String skiproomnumber;

    /**
     * 房间号
     */
    public String roomnumber;


    /**
     * 飞屏模块
     */
    public String msg;
    public ArrayList<MColor> colors;
    public String bg_url;
    public String bg_file;
    public String filename;
    public float txtsize;
    public String txtcolor;
    public int paddingleft;
    public int paddingright;
    public int paddingtop;
    /**
     * FirstMarqueeFlyView uses this as the duration of its hold animator.
     */
    public long staytime;  /** ms*/
    /**
     * nl and nr are the left and right end widths, in bitmap pixels, that NormalFlyItemView uses
     * to cut the background into three slices.
     */
    public int nl, nt, nr, nb;
    /**
     * Compared with DANMU, LABA and HONGBAO.
     */
    public int type;
    public float positiony;
    public String avatar;
    public int avatarsize;
    public int avatar_marleft;
    public int avatar_martop;
    public String textscroll;

}
