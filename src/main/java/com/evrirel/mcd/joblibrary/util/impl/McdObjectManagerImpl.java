/*
 * Creates MCD errors, exceptions, values, results, diagnostic primitives and flash segment
 * iterators, and records each one in a list for its kind so it can be freed later. Objects come
 * from three collaborators: the job API makes errors, exceptions and values, the logical link
 * makes primitives, and the job makes results. Iterators are built here directly. Each single
 * release or remove method first checks that the object is in its list, then frees it through the
 * collaborator that made it, then drops it from the list. cleanup empties all six lists in a fixed
 * order; an MCDException from an individual release is logged, not thrown.
 */
package com.evrirel.mcd.joblibrary.util.impl;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDDiagService;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.evrirel.mcd.joblibrary.flash.FlashSegmentIterator;
import com.evrirel.mcd.joblibrary.flash.impl.FlashSegmentIteratorImpl;
import com.evrirel.mcd.joblibrary.flash.impl.FlashSegmentIteratorLegacyImpl;
import com.evrirel.mcd.joblibrary.jobs.AbstractFlashJob;
import com.evrirel.mcd.joblibrary.util.McdObjectManager;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

import java.util.Vector;

/**
 * This class manages MCD objects created by the MCDJobApi, the MCDJob or the
 * MCDLogicalLink. It is designed for usage inside an MCD job to help
 * creating/releasing MCD objects. Objects managed by the object manager get
 * removed or released when cleanup( ) is called.
 */
public class McdObjectManagerImpl implements McdObjectManager {

    /**
     * Receives trace messages on entry and exit of every method, debug counts before each bulk
     * drain, and warnings for objects that are not tracked or fail to free.
     */
    private Logger logger = null;

    /**
     * Creates and releases errors, exceptions and values. None of the three collaborators is
     * null-checked here, so a null one fails with a NullPointerException on first use.
     */
    protected MCDJobApi jobApi = null;
    /**
     * Creates and removes every entry of managedDiagComPrimitives, including the MCDDiagService
     * objects from createManagedDynIdComPrimitiveByTypeAndDefinitionMode.
     */
    protected MCDLogicalLink logicalLink = null;
    /**
     * Used only for results: createResult on creation and releaseResult on freeing.
     */
    protected MCDJob job = null;

    /**
     * Holds primitives from all five logical-link factory methods, so they are all freed the same
     * way, via removeDiagComPrimitive.
     */
    protected Vector<MCDDiagComPrimitive> managedDiagComPrimitives = null;
    protected Vector<MCDError> managedErrors = null;
    protected Vector<MCDException> managedExceptions = null;
    /**
     * Unlike the other lists, these objects are not made by an MCD factory; they are freed by
     * calling their own remove().
     */
    protected Vector<FlashSegmentIterator> managedFlashSegmentIterators = null;
    protected Vector<MCDResult> managedResults = null;
    protected Vector<MCDValue> managedValues = null;

