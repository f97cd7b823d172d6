/*
 * Unpacks a payload stored inside the jar that holds this class, writes its entries into a chosen
 * directory and may then run a command named in an autorun file. main calls seputParams and then
 * selfExtract, which runs getArchive, init, setupExtractDir, extractFiles and launch in that
 * order. getArchive finds where the data of the jar's last zip entry begins. init checks the
 * trailer at that data's end and totals the space needed. setupExtractDir picks a directory with
 * enough room, extractFiles decodes each entry through the shared SfxFileEntry and ByteBuffer, and
 * launch parses AUTORUN.INF, may call a plugin method and runs the command. The order matters
 * because each step reads fields the one before set, and _inputStream and its FileChannel share
 * one file position, so the code seeks with the channel and reads with the stream.
 */
package com.oracle.cie.common.util;

import com.oracle.cie.common.util.logging.Destination;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

public class Sfx
{

    /**
     * The end-of-central-directory signature as its four file bytes read big-endian; ENDSIG holds
     * the same four bytes read little-endian.
     */
    private static final int TAG_END_OF_CENTRAL_DIRECTORY_RECORD = 0x504b0506;

    private static byte B1;

    /**
     * B2, B3 and B4 are static, so every constructor call rewrites the same shared bytes.
     */
    private static byte B2;

    private static byte B3;

    private static byte B4;

    int tag = TAG_END_OF_CENTRAL_DIRECTORY_RECORD;

    /**
     * LOC* values are offsets inside the 30-byte local file header of a zip entry; getArchive
     * reads LOCSIG, LOCHOW, LOCNAM and LOCEXT from it.
     */
    int LOCHDR = 30;

    int LOCSIG = 0x04034b50;

    int LOCVER = 4;

    int LOCFLG = 6;

    int LOCHOW = 8;

    int LOCTIM = 10;

    int LOCCRC = 14;

    int LOCSIZ = 18;

    int LOCLEN = 22;

    int LOCNAM = 26;

    int LOCEXT = 28;

    /**
     * EXT* values describe the 16-byte data descriptor that can follow an entry's data, measured
     * from its signature.
     */
    int EXTSIG = 0x08074b50;

    int EXTHDR = 16;

    int EXTCRC = 4;

    int EXTSIZ = 8;

    int EXTLEN = 12;

    /**
     * CEN* values are offsets inside the 46-byte central directory header; CENHDR also sizes the
     * ebs buffer that getArchive reuses for every header.
     */
    int CENSIG = 0x02014b50;

    int CENHDR = 46;

    int CENVEM = 4;

    int CENVER = 6;

    int CENFLG = 8;

    int CENHOW = 10;

    int CENTIM = 12;

    int CENCRC = 16;

    int CENSIZ = 20;

    int CENLEN = 24;

    int CENNAM = 28;

    int CENEXT = 30;

    int CENCOM = 32;

    int CENDSK = 34;

    int CENATT = 36;

    int CENATX = 38;

    int CENOFF = 42;

    /**
     * END* values are offsets inside the 22-byte end-of-central-directory record; getArchive
     * starts its backward search ENDHDR bytes before the end of the file, where that record sits
     * when the zip comment is empty.
     */
    int ENDSIG = 0x06054b50;

    int ENDHDR = 22;

    int ENDNRD = 4;

    int ENDDCD = 6;

    int ENDSUB = 8;

    int ENDTOT = 10;

    int ENDSIZ = 12;

    int ENDOFF = 16;

    int ENDCOM = 20;

    /**
     * Shared by every instance; seputParams fetches it again and adds a file destination when
     * -log= is given.
     */
    private static Log s_logger = null;

    static
    {
        try
        {
            // create log
            s_logger = LogFactory.getLog("com.oracle.cie");
            if (s_logger != null)
            {
                // The logger starts with a null destination at DEBUG level; a file destination is
                // added only through -log=.
                s_logger.addDestination(Destination.createNullDestination());
                s_logger.setLevel("DEBUG");
            }
            // end of log
        } catch (Exception e)
        { // the code below should help to debug why
          // you didn't create the log
            e.printStackTrace();
        }
    }

    /**
     * Chunk size for every copy loop; it matches the 4096-byte capacity of _byteBuffer, which
     * bounds how many header bytes one getEntry call can see.
     */
    private final int BUFFER_SIZE = 4096;

    /**
     * Marker that init expects, after a pipe, at the very end of the last jar entry; its 11
     * characters plus 5 give the 16-byte trailer length.
     */
    private static final String token = "BEA_ARCHIVE";

    /**
     * Falls back to a newline when the lineSeparator system property is not set.
     */
    private static final String s_PROMPT = System.getProperty("lineSeparator", "\n") + "Please Enter a Directory Name ==> ";

    /**
     * Read once when the class loads; launch hands it to the child command as -wd=.
     */
    private static final String s_CURR_DIR = System.getProperty("user.dir");

    private static final String s_EXTDIR = "-extdir=";

    private static final String s_EXTONLY = "-extonly";

    private static final String s_NO_CLEANUP = "-nocleanup";

    private static final String s_SFX_MODE = "-sfxmode=";

    private static final String s_SFX_MODE_GUI = s_SFX_MODE + "gui";

    private static final String s_SFX_MODE_SILENT = s_SFX_MODE + "silent";

    private static final String s_SFX_MODE_CONSOLE = s_SFX_MODE + "console";

    /**
     * Chooses which <tag>= line of the autorun file supplies the command; launch uses GUI when
     * this option is absent.
     */
    private static final String s_AUTO_CMD = "-autocmd=";

    private static final String s_DEFAULT_AUTO_CMD = "GUI";

    private static final String s_USAGE = "-usage";

    private static final String s_DEBUG = "-debug";

    private static final String s_INFO = "-info";

    /**
     * Entry name, compared ignoring case, whose bytes -info prints to standard output.
     */
    private static final String s_ARCHIVE_INFO = "archive.info";

    private static final String s_PLUGIN = "PLUGIN";

    private static final String s_EQUALS = "=";

    /**
     * When a plugin spec's third field equals this, launch goes on to run the command even after
     * the plugin reports failure.
     */
    private static final String s_CONTINUE = "CONTINUE_ALWAYS";

    private static final String s_LOGFILE = "-log=";

    protected static final String s_FILE_SEPARATOR = System.getProperty("file.separator", "/");

    /**
     * The stream and the channel below read the same file and share its position: moving the
     * channel moves where the next stream read starts.
     */
    private FileInputStream _inputStream;

    private FileChannel _fileChannel;

    /**
     * Handed to _fileEntry in the constructor; the code fills it from the channel and getEntry
     * parses a header from it.
     */
    private ByteBuffer _byteBuffer = ByteBuffer.allocate(4096);

    private SfxFileEntry _fileEntry;

    /**
     * File position where the 16-byte trailer begins; entries are read only while the offset is
     * below it.
     */
    private long _readUpToMark = 0;

