/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDbObject extends MCDNamedObject {
    int getObjectType() throws MCDException;

    String getUniqueObjectIdentifier() throws MCDException;
}
