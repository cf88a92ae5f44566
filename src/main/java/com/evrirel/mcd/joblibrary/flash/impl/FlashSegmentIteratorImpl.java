package com.evrirel.mcd.joblibrary.flash.impl;

import asam.d.MCDDatabaseException;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDException;
import asam.d.MCDFlashSegmentIterator;
import asam.d.MCDJobApi;
import asam.d.MCDParameterizationException;

import com.evrirel.mcd.joblibrary.flash.FlashSegmentIterator;
import com.evrirel.mcd.joblibrary.jobs.AbstractFlashJob;
import com.evrirel.mcd.joblibrary.util.logging.Logger;

/**
 * Iterator to read the content of flash (binary) data of a flash DB segment. By using, the content of flash 
 * segments of any size may be accessed.
 */
public class FlashSegmentIteratorImpl implements FlashSegmentIterator {
	
	// the logger
	private Logger logger = null;
	
	// current flash job
	protected AbstractFlashJob flashJob = null;
	
	// the internal D server Job API
	protected MCDJobApi jobApi = null;
	
	// flash DB segment
	protected MCDDbFlashSegment dbFlashSegment = null;
	
	// size of binary data chunks
	protected long sizeOfDataChunks = 0;
	
	// MCD flash segment iterator
	protected MCDFlashSegmentIterator flashSegmentIterator = null;
	
	// current binary chunk
	protected byte[] currentBinaryDataChunk = null;
	
	/**
	 * Constructor. 
	 * Creates a new flash segment iterator.
	 * 
	 * @param pLogger The current logger instance.
	 * @param pFlashJob The Flash Job, for which the iterator is used.
	 * @param pJobApi The Job API, which will be used for D server communication. 
	 * @param pDbFlashSegment DB flash segment for which the flash segment iterator is created.
	 * @param pSizeOfDataChunks Size of the chunks which a D server returns in `{@link FlashSegmentIteratorImpl#getFirstBinaryDataChunk()} 
	 *                          and `{@link FlashSegmentIteratorImpl#getNextBinaryDataChunk()}.
	 */
	public FlashSegmentIteratorImpl(Logger pLogger, AbstractFlashJob pFlashJob, MCDJobApi pJobApi, MCDDbFlashSegment pDbFlashSegment, long pSizeOfDataChunks) {
		
		// The constructor only stores its arguments. A null segment or an out-of-range chunk size
		// is reported by initialize(), not here.
		logger = pLogger;
		flashJob = pFlashJob;
		jobApi = pJobApi;
		dbFlashSegment = pDbFlashSegment;
		sizeOfDataChunks = pSizeOfDataChunks;
	}
	
	/**
	 * Initialize flash segment iterator. 
	 * Must be called, before first executing any of the other methods.
	 * 
	 * @throws MCDException In case of any error.
	 */
	@Override
	public void initialize() throws MCDException {
		
		final String methodName = "initialize(...)";
		logger.trace("Entering " + methodName + ".");
		
		// Ensure that a DB flash segment is available
		MCDParameterizationException parameterizationException = null;
		if (dbFlashSegment == null) {
			// The cast requires the object manager to return an MCDParameterizationException for
			// this call. Otherwise a ClassCastException is thrown instead.
			parameterizationException = (MCDParameterizationException) flashJob.getMcdObjectManager().createManagedException(1051, 
					0xC014, 
					"parameter out of range", 
					0, 
					"MCDDbFlashSegment must not be null!", 
					2051);				
			throw parameterizationException;
		}
		
		// Ensure that size of chunks is in valid Range [1..2^31–1]
		if (sizeOfDataChunks < 1L || sizeOfDataChunks > 2147483647L) {
			// The upper bound is Integer.MAX_VALUE, the largest length a Java byte array can have,
			// so an accepted chunk size always fits into an int.
			parameterizationException = (MCDParameterizationException) flashJob.getMcdObjectManager().createManagedException(1051, 
					0xC014, 
					"parameter out of range", 
					0, 
					"Size of data chunks must be in range [1..2147483647], but is " + sizeOfDataChunks + ".", 
					2051);				
			throw parameterizationException;
		}
		
		// Create FlashSegmentIterator on D server
		flashSegmentIterator = flashJob.getVendorSpecific().createFlashSegmentIterator(dbFlashSegment, sizeOfDataChunks);
		
		logger.trace("Leaving " + methodName + ".");	
	}

	/**
	 * Remove instance of flash segment iterator on application server and on D server.
	 * Must be called, when segment iterator and the data chunks are not needed any more.
	 */
	@Override
	public void remove() {
		
		try {
			// Errors from the D server are logged and not rethrown, so remove() never throws and
			// always resets the fields below.
			flashJob.getVendorSpecific().removeFlashSegmentIterator(dbFlashSegment, flashSegmentIterator);
			
		} catch (MCDException mcde) {
			logger.error("Error removing flash segment iterator!");
			logger.logThrowable(mcde);
		}
		// With dbFlashSegment cleared, calling initialize() again on this instance fails with the
		// parameter exception. Create a new iterator instead.
		dbFlashSegment = null;
		sizeOfDataChunks = 0L;
	}

