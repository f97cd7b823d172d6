/*
 * Models a Fusion product family target with identifying strings such as database, module, pillar,
 * name and version, and optional connection settings for a metric web service. It also holds ID
 * references to its ESS, its products, its clustered apps and three WebLogic domains. Products and
 * clustered apps carry an association kind marking them as contained by the family, while the
 * domains and ESS carry none. Among the strings only dbName is required; of the domains,
 * commonDomain and WLDomain are required and ASFDomain is optional.
 */
package model.fafmw;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;
import model.common.AbstractBaseTarget;

/**
 * Fifteen entries, one per property declared in this class. A new mapped getter needs its name
 * added here, or JAXB rejects the type when building the context.
 */
@XmlType(name = "FusionProductFamily", propOrder = {"ASFDomain", "ESS","WLDomain","commonDomain","dbName","fusionClusteredApp","metricWSHost","metricWSPassword","metricWSPort","metricWSUsername","moduleId","name","pillarName","product","version"}  )
public class FusionProductFamily extends AbstractBaseTarget{

    String dbName;
    String metricWSHost;
    String metricWSPassword;
    // A primitive, so an unset port reads as 0 and is always written, for example as
    // <metricWSPort>0</metricWSPort>, whereas the string fields are omitted when null.
    int metricWSPort;
    String metricWSUsername;
    String moduleId;
    // name and version are stored here because their getters and setters are both overridden.
    // Values set through these methods never reach any storage the base class keeps for them.
    String name;
    String pillarName;
    String version;

    @XmlElement( required = true )
    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    @XmlElement( required = false )
    public String getMetricWSHost() {
        return metricWSHost;
    }

    public void setMetricWSHost(String metricWSHost) {
        this.metricWSHost = metricWSHost;
    }

    @XmlElement( required = false )
    public String getMetricWSPassword() {
        return metricWSPassword;
    }

    public void setMetricWSPassword(String metricWSPassword) {
        this.metricWSPassword = metricWSPassword;
    }

    @XmlElement( required = false )
    public int getMetricWSPort() {
        return metricWSPort;
    }

    public void setMetricWSPort(int metricWSPort) {
        this.metricWSPort = metricWSPort;
    }

    @XmlElement( required = false )
    public String getMetricWSUsername() {
        return metricWSUsername;
    }

    public void setMetricWSUsername(String metricWSUsername) {
        this.metricWSUsername = metricWSUsername;
    }

    @XmlElement( required = false )
    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    @XmlElement( required = false )
    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @XmlElement( required = false )
    public String getPillarName() {
        return pillarName;
    }

    public void setPillarName(String pillarName) {
        this.pillarName = pillarName;
    }

    @XmlElement( required = false )
    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    private model.fafmw.ESS ESS = null;

    @XmlElement(required = true)
    @XmlIDREF
    public model.fafmw.ESS getESS() {
        return ESS;
    }

    public void setESS(model.fafmw.ESS ESS) {
        this.ESS = ESS;
    }

    // Products and clustered apps share the containment kind, repeated on field, getter and setter
    // so the tag is the same whichever member is looked at.
    @AssociationType(AssociationType.EnumType.APPLICATION_CONTAINS)
    private java.util.List<model.fafmw.FusionProduct> product = null;

    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.APPLICATION_CONTAINS)
    public java.util.List<model.fafmw.FusionProduct> getProduct() {
        return product;
    }

    @AssociationType(AssociationType.EnumType.APPLICATION_CONTAINS)
    public void setProduct(java.util.List<model.fafmw.FusionProduct> product) {
        this.product = product;
    }

    @AssociationType(AssociationType.EnumType.APPLICATION_CONTAINS)
    private java.util.List<model.fafmw.FusionClusterApp> fusionClusteredApp = null;

    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType(AssociationType.EnumType.APPLICATION_CONTAINS)
    public java.util.List<FusionClusterApp> getFusionClusteredApp() {
        return fusionClusteredApp;
    }

    @AssociationType(AssociationType.EnumType.APPLICATION_CONTAINS)
    public void setFusionClusteredApp(java.util.List<model.fafmw.FusionClusterApp> fusionClusteredApp) {
        this.fusionClusteredApp = fusionClusteredApp;
    }
    // Three separate links of the same WLDomain type. The same domain object may be set in more
    // than one, and each link is written as its own ID element.
    private WLDomain ASFDomain = null;
    @XmlElement
    @XmlIDREF
    public WLDomain getASFDomain() {
       return ASFDomain;
    }
    public void setASFDomain(WLDomain domain) {
	   this.ASFDomain = domain;
    }
    private WLDomain commonDomain = null;
    @XmlElement(required=true)
    @XmlIDREF
    public WLDomain getCommonDomain() {
       return commonDomain;
    }
    public void setCommonDomain(WLDomain commonDomain) {
	   this.commonDomain = commonDomain;
    }
    // The field name equals its type name, so in this class WLDomain means the field when used as
    // an expression and the type in declarations.
    private WLDomain WLDomain = null;
    @XmlElement(required=true)
    @XmlIDREF
    public WLDomain getWLDomain() {
       return WLDomain;
    }
    public void setWLDomain(WLDomain domain) {
	   this.WLDomain = domain;
    }

    void applyPrerequisiteFixup() {
        
    }

    void install() {
        
    }

    void runPrerequisite() {
    
    }

    void uninstall() {
        
    }

    void validate() {
        
    }
}
