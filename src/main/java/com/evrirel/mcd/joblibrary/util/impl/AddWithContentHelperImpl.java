package com.evrirel.mcd.joblibrary.util.impl;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.util.AddWithContentHelper;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

/*******************************************************************
* DESCRIPTION : Offers helper methods for MCD response parameters.
*               The parameter structures of the JaCOB-generated decode results are compared with the template cells
*               contained in the PDU and completed if necessary.
*               More precisely, these are:
*               • Field elements corresponding to the field value or
*               • MUX branches corresponding to the index.
*
*******************************************************************/
public class AddWithContentHelperImpl implements AddWithContentHelper {
	
	// Member variables
	
	protected Logger logger			= null;
	
	
	// Methods
	
	/**
	 * Initial constructor
	 */
	public AddWithContentHelperImpl(Logger pLogger) {
		
		// Every method writes through this logger without a null check, so it must be non-null.
		logger = pLogger;
	}
	
	////////////////////////////////////
	
	/**
	 * Adds a new element to a FIELD..
	 * Otherwise equivalent to MCDResponseParameters.addElementWithContent("this", ...). 
	 */
	@Override
	public MCDResponseParameter addElementWithContent(MCDResponseParameters pResponseParameters, MCDResponseParameter pResponseParameter) throws MCDException {
		
		MCDResponseParameter param_targetField				= null;
		String shortNameOfTargetField						= null;
		int typeOfTargetField								= -1;
		int typeOfSourceFieldElement						= -1;
		MCDResponseParameter param_targetFieldElement		= null;	
		
		logger.trace("Entering addElementWithContent(...).");
		
		// The target FIELD is the parent of the given collection, so the collection must belong to
		// a response parameter for this cast to hold.
		param_targetField = (MCDResponseParameter)pResponseParameters.getParent();
		
		shortNameOfTargetField = param_targetField.getShortName();
		
		logger.debug("Adding element to FIELD '" + shortNameOfTargetField + "'.");
		
		typeOfTargetField = param_targetField.getType();
		
		// Target must be a FIELD (22 or 15)
		
		if ((typeOfTargetField != 22) && (typeOfTargetField != 15)) {
		
			logger.error("addElementWithContent(...) must NOT be called with a response parameter of type " + McdEnumDecoder.decodeMcdDataType(typeOfTargetField) + " as target!");
		}
		
		typeOfSourceFieldElement = pResponseParameter.getType();
		
		// Source must be a STRUCTURE (17)
		
		if (typeOfSourceFieldElement != 17) {
		
			logger.error("addElementWithContent(...) must NOT be called with a response parameter of type " + McdEnumDecoder.decodeMcdDataType(typeOfSourceFieldElement) + " as source!");
		}
		
		// The library add comes first. Completion then works on the element it returned, filling
		// in content the add left out.
		param_targetFieldElement = pResponseParameters.addElementWithContent(pResponseParameter);
		
		compareAndCompleteResponseParameter(pResponseParameter, param_targetFieldElement);
		
		logger.trace("Leaving addElementWithContent(...).");
		
		return param_targetFieldElement;
	}

