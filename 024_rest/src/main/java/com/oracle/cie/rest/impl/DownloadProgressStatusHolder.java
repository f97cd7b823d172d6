package com.oracle.cie.rest.impl;

/**
 * Progress of {@link RestConnection} downloads: the bytes written so far and a status code
 * (4: writing a file failed, 5: fetching a resource failed; 0 until then).
 */
public class DownloadProgressStatusHolder
{
    /**
     * Every accessor is synchronized, so threads that update and read the holder see current
     * values.
     */
    private int _status;
    private long _bytesDownloaded;

    public synchronized void setStatus(int status)
    {
        _status = status;
    }

    public synchronized int getStatus()
    {
        return _status;
    }

    /**
     * The total is a long; each addition is one int-sized chunk.
     */
    public synchronized void addBytesDownloaded(int bytes)
    {
        _bytesDownloaded += bytes;
    }

    public synchronized long getBytesDownloaded()
    {
        return _bytesDownloaded;
    }
}
