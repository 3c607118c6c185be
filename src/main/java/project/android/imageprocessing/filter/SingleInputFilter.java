package project.android.imageprocessing.filter;

/**
 * A filter drawing one input texture.
 */
public class SingleInputFilter extends Filter {
}
