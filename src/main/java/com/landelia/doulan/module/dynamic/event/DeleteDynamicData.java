/*
 * Serializable event carrying the id of a dynamic to drop from loaded lists.
 */
package com.landelia.doulan.module.dynamic.event;

import java.io.Serializable;

public class DeleteDynamicData implements Serializable {

    public String id;
}
