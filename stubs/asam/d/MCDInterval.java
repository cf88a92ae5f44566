/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDInterval extends MCDObject {
    MCDValue getLowerLimit() throws MCDException;

    int getLowerLimitIntervalType() throws MCDException;

    MCDValue getUpperLimit() throws MCDException;

    int getUpperLimitIntervalType() throws MCDException;
}
