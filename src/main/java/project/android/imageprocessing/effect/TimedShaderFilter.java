/*
 * Supplies an iTime uniform to subclass shaders: the location is fetched when shader handles are
 * set up, and the latest time is uploaded on each passShaderValues call.
 */
package project.android.imageprocessing.effect;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.SingleInputFilter;

public abstract class TimedShaderFilter extends SingleInputFilter
{
	public static final String TIME_UNIFORM="iTime";
	protected int timeLocation;
	protected float time;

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
		// Divides by 1000, so a timestamp of 2500 becomes 2.5.
		time=timeStamp/1000.0f;
	}
}
