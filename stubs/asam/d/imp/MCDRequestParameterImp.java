/* Stand-in D-server (not part of the job library): a request parameter or job input parameter. */
package asam.d.imp;

import java.util.Arrays;
import java.util.List;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;

public class MCDRequestParameterImp extends MCDParameterImp implements MCDRequestParameter {

    private MCDRequestParametersImp parameters;
    private MCDRequestParameterImp parent;
    private MCDDbParameterImp selectedCase;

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
        child.parent = this;
        children().add(child);
        return child;
    }

    boolean readsUnsetValue() {
        return false;
    }

    public MCDRequestParameters getParameters() {
        children();
        if (this.db.type == 16 && this.parent != null) {
            holdSelectedCase();
        }
        return this.parameters;
    }

    /** A multiplexer of a request (a table struct) holds the parameters of the case its switch selects. */
    private void holdSelectedCase() {
        MCDDbParameterImp selected = selectCase(this.parent.children());
        if (selected == this.selectedCase) {
            return;
        }
        this.selectedCase = selected;
        children().clear();
        if (selected != null) {
            for (MCDDbParameterImp parameter : selected.type == 17 ? selected.children : Arrays.asList(selected)) {
                addChild(parameter);
            }
        }
    }

    public MCDRequestParameters addParameters(long pCount) throws MCDException {
        for (long i = 0; i < pCount; i++) {
            addChild(childDefinition(null));
        }
        return getParameters();
    }
}
