package com.dorlevo.medicine.net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import static com.dorlevo.medicine.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The picture upload: only a picture the server stored is a success. */
@RunWith(RobolectricTestRunner.class)
public class UploadRulesTest {

    @Test public void aRefusedUploadFailsAndAStoredPictureGivesItsPath() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        UploadListener listener = new UploadListener() {
            @Override public void onStart() {
            }

            @Override public void onSuccess(String path, String imageUrl) {
                heard.add("stored " + imageUrl);
            }

            @Override public void onFailure(String str) {
                heard.add("failed " + str);
            }
        };
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File note = new File(cache, "note.jpg");   // not a picture: the server refuses it
        Files.writeString(note.toPath(), "not a picture");
        File picture = new File(cache, "picture.jpg");
        ImageIO.write(new java.awt.image.BufferedImage(40, 30, 1), "jpg", picture);
        for (File file : new File[] { note, picture }) {
            Uploader uploader = new Uploader();
            uploader.setListener(listener);
            uploader.upload(file.getPath());
            int before = heard.size();
            waitFor(() -> heard.size() > before);
        }
        assertEquals("failed 上传失败", heard.get(0));
        assertTrue(heard.get(1), heard.get(1).matches("stored /upload/.+\\.jpg"));
    }
}