	/**
	 * Adds a new MUX branch by index.
	 * Otherwise equivalent to MCDResponseParameters.addMuxBranchByIndexWithContent("this", ...). 
	 */
	@Override
	public MCDResponseParameter addMuxBranchByIndexWithContent(MCDResponseParameters pResponseParameters, short pIndexOfMuxBranch, MCDResponseParameters pMuxBranchParameters) throws MCDException {
		
		MCDResponseParameter param_targetMux				= null;
		MCDResponseParameter param_sourceMuxBranch			= null;
		String shortNameOfTargetMux							= null;
		int typeOfTargetMux									= -1;
		int typeOfSourceMuxBranch							= -1;
		MCDResponseParameter param_targetMuxBranch			= null;	
		
		logger.trace("Entering addMuxBranchByIndexWithContent(...).");
		
		param_targetMux = (MCDResponseParameter)pResponseParameters.getParent();
		// The source branch is the parent of the given branch parameters, so the type check and
		// completion work on the branch itself, not its collection.
		param_sourceMuxBranch = (MCDResponseParameter)pMuxBranchParameters.getParent();
		
		shortNameOfTargetMux = param_targetMux.getShortName();
		
		logger.debug("Adding MUX branch with index " + pIndexOfMuxBranch + " to MULTIPLEXER '" + shortNameOfTargetMux + "'.");
		
		typeOfTargetMux = param_targetMux.getType();
		
		// Target must be a MULTIPLEXER (16)
		
		if (typeOfTargetMux != 16) {
		
			logger.error("addMuxBranchByIndexWithContent(...) must NOT be called with a response parameter of type " + McdEnumDecoder.decodeMcdDataType(typeOfTargetMux) + " as target!");
		}
		
		typeOfSourceMuxBranch = param_sourceMuxBranch.getType();
		
		// Source must be a STRUCTURE (17)
		
		if (typeOfSourceMuxBranch != 17) {
		
			logger.error("addMuxBranchByIndexWithContent(...) must NOT be called with a response parameter of type " + McdEnumDecoder.decodeMcdDataType(typeOfSourceMuxBranch) + " as source!");
		}
		
		// Unlike the by-name variant, this add is not wrapped, so an MCDException from the library
		// reaches the caller. Completion is not reached in that case.
		param_targetMuxBranch = pResponseParameters.addMuxBranchByIndexWithContent(pIndexOfMuxBranch, pMuxBranchParameters);
		
		compareAndCompleteMuxBranch(param_sourceMuxBranch, param_targetMuxBranch);
		
		logger.trace("Leaving addMuxBranchByIndexWithContent(...).");
		
		return param_targetMuxBranch;
	}
	
	/**
	 * Adds a new MUX branch.
	 * Otherwise equivalent to MCDResponseParameters.addMuxBranchWithContent("this", ...). 
	 */
	@Override
	public MCDResponseParameter addMuxBranchWithContent(MCDResponseParameters pResponseParameters, String pShortNameOfMuxBranch, MCDResponseParameters pMuxBranchParameters) throws MCDException {
		
		MCDResponseParameter param_targetMux				= null;
		MCDResponseParameter param_sourceMuxBranch			= null;
		String shortNameOfTargetMux							= null;
		String shortNameOfSourceMuxBranch					= null;
		int typeOfTargetMux									= -1;
		int typeOfSourceMuxBranch							= -1;
		MCDResponseParameter param_targetMuxBranch			= null;	
		
		logger.trace("Entering addMuxBranchWithContent(...).");
		
		param_targetMux = (MCDResponseParameter)pResponseParameters.getParent();
		param_sourceMuxBranch = (MCDResponseParameter)pMuxBranchParameters.getParent();
		
		shortNameOfTargetMux = param_targetMux.getShortName();
		shortNameOfSourceMuxBranch = param_sourceMuxBranch.getShortName();
		
		logger.debug("Adding MUX branch '" + shortNameOfSourceMuxBranch + "' to MULTIPLEXER '" + shortNameOfTargetMux + "'.");
		
		typeOfTargetMux = param_targetMux.getType();
		
		// Target must be a MULTIPLEXER (16)
		
		if (typeOfTargetMux != 16) {
		
			// Like the other type checks here, this only logs and the add still proceeds.
			logger.error("addMuxBranchWithContent(...) must NOT be called with a response parameter of type " + McdEnumDecoder.decodeMcdDataType(typeOfTargetMux) + " as target!");
		}
		
		typeOfSourceMuxBranch = param_sourceMuxBranch.getType();
		
		// Source must be a STRUCTURE (17)
		
		if (typeOfSourceMuxBranch != 17) {
		
			logger.error("addMuxBranchWithContent(...) must NOT be called with a response parameter of type " + McdEnumDecoder.decodeMcdDataType(typeOfSourceMuxBranch) + " as source!");
		}
		
		// An erroneous source branch is not added with content; an empty branch is added and completed afterwards
		
		if (param_sourceMuxBranch.hasError()) {
			
			logger.warn("Source MUX branch has error! Adding empty MUX branch and copying content internally...");
			
			try {
				// An empty branch is added under the given name. The completion call after the try
				// blocks then fills it from the source branch.
				param_targetMuxBranch = pResponseParameters.addMuxBranch(pShortNameOfMuxBranch);
			}
			catch (MCDException mcde) {
				
				logger.warn("Error adding MUX empty branch!");
				
				logger.logThrowable(mcde);
			}
		}
		else {
		
			try {
				param_targetMuxBranch = pResponseParameters.addMuxBranchWithContent(pShortNameOfMuxBranch, pMuxBranchParameters);
			}
			catch (MCDException mcde) {
				
				logger.warn("Error adding MUX branch with content!");
				
				logger.logThrowable(mcde);
			}
		}
		
		// The target branch is null only when the add above threw.
		if (param_targetMuxBranch != null) {
			
			compareAndCompleteMuxBranch(param_sourceMuxBranch, param_targetMuxBranch);
		}
		
		logger.trace("Leaving addMuxBranchWithContent(...).");
		
		return param_targetMuxBranch;
	}

