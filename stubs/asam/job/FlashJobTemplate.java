/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.job;

public interface FlashJobTemplate {
}
