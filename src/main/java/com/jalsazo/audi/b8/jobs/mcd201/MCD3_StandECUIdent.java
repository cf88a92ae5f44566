/*
 * Reads a fixed list of ECU identification values through a read-data-by-identifier diagnostic
 * service and writes them as ASCII text into the output parameters of a single-ECU job result.
 * execute first collects the identifier long names that the ODX key parameter accepts for two
 * services, then builds the job result through addResponse. It then reuses one service primitive,
 * rewriting its key parameter before each synchronous call. The helper methods then add the PR
 * number combination, two programming-information groups, the coding value and the tester coding
 * information. Each identification that cannot be read is filled with "NULL" or zero bytes, and
 * some failures downgrade the job status code that setStatus writes last.
 */
package com.jalsazo.audi.b8.jobs.mcd201;

import asam.d.MCDDbDiagService;
import asam.d.MCDDbLocation;
import asam.d.MCDDbParameter;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDParameterizationException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode;
import com.evrirel.mcd.joblibrary.constants.rawvalue.ErrorCode.Proprietary.DSA.ProdisMcd;
import com.evrirel.mcd.joblibrary.constants.rawvalue.ServiceId;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue;
import com.evrirel.mcd.joblibrary.constants.value.OutputParameterValue.StandECUIdent.JobStatusCode;
import com.evrirel.mcd.joblibrary.jobs.jalsazo.impl.AbstractJalsaZoSingleEcuJobImpl;
import com.evrirel.mcd.joblibrary.util.Conversions;
import com.evrirel.mcd.joblibrary.util.dserver.DServerVendor;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecific;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Extends the shared single-ECU job base class, which supplies the logger, object manager, logical
 * link location, jobStatus and mcdError fields used throughout. Each execute run depends on the
 * two availability sets being filled before any helper that checks them runs.
 */
public class MCD3_StandECUIdent extends AbstractJalsaZoSingleEcuJobImpl {

	/**
	 * Revision string handed to the base class constructor together with the status code and
	 * status information classes.
	 */
	private static final String REVISION = "00.01.20160704";
	/**
	 * Text written into every output parameter whose value could not be determined. Code below
	 * also compares results against it, for example when deciding whether programming information
	 * exists.
	 */
	private static final String NULL = "NULL";

	/**
	 * Static and therefore shared by all instances of this class. When true, execute drops three
	 * identifications from the available set, so they are written as "NULL" without contacting the
	 * ECU.
	 */
	protected static boolean fastMode = false;

	/**
	 * Each row holds the job output parameter short name, the identifier long name written into
	 * the key parameter, the delimiter placed between string pieces of a multi-part record, and a
	 * flag. The flag says whether a missing value for a supported identifier sets the job status
	 * to NOT_COMPLETE_SERVICE_MISSING. Only the FAZIT row uses an empty delimiter, and only the
	 * programming-information row has the flag false.
	 */
	private static final String[][] IDENT_TABLE = new String[][] {
			{ "Param_VWSparePartNumbe", "VW Spare Part Number", " ",
					Boolean.toString(true) },
			{ "Param_VWAppliSoftwVersiNumbe",
					"VW Application Software Version Number", " ",
					Boolean.toString(true) },
			{ "Param_VWECUHardwNumbe", "VW ECU Hardware Number", " ",
					Boolean.toString(true) },
			{ "Param_VWECUHardwVersiNumbe",
					"VW ECU Hardware Version Number", " ",
					Boolean.toString(true) },
			{ "Param_ASAMODXFileIdent", "ASAM ODX File Identifier", " ",
					Boolean.toString(true) },
			{ "Param_ASAMODXFileVersi", "ASAM ODX File Version", " ",
					Boolean.toString(true) },
			{ "Param_VWDataSetNumbeOrECUDataContaNumbe",
					"VW Data Set Number Or ECU Data Container Number", " ",
					Boolean.toString(true) },
			{ "Param_VWDataSetVersiNumbe", "VW Data Set Version Number", " ",
					Boolean.toString(true) },
			{ "Param_VWWorksSysteName", "VW Workshop System Name", " ",
					Boolean.toString(true) },
			{ "Param_ECUProgrInfor", "ECU Programming Information", " ",
					Boolean.toString(false) },
			{ "Param_VWSysteNameOrEnginType",
					"VW System Name Or Engine Type", " ",
					Boolean.toString(true) },
			{ "Param_VehicIdentNumbe", "Vehicle Identification Number", " ",
					Boolean.toString(true) },
			{ "Param_VWFAZITIdentStrin", "VW FAZIT Identification String", "",
					Boolean.toString(true) },
			{ "Param_ECUSeriaNumbe", "ECU Serial Number", " ",
					Boolean.toString(true) },
			{ "Param_EnginCodeLette", "Engine Code Letters", " ",
					Boolean.toString(true) } };

	/**
	 * Two groups for setF1E0Data. In each group, row 0 holds the identifier long name to request.
	 * Each following row pairs a child name inside Param_DataRecor of the response with the job
	 * output parameter that receives its value. Here both names in each pair are identical.
	 */
	private static final String[][][] IDENT_TABLE_SUBPARAMS = new String[][][] {
			{
					{ "ECU Data Programming Information" },
					{ "Param_DataConsi", "Param_DataConsi" },
					{ "Param_DataProgr", "Param_DataProgr" },
					{ "Param_DataModifState", "Param_DataModifState" },
					{ "Param_FailuDurinLastDataSetDownl",
							"Param_FailuDurinLastDataSetDownl" } },
			{ { "ECU Programming Information" },
					{ "Param_ProgrConsi", "Param_ProgrConsi" },
					{ "Param_Progr", "Param_Progr" } } };

	// list of available identifications for the read data by identifier service
	// "DiagnServi_ReadDataByIdentECUIdent"
	protected Set<String> availableIdentificationEcuIdentification = null;
	// list of available identifications for the read data by identifier service
	// "DiagnServi_ReadDataByIdentVariaCodin"
	protected Set<String> availableIdentificationVariantCoding = null;

	/**
	 * Registers the revision and the two enum classes that the base class uses to turn jobStatus
	 * into status text.
	 */
	public MCD3_StandECUIdent() {
		super(REVISION,
				OutputParameterValue.StandECUIdent.JobStatusCode.class,
				OutputParameterValue.StandECUIdent.JobStatusInformation.class);
	}

