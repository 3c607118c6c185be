/*
 * List of parsed plist values with typed getters that cast the element; a value of the wrong type
 * throws ClassCastException.
 */
package lib.flashsupport.parser;

import java.util.ArrayList;

/**
 * A plist array.
 */
public class PlistArray extends ArrayList<Object> {
    public PlistDictionary getDictionary(int index) {
        return (PlistDictionary) get(index);
    }

    public PlistArray getArray(int index) {
        return (PlistArray) get(index);
    }

    /**
     * Any non-null value goes through toString, so numbers and booleans also read as strings.
     */
    public String getString(int index) {
        Object v = get(index);
        return v == null ? null : v.toString();
    }
}
