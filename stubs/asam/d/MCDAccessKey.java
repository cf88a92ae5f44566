/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDAccessKey extends MCDObject {
    String getString() throws MCDException;

    String getProtocol() throws MCDException;

    String getEcuBaseVariant() throws MCDException;

    String getFunctionalGroup() throws MCDException;
}
