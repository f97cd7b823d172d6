/*
 * Adapts one XML task property to the TaskProperty interface, mapping the schema's type enum onto
 * the public TaskAttributeType and copying type constraints into plain strings. Every accessor
 * reads the XML peer directly.
 */
package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.TaskPropertyType;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.wcf.TaskProperty;

import java.util.ArrayList;
import java.util.List;

class TaskPropertyWrapper implements TaskProperty {

    private TaskPropertyType _xmlPeer;
    
    public TaskPropertyWrapper(TaskPropertyType xmlPeer) {
        if ( xmlPeer == null ) {
            throw new IllegalArgumentException("Task definition cannot be null!");
        }
        _xmlPeer = xmlPeer;
    }
    
    @Override
    public String getName() {
        return _xmlPeer.getName();
    }

    @Override
    public boolean isRequired() {
        return _xmlPeer.isRequired();
    }

    @Override
    public String getDefaultValue() {
        return _xmlPeer.getDefaultValue();
    }

    @Override
    public String toString() {
        // Lists the constraints, name, required flag, resolved type and default value in brackets,
        // after Object's default text.
        StringBuilder sb = new StringBuilder(200);
        sb.append("[").append(super.toString());
        sb.append(" typeConstraints='").append(getTypeConstraints()).append("'");
        sb.append(" name='").append(getName()).append("'");
        sb.append(" required='").append(isRequired()).append("'");
        sb.append(" type='").append(getType()).append("'");
        sb.append(" default='").append(getDefaultValue()).append("'");
        sb.append("]");
        return sb.toString();
    }
    
    @Override
    public TaskAttributeType getType() {
        // A property declared without a type is treated as literal, as is any XML value with no
        // case below.
        if(_xmlPeer.getType()==null) {
            return TaskAttributeType.LITERAL;
        }
        // Each XML constant maps to the public constant of the same name.
        switch (_xmlPeer.getType()) {
            case LITERAL: {
                return TaskAttributeType.LITERAL;
            }
            case BOOLEAN: {
                return TaskAttributeType.BOOLEAN;
            }
            case ENUM: {
                return TaskAttributeType.ENUM;
            }
            case CLASS: {
                return TaskAttributeType.CLASS;
            }
            case RESOURCE: {
                return TaskAttributeType.RESOURCE;
            }
            case OBJECT_STORE_KEY: {
                return TaskAttributeType.OBJECT_STORE_KEY;
            }
            case RESOURCE_KEY: {
                return TaskAttributeType.RESOURCE_KEY;
            }
            default: {
                return TaskAttributeType.LITERAL;
            }
        }        
    }
    
    @Override
    public List<String> getTypeConstraints() {
        // A new list is built on every call, so callers may change it freely; each constraint
        // contributes only its value text, in declaration order.
        List<String> tCList = new ArrayList<String>();
        for (int i=0; i<_xmlPeer.getTypeConstraints().size(); i++) {
            tCList.add(_xmlPeer.getTypeConstraints().get(i).getValue());
        }
        return tCList;
    }

}
