// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.domain;

import com.lornevex.dds.infrastructure.Duration_t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Deadline periods or liveliness leases of one writer or reader (internal): each key, an instance
 * or the writer itself, is due one period after it was last touched. Times are System.nanoTime().
 * Guarded by the domain lock.
 */
final class Periods<K> {

    private final long _period;
    private final Map<K, Long> _due = new LinkedHashMap<>();

    /** An infinite or zero duration has no period: nothing is ever due. */
    Periods(Duration_t duration) {
        _period = duration.is_infinite() ? 0 : duration.sec * 1000000000L + duration.nanosec;
    }

    boolean finite() {
        return _period > 0;
    }

    void touch(K key, long now) {
        if (finite()) {
            _due.put(key, now + _period);
        }
    }

    /**
     * The keys whose period has run out by now, in the order they were first touched. Each is due
     * again one period later when again is set, and forgotten otherwise.
     */
    List<K> expired(long now, boolean again) {
        List<K> keys = new ArrayList<>();
        for (Iterator<Map.Entry<K, Long>> it = _due.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<K, Long> e = it.next();
            if (e.getValue() - now <= 0) {
                keys.add(e.getKey());
                if (again) {
                    e.setValue(e.getValue() + _period);
                } else {
                    it.remove();
                }
            }
        }
        return keys;
    }

    /** When the next key is due, or null if none is. */
    Long next() {
        Long first = null;
        for (long due : _due.values()) {
            first = first == null || due - first < 0 ? due : first;
        }
        return first;
    }
}
