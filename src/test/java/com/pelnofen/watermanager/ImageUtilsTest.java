/*
 * Exercises the three sources ImageUtils.setBitmap draws on for one URL. First, a local HTTP
 * server answers the request and the image is saved under SDCard.SDCARD. Next, a second view gets
 * the very same Bitmap from imageCache. Then, after the cache is cleared, a third view gets a new
 * Bitmap decoded from the saved file, and that bitmap is cached again. Finally, a view switched to
 * a cached image must keep it when its earlier download finishes.
 */
package com.pelnofen.watermanager;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.pelnofen.watermanager.utils.ImageUtils;
import com.pelnofen.watermanager.utils.SDCard;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImageUtilsTest extends AppTestBase {

    /**
     * Returns null while the view has no drawable; otherwise it takes the drawable to be a
     * BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void loadsFromNetworkThenMemoryThenSavedFile() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The image is 4 by 3, so a width of 4 and a height of 3 identify bitmaps decoded from
        // these bytes.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back for the URL; a backlog of 0
        // means the system default.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/img/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        images.start();
        String url = "http://127.0.0.1:" + images.getAddress().getPort() + "/img/t5_icon.png";
        File saved = new File(SDCard.SDCARD + "t5_icon.png");
        // Deleting any earlier file and clearing the cache force the first load to go to the
        // network.
        saved.delete();
        ImageUtils.imageCache.clear();
        Application app = RuntimeEnvironment.getApplication();

        ImageView fromNet = new ImageView(app);
        ImageUtils.setBitmap(app, fromNet, url);
        waitFor(() -> shown(fromNet) != null);
        assertEquals(4, shown(fromNet).getWidth());
        assertTrue(saved.isFile());

        ImageView fromMemory = new ImageView(app);
        ImageUtils.setBitmap(app, fromMemory, url);
        // assertSame runs with no waiting, so the cached bitmap must have been set on the view at
        // once.
        assertSame(shown(fromNet), shown(fromMemory));

        ImageUtils.imageCache.clear();
        ImageView fromFile = new ImageView(app);
        ImageUtils.setBitmap(app, fromFile, url);
        assertNotSame(shown(fromNet), shown(fromFile));
        assertEquals(4, shown(fromFile).getWidth());
        assertEquals(3, shown(fromFile).getHeight());
        assertSame(shown(fromFile), ImageUtils.findBitmapAtCache(url));

        // a view reused for the cached image keeps it when its earlier download ends
        String other = url.replace("t5_icon", "t5_other");
        File otherSaved = new File(SDCard.SDCARD + "t5_other.png");
        otherSaved.delete();
        ImageView reused = new ImageView(app);
        ImageUtils.setBitmap(app, reused, other);
        ImageUtils.setBitmap(app, reused, url);
        waitFor(() -> otherSaved.isFile());
        // The sleep and the looper drain let the earlier download's result be posted and handled
        // before the final check.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        images.stop(0);
        assertSame(shown(fromFile), shown(reused));
    }
}
