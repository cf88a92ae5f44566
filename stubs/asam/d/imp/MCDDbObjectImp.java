/* Stand-in D-server (not part of the job library): a named object of the database. */
package asam.d.imp;

import asam.d.MCDDbObject;

public class MCDDbObjectImp implements MCDDbObject {

    final String shortName;

    MCDDbObjectImp(String pShortName) {
        this.shortName = pShortName;
    }

    public String getShortName() {
        return this.shortName;
    }

    public String getLongName() {
        return this.shortName;
    }

    public String getDescription() {
        return "";
    }

    public String getLongNameID() {
        return "";
    }

    public int getObjectType() {
        return 0;
    }

    public String getUniqueObjectIdentifier() {
        return this.shortName;
    }
}
