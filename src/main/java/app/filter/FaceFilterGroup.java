package app.filter;

import beauty.marker.Marker;

import com.dorviria.mcamera.mask.FaceDetectSingleLineGroup;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

public final class FaceFilterGroup extends FaceDetectSingleLineGroup implements Marker {
    /**
     * Raw cast because the parent constructor takes a differently typed list.
     */
    public FaceFilterGroup(@NotNull List<? extends BasicFilter> list) {
        super((List) list);
    }

    @Override
    public void attachFilter(@NotNull BasicFilter filter) {
        addFilter(filter);
    }

    @Override
    public void attachEndFilter(@NotNull BasicFilter filter) {
        addEndFilter(filter);
    }
}
