// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

public class RETCODE_NO_DATA extends RETCODE_ERROR {

    public RETCODE_NO_DATA() {
        super();
    }

    public RETCODE_NO_DATA(String message) {
        super(message);
    }
}
