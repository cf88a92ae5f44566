/* Stand-in D-server (not part of the job library): the special data groups of a database object, of which the
 * ECU file gives none. */
package asam.d.imp;

import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

public class MCDDbSpecialDataGroupsImp implements MCDDbSpecialDataGroups {

    public long getCount() {
        return 0;
    }

    public MCDDbSpecialDataGroup getItemByIndex(long pIndex) throws MCDException {
        throw MCDErrorImp.exception(MCDErrorImp.PAR_INDEX_OUT_OF_RANGE, "Index out of range: " + pIndex);
    }
}
