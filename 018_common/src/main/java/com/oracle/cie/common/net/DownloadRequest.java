/*
 * Runs a batch of file downloads as one request and reports them to its listeners as a single
 * transfer. addMember wraps each DownloadFile in a DownloaderImpl and adds its expected size to a
 * running total. download() resets the run state when nothing is active, then starts queued
 * downloaders in the order they were added, each on its own daemon thread, up to an optional limit
 * on concurrent downloads. Each downloader reports back to this object, which merges those
 * per-file events into request-wide init, begun, paused, resumed, failed and complete events. A
 * timer task fires periodic dataTransfer events with the transfer rate and remaining time. Shared
 * state is guarded by synchronizing on this object.
 */
package com.oracle.cie.common.net;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.event.EventListenerList;

public class DownloadRequest implements DownloadListener, ActionListener
{

    public static final int DEFAULT_TRANSFER_BUFFER_SIZE = 8 * 1024; // 8 kb
    public static final long DEFAULT_BEGUN_TIMEOUT = 60 * 1000; // 60 seconds
    /**
     * One static thread group holds the download threads of every request.
     */
    private static ThreadGroup s_tg = new ThreadGroup("Downloaders");

    /**
     * Every member in the order it was added; queueDownloads walks it with
     * _nextDownloadStartIndex.
     */
    private List<Downloader> _downloaders = Collections.synchronizedList(new ArrayList<Downloader>(5));
    private EventListenerList _listenerList = new EventListenerList();
    /**
     * Listeners attached to each downloader as it starts, so they get per-file events;
     * _listenerList receives only the merged request events.
     */
    private List<DownloadListener> _downloaderListeners = new ArrayList<DownloadListener>();
    private long _totalBytesTransferred = 0l;
    private long _expectedBytes = 0l;
    private int _completeCount = 0;
    /**
     * Filled by downloadBegun and read by BegunCheckTimerTask to find downloads that never
     * started.
     */
    private List<Downloader> _begunDownloads = Collections.synchronizedList(new ArrayList<Downloader>(5));
    private long _begunTimeout = DEFAULT_BEGUN_TIMEOUT;  // download must start within x milliseconds or get clean up anyway
    private int _transferBufferSize = DEFAULT_TRANSFER_BUFFER_SIZE;
    /**
     * These connection settings are copied into each downloader only in addMember, so they must be
     * set before members are added.
     */
    private int _connectTimeout;
    private int _readTimeout;
    private int _retryAttempts = 1;
    private long _startTime = 0l;
    private long _endTime = 0l;
    private boolean _initFired = false;
    private boolean _failedFired = false;
    private boolean _begunFired = false;
    private boolean _pauseFired = false;
    private boolean _cancelFired = false;
    private String _downloadName = "";
    private Timer _transferDataTimer = new Timer(true);
    private Timer _begunTimer = new Timer(true);
    private long _transferDataRefreshInterval = 250l;
    private boolean _generateTransferEvents;
    /**
     * Zero means there is no limit on how many downloads run at once.
     */
    private int _maxConcurrentDownloads = 0;
    /**
     * Downloads started and not yet complete; downloadComplete removes from it and cancel clears
     * it.
     */
    private List<Downloader> _currentDownloads = Collections.synchronizedList(new ArrayList<Downloader>(5));
    /**
     * Keyed by the target file path at addMember and by the event filename in downloadBegun; if
     * the two differ, the lookup misses and the whole reported size is added to the total again.
     */
    private Map<String, Long> _expectedBytesMap = new HashMap<String, Long>();
    /**
     * Index into _downloaders of the next member to start; it only grows until init resets it to
     * 0.
     */
    private int _nextDownloadStartIndex;
    private String _prefix;

    public DownloadRequest(String name)
    {
        setDownloadName(name);
    }

    public DownloadRequest(String name, int buffSize)
    {
        setDownloadName(name);
        setTransferBufferSize(buffSize);
    }

    public synchronized void download(String prefix, boolean generateTransferEvents) throws IOException {

        // call download() with 0 for max concurrent downloads
        // to indicate no limit to concurrent downloads
        download(prefix, generateTransferEvents, 0);

    }

