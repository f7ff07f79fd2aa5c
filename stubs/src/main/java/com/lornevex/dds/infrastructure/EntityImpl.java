// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Base of every entity. Each entity has a unique native pointer (an id) and a reentrant lock
 * reached through that id; the lock outlives the entity, so locking a deleted entity still works.
 */
public abstract class EntityImpl {

    private static final AtomicLong NEXT_POINTER = new AtomicLong(0x1000);
    private static final ConcurrentHashMap<Long, ReentrantLock> LOCKS = new ConcurrentHashMap<>();

    private final long _nativePointer;

    protected EntityImpl(long nativePointer) {
        _nativePointer = nativePointer;
    }

    /** A fresh id for a new entity. */
    protected static long new_native_pointerI() {
        return NEXT_POINTER.getAndIncrement();
    }

    public long get_native_pointer() {
        return _nativePointer;
    }

    /** The handle other entities see for the entity with that native pointer. */
    public static InstanceHandle_t handle_from_pointerI(long pointer) {
        byte[] value = new byte[InstanceHandle_t.LENGTH];
        value[0] = (byte) 0xE0; // marks an entity handle
        for (int i = 0; i < 8; i++) {
            value[8 + i] = (byte) (pointer >>> (56 - 8 * i));
        }
        return new InstanceHandle_t(value);
    }

    public static void lock_native_entityI(long nativePointer) {
        LOCKS.computeIfAbsent(nativePointer, k -> new ReentrantLock()).lock();
    }

    /** Unlocks when the calling thread holds the lock; otherwise does nothing. */
    public static void unlock_native_entityI(long nativePointer) {
        ReentrantLock lock = LOCKS.get(nativePointer);
        if (lock != null && lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }
}
