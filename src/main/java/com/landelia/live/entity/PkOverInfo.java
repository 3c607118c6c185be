/*
 * Empty Serializable type; an instance holds no data beyond its class.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class PkOverInfo implements Serializable {

}
