package project.android.imageprocessing.effect;

/**
 * Applies the base shader without any overrides.
 */
public class PlainFilter
	extends ShaderFilter {
}
