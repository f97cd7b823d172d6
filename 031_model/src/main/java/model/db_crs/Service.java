/*
 * Holds a database service's name, running state and administration type as JAXB-mapped
 * properties. It overrides the inherited name accessors, so the name is stored in this class's own
 * field and written as an optional element.
 */
package model.db_crs;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import model.common.AbstractBaseTarget;

@XmlType(propOrder = {"administrationType","isRunning","name"},name="Service")
public class Service  extends AbstractBaseTarget{
	private String name;
    @Override
	@XmlElement(required=false)
    public String getName() {
        return name;
    }
    @Override
    public void setName(String value) {
        this.name = value;
    }
    
    
    
    // Primitive, so an unset service reads as not running.
    private boolean isRunning;
    @XmlElement(required=false)
    public boolean getIsRunning(){
		return this.isRunning;
	}
    public void setIsRunning(boolean value){
		this.isRunning = value;
	}
    
    
    private String administrationType;
    @XmlElement(required=false)
    public String getAdministrationType(){
		return this.administrationType;
	}
    public void setAdministrationType(String value){
		this.administrationType = value;
	}
}
