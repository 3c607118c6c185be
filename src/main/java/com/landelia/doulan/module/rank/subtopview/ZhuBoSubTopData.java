/*
 * Serializable EventBus payload whose items RankSubTopHelper fills before posting it.
 */
package com.landelia.doulan.module.rank.subtopview;

import com.landelia.doulan.pojo.rank.top.RankTopItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ZhuBoSubTopData implements Serializable{


    public ArrayList<RankTopItem> items;
}
