/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDJobApi {
    MCDError createError(int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription, int pSeverity) throws MCDException;

    MCDException createException(int pType, int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription, int pSeverity) throws MCDException;

    MCDValue createValue(int pDataType) throws MCDException;

    void releaseError(MCDError pError) throws MCDException;

    void releaseException(MCDException pException) throws MCDException;

    void releaseValue(MCDValue pValue) throws MCDException;

    void sendFinalResult(MCDResult pResult) throws MCDException;

    void setJobInfo(MCDLogicalLink pLogicalLink, MCDJob pJob, String pJobInfo) throws MCDException;

    void setProgress(MCDLogicalLink pLogicalLink, MCDJob pJob, short pProgress) throws MCDException;
}
