/*
 * Turns raw integer codes from the asam.d interface types into readable constant names, with one
 * static method per type. Each method is a single switch over int literals: a matched value
 * returns a fixed label, and any other value goes to a default that returns a marker holding the
 * type name and the input in upper-case hexadecimal. The methods share no state and call none of
 * each other, so the order of calls never matters. None of them throws or returns null, and the
 * imported types are used only to supply class names for those default texts.
 */
package com.evrirel.mcd.joblibrary.util;

import asam.d.MCDActivityState;
import asam.d.MCDAddressingMode;
import asam.d.MCDClampState;
import asam.d.MCDDataType;
import asam.d.MCDDiagComPrimitiveState;
import asam.d.MCDErrorCodes;
import asam.d.MCDExecutionState;
import asam.d.MCDFlashDataFormat;
import asam.d.MCDGatewayMode;
import asam.d.MCDLimitType;
import asam.d.MCDLocationType;
import asam.d.MCDLockState;
import asam.d.MCDLogicalLinkState;
import asam.d.MCDLogicalLinkType;
import asam.d.MCDObjectType;
import asam.d.MCDQueueErrorMode;
import asam.d.MCDRangeInfo;
import asam.d.MCDRepetitionMode;
import asam.d.MCDRepetitionState;
import asam.d.MCDResponseState;
import asam.d.MCDResponseType;
import asam.d.MCDResultType;
import asam.d.MCDRuntimeMode;
import asam.d.MCDServerType;
import asam.d.MCDSeverity;
import asam.d.MCDSystemState;
import asam.d.MCDTransmissionMode;

/**
 * Declared abstract and holding only static members, so it is used through the class name alone.
 * The abstract modifier blocks direct instantiation, and static final on each method means a
 * subclass cannot declare a static method with the same signature to hide it.
 */
public abstract class McdEnumDecoder
{
	/**
	 * Maps an activity-state code to its label: 25857 gives ACTIVITY_IDLE, 25858 gives
	 * ACTIVITY_RUNNING and 25859 gives ACTIVITY_SUSPENDED. The int is compared exactly as passed
	 * in, with no masking or range check first, so the three labels come only from those three
	 * exact values.
	 */
	public static final String decodeMcdActivityState(int pMcdActivityState)
	{
		switch (pMcdActivityState)
		{
			case 25857:
			return "ACTIVITY_IDLE";
			case 25858:
			return "ACTIVITY_RUNNING";
			case 25859:
			return "ACTIVITY_SUSPENDED";
			// Every unmatched code lands here. getName yields the package-qualified name,
			// asam.d.MCDActivityState. toHexString adds no padding, so 25860 prints as 0x6504. A
			// negative input prints in two's-complement form, so -1 prints as 0xFFFFFFFF.
			// toUpperCase uses the default locale, but hex digits hold no letter that a locale
			// rule changes.
			default:
			return "*** UNKNOWN " + MCDActivityState.class.getName() + " ***: 0x" + Integer.toHexString(pMcdActivityState).toUpperCase();
		}
	}

	/**
	 * Maps an addressing-mode code to one of four labels, running from 24577 (0x6001) to 24580.
	 * UNDEFINED, for 24577, is a real matched label and not a failure to decode. A caller that
	 * needs to spot an unknown code should look for the marker text, not for the word UNDEFINED.
	 */
	public static final String decodeMcdAddressingMode(int pMcdAddressingMode)
	{
		switch (pMcdAddressingMode)
		{
			case 24577:
			return "UNDEFINED";
			case 24578:
			return "PHYSICAL";
			case 24579:
			return "FUNCTIONAL";
			case 24580:
			return "FUNCTIONAL_OR_PHYSICAL";
			// toHexString drops leading zeros, so an input of 0 prints as 0x0 and 16 prints as
			// 0x10. The digit count in the marker is therefore no sign of any width the code had
			// at its source.
			default:
			return "*** UNKNOWN " + MCDAddressingMode.class.getName() + " ***: 0x" + Integer.toHexString(pMcdAddressingMode).toUpperCase();
		}
	}

	/**
	 * Maps a clamp-state code to one of only two labels: 24833 (0x6101) gives CLAMP_ON and 24834
	 * gives CLAMP_OFF. Any other value, the next one 24835 included, goes to the unknown marker.
	 */
	public static final String decodeMcdClampState(int pClampState)
	{
		switch (pClampState)
		{
			case 24833:
			return "CLAMP_ON";
			case 24834:
			return "CLAMP_OFF";
			// For a negative argument the hex text is the full 32-bit pattern. For example, -2
			// gives 0xFFFFFFFE, so a sign-extended value can be told apart from a small positive
			// one.
			default:
			return "*** UNKNOWN " + MCDClampState.class.getName() + " ***: 0x" + Integer.toHexString(pClampState).toUpperCase();
		}
	}

	/**
	 * Maps a data-type code to its label. Unlike most methods here, the codes are small integers:
	 * a run from 1 to 26, plus 255. The labels use the A_ prefix for the basic kinds up to 14 and
	 * again for 19 (A_BOOLEAN), while the others have no prefix.
	 */
	public static final String decodeMcdDataType(int pMcdDataType)
	{
		switch (pMcdDataType)
		{
			case 1:
				return "A_ASCIISTRING";
			case 2:
				return "A_BITFIELD";
			case 3:
				return "A_BYTEFIELD";
			case 4:
				return "A_FLOAT32";
			case 5:
				return "A_FLOAT64";
			case 6:
				return "A_INT16";
			case 7:
				return "A_INT32";
			case 8:
				return "A_INT64";
			case 9:
				return "A_INT8";
			case 10:
				return "A_UINT16";
			case 11:
				return "A_UINT32";
			case 12:
				return "A_UINT64";
			case 13:
				return "A_UINT8";
			case 14:
				return "A_UNICODE2STRING";
			case 15:
				return "FIELD";
			case 16:
				return "MULTIPLEXER";
			case 17:
				return "STRUCTURE";
			case 18:
				return "TEXTTABLE";
			case 19:
				return "A_BOOLEAN";
			case 20:
				return "DTC";
			case 21:
				return "ENVDATA";
			case 22:
				return "END_OF_PDU";
			case 23:
				return "TABLE";
			case 24:
				return "ENVDATADESC";
			case 25:
				return "KEY";
			// Code 26 returns two names joined by " / ", so this label holds a space and a slash.
			// Code that splits or matches labels as single identifiers has to allow for that.
			case 26:
				return "LENGTHKEY / TABLE_ROW";
			// Code 255 stands apart from the 1 to 26 run, so every value from 27 to 254 goes to
			// the default. For example, 27 prints as 0x1B and 254 as 0xFE.
			case 255:
				return "NO_TYPE";
			// 0 is not among the cases, so a zeroed value prints as the marker ending in 0x0
			// rather than as any data-type label.
			default:
				return "*** UNKNOWN " + MCDDataType.class.getName() + " ***: 0x" + Integer.toHexString(pMcdDataType).toUpperCase();
		}

	}

	/**
	 * Maps a diag-com-primitive state code to one of four labels, 25089 (0x6201) to 25092. The
	 * labels here are short words such as IDLE and PENDING. The same words can come out of other
	 * methods, such as REPEATING from decodeMcdRepetitionState, so a label alone does not show
	 * which decoder produced it.
	 */
	public static final String decodeMcdDiagComPrimitiveState(int pMcdDiagComPrimitiveState)
	{
		switch (pMcdDiagComPrimitiveState)
		{
			case 25089:
			return "IDLE";
			case 25090:
			return "PENDING";
			case 25091:
			return "REPEATING";
			case 25092:
			return "NOT_EXECUTABLE";
			// An out-of-range neighbour such as 25093 prints as 0x6205 after the qualified name
			// asam.d.MCDDiagComPrimitiveState.
			default:
			return "*** UNKNOWN " + MCDDiagComPrimitiveState.class.getName() + " ***: 0x" + Integer.toHexString(pMcdDiagComPrimitiveState).toUpperCase();
		}
	}

