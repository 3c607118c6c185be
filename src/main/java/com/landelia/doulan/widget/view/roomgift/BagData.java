/*
 * Serializable type with no fields, so it carries no data of its own.
 */
package com.landelia.doulan.widget.view.roomgift;

import java.io.Serializable;

public class BagData implements Serializable {

}
