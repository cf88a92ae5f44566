/* Stand-in D-server (not part of the job library): the parameters of a response, a job's output or a parameter. */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

public class MCDResponseParametersImp extends MCDCollectionImp<MCDResponseParameter> implements MCDResponseParameters {

    private final MCDObject parent;

    MCDResponseParametersImp(MCDObject pParent) {
        this.parent = pParent;
    }

    public MCDObject getParent() {
        return this.parent;
    }

    /** The parameter that owns this collection: a field or a multiplexer. */
    private MCDResponseParameterImp owner() throws MCDException {
        if (!(this.parent instanceof MCDResponseParameterImp)) {
            throw MCDErrorImp.exception(MCDErrorImp.PAR_INVALID_VALUE, "Not the parameters of a field or multiplexer");
        }
        return (MCDResponseParameterImp) this.parent;
    }

    public MCDResponseParameter addElement() throws MCDException {
        MCDResponseParameterImp field = owner();
        return (MCDResponseParameter) field.addChild(field.childDefinition(null));
    }

    public MCDResponseParameter addElementWithContent(MCDResponseParameter pElement) throws MCDException {
        MCDResponseParameterImp element = (MCDResponseParameterImp) addElement();
        element.copyFrom((MCDResponseParameterImp) pElement);
        return element;
    }

    public MCDResponseParameter addMuxBranch(String pBranch) throws MCDException {
        MCDResponseParameterImp mux = owner();
        MCDDbParameterImp branch = mux.childDefinition(pBranch);
        this.items.clear();
        return (MCDResponseParameter) mux.addChild(branch);
    }

    public MCDResponseParameter addMuxBranchWithContent(String pBranch, MCDResponseParameters pContent)
        throws MCDException {
        MCDResponseParameterImp branch = (MCDResponseParameterImp) addMuxBranch(pBranch);
        branch.copyFrom((MCDResponseParameterImp) pContent.getParent());
        return branch;
    }

    public MCDResponseParameter addMuxBranchByIndexWithContent(short pIndex, MCDResponseParameters pContent)
        throws MCDException {
        return addMuxBranchWithContent(owner().db.children.get(pIndex).shortName, pContent);
    }
}
