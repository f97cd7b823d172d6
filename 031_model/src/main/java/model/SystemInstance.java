/*
 * Holds a discovered system as a flat list of entities plus an optional top target. It can save
 * and reload that list as XML, and it can filter the list by Java class or by target type, version
 * and property. The lookup methods walk the same list in insertion order and never change it.
 */
package model;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import model.bundle_xml.TargetType;
import model.common.AbstractBaseTarget;
import model.common.OracleHome;

/**
 * Represents the system for discovery and manipulation.
 */
public class SystemInstance {

  /**
   * Uses the BaseClass logger name, so the fine-level filter messages below go to the same logger
   * the entities use.
   */
  private final Logger logger = Logger.getLogger( BaseClass.class.getName() );

  //Model clients interact with
  protected List<BaseClass> systemEntities = new ArrayList<BaseClass>();


  /**
   * @return all "system entities" representing the 'system instance'.
   */
  public List<BaseClass> getEntities() {
    // Returns the live list rather than a copy, so anything a caller adds or removes changes this
    // instance; readFile fills its result this way.
    return systemEntities;
  }

  private AbstractBaseTarget top = null;

  /**
   * Keeps the caller's list itself, so later changes to that list show up here and the reverse.
   */
  public SystemInstance( List<BaseClass> systemEntities, AbstractBaseTarget top )
  {
    this.top = top;
    this.systemEntities = systemEntities;
 }

  /**
   * Starts with an empty list and a null top.
   */
  public SystemInstance() { }

  /**
   *  Output normalized list of Topology entities to file.
   * @param outputFile
   */
  public void writeFile( File outputFile )
      throws FileNotFoundException
  {
    // Only the entity list is encoded; the top target is not written, so a reloaded instance has a
    // null top.
    XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream
                    (new FileOutputStream( outputFile ) ));
    encoder.writeObject( this.getEntities() );
    encoder.close();
  }


  /**
    *  Return file as normalized list of Topology System Instance.
   * @param inputFile
   */
  public SystemInstance readFile( File inputFile )
      throws FileNotFoundException
  {
    // Reading does not change this instance; the result is a fresh instance whose entities are
    // added one by one from the decoded list.
    XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(
                    new FileInputStream( inputFile ) ) );
    SystemInstance systemInstance = new SystemInstance();
    // Expects the first object in the stream to be an ArrayList of entities, as writeFile produces
    // when the entity list is an ArrayList.
    ArrayList<BaseClass> entities =  (ArrayList<BaseClass>) decoder.readObject();
    for ( BaseClass b : entities )
          systemInstance.getEntities().add( b );
    return systemInstance;
  }

  /**
   *
   * @return top target or null
   */
  public AbstractBaseTarget getTop(){return top;}
  
  /**
   * Returns the previous top so the caller can restore or inspect it.
   */
  public AbstractBaseTarget setTop(AbstractBaseTarget top){
    AbstractBaseTarget t=this.top;
    this.top=top;
    return t;
  }

  /**
   * Add any system entity.
   * @param bc
   */
  public void add(BaseClass bc) {
      systemEntities.add(bc);
  }

  /**
   * Get all targets of the given Java class type e.g. Listener
   * @param <T>
   * @param type
   * @return
   */
  public <T extends AbstractBaseTarget> List<T> getTargetsOfType(Class<T> type) {
    List<T> found = new ArrayList<T>();
    logger.fine("Filtering for class: " + type);
    for (BaseClass bc : getEntities()) {
      // isInstance also matches subclasses, so asking for a parent type returns its subtypes as
      // well.
      if (type.isInstance(bc)) {
        found.add(type.cast(bc));
      }
    }
    logger.fine("Found and returning: " + found);
    return found;
  }

  /**
   * Get all targets of the given EM target type and version e.g. Listener
   * A null version matches any target version.
   * @param type
   * @return
   */
  public List<AbstractBaseTarget> getTargetsOfEMTypeAndVersion(TargetType type) {
    List<AbstractBaseTarget> found = new ArrayList<AbstractBaseTarget>();
    String typeId;
    String version;
    // A missing type is rejected before any entity is checked.
    if (type.getType() == null) {
      throw new IllegalArgumentException(" type is missing in subpatch target type metadata");
    }
    typeId = type.getType().toString().trim();
    if(type.getType() == null){
      throw new IllegalArgumentException(" type ID is missing in subpatch target type metadata");
    }
    version = type.getVersion();
    String EMpropertyName = type.getPropertyName();
    String EMpropertyValue = type.getPropertyValue();
    for (BaseClass bc : getEntities()) {
      AbstractBaseTarget abc = null;
      if (bc instanceof AbstractBaseTarget) 
        abc = (AbstractBaseTarget) bc;
      if (abc == null)
        continue;
      String abcTypeId = abc.getTargetTypeId();
       // Targets with a null or blank type id can never match.
       if (abcTypeId == null || 0 == abcTypeId.trim().length()) {
        continue;
      }
      abcTypeId = abcTypeId.trim();
      String abcVersion = abc.getVersion();
      if (abcVersion != null) {
        abcVersion = abcVersion.trim();
      }
      // Type ids match after trimming, so " db " requested matches "db". A null requested version
      // accepts any version. Otherwise a target with a null version never matches.
      if (typeId.equals(abcTypeId)) {
        if (version == null || version.trim().equals(abcVersion)) {
          // When the request names a property, both the requested value and the target's name and
          // value must be non-blank, and both must match after trimming. When no property is
          // named, every type and version match is kept.
          if (EMpropertyName != null && 0 != EMpropertyName.trim().length()) {
            if (EMpropertyValue == null || 0 == EMpropertyValue.trim().length()) {
              continue;
            }
            String dbIPropertyName = abc.getEMpropertyName();
            String dbIPropertyValue = abc.getEMpropertyValue();
            if (dbIPropertyName == null || 0 == dbIPropertyName.trim().length() 
                || dbIPropertyValue == null || 0 == dbIPropertyValue.trim().length()) {
              continue;
            } else if (dbIPropertyName.trim().equals(EMpropertyName.trim()) 
                    && dbIPropertyValue.trim().equals(EMpropertyValue.trim())) {
              found.add(abc);
              continue;
            } else
              continue;
          } else 
            found.add(abc);
        }
      }
    }
    return found;
  }


  /**
   * @return all Oracle homes among the system entities
   */
  public List<OracleHome> getAllHomes() {
    List<OracleHome> found = new ArrayList<OracleHome>();
    for ( BaseClass bc : getEntities() ) {
      if ( bc instanceof OracleHome )
        found.add( (OracleHome) bc );
    }
    return found;
  }
  /**
   * Display meaningful SystemInstance info.
   */
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    // The summary shows the top, then one line for each entity that is an AbstractBaseTarget;
    // other entities are left out.
    sb.append(" SystemInstance: top=").append(getTop()!=null?getTop().toString():"null");
    for(BaseClass bc : getEntities())
    {  
      if(!(bc instanceof AbstractBaseTarget)) 
        continue;
      AbstractBaseTarget abc = (AbstractBaseTarget) bc;
      sb.append("\n").append(bc.toString())
        .append(" version="+abc.getVersion())
        .append(" targetTypeId="+abc.getTargetTypeId())
        .append(" EM property name="+abc.getEMpropertyName())
        .append(" EM property Value="+abc.getEMpropertyValue());
    }
    return sb.toString();
  }
}
