/*
 * An EventObject snapshot of one download passed to DownloadListener callbacks: the action code,
 * byte counts, timing, file and server identity, and any failure cause. Apart from the timestamp,
 * every field is filled through its setter after construction, so the code that fires the event
 * sets only what that action needs. Nothing here checks that the fields agree with each other; for
 * example, the total may exceed the expected byte count. setSource lets one instance be aimed at
 * another source and fired again.
 */
package com.oracle.cie.common.net;

import java.util.EventObject;

/**
 * The state of a download when an event is fired. Actions: 1 data transfer, 2 complete,
 * 3 paused, 4 resumed, 5 failed, 6 init, 7 begun, 8 canceled.
 */
public class DownloadEvent extends EventObject
{
    /**
     * Taken when the event object is built, not when a setter runs, so an event that is reused
     * keeps its first timestamp.
     */
    private final long _timeStamp = System.currentTimeMillis();
    private int _action;
    /**
     * Held as an int, while the running total and the expected size are longs, so only the long
     * fields can hold counts above Integer.MAX_VALUE.
     */
    private int _bytesTransferred;
    private long _totalBytesTransferred;
    private long _expectedBytes;
    private long _startTime;
    private long _endTime;
    /**
     * Starts at -1 while the other numeric fields start at 0, so an estimate that was never set
     * differs from one of zero time left.
     */
    private long _remainingTime = -1;
    private double _transferRate;
    private String _filename;
    private String _name;
    private String _url;
    private String _username;
    private String _password;
    /**
     * Stays null unless setDownloader is called; it lets a listener reach the Downloader behind
     * the event.
     */
    private Downloader _downloader;
    /**
     * Stays null unless setRootCause is called; getRootCause returns it as set.
     */
    private Exception _rootCause;

    /**
     * Leaves the action at 0, which is none of the codes 1 to 8, until setAction is called.
     */
    public DownloadEvent(Object source)
    {
        super(source);
    }

    public DownloadEvent(Object source, int action)
    {
        super(source);
        _action = action;
    }

    /**
     * Overwrites the protected source field inherited from EventObject. The EventObject
     * constructor rejects a null source, but this setter does not check its argument.
     */
    public void setSource(Object source)
    {
        this.source = source;
    }

    public long getTimeStamp() { return _timeStamp; }
    public int getAction() { return _action; }
    public void setAction(int action) { _action = action; }
    public int getBytesTransferred() { return _bytesTransferred; }
    public void setBytesTransferred(int bytes) { _bytesTransferred = bytes; }
    public long getTotalBytesTransferred() { return _totalBytesTransferred; }
    public void setTotalBytesTransferred(long bytes) { _totalBytesTransferred = bytes; }
    public long getExpectedBytes() { return _expectedBytes; }
    public void setExpectedBytes(long bytes) { _expectedBytes = bytes; }
    public long getStartTime() { return _startTime; }
    public void setStartTime(long time) { _startTime = time; }
    public long getEndTime() { return _endTime; }
    public void setEndTime(long time) { _endTime = time; }
    public long getRemainingTime() { return _remainingTime; }
    public void setRemainingTime(long time) { _remainingTime = time; }
    public double getTransferRate() { return _transferRate; }
    public void setTransferRate(double rate) { _transferRate = rate; }
    public String getFilename() { return _filename; }
    public void setFilename(String filename) { _filename = filename; }
    public String getName() { return _name; }
    public void setName(String name) { _name = name; }
    public String getUrl() { return _url; }
    public void setUrl(String url) { _url = url; }
    public String getUsername() { return _username; }
    public void setUsername(String username) { _username = username; }
    public String getPassword() { return _password; }
    public void setPassword(String password) { _password = password; }
    public Downloader getDownloader() { return _downloader; }
    public void setDownloader(Downloader downloader) { _downloader = downloader; }
    public Exception getRootCause() { return _rootCause; }
    public void setRootCause(Exception cause) { _rootCause = cause; }
}
