/*
 * Extends ResponseResult with one public Isrefuse flag, which starts false until set.
 */
package com.landelia.doulan.newpro.module.guild.pojo;

import com.landelia.doulan.pojo.ResponseResult;

public class GuildInvitationEvent extends ResponseResult {
    public boolean Isrefuse = false;

}
