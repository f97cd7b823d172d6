package com.oracle.cie.gdr.services;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class FileLocatorService {
    private static final Logger _log = Logger.getLogger(FileLocatorService.class.getName());

    /**
     * Shared by every caller for the life of the class, with no synchronization around lookup and
     * insert.
     */
    private static Map<String, FileLocatorService> _serviceCache = 
        new HashMap<String, FileLocatorService>();

    private String _id;
    private List<File> _locations;

    /**
     * Obtains the FileLocatorService associated with the specified key.
     * @param id the identifier of the service
     * @return the FileLocatorService
     */
    public static FileLocatorService getFileLocatorService(String id) {
        // A null id is a valid key and gives its own shared service.
        FileLocatorService service = _serviceCache.get(id);

        if (service == null) {
            service = new FileLocatorService(id);
            _serviceCache.put(id, service);
        }

        return service;
    }

    private FileLocatorService(String id) {
        this._id = id;
        this._locations = new ArrayList<File>();
    }

    public String getId() {
        return this._id;
    }

    /**
     * Keeps the caller's list itself, so later changes to either side are seen by both.
     */
    public void setLocations(List<File> locations) {
        this._locations = locations;
    }

    public List<File> getLocations() {
        return this._locations;
    }

    public boolean isEmpty() {
        return this._locations.isEmpty();
    }

    public void addLocation(File location) {
        this._locations.add(location);
    }

    public void addLocations(File parentLocation, String[] subDirs) {
        if (parentLocation != null) {
            // Throws NullPointerException if subDirs is null while parentLocation is not.
            for (String subDir : subDirs) {
                this._locations.add(new File(parentLocation, subDir));
            }
        }
    }

    public File getFile(String name) throws FileNotFoundException {
        return getFile(null, name);
    }

    public File getFile(String path, String name)
        throws FileNotFoundException {
        File file = null;
        // A blank path is ignored, so "name" is looked up directly under each location.
        String fullpath = ((path == null || path.trim().length() < 1) ? name
                                                                      : (path +
            File.separator + name));

        // if there are multiple entries, return the first one found
        for (File location : this._locations) {
            File f = new File(location, fullpath);

            if (f.exists()) {
                file = f;

                break;
            }
        }

        if (file == null) {
            FileNotFoundException ex = new FileNotFoundException("Unable to locate file " +
                    fullpath + " under lookup locations " + this._locations);
            _log.finer(ex.getMessage());

            throw ex;
        }

        return file;
    }

    public List<File> getFiles(String path, String name)
        throws FileNotFoundException {
        List<File> located = new ArrayList<File>();
        String fullpath = ((path == null || path.trim().length() < 1) ? name
                                                                      : (path +
            File.separator + name));

        for (File location : this._locations) {
            File f = new File(location, fullpath);

            // Keeps a match from every location, in location order, skipping duplicate paths.
            if (f.exists() && !located.contains(f)) {
                located.add(f);
            }
        }

        if (located.isEmpty()) {
            FileNotFoundException ex = new FileNotFoundException("Unable to locate file " +
                    fullpath + " under lookup locations " + this._locations);
            _log.finer(ex.getMessage());

            throw ex;
        }

        return located;
    }

    public List<File> getFilesUnderPath(String path) {
        Map<String, File> fileMap = new HashMap<String, File>();

        if (path != null) {
            for (File location : this._locations) {
                File dir = new File(location, path);
                File[] contents = dir.listFiles();

                if (contents != null) {
                    for (File f : contents) {
                        if (f.isFile()) {
                            String name = f.getName();

                            // this flavor enforces that all files must have a
                            // unique name
                            if (!fileMap.containsKey(name)) {
                                fileMap.put(name, f);
                            }
                        }
                    }
                }
            }
        }

        return new ArrayList<File>(fileMap.values());
    }

    /**
     * Returns the String representation of a path based on startingFile.
     * If pathValue represents an absolute path in itself, pathValue is returned
     * unchanged.  Otherwise a relative path can be defined
     * against startingFile and still be supported. That is, startingFile = /tmp/tmp.txt 
     * and pathValue=../non_tmp.txt would return /non_tmp.txt.  This is useful if you allow
     * for partially relative path names.  If startingFile is null, or no parent
     * directory can be determined for it, pathValue is returned unchanged.
     * @param startingFile  a file to jump off to get the relative path
     * @param pathValue the path to resolve
     * @return the String presentation of the absolute path name of a relative path
     */
    public static String getAbsolutePath(File startingFile, String pathValue) {
        File namedFile = new File(pathValue);
        // Only relative paths are resolved; for startingFile "/tmp/tmp.txt" and "../x.txt", dir
        // becomes "/tmp", then "/", then "/x.txt".
        if ( ! namedFile.isAbsolute() && (startingFile != null)){
            File dir = startingFile.getAbsoluteFile();
            if (!startingFile.isDirectory()) {
                dir = dir.getParentFile();
            }
            if (dir != null){
                    // Both separators are split on, so Windows-style relative paths resolve the
                    // same way.
                    String[] split = pathValue.replace("\\", "/").split("/");
                    for (String s : split) {
                        if ("..".equals(s)) {
                            // Too many ".." segments make dir null, and the return below then
                            // throws NullPointerException.
                            dir = dir.getParentFile();
                        } else if (!".".equals(s)) {
                            dir = new File(dir, s);
                        }
                    }
                return dir.getAbsolutePath();
            }
        }
        return pathValue;
    }
}
