/* Stand-in D-server (not part of the job library): the unit of a database parameter. */
package asam.d.imp;

import asam.d.MCDDbUnit;

public class MCDDbUnitImp extends MCDDbObjectImp implements MCDDbUnit {

    MCDDbUnitImp(String pName) {
        super(pName);
    }
}
