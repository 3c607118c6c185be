/*
 * Pull-parses a property list recursively. parse skips to the first element other than plist, and
 * value builds the Java object for it. For dict and array, value recurses into each child, using
 * next to step between children until the container's end tag.
 */
package lib.flashsupport.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an XML property list: dict gives PlistDictionary, array PlistArray, string and key String,
 * integer Long, real Double, true/false Boolean.
 */
public class PlistParser {
    public static Object parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser p = Xml.newPullParser();
        p.setInput(in, null);
        while (p.next() != XmlPullParser.END_DOCUMENT) {
            // The plist wrapper is skipped, so the first inner element becomes the result; a
            // document with no such element gives null.
            if (p.getEventType() == XmlPullParser.START_TAG && !"plist".equals(p.getName())) {
                return value(p);
            }
        }
        return null;
    }

    private static Object value(XmlPullParser p) throws XmlPullParserException, IOException {
        String tag = p.getName();
        switch (tag) {
            case "dict": {
                PlistDictionary dict = new PlistDictionary();
                String key = null;
                while (next(p)) {
                    // A key element sets the key for the following value element; a value with no
                    // preceding key is stored under null, and a repeated key overwrites the
                    // earlier value.
                    if ("key".equals(p.getName())) key = p.nextText();
                    else dict.put(key, value(p));
                }
                return dict;
            }
            case "array": {
                PlistArray array = new PlistArray();
                while (next(p)) array.add(value(p));
                return array;
            }
            case "true":
            case "false":
                // true and false are empty elements; nextTag moves to their end tag so the
                // caller's next call starts after them.
                p.nextTag();
                return "true".equals(tag);
            case "integer":
                // Whitespace around numbers is trimmed; malformed text throws
                // NumberFormatException.
                return Long.valueOf(p.nextText().trim());
            case "real":
                return Double.valueOf(p.nextText().trim());
            default:
                // Strings, keys and any other tags are returned as their raw text.
                return p.nextText();
        }
    }

    /**
     * Moves to the next child start tag; false at the end tag of the container.
     */
    private static boolean next(XmlPullParser p) throws XmlPullParserException, IOException {
        int e;
        // Text and whitespace between elements are skipped; an end tag or the document's end both
        // stop the loop.
        while ((e = p.next()) != XmlPullParser.START_TAG) {
            if (e == XmlPullParser.END_TAG || e == XmlPullParser.END_DOCUMENT) return false;
        }
        return true;
    }
}
