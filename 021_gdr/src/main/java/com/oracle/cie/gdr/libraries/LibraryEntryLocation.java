/*
 * Holds where one library entry is located: the entry itself, its library target, a relative path,
 * a staging path, an optional product-home prefix and a home. The full path puts the product home
 * in front of the path unless the product home is null or empty, and toString returns that full
 * path. Equality and hashing use only the entry, the path and the product home. Two locations that
 * differ only in target, stage path or home are therefore equal and hash alike.
 */
package com.oracle.cie.gdr.libraries;

import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.gdr.Home;
import com.oracle.cie.gdr.dao.cpd.LibraryEntry;
import com.oracle.cie.gdr.dao.cpd.Selection;

import java.util.List;

/**
 * This class can be seen to represent a file, jar, directory object.
 */
public class LibraryEntryLocation {
  private LibraryEntry _entry;
  private LibraryTarget _libraryTarget;
  private String _path;
  private String _stagePath;
  private String _productHome;
  private Home _home;


  public LibraryEntryLocation(LibraryEntry entry, LibraryTarget libraryTarget, String path, 
                                                        String stagePath, String productHome, Home home) {
    _entry = entry;
    _libraryTarget = libraryTarget;
    _path = path;
    _stagePath = stagePath;
    _productHome = productHome;
    _home = home;
  }

  public LibraryEntry getEntry() {
    return _entry;
  }

  public LibraryTarget getLibraryTarget() {
    return _libraryTarget;
  }

  public String getPath() {
    return _path;
  }

  public String getProductHome() {
    return _productHome;
  }

  /**
   * Example: product home "/opt/p" with path "lib/a.jar" gives "/opt/p/lib/a.jar", while a null or
   * empty product home gives just "lib/a.jar".
   */
  public String getFullPath() {
    return StringUtil.isNullOrEmpty(getProductHome()) ? getPath() : getProductHome() + "/" + getPath();
  }

  public String getStagePath() {
    return _stagePath;
  }

  /**
   * Includes and excludes come from the entry, so calling either accessor on a location built with
   * a null entry throws NullPointerException.
   */
  public List<Selection> getIncludes() {
    return _entry.getIncludes();
  }

  public List<Selection> getExcludes() {
    return _entry.getExcludes();
  }

  @Override
  public String toString() {
    return this.getFullPath();
  }
  
  public Home getHome() {
    return _home;
  }

  /**
   * Compares only entry, path and product home, each null-safe, and requires the exact same
   * runtime class, so a subclass instance never equals a base instance.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
        return true;
    }
    if (obj == null) {
        return false;
    }
    if (getClass() != obj.getClass()) {
        return false;
    }
    final LibraryEntryLocation other = (LibraryEntryLocation)obj;
    if (this._entry == null) {
        if (other._entry != null) {
            return false;
        }
    } else if (!this._entry.equals(other._entry)) {
        return false;
    }
    if (this._path == null) {
        if (other._path != null) {
            return false;
        }
    } else if (!this._path.equals(other._path)) {
        return false;
    }
    if (this._productHome == null) {
        if (other._productHome != null) {
            return false;
        }
    } else if (!this._productHome.equals(other._productHome)) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    LibraryEntry entry = this.getEntry();
    String path = this.getPath();
    String ph = this.getProductHome();
    int hash = 17;
    // Folds the same three fields into a 17/23 multiply-and-add hash, with a null field counting
    // as 0, which keeps it consistent with equals.
    hash = hash * 23 + (entry != null ? entry.hashCode() : 0);
    hash = hash * 23 + (path != null ? path.hashCode() : 0);
    hash = hash * 23 + (ph != null ? ph.hashCode() : 0);
    return hash;
  }
  
}
