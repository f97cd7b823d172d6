package com.oracle.cie.gdr.helpers;

import com.oracle.cie.common.dao.DataHandlerException;
import com.oracle.cie.common.dao.DataHandlerSpi;
import com.oracle.cie.common.dao.tree.TreeDataHandlerSpiImpl;
import com.oracle.cie.gdr.dao.di.DistributionInfo;
import com.oracle.cie.gdr.utils.OraparamException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  This class has helper methods for dealing with the distribution info DAGs.
 */
public class DistributionInfoHelper extends DaoHelper<DistributionInfo> {
    private static final Logger _log =
        Logger.getLogger(DistributionInfoHelper.class.getName());

    public static final String NAMESPACE =
        "http://xmlns.oracle.com/cie/gdr/di";
    
    public static final String DISTRIBUTION_INFO = "distribution-info";
    /**
     * This uses the platform separator, so the relative path differs between Windows and Unix.
     */
    public static final String DISTRIBUTION_INFO_DIR =
        "distributions" + File.separator + "info";
    
    public static final String SHIPHOME_ORACLEHOME_INFO = "ORACLEHOME_INFO";
    public static final String SHIPHOME_FILE = "shiphomeproperties.xml";
    public static final String ORAPARAMINI_FILE = "oraparam.ini";
    
    private static final DistributionInfoHelper _instance =
        new DistributionInfoHelper();
    
    /**
     * This implements the singleton pattern.  Use this to get an instance
     * of the helper.
     * @return 
     */
    public static DistributionInfoHelper getInstance() {
        return _instance;
    }
    
    /**
     * This implements the singleton pattern.  To get an instance of the
     * helper call getInstance().
     */
    private DistributionInfoHelper() {
        super(DistributionInfo.class);
    }
    
    /**
     * Locates the file named by getDistributionInfoFileName(name, version) under the
     * distributions/info path of gdrHome, then parses and validates it. Lookup failures become
     * OraparamException with a SEVERE log entry.
     */
    public DistributionInfo getDistributionInfo(File gdrHome,
                                                String distributionName,
                                                String distributionVersion)
        throws OraparamException {
        File distributionInfoFile;
        try {
            distributionInfoFile =
                getDistributionInfoFile(gdrHome, distributionName,
                                        distributionVersion);
        } catch (FileNotFoundException e) {
            String errMsj = "Unable to locate distribution-info file " +
                distributionName + " " + distributionVersion +
                " under" + gdrHome;
            _log.log(Level.SEVERE, errMsj);
            throw new OraparamException(errMsj);
        } catch (IOException e) {
            String errMsj = "Unable read distribution-info file " +
                distributionName + " " + distributionVersion +
                " under" + gdrHome;
            _log.log(Level.SEVERE, errMsj);
            throw new OraparamException(errMsj);
        }
        
        return getDistributionInfo(distributionInfoFile);
    }
    

    /**
     * This method returns the distribution info populated with the contents of
     * the specified file name, which is expected to be a distribution info XML.
     *
     * @param distributionInfoFile - This parameter specifies the distribution 
     * info XML file from which the distribution info object will contain.
     * @return Returns a populated distribution info object denoted by the
     * specified distribution XML file.
     * @throws OraparamException This exception is thrown when an I/O or 
     * de-serialization error occurs while reading the specified distributionInfo
     * XML file.
     */
    public DistributionInfo getDistributionInfo(File distributionInfoFile)
        throws OraparamException {

        // Checked before parsing so a null argument is reported as an OraparamException rather
        // than failing inside getRootWrapper.
        if (distributionInfoFile == null) {
            throw new OraparamException("The distribution info file specified " +
                "was null.");
        }

        try {
            DistributionInfo distributionInfo = getRootWrapper(distributionInfoFile);
            // The file name must equal the name built from the distribution's own name and
            // version, so a renamed or copied file is rejected even when it parses.
            if (!distributionInfoFile.getName().equals(
                    getDistributionInfoFileName(distributionInfo))) {
                OraparamException ex = new OraparamException(
                    "The internal distribution info name and version is incorrect.  " +
                    "File name should be: " +
                    getDistributionInfoFileName(distributionInfo) +
                    " File name is: " + distributionInfoFile.getName());
                // This records the throw at the logger's FINER level only. The caught exceptions
                // below are logged at SEVERE, and the original cause is not attached to the
                // OraparamException.
                _log.throwing(DistributionInfoHelper.class.getName(), 
                    "getDistributionInfo", ex);
                throw ex;
            }
            return distributionInfo;
        } catch (FileNotFoundException e) {
            String errMsj = "Unable to locate distribution-info file " +
                distributionInfoFile;
            _log.log(Level.SEVERE, errMsj);
            throw new OraparamException(errMsj);
        } catch (IOException e) {
            String errMsj = "Unable read distribution-info file " +
                distributionInfoFile;
            _log.log(Level.SEVERE, errMsj);
            throw new OraparamException(errMsj);
        } catch (DataHandlerException e) {
            String errMsj = "Unable to parse distribution-info file " + 
                distributionInfoFile;
            _log.log(Level.SEVERE, errMsj);
            throw new OraparamException(errMsj);
        }
    }
    
