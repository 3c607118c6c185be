/*
 * Carries no fields, so an instance conveys nothing beyond its type.
 */
package com.landelia.doulan.module.message;

import java.io.Serializable;

public class QueryUnReadData implements Serializable {
}
