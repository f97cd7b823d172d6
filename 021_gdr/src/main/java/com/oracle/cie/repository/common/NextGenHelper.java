/*
 * Gives the installer tooling access to a REST handler and builds the dependency modules that pin
 * artifact versions. getOverrideDependencyModules splits each group:artifact:version coordinate,
 * asks the handler to retrieve that POM from the given repositories, and reads the downloaded file
 * into a Module. A local POM path is read the same way and added last. Every read goes through the
 * dependency management factory's POM handler. Retrieval, I/O and parse failures become one
 * RepositoryCommonException that carries the cause.
 */
package com.oracle.cie.repository.common;

import com.oracle.cie.common.util.StringUtil;
import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.dependency.mgmt.DependencyFileType;
import com.oracle.cie.dependency.mgmt.DependencyManagementException;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.dependency.mgmt.Module;
import com.oracle.cie.repository.common.exceptions.RepositoryCommonException;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RestException;
import com.oracle.cie.rest.RestHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Repository lookups of the installer tooling over a REST handler.
 */
public class NextGenHelper
{
  private final RestHandler _restHandler;

  /**
   * Package-private; NextGenHelperFactory creates the instances.
   */
  NextGenHelper(RestHandler restHandler)
  {
    _restHandler = restHandler;
  }

  public RestHandler getRestHandler()
  {
    return _restHandler;
  }

  /**
   * The modules whose dependencies fix the versions to use: the POMs named by coordinates
   * (comma-separated group:artifact:version), retrieved from the repositories, and a POM file.
   */
  public List<Module> getOverrideDependencyModules(String coordinates, String file, List<Repository> repositories)
    throws RepositoryCommonException
  {
    List<Module> modules = new ArrayList<Module>();
    try
    {
      // With null or blank coordinates nothing is retrieved, but the file can still add a module.
      if (!StringUtil.isNullOrEmpty(coordinates, true))
      {
        for (String gav : coordinates.split(","))
        {
          // For example " org.x:core:1.2 " trims and splits into three parts, while "org.x:core"
          // gives two and is rejected.
          String[] c = gav.trim().split(":");
          if (c.length != 3)
            throw new RepositoryCommonException("Invalid group:artifact:version \"" + gav + "\"");
          Artifact pom = DependencyManagementFactory.getInstance().getArtifact(c[0], c[1], c[2], DependencyFileType.pom.name());
          // Modules keep the order of the coordinates, so the file's module, if any, comes after
          // all of them.
          modules.add(read(_restHandler.retrieveArtifact(pom, repositories, false)));
        }
      }
      if (!StringUtil.isNullOrEmpty(file, true))
        modules.add(read(new File(file.trim())));
    }
    catch (RestException | IOException | DependencyManagementException e)
    {
      throw new RepositoryCommonException("Unable to read the dependency override modules", e);
    }
    return modules;
  }

  private static Module read(File pom) throws DependencyManagementException
  {
    return DependencyManagementFactory.getInstance().getDependencyFileHandler(DependencyFileType.pom).readDependenciesFile(pom);
  }
}
