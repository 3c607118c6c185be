/*
 * Extends ResponseResult with one public Isrefuse flag that starts false.
 */
package com.landelia.doulan.newpro.module.guild.pojo;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 商会确认
 */

public class GuildRateEvent extends ResponseResult {
    public boolean Isrefuse = false;

}
