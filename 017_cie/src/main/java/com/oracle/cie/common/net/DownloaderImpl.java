package com.oracle.cie.common.net;

import com.oracle.cie.common.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import java.util.Base64;

/**
 * Downloads one URL into one local file on the thread that calls run(), reporting progress to the
 * registered listeners. The shutdown, pause and cancel methods are meant to be called from other
 * threads.
 */
public class DownloaderImpl implements Downloader {
    protected DownloadFile _downloadFile;

    protected boolean _shutdown = false;
    protected boolean _canceled = false;
    private boolean _paused = false;

    private long _startTime = 0;
    protected long _endTime = 0;

    protected BufferedInputStream _bis = null;
    protected URLConnection _conn = null;
    protected byte[] _buf = null;

    protected long _totalBytesTransferred = 0;
    protected URL _url = null;
    protected File _target = null;
    protected boolean _resume = true;
    protected RandomAccessFile _targetFile = null;
    protected String _targetFilePath = "";
    protected long _expectedBytes = -1;

    protected Exception _rootCauseException = null;

    protected List<DownloadListener> _listenerList = Collections.synchronizedList(new ArrayList<DownloadListener>(5));

    protected boolean _generateDataTransferEvents = true;
    protected long _start = 0;
    private int _connectTimeout;
    private int _readTimeout;
    private int _retryAttempts = 1;

    protected DownloaderImpl(DownloadFile dlf) throws IOException {
        this(dlf, 8192);
    }

    protected DownloaderImpl(DownloadFile dlf, boolean resume) throws IOException {
        this(dlf, 8192, resume);
    }

    protected DownloaderImpl(DownloadFile dlf, int bufferSize) throws IOException {
        this(dlf, bufferSize, true);
    }

    /**
     * Rejects a null DownloadFile, file or URL. A negative expected size is treated as 0, meaning
     * unknown. With resume on and an existing target, _start becomes the target's length and the
     * expected count shrinks by it, e.g. 1000 expected with 400 on disk leaves 600.
     */
    protected DownloaderImpl(DownloadFile dlf, int bufferSize, boolean resume) throws IOException {
        if (dlf == null) {
            throw new IllegalArgumentException("DownloadFile must not be null!");
        }

        _downloadFile = dlf;

        _target = dlf.getFile();
        if (_target == null) {
            throw new IllegalArgumentException("DownloadFile must contain a valid destination file!");
        }
        _targetFilePath = _target.getPath();

        _url = dlf.getUrl();
        if (_url == null) {
            throw new IllegalArgumentException("DownloadFile must contain a valid url!");
        }

        _buf = new byte[bufferSize];
        _resume = resume;

        _expectedBytes = dlf.getExpectedFileSize();
        if (_expectedBytes < 0) {
            _expectedBytes = 0;
        }

        if (_resume && _target.exists()) {
            _start = _target.length();
            if (_expectedBytes >= _start) {
                _expectedBytes -= _start;
            }
        }
    }

    /** Connect and read timeouts (ms, 0 for none) and how often to try connecting. */
    void setConnection(int connectTimeout, int readTimeout, int retryAttempts) {
        _connectTimeout = connectTimeout;
        _readTimeout = readTimeout;
        _retryAttempts = Math.max(1, retryAttempts);
    }

    /**
     * Get the DownloadFile associated with the Downloader.
     * 
     * @return the DownloadFile of the Downloader.
     */
    public DownloadFile getDownloadFile() {
        return _downloadFile;
    }

