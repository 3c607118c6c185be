package project.android.imageprocessing.effect;

/**
 * Hands the source image to a mask composite unchanged.
 */
public class MaskSourceFilter extends ShaderFilter {
}