	////////////////////////////////////
	
	/**
	 * FIELD signals the number of elements in a FIELD element (Template or Dynamic).
	 * This method checks whether the number of elements in the target FIELD matches the number of elements in the source FIELD.
	 * If this is not the case and the target FIELD is empty, the elements are transferred from the source FIELD to the target FIELD.
	 */
	@Override
	public boolean compareAndCompleteField(MCDResponseParameter pSourceParameter, MCDResponseParameter pTargetParameter) throws MCDException {
		
		MCDResponseParameters sourceParameters				= null;
		MCDResponseParameters targetParameters				= null;
		long numberOfSourceParametersFieldValue				= 0;
		long numberOfTargetParametersFieldValue				= 0;
		long numberOfSourceParameters						= 0;
		long numberOfTargetParameters						= 0;
		MCDResponseParameter currentSourceParameter			= null;
		MCDResponseParameter currentTargetParameter			= null;
		
		logger.trace("Entering compareAndCompleteField(...).");
		
		// Retrieve (reported!) number of source parameters of FIELD.
		
		numberOfSourceParametersFieldValue = pSourceParameter.getValue().getUint32();
		
		// Retrieve (reported!) number of target parameters of FIELD.
		
		numberOfTargetParametersFieldValue = pTargetParameter.getValue().getUint32();
		
		logger.debug("Number of source parameters (FIELD)     : " + numberOfSourceParametersFieldValue);
		logger.debug("Number of target parameters (FIELD)     : " + numberOfTargetParametersFieldValue);
		
		// Retrieve source field parameters
		
		sourceParameters = pSourceParameter.getParameters();
		
		// Retrieve target field parameters
		
		targetParameters = pTargetParameter.getParameters();
		
		// Retrieve (real!) number of source parameters from collection.
		
		numberOfSourceParameters = sourceParameters.getCount();
		
		// Retrieve (real!) number of target parameters from collection.
		
		numberOfTargetParameters = targetParameters.getCount();
		
		logger.debug("Number of source parameters (collection): " + numberOfSourceParameters);
		logger.debug("Number of target parameters (collection): " + numberOfTargetParameters);
		
		// Check for existence of the discrepancy
		
		if ((numberOfTargetParametersFieldValue != numberOfSourceParametersFieldValue) && (numberOfTargetParameters != numberOfSourceParameters)) {
		
			// ...is the collection perhaps empty?
			
			if ((numberOfTargetParametersFieldValue == 0) && (numberOfTargetParameters == 0)) {
			
				logger.debug("Copying " + (numberOfSourceParameters - numberOfTargetParameters) + " missing FIELD element(s) from source to target FIELD...");
				
				for (long i = 0; i < numberOfSourceParameters; i++) {
					
					currentSourceParameter = sourceParameters.getItemByIndex(i);
					
					if (currentSourceParameter.hasError()) {
						
						// Elements copied before the erroneous one stay in the target. Returning
						// false stops the loop at the first source element with an error.
						logger.error("Aborting copy of FIELD elements at parameter with index " + i + " of " + (numberOfSourceParameters - 1) + " since it has errors (and probably all following parameters would also be erroneous)!");
						
						// Abort operation
						
						return false;
					}
					
					currentTargetParameter = targetParameters.addElementWithContent(currentSourceParameter);
					
					// Each copied element is checked and completed recursively, because the
					// library's addElementWithContent may not bring over all nested content.
					compareAndCompleteResponseParameter(currentSourceParameter, currentTargetParameter);
				}
			}
		}
		
		logger.trace("Leaving compareAndCompleteField(...).");
		
		return true;
	}
	
