/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDbIdentDescription extends MCDObject {
    MCDDbDataPrimitive getDbDataPrimitive() throws MCDException;

    MCDDbDataPrimitive getDbDataPrimitiveByLocation(MCDDbLocation pLocation) throws MCDException;

    MCDDbResponseParameter getDbResponseParameter() throws MCDException;
}
