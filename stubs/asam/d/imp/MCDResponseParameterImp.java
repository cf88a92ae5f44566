/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDTextTableElement;

public abstract class MCDResponseParameterImp implements MCDResponseParameter {

    public abstract MCDTextTableElement getTextTableElement() throws MCDException;
}