	/**
	 * Copies the selected MUX branch from the source MULTIPLEXER if the target MULTIPLEXER has none.
	 */
	@Override
	public void compareAndCompleteMultiplexer(MCDResponseParameter pSourceMultiplexer, MCDResponseParameter pTargetMultiplexer) throws MCDException {
		
		String shortNameOfSourceMultiplexer					= null;
		String shortNameOfTargetMultiplexer					= null;
		long branchIndexOfSourceMultiplexer					= 0;
		long branchIndexOfTargetMultiplexer					= 0;
		MCDResponseParameters sourceMuxBranches				= null;
		MCDResponseParameters targetMuxBranches				= null;
		long numberOfSourceMuxBranches						= 0;
		long numberOfTargetMuxBranches						= 0;
		MCDResponseParameter sourceMuxBranch				= null;
		String shortNameOfSourceMuxBranch					= null;
		MCDResponseParameters sourceMuxBranchParameters		= null;
		
		logger.trace("Entering compareAndCompleteMultiplexer(...).");
		
		shortNameOfSourceMultiplexer = pSourceMultiplexer.getShortName();
		shortNameOfTargetMultiplexer = pTargetMultiplexer.getShortName();
		
		logger.debug("SHORT-NAME of source MULTIPLEXER: " + shortNameOfSourceMultiplexer);
		logger.debug("SHORT-NAME of target MULTIPLEXER: " + shortNameOfTargetMultiplexer);
		
		// Branch indices are read only for logging and play no part in the decision below.
		branchIndexOfSourceMultiplexer = pSourceMultiplexer.getValue().getUint32();
		branchIndexOfTargetMultiplexer = pTargetMultiplexer.getValue().getUint32();
		
		logger.debug("Branch index of source MULTIPLEXER: " + branchIndexOfSourceMultiplexer);
		logger.debug("Branch index of target MULTIPLEXER: " + branchIndexOfTargetMultiplexer);
		
		// Retrieve source MUX branches
		
		sourceMuxBranches = pSourceMultiplexer.getParameters();
		
		// Retrieve target MUX branches
		
		targetMuxBranches = pTargetMultiplexer.getParameters();
		
		// Retrieve (real!) number of source MUX branches from collection.
		
		numberOfSourceMuxBranches = sourceMuxBranches.getCount();
		
		// Retrieve (real!) number of target MUX branches from collection.
		
		numberOfTargetMuxBranches = targetMuxBranches.getCount();
		
		logger.debug("Number of branches in source MULTIPLEXER: " + numberOfSourceMuxBranches);
		logger.debug("Number of branches in target MULTIPLEXER: " + numberOfTargetMuxBranches);
		
		// Check for existence of the discrepancies
		
		if ((numberOfSourceMuxBranches == 1) && (numberOfTargetMuxBranches == 0)) {
		
			// The MUX branch copied from the source MULTIPLEXER is always the first and only element (there can only be one MUX branch!).
			
			logger.debug("Target MULTIPLEXER has no MUX branch selected...copying MUX branch from source MULTIPLEXER.");
			
			sourceMuxBranch = sourceMuxBranches.getItemByIndex(0);
			
			shortNameOfSourceMuxBranch = sourceMuxBranch.getShortName();
			
			sourceMuxBranchParameters = sourceMuxBranch.getParameters();
			
			logger.debug("Copying source MUX branch '" + shortNameOfSourceMuxBranch + "' from source to target MULTIPLEXER.");
			
			// This goes through the by-name helper. That helper already completes the new branch
			// recursively and logs and swallows its own add failures.
			addMuxBranchWithContent(targetMuxBranches, shortNameOfSourceMuxBranch, sourceMuxBranchParameters);
			
			// The count is read again rather than trusting the add. If the add failed inside the
			// helper, the count is still 0 and only the error below reports it.
			numberOfTargetMuxBranches = targetMuxBranches.getCount();
			
			if (numberOfTargetMuxBranches != 1) {
				
				logger.error("Number of MUX branches in target MULTIPLEXER: " + numberOfTargetMuxBranches);
			}
		}
		
		logger.trace("Leaving compareAndCompleteMultiplexer(...).");
	}
	
