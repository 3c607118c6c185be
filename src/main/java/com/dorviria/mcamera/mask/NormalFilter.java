package com.dorviria.mcamera.mask;

import project.android.imageprocessing.filter.Filter;

/**
 * Draws its input unchanged.
 */
public class NormalFilter extends Filter {
}
