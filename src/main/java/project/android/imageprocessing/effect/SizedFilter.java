/*
 * Effect over a given number of input textures; the count goes straight to the superclass
 * constructor.
 */
package project.android.imageprocessing.effect;

/**
 * An effect over numOfInputs input textures.
 */
public class SizedFilter extends Filter {
    public SizedFilter(int numOfInputs) {
        super(numOfInputs);
    }
}
