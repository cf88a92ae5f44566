/* Stand-in for the D-server vendor's ASAM MCD-3D API jar (not part of the job library). */
package asam.d;

public interface MCDResponseParameters extends MCDNamedCollection {
    MCDResponseParameter addElementWithContent(MCDResponseParameter pElement) throws MCDException;

    MCDResponseParameter addMuxBranch(String pBranch) throws MCDException;

    MCDResponseParameter addMuxBranchByIndexWithContent(short pIndex, MCDResponseParameters pContent) throws MCDException;

    MCDResponseParameter addMuxBranchWithContent(String pBranch, MCDResponseParameters pContent) throws MCDException;

    MCDResponseParameter getItemByIndex(long pIndex) throws MCDException;

    MCDResponseParameter getItemByName(String pName) throws MCDException;

    MCDObject getParent() throws MCDException;

    MCDResponseParameter addElement() throws MCDException;
}
