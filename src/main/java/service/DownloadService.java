package service;

import android.app.Service;

/**
 * The service a download belongs to (Downloader.create).
 */
public abstract class DownloadService extends Service {
}
