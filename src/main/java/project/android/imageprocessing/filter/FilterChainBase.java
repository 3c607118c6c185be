package project.android.imageprocessing.filter;

/**
 * A group filter made of a chain of filters.
 */
public class FilterChainBase extends Filter {
}
