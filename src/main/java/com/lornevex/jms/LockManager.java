package com.lornevex.jms;

import com.lornevex.dds.infrastructure.EntityImpl;

/**
 * Manager of locks for DDS entities.
 */
public final class LockManager {

    private LockManager() {

    }

    /**
     * Locks the native entity of the specified entity.
     * 
     * @param entity Entity in which to lock
     */
    public static void lock(EntityImpl entity) {

        // Locks the native entity behind the Java handle; pair every call with unlock on the same
        // entity.
        EntityImpl.lock_native_entityI(entity.get_native_pointer());
    }

    /**
     * Unlocks the native entity of the specified entity.
     * 
     * @param entity Entity in which to unlock
     */
    public static void unlock(EntityImpl entity) {

        EntityImpl.unlock_native_entityI(entity.get_native_pointer());
    }

}
