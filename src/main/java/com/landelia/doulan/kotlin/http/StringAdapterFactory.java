/*
 * Makes Gson read every String field leniently. For String types only, the factory hands Gson a
 * StringAdapter; for any other type it returns null, so Gson asks its next factory. The adapter
 * maps a JSON null to "" and a boolean to its text, and leaves numbers and strings to nextString.
 * For example, 12 reads as "12", true as "true" and null as "". On write, a null String goes out
 * as "", which matches the read side.
 */
package com.landelia.doulan.kotlin.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null as an empty string for String fields, and numbers or booleans as their text.
 */
public class StringAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return type.getRawType() == String.class ? (TypeAdapter<T>) new StringAdapter() : null;
    }

    static class StringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return "";
            }
            if (token == JsonToken.BOOLEAN) {
                return String.valueOf(in.nextBoolean());
            }
            // Strings and numbers both pass through here; Gson's nextString throws
            // IllegalStateException on an object or array token.
            return in.nextString();
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value == null ? "" : value);
        }
    }
}
