/* Stand-in D-server (not part of the job library): the request parameters of a database service. */
package asam.d.imp;

import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;

public class MCDDbRequestParametersImp extends MCDCollectionImp<MCDDbRequestParameter>
    implements MCDDbRequestParameters {
}
