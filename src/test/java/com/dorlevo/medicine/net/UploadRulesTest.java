/*
 * Writes two files into the Robolectric app's cache directory and sends each through
 * JobSupport.upload: a text file under a .jpg name, and a 40x30 JPEG drawn by ImageIO. The text
 * file must come back as the failure reply exactly, and the picture as a "stored" path under
 * /upload/ ending in .jpg.
 */
package com.dorlevo.medicine.net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static com.dorlevo.medicine.JobSupport.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The picture upload: only a picture the server stored is a success. */
@RunWith(RobolectricTestRunner.class)
public class UploadRulesTest {

    @Test public void aRefusedUploadFailsAndAStoredPictureGivesItsPath() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File note = new File(cache, "note.jpg");   // not a picture: the server refuses it
        Files.writeString(note.toPath(), "not a picture");
        File picture = new File(cache, "picture.jpg");
        ImageIO.write(new java.awt.image.BufferedImage(40, 30, 1), "jpg", picture);
        assertEquals("failed 上传失败", upload(note));
        String stored = upload(picture);
        // Passing the reply as the assertion message prints the actual string when it doesn't
        // match the pattern.
        assertTrue(stored, stored.matches("stored /upload/.+\\.jpg"));
    }
}
