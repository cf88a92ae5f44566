/* Stand-in D-server (not part of the job library): a parameter of the database, read from the ECU file. */
package asam.d.imp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbUnit;
import asam.d.MCDTextTableElements;

public abstract class MCDDbParameterImp extends MCDDbObjectImp implements MCDDbParameter {

    /** Data type codes by the type names of the ECU file. */
    static final Map<String, Integer> TYPES = new HashMap<String, Integer>();

    static {
        String[] names = {"ascii", "bitfield", "bytefield", "float32", "float64", "int16", "int32", "int64", "int8",
            "uint16", "uint32", "uint64", "uint8", "unicode", "field", "mux", "struct", "texttable", "bool", "dtc",
            "envdata", "eopfield", "table", "envdatadesc", "key", "tablerow"};
        for (int i = 0; i < names.length; i++) {
            TYPES.put(names[i], i + 1);
        }
    }

    final int type;
    final Map<String, String> attributes;
    final String defaultValue;
    final List<MCDDbParameterImp> children = new ArrayList<MCDDbParameterImp>();
    final MCDTextTableElementsImp textTable = new MCDTextTableElementsImp();

    MCDDbParameterImp(String pShortName, int pType, Map<String, String> pAttributes, String pDefaultValue) {
        super(pShortName);
        this.type = pType;
        this.attributes = pAttributes;
        this.defaultValue = pDefaultValue;
    }

    /** A new database parameter of the same kind (request or response). */
    abstract MCDDbParameterImp create(String pShortName, int pType, Map<String, String> pAttributes,
        String pDefaultValue);

    /** An integer attribute, or the given default. */
    int attribute(String pName, int pDefault) {
        String value = this.attributes.get(pName);
        return value == null ? pDefault : Integer.decode(value);
    }

    /** True for structures, fields, multiplexers and environment data, which hold parameters. */
    boolean isComplex() {
        return this.type == 15 || this.type == 16 || this.type == 17 || this.type == 21 || this.type == 22;
    }

    /** The data type of this parameter's value: text tables and DTCs keep their own. */
    int valueType() {
        return this.type;
    }

    public MCDDbParameters getDbParameters() {
        MCDDbParametersImp parameters = new MCDDbParametersImp();
        parameters.items.addAll(this.children);
        return parameters;
    }

    public MCDDbUnit getDbUnit() {
        return new MCDDbUnitImp(this.attributes.containsKey("unit") ? this.attributes.get("unit") : "");
    }

    public int getMaxLength() {
        return attribute("len", 0);
    }

    public int getMinLength() {
        return attribute("len", 0);
    }

    public long getByteLength() {
        return attribute("len", 0);
    }

    public int getParameterType() {
        return this.type;
    }

    public boolean isConstant() {
        return this.attributes.containsKey("const");
    }

    public MCDTextTableElements getTextTableElements() {
        return this.textTable;
    }
}
