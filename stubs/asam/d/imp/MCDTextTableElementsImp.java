/* Stand-in D-server (not part of the job library): the entries of a text table. */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;

public class MCDTextTableElementsImp extends MCDCollectionImp<MCDTextTableElement> implements MCDTextTableElements {

    /** The entry with the given long name. */
    MCDTextTableElementImp byLongName(String pLongName) throws MCDException {
        for (MCDTextTableElement element : this.items) {
            if (element.getLongName().equals(pLongName)) {
                return (MCDTextTableElementImp) element;
            }
        }
        throw MCDErrorImp.exception(MCDErrorImp.PAR_INVALID_VALUE, "Not in the text table: " + pLongName);
    }

    /** The entry whose interval holds the coded value. */
    MCDTextTableElementImp byCodedValue(long pCoded) throws MCDException {
        for (MCDTextTableElement element : this.items) {
            MCDTextTableElementImp entry = (MCDTextTableElementImp) element;
            if (entry.lower <= pCoded && pCoded <= entry.upper) {
                return entry;
            }
        }
        throw MCDErrorImp.exception(MCDErrorImp.PAR_INVALID_VALUE, "No text table entry for " + pCoded);
    }
}
