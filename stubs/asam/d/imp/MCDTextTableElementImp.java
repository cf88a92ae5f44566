/* Stand-in D-server (not part of the job library): a text table entry with its interval of coded values. */
package asam.d.imp;

import asam.d.MCDInterval;
import asam.d.MCDTextTableElement;

public class MCDTextTableElementImp extends MCDDbObjectImp implements MCDTextTableElement {

    final long lower;
    final long upper;

    MCDTextTableElementImp(String pLongName, long pLower, long pUpper) {
        super(pLongName);
        this.lower = pLower;
        this.upper = pUpper;
    }

    public MCDInterval getInterval() {
        return new MCDIntervalImp(this.lower, this.upper);
    }
}
