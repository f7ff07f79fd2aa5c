package com.lornevex.dds.topic.test;

import java.io.Serializable;

/**
 * A small unkeyed user data type, sent as the body of an ObjectMessage by the ObjectMessage
 * custom type tests. Two instances are equal when their fields are equal.
 */
public class SimpleUnkeyedType implements Serializable {

    private static final long serialVersionUID = 1L;

    public int x;
    public int y;

    public SimpleUnkeyedType() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        SimpleUnkeyedType other = (SimpleUnkeyedType) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "SimpleUnkeyedType(x=" + x + ", y=" + y + ")";
    }
}
