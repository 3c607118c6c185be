package project.android.imageprocessing.filter.delay;

import project.android.imageprocessing.filter.SingleInputFilter;

/**
 * Copies its input unchanged.
 */
public class PassThroughFilter extends SingleInputFilter {
}
