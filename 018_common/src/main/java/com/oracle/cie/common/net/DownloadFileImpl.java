package com.oracle.cie.common.net;

import com.oracle.cie.common.util.Checksum;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Describes one file to download: its local target, source URL, expected size and checksum, plus a
 * cached flag saying whether the local copy has been verified.
 */
public class DownloadFileImpl implements DownloadFile
{
    public final static Log s_logger = LogFactory.getLog(DownloadFileImpl.class);

    private File _file        = null;
    private URL _url          = null;
    private int _checksum     = 0;
    private long _size        = 0l;
    private boolean _verified = false;
    private boolean _downloadRequired = false;
    private String _baseName = "";
    private String _spath = "";
    private String _type = "";
    private String _ext = "";
    private String _version = "0.0.0";
    private String _username;
    private String _password;

    public DownloadFileImpl() {}

    public DownloadFileImpl(File f)
    {
        _file = f;
    }

    public DownloadFileImpl(File f, URL url, String chksum)
    {
        this(f);
        _url = url;
        setChecksum(chksum);
    }

    public DownloadFileImpl(File f, URL url, String chksum, long size)
    {
        this(f, url, chksum);
        setExpectedFileSize(size);
    }

    /**
     * Builds the local path by joining dir with a name parsed from the URL; url must not be null.
     */
    public DownloadFileImpl(String dir, URL url, String chksum, long size)
    {
        this((File)null, url, chksum, size);

        String name = "yyz"; // in case the name of the jar cannot be parsed from the URL
        String urlStr = url.toString();
        // The file name is taken as the text after the last '=' in the URL, so "...?file=a.jar"
        // yields "a.jar"; a URL with no '=' keeps the default name.
        int index = urlStr.lastIndexOf('=');
        if (index > -1 && index < urlStr.length())
        {
            name = urlStr.substring(index + 1);
        }

        // Appends the parsed name with exactly one separator, e.g. "/tmp" plus "a.jar" gives
        // "/tmp/a.jar", and "/tmp/" plus "a.jar" gives the same.
        dir += (dir.endsWith(File.separator)) ? name : File.separator + name;
        _file = new File(dir);
    }

    public void setExpectedFileSize(long bytes)
    {
        _verified = false;
        _size = bytes;
    }

    public long getExpectedFileSize()
    {
        return _size;
    }

    public void setFilePathOnServ(String spath) {
        _spath = spath;
        _verified = false;
    }

    public String getFilePathOnServ() {
        return _spath;
    }

    public void setType(String type) { _type = type; }

    public String getType() { return _type; }

    public void setFile(File f)
    {
        _file = f;
        _verified = false;
    }

    public File getFile()
    {
        return _file;
    }

    public String getFilename()
    {
        return (_file != null) ? _file.getName() : "";
    }

    public void setBaseName(String basename) {
        _baseName = basename;
    }

    public String getBaseName() {
        return _baseName;
    }

    public void setExt(String ext) {
        _ext = ext;
    }

    public String getExt() {
        return _ext;
    }

    public void setUrl(URL url)
    {
        if (url != null)
        {
            _url = url;
            _verified = false;
        }
        else
        {
            throw new IllegalArgumentException("URL must not be null!");
        }
    }

    public URL getUrl() throws MalformedURLException {
        if (_url == null)
            throw new MalformedURLException("URL is null!");
        // Returns a new URL built from the stored one rather than the stored instance itself.
        return new URL(_url.toString());
    }

    public void setChecksum(String chksum)
    {
        try
        {
            _verified = false;
            // _verified is cleared before parsing, so a checksum that fails to parse still
            // invalidates the earlier verification but keeps the old checksum value.
            _checksum = Integer.parseInt(chksum);
        }
        catch (NumberFormatException nfx)
        {
            s_logger.error("Checksum provided is not a valid integer.", nfx);
        }
    }

    public String getChecksum()
    {
        return _checksum+"";
    }

    public Checksum.ChecksumAlgorithm getChecksumAlgorithm(){
    	return Checksum.ChecksumAlgorithm.CRC32;
    }

    public Exception verify(){
    	return null;
    }

    public String getUsername() {
        return _username;
    }

    public void setUsername(String username) {
        _username = username;
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String password) {
        _password = password;
    }

    public String getVersion() {
        return _version;
    }

    public void setVersion(String version) {
        _version = version;
    }

