/*
 * Holds constants used across the job library: the platform line separator, byte and buffer
 * limits, timeout and duration values, and regular expressions for data block numbers and
 * bootloader data set session names.
 */
package com.evrirel.mcd.joblibrary.constants;

public abstract class Others {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static final int EDIC_BUFFER_LIMIT = 1012;

    /**
     * 0xFF is 255, the largest value an unsigned byte can hold.
     */
    public static final int MAX_BLOCK_SEQUENCE_COUNTER = 0xFF;

    /**
     * A positive response identifier is the request identifier plus this offset, e.g. 0x22 + 0x40
     * = 0x62.
     */
    public static final byte POSITIVE_RESPONSE_SERVICE_IDENTIFIER_OFFSET = 0x40;

    public static final int RC78_RESPONSE_TIMEOUT_MAX_EIDBSS = 65500;

    public static final int ECU_SOFTWARE_RESET_DURATION = 2000;

    /**
     * Against a whole string, this matches one or two pairs of uppercase hex digits: "0A" and
     * "0A1B" fit, but "A" and "0a" do not.
     */
    public static final String DATABLOCK_NUMBER_REGEX =
        "([0-9A-F]{2}){1,2}";

    public static final String BOOTLOADER_DATA_SET_SESSION_NAME_REGEX =
        "SES(D)?_[0-9A-F]{3,4}_71[0-9A-F]{2}_[0-9A-Z]{3}_[0-9A-Z]{4}_"
        + "[0-9A-Z]{2}([0-9A-Z]{10})?(_[0-9A-Z]{1,80})?";

    public static final long SA2_MAXIMUM_CALCULATION_TIME = 1000000000;

    public static final String BUILD_DATE = "20160704";

    public static final String BUILD_SUFFIX = "";
}
