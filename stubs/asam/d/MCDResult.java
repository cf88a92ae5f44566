/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDResult extends MCDObject {
    MCDError getError() throws MCDException;

    MCDResponses getResponses() throws MCDException;

    MCDResultState getResultState() throws MCDException;

    String getServiceShortName() throws MCDException;

    int getType() throws MCDException;

    boolean hasError() throws MCDException;

    void setError(MCDError pError) throws MCDException;
}
