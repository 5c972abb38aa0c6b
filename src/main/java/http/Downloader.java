/*
 * Downloads one url into one file with a shared OkHttp client, set up by chained calls before
 * start. start posts onStart, queues the call, and on a response streams the body to disk.
 * Progress, completion and failure are all posted to the main thread through one Handler, so the
 * listener hears them in the order they were posted.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import download.DownloadListener;
import model.HttpMethod;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import service.DownloadService;

/**
 * Downloads a url into a file with OkHttp: create(service).method(..).saveTo(..).url(..)
 * .listener(..).start(). The listener hears start, progress, completion and success, or failure,
 * on the main thread.
 */
public final class Downloader {
    /**
     * One client for all downloads, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final DownloadService service;
    public HttpMethod method = HttpMethod.GET;
    public File file;
    public String url;
    public DownloadListener listener;
    /**
     * Each post runs on the main thread, in the order the posts were made.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Downloader(DownloadService service) {
        this.service = service;
    }

    public static Downloader create(DownloadService service) {
        return new Downloader(service);
    }

    public Downloader method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public Downloader saveTo(File file) {
        this.file = file;
        return this;
    }

    public Downloader url(String url) {
        this.url = url;
        return this;
    }

    public Downloader listener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        // Posted before the call is queued, so it comes ahead of every later event.
        handler.post(() -> listener.onStart(file));
        // The enum name becomes the method text, e.g. "GET". A null body is what OkHttp needs for
        // GET.
        Request request = new Request.Builder().url(url).method(method.name(), null).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFailure(file, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closes the body on every path, the error path included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx answer such as 404 takes the same failure path as a network
                        // error, and no file is written.
                        throw new IOException("HTTP " + response.code() + " from " + url);
                    }
                    save(body);
                    // Both are called in one main-thread task, and only after the file is fully
                    // written and closed.
                    handler.post(() -> {
                        listener.onComplete(file);
                        listener.onSuccess(file);
                    });
                } catch (IOException e) {
                    handler.post(() -> listener.onFailure(file, e));
                }
            }
        });
    }

    private void save(ResponseBody body) throws IOException {
        File dir = file.getParentFile();
        // Creates missing parent directories. An existing directory or a file with no parent skips
        // this step.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // -1 when the length is unknown.
        long total = body.contentLength();
        long done = 0;
        int reported = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // With a total of 20000 bytes, the first 8192 bytes give 40. With an unknown total
                // it stays -1, which is never above the initial -1, so no progress is sent.
                int progress = total > 0 ? (int) (done * 100 / total) : -1;
                // Reports only when the whole percent rises, so at most about 101 posts no matter
                // how many reads there are.
                if (progress > reported) {
                    reported = progress;
                    handler.post(() -> listener.onProgress(file, progress));
                }
            }
        }
    }
}
