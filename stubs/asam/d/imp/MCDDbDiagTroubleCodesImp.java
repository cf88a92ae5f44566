/* Stand-in D-server (not part of the job library): the DTCs of the database. */
package asam.d.imp;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbDiagTroubleCodes;

public class MCDDbDiagTroubleCodesImp extends MCDCollectionImp<MCDDbDiagTroubleCode> implements MCDDbDiagTroubleCodes {
}