	/**
	 * Maps an error code to its name. This is the only method whose case labels are written in
	 * hex. By the label prefixes, the 0xC0xx codes are PAR_, 0xCA1x are JOB_, 0xD0xx are RT_,
	 * 0xE0xx are DB_, 0xE51x are SYSTEM_, 0xF01x are SHARE_, and 0xEA10 to 0xEA16 are COM_. The
	 * lookup is by exact int value only; no prefix or range rule is applied.
	 */
	public static final String decodeMcdErrorCodes(int pMcdErrorCodes) {
		switch(pMcdErrorCodes) {
			// Both 0x0000 and 0xC000 return NO_ERROR, so the returned text cannot tell these two
			// codes apart. Keep the raw int if that difference matters.
			case 0x0000:
				return "NO_ERROR";
			case 0xC000:
				return "NO_ERROR";
			case 0xC010:
				return "PAR_INVALID_TYPE";
			case 0xC011:
				return "PAR_INVALID_OBJECTTYPE";
			case 0xC012:
				return "PAR_INVALID_OBJECTTYPE_FOR_DIAGCOMPRIMITIVES";
			case 0xC013:
				return "PAR_INVALID_DB_OBJECT";
			case 0xC014:
				return "PAR_VALUE_OUT_OF_RANGE";
			case 0xC015:
				return "PAR_COL_WRONG_BUFFER_ID";
			case 0xC016:
				return "PAR_COL_WRONG_FORMAT_IDENTIFIER";
			case 0xC017:
				return "PAR_COL_WRONG_STORAGE_TYPE";
			case 0xC018:
				return "PAR_COL_WRONG_TIMER_RESOLUTION";
			case 0xC019:
				return "PAR_SHORTNAME_INVALID";
			case 0xC01A:
				return "PAR_DIAGCOMPRIMITIVE_TYPE_INVALID";
			case 0xC01B:
				return "PAR_WRONG_MEM_PAGE";
			case 0xC01C:
				return "PAR_REP_TYPE_ECU_NOT_SUPPORTED";
			case 0xC01D:
				return "PAR_CHAR_INDEX_OUT_OF_RANGE";
			case 0xC01E:
				return "PAR_INCONSISTENT_VALUE_LIST";
			case 0xC01F:
				return "PAR_INDEX_OUT_OF_RANGE";
			case 0xC020:
				return "PAR_ITEM_NOT_FOUND";
			// 0xC021 returns two names joined by " / ", so this label is not a single identifier.
			case 0xC021:
				return "PAR_DB_INVALID_ACCESSKEY / PAR_INVALID_ACCESSKEY";
			case 0xC022:
				return "PAR_INVALID_PROTOCOL_IN_ACCESSKEY";
			case 0xC023:
				return "PAR_INVALID_FUNCTIONAL_GROUP_IN_ACCESSKEY";
			case 0xC024:
				return "PAR_INVALID_BASE_VARIANT_IN_ACCESSKEY";
			case 0xC025:
				return "PAR_INVALID_VARIANT_IN_ACCESSKEY";
			case 0xC026:
				return "PAR_INVALID_MULTIPLE_ECU_JOB_IN_ACCESSKEY";
			case 0xC027:
				return "PAR_INCONSISTENT_PARAMETERS";
			case 0xC030:
				return "PAR_MCD_NO_DYNAMIC_FIELD";
			case 0xC031:
				return "PAR_STRING_CONVERSION_ERROR";
			case 0xC032:
				return "PAR_INCOMPLETE_PARAMETERIZATION";
			case 0xC033:
				return "PAR_INVALID_VALUE";
			case 0xC034:
				return "PAR_NO_SIMPLE_DOP";
			case 0xC035:
				return "PAR_INVALID_BOUNDERIES";
			case 0xC036:
				return "PAR_PDU_CALCULATION_IMPOSSIBLE";
			case 0xC037:
				return "PAR_OBJECT_NOT_FOUND";
			case 0xC038:
				return "PAR_RESPONSEPARAMETER_MISMATCH";
			case 0xC039:
				return "PAR_NO_ECU_CONFIG_SERVICE";
			case 0xCA10:
				return "JOB_INCONSISTENT_PARAMETERS";
			case 0xCA11:
				return "JOB_UNEXPECTED_ENVIRONMENT";
			case 0xCA12:
				return "JOB_CRITICAL_ABORT";
			case 0xCA13:
				return "JOB_UNEXPECTED_ERROR_OCCURED";
			case 0xD010:
				return "RT_NOT_ALLOWED_IN_STATE_INITIALIZED";
			case 0xD011:
				return "RT_NOT_ALLOWED_IN_STATE_PROJECT_SELECTED";
			case 0xD012:
				return "RT_NOT_ALLOWED_IN_STATE_LOGICALLY_CONNECTED";
			case 0xD013:
				return "RT_NOT_ALLOWED_IN_STATE_DBPROJECT_CONFIGURATION";
			case 0xD014:
				return "RT_PRJ_CREATION_FAILED";
			case 0xD015:
				return "RT_LL_CREATION_FAILED";
			case 0xD016:
				return "RT_LL_QUEUE_FULL";
			case 0xD017:
				return "RT_DELETION_NOT_POSSIBLE_SUBOBJECTS_IN_USE";
			// 0xD018 returns a name followed by an alternative in parentheses. This is one of the
			// few labels here that contains spaces.
			case 0xD018:
				return "eRT_NOT_ALLOWED_IN_THIS_OBJECT_STATE (RT_NOT_ALLOWED_IN_LL_STATE_CREATED)";
			case 0xD019:
				return "RT_NOT_ALLOWED_IN_LL_STATE_OFFLINE";
			case 0xD01A:
				return "RT_NOT_ALLOWED_IN_LL_STATE_ONLINE";
			case 0xD01B:
				return "RT_NOT_ALLOWED_IN_LL_STATE_COMMUNICATION";
			// The cases step from 0xD01B to 0xD01D, so an input of 0xD01C matches nothing. It goes
			// to the default and prints as 0xD01C.
			case 0xD01D:
				return "RT_NOT_ALLOWED_IN_SERVICE_STATE_IDLE";
			case 0xD01E:
				return "RT_NOT_ALLOWED_IN_SERVICE_STATE_PENDING";
			case 0xD01F:
				return "RT_NOT_ALLOWED_IN_SERVICE_STATE_NOT_REPEATING";
			case 0xD020:
				return "RT_NOT_ALLOWED_IN_SERVICE_STATE_REPEATING";
			case 0xD021:
				return "RT_COL_CREATION_FAILED";
			case 0xD022:
				return "RT_COL_COLLECTED_OBJECT_CREATION_FAILED";
			case 0xD023:
				return "RT_COL_BUFFER_OVERFLOW";
			case 0xD024:
				return "RT_COL_CHECK_FAILED";
			case 0xD025:
				return "RT_COL_ACTIVATE_FAILED";
			case 0xD026:
				return "RT_COL_START_FAILED";
			case 0xD027:
				return "RT_COL_STOP_FAILED";
			case 0xD028:
				return "RT_COL_DEACTIVATE_FAILED";
			case 0xD029:
				return "RT_COL_CHANGE_FAILED";
			case 0xD02A:
				return "RT_COL_DELETE_FAILED";
			case 0xD02B:
				return "RT_COL_CHAR_NOT_SUPPORTED";
			case 0xD02C:
				return "RT_COL_CURVE_MAP_NOT_SUPPORTED";
			case 0xD02D:
				return "RT_OBJECT_IS_MEMBER";
			case 0xD02E:
				return "RT_ONLY_ALLOWED_IN_COL_STATE_ACTIVATED";
			case 0xD02F:
				return "RT_ONLY_ALLOWED_IN_COL_STATE_CONFIGURED";
			case 0xD030:
				return "RT_ONLY_ALLOWED_IN_COL_STATE_STARTED";
			case 0xD031:
				return "RT_NOT_ALLOWED_IN_COL_STATE_ACTIVATED";
			case 0xD032:
				return "RT_NOT_ALLOWED_IN_COL_STATE_CONFIGURED";
			case 0xD033:
				return "RT_NOT_ALLOWED_IN_COL_STATE_STARTED";
			case 0xD034:
				return "RT_CHAR_CREATION_FAILED";
			case 0xD035:
				return "RT_CHAR_NOT_SUPPORTED";
			case 0xD036:
				return "RT_CHAR_READ_FAILED";
			case 0xD037:
				return "RT_CHAR_WRITE_FAILED";
			case 0xD038:
				return "RT_SERVICE_SYNC_NOT_ALLOWED";
			case 0xD039:
				return "RT_SERVICE_ASYNC_NOT_ALLOWED";
			case 0xD03A:
				return "RT_SERVICE_REPEATED_NOT_ALLOWED";
			case 0xD03B:
				return "RT_SERVICE_REPEATED_NOT_STOPPED";
			case 0xD03C:
				return "RT_SERVICE_NOT_CANCELED";
			case 0xD03D:
				return "RT_NO_RESPONSE_PARAMETER_AVAILABLE";
			case 0xD03E:
				return "RT_NO_REQUEST_PARAMETER_AVAILABLE";
			case 0xD03F:
				return "RT_MODULE_IS_OFFLINE";
			case 0xD040:
				return "RT_INVALID_PARENT";
			case 0xD041:
				return "RT_NO_ACTIVE_OBJECT";
			case 0xD042:
				return "RT_OBJECT_DISCONNECTED";
			case 0xD043:
				return "RT_INTERNAL_ERROR";
			case 0xD044:
				return "RT_NO_DYNAMIC_MODE";
			case 0xD045:
				return "RT_NO_FILTER_MODE";
			case 0xD046:
				return "RT_NO_UNIQUE_SEMANTIC_ATTRIBUTE";
			case 0xD047:
				return "RT_NO_EXTERNAL_ACCESS_METHOD";
			case 0xD048:
				return "RT_NO_DATA_COM_PRIMITIVE";
			case 0xD04A:
				return "RT_NOT_ALLOWED_IN_ACTIVITY_STATE_IDLE";
			case 0xD04B:
				return "RT_NOT_ALLOWED_IN_ACTIVITY_STATE_RUNNING";
			case 0xD04C:
				return "RT_NOT_ALLOWED_IN_ACTIVITIY_STATE_SUSPENDED";
			case 0xD04D:
				return "RT_INVALID_TRANSMISSION_MODE";
			case 0xD04E:
				return "RT_INVALID_RUNTIME_MODE";
			case 0xD04F:
				return "RT_SERVICE_EXECUTION_FAILED";
			case 0xD050:
				return "RT_RESULT_INCOMPLETE";
			case 0xD051:
				return "RT_COL_STOP_REQUIRED";
			case 0xD052:
				return "RT_NO_UNIQUE_ELEMENT";
			case 0xD053:
				return "RT_SERVICE_RUNNING";
			case 0xD054:
				return "RT_PROTOCOLPARAMETERSET_FAILED";
			case 0xD055:
				return "RT_WRONG_SEQUENCE";
			case 0xD056:
				return "RT_FLASHJOB_REPEATED_NOT_ALLOWED";
			case 0xD057:
				return "RT_VALUE_OUT_OF_RANGE";
			case 0xD058:
				return "RT_INVALID_RESPONSE";
			case 0xD059:
				return "RT_ELEMENT_NOT_AVAILABLE";
			case 0xD05A:
				return "RT_INVALID_OPERATION";
			case 0xD05B:
				return "RT_DYNID_ALREADY_USED";
			case 0xD05C:
				return "RT_NOT_ALLOWED_FOR_ACTIVE_PROJECT";
			case 0xD05D:
				return "RT_PDU_NOT_AVAILABLE";
			case 0xD05E:
				return "RT_ELEMENT_ALREADY_EXISTS";
			case 0xD05F:
				return "RT_FEATURE_NOT_AVAILABLE";
			case 0xD060:
				return "RT_UNEXPECTED_RESPONSE";
			case 0xD061:
				return "RT_VALUE_NOT_INITIALIZED";
			case 0xD062:
				return "RT_MALFORMED_JOB_CODE";
			case 0xD063:
				return "RT_CANNOT_CALCULATE_SYSTEM_PARAMETER";
			case 0xD064:
				return "RT_INSUFFICIENT_RIGHTS";
			case 0xD065:
				return "RT_INVALID_OBJECT";
			case 0xD066:
				return "RT_NO_LATE_BOUND_DATA_FILE";
			case 0xD067:
				return "RT_FILENAME_MISMATCH";
			case 0xD068:
				return "RT_FILE_NOT_FOUND";
			case 0xD069:
				return "RT_DB_FLASH_SEGMENTS_AVAILABLE";
			case 0xD070:
				return "RT_NOT_ALLOWED_IN_DOWNLOAD_SESSION";
			case 0xD071:
				return "RT_WATCHER_ACTIVATION_FAILED";
			case 0xD072:
				return "RT_NO_VARIANT_IDENTIFIED";
			case 0xD073:
				return "RT_METHOD_NOT_SUPPORTED_FOR_PARAMETER_TYPE";
			case 0xD074:
				return "RT_UNSUPPORTED_HASH_ALGORITHM";
			case 0xD075:
				return "RT_WRONG_HASH_VALUE";
			case 0xD076:
				return "RT_UNSUPPORTED_ENCRYPTION_ALGORITHM";
			case 0xD077:
				return "RT_NO_VIT_SELECTED";
			case 0xD079:
				return "RT_OBJECT_IS_LOCKED";
			case 0xD080:
				return "RT_LOCK_FAILED";
			case 0xD081:
				return "RT_OBJECT_IS_UNLOCKED";
			case 0xD082:
				return "RT_SUBOBJECT_IS_LOCKED";
			case 0xD083:
				return "RT_INVALID_DEPENDENT_STATES";
			case 0xD084:
				return "RT_PARENT_OBJECT_IS_LOCKED";
			case 0xD085:
				return "RT_INVALID_FILENAME";
			case 0xD086:
				return "RT_FILE_IN_USE";
			case 0xD087:
				return "RT_UNSUPPORTED_FILE_FORMAT";
			case 0xD088:
				return "RT_FILE_CORRUPTED";
			case 0xD089:
				return "RT_INTERFACE_NOT_CONNECTED";
			case 0xD090:
				return "RT_PDU_API_CALL_FAILED";
			case 0xD091:
				return "RT_PDU_API_NOT_SUPPORTED";
			case 0xD092:
				return "RT_CYCLIC_CASCADE";
			case 0xD093:
				return "RT_VALUE_NOT_AVAILABLE";
			case 0xD094:
				return "RT_INSTRUCTION_QUEUE_NOT_EMPTY";
			case 0xD095:
				return "RT_METHOD_NOT_SUPPORTED_FOR_DATA_TYPE";
			case 0xD096:
				return "RT_SERVICE_VIS_NOT_EXECUTED";
			case 0xD097:
				return "RT_VALUE_OF_DIFFERENT_TYPE";
			case 0xD098:
				return "RT_MAXIMUM_NUMBER_OF_CLIENTS_REACHED";
			case 0xD099:
				return "RT_NOT_ALLOWED_IN_DBPROJECT_CONFIGURATION";
			case 0xD0A0:
				return "RT_REPEATED_SERVICE_RUNNING";
			case 0xD0A1:
				return "RT_NO_TEXTTABLE";
			case 0xD0A2:
				return "RT_NO_COMMUNICATION_TO_GATEWAY";
			case 0xD0A3:
				return "RT_PROHIBITED_BY_AUDIENCE_FILTER";
			case 0xD0A4:
				return "RT_PRECONDITION_NOT_MET";
			case 0xD0A5:
				return "RT_BASE_VARIANT_IDENTIFICATION_ABORTED";
			case 0xD0A6:
				return "RT_NO_BASE_VARIANT_IDENTIFIED";
			case 0xD0A7:
				return "RT_MALFORMED_COMPUCODE";
			case 0xD0A8:
				return "RT_INVALID_COMPUCODE_RESULT";
			case 0xD0A9:
				return "RT_DIFFERENT_ECU_GROUP_MEMBER_IDENTIFIED";
			case 0xD0AA:
				return "RT_COL_BUFFER_INVALID";
			case 0xD0AB:
				return "RT_JOB_CANCELLATION_TIMEOUT_REACHED";
			case 0xD0AC:
				return "RT_CONFIGRECORD_INVALID";
			case 0xD0AD:
				return "RT_COMPUCODE_FAILED";
			case 0xD0AE:
				return "RT_OPERATION_NOT_ALLOWED";
			case 0xD0AF:
				return "RT_VCI_ACCESS_LAYER_NOT_PREPARED";
			case 0xD0B0:
				return "RT_COMMUNICATION_ERROR";
			case 0xD0B1:
				return "RT_VCI_ACCESS_LAYER_ALREADY_PREPARED";
			case 0xE010:
				return "DB_MCD2_DATA_ACCESS_IMPOSSIBLE";
			case 0xE011:
				return "DB_PARSE_ERROR";
			case 0xE012:
				return "DB_ELEMENT_NOT_AVAILABLE";
			case 0xE013:
				return "DB_OBJECT_NOT_FOUND";
			case 0xE014:
				return "DB_NO_LENGTH_INFORMATION";
			case 0xE015:
				return "DB_NO_MIN_OR_MAX_VALUE";
			case 0xE016:
				return "DB_NO_DEFAULT_VALUE";
			case 0xE017:
				return "DB_INCONSISTENT_DATABASE";
			case 0xE018:
				return "DB_END_OF_FLASH_FILE";
			case 0xE019:
				return "DB_INVALID_PROPERTY_FORMAT";
			case 0xE020:
				return "DB_MALFORMED_BINARY_DATA";
			case 0xE021:
				return "DB_DATAFORMAT_INVALID";
			case 0xE022:
				return "DB_WRONG_DATATYPE";
			case 0xE510:
				return "SYSTEM_RESOURCE_OVERLOAD";
			case 0xE511:
				return "SYSTEM_NO_MULTI_CLIENT";
			case 0xE512:
				return "SYSTEM_INTERFACE_NOT_SUPPORTED";
			case 0xE513:
				return "SYSTEM_METHOD_NOT_SUPPORTED";
			case 0xE514:
				return "SYSTEM_TIMEOUT";
			case 0xE515:
				return "SYSTEM_VALUE_OUT_OF_RANGE";
			case 0xE516:
				return "SYSTEM_OVERFLOW";
			case 0xE517:
				return "SYSTEM_DIVISION_BY_ZERO";
			case 0xE518:
				return "SYSTEM_INTERNAL_VALUE_OUT_OF_RANGE";
			case 0xE519:
				return "SYSTEM_COMPU_METHOD_FAILED";
			case 0xE51A:
				return "SYSTEM_INTERNAL_ERROR";
			case 0xE51B:
				return "SYSTEM_SUBSYSTEM_FUNCTION_CALL_FAILED";
			case 0xE51C:
				return "SYSTEM_NOT_ALLOWED_IN_MULTI_CLIENT_MODE";
			case 0xEA10:
				return "COM_NO_CONNECTION";
			case 0xEA11:
				return "COM_CONNECTION_INTERRUPTED";
			case 0xEA12:
				return "COM_CONNECTION_FAILED";
			case 0xEA13:
				return "COM_DISCONNECTION_FAILED";
			case 0xEA14:
				return "COM_BUS_ERROR";
			case 0xEA15:
				return "COM_LOST_COMM_TO_VCI";
			case 0xEA16:
				return "COM_VCI_HARDWARE_FAULT";
			// 0xEA17 and 0xEA18 sit next to the COM_ codes but return names with the RT_ prefix. A
			// label's prefix therefore does not always follow the numeric block its code falls in.
			case 0xEA17:
				return "RT_NO_VARIANT_SELECTED";
			case 0xEA18:
				return "RT_INVALID_LOCATION_TYPE";
			case 0xF010:
				return "SHARE_SYSTEM_LOCKED_BY_ANOTHER_OBJECT";
			case 0xF011:
				return "SHARE_LL_LOCKED_BY_ANOTHER_OBJECT";
			case 0xF012:
				return "SHARE_LL_LOCKED_BY_THIS_OBJECT";
			case 0xF013:
				return "SHARE_LL_UNLOCKED";
			case 0xF014:
				return "SHARE_SYSTEM_LOCKED_BY_THIS_OBJECT";
			case 0xF015:
				return "SHARE_SYSTEM_UNLOCKED";
			// Matching uses the full int, so a code that was sign-extended from a 16-bit short
			// does not match. For example, (short)0xC000 becomes -16384, misses the 0xC000 case
			// and prints as 0xFFFFC000. For positive inputs, upper-casing makes the printed digits
			// match the spelling of the case labels: 0xd01c prints as D01C.
			default:
				return "*** UNKNOWN " + MCDErrorCodes.class.getName() + " ***: 0x" + Integer.toHexString(pMcdErrorCodes).toUpperCase();
		}
	}
	

