/*
 * Serializable wrapper carrying the RankItem list of one gift ranking result.
 */
package com.landelia.doulan.module.rank.data;

import com.landelia.doulan.pojo.rank.list.RankItem;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftRankData implements Serializable {

    public ArrayList<RankItem> list;

}
