/*
 * Passes the number of inputs straight to the MultiInputFilter base and adds no behaviour.
 */
package project.android.imageprocessing.effect;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * An effect over numOfInputs input textures.
 */
public class Filter extends MultiInputFilter {
    public Filter(int numOfInputs) {
        super(numOfInputs);
    }
}
