/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDbRequestParameters extends MCDNamedCollection {
    MCDDbRequestParameter getItemByIndex(long pIndex) throws MCDException;

    MCDDbRequestParameter getItemByName(String pName) throws MCDException;
}
