/* Stand-in D-server (not part of the job library): a DTC of the database, with its status in the ECU's memory. */
package asam.d.imp;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

public class MCDDbDiagTroubleCodeImp extends MCDDbObjectImp implements MCDDbDiagTroubleCode {

    private final long troubleCode;
    final int status;
    private final String textId;
    private final String text;

    MCDDbDiagTroubleCodeImp(long pTroubleCode, int pStatus, String pDisplayTroubleCode, String pTextId, String pText) {
        super(pDisplayTroubleCode);
        this.troubleCode = pTroubleCode;
        this.status = pStatus;
        this.textId = pTextId;
        this.text = pText;
    }

    public String getLongName() {
        return this.text;
    }

    public String getLongNameID() {
        return this.textId;
    }

    public String getDTCText() {
        return this.text;
    }

    public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
        return new MCDDbSpecialDataGroupsImp();
    }

    public String getDiagTroubleCodeTextID() {
        return this.textId;
    }

    public String getDisplayTroubleCode() {
        return this.shortName;
    }

    /**
     * The level is fixed at 0 in this stub, whereas a D-server gives the level that its database
     * holds for the DTC.
     */
    public long getLevel() {
        return 0;
    }

    public long getTroubleCode() {
        return this.troubleCode;
    }
}
