/*
 * Completion hook that BaseAnimation calls from update when the last repeat ends.
 */
package lib.flashsupport.callback;

/**
 * Called once when an animation has played all its repeats.
 */
public interface AnimationCallback {
    void call();
}
