/* Stand-in D-server (not part of the job library): the unit of a database parameter. */
package asam.d.imp;

import asam.d.MCDDbUnit;

public class MCDDbUnitImp implements MCDDbUnit {

    private final String name;

    MCDDbUnitImp(String pName) {
        this.name = pName;
    }

    public String getShortName() {
        return this.name;
    }

    public String getLongName() {
        return this.name;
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
        return this.name;
    }
}
