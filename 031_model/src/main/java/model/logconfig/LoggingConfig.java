/*
 * Maps a logging_configuration XML root element to a JAXB bean that holds a default log level, a
 * default log file and a list of root logger entries. Every element is optional, so any element
 * left out of the XML leaves its field null.
 */
package model.logconfig;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType (name = "logging_configuration" , propOrder = {"default_level", "default_log_file","root_logger"  })
@XmlRootElement (name = "logging_configuration")

public class LoggingConfig {

    String default_log_file ;
    String default_level ;
    // Each string in this list is written as its own repeated root_logger element, in list order.
    List<String> root_logger;

    @XmlElement(required = false)
    public String getDefault_log_file() {
        return default_log_file;
    }

    public void setDefault_log_file(String default_log_file) {
        this.default_log_file = default_log_file;
    }

    @XmlElement(required = false)
    public String getDefault_level() {
        return default_level;
    }

    public void setDefault_level(String default_level) {
        this.default_level = default_level;
    }


    @XmlElement(required = false)
    public List<String> getRoot_logger() {
        return root_logger;
    }

    public void setRoot_logger(List<String> root_logger) {
        this.root_logger = root_logger;
    }
}
