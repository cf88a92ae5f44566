/*
 * Adapts the job library's D-server calls to a server whose MCD API comes in two shapes, chosen by
 * the inherited isMcd300Interface flag. When the flag is set, methods call the standard asam.d
 * interfaces directly. Otherwise they cast to asam.d.imp implementation classes and call extra
 * methods through java.lang.reflect.Method handles. The constructor resolves those handles once
 * into the protected fields: the interval and IDENT-DESC handles only in non-3.0 mode, and the
 * SPR-flag setter only in 3.0 mode, so the handles for the other mode stay null. The interval
 * accessors feed getTextTableElementByCodedValueUint32, which scans a text table for the element
 * whose interval holds a UINT32 coded value. Most lookups log failures and return null, -1 or an
 * empty string instead of throwing, while the flash-iterator calls are plain pass-throughs in both
 * modes.
 */
package com.evrirel.mcd.joblibrary.util.dserver.impl;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFlashSecurities;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbIdentDescription;
import asam.d.MCDDbLocation;
import asam.d.MCDDbParameter;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroupCaption;
import asam.d.MCDDbUnit;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDFlashSegmentIterator;
import asam.d.MCDInterval;
import asam.d.MCDParameter;
import asam.d.MCDRequestParameter;
import asam.d.MCDResponseParameter;
import asam.d.MCDService;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;
import asam.d.imp.MCDDbDiagTroubleCodeImp;
import asam.d.imp.MCDDbFlashSessionImp;
import asam.d.imp.MCDDbIdentDescriptionImp;
import asam.d.imp.MCDDbRequestParameterImp;
import asam.d.imp.MCDDbResponseParameterImp;
import asam.d.imp.MCDDbSpecialDataGroupImp;
import asam.d.imp.MCDDbUnitImp;
import asam.d.imp.MCDIntervalImp;
import asam.d.imp.MCDRequestParameterImp;
import asam.d.imp.MCDResponseParameterImp;
import asam.d.imp.MCDServiceImp;

import com.evrirel.mcd.joblibrary.jobs.AbstractJob;
import com.evrirel.mcd.joblibrary.util.Conversions;
import com.evrirel.mcd.joblibrary.util.McdEnumDecoder;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class contains the proprietary D-API implementation of the DSA server. The Dserver Specific Adapter class is required as the DSA
 * implementation uses proprietary, i.e. not standardized D server API features.
 */
public class VendorSpecificDsaProdisMcdImpl extends VendorSpecificMCD20002Impl
{
    /** Reference to the method used to get the data primitive of an MCDDbIdentDescription for a given MCDDbLocation. */
    protected Method getDbDataPrimitiveMethod = null;

    /** Reference to the method used to get the response parameter of an MCDDbIdentDescription. */
    protected Method getDbResponseParameterMethod = null;

    /** Reference to the method MCDInterval.getLowerLimitAsCodedValue() (if available, i.e. a proprietary PRODIS.MCD 2.x.x interface). */
    protected Method getLowerLimitMethod = null;

    /**
     * Reference to the method MCDInterval.getCodedLowerLimitIntervalType() (if available, i.e. a proprietary PRODIS.MCD 2.x.x interface).
     */
    protected Method getLowerLimitIntervalTypeMethod = null;

    /** Reference to the method MCDInterval.getUpperLimitAsCodedValue() (if available, i.e. a proprietary PRODIS.MCD 2.x.x interface). */
    protected Method getUpperLimitMethod = null;

    /**
     * Reference to the method MCDInterval.getCodedUpperLimitIntervalType() (if available, i.e. a proprietary PRODIS.MCD 2.x.x interface).
     */
    protected Method getUpperLimitIntervalTypeMethod = null;

    /**
     * Reference to the method MCDService.setSuppressPositiveResponseUnchecked_NSF( boolean ) (if available, i.e. a proprietary
     * MCD3D 3.00.00 interface).
     */
    protected Method setSuppressPositiveResponseUncheckedNSFMethod = null;

    /**
     * Construction of this class.
     *
     * @param pLogger
     *          The logger to use
     * @param pAbstractJob
     *          The running job
     */
    public VendorSpecificDsaProdisMcdImpl(Logger pLogger, AbstractJob pAbstractJob)
    {
        // isMcd300Interface is inherited and read right after this call to pick which reflective
        // handles get resolved. The boolean results of the determine methods are not checked, so a
        // lookup that fails just leaves its handle null.
        super(pLogger, pAbstractJob);

        if (isMcd300Interface)
        {
            // Only the SPR-flag setter is resolved in 3.0 mode, because there the interval and
            // IDENT-DESC accessors are called directly on the standard interfaces.
            determineSetSuppressPositiveResponseUncheckedNSFMethod();
        }
        else
        {
            // The non-3.0 branches of the getters invoke these six handles. A null handle there
            // causes a NullPointerException on invoke, which those getters catch and turn into a
            // null or -1 result.
            determineDbIdentDescriptionMethods();
            determineIntervalMethods();
        }
    }

    /**
     * Create flash segment iterator (documented in base class).
     */
    @Override
    public MCDFlashSegmentIterator createFlashSegmentIterator(MCDDbFlashSegment pDbFlashSegment, long pSize) throws MCDException
    {
        MCDFlashSegmentIterator flashSegmentIterator = null;

        logger.trace("Entering createFlashSegmentIterator(...)");

        // Delegates to the segment in both interface modes. The iterator it returns is later
        // handed, together with the same segment, to removeFlashSegmentIterator. Any MCDException
        // propagates.
        flashSegmentIterator = pDbFlashSegment.createFlashSegmentIterator(pSize);

        logger.trace("Leaving createFlashSegmentIterator(...)");

        return flashSegmentIterator;
    }

    /**
     * Remove flash segment iterator (documented in base class).
     */
    @Override
    public void removeFlashSegmentIterator(MCDDbFlashSegment pDbFlashSegment, MCDFlashSegmentIterator pFlashSegmentIterator) throws
                                                                                                                             MCDException
    {

        logger.trace("Entering removeFlashSegmentIterator(...)");

        // Nothing is caught or logged here, so a server error while releasing the iterator reaches
        // the caller as MCDException.
        pDbFlashSegment.removeFlashSegmentIterator(pFlashSegmentIterator);

        logger.trace("Leaving removeFlashSegmentIterator(...)");
    }

    /**
     * Get binary data chunk size (documented in base class).
     */
    @Override
    public long getBinaryDataChunkSize(MCDFlashSegmentIterator pFlashSegmentIterator)
    {
        long binaryDataChunkSize = 0L;

        logger.trace("Entering getBinaryDataChunkSize(...)");

        // Unlike the other iterator calls, this one declares no MCDException, so a failure can
        // only surface as an unchecked exception.
        binaryDataChunkSize = pFlashSegmentIterator.getBinaryDataChunkSize();

        logger.trace("Leaving getBinaryDataChunkSize(...)");

        return binaryDataChunkSize;
    }

