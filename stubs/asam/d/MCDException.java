/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public class MCDException extends Exception {

    private final MCDError error;

    public MCDException(MCDError pError) {
        super(pError == null ? null : pError.getCodeDescription());
        this.error = pError;
    }

    public MCDError getError() {
        return this.error;
    }
}
