/*
 * Base for the message extensions: each child name maps to a text value, and toXML writes them
 * inside one element whose namespace is "doulan:" plus the element name. Subclasses supply only
 * the element name and typed setters that call put. Sending uses these objects, while receiving
 * reads the same names back from the DefaultExtensionElement that Smack builds.
 */
package com.landelia.smack.extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message extension made of simple text children, e.g.
 * {@code <file xmlns='doulan:file'><url>..</url><type>1</type></file>}. A received one comes back
 * as a DefaultExtensionElement with the same names.
 */
abstract class SimpleExtension implements ExtensionElement {

    private final String element;
    /**
     * LinkedHashMap keeps children in the order their setters first ran; setting a name again
     * replaces the value in place.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    SimpleExtension(String element) {
        this.element = element;
    }

    void put(String name, Object value) {
        // Null stays null, and optElement leaves a null child out of the XML.
        values.put(name, value == null ? null : String.valueOf(value));
    }

    @Override
    public String getElementName() {
        return element;
    }

    @Override
    public String getNamespace() {
        // This is the namespace that XmppCache.receive passes together with the element name to
        // find the extension.
        return "doulan:" + element;
    }

    @Override
    public CharSequence toXML() {
        XmlStringBuilder xml = new XmlStringBuilder(this).rightAngleBracket();
        for (Map.Entry<String, String> e : values.entrySet()) {
            xml.optElement(e.getKey(), e.getValue());
        }
        return xml.closeElement(this);
    }
}
