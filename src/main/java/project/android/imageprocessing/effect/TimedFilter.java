/*
 * A concrete form of TimedShaderFilter that adds nothing to its time handling.
 */
package project.android.imageprocessing.effect;

public class TimedFilter extends TimedShaderFilter
{
}
