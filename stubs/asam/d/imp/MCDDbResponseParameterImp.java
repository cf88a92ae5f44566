/* Stand-in D-server (not part of the job library): a response or job output parameter of the database. */
package asam.d.imp;

import java.util.Map;

import asam.d.MCDDbResponseParameter;

public class MCDDbResponseParameterImp extends MCDDbParameterImp implements MCDDbResponseParameter {

    MCDDbResponseParameterImp(String pShortName, int pType, Map<String, String> pAttributes, String pDefaultValue) {
        super(pShortName, pType, pAttributes, pDefaultValue);
    }

    MCDDbParameterImp create(String pShortName, int pType, Map<String, String> pAttributes, String pDefaultValue) {
        return new MCDDbResponseParameterImp(pShortName, pType, pAttributes, pDefaultValue);
    }
}
