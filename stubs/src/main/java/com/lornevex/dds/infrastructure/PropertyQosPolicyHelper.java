// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Lookup and insertion of properties, keeping their order. */
public final class PropertyQosPolicyHelper {

    private PropertyQosPolicyHelper() {
    }

    /** Replaces the value of an existing property in place, or appends a new one. */
    public static void assert_property(PropertyQosPolicy policy, String name, String value, boolean propagate) {
        Property_t p = lookup_property(policy, name);
        if (p == null) {
            p = new Property_t();
            p.name = name;
            policy.value.add(p);
        }
        p.value = value;
        p.propagate = propagate;
    }

    /** Returns the property with this name, or null. */
    public static Property_t lookup_property(PropertyQosPolicy policy, String name) {
        for (Property_t p : policy.value) {
            if (name.equals(p.name)) {
                return p;
            }
        }
        return null;
    }
}
