/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDResponseParameter extends MCDParameter {
    MCDDbDiagTroubleCode getDbDTC() throws MCDException;

    MCDError getError() throws MCDException;

    MCDResponseParameters getParameters() throws MCDException;

    boolean hasError() throws MCDException;
}
