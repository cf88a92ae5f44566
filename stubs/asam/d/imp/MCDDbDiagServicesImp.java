/* Stand-in D-server (not part of the job library): the services of the database. */
package asam.d.imp;

import asam.d.MCDDbDiagService;
import asam.d.MCDDbDiagServices;

public class MCDDbDiagServicesImp extends MCDCollectionImp<MCDDbDiagService> implements MCDDbDiagServices {
}
