package com.landelia.live.entity;

import java.io.Serializable;

/**
 * The room's full top-user list was requested.
 */
public class GetTopAllInfo implements Serializable {


}
