/* Stand-in D-server (not part of the job library): a text table entry with its interval of coded values. */
package asam.d.imp;

import asam.d.MCDInterval;
import asam.d.MCDTextTableElement;

public class MCDTextTableElementImp implements MCDTextTableElement {

    final String longName;
    final long lower;
    final long upper;

    MCDTextTableElementImp(String pLongName, long pLower, long pUpper) {
        this.longName = pLongName;
        this.lower = pLower;
        this.upper = pUpper;
    }

    public String getShortName() {
        return this.longName;
    }

    public String getLongName() {
        return this.longName;
    }

    public String getDescription() {
        return "";
    }

    public String getLongNameID() {
        return "";
    }

    public MCDInterval getInterval() {
        return new MCDIntervalImp(this.lower, this.upper);
    }
}
