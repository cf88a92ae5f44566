/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package com.softing.dts;

import asam.d.MCDException;
import asam.d.MCDParameter;

public interface DtsParameter extends MCDParameter {
    String getUnitTextID() throws MCDException;
}