	/**
	 * Maps an execution-state code to one of eleven labels for the consecutive values 25345
	 * (0x6301) to 25355 (0x630B). The ALL_ labels and the singular ones are separate codes, so
	 * FAILED (25348) and ALL_FAILED (25350) never share a result.
	 */
	public static final String decodeMcdExecutionState(int pMcdExecutionState) {
		switch (pMcdExecutionState) {
			case 25345: return "OK";
			case 25346: return "CANCELED_FROM_QUEUE";
			case 25347: return "CANCELED_DURING_EXECUTION";
			case 25348: return "FAILED";
			case 25349: return "REJECTED";
			case 25350: return "ALL_FAILED";
			case 25351: return "INVALID_RESPONSE";
			case 25352: return "ALL_INVALID_RESPONSE";
			case 25353: return "ALL_POSITIVE";
			case 25354: return "NEGATIVE";
			case 25355: return "ALL_NEGATIVE";
			// 25356, one past the last case, prints as 0x630C under the name
			// asam.d.MCDExecutionState.
			default: 
				return "*** UNKNOWN " + MCDExecutionState.class.getName() + " ***: 0x"
						+ Integer.toHexString(pMcdExecutionState).toUpperCase();
		}

	}

	/**
	 * Maps a flash-data-format code to one of four labels: 27393 (0x6B01) gives BINARY, through
	 * 27396, which gives USER_DEFINED.
	 */
	public static final String decodeMcdFlashDataFormat(int pMcdFlashDataFormat) {

		switch (pMcdFlashDataFormat) {
			case 27393:
				return "BINARY";
			case 27394:
				return "INTEL_HEX";
			case 27395:
				return "MOTOROLA_S";
			case 27396:
				return "USER_DEFINED";
			// The marker is built across two source lines, but the text is the same shape as in
			// the other methods: prefix, qualified class name, " ***: 0x", then the hex digits.
			default:
				return "*** UNKNOWN " + MCDFlashDataFormat.class.getName() + " ***: 0x" +
						Integer.toHexString(pMcdFlashDataFormat).toUpperCase();
		}
	}

