/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package com.softing.dts;

import asam.d.MCDDbParameter;
import asam.d.MCDException;

public interface DtsDbParameter extends MCDDbParameter {
    String getUnitTextID() throws MCDException;
}
