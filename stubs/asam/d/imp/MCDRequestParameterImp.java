/* Stand-in D-server (not part of the job library): a request parameter or job input parameter. */
package asam.d.imp;

import java.util.List;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;

public class MCDRequestParameterImp extends MCDParameterImp implements MCDRequestParameter {

    private MCDRequestParametersImp parameters;

    /** The parameter that holds this one, or null. */
    private MCDRequestParameterImp parent;

    MCDRequestParameterImp(MCDDbParameterImp pDb) {
        super(pDb);
    }

    @SuppressWarnings("unchecked")
    List<MCDRequestParameterImp> children() {
        if (this.parameters == null) {
            this.parameters = new MCDRequestParametersImp(this);
        }
        return (List<MCDRequestParameterImp>) (List<?>) this.parameters.items;
    }

    MCDParameterImp addChild(MCDDbParameterImp pDb) {
        MCDRequestParameterImp child = (MCDRequestParameterImp) new MCDRequestParameterImp(pDb).build();
        child.parent = this;
        children().add(child);
        return child;
    }

    boolean readsUnsetValue() {
        return false;
    }

    public MCDRequestParameters getParameters() {
        children();
        selectTableRow();
        return this.parameters;
    }

    /** A table structure starts without rows: it holds the row that its key selects. */
    MCDParameterImp build() {
        return isTableStructure() ? this : super.build();
    }

    /** Codes a table structure with the row that its key selects. */
    void encode(Pdu pPdu) throws MCDException {
        selectTableRow();
        super.encode(pPdu);
    }

    /** True for a structure with a switch: a table structure, whose children are its rows (with their keys). */
    private boolean isTableStructure() {
        return this.db.type == 17 && this.db.attributes.containsKey("switch");
    }

    /** Makes a table structure hold the row whose key is the coded value of its switch sibling, or no row. */
    private void selectTableRow() {
        if (!isTableStructure() || this.parent == null) {
            return;
        }
        MCDDbParameterImp selected = null;
        for (MCDRequestParameterImp key : this.parent.children()) {
            try {
                if (key.getShortName().equals(this.db.attributes.get("switch"))) {
                    key.getValue(); // a key with a default value takes it now
                    for (MCDDbParameterImp row : this.db.children) {
                        String rowKey = row.attributes.get("case");
                        if (rowKey != null && Long.decode(rowKey) == key.coded) {
                            selected = row;
                        }
                    }
                }
            } catch (MCDException mcde) {
                // the key is not set: no row
            }
        }
        List<MCDRequestParameterImp> rows = children();
        if (selected == null) {
            rows.clear();
        } else if (rows.size() != 1 || rows.get(0).db != selected) {
            rows.clear();
            addChild(selected);
        }
    }

    public MCDRequestParameters addParameters(long pCount) throws MCDException {
        for (long i = 0; i < pCount; i++) {
            addChild(childDefinition(null));
        }
        return getParameters();
    }
}
