package com.landelia.doulan.newpro.module.guild.pojo;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 申请退会结果
 */

public class QuitGuildEvent extends ResponseResult {
}
