package com.oracle.cie.common.net;

/**
 * A DownloadListener that ignores every event, for subclasses that want only a few.
 */
public class DownloadListenerAdapter implements DownloadListener
{
    /**
     * Every body is empty, so a subclass overrides only the events it needs.
     */
    public void dataTransfer(DownloadEvent e) { }
    public void downloadInit(DownloadEvent e) { }
    public void downloadBegun(DownloadEvent e) { }
    public void downloadPaused(DownloadEvent e) { }
    public void downloadResumed(DownloadEvent e) { }
    public void downloadFailed(DownloadEvent e) { }
    public void downloadComplete(DownloadEvent e) { }
    public void downloadCanceled(DownloadEvent e) { }
}
