/* Stand-in D-server (not part of the job library): a service of the database, or a job's parameters. */
package asam.d.imp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import asam.d.MCDDbDiagService;
import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameters;

public class MCDDbDiagServiceImp extends MCDDbObjectImp implements MCDDbDiagService, MCDDbRequest {

    final int serviceId;
    final MCDDbRequestParameterImp request;
    final List<MCDDbResponseParameterImp> responses = new ArrayList<MCDDbResponseParameterImp>();

    MCDDbDiagServiceImp(String pShortName, int pServiceId) {
        super(pShortName);
        this.serviceId = pServiceId;
        this.request = new MCDDbRequestParameterImp(pShortName, 17, new LinkedHashMap<String, String>(), null);
    }

    public MCDDbRequest getDbRequest() {
        return this;
    }

    public MCDDbRequestParameters getDbRequestParameters() {
        MCDDbRequestParametersImp parameters = new MCDDbRequestParametersImp();
        for (MCDDbParameterImp parameter : this.request.children) {
            parameters.items.add((MCDDbRequestParameterImp) parameter);
        }
        return parameters;
    }
}