	/**
	 * Maps a gateway-mode code to one of three labels, 28161 (0x6E01) to 28163. NO_GATEWAY, for
	 * 28163, is a matched label like the other two, not the fallback.
	 */
	public static final String decodeMcdGatewayMode(int pMcdGatewayMode) {

		switch (pMcdGatewayMode) {
			case 28161:
				return "TRANSPARENT_GATEWAY";
			case 28162:
				return "VISIBLE_GATEWAY";
			case 28163:
				return "NO_GATEWAY";
			default:
				return "*** UNKNOWN " + MCDGatewayMode.class.getName() + " ***: 0x" +
						Integer.toHexString(pMcdGatewayMode).toUpperCase();
		}
	}

	/**
	 * Maps a limit-type code to LIMIT_OPEN, LIMIT_CLOSED or LIMIT_INFINITE, for 27905 (0x6D01) to
	 * 27907. An input such as 27904 lies just below the range and prints as 0x6D00.
	 */
	public static final String decodeMcdLimitType(int pMcdLimitType) {

		switch (pMcdLimitType) {
			case 27905:
				return "LIMIT_OPEN";
			case 27906:
				return "LIMIT_CLOSED";
			case 27907:
				return "LIMIT_INFINITE";
			default:
				return "*** UNKNOWN " + MCDLimitType.class.getName() + " ***: 0x" + Integer.toHexString(pMcdLimitType).toUpperCase();
		}
	}

	/**
	 * Maps a location-type code to one of six labels for the consecutive values 257 (0x101) to
	 * 262. These are much smaller than the values of most state decoders, so a state code passed
	 * here by mistake ends up in the default rather than matching.
	 */
	public static final String decodeMcdLocationType(int pMcdLocationType)
	{
		switch (pMcdLocationType)
		{
			case 257:
				return "ECU_BASE_VARIANT";
			case 258:
				return "ECU_VARIANT";
			case 259:
				return "FUNCTIONAL_GROUP";
			case 260:
				return "MULTIPLE_ECU_JOB";
			case 261:
				return "PROTOCOL";
			case 262:
				return "MODULE";
			// 263, one past MODULE, prints as 0x107. The marker holds only the digits that are
			// needed, with no padding to a fixed width.
			default:
				return "*** UNKNOWN " + MCDLocationType.class.getName() + " ***: 0x"
						+ Integer.toHexString(pMcdLocationType).toUpperCase();
		}
	}

	/**
	 * Maps a lock-state code to one of five labels for 512 (0x200) to 516. The two unlocked codes
	 * keep separate labels, UNLOCKED for 513 and LS_UNLOCKED for 516, and 512 carries the LS_
	 * prefix too. The method reports each code's own label and does not merge ones with similar
	 * meanings.
	 */
	public static final String decodeMcdLockState(int pMcdLockState) {
		switch (pMcdLockState) {
			case 512:
				return "LS_LOCKED_BY_THIS_CLIENT";
			case 513:
				return "UNLOCKED";
			case 514:
				return "LOCKED_BY_THIS_OBJECT";
			case 515:
				return "LOCKED_BY_ANOTHER_OBJECT";
			case 516:
				return "LS_UNLOCKED";
			default:
				return "*** UNKNOWN " + MCDLockState.class.getName() + " ***: 0x"
						+ Integer.toHexString(pMcdLockState).toUpperCase();
		}
	}

	/**
	 * Maps a logical-link state code to CREATED, OFFLINE, ONLINE or COMMUNICATION, for the
	 * consecutive values 769 (0x301) to 772. The input is an int, not an MCDLogicalLinkState
	 * object, so a caller has to pass the numeric code.
	 */
	public static final String decodeMcdLogicalLinkState(int pMcdLogicalLinkState) {
		switch (pMcdLogicalLinkState) {
			case 769:
				return "CREATED";
			case 770:
				return "OFFLINE";
			case 771:
				return "ONLINE";
			case 772:
				return "COMMUNICATION";
			default:
				return "*** UNKNOWN " + MCDLogicalLinkState.class.getName() + " ***: 0x" + Integer.toHexString(pMcdLogicalLinkState).toUpperCase();
		}
	}

	/**
	 * Maps a logical-link type code to one of two labels: 2817 (0xB01) is
	 * LLTYPE_COLLECTION_CONTROLLED and 2818 is LLTYPE_CLIENT_CONTROLLED.
	 */
	public static final String decodeMcdLogicalLinkType(int pMcdLogicalLinkType)
	{
		switch (pMcdLogicalLinkType)
		{
			case 2817:
				return "LLTYPE_COLLECTION_CONTROLLED";
			case 2818:
				return "LLTYPE_CLIENT_CONTROLLED";
			// 2816, just below the range, prints as 0xB00.
			default:
				return "*** UNKNOWN " + MCDLogicalLinkType.class.getName() + " ***: 0x" + Integer.toHexString(pMcdLogicalLinkType).toUpperCase();
		}
	}