    /**
     * Constructs a new McdObjectManager which is able to create/release
     * MCD objects.
     * 
     * @param pLogger
     *     The logger instance.
     * @param pJobApi
     *     The MCD job api instance.
     * @param pLogicalLink
     *     The MCDLogicalLink instance.
     * @param pJob
     *     The MCDJob instance.
     */
    public McdObjectManagerImpl( Logger pLogger, MCDJobApi pJobApi, MCDLogicalLink pLogicalLink, MCDJob pJob ) {
        // The six lists are built here and never reassigned, so every later method can use them
        // without a null check; each starts empty.
        super();
        this.logger = pLogger;
        this.logicalLink = pLogicalLink;
        this.jobApi = pJobApi;
        this.job = pJob;
        this.managedErrors = new Vector<MCDError>();
        this.managedDiagComPrimitives = new Vector<MCDDiagComPrimitive>();
        this.managedExceptions = new Vector<MCDException>();
        this.managedFlashSegmentIterators = new Vector<FlashSegmentIterator>();
        this.managedResults = new Vector<MCDResult>();
        this.managedValues = new Vector<MCDValue>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cleanup( ) {
        // The order is fixed: iterators, then primitives, results, values, exceptions, errors.
        // Because each drain catches MCDException per object, cleanup itself throws none, and each
        // list it reaches ends empty even when frees fail. A second call finds all lists empty and
        // only logs trace lines. Any other runtime exception escapes and leaves the later lists
        // untouched.
        logger.trace( "Entering cleanup()." );
        removeAllManagedFlashSegmentIterators( );
        removeAllManagedDiagComPrimitives( );
        releaseAllManagedResults( );
        releaseAllManagedValues( );
        releaseAllManagedExceptions( );
        releaseAllManagedErrors( );
        logger.trace( "Leaving cleanup()." );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDError createManagedError( int pCode, String pCodeDescription, int pVendorCode, String pVendorCodeDescription,
                                        int pSeverity ) throws MCDException {
        MCDError mcdError = null;

        logger.trace( "Entering createManagedError(...)." );
        // If createError throws, the exception propagates before addElement runs, so nothing is
        // tracked. The same holds for every create method that calls an MCD factory.
        mcdError = jobApi.createError( pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity );
        managedErrors.addElement( mcdError );
        logger.trace( "Leaving createManagedError(...)." );
        return mcdError;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDiagComPrimitive createManagedDiagComPrimitiveByDbObject( MCDDbDiagComPrimitive pDbDiagComPrimitive )
            throws MCDException {
        MCDDiagComPrimitive mcdDiagComPrimitive = null;

        logger.trace( "Entering createManagedDiagComPrimitiveByDbObject(...)." );
        // The new primitive is tracked only after the link has created it. The caller gets the
        // same object that is stored, so it can later be passed to removeManagedDiagComPrimitive.
        mcdDiagComPrimitive = logicalLink.createDiagComPrimitiveByDbObject( pDbDiagComPrimitive );
        managedDiagComPrimitives.addElement( mcdDiagComPrimitive );
        logger.trace( "Leaving createManagedDiagComPrimitiveByDbObject(...)." );
        return mcdDiagComPrimitive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDiagComPrimitive createManagedDiagComPrimitiveByName( String pName ) throws MCDException {
        MCDDiagComPrimitive mcdDiagComPrimitive = null;

        logger.trace( "Entering createManagedDiagComPrimitiveByName(...)." );
        mcdDiagComPrimitive = logicalLink.createDiagComPrimitiveByName( pName );
        managedDiagComPrimitives.addElement( mcdDiagComPrimitive );
        logger.trace( "Leaving createManagedDiagComPrimitiveByName(...)." );
        return mcdDiagComPrimitive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDiagComPrimitive createManagedDiagComPrimitiveBySemanticAttribute( String pSemantic ) throws MCDException {
        MCDDiagComPrimitive mcdDiagComPrimitive = null;

        logger.trace( "Entering createManagedDiagComPrimitiveBySemanticAttribute(...)." );
        mcdDiagComPrimitive = logicalLink.createDiagComPrimitiveBySemanticAttribute( pSemantic );
        managedDiagComPrimitives.addElement( mcdDiagComPrimitive );
        logger.trace( "Leaving createManagedDiagComPrimitiveBySemanticAttribute(...)." );
        return mcdDiagComPrimitive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDiagComPrimitive createManagedDiagComPrimitiveByType( int pType ) throws MCDException {
        MCDDiagComPrimitive mcdDiagComPrimitive = null;

        logger.trace( "Entering createManagedDiagComPrimitiveByType(...)." );
        mcdDiagComPrimitive = logicalLink.createDiagComPrimitiveByType( pType );
        managedDiagComPrimitives.addElement( mcdDiagComPrimitive );
        logger.trace( "Leaving createManagedDiagComPrimitiveByType(...)." );
        return mcdDiagComPrimitive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDiagService createManagedDynIdComPrimitiveByTypeAndDefinitionMode( int pType, String pDefinitionMode )
            throws MCDException {
        MCDDiagService mcdDiagService = null;

        logger.trace( "Entering createManagedDynIdComPrimitiveByTypeAndDefinitionMode(...)." );
        mcdDiagService = logicalLink.createDynIdComPrimitiveByTypeAndDefinitionMode( pType, pDefinitionMode );
        // A service is stored in the primitive list, so cleanup and removeManagedDiagComPrimitive
        // free it through logicalLink.removeDiagComPrimitive like any other primitive.
        this.managedDiagComPrimitives.addElement( mcdDiagService );
        logger.trace( "Leaving createManagedDynIdComPrimitiveByTypeAndDefinitionMode(...)." );
        return mcdDiagService;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDException createManagedException( int pType, int pCode, String pCodeDescription, int pVendorCode,
                                                String pVendorCodeDescription, int pSeverity ) throws MCDException {
        MCDException mcdException = null;

        logger.trace( "Entering createManagedException(...)." );
        mcdException = jobApi.createException( pType, pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity );
        managedExceptions.addElement( mcdException );
        logger.trace( "Leaving createManagedException(...)." );
        return mcdException;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FlashSegmentIterator createManagedFlashSegmentIterator( Logger pLogger, AbstractFlashJob pFlashJob, MCDJobApi pJobApi,
                                                                   MCDDbFlashSegment pDbFlashSegment, long pSizeOfDataChunks,
                                                                   boolean pCreateLegacyIterator ) {
        FlashSegmentIterator flashSegmentIterator = null;

        logger.trace( "Entering createManagedFlashSegmentIterator(...)." );
        // The flag only picks the implementation class; both receive the same five arguments. The
        // iterator uses the logger and job API passed in here, not this manager's own fields,
        // which may be different instances.
        if ( pCreateLegacyIterator ) {
            flashSegmentIterator = new FlashSegmentIteratorLegacyImpl( pLogger, pFlashJob, pJobApi, pDbFlashSegment, pSizeOfDataChunks );
        } else {
            flashSegmentIterator = new FlashSegmentIteratorImpl( pLogger, pFlashJob, pJobApi, pDbFlashSegment, pSizeOfDataChunks );
        }
        // add on a Vector appends exactly like addElement. Tracking happens only after the
        // constructor returns, so an iterator whose construction throws is never tracked.
        managedFlashSegmentIterators.add( flashSegmentIterator );
        logger.trace( "Leaving createManagedFlashSegmentIterator(...)." );
        return flashSegmentIterator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDResult createManagedResult( int pResultType, int pCode, String pCodeDescription, int pVendorCode,
                                          String pVendorCodeDescription, int pSeverity ) throws MCDException {
        MCDResult mcdResult = null;

        logger.trace( "Entering createManagedResult(...)." );
        // Results come from the job, not the job API, which is why releaseAllManagedResults and
        // releaseManagedResult free them through job.releaseResult.
        mcdResult = job.createResult( pResultType, pCode, pCodeDescription, pVendorCode, pVendorCodeDescription, pSeverity );
        managedResults.addElement( mcdResult );
        logger.trace( "Leaving createManagedResult(...)." );
        return mcdResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDValue createManagedValue( int pDataType ) throws MCDException {
        MCDValue mcdValue = null;

        logger.trace( "Entering createManagedValue(...)." );
        // pDataType is passed through unchanged; the value is tracked only after createValue
        // returns.
        mcdValue = jobApi.createValue( pDataType );
        managedValues.addElement( mcdValue );
        logger.trace( "Leaving createManagedValue(...)." );
        return mcdValue;
    }

    /**
     * Releases all managed errors.
     */
    private void releaseAllManagedErrors( ) {
        MCDError currentError = null;

        logger.trace( "Entering releaseAllManagedErrors()." );
        // The guard is needed because a do-while runs its body at least once, and firstElement
        // throws NoSuchElementException on an empty Vector.
        if ( !managedErrors.isEmpty( ) ) {
            logger.debug( "Releasing " + managedErrors.size( ) + " error(s)." );
            do {
                // The loop always frees the head and then drops index 0, so with three errors it
                // runs three times, each time on the new first element.
                currentError = managedErrors.firstElement( );
                try {
                    jobApi.releaseError( currentError );
                } catch ( MCDException mcde ) {
                    logger.warn( "Error occured while releasing MCDError. "
                            + "The provided error was either NOT managed or has already been released before!" );
                }
                // remove(0) shifts the remaining entries down one place, which is what makes
                // firstElement return the next object on the next pass.
                managedErrors.remove( 0 );
            } while ( managedErrors.size( ) > 0 );
        }
        logger.trace( "Leaving releaseAllManagedErrors()." );
    }

    /**
     * Releases all managed exceptions.
     */
    private void releaseAllManagedExceptions( ) {
        MCDException currentException = null;

        logger.trace( "Entering releaseAllManagedExceptions()." );
        // The same empty guard and head-first drain as for errors, freeing each entry through
        // jobApi.releaseException.
        if ( !managedExceptions.isEmpty( ) ) {
            logger.debug( "Releasing " + managedExceptions.size( ) + " exception(s)." );
            do {
                currentException = managedExceptions.firstElement( );
                try {
                    // An exception that fails to release is warned about and still dropped from
                    // the list by the next statement.
                    jobApi.releaseException( currentException );
                } catch ( MCDException mcde ) {
                    logger.warn( "Error occured while releasing MCDException. "
                            + "The provided exception was either NOT managed or has already been released before!" );
                }
                managedExceptions.remove( 0 );
            } while ( managedExceptions.size( ) > 0 );
        }
        logger.trace( "Leaving releaseAllManagedExceptions()." );
    }

    /**
     * Releases all managed results.
     */
    private void releaseAllManagedResults( ) {
        MCDResult currentResult = null;

        logger.trace( "Entering releaseAllManagedResults()." );
        // Same drain pattern, but results are freed through the job that created them.
        if ( !managedResults.isEmpty( ) ) {
            logger.debug( "Releasing " + managedResults.size( ) + " result(s)." );
            do {
                currentResult = managedResults.firstElement( );
                try {
                    // A failing releaseResult does not stop the loop; the remaining results are
                    // still attempted.
                    job.releaseResult( currentResult );
                } catch ( MCDException mcde ) {
                    logger.warn( "Error occured while releasing MCDResult. "
                            + "The provided result was either NOT managed or has already been released before!" );
                }
                managedResults.remove( 0 );
            } while ( managedResults.size( ) > 0 );
        }
        logger.trace( "Leaving releaseAllManagedResults()." );
    }

    /**
     * Releases all managed values.
     */
    private void releaseAllManagedValues( ) {
        MCDValue currentValue = null;

        logger.trace( "Entering releaseAllManagedValues()." );
        // Same drain pattern for values, freed through jobApi.releaseValue.
        if ( !managedValues.isEmpty( ) ) {
            logger.debug( "Releasing " + managedValues.size( ) + " value(s)." );
            do {
                currentValue = managedValues.firstElement( );
                try {
                    jobApi.releaseValue( currentValue );
                } catch ( MCDException mcde ) {
                    logger.warn( "Error occured while releasing MCDValue. "
                            + "The provided value was either NOT managed or has already been released before!" );
                }
                managedValues.remove( 0 );
            } while ( managedValues.size( ) > 0 );
        }
        logger.trace( "Leaving releaseAllManagedValues()." );
    }

    /**
     * Removes all managed diagComPrimitives.
     */
    private void removeAllManagedDiagComPrimitives( ) {
        MCDDiagComPrimitive currentDiagComPrimitive = null;

        logger.trace( "Entering removeAllManagedDiagComPrimitives()." );
        // Primitives are drained after the iterators and before the results, values, exceptions
        // and errors.
        if ( !managedDiagComPrimitives.isEmpty( ) ) {
            logger.debug( "Removing " + managedDiagComPrimitives.size( ) + " diagComPrimitive(s)." );
            do {
                currentDiagComPrimitive = managedDiagComPrimitives.firstElement( );
                try {
                    // A primitive that the link no longer knows, for example one already removed
                    // outside this manager, only produces the warning below.
                    logicalLink.removeDiagComPrimitive( currentDiagComPrimitive );
                } catch ( MCDException mcde ) {
                    logger.warn( "Error occured while removing MCDDiagComPrimitive. "
                            + "The provided diagComPrimitive was either NOT managed or has already been removed before!" );
                }
                managedDiagComPrimitives.remove( 0 );
            } while ( managedDiagComPrimitives.size( ) > 0 );
        }
        logger.trace( "Leaving removeAllManagedDiagComPrimitives()." );
    }

    /**
     * Removes all managed flashSegmentIterators.
     */
    private void removeAllManagedFlashSegmentIterators( ) {
        FlashSegmentIterator currentFlashSegmentIterator = null;

        logger.trace( "Entering removeAllManagedFlashSegmentIterators()." );
        // Iterators are drained first in cleanup, before any primitive is removed from the link.
        if ( !managedFlashSegmentIterators.isEmpty( ) ) {
            logger.debug( "Removing " + managedFlashSegmentIterators.size( ) + " flash segment iterator(s)." );
            do {
                currentFlashSegmentIterator = managedFlashSegmentIterators.firstElement( );
                try {
                    // The iterator frees itself; its remove() can throw MCDException, which is
                    // caught so the other iterators are still processed.
                    currentFlashSegmentIterator.remove( );
                } catch ( MCDException mcde ) {
                    logger.warn( "Error occured while removing FlashSegmentIterator. "
                            + "The provided flash segment iterator was either NOT managed or has already been removed before!" );
                }
                managedFlashSegmentIterators.remove( 0 );
            } while ( managedFlashSegmentIterators.size( ) > 0 );
        }
        logger.trace( "Leaving removeAllManagedFlashSegmentIterators()." );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeManagedDiagComPrimitive( MCDDiagComPrimitive pDiagComPrimitive ) throws MCDException {
        logger.trace( "Entering removeManagedDiagComPrimitive(...)." );
        // contains compares by equals, so an object not created through this manager, or already
        // freed, only logs a warning and is not freed. A null argument normally takes this branch
        // too.
        if ( !managedDiagComPrimitives.contains( pDiagComPrimitive ) ) {
            logger.warn( "The provided diagComPrimitive is either NOT managed or has already been removed before!" );
        } else {
            // The link removal comes before the list update. If it throws, the entry stays tracked
            // and cleanup will try it again later.
            logicalLink.removeDiagComPrimitive( pDiagComPrimitive );
            // removeElement drops only the first matching entry.
            managedDiagComPrimitives.removeElement( pDiagComPrimitive );
        }
        logger.trace( "Leaving removeManagedDiagComPrimitive(...)." );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeManagedFlashSegmentIterator( FlashSegmentIterator pFlashSegmentIterator ) throws MCDException {
        logger.trace( "Entering removeManagedFlashSegmentIterator(...)." );
        // Same membership check as for primitives; an iterator not tracked here is left as it is.
        if ( !managedFlashSegmentIterators.contains( pFlashSegmentIterator ) ) {
            logger.warn( "The provided flashSegmentIterator is either NOT managed or has already been removed before!" );
        } else {
            // If remove() throws, the iterator stays in the list and will be retried by cleanup.
            pFlashSegmentIterator.remove( );
            managedFlashSegmentIterators.removeElement( pFlashSegmentIterator );
        }
        logger.trace( "Leaving removeManagedFlashSegmentIterator(...)." );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void releaseManagedError( MCDError pError ) throws MCDException {
        logger.trace( "Entering releaseManagedError(...)." );
        // Only tracked errors are passed to releaseError; an unknown error gives a warning and the
        // method returns normally.
        if ( !managedErrors.contains( pError ) ) {
            logger.warn( "The provided error is either NOT managed or has already been released before!" );
        } else {
            // The list entry is dropped only after releaseError returns; if it throws, the error
            // stays tracked.
            jobApi.releaseError( pError );
            managedErrors.removeElement( pError );
        }
        logger.trace( "Leaving releaseManagedError(...)." );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void releaseManagedException( MCDException pException ) throws MCDException {
        logger.trace( "Entering releaseManagedException(...)." );
        // An exception not in the list is not released; only a warning is logged.
        if ( !managedExceptions.contains( pException ) ) {
            logger.warn( "The provided exception is either NOT managed or has already been released before!" );
        } else {
            // The exception is released through the job API, the same collaborator that created
            // it.
            jobApi.releaseException( pException );
            managedExceptions.removeElement( pException );
        }
        logger.trace( "Leaving releaseManagedException(...)." );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void releaseManagedResult( MCDResult pResult ) throws MCDException {
        logger.trace( "Entering releaseManagedResult(...)." );
        // The membership check ensures only results created through this manager reach
        // job.releaseResult.
        if ( !managedResults.contains( pResult ) ) {
            logger.warn( "The provided result is either NOT managed or has already been released before!" );
        } else {
            // On failure the result stays tracked, so a later cleanup will try releasing it again.
            job.releaseResult( pResult );
            managedResults.removeElement( pResult );
        }
        logger.trace( "Leaving releaseManagedResult(...)." );
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void releaseManagedValue( MCDValue pValue ) throws MCDException {
        logger.trace( "Entering releaseManagedValue(...)." );
        // An untracked or already released value only logs a warning and returns without throwing.
        if ( !managedValues.contains( pValue ) ) {
            logger.warn( "The provided value is either NOT managed or has already been released before!" );
        } else {
            // The value is released through the job API first and leaves the list only after the
            // release succeeds.
            jobApi.releaseValue( pValue );
            managedValues.removeElement( pValue );
        }
        logger.trace( "Leaving releaseManagedValue(...)." );
    }

}
