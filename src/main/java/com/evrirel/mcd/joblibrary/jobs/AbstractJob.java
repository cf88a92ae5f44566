package com.evrirel.mcd.joblibrary.jobs;

import com.evrirel.mcd.joblibrary.util.McdObjectManager;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecific;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Common definitions for Flash- and SingleEcuJobs, which are especially used
 * for internal purposes.
 */
public interface AbstractJob {

    /**
     * Name of the file containing job specific properties.
     */
    final String JOBS_PROPERTY_FILE = "jobs.properties";

    /**
     * The current revision of this Job.
     *
     * @return The current revision of this Job.
     */
    String getRevision();

    /**
     * The current job runtime, namely the time when the job has
     * been started until now.
     *
     * @return The current job runtime / current time minus job
     * start time, as a String.
     */
    String getCurrentJobRuntimeAsString();

    /**
     * Create MCD exception objects with unique ids, which are managed by the D server.
     *
     * @return The McdObjectManager.
     */
    McdObjectManager getMcdObjectManager();

    /**
     * The D server vendor specific API.
     *
     * @return The D server vendor specific API.
     */
    VendorSpecific getVendorSpecific();

    /**
     * Logs the current process and JVM memory usage data.
     */
    void logMemoryUsage();

    /**
     * Set additional job information for the current job.
     *
     * @param pJobInfo The additional job information for the current job.
     */
    void setJobInfo(String pJobInfo);

    /**
     * Sets the progress of the Job in percent.
     *
     * @param pPercent The progress of the Job in percent.
     */
    void setJobProgress(long pPercent);

    /**
     * The Job context for the current Job, which contains additional Job-specific data.
     *
     * @return The Job context for the current Job, which contains additional Job-specific data.
     */
    JobContext getJobContext();

    /**
     * The possible protocol stacks to be used.
     */
    final class ProtocolStack implements Comparable<ProtocolStack> {

        /**
         * UDS on CAN (short name: PR_UDSOnCAN).
         */
        public static final ProtocolStack UDS_ON_CAN =
            new ProtocolStack(0, "UDS_ON_CAN", "PR_UDSOnCAN",
                "CP_CanTransmissionTime", "CP_P2Max", "CP_P2Star");

        /**
         * UDS on IP (short name: PR_UDSOnIP).
         */
        public static final ProtocolStack UDS_ON_IP =
            new ProtocolStack(2, "UDS_ON_IP", "PR_UDSOnIP",
                "CP_NetworkTransmissionTime", "CP_P6Max", "CP_P6Star");

        /**
         * OBD on CAN (short name: PR_OBDOnCAN).
         */
        public static final ProtocolStack OBD_ON_CAN =
            new ProtocolStack(1, "OBD_ON_CAN", "PR_OBDOnCAN",
                "CP_CanTransmissionTime", "CP_P2Max", "CP_P2Star");

        /**
         * KWP 2000 on CAN (short name: PR_KWP2000OnCAN).
         */
        public static final ProtocolStack KWP_2000_ON_CAN =
            new ProtocolStack(3, "KWP_2000_ON_CAN", "PR_KWP2000OnCAN",
                null, "CP_P2Max", "CP_P2Star");

        /**
         * Enumeration values as array.
         */
        private final static ProtocolStack[] values =
            new ProtocolStack[] {UDS_ON_CAN, UDS_ON_IP, OBD_ON_CAN, KWP_2000_ON_CAN};

        /**
         * Enumeration values as unmodifiable list.
         */
        public static List<ProtocolStack> VALUES = Collections.unmodifiableList(Arrays.asList(values));

        /**
         * The ordinal of this enumeration constant.
         */
        private final int ordinal;

        /**
         * The name of this enumeration constant, which is the identifier used to declare it.
         */
        private final String name;

        /**
         * The short name of the communication protocol.
         */
        public final String shortNameOfProtocol;

        /**
         * The short name of communication parameter "CP_CanTransmissionTime" or
         * "CP_NetworkTransmissionTime".
         */
        public final String shortNameOfComParamCanOrNetworkTransmissionTime;

        /**
         * The short name of communication parameter for maximum time for
         * ECU response to physically addressed request message from tester (ms).
         */
        public final String shortNameOfComParamP2OrP6Max;

        /**
         * The short name of communication parameter for maximum time for
         * ECU response to physically addressed request message from tester (ms),
         * extended according to the negative response code 0x78 functionality.
         */
        public final String shortNameOfComParamP2OrP6Star;

