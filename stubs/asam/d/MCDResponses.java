/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDResponses extends MCDCollection {
    MCDResponse add(MCDDbLocation pLocation, boolean pIsPositive) throws MCDException;

    MCDResponse getItemByIndex(long pIndex) throws MCDException;

    MCDResponse getItemByName(String pName) throws MCDException;

    MCDObject getParent() throws MCDException;
}
