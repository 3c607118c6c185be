package com.landelia.doulan.widget.view.showinggift;

import java.io.Serializable;

/**
 * img为null传递
 */

public class ImgBmpNull implements Serializable {
}
