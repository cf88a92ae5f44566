/* Stand-in D-server (not part of the job library): a running single-ECU job, which creates its results. */
package asam.d.imp;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;

public class MCDSingleEcuJobImp implements MCDSingleEcuJob {

    private final MCDDbDiagServiceImp db;
    private final MCDDbLocationImp location;

    MCDSingleEcuJobImp(MCDDbDiagServiceImp pDb, MCDDbLocationImp pLocation) {
        this.db = pDb;
        this.location = pLocation;
    }

    public MCDDbDiagComPrimitive getDbObject() {
        return this.db;
    }

    public MCDResult createResult(int pResultType, int pBusinessState, String pOpenIssues, int pEngineeringState,
        String pRemark, int pDurabilityDepth) {
        return new MCDResultImp(this.db.getShortName(), this.db.responses.get(0), this.location);
    }

    public void releaseResult(MCDResult pResult) {
        ((MCDResultImp) pResult).responses.items.clear();
    }

    public MCDRequest getRequest() throws MCDException {
        throw MCDErrorImp.exception(MCDErrorImp.PAR_NAME_NOT_FOUND, "A job has no request PDU");
    }

    /**
     * Always throws in this stub, whereas a real D-server runs the primitive.
     */
    public MCDResult executeSync() throws MCDException {
        throw MCDErrorImp.exception(MCDErrorImp.PAR_NAME_NOT_FOUND, "The D-server executes jobs");
    }
}
