/*
 * Loads pictures through Picture and CachedPicture in a launched app activity, against a
 * one-thread HTTP host on loopback that counts its requests in hits. Loads finish off the main
 * thread, so each test first waits on a condition a listener or log line makes true. settle() then
 * lets late callbacks arrive before the counts are asserted. stopHost closes the server socket
 * after each test, which ends the host thread.
 */
package ru.quarolor.app.dating.tasks.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import ru.quarolor.app.dating.AppTestBase;

/** Pictures as the chat and profile screens load them: Glide, the per-user cache, a picture host. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest extends AppTestBase {
    /**
     * Counts requests the host has answered across all connections; its value also picks which
     * body each request gets.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private ServerSocket hostSocket;

    @After
    public void stopHost() throws IOException {
        // Only tests that start a host set it; closing it makes accept() throw, which ends the
        // host loop.
        if (hostSocket != null) {
            hostSocket.close();
        }
    }

    @Test
    public void aListenerFiresOnceForEachLoad() {
        launch();
        int[] failures = {0};
        // The subclass swaps in a failure-counting listener for every load through into(); the
        // path names a file that does not exist, so each load fails.
        Picture picture = new Picture(activity) {
            @Override
            protected RequestListener<Drawable> requestListener() {
                return countFailures(failures);
            }
        }.load(new File(activity.getCacheDir(), "none.png").getPath()).apply(new RequestOptions().override(50, 50));
        ImageView iv = new ImageView(activity);

        picture.into(iv);
        // Two into() calls on the same view must give exactly two failures; settle() lets any
        // third one trail in before the count is checked.
        waitUntil("the first load", () -> failures[0] >= 1);
        picture.into(iv);
        waitUntil("the second load", () -> failures[0] >= 2);
        settle();
        assertEquals(2, failures[0]);
    }

    @Test
    public void aDownloadThatIsNoPictureShowsTheError() throws Exception {
        launch();
        // An HTML page served as image/png: the download succeeds, but the bytes do not decode as
        // a picture.
        byte[] page = "<html>Нет такой страницы</html>".getBytes("UTF-8");
        String root = host(new int[]{page.length}, page);
        ColorDrawable error = new ColorDrawable(Color.RED);
        int[] failures = {0};
        ImageView iv = new ImageView(activity);

        new CachedPicture(activity, activity.pictureCache(7)).remoteRoot(root).load("b.png")
                .apply(new RequestOptions().override(50, 50).error(error))
                .addListener(countFailures(failures))
                .into(iv);
        // The load fails twice while the host sees one request, so the bad file is not fetched
        // again, and the view is left showing the error drawable.
        waitUntil("the downloaded file loaded", () -> failures[0] >= 2);
        settle();
        assertEquals(2, failures[0]);
        assertEquals(1, hits.get());
        assertSame(error, iv.getDrawable());
    }

    @Test
    public void aDownloadCutShortIsFetchedAgain() throws Exception {
        launch();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40x30 PNG; the first answer sends only its first 10 bytes under the full
        // Content-Length, so that connection closes short.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] full = png.toByteArray();
        String root = host(new int[]{full.length, full.length}, Arrays.copyOf(full, 10), full);
        PictureCache.User cache = activity.pictureCache(7);

        cache.download(root + "/c.png", "c.png", p -> { });
        // The cut download shows only in PictureCache's log, so the test waits for its "Can not
        // save file" line.
        waitUntil("the download cut short", () -> ShadowLog.getLogsForTag(PictureCache.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("Can not save file")));
        String[] got = {null};
        // The same name is asked for again; two hits and a file of the full length show that the
        // partial file was not kept.
        cache.download(root + "/c.png", "c.png", p -> got[0] = p);
        waitUntil("the picture", () -> got[0] != null);
        assertEquals(2, hits.get());
        assertEquals(full.length, new File(got[0]).length());
    }

    private static RequestListener<Drawable> countFailures(int[] failures) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                failures[0]++;
                // Returning false lets Glide go on and put the error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
    }

    /** Lets a second pass, so that anything still on its way comes. */
    private static void settle() {
        // Ten rounds of 100 ms: queued main-looper tasks run, then real time passes for the
        // loading threads.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A picture host on loopback: each request gets the next body (the last repeats) under its
     * Content-Length; a body shorter than that is a connection dropped midway.
     */
    private String host(int[] lengths, byte[]... bodies) throws IOException {
        // Port 0 lets the system pick a free port on loopback.
        hostSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    try (Socket s = hostSocket.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                        String line;
                        // Reads and ignores the request line and headers up to the blank line, so
                        // any path gets the same answer.
                        while ((line = in.readLine()) != null && !line.isEmpty()) {
                        }
                        // The index clamps at the last body: with bodies {a, b}, the first request
                        // gets a and every later one gets b; lengths needs one entry per body.
                        int i = Math.min(hits.getAndIncrement(), bodies.length - 1);
                        OutputStream out = s.getOutputStream();
                        // Connection: close, with the socket closed after each answer, makes every
                        // request a new connection and a new hit.
                        out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nConnection: close\r\nContent-Length: "
                                + lengths[i] + "\r\n\r\n").getBytes("UTF-8"));
                        out.write(bodies[i]);
                        out.flush();
                    }
                }
            } catch (IOException closed) {
            }
        });
        // As a daemon the thread does not keep the test JVM running.
        t.setDaemon(true);
        t.start();
        // The root has no trailing slash, so callers append "/name".
        return "http://127.0.0.1:" + hostSocket.getLocalPort();
    }
}
