package com.yc.pedometer.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SyncDateUtilsTest {

    /**
     * A watch that supports sync stamps gets asked for data from the moment the last sync started:
     * the stamp is stored through SPUtil's editor with no commit and read back as six bytes.
     */
    @Test
    public void nextSyncResumesFromTheRecordedStart() {
        SPUtil.getInstance().setFunctionList(4, 8192);
        SyncDateUtils sync = SyncDateUtils.getInstance();
        SimpleDateFormat minute = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        // The stamp is taken between before and after, so either minute passes if the clock turns
        // over in between.
        String before = minute.format(new Date());
        assertTrue(sync.isSupportSyncTimestamp());
        String after = minute.format(new Date());
        sync.setLastSyncDate(SyncDateUtils.LAST_SYNC_RATE_DATE);

        byte[] b = sync.getSyncTimestampByte(SyncDateUtils.LAST_SYNC_RATE_DATE);
        // Bytes 0-1 hold a big-endian year, e.g. 0x07, 0xEA give 2026; bytes 2-5 hold month, day,
        // hour and minute.
        String sent = String.format(Locale.US, "%04d%02d%02d%02d%02d",
                ((b[0] & 0xff) << 8) | (b[1] & 0xff), b[2], b[3], b[4], b[5]);
        assertTrue(sent, sent.equals(before) || sent.equals(after));
    }
}
