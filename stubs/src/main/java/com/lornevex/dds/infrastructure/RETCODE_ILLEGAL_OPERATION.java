// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

public class RETCODE_ILLEGAL_OPERATION extends RETCODE_ERROR {

    public RETCODE_ILLEGAL_OPERATION() {
        super();
    }

    public RETCODE_ILLEGAL_OPERATION(String message) {
        super(message);
    }
}
