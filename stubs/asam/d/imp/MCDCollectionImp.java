/* Stand-in D-server (not part of the job library): a collection of named objects. */
package asam.d.imp;

import java.util.ArrayList;
import java.util.List;

import asam.d.MCDCollection;
import asam.d.MCDException;
import asam.d.MCDNamedObject;

public abstract class MCDCollectionImp<T extends MCDNamedObject> implements MCDCollection {

    protected final List<T> items = new ArrayList<T>();

    public long getCount() {
        return this.items.size();
    }

    public String[] getNames() throws MCDException {
        String[] names = new String[this.items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = this.items.get(i).getShortName();
        }
        return names;
    }

    public T getItemByIndex(long pIndex) throws MCDException {
        if (pIndex < 0 || pIndex >= this.items.size()) {
            throw MCDErrorImp.exception(MCDErrorImp.PAR_INDEX_OUT_OF_RANGE, "Index out of range: " + pIndex);
        }
        return this.items.get((int) pIndex);
    }

    public T getItemByName(String pName) throws MCDException {
        for (T item : this.items) {
            if (item.getShortName().equals(pName)) {
                return item;
            }
        }
        throw MCDErrorImp.exception(MCDErrorImp.PAR_NAME_NOT_FOUND, "No item named " + pName);
    }
}
