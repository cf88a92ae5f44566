/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDDbSpecialDataElement extends MCDDbSpecialData {
    String getContent() throws MCDException;

    String getSemanticInformation() throws MCDException;

    String getTextID() throws MCDException;
}