	/**
	 * The maximum size of a data chunk. 
	 * Should be called, after {@link #initialize()} was executed. 
	 * 
	 * @return Returns the maximum size of a data chunk. 
	 */
	@Override
	public long getBinaryDataChunkSize() {
		
		// Returns 0 instead of throwing when initialize() has not been called.
		long binaryDataChunkSize = 0;
		
		// Assertion: Check that flashSegmentIterator is initialized (initialize() was called)
		if (flashSegmentIterator != null) {
			// Get the binary data chunk size from the flash job wrapper
			binaryDataChunkSize = flashJob.getVendorSpecific().getBinaryDataChunkSize(flashSegmentIterator);
		}
		
		return binaryDataChunkSize;	
	}
	
	/**
	 * The first chunk of the binary flash data. 
	 * The size of the first chunk must be equal to the result of getBinaryDataChunkSize(), 
	 * but for other chunks, this does not have to be the case.
	 * It is not allowed to call this method before {@link #initialize()} was executed, 
	 * but it can be called several times.
	 * 
	 * @return Byte array of flash data. The size of the byte array (= size of first data chunk) is equal to the result of getBinaryDataChunkSize().
	 * @throws MCDException Error while getting data chunks.
	 */
	@Override
	public byte[] getFirstBinaryDataChunk() throws MCDException {
		
		MCDDatabaseException databaseException = null;
		
		// Assertion: Check that flashSegmentIterator is initialized (initialize() was called)
		if (flashSegmentIterator == null) {
			// Same error codes and message as in FlashSegmentIteratorLegacyImpl, so callers see
			// the same failure from both implementations.
			databaseException = (MCDDatabaseException) flashJob.getMcdObjectManager().createManagedException(1029,
					0xE008,
					"While getting segments of flash data (file) the end was already reached.", 
					0, 
					"The method initialize() must have been called before any call of the method getFirstBinaryDataChunk()!",
					2051);	
			throw databaseException;
		}
		
		// Get the first byte array from D server
		currentBinaryDataChunk = flashJob.getVendorSpecific().getFirstBinaryDataChunk(flashSegmentIterator);
		return currentBinaryDataChunk;
	}

	/**
	 * The next chunk of the binary flash data. The size of the next chunk might not be equal to the result of getBinaryDataChunkSize(), 
	 * e.g. this may be the case for the last data chunk.
	 * It is not allowed to call this method before the method getFirstBinaryDataChunk() was called. 
	 * 
	 * @return Byte array of flash data. The size of the byte array depends on the current data chunk.
	 * @throws MCDException Error while get data chunk.
	 */
	@Override
	public byte[] getNextBinaryDataChunk() throws MCDException {
		
		MCDDatabaseException databaseException = null;
		
		// Assertion: Check that flashSegmentIterator is initialized (initialize() was called)
		if (flashSegmentIterator == null) {
			// Unlike the legacy implementation, there is no check that getFirstBinaryDataChunk()
			// came first. The order of calls is left to the D server.
			databaseException = (MCDDatabaseException) flashJob.getMcdObjectManager().createManagedException(1029,
					0xE008,
					"While getting segments of flash data (file) the end was already reached.", 
					0,
					"The method initialize() must have been called before any call of the method getNextBinaryDataChunk()!",
					2051);	
			throw databaseException;
		}
		
		// Get the next byte array from D server
		currentBinaryDataChunk = flashJob.getVendorSpecific().getNextBinaryDataChunk(flashSegmentIterator);
		return currentBinaryDataChunk;
	}

	/**
	 * Single chunks of binary data must be retrieved at once from the ODX data. However, depending on
	 * the maximum transportable size, multiple D server calls might be necessary for this, which
	 * are triggered by calling {@link #getFirstBinaryDataChunk()}.
	 * This method allows to check whether the end of the flash segment was already reached.
	 * It is not allowed to call this method before the method getFirstBinaryDataChunk() was called.
	 *
	 * @return true, if there is another chunk, otherwise false.
	 * @throws MCDException Error while detect if more data chunks are available. 
	 */
	@Override
	public boolean hasNextBinaryDataChunk() throws MCDException {
		
		boolean hasNextBinaryDataChunk = false;
		
		// Assertion: Check that flashSegmentIterator is initialized (initialize() was called)
		if (flashSegmentIterator == null) {
			// Returns false rather than throwing when uninitialized, so a loop guarded by this
			// method runs zero times.
			return hasNextBinaryDataChunk;
		}
		
		// Has the D server more binary data chunks?
		hasNextBinaryDataChunk = flashJob.getVendorSpecific().hasNextBinaryDataChunk(flashSegmentIterator);
		return hasNextBinaryDataChunk;
	}
}
