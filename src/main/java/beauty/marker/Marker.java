/*
 * Empty interface; implementing it adds no methods or behaviour.
 */
package beauty.marker;

public interface Marker {

}
