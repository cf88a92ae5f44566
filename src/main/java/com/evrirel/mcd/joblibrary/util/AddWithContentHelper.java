package com.evrirel.mcd.joblibrary.util;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

/**
 * Offers helper methods for MCD response parameters.
 * The add...WithContent(...) methods are equivalent to the corresponding methods of MCDResponseParameters, but additionally
 * compare the parameter structure added to the target with the source parameter structure and complete it if necessary,
 * namely the FIELD elements according to the FIELD value and the MUX branches according to the selected branch.
 */
public interface AddWithContentHelper {

	/**
	 * Adds a new element to a FIELD and completes it with the content of the given source element.
	 * Otherwise equivalent to MCDResponseParameters.addElementWithContent(...).
	 * 
	 * @param pResponseParameters The parameters of the target FIELD the new element is added to.
	 * @param pResponseParameter The source element (a STRUCTURE) whose content is copied into the new element.
	 * @return The added FIELD element.
	 * @throws MCDException In case of any error while adding the element.
	 */
	public MCDResponseParameter addElementWithContent(MCDResponseParameters pResponseParameters, MCDResponseParameter pResponseParameter) throws MCDException;

	/**
	 * Adds a new MUX branch by index and completes it with the content of the given source branch.
	 * Otherwise equivalent to MCDResponseParameters.addMuxBranchByIndexWithContent(...).
	 * 
	 * @param pResponseParameters The parameters of the target MULTIPLEXER the new branch is added to.
	 * @param pIndexOfMuxBranch The index of the MUX branch to add.
	 * @param pMuxBranchParameters The parameters of the source MUX branch whose content is copied into the new branch.
	 * @return The added MUX branch.
	 * @throws MCDException In case of any error while adding the MUX branch.
	 */
	public MCDResponseParameter addMuxBranchByIndexWithContent(MCDResponseParameters pResponseParameters, short pIndexOfMuxBranch, MCDResponseParameters pMuxBranchParameters) throws MCDException;

	/**
	 * Adds a new MUX branch by short name and completes it with the content of the given source branch.
	 * If the source branch has an error, an empty branch is added and completed afterwards.
	 * Otherwise equivalent to MCDResponseParameters.addMuxBranchWithContent(...).
	 * 
	 * @param pResponseParameters The parameters of the target MULTIPLEXER the new branch is added to.
	 * @param pShortNameOfMuxBranch The short name of the MUX branch to add.
	 * @param pMuxBranchParameters The parameters of the source MUX branch whose content is copied into the new branch.
	 * @return The added MUX branch, or null if the MUX branch could not be added.
	 * @throws MCDException In case of any error while accessing the parameters.
	 */
	public MCDResponseParameter addMuxBranchWithContent(MCDResponseParameters pResponseParameters, String pShortNameOfMuxBranch, MCDResponseParameters pMuxBranchParameters) throws MCDException;

	/**
	 * Checks whether the number of elements of the target FIELD matches the number of elements of the source FIELD.
	 * If this is not the case and the target FIELD is empty, the elements are copied from the source FIELD to the target FIELD.
	 * 
	 * @param pSourceParameter The source FIELD.
	 * @param pTargetParameter The target FIELD.
	 * @return true if successful, false if the copy was aborted because of an erroneous source element.
	 * @throws MCDException In case of any error while accessing the parameters.
	 */
	public boolean compareAndCompleteField(MCDResponseParameter pSourceParameter, MCDResponseParameter pTargetParameter) throws MCDException;

	/**
	 * Copies the selected MUX branch from the source MULTIPLEXER if the target MULTIPLEXER has none.
	 * 
	 * @param pSourceMultiplexer The source MULTIPLEXER.
	 * @param pTargetMultiplexer The target MULTIPLEXER.
	 * @throws MCDException In case of any error while accessing the parameters.
	 */
	public void compareAndCompleteMultiplexer(MCDResponseParameter pSourceMultiplexer, MCDResponseParameter pTargetMultiplexer) throws MCDException;

	/**
	 * Completes the target MUX branch with the source MUX branch.
	 * 
	 * @param pSourceMuxBranch The source MUX branch.
	 * @param pTargetMuxBranch The target MUX branch.
	 * @return true if successful, false if the type or the short name of the source and the target MUX branch differ.
	 */
	public boolean compareAndCompleteMuxBranch(MCDResponseParameter pSourceMuxBranch, MCDResponseParameter pTargetMuxBranch);

	/**
	 * Compares the type, the short name and the content of the source and the target parameter and completes the target
	 * parameter if necessary.
	 * 
	 * @param pSourceParameter The source parameter.
	 * @param pTargetParameter The target parameter.
	 * @return true if successful, false if the type or the short name of the source and the target parameter differ.
	 * @throws MCDException In case of any error while accessing the parameters.
	 */
	public boolean compareAndCompleteResponseParameter(MCDResponseParameter pSourceParameter, MCDResponseParameter pTargetParameter) throws MCDException;

	/**
	 * Compares the parameters of the source and the target STRUCTURE and completes the target parameters if necessary.
	 * 
	 * @param pSourceParameter The source STRUCTURE.
	 * @param pTargetParameter The target STRUCTURE.
	 * @return true if successful, false if the number of parameters of the source and the target STRUCTURE differ.
	 * @throws MCDException In case of any error while accessing the parameters.
	 */
	public boolean compareAndCompleteStructure(MCDResponseParameter pSourceParameter, MCDResponseParameter pTargetParameter) throws MCDException;
}
