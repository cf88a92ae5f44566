package com.evrirel.mcd.joblibrary.util.dserver;

/**
 * Numbers of metadata bytes in CIF request and response pdus of the Siemens SIDIS server.
 */
public interface VendorSpecificSiemensSidis {

    /**
     * Counted on top of the pdu itself: a 3-byte request pdu gives 10 bytes, and a 3-byte response
     * pdu gives 11.
     */
    public final static int NUMBER_OF_METADATA_BYTES_IN_CIF_REQUEST_PDUS = 7;
    public final static int NUMBER_OF_METADATA_BYTES_IN_CIF_RESPONSE_PDUS = 8;

}
