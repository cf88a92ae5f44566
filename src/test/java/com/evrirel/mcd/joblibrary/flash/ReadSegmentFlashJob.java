package com.evrirel.mcd.joblibrary.flash;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;

import com.evrirel.mcd.joblibrary.jobs.AbstractFlashJob;
import com.evrirel.mcd.joblibrary.jobs.impl.AbstractJobImpl;
import com.evrirel.mcd.joblibrary.util.dserver.VendorSpecific;
import com.evrirel.mcd.joblibrary.util.impl.McdObjectManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * A minimal flash job, which reads a flash segment chunk by chunk.
 */
public class ReadSegmentFlashJob extends AbstractJobImpl implements AbstractFlashJob {

    /**
     * Constructor. Creates the object manager and the D server vendor adapter on the given logical link.
     *
     * @param pJobApi The Job API of the D server.
     * @param pLogicalLink The logical link the job runs on.
     */
    public ReadSegmentFlashJob(MCDJobApi pJobApi, MCDLogicalLink pLogicalLink) {
        super("1.0");
        this.jobApi = pJobApi;
        // The iterator and any other managed objects of this job are created through this manager.
        this.mcdObjectManager = new McdObjectManagerImpl(this.logger, pJobApi, pLogicalLink, null);
        this.vendorSpecific = VendorSpecific.getInstance(this.logger, this, pLogicalLink);
    }

    /**
     * Reads a flash segment chunk by chunk, as a flash job does to transfer it to the ECU.
     *
     * @param pDbFlashSegment The flash segment to read.
     * @param pSizeOfDataChunks The size of the chunks.
     * @param pLegacy true for the iterator that cuts the chunks from the segment's binary data.
     * @return The chunks, as the iterator returned them.
     * @throws MCDException In case of any error.
     */
    public List<byte[]> execute(MCDDbFlashSegment pDbFlashSegment, long pSizeOfDataChunks, boolean pLegacy)
        throws MCDException {
        List<byte[]> chunks = new ArrayList<byte[]>();
        FlashSegmentIterator iterator = getMcdObjectManager().createManagedFlashSegmentIterator(this.logger, this,
            this.jobApi, pDbFlashSegment, pSizeOfDataChunks, pLegacy);
        // Must come before getFirstBinaryDataChunk(); otherwise the iterator throws
        // MCDDatabaseException.
        iterator.initialize();
        // Fetched unconditionally, so a segment no longer than one chunk still gives exactly one
        // chunk. hasNextBinaryDataChunk() governs only the chunks after it.
        chunks.add(iterator.getFirstBinaryDataChunk());
        while (iterator.hasNextBinaryDataChunk()) {
            chunks.add(iterator.getNextBinaryDataChunk());
        }
        // Only reached when reading succeeds. If an exception is thrown earlier, the iterator
        // stays managed until cleanup() removes it.
        getMcdObjectManager().removeManagedFlashSegmentIterator(iterator);
        return chunks;
    }

    @Override
    protected int addOutputParameters(MCDResponse pResponse) {
        return 0;
    }

    @Override
    protected int readInputParameters(MCDRequestParameters pRequestParameters) {
        return 0;
    }
}
