package com.lornevex.jms.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Set of weak references.
 */
public class WeakSet<T> implements Set<T> {

    // -----------------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------------


    /**
     * Set contents, held as weak keys.
     */
    private final Map<T,Object> _elements = new WeakHashMap<T,Object>();

    // -----------------------------------------------------------------------
    // Public Methods
    // -----------------------------------------------------------------------

    /**
     * Constructs an empty set.
     */
    public WeakSet() {
        /* do nothing */
    }

    /**
     * Creates a weak set with the elements in <code>elements</code>.
     *
     * @param   elements    may not be <code>null</code>.
     * @throws  NullPointerException if <code>elements == null</code>.
     */
    public WeakSet(Collection<? extends T> elements) {
        this();
        // A null collection is rejected by addAll with NullPointerException, matching the
        // documented contract.
        addAll(elements);
    }

    // -----------------------------------------------------------------------
    // Implementation of Set<T>
    // -----------------------------------------------------------------------
    
    /**
     * Implements {@link Set#add(java.lang.Object)}.
     */ 
    public boolean add(T o) {
        // put always returns null here because every stored value is null, so containsKey is what
        // tells a new element from a duplicate.
        boolean alreadyContains = _elements.containsKey(o);
        if (!alreadyContains) {
            _elements.put(o, null);
        }
        return !alreadyContains;
    }

    /**
     * Implements {@link Set#addAll(java.util.Collection)}.
     */
    public boolean addAll(Collection<? extends T> c) {
        if (c == null) {
            throw new NullPointerException("null source collection");
        }
        boolean changed = false;
        for (T elem : c) {
            // add is evaluated first so the || never skips it. Every element is added even after a
            // change has been recorded.
            changed = add(elem) || changed;
        }
        return changed;
    }

    /**
     * Implements {@link Set#clear()}.
     */     
    public void clear() {
        _elements.clear();
    }

    /** 
     * Implements {@link Set#contains(java.lang.Object)}.
     */
    public boolean contains(Object o) {
        return _elements.containsKey(o);
    }

    /**  
     * Implements {@link Set#containsAll(java.util.Collection)}.
     */

    public boolean containsAll(Collection<?> c) {
        return _elements.keySet().containsAll(c);
    }

    /**
     * Implements {@link Set#isEmpty()}.
     */
    public boolean isEmpty() {
        return _elements.isEmpty();
    }

    /**   
     * Implements {@link Set#iterator()}.
     */
    public Iterator<T> iterator() {
        // This is the live key set's iterator. Changing the set other than through this iterator
        // during iteration makes WeakHashMap's iterator throw ConcurrentModificationException.
        return _elements.keySet().iterator();
    }

    /**
     * Implements {@link Set#remove(java.lang.Object)}.
     */
    public boolean remove(Object o) {
        return _elements.keySet().remove(o);
    }

    /**   
     * Implements {@link Set#removeAll(java.util.Collection)}.
     */
    public boolean removeAll(Collection<?> c) {
        return _elements.keySet().removeAll(c);
    }

    /**
     * Implements {@link Set#retainAll(java.util.Collection)}.
     */
    public boolean retainAll(Collection<?> c) {
        return _elements.keySet().retainAll(c);
    }

    /**
     * Implements {@link Set#size()}.
     */
    public int size() {
        // The count can drop without any remove call once elements are garbage collected. isEmpty
        // can change the same way.
        return _elements.size();
    }

    /**
     * Implements {@link Set#toArray()}.
     */
    public Object[] toArray() {
        return _elements.keySet().toArray();
    }

    /**
     * Implements {@link Set#toArray(Object[])}.
     */
    public <E> E[] toArray(E[] a) {
        return _elements.keySet().toArray(a);
    }
}
