/* Stand-in D-server (not part of the job library): the parameters of a request or a job's input. */
package asam.d.imp;

import asam.d.MCDObject;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;

public class MCDRequestParametersImp extends MCDCollectionImp<MCDRequestParameter> implements MCDRequestParameters {

    private final MCDObject parent;

    MCDRequestParametersImp(MCDObject pParent) {
        this.parent = pParent;
    }

    public MCDObject getParent() {
        return this.parent;
    }
}
