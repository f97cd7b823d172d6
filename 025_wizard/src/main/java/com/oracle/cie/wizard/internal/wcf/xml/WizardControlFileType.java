/*
 * Holds one parsed wizard control file as a JAXB binding: unmarshalling fills the fields directly,
 * putting td-file, task-definition and target child elements into three lists and the name,
 * version, namespace and default-target attributes into strings. The list getters create an empty
 * ArrayList on first call and return that same live list. Callers add or remove entries through
 * it, since no list setter exists. Of the four attributes only namespace is optional.
 */
package com.oracle.cie.wizard.internal.wcf.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WizardControlFileType", propOrder = { "taskDefFiles", "taskDefs", "targets" })
public class WizardControlFileType {

    @XmlElement(name = "td-file")
    protected List<TaskDefFileType> taskDefFiles;
    @XmlElement(name = "task-definition")
    protected List<TaskDefinitionType> taskDefs;
    @XmlElement(name = "target")
    protected List<TargetType> targets;
    @XmlAttribute(required = true)
    protected String name;
    @XmlAttribute(required = true)
    protected String version;
    @XmlAttribute
    protected String namespace;
    @XmlAttribute(name = "default-target", required = true)
    protected String defaultTarget;

    public List<TaskDefFileType> getTaskDefFiles() {
        // A field still null, with no element read and no earlier call, becomes an empty list
        // here, so this getter never returns null.
        if (taskDefFiles == null) {
            taskDefFiles = new ArrayList<TaskDefFileType>();
        }
        return taskDefFiles;
    }

    public List<TaskDefinitionType> getTaskDefs() {
        if (taskDefs == null) {
            taskDefs = new ArrayList<TaskDefinitionType>();
        }
        return taskDefs;
    }

    public List<TargetType> getTargets() {
        if (targets == null) {
            targets = new ArrayList<TargetType>();
        }
        return targets;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String value) {
        this.namespace = value;
    }

    public String getDefaultTarget() {
        return defaultTarget;
    }

    public void setDefaultTarget(String value) {
        this.defaultTarget = value;
    }

}
