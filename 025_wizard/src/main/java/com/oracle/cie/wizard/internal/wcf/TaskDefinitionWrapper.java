/*
 * Presents a parsed task definition through the TaskDefinition interface, reading name, class and
 * flags straight from the XML peer. The constructor indexes the declared properties by name as
 * TaskPropertyWrapper objects, and the property accessors serve that index rather than the raw XML
 * list.
 */
package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.internal.wcf.xml.TaskDefinitionType;
import com.oracle.cie.wizard.internal.wcf.xml.TaskPropertyType;
import com.oracle.cie.wizard.wcf.TaskDefinition;
import com.oracle.cie.wizard.wcf.TaskProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wrapper for the XML peer. Gives access to task definition detail for the caller.
 * @see TaskDefinition
 */
class TaskDefinitionWrapper implements TaskDefinition {
    
    private static Log _log = LogFactory.getLog(TaskDefinitionWrapper.class);
    
    private TaskDefinitionType _xmlPeer;
    /**
     * Insertion-ordered, so property names and values come back in declaration order.
     */
    protected Map<String, TaskPropertyWrapper> _propsMap = new LinkedHashMap<String, TaskPropertyWrapper>();
    
    TaskDefinitionWrapper(TaskDefinitionType xmlPeer) {
        if ( xmlPeer == null ) {
            throw new IllegalArgumentException("Task definition cannot be null!");
        }
        _xmlPeer = xmlPeer;
        
        for ( TaskPropertyType prop : xmlPeer.getProperties() ) {
            // The first declaration of a name wins; later ones are logged as errors and skipped
            // rather than failing construction.
            if (_propsMap.containsKey(prop.getName())) {
                _log.error("Task definition for '" + _xmlPeer.getName() + "'. Found duplicate property defintion: " + prop.getName());
                continue;
            }
            _propsMap.put(prop.getName(), new TaskPropertyWrapper(prop));
        }
    }
    
    @Override
    public String getName() {
        return _xmlPeer.getName();
    }

    @Override
    public String getClassName() {
        return _xmlPeer.getClazz();
    }

    @Override
    public boolean isReusable() {
        return _xmlPeer.isReuse();
    }

    @Override
    public boolean stopOnPrevious() {
        return _xmlPeer.isStopOnPrevious();
    }

    @Override
    public boolean hasProperties() {
        // Reads the XML list, which agrees with the map: any non-empty list puts at least one
        // entry into the map.
        return !_xmlPeer.getProperties().isEmpty();
    }
    
    @Override
    public Collection<String> getPropertyNames() {
        // Read-only view over the live map; callers cannot add or remove properties through it.
        return Collections.unmodifiableCollection(_propsMap.keySet());
    }

    @Override
    public Collection<? extends TaskProperty> getProperties() {
        return Collections.unmodifiableCollection(_propsMap.values());
    }

    @Override
    public TaskProperty getProperty(String name) {
        return _propsMap.get(name);
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(500);
        sb.append("[").append(super.toString());
        sb.append(" name='").append(getName()).append("'");
        sb.append(" class='").append(getClassName()).append("'");
        sb.append(" reusable='").append(isReusable()).append("'");
        sb.append(" stopOnPrevious='").append(stopOnPrevious()).append("'");
        // Each property's own bracketed text is appended back to back after a single space.
        if ( hasProperties() ) {
            sb.append(" ");
            for ( String propName : getPropertyNames() ) {
                sb.append(getProperty(propName));
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
