/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDResultState extends MCDObject {
    int getExecutionState() throws MCDException;

    int getLogicalLinkLockState() throws MCDException;

    int getLogicalLinkState() throws MCDException;

    int getNoOfResults() throws MCDException;

    int getRepetitionState() throws MCDException;
}
