/*
 * A process-wide list of class names that screens add to and remove from under the class lock, so
 * calls from different threads do not interleave.
 */
package com.landelia.commonbase.record;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the names of the screens that have closed, most recent last.
 */
public class ActivityRecorder {

    private static final List<String> records = new ArrayList<>();

    public static synchronized void record(Class<?> cls) {
        // Duplicates are kept, so recording the same class twice adds its name twice.
        records.add(cls.getName());
    }

    public static synchronized void unregister(Class<?> cls) {
        // List.remove drops only the first matching name, so a class recorded twice stays listed
        // once.
        records.remove(cls.getName());
    }
}
