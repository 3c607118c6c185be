/*
 * Repeats TimedShaderFilter's iTime handling on top of Filter, whose constructor takes a render
 * mode. setTimeStamp divides by 1000, so 1500 gives 1.5, and the value is uploaded on each
 * passShaderValues call.
 */
package project.android.imageprocessing.effect;

import android.opengl.GLES20;

public class TimedSizedFilter extends Filter
{
	public static final String TIME_UNIFORM="iTime";
	protected int timeLocation;
	protected float time;

	public TimedSizedFilter(int renderMode)
	{
		super(renderMode);
	}

	@Override
	protected void initShaderHandles()
	{
		super.initShaderHandles();
		timeLocation=GLES20.glGetUniformLocation(programHandle,TIME_UNIFORM);
	}

	@Override
	protected void passShaderValues()
	{
		super.passShaderValues();
		GLES20.glUniform1f(timeLocation,time);
	}

	@Override
	public void setTimeStamp(long timeStamp)
	{
		super.setTimeStamp(timeStamp);
		time=timeStamp/1000.0f;
	}
}