	/**
	 * Maps an object-type code to its label; this is by far the largest table. The cases fall into
	 * three sparse runs, 1026 to 1263, 3200 to 3322 and 3456 to 3556, with gaps inside each. A gap
	 * value takes the default, so 1039 prints as 0x40F. The labels are returned exactly as
	 * written, with an MCD or eMCD prefix and no change of case.
	 */
	public static final String decodeMcdObjectType(int pMcdObjectType)
	{
		switch (pMcdObjectType)
		{
			case 1026:
				return "MCDOBJECTFACTORY";
			case 1027:
				return "MCDCOLLECTION";
			case 1028:
				return "MCDCOMMUNICATIONEXCEPTION";
			case 1029:
				return "MCDDATABASEEXCEPTION";
			case 1030:
				return "MCDDBLOCATION";
			case 1031:
				return "MCDDBLOCATIONS";
			case 1032:
				return "MCDDBLOGICALLINK";
			case 1033:
				return "MCDDBLOGICALLINKS";
			case 1034:
				return "MCDDBPHYSICALVEHICLELINKORINTERFACE";
			case 1035:
				return "MCDDBPHYSICALVEHICLELINKORINTERFACES";
			case 1036:
				return "MCDDBPROJECT";
			case 1037:
				return "MCDDBPROJECTDESCRIPTION";
			case 1038:
				return "MCDDBPROJECTDESCRIPTIONS";
			// 1039 is skipped between 1038 and 1040. Other gaps follow further down, such as 1045,
			// 1046, 1049 and 1050, and each of those goes to the unknown marker.
			case 1040:
				return "MCDDBVEHICLEINFORMATION";
			case 1041:
				return "MCDDBVEHICLEINFORMATIONS";
			case 1042:
				return "MCDERROR";
			case 1043:
				return "MCDEXCEPTION";
			case 1044:
				return "MCDLOGICALLINK";
			case 1047:
				return "MCDNAMEDCOLLECTION";
			case 1048:
				return "MCDNAMEDOBJECT";
			case 1051:
				return "MCDPARAMETERIZATIONEXCEPTION";
			case 1052:
				return "MCDPROGRAMVIOLATIONEXCEPTION";
			case 1053:
				return "MCDPROJECT";
			case 1054:
				return "MCDRESPONSE";
			case 1055:
				return "MCDRESPONSEPARAMETER";
			case 1056:
				return "MCDRESPONSEPARAMETERS";
			case 1057:
				return "MCDRESPONSES";
			case 1058:
				return "MCDRESULT";
			case 1059:
				return "MCDRESULTS";
			case 1060:
				return "MCDSHAREEXCEPTION";
			case 1061:
				return "MCDSYSTEM";
			case 1063:
				return "MCDSYSTEMEXCEPTION";
			case 1064:
				return "MCDVALUE";
			case 1065:
				return "MCDVALUES";
			case 1066:
				return "MCDVERSION";
			case 1067:
				return "MCDDBPROJECTCONFIGURATION";
			case 1068:
				return "MCDOBJECT";
			case 1069:
				return "MCDDBOBJECT";
			case 1070:
				return "MCDPARAMETER";
			case 1071:
				return "MCDDBUNITS";
			case 1088:
				return "MCDBUFFER";
			case 1090:
				return "MCDCOLLECTEDOBJECT";
			case 1091:
				return "MCDCOLLECTEDOBJECTS";
			case 1092:
				return "MCDCOLLECTOR";
			case 1093:
				return "MCDCOLLECTORDESCRIPTION";
			case 1095:
				return "MCDCOLLECTORS";
			case 1098:
				return "MCDDBMEASUREMENT";
			case 1099:
				return "MCDDBMEASUREMENTS";
			case 1101:
				return "MCDSCALARCOLLECTORDESCRIPTION";
			case 1102:
				return "MCDSTORAGE";
			case 1103:
				return "MCDSTORAGEAUSY";
			case 1104:
				return "MCDSTORAGEFILE";
			case 1105:
				return "MCDCURVECOLLECTORDESCRIPTION";
			case 1106:
				return "MCDMAPCOLLECTORDESCRIPTION";
			case 1107:
				return "eMCDRECORDERS";
			case 1108:
				return "eMCDWRITEREADRECORDER";
			case 1109:
				return "eMCDREADRECORDER";
			case 1110:
				return "eMCDWRITEREADRECORDERCOLLECTORS";
			case 1111:
				return "eMCDREADRECORDERCOLLECTORS";
			case 1112:
				return "eMCDWRITEREADRECORDERCOLLECTOR";
			case 1113:
				return "eMCDREADRECORDERCOLLECTOR";
			case 1114:
				return "eMCDBASEEVENTTRIGGERSOURCE";
			case 1115:
				return "eMCDBASETIMETRIGGERSOURCE";
			case 1116:
				return "eMCDBASETRIGGER";
			case 1117:
				return "eMCDBASETRIGGERSOURCE";
			case 1118:
				return "eMCDBASEVALUETRIGGERSOURCE";
			case 1120:
				return "MCDCHARACTERISTIC";
			case 1122:
				return "MCDCHARACTERISTICS";
			case 1123:
				return "MCDCURVECHARACTERISTIC";
			case 1124:
				return "MCDDBAXISDESCRIPTION";
			case 1126:
				return "MCDDBAXISPOINTS";
			case 1127:
				return "MCDDBAXISPTS";
			case 1128:
				return "MCDDBCHARACTERISTIC";
			case 1130:
				return "MCDDBMAPCHARACTERISTIC";
			case 1131:
				return "MCDDBCHARACTERISTICS";
			case 1132:
				return "MCDDBSCALARCHARACTERISTIC";
			case 1133:
				return "MCDDBCURVECHARACTERISTIC";
			case 1134:
				return "MCDMAPCHARACTERISTIC";
			case 1135:
				return "MCDMATRIXCHARACTERISTIC";
			case 1136:
				return "MCDSCALARCHARACTERISTIC";
			case 1137:
				return "MCDVECTORCHARACTERISTIC";
			case 1138:
				return "MCDVALUEARRAY";
			case 1139:
				return "MCDVALUEMATRIX";
			case 1140:
				return "MCDVALUECURVE";
			case 1141:
				return "MCDVALUEMAP";
			case 1142:
				return "eMCDDBVALUEBLOCKCHARACTERISTIC";
			case 1143:
				return "eMCDVALUEBLOCKCHARACTERISTIC";
			case 1144:
				return "eMCDASCIICHARACTERISTIC";
			case 1145:
				return "eMCDDBASCIICHARACTERISTIC";
			case 1152:
				return "MCDDBPARAMETERS";
			case 1153:
				return "eMCDDBODXFILE";
			case 1154:
				return "MCDDBDIAGCOMPRIMITIVES";
			case 1155:
				return "eMCDDBODXFILES";
			case 1156:
				return "MCDDBECUBASEVARIANT";
			case 1157:
				return "MCDDBECUBASEVARIANTS";
			case 1158:
				return "MCDDBECUVARIANT";
			case 1159:
				return "MCDDBECUVARIANTS";
			case 1160:
				return "MCDDBFUNCTIONALCLASS";
			case 1161:
				return "MCDDBFUNCTIONALCLASSES";
			case 1162:
				return "MCDDBFUNCTIONALGROUP";
			case 1163:
				return "MCDDBFUNCTIONALGROUPS";
			case 1164:
				return "eMCDDBDLOGICALLINK";
			case 1165:
				return "eMCDDBENVDATADESC";
			case 1166:
				return "eMCDDBENVDATADESCS";
			case 1167:
				return "MCDDBHEXSERVICE";
			case 1168:
				return "MCDDBMULTIPLEECUJOB";
			case 1169:
				return "eMCDDBINFOCOMPONENTSET";
			case 1170:
				return "MCDDBPROTOCOLPARAMETER";
			case 1171:
				return "MCDDBPROTOCOLPARAMETERSET";
			case 1172:
				return "MCDDBREQUESTPARAMETER";
			case 1173:
				return "MCDDBRESPONSE";
			case 1174:
				return "MCDDBRESPONSEPARAMETER";
			case 1175:
				return "MCDDBRESPONSEPARAMETERS";
			case 1176:
				return "MCDDBRESPONSES";
			case 1177:
				return "MCDDBSERVICE";
			case 1178:
				return "MCDDBSERVICES";
			case 1179:
				return "MCDDBSINGLEECUJOB";
			case 1180:
				return "MCDDBSTARTCOMMUNICATION";
			case 1181:
				return "MCDDBSTOPCOMMUNICATION";
			case 1182:
				return "MCDDBVARIANTIDENTIFICATION";
			case 1183:
				return "MCDDBVARIANTIDENTIFICATIONANDSELECTION";
			case 1184:
				return "MCDDBVEHICLECONNECTOR";
			case 1185:
				return "MCDDBVEHICLECONNECTORPIN";
			case 1186:
				return "MCDDBVEHICLECONNECTORPINS";
			case 1187:
				return "eMCDDBFLASHSESSIONDESC";
			case 1188:
				return "eMCDDBFLASHSESSIONDESCS";
			case 1189:
				return "eMCDVERSIONS";
			case 1190:
				return "MCDHEXSERVICE";
			case 1191:
				return "MCDJOBAPI";
			case 1192:
				return "MCDMULTIPLEECUJOB";
			case 1193:
				return "MCDPROTOCOLPARAMETERSET";
			case 1194:
				return "MCDREQUESTPARAMETER";
			case 1195:
				return "MCDREQUESTPARAMETERS";
			case 1196:
				return "MCDRESULTSTATE";
			case 1197:
				return "MCDFLASHJOB";
			case 1198:
				return "MCDSERVICE";
			case 1199:
				return "eMCDJOBEXCEPTION";
			case 1200:
				return "MCDSINGLEECUJOB";
			case 1201:
				return "MCDSTARTCOMMUNICATION";
			case 1202:
				return "MCDSTOPCOMMUNICATION";
			case 1203:
				return "MCDTEXTTABLEELEMENT";
			case 1204:
				return "MCDTEXTTABLEELEMENTS";
			case 1205:
				return "MCDVARIANTIDENTIFICATION";
			case 1206:
				return "MCDVARIANTIDENTIFICATIONANDSELECTION";
			case 1207:
				return "MCDDBFLASHCHECKSUM";
			case 1208:
				return "MCDDBFLASHCHECKSUMS";
			case 1209:
				return "MCDDBFLASHDATA";
			case 1210:
				return "MCDDBFLASHDATABLOCK";
			case 1211:
				return "MCDDBFLASHDATABLOCKS";
			case 1212:
				return "MCDDBFLASHFILTER";
			case 1213:
				return "MCDDBFLASHFILTERS";
			case 1214:
				return "MCDDBFLASHIDENT";
			case 1215:
				return "MCDDBFLASHIDENTS";
			case 1216:
				return "MCDDBFLASHJOB";
			case 1217:
				return "MCDDBFLASHSECURITIES";
			case 1218:
				return "MCDDBFLASHSECURITY";
			case 1219:
				return "MCDDBFLASHSEGMENT";
			case 1220:
				return "MCDDBFLASHSEGMENTS";
			case 1221:
				return "MCDDBFLASHSESSION";
			case 1222:
				return "MCDDBFLASHSESSIONCLASS";
			case 1223:
				return "MCDDBFLASHSESSIONCLASSES";
			case 1224:
				return "MCDDBFLASHSESSIONS";
			case 1225:
				return "MCDDBVEHICLECONNECTORS";
			case 1226:
				return "MCDACCESSKEY";
			case 1227:
				return "MCDACCESSKEYS";
			case 1228:
				return "MCDDBDIAGTROUBLECODE";
			case 1229:
				return "MCDDBDIAGTROUBLECODES";
			case 1230:
				return "MCDERRORS";
			case 1231:
				return "MCDDBUNIT";
			case 1232:
				return "MCDDBBINARIES";
			case 1233:
				return "MCDDBBINARY";
			case 1234:
				return "MCDDBCOMPUMETHOD";
			case 1235:
				return "MCDDBCOMPUMETHODS";
			case 1236:
				return "MCDDBCOMPUTAB";
			case 1237:
				return "MCDDBCOMPUTABS";
			case 1238:
				return "MCDDBCOMPUVTAB";
			case 1239:
				return "MCDDBCOMPUVTABRANGE";
			case 1240:
				return "MCDDBCOMPUVTABRANGES";
			case 1241:
				return "MCDDBCOMPUVTABS";
			case 1242:
				return "MCDDBFUNCTION";
			case 1243:
				return "MCDDBFUNCTIONS";
			case 1244:
				return "MCDDBGROUP";
			case 1245:
				return "MCDDBGROUPS";
			case 1246:
				return "MCDDBMODPAR";
			case 1247:
				return "MCDRATEINFO";
			case 1248:
				return "MCDRATEINFOS";
			case 1249:
				return "MCDDBTAB";
			case 1250:
				return "MCDDBTABS";
			case 1253:
				return "MCDDBVTAB";
			case 1254:
				return "MCDDBVTABRANGE";
			case 1255:
				return "MCDDBVTABRANGES";
			case 1256:
				return "MCDDBVTABS";
			case 1258:
				return "MCDLOGICALLINKS";
			case 1260:
				return "MCDTIMEDELAY";
			case 1263:
				return "MCDDBCOMPUTABBASE";
			// The second run starts at 3200 (0xC80). Values between 1264 and 3199 all take the
			// default.
			case 3200:
				return "MCDDATAPRIMITIVE";
			case 3201:
				return "MCDDIAGSERVICE";
			case 3202:
				return "MCDDBDATAPRIMITIVE";
			case 3203:
				return "MCDDBDIAGSERVICE";
			case 3204:
				return "MCDCONTROLPRIMITIVE";
			case 3205:
				return "MCDDBCONTROLPRIMITIVE";
			case 3206:
				return "MCDDBDIAGVARIABLE";
			case 3207:
				return "MCDDBDIAGVARIABLES";
			case 3209:
				return "MCDDBREQUEST";
			case 3210:
				return "MCDREQUEST";
			case 3211:
				return "MCDDBECUMEM";
			case 3212:
				return "MCDDBECUMEMS";
			case 3213:
				return "MCDDBACCESSLEVEL";
			case 3214:
				return "MCDDBREQUESTPARAMETERS";
			case 3215:
				return "MCDDBDYNIDDEFINECOMPRIMITIVE";
			case 3216:
				return "MCDDBDYNIDREADCOMPRIMITIVE";
			case 3217:
				return "MCDDYNIDDEFINECOMPRIMITIVE";
			case 3218:
				return "MCDDYNIDREADCOMPRIMITIVE";
			case 3220:
				return "MCDDBDIAGSERVICES";
			case 3221:
				return "MCDDBCONTROLPRIMITIVES";
			case 3222:
				return "MCDDIAGCOMPRIMITIVES";
			case 3223:
				return "MCDINTERVAL";
			case 3224:
				return "MCDDBIDENTDESCRIPTION";
			case 3225:
				return "MCDDBPHYSICALMEMORY";
			case 3226:
				return "MCDDBPHYSICALMEMORIES";
			case 3227:
				return "MCDDBPHYSICALSEGMENT";
			case 3228:
				return "MCDDBPHYSICALSEGMENTS";
			case 3229:
				return "MCDDBJOBS";
			case 3230:
				return "MCDDBJOB";
			case 3231:
				return "MCDDBUNITGROUPS";
			case 3232:
				return "MCDDBUNITGROUP";
			case 3233:
				return "MCDJOB";
			case 3234:
				return "MCDDBDATAPRIMITIVES";
			case 3235:
				return "MCDDBECU";
			// 3236 returns A_ASCIISTRINGS, spelled like the data-type labels in decodeMcdDataType,
			// yet it is an object-type code here. Keep the decoder in mind when reading such a
			// label.
			case 3236:
				return "A_ASCIISTRINGS";
			case 3237:
				return "MCDDBDYNIDCLEARCOMPRIMITIVE";
			case 3238:
				return "MCDDYNIDCLEARCOMPRIMITIVE";
			case 3239:
				return "MCDDBSPECIALDATAGROUPS";
			case 3240:
				return "MCDDBSPECIALDATAGROUP";
			case 3241:
				return "MCDDBSPECIALDATA";
			case 3242:
				return "MCDDBSPECIALDATAELEMENT";
			case 3243:
				return "MCDDBSPECIALDATAGROUPCAPTION";
			case 3244:
				return "MCDDIAGCOMPRIMITIVE";
			case 3245:
				return "MCDDBDIAGCOMPRIMITIVE";
			case 3246:
				return "MCDDBPARAMETER";
			case 3247:
				return "eMCDDBCODEINFORMATION";
			case 3248:
				return "eMCDDBCODEINFORMATIONS";
			case 3249:
				return "eMCDDBSECURITYACCESSJOB";
			case 3250:
				return "eMCDSECURITYACCESSJOB";
			case 3251:
				return "eMCDDBFAULTMEMORIES";
			case 3252:
				return "eMCDDBFAULTMEMORY";
			case 3255:
				return "eMCDDLOGICALLINK";
			case 3257:
				return "eMCDDBPROTOCOLPARAMETERS";
			case 3258:
				return "eMCDFLASHDATABLOCK";
			case 3259:
				return "eMCDFLASHDATABLOCKS";
			case 3260:
				return "eMCDFLASHSEGMENT";
			case 3261:
				return "eMCDFLASHSEGMENTITERATOR";
			case 3262:
				return "eMCDFLASHSEGMENTS";
			case 3263:
				return "eMCDFLASHSESSION";
			case 3264:
				return "eMCDFLASHSESSIONDESC";
			case 3265:
				return "eMCDFLASHSESSIONDESCS";
			case 3267:
				return "eMCDPROTOCOLPARAMETERS";
			case 3268:
				return "eMCDPROTOCOLPARAMETER";
			case 3269:
				return "eMCDDBDELAY";
			case 3270:
				return "eMCDDELAY";
			case 3271:
				return "eMCDDBPHYSICALVEHICLELINK";
			case 3272:
				return "eMCDDBPHYSICALINTERFACELINK";
			case 3273:
				return "eMCDDBPHYSICALVEHICLELINKS";
			case 3274:
				return "eMCDDBPHYSICALINTERFACELINKS";
			case 3275:
				return "eMCDDBINTERFACECONNECTORPIN";
			case 3276:
				return "eMCDDBINTERFACECONNECTORPINS";
			case 3277:
				return "eMCDPHYSICALINTERFACELINK";
			case 3278:
				return "eMCDPHYSICALINTERFACELINKS";
			case 3279:
				return "eMCDINTERFACE";
			case 3280:
				return "MCDGLOBAL";
			case 3281:
				return "eMCDMCLOGICALLINK";
			case 3282:
				return "eMCDDBMCLOGICALLINK";
			case 3283:
				return "eMCDWATCHER";
			case 3284:
				return "eMCDWATCHERS";
			case 3285:
				return "eMCDTRIGGERFACTORY";
			case 3286:
				return "eMCDTRIGGERSOURCEFACTORY";
			case 3287:
				return "eMCDCONSTANTVALUETRIGGERSOURCE";
			case 3288:
				return "eMCDSCALARVALUETRIGGERSOURCE";
			case 3290:
				return "eMCDVECTORVALUETRIGGERSOURCE";
			case 3291:
				return "eMCDMATRIXVALUETRIGGERSOURCE";
			case 3292:
				return "eMCDRELATIVETIMETRIGGERSOURCE";
			case 3293:
				return "eMCDABSOLUTETIMETRIGGERSOURCE";
			case 3294:
				return "eMCDCONSTANTTIMETRIGGERSOURCE";
			case 3312:
				return "eMCDUNARYTRIGGER";
			case 3313:
				return "eMCDBINARYTRIGGER";
			case 3314:
				return "eMCDGRADIENTTRIGGER";
			case 3315:
				return "eMCDOFFSETTRIGGER";
			case 3316:
				return "eMCDEMPTYTRIGGER";
			case 3317:
				return "eMCDGLOBALEVENTTRIGGERSOURCE";
			case 3318:
				return "eMCDLOGICALLINKEVENTTRIGGERSOURCE";
			case 3319:
				return "eMCDSYSTEMEVENTTRIGGERSOURCE";
			case 3320:
				return "eMCDASCIICOLLECTORDESCRIPTION";
			case 3321:
				return "eMCDVALUEBLOCKCOLLECTORDESCRIPTION";
			case 3322:
				return "eMCDREADCOLLECTEDOBJECTS";
			// The third run starts at 3456. Values from 3323 to 3455 take the default; for
			// example, 3323 prints as 0xCFB.
			case 3456:
				return "eMCDINTERFACERESOURCE";
			case 3457:
				return "eMCDINTERFACERESOURCES";
			case 3458:
				return "eMCDINTERFACES";
			case 3459:
				return "eMCDDBPROTOCOLSTACKS";
			case 3460:
				return "eMCDDBPROTOCOLSTACK";
			case 3461:
				return "eMCDDBTABLEPARAMETER";
			case 3462:
				return "eMCDDBTABLEPARAMETERS";
			case 3463:
				return "eMCDDBTABLE";
			case 3464:
				return "eMCDDBTABLES";
			case 3465:
				return "eMCDDBMATCHINGPATTERNS";
			case 3466:
				return "eMCDDBMATCHINGPATTERN";
			case 3467:
				return "eMCDDBMATCHINGPARAMETERS";
			case 3468:
				return "eMCDDBMATCHINGPARAMETER";
			case 3469:
				return "eMCDCONSTRAINT";
			case 3470:
				return "eMCDSCALECONSTRAINT";
			case 3471:
				return "eMCDSCALECONSTRAINTS";
			case 3472:
				return "eMCDDBCONFIGURATIONDATA";
			case 3473:
				return "eMCDDBCONFIGURATIONDATAS";
			case 3474:
				return "eMCDDBCONFIGURATIONRECORD";
			case 3475:
				return "eMCDDBCONFIGURATIONRECORDS";
			case 3476:
				return "eMCDDBDATARECORDS";
			case 3477:
				return "eMCDDBDATARECORD";
			case 3478:
				return "eMCDDBCODINGDATA";
			case 3479:
				return "eMCDDBCONFIGURATIONITEM";
			case 3480:
				return "eMCDDBSYSTEMITEM";
			case 3481:
				return "eMCDDBCONFIGURATIONIDITEM";
			case 3482:
				return "eMCDDBDATAIDITEM";
			case 3483:
				return "eMCDDBOPTIONITEM";
			case 3484:
				return "eMCDDBSYSTEMITEMS";
			case 3485:
				return "eMCDDBOPTIONITEMS";
			case 3486:
				return "eMCDDBITEMVALUE";
			case 3487:
				return "eMCDDBITEMVALUES";
			case 3488:
				return "eMCDCONFIGURATIONRECORDS";
			case 3489:
				return "eMCDCONFIGURATIONRECORD";
			case 3490:
				return "eMCDCONFIGURATIONITEM";
			case 3491:
				return "eMCDOPTIONITEM";
			case 3492:
				return "eMCDCONFIGURATIONIDITEM";
			case 3493:
				return "eMCDDATAIDITEM";
			case 3494:
				return "eMCDSYSTEMITEM";
			case 3495:
				return "eMCDWRITEDIAGCOMPRIMITIVES";
			case 3496:
				return "eMCDREADDIAGCOMPRIMITIVES";
			case 3497:
				return "eMCDOPTIONITEMS";
			case 3498:
				return "eMCDSYSTEMITEMS";
			case 3499:
				return "eMCDDBPHYSICALDIMENSION";
			case 3500:
				return "eMCDAUDIENCE";
			case 3501:
				return "eMCDDBADDITIONALAUDIENCE";
			case 3502:
				return "eMCDDBADDITIONALAUDIENCES";
			case 3503:
				return "eMCDDBINTERFACECABLE";
			case 3504:
				return "eMCDDBINTERFACECABLES";
			case 3505:
				return "eMCDCONFIGURATIONRECORDEVENTHANDLER";
			case 3506:
				return "eMCDDBECUSTATE";
			case 3507:
				return "eMCDDBECUSTATES";
			case 3508:
				return "eMCDDBECUSTATECHART";
			case 3509:
				return "eMCDDBECUSTATECHARTS";
			case 3510:
				return "eMCDDBECUSTATETRANSITIONACTION";
			case 3511:
				return "eMCDDBPRECONDITIONDEFINITION";
			case 3512:
				return "eMCDDBECUSTATETRANSITIONACTIONS";
			case 3513:
				return "eMCDDBPRECONDITIONDEFINITIONS";
			case 3514:
				return "eMCDDBECUSTATETRANSITION";
			case 3515:
				return "eMCDDBECUSTATETRANSITIONS";
			case 3516:
				return "eMCDDBFUNCTIONDICTIONARIES";
			case 3517:
				return "eMCDDBFUNCTIONDICTIONARY";
			case 3519:
				return "eMCDDBBASEFUNCTIONNODE";
			case 3522:
				return "eMCDDBFUNCTIONINPARAMETERS";
			case 3523:
				return "eMCDDBFUNCTIONINPARAMETER";
			case 3524:
				return "eMCDDBFUNCTIONOUTPARAMETERS";
			case 3525:
				return "eMCDDBFUNCTIONOUTPARAMETER";
			case 3527:
				return "eMCDDBDIAGOBJECTCONNECTOR";
			case 3528:
				return "eMCDDBDIAGTROUBLECODECONNECTORS";
			case 3529:
				return "eMCDDBDIAGTROUBLECODECONNECTOR";
			case 3530:
				return "eMCDDBENVDATACONNECTORS";
			case 3531:
				return "eMCDDBENVDATACONNECTOR";
			case 3532:
				return "eMCDDBTABLEROWCONNECTOR";
			case 3533:
				return "eMCDDBTABLEROWCONNECTORS";
			case 3534:
				return "eMCDDBFUNCTIONDIAGCOMCONNECTORS";
			case 3535:
				return "eMCDDBFUNCTIONDIAGCOMCONNECTOR";
			case 3536:
				return "eMCDDBMULTIPLEECUJOBS";
			case 3537:
				return "eMCDDBFUNCTIONNODE";
			case 3538:
				return "eMCDDBFUNCTIONNODEGROUP";
			case 3539:
				return "eMCDDBCOMPONENTCONNECTORS";
			case 3540:
				return "eMCDDBCOMPONENTCONNECTOR";
			case 3541:
				return "eMCDDBSUBCOMPONENTS";
			case 3542:
				return "eMCDDBSUBCOMPONENTPARAMCONNECTOR";
			case 3543:
				return "eMCDDBFUNCTIONNODES";
			case 3544:
				return "eMCDDBFUNCTIONNODEGROUPS";
			case 3545:
				return "eMCDDBSUBCOMPONENTPARAMCONNECTORS";
			case 3546:
				return "eMCDMONITORINGLINKS";
			case 3547:
				return "eMCDMONITORINGLINK";
			case 3548:
				return "eMCDMESSAGEFILTERS";
			case 3549:
				return "eMCDMESSAGEFILTERVALUES";
			case 3550:
				return "eMCDDBECUGROUPS";
			case 3551:
				return "eMCDDBECUGROUP";
			case 3552:
				return "eMCDBASEVARIANTIDENTIFICATOR";
			case 3553:
				return "eMCDBASEVARIANTIDENTIFICATIONRESULT";
			case 3554:
				return "eMCDDBEXTERNALACCESSMETHOD";
			case 3555:
				return "eMCDDBSUBCOMPONENT";
			case 3556:
				return "eMCDMESSAGEFILTER";
			// An input above the last case, such as 3557, prints as 0xDE5 under the name
			// asam.d.MCDObjectType.
			default:
				return "*** UNKNOWN " + MCDObjectType.class.getName() + " ***: 0x"
						+ Integer.toHexString(pMcdObjectType).toUpperCase();
		}
	}

