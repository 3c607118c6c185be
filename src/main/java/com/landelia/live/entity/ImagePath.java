/*
 * Serializable holder for a list of point lists, each an inner list of floats.
 */
package com.landelia.live.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ImagePath implements Serializable {
    public ArrayList<ArrayList<Float>> roadpoints;
}
