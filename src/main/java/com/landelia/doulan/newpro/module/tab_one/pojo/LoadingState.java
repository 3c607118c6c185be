/*
 * Serializable type with no fields; code can only test for its class.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import java.io.Serializable;

public class LoadingState implements Serializable {
}