	/**
	 * Maps a physical-link or interface type code to a bus or protocol label. The cases fall into
	 * four runs: 1281 (0x501) to 1285, 1312 to 1314, 1344 to 1347, and the single value 1535
	 * (0x5FF), which is GENERIC.
	 */
	public static final String decodeMcdPhysicalLinkOrInterfaceType(int pMcdPhysicalLinkOrInterfaceType) {
		switch (pMcdPhysicalLinkOrInterfaceType) {
			case 1281:
				return "CAN";
			case 1282:
				return "KLINE";
			case 1283:
				return "MOST";
			case 1284:
				return "UART";
			case 1285:
				return "J1850";
			case 1312:
				return "ETK";
			case 1313:
				return "KWP2000";
			case 1314:
				return "MCMESS";
			case 1344:
				return "CCD";
			case 1345:
				return "CCP";
			case 1346:
				return "LIN";
			case 1347:
				return "SCI";
			case 1535:
				return "GENERIC";
			// The type name in this marker is a string literal rather than a getName result, so it
			// has no asam.d package prefix. Search or parse code that expects the qualified form
			// will not find it here. An example output is "*** UNKNOWN
			// MCDPhysicalLinkOrInterfaceType ***: 0x500" for 1280.
			default:
				return "*** UNKNOWN MCDPhysicalLinkOrInterfaceType ***: 0x" + Integer.toHexString(pMcdPhysicalLinkOrInterfaceType).toUpperCase();
		}

	}

