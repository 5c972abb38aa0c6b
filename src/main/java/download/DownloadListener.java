package download;

import java.io.File;

/**
 * Hears one download, on the main thread: onStart, then onProgress (percent) as bytes arrive, then
 * onComplete and onSuccess once the file is saved, or onFailure.
 */
public interface DownloadListener {
    void onStart(File file);

    void onProgress(File file, int progress);

    void onComplete(File file);

    void onSuccess(File file);

    void onFailure(File file, Exception e);
}
