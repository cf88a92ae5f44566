/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDErrorCodes {

    int eRT_VCI_ACCESS_LAYER_ALREADY_PREPARED = 0xD0B1;
}
