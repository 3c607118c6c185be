/*
 * Builds a group from an ordered list by pointing each filter's target at the next filter and the
 * last one at the group itself. Base group routing then feeds the first filter and forwards the
 * output of the last.
 */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.effect.LookupFilter;

/**
 * A group whose filters run one after another in a single line; the last one outputs through the
 * group.
 */
public class SingleLineGroupFilter extends FilterChainBase {
    protected final List<Filter> lineFilters = new ArrayList<>();

    public SingleLineGroupFilter(List<Filter> filters) {
        lineFilters.addAll(filters);
        relink();
    }

    protected void relink() {
        synchronized (lockObject) {
            initialFilters.clear();
            terminalFilters.clear();
            filters.clear();
            int n = lineFilters.size();
            for (int i = 0; i < n; i++) {
                Filter f = lineFilters.get(i);
                // Old targets are cleared so that a filter reused from another chain feeds only
                // its new neighbour.
                f.targets.clear();
                f.addTarget(i + 1 < n ? lineFilters.get(i + 1) : this);
                registerFilter(f);
            }
            // An empty list leaves the group with no initial filter, so it then draws as a plain
            // filter.
            if (n > 0) {
                initialFilters.add(lineFilters.get(0));
                terminalFilters.add(lineFilters.get(n - 1));
            }
        }
    }

    /**
     * Mixes the lookups of the line with the input by intensity (0..1).
     */
    public void setIntensity(float intensity) {
        for (Filter f : lineFilters) {
            if (f instanceof LookupFilter) {
                ((LookupFilter) f).setIntensity(intensity);
            }
        }
    }
}
