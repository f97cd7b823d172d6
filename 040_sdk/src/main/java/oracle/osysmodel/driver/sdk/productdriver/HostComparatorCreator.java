package oracle.osysmodel.driver.sdk.productdriver;

import java.util.Comparator;

import model.common.Host;

/**
 * Holds the comparator used for comparing the Hosts.
 * If no custom Comparator implementation is set it will use ProductDriver.HostComparator
 */
public class HostComparatorCreator {
    private static HostComparatorCreator instance;
    private Comparator<Host> hostComparator;

    {
        // The instance initializer gives the default comparator before the constructor body runs.
        hostComparator = new ProductDriver.HostComparator();
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private HostComparatorCreator(){

    }

    /**
     * Factory Method to get instance of the HostComparatorCreator
     * @return return single instance of the HostComparatorCreator
     */
    public static HostComparatorCreator getInstance(){
        // Unsynchronized lazy creation: concurrent first calls may each build a separate instance.
        if (instance == null){
            instance = new HostComparatorCreator();
        }
        return instance;
    }

    /**
     * @return the hostComparator
     */
    public Comparator<Host> getHostComparator() {
        return this.hostComparator;
    }

    /**
     * @param hostComparator the hostComparator to set
     */
    public void setHostComparator(Comparator<Host> hostComparator) {
        // Replaces the comparator for every later getLocalInfoFromSystemInstance call in this
        // class loader.
        this.hostComparator = hostComparator;
    }
    
    
}
