/* Stand-in D-server (not part of the job library): a response with its PDU and parameters. */
package asam.d.imp;

import asam.d.MCDAccessKey;
import asam.d.MCDError;
import asam.d.MCDObject;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

public class MCDResponseImp implements MCDResponse {

    private final MCDResponsesImp parent;
    final MCDResponseParameterImp root;
    private final MCDDbLocationImp location;
    private final byte[] message;

    MCDResponseImp(MCDResponsesImp pParent, MCDDbResponseParameterImp pDefinition, MCDDbLocationImp pLocation,
        byte[] pMessage) {
        this.parent = pParent;
        this.root = (MCDResponseParameterImp) new MCDResponseParameterImp(pDefinition, pLocation).build();
        this.location = pLocation;
        this.message = pMessage;
    }

    public String getShortName() {
        return this.root.getShortName();
    }

    /**
     * Gives the short name, unlike the ASAM MCD-3D response, which gives its long name.
     */
    public String getLongName() {
        return this.root.getShortName();
    }

    public String getDescription() {
        return "";
    }

    public String getLongNameID() {
        return "";
    }

    public MCDAccessKey getAccessKeyOfLocation() {
        return this.location.getAccessKey();
    }

    /**
     * No error is ever reported here, unlike a real response that carries one.
     */
    public MCDError getError() {
        return null;
    }

    public boolean hasError() {
        return false;
    }

    public MCDObject getParent() {
        return this.parent;
    }

    public MCDValue getResponseMessage() {
        MCDValueImp value = new MCDValueImp(3);
        value.setBytefield(this.message);
        return value;
    }

    public MCDResponseParameters getResponseParameters() {
        return this.root.getParameters();
    }

    public int getState() {
        return this.message.length > 0 && this.message[0] == 0x7F ? 26626 : 26625;
    }
}
