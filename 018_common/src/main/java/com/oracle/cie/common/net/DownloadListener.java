package com.oracle.cie.common.net;

import java.util.EventListener;

/**
 * Receives the events of a download: its life cycle and the data transferred.
 */
public interface DownloadListener extends EventListener
{
    /**
     * Each method matches one DownloadEvent action: this one is 1, and downloadCanceled is 8.
     */
    public void dataTransfer(DownloadEvent e);
    public void downloadInit(DownloadEvent e);
    public void downloadBegun(DownloadEvent e);
    public void downloadPaused(DownloadEvent e);
    public void downloadResumed(DownloadEvent e);
    public void downloadFailed(DownloadEvent e);
    public void downloadComplete(DownloadEvent e);
    public void downloadCanceled(DownloadEvent e);
}
