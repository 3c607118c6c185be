package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A refused play-list request.
 */
public class WanRefuseInfo implements Serializable {


}
