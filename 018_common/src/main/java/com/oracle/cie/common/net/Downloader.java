/*
 * Contract for one file transfer that runs on its own thread. It reports progress and state
 * changes to registered DownloadListeners and takes pause, resume, cancel and transfer settings
 * from a coordinator such as DownloadRequest.
 */
package com.oracle.cie.common.net;

public interface Downloader extends Runnable
{

    public DownloadFile getDownloadFile();

    public long getTotalBytesTransferred();

    public long getExpectedBytes();

    public void resume();

    public void pause();

    public void shutdown();

    public boolean isPaused();

    public void cancel();

    public void addDownloadListener(DownloadListener dl);

    public void removeDownloadListener(DownloadListener dl);

    public void setGenerateDataTransferEvents(boolean generate);

    public boolean isGeneratingDataTransferEvents();

    public void setTransferBufferSize(int bytes) throws UnsupportedOperationException;

    public int getTransferBufferSize();

}
