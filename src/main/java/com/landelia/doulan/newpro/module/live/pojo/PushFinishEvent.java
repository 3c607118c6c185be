/*
 * Has no fields, so an instance carries no data beyond its type.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class PushFinishEvent implements Serializable {
}