	/**
	 * Completes the target MUX branch with the source MUX branch. 
	 */
	@Override
	public boolean compareAndCompleteMuxBranch(MCDResponseParameter pSourceMuxBranch, MCDResponseParameter pTargetMuxBranch) {
		
		int typeOfSourceMuxBranch							= -1;
		int typeOfTargetMuxBranch							= -1;
		String shortNameOfSourceMuxBranch					= null;
		String shortNameOfTargetMuxBranch					= null;
		MCDResponseParameters sourceMuxBranchParameters		= null;
		MCDResponseParameters targetMuxBranchParameters		= null;
		long numberOfSourceMuxBranchParameters				= 0;
		long numberOfTargetMuxBranchParameters				= 0;
		MCDResponseParameter currentSourceMuxBranchParameter		= null;
		MCDResponseParameter currentTargetMuxBranchParameter		= null;
		
		logger.trace("Entering compareAndCompleteMuxBranch(...).");

		// MCDExceptions are handled here and turned into false instead of being thrown. This is
		// why the method declares no throws clause.
		try {
			typeOfSourceMuxBranch = pSourceMuxBranch.getType();
			typeOfTargetMuxBranch = pTargetMuxBranch.getType();
			
			logger.debug("Type of source parameter: " + McdEnumDecoder.decodeMcdDataType(typeOfSourceMuxBranch));
			logger.debug("Type of target parameter: " + McdEnumDecoder.decodeMcdDataType(typeOfTargetMuxBranch));
			
			if (typeOfTargetMuxBranch != typeOfSourceMuxBranch) {
				
				logger.error("The type of target MUX branch (" + McdEnumDecoder.decodeMcdDataType(typeOfTargetMuxBranch) + ") does NOT match the type of the source MUX branch (" + McdEnumDecoder.decodeMcdDataType(typeOfSourceMuxBranch) + ")!");
				
				// Abort operation
				
				return false;
			}
			
			shortNameOfSourceMuxBranch = pSourceMuxBranch.getShortName();
			shortNameOfTargetMuxBranch = pTargetMuxBranch.getShortName();
			
			logger.debug("SHORT-NAME of source MUX branch: " + shortNameOfSourceMuxBranch);
			logger.debug("SHORT-NAME of target MUX branch: " + shortNameOfTargetMuxBranch);
			
			// Branches must agree in type and SHORT-NAME before any child is visited. A mismatch
			// returns false without changing the target.
			if (shortNameOfTargetMuxBranch.equals(shortNameOfSourceMuxBranch) == false) {
			
				logger.error("The SHORT-NAME of target MUX branch (" + shortNameOfTargetMuxBranch + ") does NOT match the SHORT-NAME of the source MUX branch (" + shortNameOfSourceMuxBranch + ")!");
				
				// Abort operation
				
				return false;
			}
			
			// Get MUX branch parameters
			
			sourceMuxBranchParameters = pSourceMuxBranch.getParameters();
			targetMuxBranchParameters = pTargetMuxBranch.getParameters();
			
			// Retrieve (real!) number of source MUX branch parameters from collection.
			
			numberOfSourceMuxBranchParameters = sourceMuxBranchParameters.getCount();
			// The target count is only logged. Children are matched by name, so a shorter target
			// collection does not stop the loop.
			numberOfTargetMuxBranchParameters = targetMuxBranchParameters.getCount();
			
			logger.debug("Number of parameters in source MUX branch: " + numberOfSourceMuxBranchParameters);
			logger.debug("Number of parameters in target MUX branch: " + numberOfTargetMuxBranchParameters);
			
			// Iterate over MUX branch parameters
			
			for (long i = 0; i < numberOfSourceMuxBranchParameters; i++) {
				
				currentSourceMuxBranchParameter = sourceMuxBranchParameters.getItemByIndex(i);
				
				// The target parameter is looked up by SHORT-NAME rather than by position,
				// since the target collection may be incomplete and positions may not correspond.
				
				currentTargetMuxBranchParameter = targetMuxBranchParameters.getItemByName(currentSourceMuxBranchParameter.getShortName());
				
				// The result of the child check is ignored. One mismatching child does not stop
				// the remaining children or change the return value.
				compareAndCompleteResponseParameter(currentSourceMuxBranchParameter, currentTargetMuxBranchParameter);
			}
		}
		catch (MCDException mcde) {
			
			logger.warn("Error checking copy of MUX branch!");
			
			logger.logThrowable(mcde);
			
			return false;
		}
		
		logger.trace("Leaving compareAndCompleteMuxBranch(...).");
		
		return true;
	}
	
