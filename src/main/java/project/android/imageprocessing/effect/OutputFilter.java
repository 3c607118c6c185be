package project.android.imageprocessing.effect;

/**
 * Hands on the result of an effect unchanged.
 */
public class OutputFilter extends ShaderFilter {
}
