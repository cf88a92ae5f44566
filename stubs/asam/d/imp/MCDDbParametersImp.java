/* Stand-in D-server (not part of the job library): the parameters of a database parameter. */
package asam.d.imp;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;

public class MCDDbParametersImp extends MCDCollectionImp<MCDDbParameter> implements MCDDbParameters {
}
