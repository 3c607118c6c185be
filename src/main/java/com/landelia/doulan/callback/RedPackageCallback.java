package com.landelia.doulan.callback;

import com.landelia.doulan.bean.RedPackageGift;

import java.util.List;

/**
 * Open and close notifications for a red package, plus the list of red package gifts.
 */
public interface RedPackageCallback {
    void onOpen();

    /**
     * Receives the list of red package gifts.
     */
    void onRedPackageList(@org.jetbrains.annotations.NotNull List<RedPackageGift> respones);

    void onClose();

    /** The buttons of the "missed it" red package dialog. */
    interface CloseListener {
        void onClose();

        void onOpen();
    }
}
