/* Stand-in D-server (not part of the job library): an MCD error. */
package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDParameterizationException;

public class MCDErrorImp implements MCDError {

    /** Error code for an index out of range. */
    public static final int PAR_INDEX_OUT_OF_RANGE = 0xC00A;

    /** Error code for a name that is not in a collection. */
    public static final int PAR_NAME_NOT_FOUND = 0xC00B;

    /** Error code for a value that does not fit its parameter. */
    public static final int PAR_INVALID_VALUE = 0xC00C;

    /** Error code for a value that has not been set. */
    public static final int RT_VALUE_NOT_SET = 0xD010;

    private final int code;
    private final String description;
    private final int vendorCode;
    private final String vendorDescription;
    private final int severity;

    public MCDErrorImp(int pCode, String pDescription, int pVendorCode, String pVendorDescription, int pSeverity) {
        this.code = pCode;
        this.description = pDescription == null ? "" : pDescription;
        this.vendorCode = pVendorCode;
        this.vendorDescription = pVendorDescription == null ? "" : pVendorDescription;
        this.severity = pSeverity;
    }

    /** An exception with an error of the given code. */
    public static MCDException exception(int pCode, String pDescription) {
        return new MCDParameterizationException(new MCDErrorImp(pCode, pDescription, 0, "", 0));
    }

    public int getCode() {
        return this.code;
    }

    public String getCodeDescription() {
        return this.description;
    }

    public int getSeverity() {
        return this.severity;
    }

    public int getVendorCode() {
        return this.vendorCode;
    }

    public String getVendorCodeDescription() {
        return this.vendorDescription;
    }
}
