/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDbLocation extends MCDDbObject {
    MCDAccessKey getAccessKey() throws MCDException;

    MCDDbDiagServices getDbDiagServices() throws MCDException;

    MCDDbEcu getDbECU() throws MCDException;

    MCDDbDiagTroubleCodes getDbDTCs(int pLevel, int pSeverity) throws MCDException;
}
