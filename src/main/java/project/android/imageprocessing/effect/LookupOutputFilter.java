package project.android.imageprocessing.effect;

/**
 * Hands on the result of a lookup unchanged.
 */
public class LookupOutputFilter extends ShaderFilter {
}