    /**
     * File position of the first payload entry, derived from the trailer by init.
     */
    private long _offset;

    /**
     * Sum of getRequiredSpace over all entries, used for the free-space check and for the progress
     * percentage.
     */
    private long _spaceRequired = 0;

    private String _extractTo = null;

    /**
     * Highest directory that setupExtractDir had to create for the chosen path, or null; cleanup
     * deletes it with everything below it.
     */
    private File fileTobeDeleted_ = null;

    private boolean _usageFlag = false;

    private boolean _debugFlag = false;

    private boolean _cleanupFlag = true;

    private boolean _extOnlyFlag = false;

    private boolean _infoFlag = false;

    private String _autoCmd = null;

    /**
     * Holds the percentage already shown as dots, not a byte count; _currentSpaceUsed holds bytes
     * extracted so far.
     */
    private long _prevSpaceUsed = 0;

    private long _currentSpaceUsed = 0;

    /**
     * Compressed size of the jar's last entry, set by getArchive and used by init to find the
     * trailer.
     */
    private long _entrySize = 0;

    private String _logFile;

    /**
     * Set once archive.info has been printed in -info mode, which ends the loop in extractFiles.
     */
    private boolean _stopReading = false;

    public Sfx()
    {
        if (s_logger.isDebugEnabled())
        {

            s_logger.debug(".Sfx()");

        }
        // The parser works on the same buffer that calculateSpaceRequired and processEntry fill
        // from the file.
        _fileEntry = new SfxFileEntry();
        _fileEntry.setByteBuffer(_byteBuffer);
        _extractTo = null;
        int tag = TAG_END_OF_CENTRAL_DIRECTORY_RECORD;

        // Splits the tag into bytes, lowest first: B4 gets 0x06, B3 0x05 and B2 0x4b.
        B4 = (byte) (tag & 0xff);
        tag >>= 8;

        B3 = (byte) (tag & 0xff);
        tag >>= 8;

        B2 = (byte) (tag & 0xff);
    }

    /**
     * Valued options are found with lastIndexOf, so the value is whatever follows the last
     * occurrence of the prefix, e.g. -extdir=/opt/x gives /opt/x, and a later argument overwrites
     * an earlier one. Flags match only as the whole argument.
     */
    public void seputParams(String[] args)
    {
        int pos = 0;
        for (int i = 0; i < args.length; i++)
        {
            // This test stands apart from the else-if chain below, so the same argument is also
            // checked against the other options.
            if ((pos = args[i].lastIndexOf(s_EXTDIR)) != -1)
            {
                _extractTo = args[i].substring(pos + s_EXTDIR.length());
            }
            if ((pos = args[i].lastIndexOf(s_LOGFILE)) != -1)
            {
                _logFile = args[i].substring(pos + s_LOGFILE.length());
            }
            else if ((pos = args[i].lastIndexOf(s_AUTO_CMD)) != -1)
            {
                _autoCmd = args[i].substring(pos + s_AUTO_CMD.length());
            }
            else if (args[i].equals(s_EXTONLY))
            {
                // -extonly also turns cleanup off, so the extracted files stay.
                _extOnlyFlag = true;
                _cleanupFlag = false;
            }
            else if (args[i].equals(s_NO_CLEANUP))
            {
                _cleanupFlag = false;
            }
            else if (args[i].equals(s_USAGE))
            {
                _usageFlag = true;
            }
            else if (args[i].equals(s_DEBUG))
            {
                _debugFlag = true;
            }
            else if (args[i].equals(s_INFO))
            {
                _infoFlag = true;
            }
        }
        // Handled after the loop so -log= works in any position.
        if (_logFile != null)
        {
            // create log with new Destination
            try
            {
                s_logger = LogFactory.getLog("com.oracle.cie");
                if (s_logger != null)
                {
                    s_logger.addDestination(Destination.createFileDestination(_logFile));
                    s_logger.setLevel("DEBUG");
                }
            } catch (Exception e)
            { // the code below should help to debug why
                // you didn't create the log
                e.printStackTrace();
            }
            // end of log

        }
    }

    /**
     * Returns true once a directory exists with at least _spaceRequired bytes free, leaving its
     * absolute path in _extractTo; each failure prints why and prompts on the console until a
     * usable path, exit or end of input. Without -extdir the default is a new path in the system
     * temp directory, used as is; a directory the user names gets a new sfx* subdirectory inside
     * it. On exit _extractTo is null and directories made on the way are deleted.
     */
    public boolean setupExtractDir() throws FileNotFoundException
    {
        long freeSpaceHere = 0;
        boolean needInput = false;
        File tmpExtract = null;
        File tmpFile = null;

        if (_extractTo == null)
        {

            try
            {
                // createTempFile reserves a unique name and deleting the file frees it so it can
                // become a directory; tmpExtract marks it so the loop uses it directly instead of
                // nesting another temp directory.
                tmpFile = File.createTempFile("sfx", null);
                tmpFile.delete();
                _extractTo = tmpFile.getAbsolutePath();
                tmpExtract = tmpFile;
            } catch (IOException ioEx)
            {
                ioEx.printStackTrace();
            }

            if (tmpFile == null) { return false; }
        }

        // With -extdir=exit the loop never runs and false is returned.
        while (_extractTo.compareToIgnoreCase("exit") != 0)
        {
            // Removes directories made during a rejected attempt before the next path is tried.
            if (fileTobeDeleted_ != null)
            {
                delete(fileTobeDeleted_);
                fileTobeDeleted_ = null;
            }
            if (needInput)
            {
                _extractTo = getLine(s_PROMPT);
                if (_extractTo == null || _extractTo.compareToIgnoreCase("exit") == 0)
                    break;

            }

            tmpFile = new File(_extractTo);
            // Recorded before mkdirs runs so cleanup knows the highest directory this attempt
            // creates; with /data present and /data/a/b requested it is /data/a.
            fileTobeDeleted_ = getFirstNonExitingDir(tmpFile);
            if (tmpFile.exists() && !tmpFile.isDirectory())
            {
                System.err.println(tmpFile.getAbsolutePath() + " Is not a Directory");
                needInput = true;
                continue;
            }

            // The default temp path must be created here, so a directory made by someone else
            // under the reserved name is not used.
            if ((!tmpFile.exists() || tmpFile.equals(tmpExtract)) && !tmpFile.mkdirs())
            {

                System.err.println("unable to mkdirs " + tmpFile.getAbsolutePath());
                needInput = true;
                continue;
            }

            // check to see if I can write to this
            // directory

            try
            {

                // A named directory gets a fresh sfx* subdirectory so extraction goes into a new,
                // empty place; createTempFile throws an IOException when the directory cannot be
                // written.
                if (!tmpFile.equals(tmpExtract))
                {
                    tmpFile = File.createTempFile("sfx", null, tmpFile);
                    tmpFile.delete();
                    if (!tmpFile.mkdirs())
                    {

                        System.err.println("unable to mkdirs " + tmpFile.getAbsolutePath());
                        needInput = true;
                        continue;
                    }
                }

            } catch (IOException iox)
            {
                System.err.println("unable to write to " + _extractTo);
                System.err.println(iox.toString());
                tmpFile = null;
            }

            if (tmpFile == null)
            {
                needInput = true;
                continue;
            }

            // Free space is measured at the directory that will actually receive the files.
            freeSpaceHere = DetectFreeSpace.getFreeSpace(tmpFile.getAbsolutePath());

            if (_debugFlag)
            {
                System.out.println("spaceRequired = " + _spaceRequired + " Free space at " + tmpFile.getAbsolutePath() + " is "
                        + freeSpaceHere);
            }

            if (s_logger.isDebugEnabled())
            {

                s_logger.debug("spaceRequired = " + _spaceRequired + " Free space at " + tmpFile.getAbsolutePath() + " is "
                        + freeSpaceHere);

            }

            // Equal values pass, e.g. 500 bytes required with 500 free.
            if (_spaceRequired <= freeSpaceHere)
            {
                _extractTo = tmpFile.getAbsolutePath();
                return true;
            }

            System.err.println("** The directory \"" + _extractTo + "\" does not have enough space for extraction.");
            needInput = true;
        }

        // user has typed exit
        if (fileTobeDeleted_ != null)
        {
            delete(fileTobeDeleted_);
            fileTobeDeleted_ = null;
        }

        _extractTo = null;
        return false;
    }

