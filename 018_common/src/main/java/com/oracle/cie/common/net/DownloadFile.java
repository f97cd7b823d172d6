/*
 * Describes one file to fetch and check: its server path and URL, the local File with its base
 * name and extension, the expected size, the checksum and its algorithm, optional credentials and
 * a version. Two flags record whether a download is needed and whether the file has been verified.
 * The interface fixes only the method signatures; what verify, isChecksumValid, isSizeValid and
 * removeLocal check or change is left to each implementation.
 */
package com.oracle.cie.common.net;

import com.oracle.cie.common.util.Checksum;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A file to download: where it comes from, where it goes, and how to verify it.
 */
public interface DownloadFile
{
    public void setExpectedFileSize(long bytes);
    public long getExpectedFileSize();
    public void setFilePathOnServ(String spath);
    public String getFilePathOnServ();
    public void setType(String type);
    public String getType();
    public void setFile(File f);
    public File getFile();
    public String getFilename();
    public void setBaseName(String basename);
    public String getBaseName();
    public void setExt(String ext);
    public String getExt();
    public void setUrl(URL url);
    /**
     * Unlike setUrl, this declares MalformedURLException, so every caller must handle it.
     */
    public URL getUrl() throws MalformedURLException;
    public void setChecksum(String chksum);
    public String getChecksum();
    /**
     * Names one of the CRC32, MD5 and SHA1 choices that Checksum computes over a File.
     */
    public Checksum.ChecksumAlgorithm getChecksumAlgorithm();
    public Exception verify();
    public String getUsername();
    public void setUsername(String username);
    public String getPassword();
    public void setPassword(String password);
    public String getVersion();
    public void setVersion(String version);
    public void setDownloadRequired(boolean b);
    public boolean isDownloadRequired();
    public void setVerified(boolean b);
    public boolean isVerified();
    public long getLocalByteCount();
    public boolean isLocal();
    public boolean removeLocal();
    public boolean isChecksumValid();
    public boolean isSizeValid();
}
