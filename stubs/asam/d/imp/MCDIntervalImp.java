/* Stand-in D-server (not part of the job library): the closed interval of coded values of a text table entry. */
package asam.d.imp;

import asam.d.MCDInterval;
import asam.d.MCDValue;

public class MCDIntervalImp implements MCDInterval {

    /** Interval type of a closed limit. */
    private static final int CLOSED = 27906;

    private final long lower;
    private final long upper;

    MCDIntervalImp(long pLower, long pUpper) {
        this.lower = pLower;
        this.upper = pUpper;
    }

    public MCDValue getLowerLimit() {
        MCDValueImp value = new MCDValueImp(11);
        value.setUint32(this.lower);
        return value;
    }

    public int getLowerLimitIntervalType() {
        return CLOSED;
    }

    public MCDValue getUpperLimit() {
        MCDValueImp value = new MCDValueImp(11);
        value.setUint32(this.upper);
        return value;
    }

    public int getUpperLimitIntervalType() {
        return CLOSED;
    }
}
