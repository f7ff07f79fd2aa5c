// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

public class RETCODE_PRECONDITION_NOT_MET extends RETCODE_ERROR {

    public RETCODE_PRECONDITION_NOT_MET() {
        super();
    }

    public RETCODE_PRECONDITION_NOT_MET(String message) {
        super(message);
    }
}
