/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDParameter extends MCDNamedObject {
    MCDDbParameter getDbObject() throws MCDException;

    int getType() throws MCDException;

    String getUnit() throws MCDException;

    MCDValue getValue() throws MCDException;

    int getValueRangeInfo() throws MCDException;

    void setValue(MCDValue pValue) throws MCDException;

    MCDValue createValue() throws MCDException;
}
