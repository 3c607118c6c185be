package com.landelia.live.entity;

import java.io.Serializable;

public class RoomTopUser implements Serializable {
    public String avatar;
    public String top3;
    public String admin;
    public String guard;
    public String guizhu;
    public String userid;

    /**
     * True only when top3 is "1", "2" or "3", since every other value, null included, ranks 4.
     */
    public boolean isTop3() {
        return getTopRank() <= 3;
    }

    /**
     * Maps top3 in reverse order: "1" gives 3, "2" gives 2, "3" gives 1, and anything else gives
     * 4.
     */
    public int getTopRank() {
        if ("1".equals(top3)) {
            return 3;
        } else if ("2".equals(top3)) {
            return 2;
        } else if ("3".equals(top3)) {
            return 1;
        }
        return 4;
    }

    public boolean isGuard() {
        return "1".equals(guard);
    }

    public boolean isGuiZu() {
        return "1".equals(guizhu);
    }
}
