// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** A point in time: seconds and nanoseconds since the epoch. */
public class Time_t {

    public int sec;
    public int nanosec;

    public Time_t() {
    }

    public Time_t(int sec, int nanosec) {
        this.sec = sec;
        this.nanosec = nanosec;
    }

    public Object copy_from(Object src) {
        Time_t t = (Time_t) src;
        sec = t.sec;
        nanosec = t.nanosec;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof Time_t) && ((Time_t) o).sec == sec && ((Time_t) o).nanosec == nanosec;
    }

    @Override
    public int hashCode() {
        return 31 * sec + nanosec;
    }
}