	/**
	 * Checks the following parameter properties for the source and the target parameter and updates the target parameter if necessary:
	 * • Type
	 * • Short name
	 * • Content
	 * Aborts the process (and returns false) if the type or the short name of the source and the target parameter differ.
	 */
	@Override
	public boolean compareAndCompleteResponseParameter(MCDResponseParameter pSourceParameter, MCDResponseParameter pTargetParameter) throws MCDException {
		
		int typeOfSourceParameter			= -1;
		int typeOfTargetParameter			= -1;
		String shortNameOfSourceParameter	= null;
		String shortNameOfTargetParameter	= null;
		MCDValue valueOfSourceParameter		= null;
		MCDValue valueOfTargetParameter		= null;
		String valueOfSourceParameterAsString = null;
		String valueOfTargetParameterAsString = null;
		
		logger.trace("Entering compareAndCompleteResponseParameter(...).");

		// Retrieve the parameter type from the source and target parameter.

		typeOfSourceParameter = pSourceParameter.getType();
		typeOfTargetParameter = pTargetParameter.getType();
		
		logger.debug("Type of source parameter: " + McdEnumDecoder.decodeMcdDataType(typeOfSourceParameter));
		logger.debug("Type of target parameter: " + McdEnumDecoder.decodeMcdDataType(typeOfTargetParameter));
		
		// Verify the parameter type of the source and target parameter.
		
		if (typeOfTargetParameter != typeOfSourceParameter) {
			
			logger.error("The type of the target parameter (" + McdEnumDecoder.decodeMcdDataType(typeOfTargetParameter) + ") does NOT match the type of the source parameter (" + McdEnumDecoder.decodeMcdDataType(typeOfSourceParameter) + ")!");
			
			// Abort operation
			
			return false;
		}
		
		// Retrieve the SHORT-NAME of the source and target parameter.
		
		shortNameOfSourceParameter = pSourceParameter.getShortName();
		shortNameOfTargetParameter = pTargetParameter.getShortName();
		
		logger.debug("SHORT-NAME of source parameter: " + shortNameOfSourceParameter);
		logger.debug("SHORT-NAME of target parameter: " + shortNameOfTargetParameter);
		
		// Verify the SHORT-NAME of the source and target parameter.
		
		if (shortNameOfTargetParameter.equals(shortNameOfSourceParameter) == false) {
		
			logger.error("The SHORT-NAME of target parameter (" + shortNameOfTargetParameter + ") does NOT match the SHORT-NAME of the source parameter (" + shortNameOfSourceParameter + ")!");
			
			// Abort operation
			
			return false;
		}
		
		// Depending on the type of parameter to be verified...
		
		switch (typeOfSourceParameter) {
			
			// ...STRUCTURE: All elements contained in there must be verified
			
			case 17:
			// These codes share the STRUCTURE handling, which pairs children by position.
			case 21:
			case 24:
				compareAndCompleteStructure(pSourceParameter, pTargetParameter);
				break;
			
			// ...FIELD: The elements contained are verified
				
			case 22:
			case 15:
				compareAndCompleteField(pSourceParameter, pTargetParameter);
				break;
			
			// ...MULTIPLEXER: The selected MUX branch shall be transferred
				
			case 16:
				compareAndCompleteMultiplexer(pSourceParameter, pTargetParameter);
				break;
				
			// ...Parameter of primitive type (basis data types): The (interpreted) value must be compared
				
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 18:
			case 19:
			case 20:
			case 23:
			case 25:
			case 26:
			case 255:
				
				try {
			
					valueOfTargetParameter = pTargetParameter.getValue();
					valueOfSourceParameter = pSourceParameter.getValue();
					
					// Values are compared by their string form. The source value is copied only
					// when the two strings differ.
					valueOfTargetParameterAsString = valueOfTargetParameter.getValueAsString();
					valueOfSourceParameterAsString = valueOfSourceParameter.getValueAsString();
					
					if (valueOfTargetParameterAsString.equals(valueOfSourceParameterAsString) == false) {
						
						logger.debug("MCD value of " + shortNameOfTargetParameter + " does not match value of source parameter... coyping value.");
						
						// The source value is fetched again rather than reusing the one read
						// above.
						pTargetParameter.setValue(pSourceParameter.getValue());
					}
				}
				catch (MCDException mcde) {
					
					// Reaching here means one of the values could not be read, and both cases are
					// treated as an unset target. If the source value cannot be read either, the
					// exception from setValue's argument leaves this method.
					logger.debug("MCD value of " + shortNameOfTargetParameter + " is unset... coyping value.");
					
					pTargetParameter.setValue(pSourceParameter.getValue());
				}
				
				// TODO: Add check for attributes (BCC-relevant!)
				
				break;
			
			// ...others (NONE, INVALID, UNDEFINED...)

			default:
				// Unlisted type codes are accepted without any comparison and still return true.
				break;
		}
		
		logger.trace("Leaving compareAndCompleteResponseParameter(...).");
		
		return true;
	}
	
