/*
 * Carries one boolean, isHide, which defaults to false.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import java.io.Serializable;

public class LiveHideEvent implements Serializable {

    public boolean isHide;
}