    /**
     * Reads the 16-byte trailer at the end of the last jar entry's data, at entry start plus
     * _entrySize minus 16, and that position also becomes _readUpToMark. The trailer must end with
     * a pipe and the token; its first four bytes, read big-endian by ByteBuffer.getInt, give the
     * payload start relative to the entry start, e.g. entry data at 1000 and an int of 8 give
     * _offset 1008. It then walks the payload once to total the space needed, returning false only
     * when the marker is missing.
     */
    private boolean init() throws FileNotFoundException
    {
        boolean rcCode = true;

        try
        {
            long originalPosition = _fileChannel.position();
            _fileChannel.position((originalPosition + _entrySize) - (token.length() + 5));
            _readUpToMark = _fileChannel.position();
            _byteBuffer.position(0);
            byte[] tmpBuffer = new byte[256];
            // The channel position set above decides where this stream read starts.
            int pos = _inputStream.read(tmpBuffer, 0, token.length() + 5);
            _byteBuffer.put(tmpBuffer, 0, pos);
            _fileChannel.position(originalPosition + pos);
            // Decoded with the platform charset; only the end is compared, which leaves the four
            // binary offset bytes at the front out of the test.
            String secretKey = new String(tmpBuffer, 0, pos);
            String pipePlusToken = new String("|" + token);
            if (s_logger.isDebugEnabled())
            {

                s_logger.debug("seccretKey='" + secretKey + "' secrectKey.length = " + secretKey.length() + " pipePlusToken='"
                        + pipePlusToken + "'");

            }
            if (_debugFlag)
            {
                System.out.println("seccretKey='" + secretKey + "' secrectKey.length = " + secretKey.length() + " pipePlusToken='"
                        + pipePlusToken + "'");
            }

            if (secretKey.endsWith(pipePlusToken))
            {
                _byteBuffer.position(0);

                _offset = originalPosition + _byteBuffer.getInt();
                if (_debugFlag)
                {
                    System.out.println("originalPosition = " + originalPosition + " offset=" + _offset);
                }

                _spaceRequired = calculateSpaceRequired();
                if (_debugFlag)
                {
                    System.out.println("_spaceRequired = " + _spaceRequired);
                }
                if (s_logger.isDebugEnabled())
                {

                    s_logger.debug("_spaceRequired = " + _spaceRequired);

                }
            }
            else
            {
                System.out.println("invalid file, unable to find secretKey");
                rcCode = false;
            }
        }

        catch (FileNotFoundException fn)
        {
            fn.printStackTrace();
            throw fn;
        } catch (IOException ioE)
        {
            ioE.printStackTrace();
        }

        return rcCode;
    }

    /**
     * Walks the payload from _offset, letting processEntry move the offset past each entry, until
     * _readUpToMark is reached or -info has printed archive.info. An IOException other than
     * FileNotFoundException ends the walk and is printed, and the method still returns true.
     */
    public boolean extractFiles() throws FileNotFoundException
    {
        try
        {
            long currentOffset = _offset;
            if (!_infoFlag)
            {
                System.out.print("Extracting ");
            }
            while (!_stopReading && currentOffset < _readUpToMark)
            {
                if (_debugFlag)
                {
                    System.out.println("1 currentOffset = " + currentOffset);
                }
                if (s_logger.isDebugEnabled())
                {

                    s_logger.debug("1 currentOffset = " + currentOffset);

                }

                currentOffset = processEntry(currentOffset, _extractTo);
                if (_debugFlag)
                {
                    System.out.println("2 currentOffset = " + currentOffset);
                }
                if (s_logger.isDebugEnabled())
                {

                    s_logger.debug("2 currentOffset = " + currentOffset);

                }
            }
        } catch (FileNotFoundException fn)
        {
            fn.printStackTrace();
            throw fn;
        } catch (IOException ioE)
        {
            ioE.printStackTrace();
        }
        if (!_infoFlag)
        {
            printStatus();
            System.out.println("");
        }
        return true;
    }

    /**
     * Makes the same header walk as extractFiles without writing anything. Each pass reads up to
     * 4096 bytes at the current offset, lets _fileEntry parse a header from the shared buffer and
     * takes the buffer position afterwards as the header length. The next entry starts at offset
     * plus header length plus stored length: a 40-byte header with 1200 stored bytes at 5000 puts
     * the next one at 6240.
     */
    private long calculateSpaceRequired() throws IOException
    {
        long currentOffset = _offset;
        long spaceRequired = 0;

        _fileChannel.position(currentOffset);
        _byteBuffer.clear();

        while (currentOffset < _readUpToMark)
        {
            _fileChannel.position(currentOffset);

            _byteBuffer.clear();
            _fileChannel.read(_byteBuffer);
            _byteBuffer.flip();
            _fileEntry.getEntry(); // no need for return the bytebuffer is
                                   // filled

            currentOffset += (_byteBuffer.position() + _fileEntry.getInternalLength());
            spaceRequired += _fileEntry.getRequiredSpace();
        }
        if (_debugFlag)
        {
            System.out.println(" spaceRequired = " + spaceRequired);
        }
        if (s_logger.isDebugEnabled())
        {

            s_logger.debug(" spaceRequired = " + spaceRequired);

        }

        return spaceRequired;
    }

