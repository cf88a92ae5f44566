/* Stand-in D-server (not part of the job library): the responses of a result. */
package asam.d.imp;

import asam.d.MCDDbLocation;
import asam.d.MCDObject;
import asam.d.MCDResponse;
import asam.d.MCDResponses;

public class MCDResponsesImp extends MCDCollectionImp<MCDResponse> implements MCDResponses {

    private final MCDResultImp result;
    private final MCDDbResponseParameterImp jobOutput;
    private final MCDDbLocationImp location;

    MCDResponsesImp(MCDResultImp pResult, MCDDbResponseParameterImp pJobOutput, MCDDbLocationImp pLocation) {
        this.result = pResult;
        this.jobOutput = pJobOutput;
        this.location = pLocation;
    }

    public MCDObject getParent() {
        return this.result;
    }

    /** Adds a response that holds the job's output parameters. */
    public MCDResponse add(MCDDbLocation pLocation, boolean pIsPositive) {
        // pLocation is ignored here, while ASAM adds the response for that location.
        MCDResponseImp response = new MCDResponseImp(this, this.jobOutput, this.location,
            pIsPositive ? new byte[0] : new byte[] {0x7F});
        this.items.add(response);
        return response;
    }
}