    /**
     * Stores the settings that queueDownloads and startDownload read later. Init runs only when no
     * download is active, so a call made during a run keeps the counters and just queues the
     * remaining members.
     */
    public synchronized void download(String prefix,
        boolean generateTransferEvents, int maxConcurrentDownloads) throws IOException {

        _prefix = prefix;

        _generateTransferEvents = generateTransferEvents;

        _maxConcurrentDownloads = maxConcurrentDownloads;

        if ( getCurrentDownloadCount() < 1)
            init();

        queueDownloads();

    }

    public synchronized void download() throws IOException {

        // generate transfer events, with no limit to concurrent downloads
        download (true);

    }

    public synchronized void download(boolean generateTransferEvents) throws IOException {

        download (generateTransferEvents, 0);

    }

    public synchronized void download(boolean generateTransferEvents, int maxConcurrentDownloads) throws IOException
    {
        // The default prefix names the threads "download1", "download2" and so on.
        download ("download", generateTransferEvents, maxConcurrentDownloads);

    }

    public synchronized void download(int maxConcurrentDownloads) throws IOException
    {
        download(true, maxConcurrentDownloads);

    }

    /**
     * Resets counters and once-only flags for a new run. _expectedBytes and _expectedBytesMap are
     * left alone because addMember built them, and the index goes back to 0, so every member added
     * so far is queued again.
     */
    private void init()
    {
        _nextDownloadStartIndex = 0;
        _totalBytesTransferred = 0l;
        _completeCount = 0;
        _endTime = 0l;

        _initFired = false;
        _failedFired = false;
        _begunFired = false;
        _pauseFired = false;
        _cancelFired = false;

        _begunDownloads.clear();

        _startTime = System.currentTimeMillis();
    }

    /**
     * Starts members until the limit is reached or none remain. For example, with 5 members and a
     * limit of 2, indexes 0 and 1 start. When downloadComplete removes one, the count drops to 1
     * and index 2 starts.
     */
    private synchronized void queueDownloads()
    {

        int i;

        // while we have downloads to make and
        //    we have no maximum number of concurrent downloads set, or
        //    have not reached the maximum number of concurrent downloads
        // start another download
        while (    ( _maxConcurrentDownloads == 0 ||
                     getCurrentDownloadCount() < _maxConcurrentDownloads )
                && ( _nextDownloadStartIndex < getDownloadCount() )
                )
        {
            // Thread names are 1-based: index 0 gets prefix + "1".
            i = _nextDownloadStartIndex + 1;
            startDownload( _downloaders.get(_nextDownloadStartIndex), _prefix + i);
            _nextDownloadStartIndex++;
        }

    }

    /**
     * The order matters. Settings and per-file listeners are attached before the thread starts, so
     * no early event is missed.
     */
    private synchronized void startDownload( Downloader dl, String name )
    {
        //
        // set the global properties of the downloader
        //
        dl.setGenerateDataTransferEvents(_generateTransferEvents);
        dl.setTransferBufferSize(_transferBufferSize);

        // Establish listener hiearchy and start the Downloaders.
        if (_downloaderListeners != null && !_downloaderListeners.isEmpty())
        {
            for (DownloadListener listener : _downloaderListeners)
            {
                dl.addDownloadListener(listener);
            }
        }

        // Connect the Downloader objects to the DownloadRequest as the
        // lower tier of the listener hierarchy.
        dl.addDownloadListener(this);

        // Daemon threads do not keep the JVM alive if the application exits mid-download.
        Thread t = new Thread(s_tg, dl, name);
        t.setDaemon(true);
        t.start();

        // push this downloader on our list of current downloads
        _currentDownloads.add(dl);

        // start the begun check timer for this download
        _begunTimer.schedule(new BegunCheckTimerTask(dl), _begunTimeout);
    }

    // cancels the whole request if the downloader has not begun within the timeout
    private class BegunCheckTimerTask extends TimerTask
    {
        private Downloader _dl;

        private BegunCheckTimerTask(Downloader dl)
        {
            _dl = dl;
        }

        public void run()
        {
            // A downloader that has not reported downloadBegun within _begunTimeout cancels the
            // whole request, not only itself.
            if( !_begunDownloads.contains(_dl) )
            {
                DownloadRequest.this.cancel();
            }
        }
    }

