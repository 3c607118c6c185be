package com.landelia.doulan.upload;

/**
 * Drag-to-delete state of the picked-image grid.
 */
public interface UploadStateListener {

    /** The dragged item is (or is no longer) over the delete area. */
    void onApproachDeletionPool(boolean isApproachDeletionPool);

    /** The delete area is shown while an item is dragged and hidden afterwards. */
    void onShowDeletionPool(boolean isShowDeletionPool);
}
