package model.fafmw;

import javax.xml.bind.annotation.XmlType;

import model.common.BaseSWComponent;

/**
 * HTTP server of an application server instance.
 */
@XmlType(name = "OracleHTTPServer")
public class OracleHTTPServer extends BaseSWComponent {
}
