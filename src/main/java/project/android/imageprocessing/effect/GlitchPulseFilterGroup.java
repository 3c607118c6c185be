package project.android.imageprocessing.effect;

/**
 * Pairs an exposure pulse with GlitchFilter on the same 0.7 second cycle, so the frame brightens
 * while the channels split.
 */
public class GlitchPulseFilterGroup
	extends TimedShaderFilter {

	private final PulseExposureFilter pulseFilter;

	public GlitchPulseFilterGroup() {

		GlitchFilter glitchFilter = new GlitchFilter();
		pulseFilter = new PulseExposureFilter(1.f);

		pulseFilter.addTarget(glitchFilter);
		glitchFilter.addTarget(this);

		registerFilter(glitchFilter);
		registerFilter(pulseFilter);
		registerEffectInnerFilter(glitchFilter);
		registerEffectInnerFilter(pulseFilter);
		registerInitialFilter(pulseFilter);
		registerTerminalFilter(glitchFilter);

	}

	@Override
	public void setTimeStamp(long timeStamp) {
		super.setTimeStamp(timeStamp);
		// The phase uses the time in seconds that super set from the millisecond time stamp, as the
		// shader's iTime does, so the pulse follows the 0.7 second cycle.
		float mt = time % 0.7f;
		if(mt < 0.2) {
			// Exposure climbs from 0 to almost 10 across the burst; for example mt = 0.1 gives 5.
			pulseFilter.setExposure(mt * 50.0f);
		} else {
			pulseFilter.setExposure(0.0f);
		}
	}
}