	/**
	 * Fills every identification output and sends the final result. Exceptions at this level are
	 * only logged, so a failure before dumpAndSendFinalResult means no final result is sent.
	 * Cleanup after the catches still runs.
	 */
	@Override
	public void execute(MCDRequestParameters pRequestParameters,
			MCDJobApi pJobApi, MCDLogicalLink pLogicalLink,
			MCDSingleEcuJob pSingleEcuJob) {
		MCDResult jobResult;
		MCDResponse jobResponse;
		MCDResponseParameter ecuIdentInfo;
		try {
			// Sets up the base-class state, such as mcdObjectManager, logicalLink and
			// dbLocationOfLogicalLink, that every later step reads. It must therefore run first.
			prepareJobGuarded(pRequestParameters, pJobApi, pLogicalLink,
					pSingleEcuJob);

			// check, which identifications are available in this node for the
			// service "DiagnServi_ReadDataByIdentECUIdent"
			availableIdentificationEcuIdentification = getAvailableIdentifications("DiagnServi_ReadDataByIdentECUIdent");
			// The removals change the shared set. The checks in the loop, in setF1E0Data and in
			// readOutServiceData then treat these three identifications as unsupported for the
			// rest of this run.
			if (fastMode) {
				logger.debug("fastMode enabled.");
				// remove identifications that are skipped in fast mode
				if (availableIdentificationEcuIdentification
						.contains("ECU Serial Number")) {
					availableIdentificationEcuIdentification
							.remove("ECU Serial Number");
				}
				if (availableIdentificationEcuIdentification
						.contains("VW FAZIT Identification String")) {
					availableIdentificationEcuIdentification
							.remove("VW FAZIT Identification String");
				}
				if (availableIdentificationEcuIdentification
						.contains("VW System Name Or Engine Type")) {
					availableIdentificationEcuIdentification
							.remove("VW System Name Or Engine Type");
				}
			}

			// also check, which identifications are available in this node for
			// the service "DiagnServi_ReadDataByIdentVariaCodin"
			availableIdentificationVariantCoding = getAvailableIdentifications("DiagnServi_ReadDataByIdentVariaCodin");

			// A single primitive serves every identifier in the loop and in setPRNumbeCombi and
			// setF1E0Data. Each request is therefore defined only by the key value last written to
			// tableKeyParam.
			MCDDiagComPrimitive readIdentService = mcdObjectManager
					.createManagedDiagComPrimitiveByName("DiagnServi_ReadDataByIdentECUIdent");

			MCDRequestParameter tableKeyParam = readIdentService
					.getRequest().getRequestParameters()
					.getItemByName("Param_RecorDataIdent");

			// One value object is reused. The loop overwrites its string and sets it on the key
			// parameter again before each executeSync.
			MCDValue id = tableKeyParam.createValue();

			logger.debug("Main 1 ");

			MCDResult responseReadData = null;

			// Builds an empty job result and response by reflection, because the add method of
			// MCDResponses is located at run time. Index 0 is the MCDResult that is finally sent,
			// and index 1 is the response whose parameters are filled.
			final Object[] resultAndResponse = addResponse(logicalLink.getDbObject()
					.getDbLocation());

			jobResult = (MCDResult) resultAndResponse[0];
			jobResponse = (MCDResponse) resultAndResponse[1];

			// The output values are children of OPA_JobResul. All IDENT_TABLE names, the sub-table
			// names and the coding parameters are looked up beneath it.
			ecuIdentInfo = jobResponse
					.getResponseParameters().getItemByName("OPA_JobResul");
			logger.debug("Main 2");

			MCDResponseParameters parameters = ecuIdentInfo.getParameters();
			// Runs once per IDENT_TABLE row. An exception inside a row is caught at the inner
			// catch, so one failing identifier yields "NULL" instead of aborting the whole job.
			for (int j = 0; j < IDENT_TABLE.length; j++) {

				MCDResponseParameter jobResultParam = null;
				boolean currentIdAvailable = false;
				boolean currIDFailed = false;
				MCDValue result = null;
				// If the job's ODX has no output parameter for this row, the row is skipped
				// completely. No value is set and the status is not touched.
				try {
					jobResultParam = parameters
							.getItemByName(IDENT_TABLE[j][0]);

				} catch (Exception e) {
					logger.debug(IDENT_TABLE[j][0]
							+ " not found! "
							+ "Param_EnginCodeLette"
							+ " only on BV Engine Control Modul valid(NO ERROR)!");
					continue;
				}
				try {
					logger.debug("loop 1 : " + IDENT_TABLE[j][1]);

					// Progress is the share of rows reached, using integer division. With 15 rows,
					// j=0 gives 100/15=6, j=7 gives 800/15=53, and the last row gives 100.
					pJobApi.setProgress(
							pLogicalLink,
							pSingleEcuJob,
							(short) ((j + 1) * 100 / IDENT_TABLE.length));

					// An identifier missing from the ODX key table is marked failed but not
					// available. It therefore ends up as "NULL" without lowering the job status.
					if (!availableIdentificationEcuIdentification
							.contains(IDENT_TABLE[j][1])) {
						logger.warn("The identification \"" + IDENT_TABLE[j][1]
								+ "\" is not supported by this ECU!");

						currentIdAvailable = false;
						currIDFailed = true;
					} else {
						currentIdAvailable = true;

						// Writing the long name can be rejected by the server when the key table
						// does not accept it. That case is handled like an unsupported identifier,
						// but currentIdAvailable stays true.
						try {

							id.setValueAsString(IDENT_TABLE[j][1]);
							// Convert the calculated String Value to the Type
							// the input-parameter expects
							// The Type of the Input parameter should/must be
							// ASCII!!!
							tableKeyParam.setValue(id);

						} catch (MCDException mcde) {

							// The key is treated as merely unsupported for the Softing error code
							// 49172, or for the DSA error code 58649 combined with the
							// out-of-all-scales vendor code. Then the stack trace is logged only
							// at TRACE level or finer. Any other error is always logged.
							if ((VendorSpecific.getServerVendor() == DServerVendor.SOFTING
									&& mcde.getError().getCode() == 49172)
									|| (VendorSpecific.getServerVendor() == DServerVendor.DSA
											&& mcde.getError().getCode() == 58649 && mcde
											.getError().getVendorCode() == ProdisMcd.CONVERTED_VALUE_OUT_OF_ALL_SCALES)) {
								logger.warn("The identification \""
										+ IDENT_TABLE[j][1]
										+ "\" is not supported by this ECU!");
								if (logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0) {
									logger.logThrowable(mcde);
								}
							} else {
								logger.logThrowable(mcde);
							}

							currIDFailed = true;
						}
					}

					// The service is sent only when the key was written successfully. Otherwise
					// result stays null and the row falls through to the NULL handling.
					if (!currIDFailed) {
						logger.debug("loop 2");
						printRequest(readIdentService);

						// The response PDU is logged from the first response before any check. If
						// there are no responses, the exception reaches the row-level catch and
						// the row becomes "NULL".
						responseReadData = readIdentService.executeSync();
						logger.debug("Response PDU: "
								+ vendorSpecific
										.pduValue2String(responseReadData
												.getResponses()
												.getItemByIndex(0)
												.getResponseMessage()));

						// A missing response named Resp_ReadDataByIdentECUIdent counts as a
						// failure for this row. The whole result is printed to help with
						// diagnosis.
						try {
							responseReadData
									.getResponses()
									.getItemByName(
											"Resp_ReadDataByIdentECUIdent");
						} catch (Exception e) {
							printMCDResult(responseReadData);
							currIDFailed = true;
						}

						// A result that carries an error only logs that error. The row then keeps
						// result null and is treated like any other unreadable identifier.
						if (!currIDFailed && !responseReadData.hasError()) {
							logger.debug("loop 3");
							MCDResponse serviceResponse = responseReadData
									.getResponses().getItemByName(
											"Resp_ReadDataByIdentECUIdent");

							byte[] responsePDU = serviceResponse
									.getResponseMessage().getBytefield();

							// An empty or null response message leaves result null.
							if ((responsePDU != null) && (responsePDU.length > 0)) {
								// A negative response is reported as text instead of parameter
								// values. The status byte at index 2 is masked to its unsigned
								// value, so a byte of -15 is reported as "NRC: 241". A message of
								// two bytes or fewer gets the fixed text instead.
								if(responsePDU[0] == ServiceId.NEGATIVE_RESPONSE_SERVICE_IDENTIFIER){
									if(responsePDU.length > 2){
										result = getAsciiResult(
												"NRC: " + (responsePDU[2] & 0xFF));
									} else {
										result = getAsciiResult(
												"Negative Response received. Could not determine NRC!");
									}
								} else {

									try {
										String resultText = "";
										// Pieces are joined with this delimiter. Two string parts
										// "AB" and "CD" become "AB CD" for most rows and "ABCD"
										// for the FAZIT row.
										String delimiter = IDENT_TABLE[j][2];
										boolean found = false;
										MCDResponseParameter serviceParam = null;

										if (logger.getLogLevel().compareTo(
												Logger.LogLevel.TRACE) >= 0) {
											mcdObjectDumper.dumpResponse(
													serviceResponse, 1, false);
										}
										MCDResponseParameters serviceParams = serviceResponse
												.getResponseParameters()
												.getItemByName("Param_DataRecor")
												.getParameters();
										long numberOfResponseParameters = serviceParams
												.getCount();
										logger.debug("loop 4 :"
												+ numberOfResponseParameters);
										// When the data record holds exactly one parameter of type
										// 17, the loop iterates over that parameter's children
										// instead. Their count replaces the count of 1.
										if (numberOfResponseParameters == 1) {
											serviceParam = serviceParams
													.getItemByIndex(0);
											// a single structure parameter: use its children
											if (serviceParam.getType() == 17) {
												serviceParams = serviceParam
														.getParameters();
												numberOfResponseParameters = serviceParams
														.getCount();
											}
										}
										// Builds resultText by concatenating every child of the
										// record in order. A child whose value throws is logged
										// and skipped, and the remaining children are still
										// appended.
										for (long i = 0; i < numberOfResponseParameters; i++) {
											serviceParam = serviceParams
													.getItemByIndex(i);
											logger.debug("loop 5 :"
													+ serviceParam.getValue()
															.getDataType());
											MCDValue currentValue = serviceParam
													.getValue();

											try {
												// check type of current
												// parameter
												if (currentValue.getDataType() == 3) {
													// Values of data type 3 are read as raw bytes and
													// turned into text by Conversions.byteArray2String.
													resultText += Conversions
															.byteArray2String(currentValue
																	.getBytefield());
												} else {
													// Other data types go through checkMCDValue, which
													// returns the text for data types 1 and 14 and the
													// literal "NULL" for anything else.
													resultText += checkMCDValue(currentValue);
												}

												found = true;
												// The delimiter follows a piece only if that piece
												// is of data type 1 or 14 and is not the last child.
												// Byte-field pieces are therefore joined directly to
												// whatever follows them.
												if (i + 1 < serviceParams
														.getCount()
														&& (currentValue
																.getDataType() == 1 || currentValue
																.getDataType() == 14)) {

													resultText += delimiter;
												}

											} catch (MCDException mcde) {
												logger.logThrowable(mcde);
											} catch (Exception e) {
												logger.logThrowable(e);
											}
										}

										// found is true once at least one child converted without
										// an exception. A record whose children all fail leaves
										// result null.
										if (found) {
											result = getAsciiResult(resultText);
											logger.debug("loop 6 :"
													+ result.getDataType());
										}
									} catch (MCDParameterizationException e) {
										// no parameter "Param_DataRecor" on
										// response
									}
								}
							}
						} else if (responseReadData.hasError()) {
							logger.logMcdError(responseReadData.getError());
						}
					}

				} catch (Exception e) {
					result = null;
					logger.logThrowable(e);
				}

				if (result == null) {
					// we could not determine the result value for the response
					if (currentIdAvailable && Boolean.valueOf(IDENT_TABLE[j][3])) {
						// Only rows whose identifier was in the available set and whose flag is
						// true lower the job status. Unsupported identifiers and the
						// programming-information row never lower it here.
						jobStatus = JobStatusCode.NOT_COMPLETE_SERVICE_MISSING;
					}
					// jobResultParam cannot be null here, because a failed lookup already left
					// this row through continue.
					jobResultParam.setValue(getAsciiResult(NULL));
				} else {
					jobResultParam.setValue(result);
				}
				logger.debug("loop 9 :" + (jobResultParam.getValue() != null));
				try {
					logger.debug("loop 10 :"
							+ jobResultParam.getValue().getValueAsString());
				} catch (Exception e) {
				}
			}

			// The PR number lookup and both setF1E0Data calls reuse the shared primitive and
			// rewrite its key each time. They run after the loop, so they overwrite any key the
			// loop last set.
			setPRNumbeCombi(readIdentService, tableKeyParam, parameters);

			// set F1E0 data
			setF1E0Data(readIdentService, tableKeyParam, parameters,
					IDENT_TABLE_SUBPARAMS[0]);
			// The second group fills Param_Progr and Param_ProgrConsi. These are read right below,
			// so the programming-information block has to stay after this call.
			setF1E0Data(readIdentService, tableKeyParam, parameters,
					IDENT_TABLE_SUBPARAMS[1]);

			// set/overwrite programming information on Param_ECUProgrInfor
			MCDResponseParameter jobResultParam = parameters
					.getItemByName("Param_ECUProgrInfor");
			// Replaces the value that the loop wrote for Param_ECUProgrInfor with a combination of
			// the two sub-values.
			MCDValue ecuProgrammingInformation = jobResultParam.getValue();

			// Both values are plain strings. If setF1E0Data could not read them, they hold "NULL".
			String programmability = parameters
					.getItemByName("Param_Progr").getValue().getValueAsString();
			String programConsistency = parameters
					.getItemByName("Param_ProgrConsi").getValue()
					.getValueAsString();

			// The output becomes "NULL" only when both parts are "NULL". Otherwise the parts are
			// joined with one space, so "A" and "NULL" give "A NULL".
			if (programmability.equals(NULL)
					&& programConsistency.equals(NULL)) {
				ecuProgrammingInformation.setValueAsString(NULL);
			} else {
				ecuProgrammingInformation.setValueAsString(programmability
						+ " " + programConsistency);
			}

			jobResultParam.setValue(ecuProgrammingInformation);

			// setCodingValue must run before setTesterCodingInformation, because the latter may
			// read the byte length of Param_VWCodinValue.
			setCodingValue(ecuIdentInfo);
			// Passing false means a failed tester coding read never changes jobStatus.
			setTesterCodingInformation(ecuIdentInfo, false);

			// The status is written last, so it reflects every downgrade made in the loop and in
			// setCodingValue.
			setStatus(jobResponse, jobStatus);
			dumpAndSendFinalResult(jobResult);

		} catch (MCDException mcde) {
			logger.logThrowable(mcde);
		} catch (Exception e) {
			logger.logThrowable(e);
		}

		// Runs after both catch blocks, so managed objects are released and the job context is
		// removed whether the body succeeded or threw an exception.
		mcdObjectManager.cleanup();
		jobContext.remove();
		logger.finalize(getCurrentJobRuntimeAsString());
		logger.exit();
	}

