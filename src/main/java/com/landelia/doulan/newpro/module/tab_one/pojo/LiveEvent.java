/*
 * Serializable type with no fields; only its class carries meaning.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import java.io.Serializable;

public class LiveEvent implements Serializable {
}
