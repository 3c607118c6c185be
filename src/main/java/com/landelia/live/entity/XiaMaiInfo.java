package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A user leaving the mic.
 */
public class XiaMaiInfo implements Serializable {


}
