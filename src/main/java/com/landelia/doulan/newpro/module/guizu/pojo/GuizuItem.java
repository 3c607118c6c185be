/*
 * Serializable data holder for one entry of GuizuResponse.data. It carries user, gift, cost and
 * tier strings, the lists of price options and privilege icons, and a selection flag.
 */
package com.landelia.doulan.newpro.module.guizu.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class GuizuItem implements Serializable {
    public String userid;
    public String nickname;
    public String avatar;
    public String gender;

    public String giftid;
    public String giftname;
    public String giftimage;
    public String giftprice;

    public String totalcost;
    public String guizu;
    public String guizu_vailddate;

    public ArrayList<Price> price;
    public ArrayList<Quanxian> quanxian;

    /**
     * GuiZuTopView.selectPosition sets this true for the chosen index and false for all others.
     */
    public boolean selected;

    public class Price implements Serializable {
        public int month;
        public int price;

        /**
         * Starts false and is toggled by GuizuMoneyAdapter.
         */
        public boolean is_select = false;
    }

    public class Quanxian implements Serializable {
        public String img;
        public String name;
        public String is_show;
    }
}
