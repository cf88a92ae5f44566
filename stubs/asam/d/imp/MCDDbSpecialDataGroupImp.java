/* Stand-in D-server (not part of the job library): the type that the DSA adapter casts to; no job path creates one. */
package asam.d.imp;

import asam.d.MCDDbSpecialDataGroup;

public abstract class MCDDbSpecialDataGroupImp implements MCDDbSpecialDataGroup {
}