        /**
         * Constructor.
         *
         * @param pOrdinal The ordinal of this enumeration constant.
         * @param pName The name of this enumeration constant, which is the identifier used to declare it.
         * @param pShortNameOfProtocol The short name of the communication protocol.
         * @param pShortNameOfComParamCanOrNetworkTransmissionTime The short name of communication parameter "CP_CanTransmissionTime" or
         *            "CP_NetworkTransmissionTime".
         * @param pShortNameOfComParamP2OrP6Max The short name of communication parameter for maximum time for
         *            ECU response to physically addressed request message from tester (ms).
         * @param pShortNameOfComParamP2OrP6Star The short name of communication parameter for maximum time for
         *            ECU response to physically addressed request message from tester (ms),
         *            extended according to the negative response code 0x78 functionality.
         */
        private ProtocolStack(int pOrdinal, String pName, String pShortNameOfProtocol,
            String pShortNameOfComParamCanOrNetworkTransmissionTime,
            String pShortNameOfComParamP2OrP6Max, String pShortNameOfComParamP2OrP6Star)
                  throws IllegalArgumentException {

            // Ordinals define the compareTo() order and do not follow the order of the values
            // array. OBD_ON_CAN is 1 and UDS_ON_IP is 2, yet VALUES lists UDS_ON_IP first.
            ordinal = pOrdinal;
            name = pName;

            shortNameOfProtocol = pShortNameOfProtocol;
            // KWP_2000_ON_CAN passes null here, so users of
            // shortNameOfComParamCanOrNetworkTransmissionTime must handle null.
            shortNameOfComParamCanOrNetworkTransmissionTime = pShortNameOfComParamCanOrNetworkTransmissionTime;
            shortNameOfComParamP2OrP6Max = pShortNameOfComParamP2OrP6Max;
            shortNameOfComParamP2OrP6Star = pShortNameOfComParamP2OrP6Star;
        }

        /**
         * Return the enumeration constant of this type whose string representation equals the given name.
         *
         * @param pName The string representation of the enumeration constant.
         * @throws IllegalArgumentException If no element with the given name was found.
         * @return The enumeration constant of this type with the specified name.
         */
        public final static ProtocolStack valueOf(String pName) throws IllegalArgumentException {

            // Matching is against toString(), i.e. "UDS_ON_IP (PR_UDSOnIP)", so the bare name
            // "UDS_ON_IP" is rejected. A null pName throws NullPointerException because equals is
            // called on it.
            ProtocolStack protocolStack = null;

            // Iterate all ProtocolStack elements
            Iterator<ProtocolStack> protocolStackIterator = VALUES.iterator();
            while (protocolStackIterator.hasNext()) {
                protocolStack = protocolStackIterator.next();
                if (pName.equals(protocolStack.toString())) {
                    // Return found ProtocolStack
                    return protocolStack;
                }
            }

            // Reached only when none of the four constants matched.
            throw new IllegalArgumentException(
                "Cannot parse '" + pName + "' into an element of " + ProtocolStack.class.getSimpleName() + "!"
            );
        }

        /**
         * Return the enumeration constant of this type with the specified Short Name, e.g. "PR_UDSOnIP".
         *
         * @param pShortNameOfProtocol The short name of the communication protocol.
         * @throws IllegalArgumentException If no element with the given name was found.
         * @return The enumeration constant of this type with the specified name.
         */
        public final static ProtocolStack valueOfProtocolShortName(String pShortNameOfProtocol)
              throws IllegalArgumentException {

            ProtocolStack protocolStack = null;

            // Iterate all ProtocolStack elements
            Iterator<ProtocolStack> protocolStackIterator = VALUES.iterator();
            while (protocolStackIterator.hasNext()) {
                protocolStack = protocolStackIterator.next();

                // This is a case-sensitive exact match, so "PR_UDSOnIP" gives UDS_ON_IP. A null
                // argument throws NullPointerException because equals is called on it.
                if (pShortNameOfProtocol.equals(protocolStack.shortNameOfProtocol)) {
                    // Return found ProtocolStack
                    return protocolStack;
                }
            }

            throw new IllegalArgumentException(
                "Cannot parse '" + pShortNameOfProtocol + "' into an element of " + ProtocolStack.class.getSimpleName() + "!"
            );
        }

        /**
         * Compares this enum with the specified object for order. Returns a negative integer,
         * zero, or a positive integer as this object is less than, equal to, or greater than
         * the specified object.
         *
         * @param pProtocolStack The protocol stack to be used.
         * @return Returns a negative integer, zero, or a positive integer as this object is less
         *         than, equal to, or greater than the specified object.
         */
        public final int compareTo(ProtocolStack pProtocolStack) {

            // Plain subtraction cannot overflow because ordinals lie in 0..3. For example,
            // UDS_ON_CAN compared with KWP_2000_ON_CAN gives 0 - 3 = -3. A null argument throws
            // NullPointerException.
            return ordinal - pProtocolStack.ordinal;
        }

        /**
         * Returns the ordinal of this enumeration constant.
         *
         * @return The ordinal of this enumeration constant.
         */
        public final int intValue() {

            return ordinal;
        }

        /**
         * Returns the name of this enumeration constant together with the short name of the protocol.
         *
         * @return The name of this enumeration constant together with the short name of the protocol.
         */
        @Override
        public final String toString() {

            // valueOf(String) compares against this exact format, so changing it changes which
            // strings valueOf accepts.
            return name + " (" + shortNameOfProtocol + ")";
        }
    }
}
