/* Stand-in D-server (not part of the job library): a request or job input parameter of the database. */
package asam.d.imp;

import java.util.Map;

import asam.d.MCDDbRequestParameter;

public class MCDDbRequestParameterImp extends MCDDbParameterImp implements MCDDbRequestParameter {

    MCDDbRequestParameterImp(String pShortName, int pType, Map<String, String> pAttributes, String pDefaultValue) {
        super(pShortName, pType, pAttributes, pDefaultValue);
    }

    MCDDbParameterImp create(String pShortName, int pType, Map<String, String> pAttributes, String pDefaultValue) {
        return new MCDDbRequestParameterImp(pShortName, pType, pAttributes, pDefaultValue);
    }

    public long getMaxNumberOfItems() {
        return attribute("items", 255);
    }
}
