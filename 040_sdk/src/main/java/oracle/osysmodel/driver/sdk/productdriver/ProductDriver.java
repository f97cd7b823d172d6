/*
 * Abstract base for drivers that build a SystemInstance and describe the local machine.
 * constructSystemInstance caches the subclass's buildSystemInstance result in ti, so later calls
 * reuse it. setLocalInfoBySystemInstance derives a LocalInfo from a SystemInstance's entities: it
 * collects every OracleHome and picks the local host by sorting hosts with HostComparator.
 * copyHome and defaultValues help subclasses fill model objects.
 */
package oracle.osysmodel.driver.sdk.productdriver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import model.BaseClass;
import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.BaseSWComponent;
import model.common.Host;
import model.common.OracleHome;

import oracle.osysmodel.driver.sdk.util.OsysUtility;

public abstract class ProductDriver
{

    public abstract SystemInstance buildSystemInstance();

    /**
     * A null value means not built yet. If buildSystemInstance returns null, it is called again on
     * the next request.
     */
    protected SystemInstance ti = null; // current s-i.
    public SystemInstance constructSystemInstance() throws ProductDriverException
    {
        if (ti != null)
            return ti;
        ti = buildSystemInstance();
        return ti;
    }


    protected LocalInfo localInfo = null;

    public abstract LocalInfo getLocalInfo();


    /**
     * Replaces localInfo on every call, keeping OracleHome entities in entity order. A
     * SystemInstance without any Host fails at get(0). When no host name equals the local
     * hostname, the alphabetically first host is chosen.
     */
    public void setLocalInfoBySystemInstance(SystemInstance TI)
    {
        localInfo = new LocalInfo();
        // get List of OracleHome instances.
        localInfo.setOracleHomes(new ArrayList<OracleHome>());
               
        List<BaseClass> eL = TI.getEntities();
        for (BaseClass bc : eL)
        {
            if ((bc instanceof OracleHome))
            {
                OracleHome h = (OracleHome) bc;
                localInfo.getOracleHomes().add(h);
            }
        }

        // get List of Host instances.
        List<BaseClass> eLH = TI.getEntities();
        List<Host> hpl = new ArrayList<Host>();
        for (BaseClass bc : eLH)
        {
            if ((bc instanceof Host))
            {
                Host ohpl = (Host) bc;
                hpl.add(ohpl);
            }
        }

        Collections.sort(hpl, 
                    HostComparatorCreator.getInstance().getHostComparator());
        // the local host sorts first in hpl
        Host h = hpl.get(0);
        localInfo.setLocalHostName(h.getHostName());
        localInfo.setLocalHost(h);
    }

    /**
     * Shallow copy except for the installed-components list, which gets its own ArrayList; hosts,
     * patches and the component lists stay shared with h. The copy receives a new random id
     * without the "ID_" prefix.
     */
    @Deprecated
    public OracleHome copyHome(OracleHome h)
    {
        OracleHome targetH = new OracleHome();
       
        targetH.setDescription(h.getDescription());
        targetH.setDisplayName(h.getDisplayName());
        targetH.setName(h.getName());
        targetH.setHomeName(h.getHomeName());
        targetH.setARUId(h.getARUId());
        targetH.setPath(h.getPath());
        targetH.setOriginalOracleHome(h.getOriginalOracleHome());
        targetH.setARUId(h.getARUId());
        targetH.setCentralInvPtr(h.getCentralInvPtr());        
        targetH.setHomeGuid(h.getHomeGuid());
        targetH.setHomeType(h.getHomeType());
        targetH.setHosts(h.getHosts());
        targetH.setInstalledSWComponents(new ArrayList<BaseSWComponent>(h.getInstalledSWComponents()));
        targetH.setOCM(h.getOCM());
        targetH.setOwner(h.getOwner());
        targetH.setPatches(h.getPatches());
        targetH.setOracleBaseLocation(h.getOracleBaseLocation());
        targetH.setPlatform(h.getPlatform());
        targetH.setTopComponents(h.getTopComponents());
        targetH.setTopLevelOUI(h.getTopLevelOUI());
        targetH.setType(h.getType());
        targetH.setVersion(h.getVersion());
        targetH.setVersionOPatch(h.getVersionOPatch());
        targetH.setId(UUID.randomUUID().toString());        

        return targetH;
    }

    /**
     * Sets the display name from the name, so the name must already be set. The description is
     * built from the class name, for example "A model.common.Host".
     */
    protected void defaultValues(AbstractBaseTarget t)
    {        
        t.setDisplayName(t.getName());
        t.setId("ID_" + UUID.randomUUID().toString());        
        if (true) {
            t.setPlatform("linux");
        }
        t.setType(t.getClass().getName());
        t.setDescription("A " + t.getType());
    }
    
    /**
     * Orders the host named like the local machine first and the rest by host name. The hostname
     * is resolved again on every comparison.
     */
    public static class HostComparator implements Comparator<Host>
    {
        public int compare(Host o1, Host o2)
        {
            // the local host sorts first, the rest by host name
            String lh = OsysUtility.getHostname();
            if (o1.getHostName().equals(lh))
                return -1;
            if (o2.getHostName().equals(lh))
                return 1;
            return o1.getHostName().compareTo(o2.getHostName());
        }
    }
    
}
