/*
 * Lets content report whether it sits at its top or bottom edge, so it can be pulled.
 */
package lib.pulllayout.pullable;

/**
 * 可被 PullLayout 拉动的内容：到顶时可下拉，到底时可上拉
 */
public interface Pullable {
	boolean canPullHead();

	boolean canPullFoot();
}
