/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDbDiagServices extends MCDNamedCollection {
    MCDDbDiagService getItemByIndex(long pIndex) throws MCDException;

    MCDDbDiagService getItemByName(String pName) throws MCDException;
}