    /**
     * Run.
     */
    public void run() {
        // The start time is set before any event, so every event carries it. Once it is non-zero,
        // setTransferBufferSize refuses to run.
        _startTime = System.currentTimeMillis();
        fireDownloadInit();
        
        try {
            _conn = _url.openConnection();
            _conn.setConnectTimeout(_connectTimeout);
            _conn.setReadTimeout(_readTimeout);
            
            String username = _downloadFile.getUsername();
            String password = _downloadFile.getPassword();
            String authorization = null;
            // Basic credentials are sent only when both username and password are non-empty.
            if (!StringUtil.isNullOrEmpty(username, true) && !StringUtil.isNullOrEmpty(password, true)) {
                String userPassword = username + ":" + password;
                String encoding = Base64.getEncoder().encodeToString(userPassword.getBytes());
                encoding = encoding.replaceAll("\n", "");
                authorization = "Basic " + encoding;
                _conn.setRequestProperty("Authorization", authorization);
            }
            // Asks the server for bytes from _start onward, so an existing partial file can be
            // appended to rather than rewritten.
            if (_start > 0) {
                _conn.setRequestProperty("Range", "bytes=" + _start + "-");
            }
            
            Map<String, List<String>> headers = _conn.getRequestProperties();
            for (int attempt = 1; _bis == null; attempt++) {
                try {
                    _bis = new BufferedInputStream(_conn.getInputStream());
                } catch (IOException retry) {
                    if (attempt >= _retryAttempts) throw retry;
                    _conn = _url.openConnection();
                    _conn.setConnectTimeout(_connectTimeout);
                    _conn.setReadTimeout(_readTimeout);
                    for (Map.Entry<String, List<String>> h : headers.entrySet())
                        _conn.setRequestProperty(h.getKey(), h.getValue().get(0));
                    if (authorization != null) {
                        _conn.setRequestProperty("Authorization", authorization);
                    }
                }
            }
            // The constructor's estimate is replaced by the reported content length. An unknown
            // length (-1) is stored as 0, and a reported 0 means there is nothing to fetch.
            long contentLength = _conn.getContentLengthLong();
            _expectedBytes = contentLength < 0 ? 0 : contentLength;
            if (contentLength == 0) { // no content found, so no need to continue
                shutdown();
            }
            fireDownloadBegun();
        } catch (IOException iox) {
            _rootCauseException = iox;
            shutdown();
        }

        // Runs until shutdown() sets the flag, whether from EOF, an error, cancel, or another
        // thread.
        while (!_shutdown) {
            // An interrupt is treated like pause. The thread waits on this object until resume,
            // pause or shutdown calls notify, then loops and checks the flags again.
            boolean interrupted = Thread.interrupted();
            if (interrupted || _paused) {
                synchronized (this) {
                    try {
                        if (_shutdown || !(interrupted || _paused)) {
                            continue;
                        }
                        fireDownloadPaused();
                        wait();
                        fireDownloadResumed();
                    } catch (InterruptedException ix) {
                    }
                }
            } else {
                try {
                    int bytesRead;
                    if ((bytesRead = _bis.read(_buf)) == -1) { // EOF
                        shutdown();
                        continue;
                    }

                    // The target is opened lazily on the first chunk, so a download with no data
                    // never creates or truncates the file. Without resume, an existing file is
                    // deleted first, and failing to delete it ends the download.
                    if (_targetFile == null) {
                        if (!_resume && _target.exists() && !_target.delete()) {
                            _rootCauseException = new IOException("Unable to delete file " + _target);
                            shutdown();
                            continue;
                        }
                        File parent = _target.getParentFile();
                        if (parent != null && !parent.exists()) {
                            parent.mkdirs(); // make sure the containing directory exists
                        }
                        _targetFile = new RandomAccessFile(_target, "rw");
                        // Writing starts at the current end of the file, so a resumed download
                        // appends after the bytes already on disk.
                        _start = _targetFile.length();
                        _targetFile.seek(_start);
                    }
                    _targetFile.write(_buf, 0, bytesRead);
                    _totalBytesTransferred += bytesRead;

                    if (_generateDataTransferEvents) {
                        fireDownloadTransfer(bytesRead);
                    }

                } catch (IOException iox) {
                    _rootCauseException = iox;
                    shutdown();
                }
            }
        }
        // shutdown called, so close streams
        closeAll();
        // The file is verified only after the streams are closed, and only when no earlier error
        // occurred.
        if (_rootCauseException == null) {
            _rootCauseException = _downloadFile.verify();
        }
        // Success needs no error and either an unknown expected size (0) or an exact byte count.
        // Cancel is checked only after that, so a cancel that races with a complete download still
        // reports finished.
        if ((_rootCauseException == null) && (_expectedBytes == 0 || _totalBytesTransferred == _expectedBytes)) {
            // everything OK
            fireDownloadFinished();
        } else if (_canceled) {
            fireDownloadCanceled();
        } else { // something is wrong
            if (_rootCauseException == null) {
                // no rootcause exception has been set yet, so set it to default
                _rootCauseException = new IOException("Download of " + _url + " failed. Transferred bytes (" + _totalBytesTransferred + ") "
                        + "did not match expected bytes (" + _expectedBytes + ").");
            }
            fireDownloadFailed();
        }
    }