    public void addDownloadListener(DownloadListener dl)
    {
        // These listeners receive the merged events, whose source updateEvent sets to this
        // request.
        _listenerList.add(DownloadListener.class, dl);
    }

    public void removeDownloadListener(DownloadListener dl)
    {
        _listenerList.remove(DownloadListener.class, dl);
    }

    public void removeAllDownloadListeners()
    {
        // The listeners are copied to an array first and then removed one by one.
        DownloadListener[] listeners = _listenerList.getListeners(DownloadListener.class);
        for (DownloadListener listener : listeners)
        {
            _listenerList.remove(DownloadListener.class, listener);
        }
    }

    public void addDownloaderDownloadListener(DownloadListener dl)
    {
        // These take effect only for downloads started after this call, because startDownload
        // attaches them once.
        _downloaderListeners.add(dl);
    }

    public void removeDownloaderDownloadListener(DownloadListener dl)
    {
        _downloaderListeners.remove(dl);
    }

    public void removeAllDownloaderDownloadListeners()
    {
        _downloaderListeners.clear();
    }

    /**
     * Only forwards the call to the running downloads; the merged paused event is sent when a
     * downloader reports downloadPaused.
     */
    public synchronized void pause()
    {
        for( Downloader dl : _currentDownloads )
        {
            dl.pause();
        }
    }

    public synchronized void resume()
    {
        for( Downloader dl : _currentDownloads )
        {          
            dl.resume();
        }
        // If no download is running, for example because every active one completed while paused
        // and downloadComplete did not queue more, no downloader will report downloadResumed. The
        // flag is therefore cleared here and the queue restarted directly.
        if (_currentDownloads.isEmpty() && _pauseFired && !_cancelFired)
        {
            _pauseFired = false;
            queueDownloads();
        }
    }

