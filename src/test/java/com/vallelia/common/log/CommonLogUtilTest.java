/*
 * Writes two sport log entries and checks that they land in a single file under the app's log
 * root, that an empty message adds no line, and that no GPS log folder is created as a side
 * effect.
 */
package com.vallelia.common.log;

import com.vallelia.life.log.SportLogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonLogUtilTest {

    @Test
    public void sportLogIsWrittenUnderTheAppFolder() throws Exception {
        SportLogHelper.saveSportLog("RunTag", "run started");
        // An empty message; the single-line check below expects it to write nothing.
        SportLogHelper.saveSportLog("RunTag", "");

        File dir = new File(LogPathImpl.getInstance().getSportLogPath());
        assertTrue(dir.getPath().startsWith(LogPathImpl.getInstance().getRootPath()));
        File[] files = dir.listFiles();
        assertNotNull(files);
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("RunTag: run started"));
        // Exactly one line in the file means only the first entry was written.
        assertEquals(1, text.split("\n").length);
        assertFalse(new File(LogPathImpl.getInstance().getGpsLogPath()).exists());
    }
}
