package com.lornevex.jms;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple implementation of a resource pool that grows on demand.
 */
class Pool<T> {

    private final List<T> _thePool;
    private final int _growRate;
    private final Class<T> _tClass;

    static final int NAMEVALUEPAIR_POOL_GROW_RATE   = 1;
    static final int TYPEDVALUE_POOL_GROW_RATE      = 10;

    /** Creates and initializes a <code>Pool</code> */
    Pool(Class<T> tClass, int growRate)  {

        assert growRate > 0 : "Invalid value for Pool's grow rate";

        _tClass = tClass;
        _growRate = growRate;
        _thePool = new ArrayList<T>(_growRate);

        growPool();
    }

    /**
     * Remove and return an object from the pool. If the pool is empty, grow
     * the pool and return it's last element.
     *
     * @return an element from the pool
     */
    T getObject() {
        if (_thePool.isEmpty()) {
            growPool();
        }

        return _thePool.remove(_thePool.size() - 1);
    }

    /**
     * Returns the object to the pool.
     *
     * @param object the object to release
     */
    void releaseObject(T object) {
        _thePool.add(object);
    }

    /**
     * For internal use only. Increases the size of this pool.
     */
    void growPool() {
        final int localGrowRate = _growRate;
        final List<T> localThePool = _thePool;

        try {
            for (int i = 0; i < localGrowRate; i++) {
                localThePool.add(_tClass.newInstance());
            }
        } catch (RuntimeException rex) {
            throw rex;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
