/*
 * Serializable type with no fields, so an instance carries only its type.
 */
package com.landelia.live.entity;

import java.io.Serializable;

public class OTOStartInfo implements Serializable {
}