	/**
	 * Maps a queue-error-mode code to one of two labels: 25601 (0x6401) is QUEUE_BREAK_ON_ERROR
	 * and 25602 is QUEUE_IGNORE_ERRORS.
	 */
	public static final String decodeMcdQueueErrorMode(int pMcdQueueErrorMode) {

		switch (pMcdQueueErrorMode) {
			case 25601:
				return "QUEUE_BREAK_ON_ERROR";
			case 25602:
				return "QUEUE_IGNORE_ERRORS";
			default:
				return "*** UNKNOWN " + MCDQueueErrorMode.class.getName() + " ***: 0x" +
						Integer.toHexString(pMcdQueueErrorMode).toUpperCase();
		}
	}

	/**
	 * Maps a range-info code to one of six labels. The run starts at 1538 (0x602) rather than at a
	 * value ending in 01, so 1537 goes to the default and prints as 0x601. VALUE_VALID is one of
	 * the matched labels, and the other five describe values that are absent or invalid.
	 */
	public static final String decodeMcdRangeInfo(int pMcdRangeInfo) {

		switch (pMcdRangeInfo) {
			case 1538:
				return "VALUE_VALID";
			case 1539:
				return "VALUE_NOT_DEFINED";
			case 1540:
				return "VALUE_NOT_AVAILABLE";
			case 1541:
				return "VALUE_NOT_VALID";
			case 1542:
				return "VALUE_NOT_INITIALIZED";
			case 1543:
				return "VALUE_CODED_TO_PHYSICAL_FAILED";
			default:
				return "*** UNKNOWN " + MCDRangeInfo.class.getName() + " ***: 0x" +
						Integer.toHexString(pMcdRangeInfo).toUpperCase();
		}
	}