    /**
     * Parses the header at currentOffset as calculateSpaceRequired does, moves the file to just
     * after it and writes the data, returning the offset of the next entry. Data is inflated when
     * the stored and extracted lengths differ, and then the extracted length is copied; when they
     * match the stored bytes are copied as they are.
     */
    private long processEntry(long currentOffset, String extractDir) throws IOException
    {
        long localOffset = currentOffset;

        // we want to read mark-currentOffset + bytes

        _fileChannel.position(currentOffset);
        // Clearing first lets the read take up to the buffer's full capacity from the new
        // position.
        _byteBuffer.clear();

        _fileChannel.read(_byteBuffer);
        _byteBuffer.flip();
        _fileEntry.getEntry();// return not important bytebuffer is filled

        if (_debugFlag)
        {
            System.out.println("processing ' " + _fileEntry.toString() + "'");
        }

        if (s_logger.isDebugEnabled())
        {

            s_logger.debug("processing ' " + _fileEntry.toString() + "'");

        }

        long len = _fileEntry.getInternalLength();

        // Every call seeks again from its own offset, so bytes that the buffered or inflating
        // wrappers read beyond this entry do not disturb the next one.
        _fileChannel.position(currentOffset + _byteBuffer.position());

        InputStream in = null;

        if (_fileEntry.getInternalLength() != _fileEntry.getExtractedLength())
        {
            in = new InflaterInputStream(new BufferedInputStream(_inputStream));
            if (_debugFlag)
            {
                System.out.println("COMPRESSED");
            }
            if (s_logger.isDebugEnabled())
            {

                s_logger.debug("COMPRESSED");

            }
            len = _fileEntry.getExtractedLength();
        }
        else
        {
            if (_debugFlag)
            {
                System.out.println("FLAT");
            }
            if (s_logger.isDebugEnabled())
            {

                s_logger.debug("FLAT");

            }
            in = new BufferedInputStream(_inputStream);
        }
        BufferedOutputStream out = null;

        // In -info mode only archive.info is written, to standard output, and reading stops after
        // it; other entries are skipped but the offset still moves past them.
        if (_infoFlag && s_ARCHIVE_INFO.compareToIgnoreCase(_fileEntry.getFileName()) == 0)
        {
            out = new BufferedOutputStream(System.out);
            extractFileToStream(in, localOffset, out, len);
            _stopReading = true;
        }
        else if (!_infoFlag)
        {
            // normal extraction mode
            String fullFileName = new String(extractDir + s_FILE_SEPARATOR + _fileEntry.getExtractionPath() + s_FILE_SEPARATOR
                    + _fileEntry.getFileName());
            if (_debugFlag)
            {
                System.out.println("extractting File=" + fullFileName);
            }
            if (s_logger.isDebugEnabled())
            {

                s_logger.debug("extractting File=" + fullFileName);

            }
            // FileOutputStream needs the parent directory extractDir/extractionPath to exist
            // already.
            out = new BufferedOutputStream(new FileOutputStream(fullFileName));
            extractFileToStream(in, localOffset, out, len);
            out.close();
        }
        // The next offset comes from the header length and the stored length, not from the bytes
        // copied, so it holds for inflated and flat data alike.
        localOffset = (currentOffset + _fileEntry.getInternalLength()) + _byteBuffer.position();

        out = null;
        in = null;
        // Progress counts the extracted length, then the secondary length when a nested zip is
        // unpacked.
        _currentSpaceUsed += _fileEntry.getExtractedLength();

        // A flagged entry is itself a zip file: once written, it is unpacked into
        // extractDir/secondaryPath.
        if (_fileEntry.isPerformSecondaryExtraction())
        {
            String extractFromFile = new String(extractDir + s_FILE_SEPARATOR + _fileEntry.getExtractionPath() + s_FILE_SEPARATOR
                    + _fileEntry.getFileName());
            if (_debugFlag)
            {
                System.out.println("ZIPFILE");
            }
            if (s_logger.isDebugEnabled())
            {

                s_logger.debug("ZIPFILE");

            }
            extractZipFile(extractFromFile, extractDir, _fileEntry.getSecondaryPath());
            _currentSpaceUsed += _fileEntry.getSecondaryExtractionLength();
            // DEBUG
            if (_debugFlag)
            {
                System.out.println(" just extracted " + extractFromFile + " to " + extractDir + s_FILE_SEPARATOR
                        + _fileEntry.getSecondaryPath());
            }
            if (s_logger.isDebugEnabled())
            {

                s_logger.debug(" just extracted " + extractFromFile + " to " + extractDir + s_FILE_SEPARATOR
                        + _fileEntry.getSecondaryPath());

            }
            // END DEBUG
        }
        if (!_infoFlag)
        {
            printStatus();
        }
        return localOffset;
    }

    /**
     * Writes up to len bytes from in to extractDir/extractionPath/fileName, stopping early if the
     * stream ends, and returns currentOffset plus the bytes written; the copy loop matches
     * extractFileToStream.
     */
    private long extractFile(InputStream in, long currentOffset, String extractDir, String extractionPath, String fileName, long len)
            throws IOException
    {
        // read that number of bytes into that new file
        String fullFileName = new String(extractDir + s_FILE_SEPARATOR + extractionPath + s_FILE_SEPARATOR + fileName);
        if (_debugFlag)
        {
            System.out.println("extractting File=" + fullFileName);
        }
        if (s_logger.isDebugEnabled())
        {

            s_logger.debug("extractting File=" + fullFileName);

        }
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(fullFileName));
        int bytesRead = 0;
        byte[] byteBuf = new byte[BUFFER_SIZE];
        long bytesToRead = len;
        long currentBytesRead = 0;

        int readOnly = 0;
        if (bytesToRead < BUFFER_SIZE)
        {
            readOnly = (int) bytesToRead;
        }