    // Sleeps the current thread for the given time, ignoring any exception.
    public static void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (Exception x)
        {
            // ignore.
        }
    }

    /**
     * The flag is set first so that complete events from the cancelled downloads neither remove
     * entries nor queue more. Clearing the list means members not yet started never run.
     */
    public synchronized void cancel()
    {
        _cancelFired = true;
        for( Downloader dl : _currentDownloads )
        {
            dl.cancel();
        }
        _currentDownloads.clear();
    }

    public void addMember(DownloadFile df) throws IOException
    {
        addMember(df, true);
    }

    /**
     * Marks the file as required and builds its downloader with the current connection settings. A
     * negative expected size means unknown and is left out of the total. For example, members of
     * 1000 and 3000 bytes give _expectedBytes 4000.
     */
    public void addMember(DownloadFile df, boolean resume) throws IOException
    {
        df.setDownloadRequired(true);
        DownloaderImpl dl = new DownloaderImpl(df, resume);
        dl.setConnection(_connectTimeout, _readTimeout, _retryAttempts);
        _downloaders.add(dl);

        long expected = dl.getExpectedBytes();
        if (expected > -1)
        {
            _expectedBytesMap.put( dl.getTargetFilePath(), expected);
            _expectedBytes += expected;
        }
    }

    public int getDownloadCount()
    {
        return _downloaders.size();
    }

    public int getCurrentDownloadCount()
    {
        return _currentDownloads.size();
    }

    public int getMaxConcurrentDownloads()
    {
        return _maxConcurrentDownloads;
    }

    public void setTransferBufferSize(int bytes)
    {
        _transferBufferSize = bytes;
    }

    public int getTransferBufferSize()
    {
        return _transferBufferSize;
    }

    /**
     * Package-private: outside code sets the name only through the constructors.
     */
    void setDownloadName(String name)
    {
        _downloadName = name;
    }

    public String getDownloadName()
    {
        return _downloadName;
    }

    /**
     * Read when the transfer timer is scheduled on the first begun event, and as the pause length
     * in downloadFailed and downloadComplete.
     */
    public void setTransferDataRefreshInterval(long millis)
    {
        _transferDataRefreshInterval = millis;
    }

    /**
     * Read by startDownload for each download as it starts, so a change affects only later starts.
     */
    public void setBegunTimeout(long to) {
        _begunTimeout = to;
    }

    /** Connect timeout, in milliseconds, of each download added after this call. */
    public void setConnectTimeout(int millis) {
        _connectTimeout = millis;
    }

    /** Read timeout, in milliseconds, of each download added after this call. */
    public void setReadTimeout(int millis) {
        _readTimeout = millis;
    }

    /** How often each download added after this call tries to connect before it fails. */
    public void setRetryAttempts(int attempts) {
        _retryAttempts = attempts;
    }

    public synchronized int getBegunCount()
    {
        return _begunDownloads.size();
    }

    public int getCompleteCount()
    {
        return _completeCount;
    }

    /**
     * Each event carries only the bytes moved since that downloader's previous event.
     * TransferDataTimerTask reads the total without taking this lock.
     */
    public synchronized void dataTransfer(DownloadEvent e)
    {
        // Synchronized: the downloaders of one request add to this total from their own threads.
        _totalBytesTransferred += e.getBytesTransferred();
    }

    // Fired by first download thread to run
    public synchronized void downloadInit(DownloadEvent e)
    {
        // Only the first init event of a run is passed on. updateEvent rewrites it so listeners
        // see the request as its source and the request totals.
        if (!_initFired)
        {
            _initFired = true;

            updateEvent(e);

            Object[] listeners = _listenerList.getListenerList();
            // EventListenerList stores class/listener pairs in one array. Walking backwards by two
            // notifies the most recently added listener first.
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == DownloadListener.class)
                {
                    ((DownloadListener)listeners[i + 1]).downloadInit(e);
                }
            }
        }
    }

    //Fired by each download thread when it gets the actual start of wire data
    public synchronized void downloadBegun(DownloadEvent e) {

        // Every begun downloader is recorded, whether or not this event is the first.
        Object source = e.getSource();
        if (source instanceof DownloaderImpl)
        {
            _begunDownloads.add((Downloader)e.getSource());

            // get data read from DownloadEvent.  this will be the correctly adjusted total for
            // resumes, overwrites, etc
            long ebytes = e.getExpectedBytes();
            // The size reported at begun replaces the addMember estimate only if it is larger. For
            // example, an estimate of 1000 and a reported 1500 sets the map to 1500 and adds 500
            // to the total; a reported 800 leaves both unchanged.
            Long expLong = _expectedBytesMap.get(e.getFilename());
            long expected = (expLong != null && expLong.longValue() >= 0) ? expLong.longValue() : 0;
            if( ebytes > expected ) {

                // utilize the correctly corrected expected byte count
                _expectedBytesMap.put(e.getFilename(), new Long(ebytes));
                _expectedBytes += ebytes - expected;

            }

            // The first begun event of the run fires the merged event and starts the transfer
            // timer. Its first tick comes after 1 second and then every
            // _transferDataRefreshInterval, recalculating the rate every 4 ticks.
            if (!_begunFired)
            {
                _begunFired = true;

                updateEvent(e);

                Object[] listeners = _listenerList.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2)
                {
                    if (listeners[i] == DownloadListener.class)
                    {
                        ((DownloadListener)listeners[i + 1]).downloadBegun(e);
                    }
                }

                // Initiate update reporting for download masses.
                if (!_failedFired)
                {
                    _transferDataTimer.schedule(new TransferDataTimerTask(4), 1000, _transferDataRefreshInterval);
                }
            }
        }
        else
        {
            // Any source other than a DownloaderImpl is a usage error and stops processing with an
            // exception.
            throw new IllegalStateException("DownloadEvent source was not the expected type.  Expected: " +
                                            DownloaderImpl.class +
                                            " Encountered: " +
                                            source.getClass());
        }

    }

    public void downloadResumed(DownloadEvent e) {

        synchronized(this) {

            // Acts only after a merged pause has been fired and the request is not cancelled.
            // Queuing restarts here because downloadComplete does not queue new downloads while
            // paused.
            if (_pauseFired && !_cancelFired)
            {
                _pauseFired = false;
                updateEvent(e);
                Object[] listeners = _listenerList.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2)
                {
                    if (listeners[i] == DownloadListener.class)
                    {
                        ((DownloadListener)listeners[i + 1]).downloadResumed(e);
                    }
                }

                queueDownloads();
            }

        }

    }

    public void downloadPaused(DownloadEvent e) {

        synchronized(this) {

            // The first downloader to pause fires the merged event; further pauses are ignored
            // until downloadResumed clears the flag.
            if (!_pauseFired)
            {
                _pauseFired = true;
                updateEvent(e);
                Object[] listeners = _listenerList.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2)
                {
                    if (listeners[i] == DownloadListener.class)
                    {
                        ((DownloadListener)listeners[i + 1]).downloadPaused(e);
                    }
                }
            }

        }

    }

    public synchronized void downloadFailed(DownloadEvent e)
    {
        // Only the first failure is handled; later failures are ignored. The sleep holds this
        // object's lock, so callbacks from other downloaders wait behind it.
        if( !_failedFired ) {

            _failedFired = true;

            // wait for a moment to give the transfer data and completion threads
            // maybe a chance to stop
            sleep( _transferDataRefreshInterval );

            // cancel timers and cancel remaining downloads
            _begunTimer.cancel();
            // A cancelled java.util.Timer cannot schedule new tasks, so these timers are finished
            // for the life of this object.
            _transferDataTimer.cancel();

            updateEvent(e);
            Object[] listeners = _listenerList.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == DownloadListener.class)
                {
                    ((DownloadListener)listeners[i + 1]).downloadFailed(e);
                }
            }

            // cancel other running downloads
            cancel();
        }

    }

    public synchronized void downloadComplete(DownloadEvent e) {

        // if we haven't fired a failed or canceled event,
        // we are safe to remove the completed download from the currently
        // running downloaders list
        if (    !_failedFired
             && !_cancelFired
           )
        {

            // Remove this complete download from the list of current downloads
            Object source = e.getSource();
            // Only a DownloaderImpl source is removed and lets the next member start.
            if (source instanceof DownloaderImpl){
                _currentDownloads.remove(source);
            }
            else {
                throw new IllegalStateException(
                    "DownloadEvent source was not the expected type.  Expected: "
                     + DownloaderImpl.class
                     + " Encountered: "
                     + source.getClass()
                );
            }

            //start more Downloaders from the queue, unless paused
            if (!_pauseFired)
                queueDownloads();

        }

        // The count rises on every complete event, including those that arrive after a failure or
        // cancel. For example, with 3 members the third complete event records the end time, stops
        // the timers and fires the merged complete event.
        if(++_completeCount == getDownloadCount())
        {
            _endTime = e.getEndTime();

            // wait for a moment to give the transfer data and completion threads
            // maybe a chance to stop
            sleep( _transferDataRefreshInterval );

            // cancel timers
            _begunTimer.cancel();
            _transferDataTimer.cancel();

            updateEvent(e);
            Object[] listeners = _listenerList.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == DownloadListener.class)
                {
                    ((DownloadListener)listeners[i + 1]).downloadComplete(e);
                }
            }
        }

    }

    /**
     * Every cancel event is passed on unchanged and without a once-only flag. Listeners therefore
     * see the downloader as the source, not the request totals.
     */
    public void downloadCanceled(DownloadEvent e)
    {
        Object[] listeners = _listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == DownloadListener.class)
            {
                ((DownloadListener)listeners[i + 1]).downloadCanceled(e);
            }
        }
    }

    /**
     * Changes the event in place, replacing its source and filling in the request name, times and
     * byte totals.
     */
    private void updateEvent(DownloadEvent e)
    {
        e.setSource(this);
        e.setName(_downloadName);
        e.setStartTime(_startTime);
        e.setTotalBytesTransferred(_totalBytesTransferred);
        e.setExpectedBytes(_expectedBytes);
        e.setEndTime(_endTime);
    }

    /**
     * Runs on the timer thread and reads the shared totals without locking. Its own _startTime is
     * when this task was created, which hides the request's start time.
     */
    private class TransferDataTimerTask extends TimerTask
    {
        private long _startTime = System.currentTimeMillis();
        private long _previousTotalBytes = 0l;
        private int _counter = 0;
        private int _recalcPeriod = 1;
        private long _markBytes = 0l;
        private long _markTime = _startTime;
        private long _remainingTime = -1l;
        double _instantTransferRate = 0.0;

        private TransferDataTimerTask(int period)
        {
            _recalcPeriod = period;
        }

        public void run()
        {
            // Force static order of events.
            long totalBytesTransferred = _totalBytesTransferred;
            // Both totals are copied once so that every value in this tick comes from the same
            // snapshot.
            long expectedBytes = _expectedBytes;

            DownloadEvent e = new DownloadEvent(DownloadRequest.this, 1);

            // Set the bytes transferred in this update.
            e.setBytesTransferred( (int) (totalBytesTransferred-_previousTotalBytes));
            // The bytes in each event are the change since the previous tick, truncated to an int.
            _previousTotalBytes = totalBytesTransferred;

            // Every _recalcPeriod ticks, the rate in KB/s is computed over the window since the
            // last mark. For example, 512 KB in 1.0 s gives 512.
            if (++_counter == _recalcPeriod)
            {
                // Calculate instantaneous transfer rate from "marked" values.
                double kb = (totalBytesTransferred - _markBytes)/1024.0;
                double secs = (e.getTimeStamp() - _markTime)/1000.0;
                _instantTransferRate = kb/secs;

                if( ! _pauseFired ) {

                    // Calculate the remaining time for downloads.
                    kb = totalBytesTransferred/1024.0;
                    secs = (e.getTimeStamp() - _startTime)/1000.0;
                    double avgTransferRate = kb/secs;
                    double remainingKBytes = (expectedBytes-totalBytesTransferred)/1024.0;
                    // The remaining time, in seconds, uses the average rate since the task
                    // started. For example, 10240 KB in 20 s is 512 KB/s; 5120 KB left gives
                    // ceil(10) = 10.
                    _remainingTime = (long) Math.ceil(remainingKBytes/avgTransferRate);

                }

                _counter = 0;
                _markBytes = totalBytesTransferred;
                _markTime = e.getTimeStamp();

                // The remaining seconds are compared with the tick count. With 3 seconds left and
                // a period of 4, every tick recalculates. The initial -1, kept while paused, also
                // drops the period to 1.
                if (_remainingTime < _recalcPeriod)
                {
                    // If less than recalc period seconds remain, recalc on every update.
                    _recalcPeriod = 1;
                }
            }

            e.setTransferRate(_instantTransferRate);
            e.setRemainingTime(_remainingTime);
            e.setExpectedBytes(expectedBytes);

            // While paused the tick still advances its counters, but no event is sent.
            if( ! _pauseFired ) {

                updateEvent(e);

                Object[] listeners = _listenerList.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2)
                {
                    if (listeners[i] == DownloadListener.class)
                    {
                        ((DownloadListener)listeners[i + 1]).dataTransfer(e);
                    }
                }
            }

        }
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb   .append("[").append(DownloadRequest.class.getName()).append("@").append(hashCode()).append(" : ");

        sb   .append("begun='").append(_begunFired).append("' ");
        sb   .append("init='").append(_initFired).append("' ");
        sb   .append("paused='").append(_pauseFired).append("' ");
        sb   .append("failed='").append(_failedFired).append("' ");
        // "active" is the number of downloads that have begun, not the number still running.
        sb   .append("active='").append(_begunDownloads.size()).append("' ");
        sb   .append("expected='").append(_expectedBytes).append("' ");
        sb   .append("total='").append(_totalBytesTransferred).append("' ");
        sb   .append("name='").append(_downloadName).append("' ");
        sb   .append("started='").append(_startTime).append("' ");
        sb   .append("completed='").append(_completeCount).append("' ");
        sb   .append("end='").append(_endTime).append("' ");
        sb   .append("buffer size='").append(_transferBufferSize).append("' ");

        sb   .append("]");

        return sb.toString();
    }

    public void actionPerformed(ActionEvent actionEvent) {

        // Any command other than "Pause" or "Resume" is ignored.
        if (actionEvent.getActionCommand().equals("Pause")) {
            pause();
        }
        else {
            if (actionEvent.getActionCommand().equals("Resume")) {
                resume();
            }
        }

    }

}
