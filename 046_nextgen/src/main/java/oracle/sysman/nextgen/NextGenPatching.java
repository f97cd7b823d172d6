/*
 * Declares the patching operations: apply and rollback take an XML path and return a boolean, and
 * the library methods regenerate, check or roll back libraries; all five may throw
 * NextGenPatchingException.
 */
package oracle.sysman.nextgen;

import java.io.File;
import java.util.List;

public interface NextGenPatching {
    public boolean apply(String xmlPath) throws NextGenPatchingException;
       
    public boolean rollback(String xmlPath) throws NextGenPatchingException;
    

public boolean regenerateLibraries(File oracleHome,List<File> libraryList) throws NextGenPatchingException;

boolean rollbackLibraries(File oracleHome, String libraryName) throws NextGenPatchingException;

public LibraryRegenerationState checkRegenerateLibraries(List<File> libraryList) throws NextGenPatchingException;


}