    /**
     * Disconnects and closes everything this downloader opened. Close errors are ignored so every
     * close is attempted.
     */
    protected final void closeAll() {
        if (_conn != null && _conn instanceof HttpURLConnection) {
            ((HttpURLConnection) _conn).disconnect();
        }
        try {
            if (_bis != null) {
                _bis.close();
            }
        } catch (Exception x) {
            // do nothing
        }
        try {
            if (_targetFile != null) {
                _targetFile.close();
            }
        } catch (Exception x) {
            // do nothing
        }
    }
    
    /**
     * Specifies whether or not to generate events after every chunk of data of the download has been received.
     * 
     * @param b If <code>true</code>, generate download transfer events.
     */
    public void setGenerateDataTransferEvents(boolean b) {
        this._generateDataTransferEvents = b;
    }

    /**
     * Returns <code>true</code> if download events are generated after every chunk of data of the download has been received.
     * 
     * @return <code>true</code> if download events are generated
     *         <code>false</code> if no download events are generated
     */
    public boolean isGeneratingDataTransferEvents() {
        return this._generateDataTransferEvents;
    }

    /**
     * Set size of download buffer to use.
     * 
     * @param size Size of download buffer.
     * @throws UnsupportedOperationException If transfer has already started.
     */
    public synchronized void setTransferBufferSize(int size) throws UnsupportedOperationException {
        // The buffer can only be swapped before run() has started.
        if (_startTime != 0) {
            throw new UnsupportedOperationException("Can't change buffer size of an active download!");
        }
        _buf = new byte[size];
    }

    /**
     * Get current download buffer size.
     * 
     * @return Current download buffer size.
     */
    public int getTransferBufferSize() {
        return _buf.length;
    }

    /**
     * Get url.
     * 
     * @return A String containing the URL being downloaded from.
     */
    public String getURLString() {
        return _url.toString();
    }

    /**
     * Get target file path.
     * 
     * @return A String containing the target file path.
     */
    public String getTargetFilePath() {
        return _targetFilePath;
    }

    /**
     * Get total bytes transferred.
     * 
     * @return The total number of bytes transferred so far by this Downloader.
     */
    public long getTotalBytesTransferred() {
        return _totalBytesTransferred;
    }

    /**
     * Get expected number of bytes to transferred.
     * 
     * @return The expected number of bytes to transfer by this Downloader.
     */
    public long getExpectedBytes() {
        return _expectedBytes;
    }

    /**
     * Resume a previously paused download.
     */
    public synchronized void resume() {
        _paused = false;
        notify();
    }

    /**
     * Pause an active download.
     */
    public synchronized void pause() {
        _paused = true;
        notify();
    }

    /**
     * Shut down this Downloader.
     */
    public synchronized void shutdown() {
        _shutdown = true;
        notify();
    }

    /**
     * Query whether current session is paused.
     * 
     * @return A boolean indicating whether the download is paused.
     */
    public boolean isPaused() {
        return _paused;
    }

