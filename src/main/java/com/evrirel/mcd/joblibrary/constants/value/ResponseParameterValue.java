/*
 * Holds the fixed texts that name values found in diagnostic responses, grouped by an outer class
 * per service and inner classes per response field. Every field is a compile-time String constant
 * and there are no methods, so nothing is computed or stored at run time. Equality of these
 * strings depends on exact spelling, so case, underscores, hyphens and slashes are all part of
 * each value.
 */
package com.evrirel.mcd.joblibrary.constants.value;

/**
 * Abstract so the root is not instantiated; it only nests the groups.
 */
public abstract class ResponseParameterValue
{

    public abstract static class ReadDataByIdentEcuIdent
    {

        public abstract static class FdsProjectData
        {

            public abstract static class KeyType
            {

                public static final String DEVELOPMENT = "development";

                public static final String PRODUCTION = "production";

            }

        }


        public abstract static class FingerprintAndProgrammingStatesOfLogicalSoftwareBlocks
        {

            /**
             * Same text as RoutineStatus.CORRECT_RESULT below, so equals cannot tell them apart;
             * only the constant used shows which field is meant.
             */
            public abstract static class ProgrammingState
            {
                public static final String CORRECT_RESULT = "Correct Result";
            }

        }

    }


    public abstract static class ReadDataByIdentGatewCompoList
    {

        public abstract static class GatewayComponentListDiagProt
        {

            /**
             * Three values, where the request-side coded bit has two: "no", "yes" and "unknown",
             * all in lower case.
             */
            public abstract static class DiagProtInformation
            {

                public static final String NO = "no";

                public static final String YES = "yes";

                public static final String UNKNOWN = "unknown";

            }

        }

    }


    public abstract static class ReadDTCInforReporDTCByStatuMask
    {

        /**
         * One nested group per bit of the DTC status, bit 0 to bit 7. The _0 or _1 suffix gives
         * the bit value a text stands for, e.g. StatusOfDtcBit3.CONFIRMED_DTC_1 is the text when
         * bit 3 is set.
         */
        public abstract static class DtcAndStatusRecord
        {

            public abstract static class StatusOfDtcBit0
            {
                public static final String PASSIVE_0 = "passive";

                public static final String ACTIVE_1 = "active";
            }


            public abstract static class StatusOfDtcBit1
            {
                public static final String TEST_NOT_FAILED_THIS_OPERATION_CYCLE_0 =
                        "Test Not Failed This Operation Cycle";

                public static final String TEST_FAILED_THIS_OPERATION_CYCLE_1 =
                        "Test Failed This Operation Cycle";
            }


            public abstract static class StatusOfDtcBit2
            {
                public static final String NOT_PENDING_DTC_0 =
                        "Not Pending DTC";

                public static final String PENDING_DTC_1 =
                        "Pending DTC";
            }


            public abstract static class StatusOfDtcBit3
            {
                public static final String NOT_CONFIRMED_DTC_0 =
                        "Not Confirmed DTC";

                public static final String CONFIRMED_DTC_1 =
                        "Confirmed DTC";
            }


            /**
             * Here and in bit 6, the set bit carries the Not Completed text and the clear bit the
             * Completed one. That is the reverse of the failed, pending and confirmed bits, where
             * 1 carries the affirmative text.
             */
            public abstract static class StatusOfDtcBit4
            {
                public static final String TEST_COMPLETED_SINCE_LAST_CLEAR_0 =
                        "Test Completed Since Last Clear";

                public static final String TEST_NOT_COMPLETED_SINCE_LAST_CLEAR_1 =
                        "Test Not Completed Since Last Clear";
            }


            public abstract static class StatusOfDtcBit5
            {
                public static final String TEST_NOT_FAILED_SINCE_LAST_CLEAR_0 =
                        "Test Not Failed Since Last Clear";

                public static final String TEST_FAILED_SINCE_LAST_CLEAR_1 =
                        "Test Failed Since Last Clear";
            }


            public abstract static class StatusOfDtcBit6
            {
                public static final String TEST_COMPLETED_THIS_MONITORING_CYCLE_0 =
                        "Test Completed This Monitoring Cycle";

                public static final String TEST_NOT_COMPLETED_THIS_MONITORING_CYCLE_1 =
                        "Test Not Completed This Monitoring Cycle";
            }


            public abstract static class StatusOfDtcBit7
            {
                public static final String WARNING_INDICATOR_OFF_0 =
                        "Warning Indicator Off";

                public static final String WARNING_INDICATOR_ON_1 =
                        "Warning Indicator On";
            }

        }

    }


    public abstract static class RoutiContr
    {

        public abstract static class ProgrammingPreconditionList
        {

            public abstract static class ProgrammingPrecondition
            {
                public static final String READINESS_CODE_NOT_RESET = "Readiness_code_not_resetted";
            }

        }


        public abstract static class RoutineResult
        {
            /**
             * Both texts embed two routine names separated by a slash and differ only in the
             * leading In.
             */
            public static final String INCORRECT_RESULTS = "InCorrectResults-EraseVWMemory/CalculateChecksum";

            public static final String CORRECT_RESULTS = "CorrectResults-EraseVWMemory/CalculateChecksum";

            public static final String UNKNOWN_ROUTINE_STATUS = "unknown routine status";
        }


        /**
         * Four statuses. The two error variants extend INCORRECT_RESULT's text, so
         * startsWith("Incorrect Result") matches three of them while equals matches one.
         */
        public abstract static class RoutineStatus
        {
            public static final String CORRECT_RESULT = "Correct Result";

            public static final String INCORRECT_RESULT = "Incorrect Result";

            public static final String INCORRECT_RESULT_ERROR_SW_HW = "Incorrect Result error SW - HW";

            public static final String INCORRECT_RESULT_ERROR_SW_SW = "Incorrect Result error SW - SW";
        }

    }


}
