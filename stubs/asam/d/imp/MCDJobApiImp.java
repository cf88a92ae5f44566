/* Stand-in D-server (not part of the job library): the job API, which keeps the final result a job sends. */
package asam.d.imp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import asam.d.MCDDatabaseException;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameterizationException;
import asam.d.MCDProgramViolationException;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDSystemException;
import asam.d.MCDValue;

public class MCDJobApiImp implements MCDJobApi {

    /** The final result sent, as "path = value" by response and parameter path; null until one is sent. */
    public Map<String, String> finalResult;

    /** The last job info and progress that the job set. */
    public String jobInfo = "";
    public short progress;

    public MCDValue createValue(int pDataType) {
        return new MCDValueImp(pDataType);
    }

    public MCDError createError(int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription,
        int pSeverity) {
        return new MCDErrorImp(pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity);
    }

    public MCDException createException(int pType, int pCode, String pCodeDescription, int pVendorCode,
        String pVendorCodeDescription, int pSeverity) {
        MCDError error = createError(pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity);
        switch (pType) {
            case 1029:
                return new MCDDatabaseException(error);
            case 1051:
                return new MCDParameterizationException(error);
            case 1052:
                return new MCDProgramViolationException(error);
            default:
                return new MCDSystemException(error);
        }
    }

    /**
     * Releasing errors, exceptions and values does nothing in this stub, whereas a D-server frees
     * the objects it created for the job.
     */
    public void releaseError(MCDError pError) {
    }

    public void releaseException(MCDException pException) {
    }

    public void releaseValue(MCDValue pValue) {
    }

    /**
     * The result is not passed on to a client, as a D-server would do. Only a flattened copy of
     * its error and leaf values is kept in finalResult.
     */
    public void sendFinalResult(MCDResult pResult) throws MCDException {
        Map<String, String> copy = new LinkedHashMap<String, String>();
        if (pResult.hasError()) {
            copy.put("error", pResult.getError().getCode() + " " + pResult.getError().getCodeDescription());
        }
        for (MCDResponse response : ((MCDResultImp) pResult).responses.items) {
            copy(((MCDResponseImp) response).root, response.getShortName() + "/", copy);
        }
        this.finalResult = copy;
    }

    private static void copy(MCDParameterImp pParent, String pPath, Map<String, String> pCopy) throws MCDException {
        boolean isField = pParent.db.type == 15 || pParent.db.type == 22;
        List<? extends MCDParameterImp> children = pParent.children();
        for (int i = 0; i < children.size(); i++) {
            MCDParameterImp parameter = children.get(i);
            String path = pPath + parameter.getShortName() + (isField ? "[" + i + "]" : "");
            if (parameter.db.isComplex()) {
                copy(parameter, path + "/", pCopy);
            } else {
                pCopy.put(path, parameter.getValue().getValueAsString());
            }
        }
    }

    /**
     * The link and job arguments are ignored here, and the text is only stored, not reported to a
     * client.
     */
    public void setJobInfo(MCDLogicalLink pLogicalLink, MCDJob pJob, String pJobInfo) {
        this.jobInfo = pJobInfo;
    }

    public void setProgress(MCDLogicalLink pLogicalLink, MCDJob pJob, short pProgress) {
        this.progress = pProgress;
    }
}