    /**
     * This method returns a distribution info file name built from the name
     * (spaces replaced by underscores) and the version of the distribution info.
     * @param distributionInfo
     * @return 
     */
    public String getDistributionInfoFileName(DistributionInfo distributionInfo) {
        return getDistributionInfoFileName(distributionInfo.getName(),
                                           distributionInfo.getVersion());
    }
    
    /**
     * This method returns a distribution info file name built from the
     * specified name (spaces replaced by underscores) and version.
     * @param name
     * @param version
     * @return 
     */
    public String getDistributionInfoFileName(String name, String version) {
        // Only spaces are replaced, so a name "Foo Bar" with version "1.0" gives
        // "Foo_Bar_1.0.xml". Other characters pass through as they are, and a null name throws
        // NullPointerException.
        return name.replaceAll(" ", "_") + "_" + version + ".xml";
    }
    
    /**
     * This method returns "http://xmlns.oracle.com/cie/gdr/di".
     *
     * @return Returns "http://xmlns.oracle.com/cie/gdr/di".
     */
    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    /**
     * This method returns "distribution-info".
     *
     * @return Returns "distribution-info".
     */
    @Override
    public String getRootElement() {
        return DISTRIBUTION_INFO;
    }

    /**
     * This method returns the path where the distribution info files are found.
     *
     * @return Returns the distribution info directory path.
     */
    @Override
    public String getPath() {
        return DISTRIBUTION_INFO_DIR;
    }

    /**
     * This method returns the DataHandlerSpiImpl instance.  This will be used
     * get the appropriate service to parse the XML.
     *
     * @return Returns a instance of the DataHandlerSpiImpl class.
     */
    @Override
    public DataHandlerSpi getDataHandlerProvider() {
        // The tree data handler implementation is selected by class name and loaded through this
        // class's own loader.
        return DataHandlerSpi.
            getDataHandlerProvider(getClassLoader(),
                TreeDataHandlerSpiImpl.class.getName());
    }

    /**
     * This method returns the classloader of this helper class.
     *
     * @return Returns a reference to the instance that was the
     * actual classloader.
     */
    @Override
    public ClassLoader getClassLoader() {
        return DistributionInfoHelper.class.getClassLoader();
    }
    
    public File getDistributionInfoFile(File metadataHome,
                                        String name, String version)
        throws FileNotFoundException {

        // The lookup is relative to getPath() under metadataHome, so the file must live in
        // distributions/info with the exact derived name.
        return getFileLocatorService(metadataHome).getFile(getPath(),
            getDistributionInfoFileName(name, version));
    }

    /**
     * Returns an empty list, never null, when the directory is null or not a directory.
     */
    public List<File> getDistributionInfoFiles(File metaDataDir) {
        List<File> files = new ArrayList<File>();
        if (metaDataDir != null && metaDataDir.isDirectory()) {
            files.addAll(getFileLocatorService(metaDataDir).getFilesUnderPath(getPath()));
            for (Iterator<File> it = files.iterator(); it.hasNext();) {
                File f = it.next();
                // Directories and non-XML entries are dropped in place through the iterator, which
                // avoids a ConcurrentModificationException. Files are not checked for the naming
                // rule here.
                if (!f.isFile() || !f.getName().endsWith(".xml")) {
                    it.remove();
                }
            }
        }
        return files;
    }

}
