/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDJob extends MCDDiagComPrimitive {
    MCDResult createResult(int pResultType, int pBusinessState, String pOpenIssues, int pEngineeringState, String pRemark, int pDurabilityDepth) throws MCDException;

    void releaseResult(MCDResult pResult) throws MCDException;
}
