/*
 * Serializable holder of the RankItem list that DayRankFragment receives as its result event.
 */
package com.landelia.doulan.module.rank.data;

import com.landelia.doulan.pojo.rank.list.RankItem;

import java.io.Serializable;
import java.util.ArrayList;

public class DayRankData implements Serializable {

    public ArrayList<RankItem> list;
}
