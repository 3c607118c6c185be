/*
 * Key-to-value map built by the plist parser, with typed getters; an absent key gives null, and a
 * wrongly typed value throws ClassCastException.
 */
package lib.flashsupport.parser;

import java.util.HashMap;

/**
 * A plist dict.
 */
public class PlistDictionary extends HashMap<String, Object> {
    public PlistArray getArray(String key) {
        return (PlistArray) get(key);
    }

    public PlistDictionary getDictionary(String key) {
        return (PlistDictionary) get(key);
    }

    public String getString(String key) {
        Object v = get(key);
        return v == null ? null : v.toString();
    }

    public boolean getBoolean(String key) {
        // Only a stored Boolean true gives true; absent keys, false and the string "true" all give
        // false.
        return Boolean.TRUE.equals(get(key));
    }
}
