/*
 * Keeps downloaded pictures in a private app directory, with one subdirectory per user, and clears
 * them along with Glide's caches. The constructor resolves the root directory once. forUser
 * returns a User handle, and every path or download made through it resolves beneath root/userId.
 * Downloads run asynchronously through OkHttp and write the response body to the target file. The
 * stored path then reaches the caller's callback through a handler on the Utils looper and then
 * the activity's UI thread. Failures are only logged.
 */
package ru.quarolor.app.dating.tasks.picture;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.tasks.Utils;

public class PictureCache {
    public static final String TAG = PictureCache.class.getSimpleName();

    /**
     * Each success callback is posted here first and then moved to the activity's UI thread with
     * runOnUiThread, so onSuccess runs on the UI thread whichever thread finished the download.
     */
    private final Handler secondTryHandler = new Handler(Utils.getLooper());

    private final MainActivity activity;
    private final String storageRootPath;

    public PictureCache(MainActivity activity) {
        this.activity = activity;

        File rootDir = activity.getDir("Pictures", Context.MODE_PRIVATE);
        // If getDir returns null, storageRootPath stays null and construction still succeeds; the
        // problem is only logged.
        if (rootDir == null) {
            Log.e(TAG, "ERROR! Can not get picture storage root dir!");
            storageRootPath = null;
        } else {
            storageRootPath = rootDir.getPath();
            Log.e(TAG, "Picture storage root dir: " + storageRootPath);
        }
    }

    public User forUser(int userId) {
        return new User(userId);
    }

    /**
     * Returns true when the directory already exists or mkdirs created it along with any missing
     * parents. It returns false only when the directory was missing and could not be created,
     * which makes downloadImage give up without calling back.
     */
    private static boolean checkCreateDir(File dir) {
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e(TAG, "Can not create directory: " + dir.getAbsolutePath());
                return false;
            } else {
                Log.e(TAG, "Directory created: " + dir.getAbsolutePath());
            }
        }
        return true;
    }

    /**
     * Returns immediately. A non-null onSuccess later receives storageFullPath once the file is on
     * disk; on network errors, non-2xx responses or write failures it is never called.
     */
    private void downloadImage(String remoteUrl, String storageFullPath, Consumer<String> onSuccess) {
        final File file = new File(storageFullPath);
        if (!checkCreateDir(file.getParentFile())) {
            return;
        }

        // An existing file counts as already downloaded, so callers get the cached path without a
        // network call; a failed write deletes its partial file.
        if (file.exists()) {
            if (onSuccess != null) {
                secondTryHandler.post(() -> activity.runOnUiThread(() -> onSuccess.accept(storageFullPath)));
            }
            return;
        }

        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(remoteUrl)
                                                   .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "Can not download file: " + remoteUrl, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    boolean fileSaved = false;
                    try {
                        if (!response.isSuccessful()) {
                            Log.e(TAG, "Error while downloading file (HTTP " + response.code() + " " + response.message() + "): " + remoteUrl);
                        } else {
                            long size;
                            // Try-with-resources closes, and so flushes, the sink before fileSaved
                            // is set, so the callback only sees a fully written file.
                            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                                size = sink.writeAll(response.body().source());
                            }
                            // writeAll returns the byte count, and integer division floors it, so
                            // 1500 bytes logs as 1Kb.
                            Log.e(TAG, "Downloaded " + Math.max(size, 0L) / 1024L + "Kb " + storageFullPath);
                            fileSaved = true;
                        }
                    } catch (Throwable e) {
                        file.delete();
                        Log.e(TAG, "Can not save file: " + remoteUrl, e);
                    } finally {
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                    if (fileSaved && onSuccess != null) {
                        secondTryHandler.post(() -> activity.runOnUiThread(() -> onSuccess.accept(storageFullPath)));
                    }
                }
            });
        } catch (Throwable e) {
            Log.e(TAG, "Can not start download of " + remoteUrl, e);
        }
    }

    /**
     * Glide requires clearMemory on the main thread and clearDiskCache off it. So the file tree
     * and the disk cache are removed on a new background thread, and this method returns before
     * that work finishes.
     */
    public void clear(Context context) {
        Glide.get(context).clearMemory();
        Log.e(TAG, "Glide memory cache cleared!");

        new Thread(() -> {
            try {
                deleteFileOrDir(new File(storageRootPath));
                Log.e(TAG, "Picture cache cleared!");
            } catch (Exception e) {
                Log.e(TAG, "Error clearing cache", e);
            }

            Glide.get(context).clearDiskCache();
            Log.e(TAG, "Glide disk cache cleared!");
        }).start();
    }

    /**
     * Depth-first: children are deleted before their parent, because a directory must be empty to
     * be deleted. The first failure throws and stops the walk, leaving the rest in place. A null
     * or missing path does nothing.
     */
    private void deleteFileOrDir(File fileOrDirectory) throws Exception {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFileOrDir(child);
                }
            }
            if (!fileOrDirectory.delete()) {
                throw new Exception("Can not delete: " + fileOrDirectory.getAbsolutePath());
            }
        }
    }

    /**
     * An inner class, so it reads the owning cache's storageRootPath. Paths are
     * root/userId/resourcePath; for example, user 42 and "a/b.jpg" give root/42/a/b.jpg.
     */
    public class User {
        private final int userId;

        private User(int userId) {
            this.userId = userId;
        }

        public String constructPath(String resourcePath) {
            return storageDirPath() + File.separatorChar + resourcePath;
        }

        /**
         * Deletes only this user's subdirectory, synchronously on the calling thread, and logs any
         * failure instead of throwing.
         */
        public void clear() {
            try {
                deleteFileOrDir(new File(storageDirPath()));
                Log.e(TAG, "Picture cache cleared for contact_id=" + userId);
            } catch (Exception e) {
                Log.e(TAG, "Error clearing cache for contact_id=" + userId, e);
            }
        }

        private String storageDirPath() {
            return storageRootPath + File.separatorChar + userId;
        }

        public void download(String remoteUrl, String storagePath, Consumer<String> onSuccess) {
            downloadImage(remoteUrl, constructPath(storagePath), onSuccess);
        }
    }
}
