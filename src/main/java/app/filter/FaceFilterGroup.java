/*
 * Adapts the face-detect filter group to the Marker interface by forwarding attachFilter to
 * addFilter and attachEndFilter to addEndFilter.
 */
package app.filter;

import beauty.marker.Marker;

import com.dorviria.mcamera.mask.FaceDetectSingleLineGroup;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import project.android.imageprocessing.filter.Filter;

public final class FaceFilterGroup extends FaceDetectSingleLineGroup implements Marker {
    public FaceFilterGroup(@NotNull List<? extends Filter> list) {
        // The raw List cast lets a list of any Filter subtype reach the superclass constructor.
        super((List) list);
    }

    @Override
    public void attachFilter(@NotNull Filter filter) {
        addFilter(filter);
    }

    @Override
    public void attachEndFilter(@NotNull Filter filter) {
        addEndFilter(filter);
    }
}
