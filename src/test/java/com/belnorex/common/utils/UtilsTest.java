/*
 * Checks FileUtil's folder sizing, size formatting and stream writing, DataUtil's date parsing,
 * formatting and relative-age text, and RouterModel's empty toString, each against a fixed
 * expected value under Robolectric. Test files are sized with setLength rather than written. The
 * nested folder checks that getFolderSize descends into subfolders.
 */
package com.belnorex.common.utils;

import com.belnorex.common.model.RouterModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The size and date rules the personal screens show through FileUtil and DataUtil. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void folderSizeCountsEveryFileOnce_formatShowsMegabytesAndUp() throws Exception {
        File dir = tmp.newFolder("cache");
        size(new File(dir, "a.bin"), 1000);
        new File(dir, "sub/deeper").mkdirs();
        size(new File(dir, "sub/deeper/b.bin"), 2345);
        // 1000 + 2345 = 3345, so the nested file is counted and the folders add nothing of their
        // own.
        assertEquals(3345, FileUtil.getFolderSize(dir));

        // Anything below one megabyte shows as 0MB; both 1023 bytes and 1024*1023 bytes do.
        assertEquals("0MB", FileUtil.getFormatSize(1023));
        assertEquals("0MB", FileUtil.getFormatSize(1024 * 1023));
        // 1572864 / 1048576 = 1.5, shown with two decimals. 2415919104 / 1024^3 = 2.25 moves up to
        // GB, and 2^40 bytes is exactly 1.00TB.
        assertEquals("1.50MB", FileUtil.getFormatSize(1572864));
        assertEquals("2.25GB", FileUtil.getFormatSize(2415919104L));
        assertEquals("1.00TB", FileUtil.getFormatSize(1L << 40));
    }

    @Test
    public void dateRules() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so the expected value is midnight of 1990-05-06
        // in the default time zone, divided to seconds.
        c.clear();
        c.set(1990, Calendar.MAY, 6);
        String born = DataUtil.getTime("1990-5-6");
        // getTime gives epoch seconds as a string, and null for text it cannot parse.
        assertEquals(String.valueOf(c.getTimeInMillis() / 1000), born);
        assertNull(DataUtil.getTime("not a date"));
        assertEquals("1990-05-06", DataUtil.timeStamp2Date1(born, "yyyy-MM-dd"));
        // An empty pattern is expected to fall back to yyyy-MM-dd. The text "null" and a null
        // value both give an empty string.
        assertEquals("1990-05-06", DataUtil.timeStamp2Date1(born, ""));
        assertEquals("", DataUtil.timeStamp2Date1("null", "yyyy-MM-dd"));
        assertEquals("", DataUtil.timeStamp2Date1(null, "yyyy-MM-dd"));

        // The earlier clear still holds, so milliseconds stay 0 and the result has whole seconds.
        c.set(2017, Calendar.JULY, 14, 8, 5, 9);
        assertEquals("2017-07-14 08:05:09", DataUtil.getTimeByCurrentTime(c.getTimeInMillis()));
        assertEquals("08:05", DataUtil.getTimeByCurrentTime(c.getTimeInMillis(), "HH:mm"));

        String now = "2017-07-14 12:00:00";
        // 30 seconds shows as 1分钟前 and 5 minutes as 5分钟前. 90 minutes shows as 2 hours, while 24
        // and 25 hours show as 1 and 2 days. Unparsable or null input gives "0".
        assertEquals("1分钟前", DataUtil.getOffsetDays(now, "2017-07-14 11:59:30"));
        assertEquals("5分钟前", DataUtil.getOffsetDays(now, "2017-07-14 11:55:00"));
        assertEquals("2小时前", DataUtil.getOffsetDays(now, "2017-07-14 10:30:00"));
        assertEquals("1天前", DataUtil.getOffsetDays(now, "2017-07-13 12:00:00"));
        assertEquals("2天前", DataUtil.getOffsetDays(now, "2017-07-13 11:00:00"));
        assertEquals("0", DataUtil.getOffsetDays(now, "yesterday"));
        assertEquals("0", DataUtil.getOffsetDays(null, now));
    }

    @Test
    public void writeFromAStreamGivesItsFileOrNullWhenItBreaks_emptyRouterModelPrints() throws Exception {
        String dir = "out/"; // under the external storage folder, as the method's paths are
        File whole = new FileUtil().write2FromInput(dir, "whole.txt", new ByteArrayInputStream("abc".getBytes()));
        assertEquals(3, whole.length());
        // This stream returns ten 'a' bytes and then throws an IOException on the next read, so
        // the copy fails part way.
        InputStream breaking = new InputStream() {
            int n;

            @Override
            public int read() throws IOException {
                if (n++ < 10) {
                    return 'a';
                }
                throw new IOException("storage gone");
            }
        };
        // A copy that fails must return null and leave no partial file under the same storage
        // root.
        assertNull(new FileUtil().write2FromInput(dir, "part.txt", breaking));
        assertFalse(new File(new FileUtil().getPATH() + dir, "part.txt").exists());

        assertEquals("RouterModel{linkRoutes=null, actionRoutes=null}", new RouterModel().toString());
    }

    /**
     * setLength makes the file that many bytes long without writing any data, which is enough for
     * a length-based size count.
     */
    private static void size(File file, int bytes) throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(bytes);
        }
    }
}