        while (currentBytesRead < bytesToRead && (bytesRead = in.read(byteBuf, 0, readOnly)) != -1)
        {
            out.write(byteBuf, 0, bytesRead);
            currentBytesRead += bytesRead;
            readOnly = (int) (bytesToRead - currentBytesRead);
            if (readOnly > BUFFER_SIZE)
            {
                readOnly = BUFFER_SIZE;
            }
        }
        out.flush();
        out.close();
        return (currentOffset + currentBytesRead);
    }

    /**
     * Copies up to len bytes from in to out in chunks of at most 4096 and flushes without closing,
     * so System.out stays usable. When len is 4096 or more the first read asks for zero bytes,
     * returns 0, and readOnly is then recomputed: len 10000 reads 0, 4096, 4096, then 1808. A len
     * of 0 copies nothing. Returns currentOffset plus the bytes copied.
     */
    private long extractFileToStream(InputStream in, long currentOffset, OutputStream out, long len) throws IOException
    {
        int bytesRead = 0;
        byte[] byteBuf = new byte[BUFFER_SIZE];
        long bytesToRead = len;
        long currentBytesRead = 0;

        int readOnly = 0;
        if (bytesToRead < BUFFER_SIZE)
        {
            readOnly = (int) bytesToRead;
        }

        // The length test comes first, so no read is made once len bytes are copied and later data
        // stays in the stream.
        while (currentBytesRead < bytesToRead && (bytesRead = in.read(byteBuf, 0, readOnly)) != -1)
        {
            out.write(byteBuf, 0, bytesRead);
            currentBytesRead += bytesRead;
            readOnly = (int) (bytesToRead - currentBytesRead);
            if (readOnly > BUFFER_SIZE)
            {
                readOnly = BUFFER_SIZE;
            }
        }
        out.flush();
        return (currentOffset + currentBytesRead);
    }

    /**
     * Unpacks the zip at extractFromFile into extractDir/extractionPath, creating directories as
     * needed. An entry whose canonical path leaves the target, such as one named ../x, stops the
     * whole unpack with a ZipException. Each file entry is copied until ZipInputStream reports the
     * end of that entry; the method returns true when all entries are written.
     */
    private boolean extractZipFile(String extractFromFile, String extractDir, String extractionPath) throws IOException
    {
        boolean rcCode = true;
        File inFile = new File(extractFromFile);
        File secExtractDir = new File(extractDir + s_FILE_SEPARATOR + extractionPath);
        secExtractDir.mkdirs();
        // Taken once, after mkdirs, so links and .. in the target itself are resolved before
        // entries are compared against it.
        String secExtractDirPath = secExtractDir.getCanonicalPath();
        ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(inFile)));

        byte[] byteBuf = new byte[BUFFER_SIZE];
        int count = 0;

        ZipEntry zipEntry;
        while ((zipEntry = in.getNextEntry()) != null)
        {
            File tmpFile = new File(secExtractDir.getAbsolutePath() + s_FILE_SEPARATOR + zipEntry.getName());
            if (!isInsideDirectory(secExtractDirPath, tmpFile))
            {
                throw new ZipException("zip entry is outside of the extraction directory: " + zipEntry.getName());
            }
            if (zipEntry.isDirectory())
            {
                tmpFile.mkdirs();
                continue;
            }
            if (_debugFlag)
            {
                System.out.println("extracting zipFile " + tmpFile.getAbsolutePath());
            }
            if (s_logger.isDebugEnabled())
            {

                s_logger.debug("extracting zipFile " + tmpFile.getAbsolutePath());

            }

            // Parents are created because a zip may list a file before, or without, its directory
            // entry.
            tmpFile.getParentFile().mkdirs();
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tmpFile.getAbsolutePath()));

            while ((count = in.read(byteBuf, 0, BUFFER_SIZE)) != -1)
            {
                out.write(byteBuf, 0, count);
            }
            out.flush();
            out.close();
            out = null;

        }
        in.close();
        in = null;

        return rcCode;
    }

    /**
     * Accepts the base itself or any path under it. The separator is added before the prefix test
     * so a sibling with a longer name is not taken for a child: with base /t/a, /t/a/f passes and
     * /t/ab/f fails.
     */
    private static boolean isInsideDirectory(String baseCanonicalPath, File file) throws IOException
    {
        String filePath = file.getCanonicalPath();
        String basePrefix = baseCanonicalPath.endsWith(File.separator) ? baseCanonicalPath : baseCanonicalPath + File.separator;
        return filePath.equals(baseCanonicalPath) || filePath.startsWith(basePrefix);
    }

    private long getSpaceRequired()
    {
        return _spaceRequired;
    }

    /**
     * Deletes a file or a directory tree, children first; anything that cannot be deleted now is
     * registered for deletion when the JVM exits. Null or missing paths are ignored.
     */
    private void delete(File file)
    {
        if (file == null)
            return;
        if (!file.exists())
            return;

        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            if (files.length < 1)
            {
                file.delete();
            }
            else
            {
                for (int x = 0; x < files.length; x++)
                {
                    delete(files[x]);
                }
            }
        }
        if (!file.delete())
        {
            file.deleteOnExit();// delete when the VM exits
        }

    }

    /**
     * Walks up from file while each path is missing and returns the highest missing one, the first
     * directory mkdirs would create; returns null when file exists. With /a present, /a/b/c gives
     * /a/b.
     */
    private File getFirstNonExitingDir(File file)
    {
        File theFile = null;
        File tmpFile = file;
        while (tmpFile != null)
        {
            if (!tmpFile.exists())
            {
                theFile = tmpFile;
            }
            else
            {
                break;
            }
            tmpFile = tmpFile.getParentFile();
        }
        return theFile;
    }

    /**
     * Prints the prompt and reads one line. At end of input or on an IOException it returns null.
     */
    private String getLine(String prompt)
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String tmpStr = null;
        if (prompt != null)
        {
            System.out.print(prompt);
        }

        try
        {
            tmpStr = in.readLine();

        } catch (IOException ioEx)
        {

            // do nothing
        }

        return tmpStr;

    }

    /**
     * Runs the command from the extracted autorun file unless -extonly is set. AUTORUN.INF is
     * tried before autorun.inf. With neither file the run becomes extract-only: cleanup is turned
     * off so the files stay, and true is returned.
     */
    private boolean launch()
    {
        if (_extOnlyFlag)
            return true;

        File extractFileDir = new File(_extractTo);

        File tmpFile = new File(extractFileDir, "AUTORUN.INF");

        // check to see if there is a file first

        if (!tmpFile.exists())
        {
            tmpFile = new File(extractFileDir, "autorun.inf");
        }

        if (!tmpFile.exists())
        {
            _cleanupFlag = false; // don't cleanupFile
            _extOnlyFlag = true; // set extractOnly mode to True
            return true; // pretend this was success full
        }
        // else parse the file for it to proceed

        boolean rcCode = true;
        String line = null;
        try
        {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(tmpFile)));
            int pos = 0;
            StringBuffer cmd = new StringBuffer();
            String plugIn = null;

            if (_autoCmd == null)
            {
                _autoCmd = s_DEFAULT_AUTO_CMD;
            }

            // Every line containing <autocmd>= appends its remainder to the command, so several
            // such lines join with no space; the last PLUGIN= line gives the plugin spec.
            // GUI=bin/setup.sh -q yields bin/setup.sh -q.
            while ((line = in.readLine()) != null)
            {
                if ((pos = line.lastIndexOf(_autoCmd + s_EQUALS)) != -1)
                {
                    cmd.append(line.substring(pos + _autoCmd.length() + s_EQUALS.length()));
                }
                else if ((pos = line.lastIndexOf(s_PLUGIN + s_EQUALS)) != -1)
                {
                    plugIn = line.substring(pos + s_PLUGIN.length() + s_EQUALS.length());
                }

            }
            in.close();

            if (cmd.length() == 0)
            {
                System.out.println("Error: invalid Mode " + _autoCmd);
                rcCode = false;
            }
            else
            {
                // A plugin can veto the command; see processPlugin.
                if (rcCode && plugIn != null)
                {
                    StringBuffer tmpBuff = new StringBuffer();
                    rcCode = processPlugin(plugIn, cmd.toString(), tmpBuff);
                }
            }
            if (rcCode)
            {
                // Splits on whitespace, makes the first word a path in the extraction directory
                // and adds -wd=<starting user.dir> last: directory /tmp/sfx1, command bin/setup.sh
                // -q and user.dir /home/u give /tmp/sfx1/bin/setup.sh, -q, -wd=/home/u.
                String[] parts = cmd.toString().trim().split("\\s+");
                String[] cmdArray = new String[parts.length + 1];
                System.arraycopy(parts, 0, cmdArray, 0, parts.length);
                cmdArray[0] = extractFileDir.getAbsolutePath() + s_FILE_SEPARATOR + cmdArray[0];
                cmdArray[parts.length] = "-wd=" + s_CURR_DIR;
                // The string form is rebuilt only for the debug and failure messages.
                cmd.insert(0, extractFileDir.getAbsolutePath() + s_FILE_SEPARATOR);
                cmd.append(" -wd=" + s_CURR_DIR);
                if (_debugFlag)
                {
                    System.out.println("Ready to execute " + cmd.toString());
                }
                if (s_logger.isDebugEnabled())
                {

                    s_logger.debug("Ready to execute " + cmd.toString());

                }
                // Runs in the extraction directory; a null environment array makes the child
                // inherit this process's environment.
                Process aProc = Runtime.getRuntime().exec(cmdArray, null, extractFileDir);

                // Each reader pairs one child stream with a console stream: stderr with
                // System.err, stdout with System.out, and System.in with the child's stdin. They
                // are started before waitFor and stopped after it returns.
                ThreadStreamReader err = new ThreadStreamReader(aProc.getErrorStream(), System.err);

                ThreadStreamReader out = new ThreadStreamReader(aProc.getInputStream(), System.out);

                ThreadStreamReader inn = new ThreadStreamReader(System.in, new PrintStream(aProc.getOutputStream()));

                inn.start();
                err.start();
                out.start();
                aProc.waitFor();
                // stop all tHreads
                inn.stopThisThread();
                out.stopThisThread();
                err.stopThisThread();

                inn = null;
                out = null;
                err = null;

                // An exit code of 0 is logged as success; any other code is written to the debug
                // log with the command.
                if (aProc.exitValue() == 0)
                {
                    rcCode = true;
                    if (s_logger.isDebugEnabled())
                    {

                        s_logger.debug(this.getClass() + ".exec() COMMAND WAS SUCCESSFUL");

                    }
                }
                else
                {

                    s_logger.debug(this.getClass() + ".exec() COMMAND: '" + cmd.toString() + "' FAILED With exitcode="
                            + aProc.exitValue());

                }
            }
            else
            {
                System.err.println("did not execute '" + cmd.toString() + "'");
            }
        } catch (FileNotFoundException ioEx)
        {
            rcCode = false;
            System.err.println(ioEx.getMessage());
        } catch (IOException ioEx)
        {
            rcCode = false;
            System.err.println(ioEx.getMessage());
        } catch (InterruptedException it)
        {
            rcCode = false;
            System.err.println(it.getMessage());
        }
        return rcCode;

    }

    /**
     * Calls a static int method from a jar in the extraction directory before the command runs.
     * The spec has three fields split on at most two commas: a jar path with a !/ class entry, a
     * method name and a failure policy. lib/p.jar!/pkg/Check.class,verify,CONTINUE_ALWAYS loads
     * pkg.Check and calls verify(cmd, buff). A result of 0 or less prints buff to standard error
     * and returns false unless the third field is CONTINUE_ALWAYS; caught reflection and I/O
     * errors return false.
     */
    private boolean processPlugin(String plugin, String cmd, StringBuffer buff)
    {
        boolean rcCode = true;
        String[] fields = plugin.split(",", 3);
        if (fields.length < 3)
        {
            System.err.println("Invalid PLUGING '" + plugin + "'");
            rcCode = false;
        }
        else
        {

            JarURLConnection jarUrl = null;
            String className = null;
            try
            {
                String urlString = new String("jar:file:/" + _extractTo + s_FILE_SEPARATOR + fields[0]);
                if (_debugFlag)
                {
                    System.out.println(" urlString= " + urlString);
                }
                // The doubled separator is a regular expression: with / it turns // into /, and
                // with a backslash separator the two characters match one backslash, so each
                // backslash becomes /.
                URL url = new URL(urlString.replaceAll(s_FILE_SEPARATOR + s_FILE_SEPARATOR, "/"));
                if (_debugFlag)
                {
                    System.out.println("url= " + url.toExternalForm());
                }

                if (url == null)
                {
                    System.err.println("Invalid Jar Entry '" + fields[0] + "'");
                    rcCode = false;
                }
                else
                {
                    jarUrl = (JarURLConnection) url.openConnection();
                    // getEntryName is the text after !/; cutting at .class and turning / into .
                    // gives the class name.
                    className = jarUrl.getEntryName();
                    int pos = -1;
                    if ((pos = className.indexOf(".class")) != -1)
                    {
                        className = className.substring(0, pos);
                    }
                    if (_debugFlag)
                    {
                        System.out.println(" className='" + className + "'");
                    }
                    className = className.replace('/', '.');

                    // The class path is the extraction directory and the jar URL, plus the jar
                    // file itself when the URL text holds !/; start is always 9, so only end
                    // decides.
                    int baseUrlEntries = 2;
                    int maxUrlEntries = baseUrlEntries;
                    int currentUrlEntries = 0;
                    int start = "jar:file:".length();
                    int end = urlString.indexOf("!/");
                    if (start >= 0 && end >= 0)
                    {
                        maxUrlEntries++;
                    }

                    File extractToFile = new File(_extractTo);

                    URL[] urls = new URL[maxUrlEntries];
                    if (currentUrlEntries < maxUrlEntries)
                    {
                        urls[currentUrlEntries] = extractToFile.toURL();
                        currentUrlEntries++;
                    }
                    if (currentUrlEntries < maxUrlEntries)
                    {
                        urls[currentUrlEntries] = url;
                        currentUrlEntries++;
                    }
                    if (currentUrlEntries < maxUrlEntries)
                    {
                        urls[currentUrlEntries] = new File(urlString.substring(start, end)).toURL();
                        currentUrlEntries++;
                    }

                    // The one-argument URLClassLoader delegates to the system class loader, so the
                    // installer's own classes stay visible to the plugin.
                    URLClassLoader urlClassLoader = new URLClassLoader(urls);
                    URL[] tmpUrls = urlClassLoader.getURLs();
                    for (int i = 0; _debugFlag && i < tmpUrls.length; i++)
                    {

                        System.out.println("CLASSPATH[" + i + "]= " + tmpUrls[i]);

                    }

                    Class pluginClass = urlClassLoader.loadClass(className);

                    Class[] parameterTypes = { String.class, StringBuffer.class };
                    // getMethod finds public methods only, and the parameters must be exactly
                    // (String, StringBuffer).
                    Method pluginFunc = pluginClass.getMethod(fields[1], parameterTypes);
                    Object returnType = (Object) pluginFunc.getReturnType();
                    if (!returnType.equals(Integer.TYPE))
                    {
                        System.err.println("Invalid Return type for method '" + fields[1] + "' is not of type int ");
                        rcCode = false;
                    }
                    else
                    {
                        Object[] dataArguments = { cmd, buff };
                        // The null receiver requires a static method; on failure, what the plugin
                        // put in buff is printed.
                        Object rc = pluginFunc.invoke(null, dataArguments);
                        int x = ((Integer) rc).intValue();
                        if (_debugFlag)
                        {

                            System.out.println("the return is from plugin = " + rc);

                        }

                        if (x <= 0)
                        { // return <= should be a failure
                            System.err.println(buff.toString());
                            if (fields[2].compareTo(s_CONTINUE) != 0)
                                rcCode = false; // 3rd argument is the
                                                // indicator of what to do
                                                // when the plugin fails
                            if (_debugFlag)
                            {

                                System.out.println("Plugin Processing Failed");

                            }
                        }
                        else
                        {
                            if (_debugFlag)
                            {

                                System.out.println("Plugin Processing Succeded");

                            }
                            // do nothing we are at success

                        }
                    }
                }

            } catch (NoSuchMethodException nf)
            {
                System.err.println("Invalid Jar Entry, method  '" + fields[1] + "' not found");
                rcCode = false;
            } catch (ClassNotFoundException nf)
            {
                System.err.println("Invalid Jar Entry, class '" + className + "' not found");
                nf.printStackTrace();
                rcCode = false;
            } catch (IllegalAccessException e)
            {
                System.err.println("Plugin execution Error: " + e.getMessage());
                rcCode = false;
            } catch (InvocationTargetException e)
            {
                System.err.println("Plugin execution Error: " + e.getMessage());
                rcCode = false;
            } catch (IOException ioex)
            {
                System.err.println("Invalid Jar Entry, Error " + ioex.getMessage());
                rcCode = false;
            }
        }
        return rcCode;

    }

    private static void printUsage()
    {
        System.out.println("Usage: java -jar <jar> ");
        System.out.println();
        System.out.println("-extonly        extraction only, no autorun or cleanup");
        System.out.println("-extdir=<dir>   extract to <dir>/<temp dir>");
        System.out.println("-sfxmode=<mode> running mode, i.e. sfx,gui and console");
        System.out.println("-autocmd=<tag>  <tag> is the token autorun used to identify command line");
        System.out.println("-nocleanup      normal execution with no file cleanup");
        System.out.println("-info           display information about this installer");
        System.out.println("-usage          show this message");
        System.out.flush();
    }

    /**
     * -usage takes priority over every other option.
     */
    public static void main(String[] args)
    {
        Sfx sfx = new Sfx();
        sfx.seputParams(args);
        if (sfx.isUsageFlag())
        {
            printUsage();
            return;
        }

        sfx.selfExtract();

    }

    /**
     * The system class loader's URL for this .class resource has the form
     * jar:file:<path>!/<entry>, and the text between jar:file: and !/ is URL-decoded as UTF-8.
     * Plus signs become %2B first because URLDecoder reads + as a space, so /opt/my%20dir/a+b.jar
     * becomes /opt/my dir/a+b.jar.
     */
    private String getJarFileName()
    {
        String className = getClass().getName();
        String tmpClassName = className.replace('.', '/') + ".class";
        this.getClass().getClassLoader();
        URL jarUrl = ClassLoader.getSystemResource(tmpClassName);

        if (_debugFlag)
        {
            System.out.println("jarUrl =" + jarUrl);
        }

        String urlString = jarUrl.toString();
        int start = "jar:file:".length();
        int end = urlString.indexOf("!/");
        try
        {
            return URLDecoder.decode(urlString.substring(start, end).replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            return urlString.substring(start, end);
        }

    }

    /**
     * Opens the jar, finds the payload, then either prints archive.info for -info or picks a
     * directory, extracts, launches unless -extonly and cleans up. The -info path returns before
     * cleanup and never calls setupExtractDir.
     */
    private boolean selfExtract()
    {
        boolean rcCode = true;
        try
        {
            _inputStream = new FileInputStream(new File(getJarFileName()));
            if (_inputStream == null)
            {
                rcCode = false;
                System.err.println("invalid zip file");
            }
            else
            {
                _fileChannel = _inputStream.getChannel();
                // getArchive also sets _entrySize; its result is where the last entry's data
                // begins, and init reads from the position set here.
                long offset = getArchive();
                _fileChannel.position(offset);
                if (offset < 0)
                {
                    rcCode = false;
                    System.err.println("invalid zip file missing bea entry");
                }
                else
                {
                    if (!init())
                    {
                        rcCode = false;
                        System.err.println("init failed");
                    }
                    else
                    {
                        if (_infoFlag)
                        {
                            // only print the archive information
                            return extractFiles();
                        }
                        else
                        {
                            if (setupExtractDir())
                            {
                                if (extractFiles())
                                {
                                    if (!_extOnlyFlag)
                                    {
                                        launch();
                                    }
                                }
                                else
                                {
                                    System.err.println("extractFiles FAILED");
                                }
                            }
                            else
                            {
                                System.err.println("setupExtractDir FAILED");
                            }
                        }

                        // Cleanup is off after -extonly, -nocleanup, or launch finding no autorun
                        // file; it deletes only the directory chain setupExtractDir recorded.
                        if (isCleanupFlag())
                        {
                            if (fileTobeDeleted_ != null)
                            {
                                if (_debugFlag)
                                {

                                    System.out.println("removing " + fileTobeDeleted_.getAbsolutePath());

                                }
                                if (s_logger.isDebugEnabled())
                                {

                                    s_logger.debug("removing " + fileTobeDeleted_.getAbsolutePath());

                                }
                                delete(fileTobeDeleted_);
                            }
                        }
                    }
                }
            }

        } catch (FileNotFoundException ex)
        {
            rcCode = false;
        } catch (IOException ioEx)
        {
            rcCode = false;
        }
        return true; // check the rcCode

    }

    /**
     * Prints one dot per whole percentage point gained since the last call; with 2000 bytes
     * required, going from 10% to 500 bytes used (25%) prints 15 dots. It returns 0 every time.
     */
    int printStatus()
    {
        long progress = (long) (100.0 * (((double) _currentSpaceUsed) / _spaceRequired));
        for (long i = 0; i < (progress - _prevSpaceUsed); i++)
        {
            System.out.print(".");
            System.out.flush();
        }
        _prevSpaceUsed = progress;
        return 0;
    }

    public boolean isCleanupFlag()
    {
        return _cleanupFlag;
    }

    /**
     * Stores the argument as the cleanup flag itself, so passing true keeps cleanup on.
     */
    public void setNoCleanupFlag(boolean _cleanupFlag)
    {
        this._cleanupFlag = _cleanupFlag;
    }

    public boolean isExtOnlyFlag()
    {
        return _extOnlyFlag;
    }

    public void setExtOnlyFlag(boolean _extOnlyFlag)
    {
        this._extOnlyFlag = _extOnlyFlag;
    }

    public boolean isUsageFlag()
    {
        return _usageFlag;
    }

    public void setUsageFlag(boolean _usageFlag)
    {
        this._usageFlag = _usageFlag;
    }

    //
    // Utils method to read little-endian 16 or 32 bit ints from streams
    //
    private final int readLeShort(InputStream di, byte[] b) throws IOException
    {
        // b[0] is the low byte and b[1] the high byte.
        di.read(b, 0, 2);
        return (b[0] & 0xff) | ((b[1] & 0xff) << 8);
    }

    private final int readLeInt(InputStream di, byte[] b) throws IOException
    {
        // Bytes 50 4b 05 06 give 0x06054b50, which is ENDSIG; the result is a signed int, so
        // values from 0x80000000 upward come back negative.
        di.read(b, 0, 4);
        return ((b[0] & 0xff) | ((b[1] & 0xff) << 8)) | (((b[2] & 0xff) | ((b[3] & 0xff) << 8)) << 16);
    }

    //
    // Utils method to read little-endian 16 or 32 bit ints from byte arrays
    //
    private final int readLeShort(byte[] b, int off)
    {
        // Same byte order as the stream version, starting at off.
        return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8);
    }

    private final int readLeInt(byte[] b, int off)
    {
        // Same byte order as the stream version, starting at off.
        return ((b[off] & 0xff) | ((b[off + 1] & 0xff) << 8)) | (((b[off + 2] & 0xff) | ((b[off + 3] & 0xff) << 8)) << 16);
    }

    /**
     * Returns the file position where the data of the jar's last entry starts and stores that
     * entry's compressed size in _entrySize. Central headers vary in length, so every one is read
     * in order to reach the last. For that entry the local header is checked against the central
     * one, and the result is offset + 30 + name length + local extra length, e.g. 5000 + 30 + 12 +
     * 4 = 5046. Returns -1 when the directory lists no entries.
     */
    private long getArchive() throws ZipException, IOException
    {

        // Locate the end of central directory record, then walk the
        // central directory to the last entry of the jar.

        long pos = _fileChannel.size() - ENDHDR;

        byte[] ebs = new byte[CENHDR];
        int method = 0, dostime = 0, crc = 0;
        long csize = 0, size = 0;
        int nameLen = 0, extraLen = 0, commentLen = 0;
        int offset = -1;
        int needBuffer = 0;
        String name = null;

        do
        {
            // Every position from size minus 22 down to 0 is tried before giving up.
            if (pos < 0)
            {
                throw new ZipException("central directory not found, probably not a zip file: " + name);
            }
            // Seeks to pos and moves pos back one byte for the next try; each try reads four bytes
            // at that position.
            _fileChannel.position(pos--);
        } while (readLeInt(_inputStream, ebs) != ENDSIG);

        // The stream is just past the signature; skipping 6 reaches the entry count at offset 10,
        // and after the 2-byte count, skipping 4 reaches the directory offset at 16.
        if (_inputStream.skip(ENDTOT - ENDNRD) != ENDTOT - ENDNRD)
        {
            throw new EOFException(name);
        }

        int count = readLeShort(_inputStream, ebs);
        if (_inputStream.skip(ENDOFF - ENDSIZ) != ENDOFF - ENDSIZ)
        {
            throw new EOFException(name);
        }

        int centralOffset = readLeInt(_inputStream, ebs);

        _fileChannel.position(centralOffset);

        byte[] buffer = new byte[16];

        byte[] locBuf = new byte[LOCHDR];

        // Each pass consumes one whole header, 46 bytes plus name, extra and comment, leaving the
        // stream at the next one.
        for (int i = 0; i < count; i++)
        {

            // Central Directory Header

            _inputStream.read(ebs);

            // Verify signature for Central Directory

            if (readLeInt(ebs, 0) != CENSIG)
            {
                throw new ZipException("Wrong Central Directory signature: " + name);
            }

            method = readLeShort(ebs, CENHOW); /* method */

            dostime = readLeInt(ebs, CENTIM); /* modification time */

            crc = readLeInt(ebs, CENCRC); /* crc-32 */

            csize = readLeInt(ebs, CENSIZ); /* compressed size */

            size = readLeInt(ebs, CENLEN); /* uncompressed size */

            nameLen = readLeShort(ebs, CENNAM);

            extraLen = readLeShort(ebs, CENEXT);

            commentLen = readLeShort(ebs, CENCOM);

            offset = readLeInt(ebs, CENOFF);

            // One buffer serves both name and comment and grows only when one of them is longer.
            needBuffer = Math.max(nameLen, commentLen);

            if (buffer.length < needBuffer)
            {
                buffer = new byte[needBuffer];
            }

            _inputStream.read(buffer, 0, nameLen);

            name = new String(buffer, 0, nameLen);

            if (extraLen > 0)
            {
                // Skip extra fields for now
                byte[] extra = new byte[extraLen];
                _inputStream.read(extra);
            }

            if (commentLen > 0)
            {
                // Skip over.
                _inputStream.read(buffer, 0, commentLen);
            }
            boolean lastEntry = ((i + 1) == count);

            if (lastEntry)
            {

                // The sizes were read as signed ints; mask them back
                // to unsigned values.

                size &= 0xFFFFFFFFL;
                csize &= 0xFFFFFFFFL;
                _entrySize = csize; // the last one is the size of that entry
                if (_debugFlag)
                {
                    System.out.println(" found '" + name + " size = " + size + " csize = " + csize);
                }

                // Read back the local header of the last entry; the
                // position after it is the start of the user content.

                _fileChannel.position(offset);

                _inputStream.read(locBuf);

                if (readLeInt(locBuf, 0) != LOCSIG)
                {
                    throw new ZipException("Wrong Local header signature: " + name);
                }
                if (method != readLeShort(locBuf, LOCHOW))
                {
                    throw new ZipException("Compression method mismatch: " + name);
                }
                // The name was decoded with the platform charset, so its character count matches
                // the byte count for single-byte names.
                if (name.length() != readLeShort(locBuf, LOCNAM))
                {
                    throw new ZipException("file name length mismatch: " + name);
                }

                // The local extra field may differ from the central one, so its length is read
                // here; the sum is the gap between the fixed header and the data.
                extraLen = name.length() + readLeShort(locBuf, LOCEXT);

                return offset + LOCHDR + extraLen;

            }

        }

        return -1; // failure

    }
}
