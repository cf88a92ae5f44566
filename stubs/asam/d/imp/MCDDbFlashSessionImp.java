/* Stand-in D-server (not part of the job library): the type that the DSA adapter casts to; no job path creates one. */
package asam.d.imp;

import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbLocation;
import asam.d.MCDException;

public abstract class MCDDbFlashSessionImp implements MCDDbFlashSession {

    public abstract MCDDbFlashJob getDbFlashJob(MCDDbLocation pLocation);
}
