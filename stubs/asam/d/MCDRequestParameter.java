/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDRequestParameter extends MCDParameter {
    MCDRequestParameters addParameters(long pCount) throws MCDException;

    MCDRequestParameters getParameters() throws MCDException;
}
