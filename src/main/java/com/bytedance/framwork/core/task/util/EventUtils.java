/*
 * Null-safe collection helpers: isEmpty treats null as empty, and removeMatching drops in place
 * every element that the matcher pairs with the key.
 */
package com.bytedance.framwork.core.task.util;

import java.util.Collection;
import java.util.Iterator;

public class EventUtils {

    public interface Matcher<V, K> {
        boolean match(V value, K key);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Removes every element that the matcher pairs with the key.
     */
    public static <V, K> void removeMatching(Collection<V> collection, K key, Matcher<V, K> matcher) {
        if (isEmpty(collection) || matcher == null) {
            return;
        }
        // Removing through the iterator avoids the ConcurrentModificationException that calling
        // collection.remove during the loop would raise.
        Iterator<V> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (matcher.match(iterator.next(), key)) {
                iterator.remove();
            }
        }
    }
}
