/*
 * Runs one download for each start command that carries a URL extra. The file is copied on an io
 * thread into the files directory under the URL's last path segment. Then, on the main thread, an
 * install view intent is started for it through a FileProvider URI. Failures are only logged.
 */
package com.gallania.amazing.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import lib.frame.utils.Log;

/**
 * Downloads the package at the {@link #URL} it is started with into the app's files, then offers
 * to install it. Started without one, it only waits.
 */
public class DownloadService extends Service {

    public static final String URL = "url";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is treated like one without the extra.
        final String url = intent == null ? null : intent.getStringExtra(URL);
        if (url != null) {
            Observable.fromCallable(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    // A URL whose path ends in app.apk is saved as app.apk in the files directory,
                    // replacing any earlier file of that name.
                    File file = new File(getFilesDir(), Uri.parse(url).getLastPathSegment());
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] b = new byte[8192];
                        // Copies 8 KB at a time until read returns -1; try-with-resources closes
                        // both streams even when a read or write throws.
                        for (int n; (n = in.read(b)) > 0; ) {
                            out.write(b, 0, n);
                        }
                    }
                    return file;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                @Override
                public void accept(File file) {
                    // The authority must match a FileProvider declared as the package name plus
                    // ".files". NEW_TASK is required to start an activity from a service, and the
                    // read grant lets the installer open the file.
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProvider.getUriForFile(DownloadService.this, getPackageName() + ".files", file),
                                    "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    Log.e("DownloadService", url + ": " + throwable);
                }
            });
        }
        return START_NOT_STICKY;
    }
}