    /**
     * Get first binary data chunk (documented in base class).
     */
    @Override
    public byte[] getFirstBinaryDataChunk(MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException
    {
        byte[] binaryDataChunk = null;

        logger.trace("Entering getFirstBinaryDataChunk(...)");
        // The first, next and has-next calls all act on the same iterator object. Its position is
        // the only state they share, because this class keeps none.
        binaryDataChunk = pFlashSegmentIterator.getFirstBinaryDataChunk();

        logger.trace("Leaving getBinaryDataChunkSize(...)");
        return binaryDataChunk;

    }

    /**
     * Get next binary data chunk (documented in base class).
     */
    @Override
    public byte[] getNextBinaryDataChunk(MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException
    {
        byte[] binaryDataChunk = null;

        logger.trace("Entering getNextBinaryDataChunk(...)");
        binaryDataChunk = pFlashSegmentIterator.getNextBinaryDataChunk();

        logger.trace("Leaving getNextBinaryDataChunk(...)");

        return binaryDataChunk;
    }

    /**
     * Does this flash segment iterator has another binary data chunk (documented in base class).
     */
    @Override
    public boolean hasNextBinaryDataChunk(MCDFlashSegmentIterator pFlashSegmentIterator) throws MCDException
    {
        boolean hasNextBinaryDataChunk = false;

        logger.trace("Entering hasNextBinaryDataChunk(...)");
        // The server's answer is returned unchanged. A failure propagates as MCDException instead
        // of being reported as false.
        hasNextBinaryDataChunk = pFlashSegmentIterator.hasNextBinaryDataChunk();

        logger.trace("Leaving hasNextBinaryDataChunk(...)");

        return hasNextBinaryDataChunk;
    }

    /**
     * Get the MCDDbDataPrimitive associated with the MCDDbIdentDescription for the specified MCDDbLocation.
     */
    @Override
    public MCDDbDataPrimitive getDbDataPrimitiveOfDbIdentDescription(MCDDbIdentDescription pDbIdentDescription, MCDDbLocation pDbLocation)
    {
        MCDDbIdentDescriptionImp dbIdentDescription = null;
        MCDDbDataPrimitive dbDataPrimitive = null;

        logger.trace("Entering getDbDataPrimitiveOfDbIdentDescription(...).");

        // In 3.0 mode the location-based lookup is part of the standard interface, so no cast or
        // reflection is needed. An MCDException is logged at debug level and yields null.
        if (isMcd300Interface)
        {
            try
            {
                dbDataPrimitive = pDbIdentDescription.getDbDataPrimitiveByLocation(pDbLocation);
            }
            catch (MCDException mcde)
            {
                logger.debug("Error determining the DIAG-COMM referenced by the IDENT-DESC of the OWN-IDENT!");
                logger.logThrowable(mcde);
                return null;
            }
        }
        else
        {
            try
            {
                // The cast to the implementation class gives Method.invoke a receiver of the class
                // that may declare the fallback handle. A different implementation is logged and
                // gives null.
                dbIdentDescription = (MCDDbIdentDescriptionImp) pDbIdentDescription;
            }
            catch (ClassCastException cce)
            {
                logger.debug("Error casting MCDDbIdentDescription to MCDDbIdentDescriptionImp!");
                logger.logThrowable(cce);
                return null;
            }

            try
            {
                try
                {
                    // Invokes whichever handle determineDbIdentDescriptionMethods found, with the
                    // location as the only argument. The three reflection exceptions are logged
                    // and leave dbDataPrimitive null. Anything else, such as a
                    // NullPointerException from an unresolved handle or a ClassCastException on
                    // the result, reaches the outer catch and returns null at once.
                    dbDataPrimitive = (MCDDbDataPrimitive) getDbDataPrimitiveMethod.invoke(dbIdentDescription, pDbLocation);
                }
                catch (InvocationTargetException ite)
                {
                    logger.error("Error getting dbDataPrimitive from dbIdentDescription.");
                    logger.logThrowable(ite);
                }
                catch (IllegalArgumentException iare)
                {
                    logger.error("Error getting dbDataPrimitive from dbIdentDescription.");
                    logger.logThrowable(iare);
                }
                catch (IllegalAccessException iace)
                {
                    logger.error("Error getting dbDataPrimitive from dbIdentDescription.");
                    logger.logThrowable(iace);
                }
            }
            catch (Exception e)
            {
                logger.debug("Error determining the DIAG-COMM referenced by the IDENT-DESC of the OWN-IDENT!");
                logger.logThrowable(e);
                return null;
            }
        }

        logger.trace("Leaving getDbDataPrimitiveOfDbIdentDescription(...).");

        return dbDataPrimitive;
    }

    /**
     * Get the response parameter of the given IDENT-DESC in case it refers to a PARAM (implementation documented in base class).
     */
    @Override
    public MCDDbResponseParameter getDbResponseParameterOfDbIdentDescription(MCDDbIdentDescription pDbIdentDescription, MCDDbLocation pDbLocation)
    {
        MCDDbIdentDescriptionImp dbIdentDescription = null;
        MCDDbResponseParameter dbResponseParameter = null;

        logger.trace("Entering getDbResponseParameterOfDbIdentDescription(...).");

        if (isMcd300Interface)
        {
            try
            {
                // The standard 3.0 accessor takes no location, so pDbLocation is used only on the
                // older path.
                dbResponseParameter = pDbIdentDescription.getDbResponseParameter();
            }
            catch (MCDException mcde)
            {
                logger.debug("Error determining the PARAM referenced by the IDENT-DESC of the OWN-IDENT!");
                logger.logThrowable(mcde);
                return null;
            }
        }
        else
        {
            try
            {
                // Same cast as in getDbDataPrimitiveOfDbIdentDescription: a foreign implementation
                // of the interface is logged and yields null.
                dbIdentDescription = (MCDDbIdentDescriptionImp) pDbIdentDescription;
            }
            catch (ClassCastException cce)
            {
                logger.debug("Error casting MCDDbIdentDescription to MCDDbIdentDescriptionImp!");
                logger.logThrowable(cce);
                return null;
            }

            try
            {
                try
                {
                    if (isMcd300Interface)
                    {
                        dbResponseParameter = (MCDDbResponseParameter) getDbResponseParameterMethod.invoke(dbIdentDescription);
                    }
                    else
                    {
                        // The location is passed to match the fallback signature
                        // MCDDbIdentDescriptionImp.getDbResponseParameter(MCDDbLocation). If the
                        // lookup had found the no-argument standard method instead, the argument
                        // count would not match, and the resulting IllegalArgumentException is
                        // logged and leaves the result null.
                        dbResponseParameter = (MCDDbResponseParameter) getDbResponseParameterMethod.invoke(dbIdentDescription, pDbLocation);
                    }
                }
                catch (InvocationTargetException ite)
                {
                    logger.error("Error getting dbResponseParameter from dbIdentDescription.");
                    logger.logThrowable(ite);
                }
                catch (IllegalArgumentException iare)
                {
                    logger.error("Error getting dbResponseParameter from dbIdentDescription.");
                    logger.logThrowable(iare);
                }
                catch (IllegalAccessException iace)
                {
                    logger.error("Error getting dbResponseParameter from dbIdentDescription.");
                    logger.logThrowable(iace);
                }
            }
            catch (Exception e)
            {
                logger.debug("Error determining the PARAM referenced by the IDENT-DESC of the OWN-IDENT!");
                logger.logThrowable(e);
                return null;
            }
        }

        logger.trace("Leaving getDbResponseParameterOfDbIdentDescription(...).");

        return dbResponseParameter;
    }

    /**
     * Get long name ID / index of TI (implementation documented in base class).
     */
    @Override
    public String getLongNameIDOfDbDiagTroubleCode(MCDDbDiagTroubleCode pDbDiagTroubleCode)
    {
        String ti = null;
        MCDDbDiagTroubleCodeImp dbDiagTroubleCode = null;

        logger.trace("Entering getLongNameIDOfDbDiagTroubleCode(...).");

        // 3.0 mode reads the text ID straight from the interface, with no cast.
        if (isMcd300Interface)
        {
            ti = pDbDiagTroubleCode.getDiagTroubleCodeTextID();
        }
        else
        {
            // This cast is not guarded, so a trouble code of another implementation class throws
            // ClassCastException to the caller instead of returning null.
            dbDiagTroubleCode = (MCDDbDiagTroubleCodeImp) pDbDiagTroubleCode;
            ti = dbDiagTroubleCode.getDiagTroubleCodeTextID();
        }

        logger.trace("Leaving getLongNameIDOfDbDiagTroubleCode(...).");

        return ti;
    }

    /**
     * Get long name ID / index of TI of the DB unit of the provided parameter (documented in base class).
     */
    @Override
    public String getLongNameIDOfDbUnitOfDbParameter(MCDDbParameter pDbParameter)
    {
        Class<? extends MCDDbParameter> dbParameterClass = null;
        java.lang.reflect.Method getDbUnit = null;
        MCDDbUnit dbUnit = null;
        MCDDbUnitImp dbUnitImp = null;
        String longNameID = null;

        logger.trace("Entering getLongNameIDOfDbUnitOfDbParameter(...).");

        if (isMcd300Interface)
        {
            try
            {
                // Error code 57362 is handled as an expected outcome: the method still returns
                // null but skips the error log. Any other code is logged first.
                dbUnit = pDbParameter.getDbUnit();
            }
            catch (MCDException mcde)
            {
                if (mcde.getError().getCode() != 57362)
                {
                    logger.error("Error getting dbUnit of dbParameter.");
                    logger.logThrowable(mcde);
                }
                return null;
            }

            try
            {
                // The two failures return different values: a failed unit lookup returns null, but
                // a failed long-name-ID lookup returns an empty string.
                longNameID = dbUnit.getLongNameID();
            }
            catch (MCDException mcde)
            {
                if (mcde.getError().getCode() != 57362)
                {
                    logger.debug("Error getting TI of to of unit of dbParameter!");
                    logger.logThrowable(mcde);
                }
                return "";
            }
        }
        else
        {
            // getDbUnit is looked up on the implementation class that matches the parameter's
            // interface. A parameter that is neither a request nor a response parameter leaves
            // dbParameterClass null, so the method skips the lookup and returns null.
            if (pDbParameter instanceof MCDDbRequestParameter)
            {
                try
                {
                    dbParameterClass = MCDDbRequestParameterImp.class;
                }
                catch (Exception e)
                {
                    logger.debug("Error getting class of dbRequestParameter!");
                    logger.logThrowable(e);
                }
            }
            else if (pDbParameter instanceof MCDDbResponseParameter)
            {
                try
                {
                    dbParameterClass = MCDDbResponseParameterImp.class;
                }
                catch (Exception e)
                {
                    logger.debug("Error getting class of dbResponseParameter!");
                    logger.logThrowable(e);
                }
            }
            if (dbParameterClass != null)
            {
                try
                {
                    // The handle is resolved on every call and is not cached in a field. (Class[])
                    // null selects the no-argument overload.
                    getDbUnit = dbParameterClass.getMethod("getDbUnit", (Class[]) null);
                }

                catch (SecurityException se)
                {
                    logger.error("Error determining getDbUnit() method for MCDDbParameter.");
                    logger.logThrowable(se);
                    return null;
                }
                catch (NoSuchMethodException nsme)
                {
                    logger.error("Error determining getDbUnit() method for MCDDbParameter.");
                    logger.logThrowable(nsme);
                    return null;
                }

                try
                {
                    // pDbParameter itself is the receiver, so it must be an instance of the chosen
                    // Imp class; otherwise invoke throws IllegalArgumentException and null is
                    // returned. A result that is not an MCDDbUnitImp raises ClassCastException,
                    // which none of these catches handles, so it propagates.
                    dbUnitImp = (MCDDbUnitImp) getDbUnit.invoke(pDbParameter, (Object[]) null);
                }
                catch (InvocationTargetException ite)
                {
                    logger.error("Error getting dbUnit of dbParameter.");
                    logger.logThrowable(ite);
                    return null;
                }
                catch (IllegalArgumentException iare)
                {
                    logger.error("Error getting dbUnit of dbParameter.");
                    logger.logThrowable(iare);
                    return null;
                }
                catch (IllegalAccessException iace)
                {
                    logger.error("Error getting dbUnit of dbParameter.");
                    logger.logThrowable(iace);
                    return null;
                }

                try
                {
                    // Unlike the 3.0 branch, any failure here returns null rather than an empty
                    // string.
                    longNameID = dbUnitImp.getLongNameID();
                }
                catch (Exception e)
                {
                    logger.debug("Error getting TI of to of unit of dbParameter!");
                    logger.logThrowable(e);
                    return null;
                }
            }
        }

        logger.trace("Leaving getLongNameIDOfDbUnitOfDbParameter(...).");

        return longNameID;
    }

    /**
     * Convert limit of interval to coded value (implementation documented in base class).
     */
    @Override
    public MCDValue getLowerLimitFromInterval(MCDInterval pInterval) throws MCDException
    {
        MCDIntervalImp interval = null;
        MCDValue lowerLimit = null;

        logger.trace("Entering getLowerLimitFromInterval(...).");

        if (isMcd300Interface)
        {
            // Only this branch lets an MCDException escape. The reflective branch catches every
            // exception and returns null.
            lowerLimit = pInterval.getLowerLimit();
        }
        else
        {
            try
            {
                interval = (MCDIntervalImp) pInterval;
            }
            catch (ClassCastException cce)
            {
                logger.debug("Error casting MCDInterval to MCDIntervalImp!");
                logger.logThrowable(cce);
                return null;
            }

            try
            {
                try
                {
                    // Calls getLowerLimitAsCodedValue on the implementation. Reflection failures
                    // are logged and leave lowerLimit null. Any other exception, including a
                    // NullPointerException from an unresolved handle, is caught below and also
                    // gives null.
                    lowerLimit = (MCDValue) getLowerLimitMethod.invoke(interval, (Object[]) null);
                }
                catch (InvocationTargetException ite)
                {
                    logger.error("Error getting lower limit from interval.");
                    logger.logThrowable(ite);
                }
                catch (IllegalArgumentException iare)
                {
                    logger.error("Error getting lower limit from interval.");
                    logger.logThrowable(iare);
                }
                catch (IllegalAccessException iace)
                {
                    logger.error("Error getting lower limit from interval.");
                    logger.logThrowable(iace);
                }
            }
            catch (Exception e)
            {
                logger.debug("Error determining the lower limit of the interval !");
                logger.logThrowable(e);
                lowerLimit = null;
            }

        }

        logger.trace("Leaving getLowerLimitFromInterval(...).");

        return lowerLimit;
    }

    /**
     * Get coded interval type of the lower limit (implementation documented in base class).
     */
    @Override
    public int getLowerLimitIntervalTypeFromInterval(MCDInterval pInterval) throws MCDException
    {
        MCDIntervalImp interval = null;
        // -1 is the failure value. It matches none of the interval types that
        // getTextTableElementByCodedValueUint32 tests, so an element whose type cannot be read is
        // never selected.
        int lowerLimitIntervalType = -1;

        logger.trace("Entering getLowerLimitIntervalTypeFromInterval(...).");

        if (isMcd300Interface)
        {
            lowerLimitIntervalType = pInterval.getLowerLimitIntervalType();
        }
        else
        {
            try
            {
                interval = (MCDIntervalImp) pInterval;
            }
            catch (ClassCastException cce)
            {
                logger.debug("Error casting MCDInterval to MCDIntervalImp!");
                logger.logThrowable(cce);
                return lowerLimitIntervalType;
            }

            try
            {
                try
                {
                    // The reflective call returns a boxed Integer, which is unboxed on assignment.
                    // A null result throws NullPointerException, and the outer catch turns it back
                    // into -1.
                    lowerLimitIntervalType = (Integer) getLowerLimitIntervalTypeMethod.invoke(interval, (Object[]) null);
                }
                catch (InvocationTargetException ite)
                {
                    logger.error("Error getting interval type of lower limit from interval.");
                    logger.logThrowable(ite);
                }
                catch (IllegalArgumentException iare)
                {
                    logger.error("Error getting interval type of lower limit from interval.");
                    logger.logThrowable(iare);
                }
                catch (IllegalAccessException iace)
                {
                    logger.error("Error getting interval type of lower limit from interval.");
                    logger.logThrowable(iace);
                }
            }
            catch (Exception e)
            {
                logger.debug("Error determining the interval type of the lower limit!");
                logger.logThrowable(e);
                lowerLimitIntervalType = -1;
            }
        }

        logger.trace("Leaving getLowerLimitIntervalTypeFromInterval(...).");

        return lowerLimitIntervalType;
    }

    /**
     * Convert limit of interval to coded value (implementation documented in base class).
     */
    @Override
    public MCDValue getUpperLimitFromInterval(MCDInterval pInterval) throws MCDException
    {
        MCDIntervalImp interval = null;
        MCDValue upperLimit = null;

        logger.trace("Entering getUpperLimitFromInterval(...).");

        // Mirrors getLowerLimitFromInterval for the upper bound: the standard call in 3.0 mode,
        // and otherwise the reflective getUpperLimitAsCodedValue with null on any failure.
        if (isMcd300Interface)
        {
            upperLimit = pInterval.getUpperLimit();
        }
        else
        {
            try
            {
                interval = (MCDIntervalImp) pInterval;
            }
            catch (ClassCastException cce)
            {
                logger.debug("Error casting MCDInterval to MCDIntervalImp!");
                logger.logThrowable(cce);
                return null;
            }

            try
            {
                try
                {
                    upperLimit = (MCDValue) getUpperLimitMethod.invoke(interval, (Object[]) null);
                }
                catch (InvocationTargetException ite)
                {
                    logger.error("Error getting upper limit from interval.");
                    logger.logThrowable(ite);
                }
                catch (IllegalArgumentException iare)
                {
                    logger.error("Error getting upper limit from interval.");
                    logger.logThrowable(iare);
                }
                catch (IllegalAccessException iace)
                {
                    logger.error("Error getting upper limit from interval.");
                    logger.logThrowable(iace);
                }
            }
            catch (Exception e)
            {
                logger.debug("Error determining the upper limit of the interval !");
                logger.logThrowable(e);
                upperLimit = null;
            }
        }

        logger.trace("Leaving getUpperLimitFromInterval(...).");

        return upperLimit;
    }

    /**
     * Get coded interval type of the upper limit (implementation documented in base class).
     */
    @Override
    public int getUpperLimitIntervalTypeFromInterval(MCDInterval pInterval) throws MCDException
    {
        MCDIntervalImp interval = null;
        int upperLimitIntervalType = -1;

        logger.trace("Entering getUpperLimitIntervalTypeFromInterval(...).");

        // Mirrors the lower-limit type lookup, with -1 as the value for every failure on the
        // reflective path.
        if (isMcd300Interface)
        {
            upperLimitIntervalType = pInterval.getUpperLimitIntervalType();
        }
        else
        {
            try
            {
                interval = (MCDIntervalImp) pInterval;
            }
            catch (ClassCastException cce)
            {
                logger.debug("Error casting MCDInterval to MCDIntervalImp!");
                logger.logThrowable(cce);
                return upperLimitIntervalType;
            }

            try
            {
                try
                {
                    upperLimitIntervalType = (Integer) getUpperLimitIntervalTypeMethod.invoke(interval, (Object[]) null);
                }
                catch (InvocationTargetException ite)
                {
                    logger.error("Error getting interval type of upper limit from interval.");
                    logger.logThrowable(ite);
                }
                catch (IllegalArgumentException iare)
                {
                    logger.error("Error getting interval type of upper limit from interval.");
                    logger.logThrowable(iare);
                }
                catch (IllegalAccessException iace)
                {
                    logger.error("Error getting interval type of upper limit from interval.");
                    logger.logThrowable(iace);
                }
            }
            catch (Exception e)
            {
                logger.debug("Error determining the interval type of the upper limit!");
                logger.logThrowable(e);
                upperLimitIntervalType = -1;
            }
        }

        logger.trace("Leaving getUpperLimitIntervalTypeFromInterval(...).");

        return upperLimitIntervalType;
    }

    /**
     * Get the SDG-CAPTION of the provided SDG (implementation documented in base class).
     **/
    public MCDDbSpecialDataGroupCaption getSpecialDataGroupCaption(MCDDbSpecialDataGroup pDbSpecialDataGroup)
    {
        MCDDbSpecialDataGroupImp dbSpecialDataGroup = null;
        MCDDbSpecialDataGroupCaption dbSpecialDataGroupCaption = null;

        logger.trace("Entering getSpecialDataGroupCaption(...).");

        // 3.0 mode checks hasCaption before getCaption. When there is no caption it only logs, and
        // the shared null check at the end returns null.
        if (isMcd300Interface)
        {
            if (!pDbSpecialDataGroup.hasCaption())
            {
                logger.debug("Skipping unexpected SDG without SDG-CAPTION.");
            }
            else
            {
                try
                {
                    dbSpecialDataGroupCaption = pDbSpecialDataGroup.getCaption();
                }
                catch (MCDException mcde)
                {
                    logger.debug("Error getting SDG-CAPTION of SDG... skipping current SDG.");
                    logger.logThrowable(mcde);
                    return null;
                }

            }
        }
        else
        {
            // This cast is unguarded, so an SDG of another class throws ClassCastException to the
            // caller. Failures of hasCaption or getCaption after the cast are caught and give
            // null.
            dbSpecialDataGroup = (MCDDbSpecialDataGroupImp) pDbSpecialDataGroup;

            try
            {
                if (!dbSpecialDataGroup.hasCaption())
                {
                    logger.debug("Skipping unexpected SDG without SDG-CAPTION.");
                    return null;
                }
            }
            catch (Exception e)
            {
                logger.debug("Error getting SDG-CAPTION of SDG... skipping current SDG.");
                logger.logThrowable(e);
                return null;
            }

            try
            {
                dbSpecialDataGroupCaption = dbSpecialDataGroup.getCaption();
            }
            catch (Exception e)
            {
                logger.debug("Error getting SDG-CAPTION of SDG... skipping current SDG.");
                logger.logThrowable(e);
                return null;
            }
        }

        // This shared exit covers both modes: a missing caption ends as a null result with a debug
        // log, whether hasCaption reported it or getCaption returned null.
        if (dbSpecialDataGroupCaption == null)
        {
            logger.debug("Error getting SDG-CAPTION of SDG with index... skipping current SDG.");
            return null;
        }

        logger.trace("Leaving getSpecialDataGroupCaption(...).");

        return dbSpecialDataGroupCaption;

    }

    /**
     * Get the flash job associated with the provided flash session (documented in base class).
     **/
    @Override
    public MCDDbFlashJob getDbFlashJobOfDbFlashSession(MCDDbFlashSession pDbFlashSession, MCDDbLocation pDbLocation)
    {
        MCDDbFlashSessionImp dbFlashSession = null;
        MCDDbFlashJob dbFlashJob = null;

        logger.trace("Entering getDbFlashJobOfDbFlashSession(...).");

        if (isMcd300Interface)
        {
            try
            {
                // A lookup failure is only logged, so the method returns null instead of throwing.
                dbFlashJob = pDbFlashSession.getDbFlashJobByLocation(pDbLocation);
            }
            catch (MCDException mcde)
            {
                logger.debug("Error determing flash job for provided location.");
                logger.logThrowable(mcde);
            }
        }
        else
        {
            // The older interface takes the location through the implementation's getDbFlashJob.
            // The cast is unguarded and can throw ClassCastException to the caller.
            dbFlashSession = (MCDDbFlashSessionImp) pDbFlashSession;
            dbFlashJob = dbFlashSession.getDbFlashJob(pDbLocation);
        }

        logger.trace("Leaving getDbFlashJobOfDbFlashSession(...).");

        return dbFlashJob;
    }

    /**
     * Get the text table element that references the given coded value.
     */
    @Override
    public MCDTextTableElement getTextTableElementByCodedValueUint32(MCDTextTableElements pTextTableElements, long pCodedValueUint32)
    {
        long numberOfTextTableElements = 0L;
        MCDTextTableElement textTableElement = null;
        MCDTextTableElement textTableElementOfCompuDefaultValue = null;
        MCDInterval interval = null;
        int lowerLimitIntervalType = -1;
        int upperLimitIntervalType = -1;
        MCDValue value_lowerLimit = null;
        MCDValue value_upperLimit = null;
        int lowerLimitDataType = -1;
        int upperLimitDataType = -1;
        long lowerLimit = 0L;
        long upperLimit = 0L;
        boolean foundMatch = false;

        logger.trace("Entering getTextTableElementByCodedValueUint32(...).");

        // A null collection returns null at once, before the count is read.
        if (pTextTableElements == null)
        {
            return null;
        }

        try
        {
            numberOfTextTableElements = pTextTableElements.getCount();

        }
        catch (MCDException mcde)
        {
            logger.debug("Error determining number of text table elements of database parameter.");
            logger.logThrowable(mcde);
            return null;
        }

        // Scans the elements in index order and stops at the first one whose interval holds the
        // coded value, so when intervals overlap the lowest index wins. An element that fails to
        // load or to yield a limit is skipped with continue.
        for (int i = 0; i < numberOfTextTableElements; i++)
        {
            try
            {
                textTableElement = pTextTableElements.getItemByIndex(i);
            }
            catch (MCDException mcde)
            {
                logger.debug("Error getting text table element with index " + i + ".");
                logger.logThrowable(mcde);
                continue;
            }

            try
            {
                // An element without a readable interval is treated as the default-value entry: it
                // is remembered and skipped. If several such elements exist, the last one seen is
                // the fallback. Error code 57362 suppresses the throwable log.
                interval = textTableElement.getInterval();
            }
            catch (MCDException mcde)
            {

                logger.debug("Error getting interval of text table element with index " + i + " (probably the COMPU-DEFAULT-VALUE).");
                if (mcde.getError().getCode() != 57362)
                {
                    logger.logThrowable(mcde);
                }
                textTableElementOfCompuDefaultValue = textTableElement;
                continue;
            }

            try
            {
                // These calls go through this class's own interval accessors, so each one takes
                // the 3.0 or the reflective path on its own.
                lowerLimitIntervalType = getLowerLimitIntervalTypeFromInterval(interval);
            }
            catch (MCDException mcde)
            {
                logger.debug("Error getting INTERVAL-TYPE of LOWER-LIMIT of text table element with index " + i + ".");
                logger.logThrowable(mcde);
                continue;
            }

            try
            {
                upperLimitIntervalType = getUpperLimitIntervalTypeFromInterval(interval);
            }
            catch (MCDException mcde)
            {
                logger.debug("Error getting INTERVAL-TYPE of UPPER-LIMIT  of text table element with index " + i + ".");
                logger.logThrowable(mcde);
                continue;
            }

            try
            {
                value_lowerLimit = getLowerLimitFromInterval(interval);
                // The data type is checked only once, on the first non-null lower limit, because
                // lowerLimitDataType keeps its value across iterations. A type other than the
                // expected one aborts the whole search with null, not just this element.
                if ((value_lowerLimit != null) && (lowerLimitDataType == -1))
                {
                    try
                    {
                        lowerLimitDataType = value_lowerLimit.getDataType();
                    }
                    catch (MCDException mcde2)
                    {
                        logger.debug("Error getting data type of value of LOWER-LIMIT of text table element with index " + i + ".");
                        logger.logThrowable(mcde2);
                        continue;
                    }

                    // 11 is the UINT32 data type
                    if (lowerLimitDataType != 11)
                    {
                        logger.error("The data type of value of LOWER-LIMIT (" + McdEnumDecoder.decodeMcdDataType(lowerLimitDataType)
                                                                + ") of the text table element with index " + i
                                                                + " does not match the expected data type " + McdEnumDecoder.decodeMcdDataType(11)
                                                                + "!");
                        return null;
                    }
                }

                // When the limit value is null, lowerLimit keeps its old value: 0 before any
                // element, otherwise the previous element's limit. The comparison below then uses
                // that stale number unless the interval type ignores the limit.
                if (value_lowerLimit == null)
                {
                    // ignore
                }
                else
                {
                    try
                    {
                        lowerLimit = value_lowerLimit.getUint32();
                    }
                    catch (MCDException mcde2)
                    {
                        logger.debug("Error getting UINT32 value of LOWER-LIMIT of text table element with index " + i + ".");
                        logger.logThrowable(mcde2);
                        continue;
                    }
                }
            }
            catch (MCDException mcde)
            {
                logger.debug("Error getting value of LOWER-LIMIT of text table element with index " + i + ".");
                logger.logThrowable(mcde);
                continue;
            }

            try
            {
                // Handled the same way as the lower limit, with upperLimitDataType cached
                // separately and upperLimit kept when the value is null.
                value_upperLimit = getUpperLimitFromInterval(interval);
                if ((value_upperLimit != null) && (upperLimitDataType == -1))
                {
                    try
                    {
                        upperLimitDataType = value_upperLimit.getDataType();
                    }
                    catch (MCDException mcde2)
                    {
                        logger.debug("Error getting data type of value of UPPER-LIMIT of text table element with index " + i + ".");
                        logger.logThrowable(mcde2);
                        continue;
                    }

                    // 11 is the UINT32 data type
                    if (upperLimitDataType != 11)
                    {
                        logger.error("The data type of value of UPPER-LIMIT (" + McdEnumDecoder.decodeMcdDataType(upperLimitDataType)
                                                                + ") of the text table element with index " + i
                                                                + " does not match the expected data type " + McdEnumDecoder.decodeMcdDataType(11)
                                                                + "!");
                        return null;
                    }
                }

                if (value_upperLimit == null)
                {
                    // ignore
                }
                else
                {
                    try
                    {
                        upperLimit = value_upperLimit.getUint32();
                    }
                    catch (MCDException mcde2)
                    {
                        logger.debug("Error getting UINT32 value of UPPER-LIMIT of text table element with index " + i + ".");
                        logger.logThrowable(mcde2);
                        continue;
                    }
                }
            }
            catch (MCDException mcde)
            {
                logger.debug("Error getting value of UPPER-LIMIT of text table element with index " + i + ".");
                logger.logThrowable(mcde);
                continue;
            }

            // Both limits must accept the coded value: 27907 accepts any value, 27905 is exclusive, 27906 is inclusive.
            if (((lowerLimitIntervalType == 27907)
                                    || ((lowerLimitIntervalType == 27905) && (pCodedValueUint32 > lowerLimit))
                                    || ((lowerLimitIntervalType == 27906) && (pCodedValueUint32 >= lowerLimit)))
                                    && ((upperLimitIntervalType == 27907)
                                                            || ((upperLimitIntervalType == 27905) && (pCodedValueUint32 < upperLimit))
                                                            || ((upperLimitIntervalType == 27906) && (pCodedValueUint32 <= upperLimit))))
            {
                // Example: with coded value 5, lower type 27906 with limit 3 and upper type 27905
                // with limit 5 give 5 >= 3 true but 5 < 5 false, so there is no match. With upper
                // type 27906 the element matches, the loop stops here, and textTableElement keeps
                // pointing at it.
                foundMatch = true;
                break;
            }

        }

        // With no match, the remembered default-value element is returned if one was seen, and
        // null otherwise. textTableElement is not returned here because it holds whatever element
        // was loaded last.
        if (!foundMatch)
        {
            if (textTableElementOfCompuDefaultValue != null)
            {
                logger.debug("No match found... returning COMPU-DEFAULT-VALUE.");
                return textTableElementOfCompuDefaultValue;
            }

            return null;
        }
        else
        {

            logger.trace("Leaving getTextTableElementByCodedValueUint32(...).");

            return textTableElement;
        }

    }

    /**
     * Get the text table element of the parameter having the specified long name.
     */
    @Override
    public MCDTextTableElement getTextTableElementOfParameterByLongName(MCDParameter pParameter, String pLongName)
    {
        int parameterType = 0;
        MCDRequestParameterImp requestParameter = null;
        MCDResponseParameterImp responseParameter = null;
        MCDTextTableElement textTableElement = null;

        logger.trace("Entering getTextTableElementOfParameterByLongName(...).");

        try
        {
            // The type is read first so that unsupported parameters are rejected before any cast.
            // A failure to read it gives null.
            parameterType = pParameter.getType();
        }
        catch (MCDException mcde)
        {
            logger.debug("Error getting type of parameter.");
            logger.logThrowable(mcde);
            return null;
        }

        // Only these three type codes are accepted. Any other type throws IllegalArgumentException
        // instead of returning null, so callers must filter parameters before calling.
        if ((parameterType != 18) && (parameterType != 25)
                                && (parameterType != 14))
        {
            throw new IllegalArgumentException(
                                               "getTextTableElementOfParameterByLongName() may only be called or parameters of type eTEXTTABLE/eKEY/eA_UNICODE2STRING!");
        }

        try
        {
            // Request and response parameters are cast to their implementation classes to reach
            // getTextTableElement. A parameter of neither kind falls through, and null is
            // returned.
            if (pParameter instanceof MCDRequestParameter)
            {
                requestParameter = (MCDRequestParameterImp) pParameter;
                try
                {
                    textTableElement = requestParameter.getTextTableElement();
                }
                catch (Exception e)
                {
                    logger.debug("Error getting text table element of parameter.");
                    logger.logThrowable(e);
                    return null;
                }
            }
            else if (pParameter instanceof MCDResponseParameter)
            {
                responseParameter = (MCDResponseParameterImp) pParameter;
                try
                {
                    textTableElement = responseParameter.getTextTableElement();
                }
                catch (Exception e)
                {
                    logger.debug("Error getting text table element of parameter.");
                    // Only on the response path is error code 57362 handled as expected: null is
                    // returned without logging the throwable. Any other exception is logged in
                    // full.
                    if (e instanceof MCDException)
                    {
                        MCDException mcde = (MCDException) e;

                        MCDError error = mcde.getError();
                        if (error.getCode() != 57362)
                        {
                            logger.logThrowable(e);
                        }
                    }
                    else
                    {
                        logger.logThrowable(e);
                    }
                    return null;
                }
            }
        }
        catch (ClassCastException cce)
        {
            // A foreign implementation of either parameter interface ends here with null.
            logger.debug("Error casting parameter to implementation class!");
            logger.logThrowable(cce);
            return null;
        }

        logger.trace("Leaving getTextTableElementOfParameterByLongName(...).");

        return textTableElement;
    }

    /**
     * Get text table elements of the provided database response parameter (documented in base class).
     */
    @Override
    public MCDTextTableElements getTextTableElementsOfDbResponseParameter(MCDDbResponseParameter pDbResponseParameter)
    {
        MCDDbResponseParameterImp dbResponseParameter = null;
        MCDTextTableElements textTableElements = null;

        logger.trace("Entering getTextTableElementsOfDbResponseParameter(...).");

        try
        {
            // This method casts in both interface modes, so even under 3.0 it relies on the
            // implementation class.
            dbResponseParameter = (MCDDbResponseParameterImp) pDbResponseParameter;
        }
        catch (ClassCastException cce)
        {
            logger.debug("Error casting parameter to implementation class!");
            logger.logThrowable(cce);
            return null;
        }

        try
        {
            // A failure is logged and textTableElements stays null, which becomes the result.
            textTableElements = dbResponseParameter.getTextTableElements();
        }
        catch (Exception e)
        {
            logger.debug("Error getting text table elements of data base parameter!");
            logger.logThrowable(e);
        }

        logger.trace("Leaving getTextTableElementsOfDbResponseParameter(...).");

        return textTableElements;
    }

    /**
     * Convert PDU value to string.
     */
    @Override
    public String pduValue2String(MCDValue pPduValue) throws MCDException
    {
        // The PDU's raw byte field is rendered by Conversions.byteArray2String. An MCDException
        // from getBytefield propagates.
        return Conversions.byteArray2String(pPduValue.getBytefield());
    }

    /**
     * Determine the methods of MCDDbIdentDescription that we actually require.
     *
     * @return true, if successful and false if some problem occurred
     */
    protected final boolean determineDbIdentDescriptionMethods()
    {
        logger.trace("Entering determineDbIdentDescriptionMethods()...");

        try
        {
            // The standard interface method is tried first, and the implementation-class
            // getDbDataPrimitive is the fallback. Both candidates take one MCDDbLocation, so the
            // stored handle always takes one location argument.
            getDbDataPrimitiveMethod = MCDDbIdentDescription.class.getMethod("getDbDataPrimitiveByLocation", new Class[] { MCDDbLocation.class });

            logger.debug("Found MCDDbIdentDescription.getDbDataPrimitiveByLocation( MCDDbLocation ) matching the MCD3D 3.0.0 interface.");

            // setAccessible lets invoke succeed even when the method or its class is not public to
            // this package.
            if (!getDbDataPrimitiveMethod.isAccessible())
            {
                logger.debug("MCDDbIdentDescription.getDbDataPrimitiveByLocation( MCDDbLocation ) is not accessible - enabling access...");
                getDbDataPrimitiveMethod.setAccessible(true);
            }
        }
        catch (NoSuchMethodException nsme)
        {
            logger.debug("MCDDbIdentDescription.getDbDataPrimitiveByLocation( MCDDbLocation ) was not found => MCD version must be 2.00.xx.");

            try
            {
                getDbDataPrimitiveMethod = MCDDbIdentDescriptionImp.class.getMethod("getDbDataPrimitive", new Class[] { MCDDbLocation.class });

                logger.debug("Found MCDDbIdentDescriptionImp.getDbDataPrimitive( MCDDbLocation ) matching the proprietary MCD3D 2.00.02 interface of PRODIS.MCD 2.x.x.");

                if (!getDbDataPrimitiveMethod.isAccessible())
                {
                    logger.debug("MCDDbIdentDescriptionImp.getDbDataPrimitive( MCDDbLocation ) is not accessible - enabling access...");
                    getDbDataPrimitiveMethod.setAccessible(true);
                }
            }
            catch (NoSuchMethodException nsme2)
            {
                logger.logThrowable(nsme2);
                // When neither signature exists, the handle stays null and false is returned, and
                // the response-parameter lookup below is not attempted.
                logger.fatal("MCD interface is inconsistent!");
                return false;
            }
        }

        try
        {
            // Unlike the data-primitive case, the two candidates differ in arity: the standard
            // method takes no argument, while the fallback takes an MCDDbLocation.
            getDbResponseParameterMethod = MCDDbIdentDescription.class.getMethod("getDbResponseParameter");

            logger.debug("Found MCDDbIdentDescription.getDbResponseParameter() matching the MCD3D 3.0.0 interface.");

            if (!getDbResponseParameterMethod.isAccessible())
            {
                logger.debug("MCDDbIdentDescription.getDbResponseParameter() is not accessible - enabling access...");
                getDbResponseParameterMethod.setAccessible(true);
            }
        }
        catch (NoSuchMethodException nsme)
        {
            logger.debug("MCDDbIdentDescription.getDbResponseParameter() was not found => MCD version must be 2.00.xx.");

            try
            {
                // Same method name, but on the implementation class and with a location parameter.
                // This matches the argument that getDbResponseParameterOfDbIdentDescription passes
                // on its older path.
                getDbResponseParameterMethod = MCDDbIdentDescriptionImp.class.getMethod("getDbResponseParameter",
                                                                                        new Class[] { MCDDbLocation.class });

                logger.debug("Found MCDDbIdentDescriptionImp.getDbResponseParameter( MCDDbLocation ) matching the proprietary MCD3D 2.00.02 interface of PRODIS.MCD 2.x.x.");

                if (!getDbResponseParameterMethod.isAccessible())
                {
                    logger.debug("MCDDbIdentDescriptionImp.getDbResponseParameter( MCDDbLocation ) is not accessible - enabling access...");
                    getDbResponseParameterMethod.setAccessible(true);
                }
            }
            catch (NoSuchMethodException nsme2)
            {
                logger.logThrowable(nsme2);
                logger.fatal("MCD interface is inconsistent!");
                return false;
            }
        }

        logger.trace("Leaving determineDbIdentDescriptionMethods()...");
        return true;
    }

    /**
     * Determine the methods of MCDInterval that we actually require.
     *
     * @return true, if successful and false if some problem occurred
     */
    protected final boolean determineIntervalMethods()
    {
        logger.trace("Entering determineIntervalMethods()...");

        try
        {
            // All four interval handles come only from MCDIntervalImp, with no standard-interface
            // alternative. The lookups run in order, and the first missing one returns false and
            // leaves itself and every later handle null.
            getLowerLimitMethod = MCDIntervalImp.class.getMethod("getLowerLimitAsCodedValue", (Class[]) null);

            logger.debug("Found MCDInterval.getLowerLimitAsCodedValue() matching the proprietary MCD3D 2.00.02 interface of PRODIS.MCD 2.x.x.");

            if (!getLowerLimitMethod.isAccessible())
            {
                logger.debug("MCDInterval.getLowerLimitAsCodedValue() is not accessible - enabling access...");
                getLowerLimitMethod.setAccessible(true);
            }
        }
        catch (NoSuchMethodException nsme)
        {
            // Logged at error level, where the IDENT-DESC lookups use fatal, but the effect is the
            // same: false is returned.
            logger.debug("MCDInterval.getLowerLimitAsCodedValue() was not found => MCD version must be 2.00.xx or 3.0.0.");

            logger.error("MCD interface is inconsistent!");
            return false;
        }

        try
        {
            getLowerLimitIntervalTypeMethod = MCDIntervalImp.class.getMethod("getCodedLowerLimitIntervalType", (Class[]) null);

            logger.debug("Found MCDInterval.getCodedLowerLimitIntervalType() matching the proprietary MCD3D 2.00.02 interface of PRODIS.MCD 2.x.x.");

            if (!getLowerLimitIntervalTypeMethod.isAccessible())
            {
                logger.debug("MCDInterval.getCodedLowerLimitIntervalType() is not accessible - enabling access...");
                getLowerLimitIntervalTypeMethod.setAccessible(true);
            }
        }
        catch (NoSuchMethodException nsme)
        {
            logger.debug("MCDInterval.getCodedLowerLimitIntervalType() was not found => MCD version must be 2.00.xx or 3.0.0.");

            logger.error("MCD interface is inconsistent!");
            return false;
        }

        try
        {
            getUpperLimitMethod = MCDIntervalImp.class.getMethod("getUpperLimitAsCodedValue", (Class[]) null);

            logger.debug("Found MCDInterval.getUpperLimitAsCodedValue() matching the proprietary MCD3D 2.00.02 interface of PRODIS.MCD 2.x.x.");

            if (!getUpperLimitMethod.isAccessible())
            {
                logger.debug("MCDInterval.getUpperLimitAsCodedValue() is not accessible - enabling access...");
                getUpperLimitMethod.setAccessible(true);
            }
        }
        catch (NoSuchMethodException nsme)
        {
            logger.debug("MCDInterval.getUpperLimitAsCodedValue() was not found => MCD version must be 2.00.xx or 3.0.0.");

            logger.error("MCD interface is inconsistent!");
            return false;
        }

        try
        {
            getUpperLimitIntervalTypeMethod = MCDIntervalImp.class.getMethod("getCodedUpperLimitIntervalType", (Class[]) null);

            logger.debug("Found MCDInterval.getCodedUpperLimitIntervalType() matching the proprietary MCD3D 2.00.02 interface of PRODIS.MCD 2.x.x.");

            if (!getUpperLimitIntervalTypeMethod.isAccessible())
            {
                logger.debug("MCDInterval.getCodedUpperLimitIntervalType() is not accessible - enabling access...");
                getUpperLimitIntervalTypeMethod.setAccessible(true);
            }
        }
        catch (NoSuchMethodException nsme)
        {
            logger.debug("MCDInterval.getCodedUpperLimitIntervalType() was not found => MCD version must be 2.00.xx or 3.0.0.");

            logger.error("MCD interface is inconsistent!");
            return false;
        }

        logger.trace("Leaving determineIntervalMethods()...");

        return true;
    }

    /**
     * Determine the setSuppressPositiveResponseUncheckedNSF(...) method that we actually require.
     *
     * @return true, if successful and false if some problem occurred
     */
    protected final boolean determineSetSuppressPositiveResponseUncheckedNSFMethod()
    {
        logger.trace("Entering determineSetSuppressPositiveResponseUncheckedNSFMethod()...");

        try
        {
            // The constructor calls this only in 3.0 mode. When the method is missing, the handle
            // stays null and supportsSetSuppressPositiveResponseUnchecked reports false.
            setSuppressPositiveResponseUncheckedNSFMethod = MCDServiceImp.class.getMethod("setSuppressPositiveResponseUnchecked_NSF",
                                                                                          new Class[] { boolean.class });

            logger.debug("Found MCDService.setSuppressPositiveResponseUnchecked_NSF(...) matching the proprietary MCD3D 3.00.00 interface of VW-MCD.");

            if (!setSuppressPositiveResponseUncheckedNSFMethod.isAccessible())
            {
                logger.debug("MCDService.setSuppressPositiveResponseUnchecked_NSF(...) is not accessible - enabling access...");
                setSuppressPositiveResponseUncheckedNSFMethod.setAccessible(true);
            }
        }
        catch (NoSuchMethodException nsme)
        {
            // A missing setter is an expected case, logged only at debug level.
            logger.debug("MCDService.setSuppressPositiveResponseUnchecked_NSF(...) was not found => MCD version must be 2.00.xx.");

            return false;
        }

        logger.trace("Leaving determineSetSuppressPositiveResponseUncheckedNSFMethod()...");

        return true;
    }

    /**
     * Set the SPR flag for the provided MCDService without running requestResponseComCheck(...) on the service (documented in base class).
     */
    @Override
    public void setSuppressPositiveResponseUnchecked(MCDService pMCDService)
    {
        MCDServiceImp service = null;

        logger.trace("Entering setSuppressPositiveResponseUnchecked(...)");

        // Falls back to the base-class behaviour whenever the server-specific setter is
        // unavailable, so callers need not check for support first.
        if (!supportsSetSuppressPositiveResponseUnchecked())
        {
            // No special method available in our interface.
            super.setSuppressPositiveResponseUnchecked(pMCDService);
        }
        else
        {
            try
            {
                service = (MCDServiceImp) pMCDService;
            }
            catch (ClassCastException cce)
            {
                logger.debug("Error casting MCDService to MCDServiceImp!");
                logger.logThrowable(cce);
                throw (UnsupportedOperationException) new UnsupportedOperationException("Error setting the SPR flag!").initCause(cce);
            }

            try
            {
                try
                {
                    // Passes Boolean.TRUE, so this path can only set the flag, never clear it.
                    setSuppressPositiveResponseUncheckedNSFMethod.invoke(service, Boolean.TRUE);
                }
                catch (InvocationTargetException ite)
                {
                    logger.error("Error setting SPR flag for service.");
                    logger.logThrowable(ite);
                    throw (UnsupportedOperationException) new UnsupportedOperationException("Error setting the SPR flag!").initCause(ite);

                }
                catch (IllegalArgumentException iare)
                {
                    logger.error("Error setting SPR flag for service.");
                    logger.logThrowable(iare);
                    throw (UnsupportedOperationException) new UnsupportedOperationException("Error setting the SPR flag!").initCause(iare);

                }
                catch (IllegalAccessException iace)
                {
                    logger.error("Error setting SPR flag for service.");
                    logger.logThrowable(iace);
                    throw (UnsupportedOperationException) new UnsupportedOperationException("Error setting the SPR flag!").initCause(iace);
                }
            }
            catch (Exception e)
            {
                // An UnsupportedOperationException thrown by one of the inner catches is itself
                // caught here and wrapped again. The caller therefore receives an
                // UnsupportedOperationException whose cause is another one.
                logger.error("Error setting SPR flag for service.");
                logger.logThrowable(e);
                throw (UnsupportedOperationException) new UnsupportedOperationException("Error setting the SPR flag!").initCause(e);
            }
        }

        logger.trace("Leaving setSuppressPositiveResponseUnchecked(...)");
    }

    /**
     * Does the underlying D server support setting the SPR flag for a MCDService without requestResponseComCheck(...) being run on the
     * service (documented in base class).
     */
    @Override
    public boolean supportsSetSuppressPositiveResponseUnchecked()
    {
        logger.trace("Entering supportsSetSuppressPositiveResponseUnchecked()");

        // Both checks are needed: the constructor resolves the handle only in 3.0 mode, and even
        // then it stays null if the server lacks the method.
        if (!isMcd300Interface)
        {
            return false;
        }

        if (setSuppressPositiveResponseUncheckedNSFMethod == null)
        {
            return false;
        }

        logger.trace("Leaving supportsSetSuppressPositiveResponseUnchecked()");

        return true;
    }

    /**
     * Get SECURITYs from DATABLOCK. Only supported with the MCD3D 3.0.0 interface.
     */
    @Override
    public MCDDbFlashSecurities getDbFlashSecuritiesOfDbFlashDataBlock(MCDDbFlashDataBlock pDbFlashDataBlock) throws MCDException
    {
        MCDDbFlashSecurities dbFlashSecurities = null;

        logger.trace("Entering getDbFlashSecuritiesOfDbFlashDataBlock(...).");

        if (isMcd300Interface)
        {
            // The security list is only reachable through the 3.0 interface. An MCDException from
            // the server propagates.
            dbFlashSecurities = pDbFlashDataBlock.getDbSecurities();

            logger.trace("Leaving getDbFlashSecuritiesOfDbFlashDataBlock(...).");

            return dbFlashSecurities;
        }
        else
        {
            // On older servers the failure is an unchecked UnsupportedOperationException, not an
            // MCDException.
            throw new UnsupportedOperationException("Getting SECURITYS from DATABLOCK is NOT supported by this D server!");
        }
    }
}
