/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDbDiagTroubleCode extends MCDDbObject {
    String getDTCText() throws MCDException;

    MCDDbSpecialDataGroups getDbSDGs() throws MCDException;

    String getDiagTroubleCodeTextID();

    String getDisplayTroubleCode() throws MCDException;

    long getLevel() throws MCDException;

    long getTroubleCode() throws MCDException;
}
