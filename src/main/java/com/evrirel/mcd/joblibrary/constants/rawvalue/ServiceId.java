/*
 * Holds the byte values of diagnostic service identifiers. A positive reply to a service carries
 * its identifier plus the offset in Others, so 0x10 answers as 0x50.
 */
package com.evrirel.mcd.joblibrary.constants.rawvalue;

/**
 * Service-IDs.
 */
public abstract class ServiceId {

    public static final byte DIAGNOSTIC_SESSION_CONTROL = 0x10;

    public static final byte ECU_RESET = 0x11;

    public static final byte CLEAR_RESET_EMISSION_RELATED_DIAGNOSTIC_INFORMATION = 0x04;

    public static final byte READ_DATA_BY_IDENTIFIER = 0x22;

    public static final byte SECURITY_ACCESS = 0x27;

    public static final byte COMMUNICATION_CONTROL = 0x28;

    public static final byte WRITE_DATA_BY_IDENTIFIER = 0x2E;

    public static final byte ROUTINE_CONTROL = 0x31;

    public static final byte REQUEST_DOWNLOAD = 0x34;

    public static final byte TRANSFER_DATA = 0x36;

    public static final byte REQUEST_TRANSFER_EXIT = 0x37;

    public static final byte TESTER_PRESENT = 0x3E;

    /**
     * 0x7F marks a negative response, not a service request.
     */
    public static final byte NEGATIVE_RESPONSE_SERVICE_IDENTIFIER = 0x7F;

    /**
     * The cast is needed because 0x85 is beyond the signed byte range, so the stored value is
     * -123.
     */
    public static final byte CONTROL_DTC_SETTING = (byte) 0x85;

    public static final byte LINK_CONTROL = (byte) 0x87;

    public static final byte READ_BY_IDENTIFIER = (byte) 0xB2;
}
