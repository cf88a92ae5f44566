/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d.imp;

import asam.d.MCDDbIdentDescription;

public abstract class MCDDbIdentDescriptionImp implements MCDDbIdentDescription {
}
