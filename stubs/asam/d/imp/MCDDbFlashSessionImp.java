/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d.imp;

import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbLocation;
import asam.d.MCDException;

public abstract class MCDDbFlashSessionImp implements MCDDbFlashSession {

    public abstract MCDDbFlashJob getDbFlashJob(MCDDbLocation pLocation);
}