	/**
	 * STRUCTURE is the basis element for different types of complex parameters (MULTIPLEXER, FIELD, etc.).
	 * This method checks the equality of the source and target parameters within this STRUCTURE.
	 */
	@Override
	public boolean compareAndCompleteStructure(MCDResponseParameter pSourceParameter, MCDResponseParameter pTargetParameter) throws MCDException {
		
		MCDResponseParameters sourceParameters		= null;
		MCDResponseParameters targetParameters		= null;
		long numberOfSourceParameters				= 0;
		long numberOfTargetParameters				= 0;
		MCDResponseParameter currentSourceParameter	= null;
		MCDResponseParameter currentTargetParameter	= null;
		
		logger.trace("Entering compareAndCompleteStructure(...).");
		
		// Get source and target parameters
		
		sourceParameters = pSourceParameter.getParameters();
		targetParameters = pTargetParameter.getParameters();
		
		// Retrieve (real!) number of source parameters from collection.
		
		numberOfSourceParameters = sourceParameters.getCount();
		numberOfTargetParameters = targetParameters.getCount();
		
		// These values are read only for logging. An MCDException from either getValue still
		// aborts the method before any comparison.
		logger.debug("Number of source parameters (value)   : " + pSourceParameter.getValue().getUint32());
		logger.debug("Number of target parameters (value)   : " + pTargetParameter.getValue().getUint32());
		logger.debug("Number of source parameters (getCount): " + numberOfSourceParameters);
		logger.debug("Number of target parameters (getCount): " + numberOfTargetParameters);
		
		// Verify the number of source and target parameters.
		
		if (numberOfTargetParameters != numberOfSourceParameters) {
			
			logger.error("The number of target parameters (" + numberOfTargetParameters + ") does NOT match the number of source parameters (" + numberOfSourceParameters + ")!");
			
			if (numberOfTargetParameters > numberOfSourceParameters) {
				
				logger.debug("Dumping target parameters (incl. " + (numberOfTargetParameters - numberOfSourceParameters) + ") superfluous parameters...");
			}
			
			// Abort operation
			
			return false;
		}
		
		// Iterate over source parameters and compare with target parameters
		
		for (long i = 0; i < numberOfSourceParameters; i++) {
			
			currentSourceParameter = sourceParameters.getItemByIndex(i);
			// Children are matched by position, so source and target must list them in the same
			// order.
			currentTargetParameter = targetParameters.getItemByIndex(i);
			
			compareAndCompleteResponseParameter(currentSourceParameter, currentTargetParameter);
		}
		
		
		logger.trace("Leaving compareAndCompleteStructure(...).");
		
		return true;
	}
}