    public void setDownloadRequired(boolean b)
    {
        _downloadRequired = b;
    }

    public boolean isDownloadRequired()
    {
        return _downloadRequired;
    }

    public void setVerified(boolean b)
    {
        _verified = b;
    }

    public boolean isVerified()
    {
        return _verified;
    }

    public long getLocalByteCount()
    {
        // Returns 0 when no file is set or it does not exist yet, which makes this usable as a
        // resume offset.
        return (_file != null && _file.exists()) ? _file.length() : 0;
    }

    /**
     * Determines if the target download file is currently available on the
     * local system in the correct location.
     *
     * @return <code>true</code> if the target file is already present on
     *         the local file system; otherwise <code>false</code>.  This
     *         method will ensure that the local file matches the expected
     *         file size and checksum of this <code>DownloadFile</code>
     *         instance.
     */
    public boolean isLocal()
    {
        // A file that is already verified is not checked again; setting a new file, URL, checksum,
        // size or server path clears the flag and forces a new check.
        if (!_verified && _file != null && _file.exists() && isSizeValid())
        {
            if (isChecksumValid())
            {
                _verified = true;
            }
            else
            {
                // Delete the file whose checksum does not match.
                _file.delete();
            }
        }
        return _verified;
    }

    /**
     * Sets the verified flag to <code>false</code> and deletes the local file
     * if it exists.
     *
     * @return <code>true</code> if the local file existed and was successfully
     *         deleted; otherwise <code>false</code>.
     */
    public boolean removeLocal()
    {
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug(getClass() + ".removeLocal()");
        }

        _verified = false;

        // Remove the local file if it is present.
        return (_file != null && _file.delete());
    }

    /**
     * Determines if this DownloadFile is a valid instance by comparing
     * the specified checksum value (if one is specified) to the checksum
     * value for the file located by the <i>name</i> property (if it exists).
     *
     * @return <code>true</code> if the file is present and the checksum matches,
     *         otherwise, <code>false</code>.
     */
    public boolean isChecksumValid()
    {
        // With no file set, the checksum is invalid and the verified flag is cleared.
        boolean valid = _file != null && Checksum.compareFileChksum(_checksum, _file);
        if (!valid)
        {
            _verified = false;
        }

        return valid;
    }

    /**
     * Determines if this DownloadFile is a valid instance by comparing the
     * number of bytes of the specified <i>bytes</i> property
     * (if one is specified) to the number of bytes reported from the actual
     * file located by the <i>name</i> property (if it exists).
     *
     * @return <code>true</code> if the file is present and the number of bytes
     *         matches the value of the <i>bytes</i> property, otherwise,
     *         <code>false</code>.
     */
    public boolean isSizeValid()
    {
        if (s_logger.isDebugEnabled())
        {
            s_logger.debug(getClass() + ".isSizeValid()");
        }

        // An expected size of zero or less never counts as valid, so a file whose size is unknown
        // can never be reported as local.
        boolean valid = (_file != null && _size > 0 && _file.length() == _size);
        if (!valid)
        {
            _verified = false;

            // A local file larger than expected cannot be the start of a resumable transfer, so it
            // is deleted; a shorter file is kept, which allows resume.
            if (_file != null && _size > 0 && _file.length() > _size)
            {
                removeLocal();
            }
        }

        return valid;
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb   .append("[").append(DownloadFileImpl.class.getName()).append("@").append(hashCode()).append(" : ");
        sb   .append("name='").append((_file != null) ? _file.getAbsolutePath() : "").append("' ");
        sb   .append("spath='").append(_spath).append(" ");
        sb   .append("url='").append( (_url != null) ? _url.toString() : "").append("' ");
        sb   .append("checksum='").append(_checksum).append("' ");
        sb   .append("size='").append(_size).append("' ");
        sb   .append("verified='").append(_verified).append("' ");
        sb   .append("basename='").append(_baseName).append("' ");
        sb   .append("ext='").append(_ext).append("'");
        sb   .append("]");

        return sb.toString();
    }

    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DownloadFileImpl that = (DownloadFileImpl) o;

        // Equality and hashCode depend only on the local file, so two entries for the same target
        // path are treated as duplicates whatever their URL or checksum.
        if (_file != null ? !_file.equals(that._file) : that._file != null) return false;

        return true;
    }

    public int hashCode()
    {
        return (_file != null ? _file.hashCode() : 0);
    }

}
