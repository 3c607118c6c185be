/*
 * Contract for items that advance by an elapsed time and expose their AnimParameter.
 */
package lib.flashsupport;

public interface Animatable {
    void update(long diff);
    boolean isDone();
    void setVisible(boolean visible);
    AnimParameter getParameter();
    void setParameter(AnimParameter parameter);
}
