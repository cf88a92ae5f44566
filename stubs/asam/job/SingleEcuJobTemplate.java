/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.job;

import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDSingleEcuJob;

public interface SingleEcuJobTemplate {

    void execute(MCDRequestParameters pInputParameters, MCDJobApi pJobApi, MCDLogicalLink pLogicalLink,
        MCDSingleEcuJob pJob);
}
