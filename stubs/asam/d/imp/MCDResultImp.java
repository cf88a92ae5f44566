/* Stand-in D-server (not part of the job library): the result of a service or job. */
package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDResultState;

public class MCDResultImp implements MCDResult {

    private final String serviceShortName;
    final MCDResponsesImp responses;
    private MCDError error;

    MCDResultImp(String pServiceShortName, MCDDbResponseParameterImp pJobOutput, MCDDbLocationImp pLocation) {
        this.serviceShortName = pServiceShortName;
        this.responses = new MCDResponsesImp(this, pJobOutput, pLocation);
    }

    public MCDError getError() {
        return this.error;
    }

    public MCDResponses getResponses() {
        return this.responses;
    }

    public MCDResultState getResultState() throws MCDException {
        // As PRODIS.MCD inside jobs, the stand-in has no result state to give.
        throw new MCDException(new MCDErrorImp(53315, "Result state not available", 6149, "", 0));
    }

    public String getServiceShortName() {
        return this.serviceShortName;
    }

    public int getType() {
        return 1794;
    }

    public boolean hasError() {
        return this.error != null;
    }

    public void setError(MCDError pError) {
        this.error = pError;
    }
}
