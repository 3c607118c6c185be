/*
 * Ranking response whose data holds the RankItem rows.
 */
package com.landelia.doulan.pojo.rank.list;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class RankListResponse extends ResponseResult {
    public ArrayList<RankItem> data;
}