	/**
	 * Requests one grouped identifier and copies selected children of its data record into job
	 * outputs. If the identifier is unsupported, the request fails or the response lacks the
	 * record, every output named in the group is set to "NULL" instead.
	 */
	private void setF1E0Data(MCDDiagComPrimitive service,
			MCDRequestParameter tableKeyParam,
			MCDResponseParameters resultParameters, String[][] interfaces) {
		MCDResponseParameter resultParam = null;
		String[] inOutput = null;
		MCDResponseParameters serviceParameters = null;
		// Row 0 of the group carries only the identifier long name. The loops below therefore
		// start at index 1.
		String tableID = interfaces[0][0];

		// The check uses the set after fastMode removals, so a skipped identifier falls straight
		// into the NULL branch at the end.
		if (availableIdentificationEcuIdentification.contains(tableID)) {
			try {
				MCDValue id = tableKeyParam.createValue();
				logger.debug("setF1E0Data Start " + tableID);

				id.setValueAsString(tableID);
				tableKeyParam.setValue(id);

				MCDResult result = service.executeSync();
				// A result error sets all mapped outputs to "NULL". The first missing output
				// parameter stops that loop and logs an error.
				if (result.hasError()) {

					// Print Error
					logger.debug("setF1E0Data -> Result has error");
					logger.logMcdError(result.getError());

					try {
						for (int i = 1; i < interfaces.length; i++) {
							// Set Error Values
							resultParameters.getItemByName(interfaces[i][1])
									.setValue(getAsciiResult(NULL));
						}
					} catch (Exception e) {
						logger.error("Error setting default values for parameters of \""
								+ tableID + "\"!");
						logger.logThrowable(e);
					}
				} else {
					MCDResponse resultResponse;
					// A missing response or a missing Param_DataRecor sets all mapped outputs to
					// "NULL" and returns. Failures during this fallback are ignored silently.
					try {
						// get result response
						resultResponse = result.getResponses()
								.getItemByName("Resp_ReadDataByIdentECUIdent");

						// get result parameter
						serviceParameters = resultResponse
								.getResponseParameters()
								.getItemByName("Param_DataRecor")
								.getParameters();
					} catch (Exception e) {
						logger.logThrowable(e);
						logger.debug("setF1E0Data -> Response not found");

						try {
							for (int i = 1; i < interfaces.length; i++) {
								// Set Error Values
								resultParameters.getItemByName(
										interfaces[i][1]).setValue(
										getAsciiResult(NULL));
							}
						} catch (Exception e1) {
						}
						return;
					}

					// Each pair is copied independently. A child missing from the record sets only
					// that output to "NULL", and the next pair is still processed.
					for (int i = 1; i < interfaces.length; i++) {

						try {
							inOutput = interfaces[i];
							resultParam = resultParameters
									.getItemByName(inOutput[1]); // job
							logger.debug("setF1E0Data loop " + inOutput[0]);
							resultParam.setValue(serviceParameters
									.getItemByName(inOutput[0]).getValue()); // pdu
																				// response
						} catch (Exception e) {

							// resultParam still holds the previous pair's output if this pair's
							// lookup failed. In that case the previous output is the one set to
							// "NULL" here.
							try {
								if (resultParam != null) {
									// Set Error Values
									resultParam
											.setValue(getAsciiResult(NULL));
								}
							} catch (Exception e1) {
							}

							logger.logThrowable(e);
						}
					}
				}

			} catch (Exception e) {
				// Uses the same vendor-specific test as execute. The exception is treated as "not
				// supported" and its trace is logged only at TRACE level or finer. All mapped
				// outputs are then set to "NULL" in every case.
				if (e instanceof MCDException
						&& ((VendorSpecific.getServerVendor() == DServerVendor.SOFTING && ((MCDException) e)
								.getError().getCode() == 49172) || (VendorSpecific
								.getServerVendor() == DServerVendor.DSA
								&& ((MCDException) e).getError().getCode() == 58649 && ((MCDException) e)
								.getError().getVendorCode() == ProdisMcd.CONVERTED_VALUE_OUT_OF_ALL_SCALES))) {
					logger.warn("The identification \"" + tableID
							+ "\" is not supported by this ECU!");
					if (logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0) {
						logger.logThrowable(e);
					}
				} else {
					logger.logThrowable(e);
				}

				logger.debug("setF1E0Data -> Set KEY or Get and Set Value Failed");
				try {
					for (int i = 1; i < interfaces.length; i++) {
						// Set Error Values
						resultParameters.getItemByName(interfaces[i][1])
								.setValue(getAsciiResult(NULL));
					}
				} catch (Exception e1) {
				}
			}
		} else {
			// Unsupported group: every mapped output is set to "NULL". The first parameter that
			// cannot be set stops the loop without any log entry.
			logger.warn("The identification \"" + tableID
					+ "\" is not supported by this ECU!");
			try {
				for (int i = 1; i < interfaces.length; i++) {
					// Set Error Values
					resultParameters.getItemByName(interfaces[i][1]).setValue(
							getAsciiResult(NULL));
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads the vehicle equipment code and PR number combination into
	 * Param_VehicEquipCodeAndPRNumbeCombi. The finally block writes eight zero bytes whenever the
	 * value was not copied successfully.
	 */
	private void setPRNumbeCombi(MCDDiagComPrimitive service,
			MCDRequestParameter tableKeyParam,
			MCDResponseParameters resultParameters) {
		MCDResponseParameter resultParam = null;
		// Starts as true and becomes false only after the value was copied. Every return or
		// exception path before that therefore leaves the default to the finally block.
		boolean failure = true;

		try {
			MCDValue id;
			// If the output parameter does not exist in the job, the method returns before any
			// default can be written, because resultParam is still null.
			try {
				logger.debug("SetPRNumbeCombi 1");
				resultParam = resultParameters
						.getItemByName("Param_VehicEquipCodeAndPRNumbeCombi");
				id = tableKeyParam.createValue();
			} catch (Exception e) {
				logger.logThrowable(e);
				return;
			}

			// This return still passes through finally, so an unsupported identifier receives the
			// eight zero bytes, not "NULL".
			if (!availableIdentificationEcuIdentification
					.contains("Vehicle Equipment Code And PR Number Combination")) {
				logger.warn("The identification "
						+ "\"Vehicle Equipment Code And PR Number Combination\" is not supported by this ECU!");
				failure = true;
				return;
			} else {
				try {
					logger.debug("SetPRNumbeCombi 2");
					id.setValueAsString("Vehicle Equipment Code And PR Number Combination");
					tableKeyParam.setValue(id);

					// A result error is only logged. failure stays true and the default bytes are
					// written.
					MCDResult result = service.executeSync();
					if (result.hasError()) {

						// Print Error
						logger.debug("SetPRNumbeCombi -> Result has error");
						logger.logMcdError(result.getError());
					} else {
						MCDResponse resultResponse;
						try {
							// get result response
							resultResponse = result
									.getResponses()
									.getItemByName(
											"Resp_ReadDataByIdentECUIdent");
						} catch (Exception e) {
							logger.logThrowable(e);
							logger.debug("SetPRNumbeCombi -> Response not found");
							return;
						}

						logger.debug("SetPRNumbeCombi 3");
						// Only the first child of the data record is used, as a value of whatever
						// type the server returns.
						MCDValue value = resultResponse
								.getResponseParameters()
								.getItemByName("Param_DataRecor")
								.getParameters().getItemByIndex(0).getValue();

						resultParam.setValue(value);
						failure = false;
					}

				} catch (Exception e) {
					if (e instanceof MCDException
							&& ((VendorSpecific.getServerVendor() == DServerVendor.SOFTING && ((MCDException) e)
									.getError().getCode() == 49172) || (VendorSpecific
									.getServerVendor() == DServerVendor.DSA
									&& ((MCDException) e).getError().getCode() == 58649 && ((MCDException) e)
									.getError().getVendorCode() == ProdisMcd.CONVERTED_VALUE_OUT_OF_ALL_SCALES))) {
						logger.warn("The identification \"Vehicle Equipment Code And PR Number Combination\" is not supported by "
								+ "this ECU!");
						if (logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0) {
							logger.logThrowable(e);
						}
					} else {
						logger.logThrowable(e);
					}
					logger.debug("SetPRNumbeCombi -> Set KEY or Get and Set Value Failed");
				}
			}
		} finally {
			// Uses a managed value of data type 3 holding eight zero bytes. Failing to set it is
			// logged only at debug level.
			if (resultParam != null && failure) {
				try {
					MCDValue value = mcdObjectManager
							.createManagedValue(3);
					value.setBytefield(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 });
					resultParam.setValue(value);
				} catch (MCDException mcde) {
					logger.debug("Failed to set DefaultValue to Param_VehicEquipCodeAndPRNumbeCombi");
				}
			}
		}
	}

	/**
	 * Fills Param_VWCodinValue from the variant coding service, or writes three zero bytes when
	 * the identifier is unsupported or the read fails. On a Softing server, a value shorter than
	 * the ODX minimum is then padded with zeros.
	 */
	private void setCodingValue(MCDResponseParameter ecuIdentInfo) {
		MCDResponseParameter param = null;
		MCDValue value = null;

		// This availability check uses the variant-coding set, not the ECU identification set.
		if (!availableIdentificationVariantCoding.contains("VW Coding Value")) {
			logger.warn("The identification \"VW Coding Value\" is not supported by this ECU!");
			try {
				param = ecuIdentInfo.getParameters()
						.getItemByName("Param_VWCodinValue");
				value = mcdObjectManager
						.createManagedValue(3);
				value.setBytefield(new byte[] { 0, 0, 0 });
				param.setValue(value);
			} catch (Exception e) {
				logger.debug("Failed to set Param_VWCodinValue DefaultValue!");
				logger.logThrowable(e);
			}
		} else {
			try {
				logger.debug("Main 3");
				// The path walks Param_DataRecor, then Param_VWCodinValueRAW, then Param_RawData,
				// and copies that value unconverted.
				readOutServiceData("DiagnServi_ReadDataByIdentVariaCodin",
						"VW Coding Value", "Resp_ReadDataByIdentVariaCodin",
						new Object[] { "Param_VWCodinValueRAW",
								"Param_RawData" },
						ecuIdentInfo.getParameters()
								.getItemByName("Param_VWCodinValue"), false);
			} catch (Exception e) {
				// Any read failure lowers the job status and writes three zero bytes. This differs
				// from the unsupported branch above, which does not touch the status.
				jobStatus = JobStatusCode.NOT_COMPLETE_SERVICE_MISSING;
				try {
					param = ecuIdentInfo.getParameters()
							.getItemByName("Param_VWCodinValue");
					value = mcdObjectManager
							.createManagedValue(3);
					value.setBytefield(new byte[] { 0, 0, 0 });
					param.setValue(value);
				} catch (Exception e2) {
					logger.debug("Failed to set Param_VWCodinValue DefaultValue!");
					logger.logThrowable(e2);
				}
				logger.logThrowable(e);
			}
			// This check runs after both the successful read and the fallback. A three-byte
			// default can therefore also be padded if the ODX minimum is larger.
			if (VendorSpecific.getServerVendor() == DServerVendor.SOFTING) {
				logger.debug("[Softing-MCD] Checking for VW Coding Value violating MIN limit "
						+ "of MIN-MAX-LENGTH-TYPE parameter.");
				try {
					MCDResponseParameter param_vwCodingValue = null;
					MCDDbParameter dbParam_vwCodingValue = null;
					MCDValue mcdVwCodingValue = null;
					byte[] vwCodingValueTmp = null;
					int vwCodingValueMinLength = 0;
					int vwCodingValueMaxLength = 0;
					byte[] vwCodingValueNew = null;

					param_vwCodingValue = ecuIdentInfo
							.getParameters()
							.getItemByName("Param_VWCodinValue");
					dbParam_vwCodingValue = param_vwCodingValue
							.getDbObject();
					vwCodingValueMinLength = dbParam_vwCodingValue
							.getMinLength();
					vwCodingValueMaxLength = dbParam_vwCodingValue
							.getMaxLength();
					mcdVwCodingValue = param_vwCodingValue.getValue();
					vwCodingValueTmp = mcdVwCodingValue.getBytefield();

					// Pads on the right with zero bytes. With a value of two bytes {0x12,0x34} and
					// a minimum of 4, the result is {0x12,0x34,0x00,0x00}. Padding also lowers the
					// job status.
					if (vwCodingValueTmp.length < vwCodingValueMinLength) {
						logger.debug("VW Coding Value violates MIN limit of MIN-MAX-LENGTH-TYPE parameter!");

						// The padding code is the only step that changes the value. A value longer
						// than the maximum is only logged with a warning.
						vwCodingValueNew = new byte[vwCodingValueMinLength];
						for (int i = 0; i < vwCodingValueTmp.length; i++) {
							vwCodingValueNew[i] = vwCodingValueTmp[i];
						}
						for (int i = vwCodingValueTmp.length; i < vwCodingValueNew.length; i++) {
							vwCodingValueNew[i] = (byte) 0x00;
						}
						mcdVwCodingValue.setBytefield(vwCodingValueNew);
						param_vwCodingValue.setValue(mcdVwCodingValue);
						jobStatus = JobStatusCode.NOT_COMPLETE_SERVICE_MISSING;
					} else if (vwCodingValueTmp.length > vwCodingValueMaxLength) {
						logger.warn("VW Coding Value violates MAX limit of MIN-MAX-LENGTH-TYPE parameter... "
								+ "check corresponding ODX data!");
					}
				} catch (MCDException mcde) {
					logger.debug("Error replacing erroneous VW Coding Value!");
				}
			}
		}
	}

	/**
	 * Writes VW Tester Coding Information. When the identifier is not supported but the output
	 * exists, it writes the coding value's byte length as text. Otherwise it reads the value from
	 * the ECU identification service.
	 */
	private void setTesterCodingInformation(MCDResponseParameter ecuIdentInfo,
			boolean changeJobState) {
		MCDResponseParameters responseParameters = null;
		String[] responseParameterNames = null;
		MCDResponseParameter param_VWTesterCodingInformation = null;
		long lengthOfCodingValue = 0;
		MCDValue value_vwTesterCodingInformation = null;

		if (!availableIdentificationEcuIdentification
				.contains("VW Tester Coding Information")) {
			logger.warn("The identification \"VW Tester Coding Information\" is not supported by this ECU!");
			try {
				responseParameters = ecuIdentInfo.getParameters();
				// Softing servers build the name list by reading each child's short name. Other
				// servers use getNames directly.
				if (VendorSpecific.getServerVendor().equals(
						DServerVendor.SOFTING)) {
					responseParameterNames = new String[(int) responseParameters
							.getCount()];
					for (int i = 0; i < responseParameterNames.length; i++) {
						responseParameterNames[i] = responseParameters
								.getItemByIndex(i).getShortName();
					}
				} else {
					responseParameterNames = ecuIdentInfo.getParameters()
							.getNames();
				}
				// The check uses the name list, so a job without this output is left unchanged and
				// nothing is logged.
				if (Arrays.asList(responseParameterNames).contains(
						"Param_VWTesteCodinInfor")) {
					logger.warn("The job result *unexpectedly* contains the "
							+ "\"Param_VWTesteCodinInfor\"... setting value according to length "
							+ "of VW coding value.");
					param_VWTesterCodingInformation = ecuIdentInfo
							.getParameters().getItemByName(
									"Param_VWTesteCodinInfor");
					value_vwTesterCodingInformation = mcdObjectManager
							.createManagedValue(param_VWTesterCodingInformation
									.getType());
					// Depends on setCodingValue having filled Param_VWCodinValue. A three-byte
					// coding value produces the text "3".
					lengthOfCodingValue = ecuIdentInfo
							.getParameters()
							.getItemByName("Param_VWCodinValue").getValue()
							.getBytefield().length;
					value_vwTesterCodingInformation
							.setValueAsString(Long
									.toString(lengthOfCodingValue));
					param_VWTesterCodingInformation
							.setValue(value_vwTesterCodingInformation);
				}
			} catch (MCDException mcde) {
				logger.error("Caught exception while checking VW Tester Coding Information!");
				logger.logThrowable(mcde);
			}
		} else {
			try {
				// This branch does nothing when the output parameter is absent from the job
				// result.
				if (Arrays.asList(ecuIdentInfo.getParameters().getNames())
						.contains("Param_VWTesteCodinInfor")) {
					try {
						param_VWTesterCodingInformation = ecuIdentInfo
								.getParameters().getItemByName(
										"Param_VWTesteCodinInfor");
					} catch (MCDException mcde) {
						MCDError error = mcde.getError();
						// Error code 49184 during the lookup is swallowed and the read continues.
						// Any other lookup error is rethrown to the catch below.
						if (error.getCode() == 49184) {
							// ECU has no parameter node "VW Tester Coding Information"
							// --> ignore this exception and proceed!
						} else {
							throw mcde;
						}
					}
					logger.debug("Main 2");
					// The result is read from Param_DataRecor/Param_LengtOfCodinValue and
					// converted to an ASCII value.
					readOutServiceData(
							"DiagnServi_ReadDataByIdentECUIdent",
							"VW Tester Coding Information",
							"Resp_ReadDataByIdentECUIdent",
							new Object[] { "Param_LengtOfCodinValue" },
							param_VWTesterCodingInformation, true);
				}
			} catch (Exception e) {
				// Only callers passing true let this failure lower the status. execute passes
				// false.
				if (changeJobState) {
					jobStatus = JobStatusCode.NOT_COMPLETE_SERVICE_MISSING;
				}
				try {
					ecuIdentInfo.getParameters()
							.getItemByName("Param_VWTesteCodinInfor")
							.setValue(getAsciiResult(NULL));
				} catch (Exception e1) {
				}
				// Logs the exception unless it is the vendor-specific "not supported" combination.
				// This is the negated form of the test used in the other methods. The output is
				// set to "NULL" either way.
				if (!(e instanceof MCDException)
						|| ((VendorSpecific.getServerVendor() != DServerVendor.SOFTING || ((MCDException) e)
								.getError().getCode() != 49172) && (VendorSpecific
								.getServerVendor() != DServerVendor.DSA
								|| ((MCDException) e).getError().getCode() != 58649 || ((MCDException) e)
								.getError().getVendorCode() != ProdisMcd.CONVERTED_VALUE_OUT_OF_ALL_SCALES))) {
					logger.logThrowable(e);
				}
			}
		}
	}

	/**
	 * Generic reader. It keys a fresh managed primitive with the given long name, executes it,
	 * checks the named response, follows responsePath from Param_DataRecor and stores the
	 * resulting value in targetParam. A key missing from both availability sets produces "NULL",
	 * and response errors are rethrown as IllegalArgumentException.
	 */
	private void readOutServiceData(String serviceName, String key,
			String responseName, Object[] responsePath,
			MCDResponseParameter targetParam, boolean convertToAscii)
			throws MCDException {
		MCDDiagComPrimitive service = null;
		MCDRequestParameter tableKeyParam = null;
		MCDValue value = null;
		logger.debug("Read " + key + " 1");
		// The key counts as available if it appears in either set, whichever service is named.
		if (!availableIdentificationEcuIdentification.contains(key)
				&& !availableIdentificationVariantCoding.contains(key)) {
			logger.warn("The identification \"" + key
					+ "\" is not supported by this ECU!");
			targetParam.setValue(getAsciiResult(NULL));
		} else {
			service = mcdObjectManager
					.createManagedDiagComPrimitiveByName(serviceName);
			tableKeyParam = service
					.getRequest()
					.getRequestParameters()
					.getItemByName("Param_RecorDataIdent");

			// A constant key parameter keeps its predefined value, so key is then used only for
			// logging and the availability check.
			if (tableKeyParam.getDbObject().isConstant()) {
				value = tableKeyParam.getValue();
			} else {
				try {
					value = tableKeyParam.createValue();
					value.setValueAsString(key);
					tableKeyParam.setValue(value);
				} catch (MCDException mcde) {
					if ((VendorSpecific.getServerVendor() == DServerVendor.SOFTING && mcde
							.getError().getCode() == 49172)
							|| (VendorSpecific.getServerVendor() == DServerVendor.DSA
									&& mcde.getError().getCode() == 58649 && mcde
									.getError().getVendorCode() == ProdisMcd.CONVERTED_VALUE_OUT_OF_ALL_SCALES)) {
						logger.warn("The identification \"" + key
								+ "\" is not supported by this ECU!");
						if (logger.getLogLevel().compareTo(Logger.LogLevel.TRACE) >= 0) {
							logger.logThrowable(mcde);
						}
					} else {
						logger.logThrowable(mcde);
					}
					// The key-setting error is logged, then rethrown so the caller can apply its
					// own fallback value.
					throw mcde;
				}
			}

			logger.debug("Read " + key + " 2 " + "inputDataType: "
					+ value.getDataType() + " name: "
					+ tableKeyParam.getShortName());

			logger.debug("Read " + key + " 2b " + "ID:" + value.getValueAsString());

			printRequest(service);

			MCDResult result = service.executeSync();

			logger.debug("Read " + key + " 2");
			try {
				// A result with errors is accepted only for the variant coding service. In that
				// case every step of Param_DataRecor/Param_VWCodinValueRAW/Param_RawData must
				// exist and Param_RawData must itself be free of errors. Any other error result is
				// rejected.
				if (result.hasError()) {
					if (!serviceName
							.equals("DiagnServi_ReadDataByIdentVariaCodin")) {
						throw new IllegalArgumentException();
					}
					MCDResponses responses = result.getResponses();
					if (responses == null) {
						throw new IllegalArgumentException();
					}
					long numberOfResponses = responses.getCount();
					if (numberOfResponses == 0) {
						throw new IllegalArgumentException();
					}
					MCDResponse response = responses
							.getItemByIndex(0);
					if (response == null) {
						throw new IllegalArgumentException();
					}
					MCDResponseParameters responseParameters = response
							.getResponseParameters();
					if (responseParameters == null) {
						throw new IllegalArgumentException();
					}
					MCDResponseParameter dataRecord = responseParameters
							.getItemByName("Param_DataRecor");
					if (dataRecord == null) {
						throw new IllegalArgumentException();
					}
					responseParameters = dataRecord.getParameters();
					if (responseParameters == null) {
						throw new IllegalArgumentException();
					}
					MCDResponseParameter vwCodinValueRaw = responseParameters
							.getItemByName("Param_VWCodinValueRAW");
					if (vwCodinValueRaw == null) {
						throw new IllegalArgumentException();
					}
					responseParameters = vwCodinValueRaw.getParameters();
					if (responseParameters == null) {
						throw new IllegalArgumentException();
					}
					MCDResponseParameter rawData = responseParameters
							.getItemByName("Param_RawData");
					if (rawData == null) {
						throw new IllegalArgumentException();
					}
					if (rawData.hasError()) {
						throw new IllegalArgumentException();
					}
				}
				// Even without a result error, the named response must exist. A failed lookup is
				// handled the same way as a rejected error result.
				result.getResponses().getItemByName(responseName);
			} catch (Exception e) {
				logger.debug("Error received on result: " + key);
				logger.logThrowable(e);
				printMCDResult(result);
				// Every failure in this block is converted to IllegalArgumentException carrying
				// the key, after the cause and the full result have been logged.
				throw new IllegalArgumentException("Error received on result: "
						+ key);
			}

			logger.debug("Read " + key + " 3");

			logger.debug("Response: "
					+ vendorSpecific.pduValue2String(result.getResponses()
							.getItemByIndex(0).getResponseMessage()));

			MCDResponseParameter responseParam = result
					.getResponses().getItemByName(responseName)
					.getResponseParameters().getItemByName("Param_DataRecor");
			// String entries select a child by name and Integer entries by index. Entries of any
			// other type are skipped without moving along the path.
			if (responsePath != null) {
				for (int i = 0; i < responsePath.length; i++) {
					if (responsePath[i] instanceof String) {
						responseParam = responseParam
								.getParameters().getItemByName(
										(String) responsePath[i]);
					} else if (responsePath[i] instanceof Integer) {
						responseParam = responseParam
								.getParameters().getItemByIndex(
										((Integer) responsePath[i]).longValue());
					}
				}
			}
			value = responseParam.getValue();
			// When set, the value is rebuilt as a data type 14 value from its string form, so the
			// target receives text, not the original type.
			if (convertToAscii) {
				value = getAsciiResult(value.getValueAsString());
			}
			targetParam.setValue(value);
			logger.debug("Read " + key + " 5");
		}
	}

	/**
	 * Creates a managed value of data type 14 with the given text. Callers use it for NRC texts,
	 * joined identification strings and the "NULL" placeholder.
	 */
	private MCDValue getAsciiResult(String string) throws MCDException {
		MCDValue result = mcdObjectManager
				.createManagedValue(14);

		result.setValueAsString(string);

		logger.debug("to value: " + string);
		return result;
	}

	/**
	 * For data types 1 and 14 it returns the string with each character outside ASCII replaced by
	 * "?", so "Größe" becomes "Gr??e". Every other type, or a value whose reading throws, yields
	 * "NULL".
	 */
	private String checkMCDValue(MCDValue source) {
		try {
			switch (source.getDataType()) {
			case 1:
			case 14:
				// replace non-ASCII characters
				return source.getValueAsString().replaceAll("[^\\p{ASCII}]",
						"?");
			default:
				break;
			}
		} catch (Exception e) {
			logger.logThrowable(e);
		}
		return NULL;
	}

	/**
	 * Writes the status text, then the status code as a data type 11 uint32. It also attaches a
	 * pending mcdError to the result that owns the response.
	 */
	private void setStatus(MCDResponse jobResponse, int pJobStatus) {

		MCDResponseParameters params = null;
		try {
			// first set statustext
			params = jobResponse.getResponseParameters();
			MCDResponseParameter param = params
					.getItemByName("OPA_JobStatuInfor");
			MCDValue value = mcdObjectManager
					.createManagedValue(14);
			value.setValueAsString(getJobStatusInformation());
			param.setValue(value);
			// Nested so that a failure while setting the code still keeps the status text that was
			// already written.
			try {
				// set statuscode
				param = params.getItemByName("OPA_JobStatuCode");
				value = mcdObjectManager
						.createManagedValue(11);
				value.setUint32(pJobStatus);
				param.setValue(value);
				logger.debug("Set Code " + pJobStatus + " = "
						+ param.getValue().getUint32());

			} catch (Exception e) {
				logger.debug("Set Status Code failed!");
				logger.logThrowable(e);
			}

		} catch (Exception e) {
			logger.debug("Set Status failed!");
			logger.logThrowable(e);
		}

		// Walks two parent levels from the response, which requires that its parent is an
		// MCDResponses and that parent's parent is an MCDResult. A failed cast is caught and
		// logged.
		try {
			if (mcdError != null) {
				((MCDResult) ((MCDResponses) jobResponse.getParent()).getParent())
						.setError(mcdError);
			}
		} catch (Exception e) {
			logger.debug("Set Error Object failed!");
			logger.logThrowable(e);
		}
	}

	/**
	 * Looks for a public add method on MCDResponses that takes either (MCDDbLocation, boolean) or
	 * (MCDDbLocation). The first match in getMethods order wins. Each variant creates its own
	 * managed result first, with a different no-error constant.
	 */
	private Object[] addResponse(MCDDbLocation dbLocation) {
		// returns in elements of array
		// [0] = MCDResult
		// [1] = MCDResponse
		Object[] list = new Object[2];
		try {
			// getMethods returns only public methods, including inherited ones. Its order is not
			// defined by Java, so the variant that matches first is whichever the runtime lists
			// first.
			Method[] methods = MCDResponses.class.getMethods();
			for (int i = 0; i < methods.length; i++) {
				Method method = methods[i];
				Class<?>[] classes = method.getParameterTypes();
				// variant #add(MCDDbLocation, boolean)
				if (classes.length == 2
						&& classes[0].isAssignableFrom(MCDDbLocation.class)
						&& classes[1].isAssignableFrom(boolean.class)) {
					// Only a boolean primitive matches the second parameter, because
					// isAssignableFrom checks against boolean.class.
					method.setAccessible(true);
					MCDResult result = mcdObjectManager.createManagedResult(
							1794, ErrorCode.MCD.eNO_ERROR, "", 0, "", 2049);
					MCDResponses responses = result.getResponses();
					list[0] = result;
					// call #add(dblocation, true)
					list[1] = method.invoke(responses,
							new Object[] { dbLocation, Boolean.TRUE });
					// Returns right after the first matching method is invoked. The boolean
					// variant is always called with true.
					return list;
				}
				// variant #add(MCDDbLocation)
				else if (classes.length == 1
						&& classes[0].isAssignableFrom(MCDDbLocation.class)) {
					method.setAccessible(true);
					MCDResult result = mcdObjectManager.createManagedResult(
							1794, ErrorCode.MCD.eNO_ERROR_2_00_01, "", 0, "", 2049);
					MCDResponses responses = result.getResponses();
					list[0] = result;
					// call #add(dblocation)
					list[1] = method.invoke(responses,
							new Object[] { dbLocation });
					return list;
				}
			}
		} catch (Exception e) {
			logger.logThrowable(e);
			throw new IllegalArgumentException(
					"Can not MCDResponse#add(..) method! " + e.getMessage());
		}
		// Reached only when no method has either parameter shape. Exceptions thrown during invoke
		// are wrapped earlier, in the catch above.
		throw new IllegalArgumentException(
				"Method MCDResponse#add(..) not found!");
	}

	/**
	 * Returns 0 without adding parameters. The outputs filled here already come from the ODX job
	 * result that addResponse creates.
	 */
	@Override
	protected int addOutputParameters(MCDResponse pResponse) {
		return 0;
	}

	/**
	 * Returns a set of long names of the identification parameters to be
	 * executed later.
	 * 
	 * @param pServiceShortName
	 *            the short name of the DbDiagService to be used to read
	 *            out the corresponding long names (just works for the
	 *            DbParameters "Param_RecorDataIdent" used as key in the
	 *            services "DiagnServi_ReadDataByIdentECUIdent" and
	 *            "DiagnServi_ReadDataByIdentVariaCodin")
	 * @return a set of used long names (the "ASCII values" of the
	 *         TEXT-TABLE-ELEMENTs)
	 * @throws MCDException
	 *             if reading the Text Table Elements fails
	 */
	private Set<String> getAvailableIdentifications(String pServiceShortName)
			throws MCDException {
		// An empty set is returned when the service or its key parameter cannot be read. Every
		// later availability check then fails, so all identifications are reported as unsupported.
		Set<String> availableIdentifications = null;
		MCDDbDiagService dbDiagService = null;
		MCDTextTableElements texttableElements = null;
		MCDTextTableElement currentTexttableElement = null;
		String currentLongName = null;

		// use TreeSet as base implementation to have the names sorted
		availableIdentifications = new TreeSet<String>();

		try {
			// try to read out the DbDiagService
			dbDiagService = dbLocationOfLogicalLink
					.getDbDiagServices().getItemByName(pServiceShortName);

			// read out the Text Table Elements of the key request parameter
			texttableElements = dbDiagService.getDbRequest()
					.getDbRequestParameters()
					.getItemByName("Param_RecorDataIdent")
					.getTextTableElements();
		} catch (MCDException mcde) {
			// The DbDiagService is not available
			logger.debug("The DbDiagService " + "\"" + pServiceShortName + "\""
					+ " is not available.");
			// Returns the empty TreeSet, not null, so callers can call contains without a null
			// check.
			return availableIdentifications;
		}

		// iterate over each of the Text Table Elements, read out their
		// "ASCII values" and add them to the set of available identifications
		for (long i = 0; i < texttableElements.getCount(); i++) {
			// Long names that repeat collapse into a single entry of the set.
			currentTexttableElement = texttableElements
					.getItemByIndex(i);
			try {
				// The interval is read only as a test. Elements whose getInterval throws an
				// MCDException are left out, and only their long name is ever stored.
				currentTexttableElement.getInterval();
				currentLongName = currentTexttableElement.getLongName();
				availableIdentifications.add(currentLongName);
			} catch (MCDException mcde) {
				// the TextTableElement has no interval
			}
		}

		// return the set of available identifications
		return availableIdentifications;
	}
}
