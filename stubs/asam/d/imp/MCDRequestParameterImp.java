/* Stand-in D-server (not part of the job library): a request parameter or job input parameter. */
package asam.d.imp;

import java.util.List;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;

public class MCDRequestParameterImp extends MCDParameterImp implements MCDRequestParameter {

    private MCDRequestParametersImp parameters;

    MCDRequestParameterImp(MCDDbParameterImp pDb) {
        super(pDb);
    }

    @SuppressWarnings("unchecked")
    List<MCDRequestParameterImp> children() {
        if (this.parameters == null) {
            this.parameters = new MCDRequestParametersImp(this);
        }
        return (List<MCDRequestParameterImp>) (List<?>) this.parameters.items;
    }

    MCDParameterImp addChild(MCDDbParameterImp pDb) {
        MCDRequestParameterImp child = (MCDRequestParameterImp) new MCDRequestParameterImp(pDb).build();
        children().add(child);
        return child;
    }

    boolean readsUnsetValue() {
        return false;
    }

    public MCDRequestParameters getParameters() {
        children();
        return this.parameters;
    }

    public MCDRequestParameters addParameters(long pCount) throws MCDException {
        for (long i = 0; i < pCount; i++) {
            addChild(childDefinition(null));
        }
        return getParameters();
    }
}
