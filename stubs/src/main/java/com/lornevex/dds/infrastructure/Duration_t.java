// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** A time span; (MAX, MAX) is infinite and (MAX, 0) is automatic. */
public class Duration_t {
    public int sec;
    public int nanosec;

    public Duration_t() {
    }

    public Duration_t(int sec, int nanosec) {
        this.sec = sec;
        this.nanosec = nanosec;
    }

    public boolean is_infinite() {
        return sec == Integer.MAX_VALUE && nanosec == Integer.MAX_VALUE;
    }

    public boolean is_auto() {
        return sec == Integer.MAX_VALUE && nanosec == 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Duration_t)) {
            return false;
        }
        Duration_t d = (Duration_t) o;
        return sec == d.sec && nanosec == d.nanosec;
    }

    @Override
    public int hashCode() {
        return 31 * sec + nanosec;
    }

    @Override
    public String toString() {
        return "Duration_t(" + sec + ", " + nanosec + ")";
    }
}
