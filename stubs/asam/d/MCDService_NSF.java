/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDService_NSF extends MCDService {
    void setSuppressPositiveResponseUnchecked_NSF(boolean pSuppress) throws MCDException;
}
