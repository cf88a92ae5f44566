/* Stand-in D-server (not part of the job library): a service with its request, executed on the simulated ECU. */
package asam.d.imp;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameters;
import asam.d.MCDResult;
import asam.d.MCDService;
import asam.d.MCDValue;

public class MCDServiceImp implements MCDService, MCDRequest {

    private final MCDDbDiagServiceImp db;
    private final MCDLogicalLinkImp link;
    private final MCDRequestParameterImp request;

    MCDServiceImp(MCDDbDiagServiceImp pDb, MCDLogicalLinkImp pLink) {
        this.db = pDb;
        this.link = pLink;
        this.request = (MCDRequestParameterImp) new MCDRequestParameterImp(pDb.request).build();
    }

    public MCDDbDiagComPrimitive getDbObject() {
        return this.db;
    }

    public MCDRequest getRequest() {
        return this;
    }

    public MCDRequestParameters getRequestParameters() {
        return this.request.getParameters();
    }

    private byte[] pdu() throws MCDException {
        MCDParameterImp.Pdu pdu = new MCDParameterImp.Pdu(null, 0);
        pdu.out.write(this.db.serviceId);
        this.request.encode(pdu);
        return pdu.out.toByteArray();
    }

    public MCDValue getPDU() throws MCDException {
        MCDValueImp value = new MCDValueImp(3);
        value.setBytefield(pdu());
        return value;
    }

    public MCDResult executeSync() throws MCDException {
        byte[] response = this.link.answer(pdu());
        boolean positive = response[0] != 0x7F;
        MCDDbResponseParameterImp definition = positive ? this.db.responses.get(0) : this.link.location.negativeResponse;
        MCDResultImp result = new MCDResultImp(this.db.getShortName(), null, this.link.location);
        MCDResponseImp added = new MCDResponseImp(result.responses, definition, this.link.location, response);
        added.root.decode(new MCDParameterImp.Pdu(response, 1), added.root.children());
        result.responses.items.add(added);
        return result;
    }
}
