/* Stand-in D-server (not part of the job library): a response parameter or job output parameter. */
package asam.d.imp;

import java.util.List;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

public class MCDResponseParameterImp extends MCDParameterImp implements MCDResponseParameter {

    private MCDResponseParametersImp parameters;
    private final MCDDbLocationImp location;

    MCDResponseParameterImp(MCDDbParameterImp pDb, MCDDbLocationImp pLocation) {
        super(pDb);
        this.location = pLocation;
    }

    @SuppressWarnings("unchecked")
    List<MCDResponseParameterImp> children() {
        if (this.parameters == null) {
            this.parameters = new MCDResponseParametersImp(this);
        }
        return (List<MCDResponseParameterImp>) (List<?>) this.parameters.items;
    }

    MCDParameterImp addChild(MCDDbParameterImp pDb) {
        MCDResponseParameterImp child = (MCDResponseParameterImp) new MCDResponseParameterImp(pDb, this.location).build();
        children().add(child);
        return child;
    }

    boolean readsUnsetValue() {
        return true;
    }

    public MCDResponseParameters getParameters() {
        children();
        return this.parameters;
    }

    public MCDDbDiagTroubleCode getDbDTC() throws MCDException {
        return this.location.dtc(getValue().getUint32());
    }

    /**
     * This stub never reports a parameter error, unlike an ASAM MCD-3D response parameter, which
     * can carry an error of its own.
     */
    public MCDError getError() {
        return null;
    }

    public boolean hasError() {
        return false;
    }
}