    /**
     * Cancel this specific download. This will shut the download down if it is not already shut down.
     */
    public synchronized void cancel() {
        if (!_shutdown) {
            _canceled = true;
            shutdown();
        }
    }

    /**
     * Let's people know we're initializing.
     */
    protected void fireDownloadInit() {
        DownloadEvent e = makeDownloadEvent();
        e.setAction(6);
        for (DownloadListener dl : _listenerList) {
            dl.downloadInit(e);
        }
    }

    /**
     * Let's people know we've started downloading.
     */
    private void fireDownloadBegun() {
        DownloadEvent e = makeDownloadEvent();
        e.setAction(7);
        for (DownloadListener dl : _listenerList) {
            dl.downloadBegun(e);
        }
    }

    /**
     * Let's people know we've failed.
     */
    protected void fireDownloadFailed() {
        DownloadEvent e = makeDownloadEvent();
        e.setAction(5);
        e.setEndTime(System.currentTimeMillis());
        e.setRootCause(_rootCauseException);
        for (DownloadListener dl : _listenerList) {
            dl.downloadFailed(e);
        }
    }

    /** 
     * Let's people know we've been canceled.
     */
    protected void fireDownloadCanceled() {
        DownloadEvent e = makeDownloadEvent();
        e.setAction(8);
        e.setEndTime(System.currentTimeMillis());
        for (DownloadListener dl : _listenerList) {
            dl.downloadCanceled(e);
        }
    }

    /**
     * Notify listeners of data that has been transferred.
     * 
     * @param bytesTransferred Number of bytes transferred in this transfer.
     */
    protected void fireDownloadTransfer(int bytesTransferred) {
        DownloadEvent e = makeDownloadEvent();
        e.setAction(1);
        e.setBytesTransferred(bytesTransferred);
        for (DownloadListener dl : _listenerList) {
            dl.dataTransfer(e);
        }
    }

    /**
     * Let's people know we've paused our download.
     */
    protected void fireDownloadPaused() {
        DownloadEvent e = makeDownloadEvent();
        e.setAction(3);
        for (DownloadListener dl : _listenerList) {
            dl.downloadPaused(e);
        }
    }

    /**
     * Let's people know we've resumed our download.
     */
    private void fireDownloadResumed() {
        DownloadEvent e = makeDownloadEvent();
        e.setAction(4);
        for (DownloadListener dl : _listenerList) {
            dl.downloadResumed(e);
        }
    }

    /**
     * Let's people know that the download has completed.
     */
    protected void fireDownloadFinished() {
        DownloadEvent e = makeDownloadEvent();
        e.setAction(2);
        e.setEndTime(System.currentTimeMillis());
        for (DownloadListener dl : _listenerList) {
            dl.downloadComplete(e);
        }
    }

    /**
     * Creates a DownloadEvent filled with the current state of this Downloader.
     *
     * @return The new DownloadEvent.
     */
    protected DownloadEvent makeDownloadEvent() {
        // Snapshot of the current progress. A new event is built for every notification.
        DownloadEvent e = new DownloadEvent(this);
        e.setStartTime(_startTime);
        if (_targetFilePath != null) {
            e.setFilename(_targetFilePath);
        }
        e.setUrl(_url.toString());
        e.setTotalBytesTransferred(_totalBytesTransferred);
        e.setExpectedBytes(_expectedBytes);
        e.setDownloader(this);
        return e;
    }

    /**
     * Add DownloadListener.
     * 
     * @param dl DownloadListener to add.
     */
    public void addDownloadListener(DownloadListener dl) {
        _listenerList.add(dl);
    }

    /**
     * Remove DownloadListener.
     * 
     * @param dl DownloadListener to remove.
     */
    public void removeDownloadListener(DownloadListener dl) {
        _listenerList.remove(dl);
    }
}
