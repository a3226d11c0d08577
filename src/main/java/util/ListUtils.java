/*
 * Reports whether a collection is non-null and holds at least one element.
 */
package util;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class ListUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
