/*
 * Abstract JAXB base for software components. It holds the home paths as plain strings and
 * availability as a string, plus ID references to the OracleHome the component runs from and to
 * its Host. Subclasses inherit these elements in the order listed in propOrder.
 */
package model.common;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlType;

import model.AssociationType;

/**
 * Base for software components. The runs_from (installed at) and host (hosted by)
 * associations map a component to its Oracle home and its host.
 */

@XmlType(name = "BaseSWComponent",
        propOrder={"availability", "host", "oracleConfigHome","oracleHome","runs_from" } )

public abstract class BaseSWComponent extends AbstractBaseTarget {


    // A plain path string, separate from the runs_from reference below. Nothing here keeps the two
    // in agreement.
    protected String oracleHome;
    protected String oracleConfigHome;

    @XmlElement( required = false)
    public String getOracleHome() {
        return oracleHome;
    }
    public void setOracleHome(final String oracleHome) {
        this.oracleHome = oracleHome;
    }

    @XmlElement( required = false)
    public String getOracleConfigHome() {
        return oracleConfigHome;
    }
    public void setOracleConfigHome(final String oracleConfigHome) {
        this.oracleConfigHome = oracleConfigHome;
    }

    // The field initializer supplies the actual default of "1". The defaultValue in the annotation
    // only affects a generated schema.
    protected String availability = "1";

    @XmlElement( required = false, defaultValue = "1")
    public String getAvailability() {
        return availability;
    }

    public void setAvailability(final String availability) {
        this.availability = availability;
    }

    // The same association kind is repeated on the field, getter and setter, so a change to it
    // must be made in all three places.
    @AssociationType(value = AssociationType.EnumType.INSTALLED_AT)
    private OracleHome runs_from = null;

    // Marshalled as the OracleHome's ID, which must resolve within the same document when reading.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType( value = AssociationType.EnumType.INSTALLED_AT)
    public OracleHome getRuns_from() {   return runs_from; }

    @AssociationType(value = AssociationType.EnumType.INSTALLED_AT)
    public void setRuns_from(OracleHome runs_from) {
        this.runs_from=runs_from;
    }

    @AssociationType(value = AssociationType.EnumType.HOSTED_BY)
    private Host host = null;

    // Also an ID reference: the Host itself must appear elsewhere in the document, and this
    // element holds only its ID.
    @XmlElement(required = true)
    @XmlIDREF
    @AssociationType( value = AssociationType.EnumType.HOSTED_BY)
    public Host getHost() {   return host; }

    @AssociationType(value = AssociationType.EnumType.HOSTED_BY)
    public void setHost(Host host) {
        this.host=host;
    }
}
