package com.oracle.cie.common.util;

/**
 * A file system as DetectFreeSpace reports it: name, free space (as printed by the OS) and
 * mount point.
 */
public class FileSystemInfo {
    private final String _name;
    /**
     * Kept as the OS printed it, units and all, so it must be parsed before it can be compared.
     */
    private final String _freeSpace;
    private final String _mountPoint;

    public FileSystemInfo(String name, String freeSpace, String mountPoint) {
        _name = name;
        _freeSpace = freeSpace;
        _mountPoint = mountPoint;
    }

    public String getName() {
        return _name;
    }

    public String getFreeSpace() {
        return _freeSpace;
    }

    public String getMountPoint() {
        return _mountPoint;
    }
}
