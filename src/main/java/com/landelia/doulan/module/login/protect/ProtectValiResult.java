package com.landelia.doulan.module.login.protect;

import java.io.Serializable;

/**
 * Description : 保护期验证结果
 */
public class ProtectValiResult implements Serializable {

}
