/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDbParameter extends MCDDbObject {
    MCDDbParameters getDbParameters() throws MCDException;

    MCDDbUnit getDbUnit() throws MCDException;

    int getMaxLength() throws MCDException;

    int getMinLength() throws MCDException;

    int getParameterType() throws MCDException;

    boolean isConstant() throws MCDException;

    MCDTextTableElements getTextTableElements() throws MCDException;
}
