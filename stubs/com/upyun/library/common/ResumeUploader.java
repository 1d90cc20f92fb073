// Stand-in for the UPYUN Android SDK 2.x (com.upyun.library), which Maven Central does not serve.
// The SDK's resumable uploader. Here an upload copies the file into a local folder that stands
// in for the bucket: the folder named by the system property "upyun.bucket.dir", or else
// <app files dir>/upyun/<bucket>.
package com.upyun.library.common;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class ResumeUploader {
    public static final String BUCKET_DIR_PROPERTY = "upyun.bucket.dir";

    private final String bucket;
    private boolean checkMD5;
    private UpProgressListener progressListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The operator and password are ignored. The SDK sends the file to the UPYUN service, while
     * this stub copies it to a folder.
     */
    public ResumeUploader(String bucket, String operator, String md5Password) {
        this.bucket = bucket;
    }

    /**
     * Whether the stored copy is checked against the file's MD5.
     */
    public void setCheckMD5(boolean checkMD5) {
        this.checkMD5 = checkMD5;
    }

    public void setOnProgressListener(UpProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Stores the file under uploadPath in the bucket folder on a worker thread; the listeners are
     * called on the main looper.
     */
    public void upload(final File file, final String uploadPath, Map<String, Object> params, final UpCompleteListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (file == null || !file.isFile()) {
                    report(false, "file not found: " + file, 0);
                    return;
                }
                try {
                    File target = new File(bucketDir(), uploadPath);
                    target.getParentFile().mkdirs();
                    Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    if (checkMD5 && !MessageDigest.isEqual(md5(file), md5(target))) {
                        target.delete();
                        report(false, "md5 mismatch: " + uploadPath, 0);
                        return;
                    }
                    report(true, uploadPath, file.length());
                } catch (IOException e) {
                    report(false, e.toString(), 0);
                }
            }

            private void report(final boolean success, final String result, final long total) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is reported once, and only on success, unlike the SDK, which
                        // reports it as each block is sent.
                        if (success && progressListener != null) {
                            progressListener.onRequestProgress(total, total);
                        }
                        if (listener != null) {
                            listener.onComplete(success, result);
                        }
                    }
                });
            }
        }).start();
    }

    private static byte[] md5(File file) throws IOException {
        try {
            return MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private File bucketDir() {
        String dir = System.getProperty(BUCKET_DIR_PROPERTY);
        if (dir != null && !dir.isEmpty()) {
            return new File(dir);
        }
        Application app = ActivityThread.currentApplication();
        return new File(new File(app.getFilesDir(), "upyun"), bucket);
    }
}
