/*
 * Three int flags, is_ban, is_black and is_kick, held as primitives with plain accessors, so a
 * flag never set reads 0 rather than null.
 */
package com.landelia.doulan.bean;

public class BlackListStatus {
    private int is_ban;
    private int is_black;
    private int is_kick;

    public int getIs_ban() {
        return is_ban;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_kick() {
        return is_kick;
    }

    public void setIs_ban(int is_ban) {
        this.is_ban = is_ban;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setIs_kick(int is_kick) {
        this.is_kick = is_kick;
    }
}
