/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDiagComPrimitive extends MCDObject {
    MCDResult executeSync() throws MCDException;

    MCDDbDiagComPrimitive getDbObject() throws MCDException;

    MCDRequest getRequest() throws MCDException;
}
