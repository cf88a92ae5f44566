/*
 * Holds the name prefixes that mark each kind of object in the MCD database, such as cases, data
 * blocks, services, jobs, parameters, sessions and table rows.
 */
package com.evrirel.mcd.joblibrary.constants;

/**
 * Short name prefixes of the MCD data base.
 */
public abstract class ShortNamePrefix {

    public static final String CASE = "Case_";

    public static final String DATABLOCK = "DB_";

    public static final String DIAG_SERVICE = "DiagnServi_";

    public static final String SINGLE_ECU_JOB = "SinglJob_";

    public static final String INPUT_PARAM = "IPA_";

    public static final String OUTPUT_PARAM = "OPA_";

    public static final String SESSION = "SES_";

    /**
     * Names starting with this or with SESSION both fit the leading SES(D)?_ of the bootloader
     * session name pattern in Others.
     */
    public static final String SESSION_DESC = "SESD_";

    public static final String TABLE_ROW = "TABROW_";

    public static final String PARAM = "Param_";

    public static final String RTGEN = "#RtGen_";
}
