/*
 * A SeekBar whose change listener receives the bar typed as DiscreteSeekBar.
 * setOnProgressChangeListener wraps that listener in the platform's OnSeekBarChangeListener, so
 * only one listener is active at a time.
 */
package com.landelia.doulan.beauty.ui.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar of whole steps that reports changes to one listener.
 */
public class DiscreteSeekBar extends SeekBar {

    /** The value of the item the bar edits when it is at its default. */
    public int defaults;

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        // Null removes the current listener instead of wrapping it; each new call replaces the
        // previous wrapper.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes this bar instead of the SeekBar argument, so listeners need no cast;
                // progress is the platform's whole number from 0 to getMax().
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }
}
