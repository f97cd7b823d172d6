// Example (not a stand-in): command-line runs of the gdr inventory, deinstall check, bundle reader and repository client.
package com.oracle.cie.examples;

import com.oracle.cie.dependency.mgmt.Artifact;
import com.oracle.cie.dependency.mgmt.DependencyManagementFactory;
import com.oracle.cie.gdr.MetaDataHome;
import com.oracle.cie.gdr.dao.cmn.QuickReference;
import com.oracle.cie.gdr.deinstallation.DistributionDeInstallationSession;
import com.oracle.cie.gdr.external.Distribution;
import com.oracle.cie.gdr.external.FeatureSet;
import com.oracle.cie.gdr.external.InventoryFactory;
import com.oracle.cie.gdr.external.OracleHomeInventory;
import com.oracle.cie.gdr.libraries.LibraryGenerator;
import com.oracle.cie.rest.Repository;
import com.oracle.cie.rest.RestFactory;
import com.oracle.cie.rest.RestHandler;

import java.io.File;
import java.util.Collections;
import java.util.List;

import oracle.opatch.system.bundle.BundleHelper;
import oracle.opatch.system.bundle.jaxb.Bundle;

public class GdrExample {

    public static void main(String[] args) throws Exception {
        String cmd = args.length > 0 ? args[0] : "";
        if (cmd.equals("inventory") && args.length == 2) {
            OracleHomeInventory inv = InventoryFactory.getOracleHomeInventory(new File(args[1]));
            for (Distribution d : inv.getInstalledDistributions()) {
                System.out.println(d.getName() + " " + d.getVersion());
                for (FeatureSet fs : d.getFeatureSets())
                    System.out.println("  " + fs.getName() + " " + fs.getVersion() + " " + fs.getComponents().size() + " component(s)");
            }
        } else if (cmd.equals("deinstall-check") && args.length == 4) {
            new DistributionDeInstallationSession(new File(args[1]), new QuickReference(args[2], args[3])).validateDeInstallation();
            System.out.println(args[2] + " " + args[3] + " can be deinstalled");
        } else if (cmd.equals("library") && args.length == 4) {
            File home = new File(args[1]);
            new LibraryGenerator(args[2], args[3], LibraryGenerator.InputType.DISTRIBUTION, home, new MetaDataHome(home.toPath())).run();
            System.out.println("libraries of " + args[2] + " " + args[3] + " built in " + home);
        } else if (cmd.equals("bundle") && args.length == 2) {
            Bundle b = BundleHelper.getInstance().readBundle(new File(args[1]), true);
            System.out.println(b.getType() + " minimum patch tool version " + b.getFvalue().getMinimumOpatchVersion() + ", "
                               + b.getEntities().getEntity().size() + " entities");
        } else if ((cmd.equals("latest") && (args.length == 3 || args.length == 5))
                   || (cmd.equals("retrieve") && (args.length == 4 || args.length == 6))) {
            String[] gav = args[2].split(":");
            boolean credentials = args.length == (cmd.equals("latest") ? 5 : 6);
            Repository repo = RestFactory.getRepository(null, args[1], credentials ? args[args.length - 2] : null,
                                                        credentials ? args[args.length - 1] : null);
            List<Repository> repos = Collections.singletonList(repo);
            RestHandler handler = RestFactory.getRestHandler();
            if (cmd.equals("latest")) {
                System.out.println(handler.latestVersionSearch(gav[0], gav[1], null, repos));
            } else {
                Artifact a = DependencyManagementFactory.getInstance().getArtifact(gav[0], gav[1], gav[2], gav[3]);
                Repository cache = RestFactory.getRestHandlerConfig().setDefaultCacheRepository(new File(args[3]));
                System.out.println(handler.retrieveArtifact(a, repos, cache, true));
            }
        } else {
            System.err.println("usage: GdrExample inventory <home> | deinstall-check <home> <name> <version> | library <home> <name> <version>\n"
                               + "       | bundle <bundle.xml>\n"
                               + "       | latest <repoURL> <group:artifact> [user password] | retrieve <repoURL> <group:artifact:version:type> <cacheDir> [user password]");
            System.exit(2);
        }
    }
}
