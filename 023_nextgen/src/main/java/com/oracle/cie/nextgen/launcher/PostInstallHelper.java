/*
 * One-method contract returning distributions for a product, version and scratch location; may
 * throw PostInstallHelperException.
 */
package com.oracle.cie.nextgen.launcher;

public interface PostInstallHelper
{
   String[] getDistributionToDeinstall(String productID, String productVersion,
                                boolean preBootstrap, String scratchLoc)
      throws PostInstallHelperException;
}
