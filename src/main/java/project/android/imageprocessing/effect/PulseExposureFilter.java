/*
 * Passes its starting exposure to ExposureFilter and adds nothing of its own.
 */
package project.android.imageprocessing.effect;

/**
 * Exposure that an effect changes frame by frame to make it pulse.
 */
public class PulseExposureFilter extends ExposureFilter {
    public PulseExposureFilter(float exposure) {
        super(exposure);
    }
}
