/*
 * Ties one non-null parent to a set of children held only through weak keys, so a child that is no
 * longer referenced elsewhere can drop out without a removeChild call. Null children are rejected
 * on add and remove.
 */
package com.lornevex.jms.util;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Composition map.
 */
public final class Composition<P,C> {

    private final P _parent;
    /**
     * Adding a child twice stores it once, and the contents may shrink between calls, so
     * hasChildren and iteration reflect only the moment of the call.
     */
    private final Set<C> _children = new WeakSet<C>();

    public Composition(P parent) {
        if (parent == null) {
            throw new IllegalArgumentException("null parent");
        }
        _parent = parent;
    }

    public P parent() {
        assert _parent != null;
        return _parent;
    }

    public void addChild(C newChild) {
        if (newChild == null) {
            throw new IllegalArgumentException("null child");
        }
        _children.add(newChild);
    }

    public void removeChild(C oldChild) {
        if (oldChild == null) {
            throw new IllegalArgumentException("null child");
        }
        _children.remove(oldChild);
    }

    public boolean hasChildren() {
        return !_children.isEmpty();
    }

    /**
     * Gets an iterator over all children.
     */
    public Iterator<C> allChildren() {
        return _children.iterator();
    }

    public C aChild() {
        try {
            // Returns whichever child the iterator yields first; an empty set throws here and
            // becomes null.
            return _children.iterator().next();
        } catch (NoSuchElementException nsx) {
            return null;
        }
    }

}
