package project.android.imageprocessing.filter;

/**
 * A group filter made of a chain of filters.
 */
public class FilterChainBase extends Filter {
    /**
     * Held while filters are linked into or out of the chain.
     */
    protected final Object lockObject = new Object();
}