	/**
	 * Maps a repetition-mode code to SINGLE (26113, 0x6601) or REPEATED (26114). Any other value,
	 * 0 included, goes to the marker.
	 */
	public static final String decodeMcdRepetitionMode(int pMcdRepetitionMode) {
		switch (pMcdRepetitionMode) {
			case 26113:	return "SINGLE";
			case 26114:	return "REPEATED";
			default:
				return "*** UNKNOWN " + MCDRepetitionMode.class.getName() + " ***: 0x" +
						Integer.toHexString(pMcdRepetitionMode).toUpperCase();
		}
	}


		/**
		 * Maps a repetition-state code to NOT_REPEATING (26369, 0x6701) or REPEATING (26370). The
		 * method is indented one level deeper than its neighbours, but it is a static member of
		 * this class like the others.
		 */
		public static final String decodeMcdRepetitionState(int pMcdRepetitionState) {
			switch (pMcdRepetitionState) {
				case 26369: return "NOT_REPEATING";
				case 26370: return "REPEATING";
				default:
					return "*** UNKNOWN " + MCDRepetitionState.class.getName() + " ***: 0x" +
							Integer.toHexString(pMcdRepetitionState).toUpperCase();
			}
		}

	/**
	 * Maps a response-state code to ACKNOWLEDGED (26625, 0x6801) or NOT_ACKNOWLEDGED (26626).
	 */
	public static final String decodeMcdResponseState(int pMcdResponseState) {
		switch (pMcdResponseState) {
			case 26625: return "ACKNOWLEDGED";
			case 26626: return "NOT_ACKNOWLEDGED";
			default:
				return "*** UNKNOWN " + MCDResponseState.class.getName() + " ***: 0x" +
						Integer.toHexString(pMcdResponseState).toUpperCase();
		}
	}

	/**
	 * Maps a response-type code to one of three labels, 28417 (0x6F01) to 28419. The local and
	 * global negative responses have separate codes and labels.
	 */
	public static final String decodeMcdResponseType(int pMcdResponseType) {
		switch (pMcdResponseType) {
			case 28417: return "POSITIVE_RESPONSE";
			case 28418: return "LOCAL_NEG_RESPONSE";
			case 28419: return "GLOBAL_NEG_RESPONSE";
			default:
				return "*** UNKNOWN " + MCDResponseType.class.getName() + " ***: 0x" +
						Integer.toHexString(pMcdResponseType).toUpperCase();
		}
	}

	/**
	 * Maps a result-type code to REQUEST (1793, 0x701), REQUEST_AND_RESPONSE (1794) or RESPONSE
	 * (1795). Note that the combined label sits between the two single ones in numeric order.
	 */
	public static final String decodeMcdResultType(int pMcdResultType)
	{

		switch (pMcdResultType)
		{
			case 1793:
				return "REQUEST";
			case 1794:
				return "REQUEST_AND_RESPONSE";
			case 1795:
				return "RESPONSE";
			default:
				return "*** UNKNOWN " + MCDResultType.class.getName() + " ***: 0x" + Integer.toHexString(pMcdResultType).toUpperCase();
		}
	}

	/**
	 * Maps a runtime-mode code to NONCYCLIC (26881, 0x6901) or CYCLIC (26882).
	 */
	public static final String decodeMcdRuntimeMode(int pMcdRuntimeMode) {
		switch (pMcdRuntimeMode) {
			case 26881:	return "NONCYCLIC";
			case 26882:	return "CYCLIC";
			default:
				return "*** UNKNOWN " + MCDRuntimeMode.class.getName() + " ***: 0x" +
						Integer.toHexString(pMcdRuntimeMode).toUpperCase();
		}
	}

	/**
	 * Maps a server-type code to one of seven labels for the consecutive values 2561 (0xA01) to
	 * 2567. The labels are combinations of the letters M, C and D, running from all three down to
	 * each single letter.
	 */
	public static final String decodeMcdServerType(int pMcdServerType)
	{
		switch (pMcdServerType)
		{
			case 2561:
				return "MCD";
			case 2562:
				return "MC";
			case 2563:
				return "MD";
			case 2564:
				return "CD";
			case 2565:
				return "M";
			case 2566:
				return "C";
			case 2567:
				return "D";
			default:
				return "*** UNKNOWN " + MCDServerType.class.getName() + " ***: 0x" + Integer.toHexString(pMcdServerType).toUpperCase();
		}
	}

	/**
	 * Maps a severity code to one of five labels for the consecutive values 2049 (0x801) to 2053.
	 * The input is compared for equality only, so there is no ordering test such as "at least
	 * ERROR".
	 */
	public static final String decodeMcdSeverity(int pMcdSeverity)
	{
		switch (pMcdSeverity)
		{
			case 2049:
				return "MESSAGE";
			case 2050:
				return "WARNING";
			case 2051:
				return "ERROR";
			case 2052:
				return "FATAL_ERROR";
			case 2053:
				return "TERMINATE";
			default:
				return "*** UNKNOWN " + MCDSeverity.class.getName() + " ***: 0x" + Integer.toHexString(pMcdSeverity).toUpperCase();
		}
	}

	/**
	 * Maps a system-parameter code to one of nine labels for 3329 (0xD01) to 3337, covering time
	 * fields and two identifier names.
	 */
	public static final String decodeMcdSystemParameter(int pMcdSystemParameter)
	{
		switch (pMcdSystemParameter)
		{
			case 3329:
				return "TIMEZONE";
			case 3330:
				return "YEAR";
			case 3331:
				return "MONTH";
			case 3332:
				return "DAY";
			case 3333:
				return "HOUR";
			case 3334:
				return "MINUTE";
			case 3335:
				return "SECOND";
			case 3336:
				return "TESTERID";
			case 3337:
				return "USERID";
			// As in decodeMcdPhysicalLinkOrInterfaceType, the marker names the type with a literal
			// that has no package prefix. For example, 3338 gives "*** UNKNOWN MCDSystemParameter
			// ***: 0xD0A".
			default:
				return "*** UNKNOWN MCDSystemParameter ***: 0x" + Integer.toHexString(pMcdSystemParameter).toUpperCase();
		}
	}

	/**
	 * Maps a system-state code to one of five labels for 2305 (0x901) to 2309. The last label, for
	 * 2309, begins with a lower-case e, unlike the other four.
	 */
	public static final String decodeMcdSystemState(int pMcdSystemState) {

		switch(pMcdSystemState) {
			case 2305:
				return "INITIALIZED";
			case 2306:
				return "PROJECT_SELECTED";
			case 2307:
				return "DBPROJECT_CONFIGURATION";
			case 2308:
				return "LOGICALLY_CONNECTED";
			case 2309:
				return "eVIT_SELECTED";
			// 2310, one past the last case, prints as 0x906 after asam.d.MCDSystemState.
			default:
				return "*** UNKNOWN " + MCDSystemState.class.getName() + " ***: 0x"
					+ Integer.toHexString(pMcdSystemState).toUpperCase();
		}
	}

	/**
	 * Maps a transmission-mode code to one of five labels for the consecutive values 27137
	 * (0x6A01) to 27141. SEND_AND_RECEIVE (27140) and SEND_OR_RECEIVE (27141) are distinct codes,
	 * and NO_TRANSMISSION is a matched label rather than the fallback.
	 */
	public static final String decodeMcdTransmissionMode(int pMcdTransmissionMode) {

		switch (pMcdTransmissionMode) {
			case 27137:
				return "NO_TRANSMISSION";
			case 27138: 
				return "RECEIVE";
			case 27139: 
				return "SEND";
			case 27140: 
				return "SEND_AND_RECEIVE";
			case 27141: 
				return "SEND_OR_RECEIVE";
			// An input of 27136 prints as 0x6A00. Any value outside 27137 to 27141 gets the
			// qualified name asam.d.MCDTransmissionMode in its marker.
			default:
				return "*** UNKNOWN " + MCDTransmissionMode.class.getName() + " ***: 0x" + 
						Integer.toHexString(pMcdTransmissionMode).toUpperCase();
		}			
	}
}
