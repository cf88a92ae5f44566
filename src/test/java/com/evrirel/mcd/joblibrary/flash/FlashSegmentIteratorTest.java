/*
 * Checks that both flash segment iterators, chosen by the legacy flag, cut a ten-byte database
 * segment into chunks of the size asked for when driven by a minimal flash job on the simulated
 * gateway ECU. It also checks that asking for the first chunk before initialize() fails with an
 * MCDDatabaseException. Each test runs the same steps for both iterator kinds.
 */
package com.evrirel.mcd.joblibrary.flash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import asam.d.MCDDatabaseException;
import asam.d.imp.MCDDbFlashSegmentImp;
import asam.d.imp.MCDDbLocationImp;
import asam.d.imp.MCDJobApiImp;
import asam.d.imp.MCDLogicalLinkImp;

import com.evrirel.mcd.joblibrary.util.logging.impl.LoggerImpl;

import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/**
 * Reads a flash segment through both flash segment iterators on the simulated ECU, as a flash job does.
 */
public class FlashSegmentIteratorTest {

    private static final MCDDbFlashSegmentImp SEGMENT =
        new MCDDbFlashSegmentImp("FS_Appl", new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10});

    private final MCDJobApiImp jobApi = new MCDJobApiImp();

    private ReadSegmentFlashJob job() throws Exception {
        // Each call loads the ECU file again, so each job gets its own logical link and object
        // manager.
        return new ReadSegmentFlashJob(this.jobApi,
            new MCDLogicalLinkImp(MCDDbLocationImp.load(Paths.get("stubs/ecu/gateway.ecu"))));
    }

    @Test
    public void readsTheSegmentInChunksOfTheSizeAskedFor() throws Exception {
        for (boolean legacy : new boolean[] {false, true}) {
            List<byte[]> chunks = job().execute(SEGMENT, 4, legacy);
            // Ten bytes in chunks of 4 give 4 + 4 + 2, so three chunks, and only the last one is
            // shorter.
            assertEquals(3, chunks.size());
            assertArrayEquals(new byte[] {1, 2, 3, 4}, chunks.get(0));
            assertArrayEquals(new byte[] {5, 6, 7, 8}, chunks.get(1));
            assertArrayEquals(new byte[] {9, 10}, chunks.get(2));
        }
    }

    @Test
    public void firstChunkBeforeInitializeThrowsDatabaseException() throws Exception {
        ReadSegmentFlashJob job = job();
        for (boolean legacy : new boolean[] {false, true}) {
            // No initialize() call follows, so the iterator must reject the first chunk request.
            FlashSegmentIterator iterator = job.getMcdObjectManager().createManagedFlashSegmentIterator(
                new LoggerImpl(job), job, this.jobApi, SEGMENT, 4, legacy);
            try {
                iterator.getFirstBinaryDataChunk();
                fail();
            } catch (MCDDatabaseException mcdde) {
                assertEquals("The method initialize() must have been called before any call of the method "
                    + "getFirstBinaryDataChunk()!", mcdde.getError().getVendorCodeDescription());
            }
        }
    }
}
