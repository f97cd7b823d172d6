package oracle.osysmodel.driver.sdk.productdriver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import model.BaseClass;
import model.SystemInstance;
import model.common.Host;
import model.common.OracleHome;

import oracle.osysmodel.driver.sdk.util.OsysUtility;

/**
 * Product driver that builds its SystemInstance from a dummy model file
 */
public abstract class DummyProductDriver extends ProductDriver{

    /**
     * Path of the model file read by buildSystemInstance; it must be set before that call.
     */
    File dummyConfigFile;

    public void setDummyConfigFile(File dummyConfigFile){
        this.dummyConfigFile = dummyConfigFile;
    }
    /**
     * @return A SystemInstance object constructed from the dummy model file
     */
    @Override
    public SystemInstance buildSystemInstance() {
        try {
            // A missing file surfaces as an unchecked ProductDriverException that keeps the
            // FileNotFoundException as its cause.
            SystemInstance instance =  new SystemInstance().readFile(dummyConfigFile);
            setTop(instance);
            return instance;
        } catch (FileNotFoundException e) {
            throw new ProductDriverException(e.getMessage(), e);
        }
    }
    /**
     * Called with every freshly read instance before it is returned, so subclasses can keep it.
     */
    public abstract void setTop(SystemInstance instance);

    /**
     * Returns the OracleHomes, LocalHostName and the LocalHost calculated
     * from the loaded SystemInstance
     * @return Returns LocalInfo object constructed from the model file loaded
     */
    @Override
    public LocalInfo getLocalInfo() {
        // The result is cached: later changes to ti through setSystemInstance are not reflected
        // once localInfo is built.
        if (this.localInfo != null)return this.localInfo;
        this.localInfo = new LocalInfo();
        this.localInfo.setOracleHomes(new ArrayList<>());
        // ti must be set by this point, or this line throws a NullPointerException.
        for (BaseClass bc : this.ti.getEntities()){
            if (bc instanceof OracleHome){
                OracleHome home = (OracleHome) bc;
                this.localInfo.getOracleHomes().add(home);
            }
        }
        ArrayList<Host> list = new ArrayList<Host>();
        for (BaseClass bc : this.ti.getEntities()){
            if (bc instanceof Host){
                list.add((Host)bc);
            }
        }
        // The host matching the short local name sorts first, others follow by name, so for hosts
        // b and a with no match, a is chosen.
        Collections.sort(list, new HostComparator());
        // Throws IndexOutOfBoundsException when the instance holds no Host, unlike
        // getLocalInfoFromSystemInstance which returns null.
        Host host = list.get(0);
        this.localInfo.setLocalHostName(host.getHostName());
        this.localInfo.setLocalHost(host);
        return this.localInfo;
    }

    /**
     * Sets the SystemInstance object directly
     * @param ti
     */
    public void setSystemInstance(SystemInstance ti) {
        this.ti = ti;
    }

    /**
     * This is a comparator class used to sort the list of the Host objects in a SystemInstance,
     * placing the host matching the short local host name first
     */
    public static class HostComparator implements Comparator<Host>{


        @Override
        public int compare(Host host, Host host1) {
            // Fetched on every comparison, so a sort of n hosts asks for the host name many times.
            String hostname = OsysUtility.getHostname();
            // Only the part before the first dot is matched, so "node1.example.com" is compared as
            // "node1".
            if (hostname.indexOf(".") != -1){
                hostname = hostname.substring(0, hostname.indexOf("."));
            }

            if (host.getHostName().equals(hostname)){
                return -1;
            }

            if (host1.getHostName().equals(hostname)){
                return 1;
            }
            // Two hosts that both match the short name both return -1 above, so such ties have no
            // stable order.
            return host.getHostName().compareTo(host1.getHostName());
        }
    }
}
