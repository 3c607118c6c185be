/*
 * Splits the output of one DirectFilter into two branches, a second DirectFilter and a
 * PassThroughFilter. A TwoInputBlendFilter joins the branches and sends its result to this chain.
 * The blend receives the DirectFilter branch in slot 0 and the pass-through branch in slot 1.
 */
package project.android.imageprocessing.effect;

import project.android.imageprocessing.filter.DirectFilter;
import project.android.imageprocessing.filter.delay.FilterGroupChain;
import project.android.imageprocessing.filter.delay.PassThroughFilter;
import project.android.imageprocessing.filter.delay.TwoInputBlendFilter;

public final class DualPathFilterGroup extends FilterGroupChain
{
	private final TwoInputBlendFilter terminalFilter;
	private final PassThroughFilter sideFilter;

	public DualPathFilterGroup()
	{
		DirectFilter directFilter1;
		DirectFilter directFilter2;

		terminalFilter=new TwoInputBlendFilter();
		sideFilter=new PassThroughFilter();

		directFilter1=new DirectFilter();
		directFilter2=new DirectFilter();

		directFilter1.addTarget(directFilter2);

		directFilter1.addTarget(sideFilter);
		directFilter2.addTarget(terminalFilter);
		sideFilter.addTarget(terminalFilter);

		terminalFilter.registerFilterLocation(directFilter2,0);
		terminalFilter.registerFilterLocation(sideFilter,1);
		terminalFilter.addTarget(this);

		registerInitialFilter(directFilter1);
		registerFilter(directFilter2);
		registerFilter(sideFilter);
		registerTerminalFilter(terminalFilter);
	}

	/**
	 * After the chain's own handling, passes the timestamp straight to the side branch and to the
	 * blend, so both get the same frame time.
	 */
	@Override
	public void setTimeStamp(long timeStamp)
	{
		super.setTimeStamp(timeStamp);
		sideFilter.setTimeStamp(timeStamp);
		terminalFilter.setTimeStamp(timeStamp);
	}
}
