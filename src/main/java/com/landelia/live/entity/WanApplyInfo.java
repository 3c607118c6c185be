package com.landelia.live.entity;

import java.io.Serializable;

/**
 * A request to the anchor's play list.
 */
public class WanApplyInfo implements Serializable {


}
