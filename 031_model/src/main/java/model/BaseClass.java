package model;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlID;

/**
 * The root of all system entities. 
 *
 */
public abstract class BaseClass {
  
  private static Logger logger = Logger.getLogger(BaseClass.class.getName());
  
  private final String id = UUID.randomUUID().toString();
  private final String uid = UUID.randomUUID().toString();
  private String GUID;
  protected String targetTypeId = null;

  /**
   * Methods defined on the base class, used for filtering out methods that add no
   * value
   */
  private static Map declaredMethods = null;
  

  /**
   * Must be set by getter 'name()'
   */
  protected String name = null;


  /**
   * Random id assigned when the entity is created.
   * @return
   */
  public String getId() {
    return id;
  }


  /**
   * Form is "<SimpleClassName>-<uuid>", e.g. "Listener-" followed by the random uid.
   */
  @XmlID
  public String getUId() {
    return getLeafClassName()+"-"+uid;
  }


  /**
   * Unique id of individual (leaf class) entities,
   * represents subclass type.
   *
   * @return
   */
  public String getUniqueId() {
    // Same form as getUId but built from id, so the two values differ for one entity.
    return getLeafClassName()+"-"+getId();
  }


  /**
   * Return the target type against which to match bulk patcher target type model.
   *
   * @return
   */
  public String getTargetTypeId() {
    return targetTypeId;
  }


  /**
   * Enterprise Manager guid; proxy for EM target type,
   * not required (entities may not have as EM guid)
   * @return the GUID
   */
  public String getGUID()
  {
    return GUID;
  }


  /**
   * @param GUID the GUID to set
   */
  public void setGUID(String GUID) {
    this.GUID = GUID;
  }


  /**
   * Declared on 'BaseClass' (only). Methods we don't want to include in 'attributes' list,
   * or in Topology optimization exercise (where attribute equality determines
   * if an entity can be replaced by another.
   *
   * @param method
   * @return
   */
  public static boolean isDeclaredOnBaseClass(Method method) {
    // The map is built once and reused. Keys use Method.equals, which includes the declaring
    // class, so an override declared in a subclass does not match and is kept. Object's methods
    // are added so that getClass, inherited unchanged, is skipped by the getter scans.
    if (declaredMethods == null) {
      declaredMethods = new HashMap();
      for (Method m : BaseClass.class.getDeclaredMethods())
        declaredMethods.put(m, null);
      for (Method m : Object.class.getDeclaredMethods())
        declaredMethods.put(m, null);
    }
    return declaredMethods.containsKey(method);
  }

   public static boolean isOnBaseClass(Method method) {
    if (declaredMethods == null) {
      declaredMethods = new HashMap();
      for (Method m : BaseClass.class.getMethods())
        declaredMethods.put(m, null);
    }
    return declaredMethods.containsKey(method);
  }

  /**
   * Gather attributes/ properties of entity.
   * @return
   */
  private Map<String, Object> gatherAttributes()
    throws IllegalArgumentException, IllegalAccessException
  {
    Class subClass = this.getClass();
    Map<String, Object> attributes = new HashMap<String, Object>();
    // Walks from the runtime class up to, but not including, BaseClass, so BaseClass's own fields
    // never appear. Subclasses come first, so when a field name occurs twice the subclass value is
    // kept.
    while ( ! subClass.equals( BaseClass.class) )
    {
      Map<String, Object> ownAttributes = gatherAttributes( subClass );
      for ( String key : ownAttributes.keySet() )
      {
        if ( ! attributes.containsKey( key ) )
          attributes.put( key, ownAttributes.get( key) );
      }
      subClass = subClass.getSuperclass().asSubclass(BaseClass.class);
    }
    return attributes;
  }

  /**
   * @param subClass
   */
  private Map<String, Object> gatherAttributes(Class subClass)
    throws IllegalArgumentException, IllegalAccessException
  {
    Map<String, Object> ownattributes = new HashMap<String, Object>();
    ArrayList<Field> allFields = new ArrayList(Arrays.asList(subClass.getDeclaredFields()));
    
    for (Field field : allFields ) {

      Class fieldClass = field.getType();
      // The test uses the declared type. A field typed as Collection or Object is kept even when
      // it holds a list or an entity.
      if (List.class.isAssignableFrom(fieldClass))
        continue;
      else if (BaseClass.class.isAssignableFrom(fieldClass))
        continue;
      else {
        String key = field.getName();
        // Needed to read private fields. A null value is still stored under its name.
        field.setAccessible(true);
        Object val = field.get(this);
        ownattributes.put(key, val);
      }

    }
    return ownattributes;
  }


  /**
   * Return all entities associated to this entity.
   * @return
   */
  public Map<String, List<BaseClass>> getOutboundAssociations()
  {
    String errorMessage = "Failed to retrive objects associated to" + this.toString();
    Map<String, List<BaseClass>> associatedObjects = null;
    try {
      associatedObjects =  getAssociatedObjects();
    } catch (IllegalArgumentException ex) {
      Logger.getLogger(BaseClass.class.getName()).log(Level.SEVERE, null, ex);
      throw new RuntimeException( errorMessage, ex);
    } catch (IllegalAccessException ex) {
      Logger.getLogger(BaseClass.class.getName()).log(Level.SEVERE, null, ex);
      throw new RuntimeException( errorMessage, ex);
    } catch (java.lang.reflect.InvocationTargetException ex) {
      Logger.getLogger(BaseClass.class.getName()).log(Level.SEVERE, null, ex);
      throw new RuntimeException( errorMessage, ex);
    }
    return associatedObjects;
  }


  /**
   * Calls getters on derived class, in search of associated objects,
   * exclusive of base class declared getters
   *
   * @return
   */
  public Map<String, List<BaseClass>> getAssociatedObjects()
    throws IllegalAccessException, java.lang.reflect.InvocationTargetException
  {
    Map<String, List<BaseClass>> associatedObjects = new HashMap<String, List<BaseClass>>();
    Method methods[] = getClass().getMethods();
    for (Method method : methods) {
      if (isDeclaredOnBaseClass(method))
        continue;
      String methodName = method.getName();
      Class paramTypes[] = method.getParameterTypes();
      if (methodName.startsWith("get") && paramTypes.length == 0) {
        Object val = null;
        // Every public no-argument "get" method is invoked, so such getters run during each scan.
        // An exception inside one arrives as InvocationTargetException and ends the whole scan.
        val = method.invoke(this, null);
        if (val != null) {
          if (val instanceof List) {
            if (((List) val).isEmpty())
              continue;
          }
          // Only the first element decides whether a list is an association. Empty lists were
          // dropped above, so get(0) cannot fail. A later element that is not a BaseClass makes
          // the cast below throw ClassCastException.
          if (! ( val instanceof BaseClass || 
                  ( val instanceof List && ((List)val).get(0) instanceof BaseClass  ) ) )
            continue;
          List<BaseClass> associated = new ArrayList<BaseClass>();
          if ( val instanceof  List)
          {
            for ( Object v : (List<BaseClass>)val ) {
              associated.add( (BaseClass)v);
            }
          } else {
            associated.add( (BaseClass)val );
          }
          // Keyed by getter name; a single entity becomes a one-element list.
          associatedObjects.put(methodName, associated);
        }
      }
    }
    return associatedObjects;
  }


  /**
   * Java class name
   *
   * @return
   */
  public String getLeafClassName() {
    // Simple name only, so same-named classes in different packages give the same id prefix.
    return this.getClass().getSimpleName();
  }


  /**
   * Field values of the entity, excluding lists and associated entities.
   *
   * @return
   */
  public Map<String, Object> getAttributes()
  {
    Map<String, Object> attributes = null;
    try {
      attributes =  gatherAttributes();
    } catch (IllegalArgumentException ex) {
      Logger.getLogger(BaseClass.class.getName()).log(Level.SEVERE, null, ex);
      throw new RuntimeException( null, ex);
    } catch (IllegalAccessException ex) {
      Logger.getLogger(BaseClass.class.getName()).log(Level.SEVERE, null, ex);
      throw new RuntimeException( null, ex);
    }
    return attributes;
  }


  /**
   * Class name, name.
   *
   * @return
   */
  @Override
  public String toString()
  {
    // name() runs first for its side effect of filling the name field, which the concatenation
    // then reads.
    return this.getClass().getSimpleName() +
           (name() != null ? "-"+name : "" );
  }


  /**
   * Unless already set, call 'getName'
   *
   * @return
   */
  public String name()
  {
    // A non-null name is cached. A null result from getName is retried on the next call.
    if ( name != null ) return name;
    try
    {
      Class subClass = this.getClass();
      // A null parameter array selects the no-argument getName. Any failure, a missing method
      // included, is swallowed and leaves name null.
      Method method = subClass.getMethod( "getName", null );
      if ( method != null  ) name =  (String) method.invoke( this, null);
    } catch ( Exception e ) {}
    return name;
  }


  /**
   * String description of self, and all underlying associated objects.
   *
   * @return
   */
  public String print()
  {
    StringBuffer found = new StringBuffer("**********"+this.getClass().getName()+"-"+getGUID()+"**********");

    // add properties starting from this, on up to the base class
    for ( Class javaClass = this.getClass();
            ! javaClass.getName().contains( "BaseClass" );
                  javaClass = javaClass.getSuperclass() ) {
      // The stop test is a substring match on the qualified class name.
      appendDeclared( found, javaClass, this );
    }
    found.append( "\n*******************************" );
    return found.toString();
  }


  /**
   * String description of associated object
   *
   * @param associatedObject
   * @return
   */
  public String print( Object associatedObject )
  {
    Class javaClass = associatedObject.getClass();

    // Prints the argument, not this; a non-BaseClass argument throws ClassCastException.
    StringBuffer found = new StringBuffer("***"+javaClass.getName()+"-" + ((BaseClass)associatedObject).getGUID() + "***" );

    // add properties starting from this, on up to the base class
    while ( ! javaClass.getName().contains( "BaseClass" ) ) {
      appendDeclared( found, javaClass, associatedObject );
      javaClass = javaClass.getSuperclass();
    }
    found.append( "\n*******" );
    return found.toString();
  }


  /**
   * Loop through fields and add to previous output the current name & value
   *
   * @param found
   * @param javaClass
   */
  public void appendDeclared( StringBuffer found, Class javaClass, Object instance )
  {
    for ( Field field : javaClass.getDeclaredFields() )
    {
      Class fieldClass = field.getType();

      // Same exclusions as gatherAttributes, but null values are left out of the text.
      if (List.class.isAssignableFrom(fieldClass))
        continue;
      if (BaseClass.class.isAssignableFrom(fieldClass))
        // defined on child classes
        continue;

      String name = field.getName();

      field.setAccessible( true );

      Object val = null;
      try
      {
        val = field.get( instance );
      } catch ( IllegalAccessException ex )
      {
        Logger.getLogger(BaseClass.class.getName()).log( Level.SEVERE, null, ex );
      }

      if ( val != null )
         {
        found.append( "\n" + name + "=" + val );
      } 
    }
    
    for ( Field field : javaClass.getDeclaredFields() ) 
    {
        for (Annotation annotation : field.getDeclaredAnnotations() ) 
        {
            // Only fields annotated with AssociationType are followed. MOUNTED_ON is read as a
            // list, HOSTED_BY and RUNS_FROM as a single entity, and other values are ignored.
            // Printing recurses into associated entities, so these associations must not form a
            // cycle.
            if ( annotation != null && annotation.annotationType().equals( AssociationType.class ) ) 
            {
                AssociationType ann = (AssociationType)annotation;
                field.setAccessible(true);
                BaseClass bc = null;
                if (ann.value().equals(AssociationType.EnumType.MOUNTED_ON)) 
                {
                    found.append( "\n" + ann.value() + " ");
                    try {
                        if (field.get(instance) == null) 
                        {
                            found.append(" not set");
                        } 
                        else 
                        {
                            for ( BaseClass bce : (List<BaseClass>) field.get(instance)) 
                            {
                                found.append( bce.print( bce ) );
                            }
                        }
                    } catch ( Throwable e) { Logger.getLogger(BaseClass.class.getName()).log( Level.SEVERE, null, e ); }      

                } 
                else if ( ann.value().equals( AssociationType.EnumType.HOSTED_BY ) 
                              || ann.value().equals( AssociationType.EnumType.RUNS_FROM ) ) 
                {
                    found.append( "\n" + ann.value() + " " );
                    try 
                    {
                        bc = (BaseClass) field.get( instance );
                    } catch( Throwable e) { Logger.getLogger(BaseClass.class.getName()).log( Level.SEVERE, null, e ); }
                    if ( bc == null ) 
                    {
                        found.append( " not set" );
                    } 
                    else 
                    {
                        found.append( bc.print( bc ) );
                    }
                }
            }
        }
    }
  }


  /**
   * Find the setter taking the source method's return type.
   *
   * @param fromMethod
   * @return
   */
  public Method getSetter( Method fromMethod )
  {
    String fromName = fromMethod.getName();
    // Replaces the first letter, e.g. "getName" becomes "setName". The setter must be public and
    // take exactly the getter's return type, otherwise null is returned.
    String toName = "s"+fromName.substring(1);
    Class setterParams[] = { fromMethod.getReturnType() };
    Class javaClass = this.getClass();

    Method method = null;
    try
    {
      method = javaClass.getMethod( toName, setterParams );
    } catch ( NoSuchMethodException ex )
    {
      return null;
    }
    return method;
  }


  /**
   * Find the no-argument getter matching the source method.
   *
   * @param fromMethod
   * @return
   */
  public Method getGetter( Method fromMethod )
  {
    String fromName = fromMethod.getName();
    // Inverse of getSetter: "setName" becomes "getName". A missing getter is logged as severe, and
    // null is returned.
    String toName = "g" + fromName.substring( 1 );
    Class setterParams[] = { };
    Class javaClass = this.getClass();

    Method method = null;
    try {
      method = javaClass.getMethod( toName, setterParams );
    } catch ( NoSuchMethodException ex ) {
      logger.severe( "\n NoSuchMethodException: " + javaClass.getName() + "." + toName + "( " + "null" + " )" );
      return null;
    }
    return method;
  }


  /**
   * Return promotion getters having a non null value.
   * @return
   */
  public List<Method> getRequestedAttributeGetters()
  {
    // Keeps getters with plain non-null values. Entities, lists of entities, empty lists and
    // getters that throw are left out.
    List<Method> getters = new ArrayList<Method>();
    Method methods[] = this.getClass().getMethods();
    for ( Method method : methods ) {
      if ( isDeclaredOnBaseClass( method ) ) continue;

      String methodName = method.getName();
      Class paramTypes[] = method.getParameterTypes();

      if ( methodName.startsWith( "get" )
          && paramTypes.length == 0 )
      {
        Object val = null;
        try {
            val = method.invoke( this, null );
        } catch ( Exception e ) { continue; }
        if ( val != null ) {
          if ( val instanceof List) {
            if ( ((List)val).isEmpty() ) continue;
          }
          if ( val instanceof BaseClass || ( val instanceof List && ((List)val).get(0) instanceof BaseClass  ) ) continue;
          getters.add( method );
        }
      }
    }
    return getters;
  }


  /**
   * Return setters of associations (entities), with the currently associated entities.
   * @return
   */
  public Map<Method, List<BaseClass>> getRequestedAssociationGetters()
  {
    Map<Method, List<BaseClass>> associatedObjects = new HashMap<Method, List<BaseClass>>();
    Method methods[] = this.getClass().getMethods();
    for ( Method method : methods )
    {
      // Keys are setters from getSetter, which is null when no matching setter exists. All such
      // getters share the single null key, and the last one seen wins.
      if ( isDeclaredOnBaseClass( method ) ) continue;

      String methodName = method.getName();
      Class paramTypes[] = method.getParameterTypes();

      if ( methodName.startsWith( "get" )
          && paramTypes.length == 0 )
      {
        Object val = null;
        try {
            val = method.invoke( this, null );
        } catch ( Exception e ) { continue; }
        if ( val != null )
        {
          if ( val instanceof List)
          {
            if ( ((List)val).isEmpty() ) continue;
          }
          if ( val instanceof BaseClass
                  || ( val instanceof List && ((List)val).get(0) instanceof BaseClass  ) )
          {
            List<BaseClass> associated = new ArrayList<BaseClass>();
            if ( val instanceof List) {
              for ( Object v : (List<BaseClass>)val )
                associated.add( (BaseClass)v);
            } else {
              associated.add( (BaseClass)val );
            }
            Method setter = getSetter( method );
            associatedObjects.put( setter, associated );
          }
        }
      }
    }
    return associatedObjects;
  }


  /**
   * Return all getters having a non null value.
   * @return
   */
  public List<Method> getRequestedGetters()
  {
    List<Method> getters = new ArrayList<Method>();
    Method methods[] = this.getClass().getMethods();
    for ( Method method : methods )
    {
      // Every public method of BaseClass, inherited ones included, is excluded. Unlike the other
      // scans, lists and entities are kept.
      if ( isOnBaseClass( method ) ) continue;

      String methodName = method.getName();
      Class paramTypes[] = method.getParameterTypes();

      if ( methodName.startsWith( "get" )
          && paramTypes.length == 0 )
      {
        Object val = null;
        try
        {
            val = method.invoke( this, null );
        } catch ( Exception e )
        {
          continue;
        }
        if ( val == null )
        {
          continue;
        } else {
          getters.add(method);
        }
      }
    }
    return getters;
  }


  /**
   * Set default 'attribute' values to 'null'
   *
   */
  public void removeDefaultValues()
  {
    Method methods[] = this.getClass().getMethods();
    for ( Method getter : methods ) {
      // ignore base class methods
      if ( isOnBaseClass( getter ) )
        continue;

      String methodName = getter.getName();
      Class paramTypes[] = getter.getParameterTypes();

      if ( methodName.startsWith( "get" )
              && paramTypes.length == 0 ) {
        Object val = null;
        try {
          val = getter.invoke( this, null );
        } catch ( Exception e) {
          continue;
        }
        if ( val == null )
          continue;
        else 
        {
          Method setter = getSetter( getter );
          try
          {
            if ( setter != null ) 
            {
              Class returnType = getter.getReturnType();
              // Boolean getters keep their value. For other primitive types, invoking the setter
              // with null throws IllegalArgumentException; that is logged and the value stays.
              if ( returnType.equals( Boolean.class) 
                 || returnType.equals( Boolean.TYPE ) ) {
                // retains current value
                continue;
              }
              // cast(null) always yields null, so entity and list properties are cleared as well.
              setter.invoke( this, returnType.cast( null ) );

            }
          } catch ( Exception e ) {
            logger.log(Level.SEVERE,"While calling setter:"+setter,e);
          }

        }
      }
    }
  }


  /**
   * Inverse of the given association type, or null if unknown.
   *
   * @param associationType
   * @return
   */
  public static String getInverseAssociationType(String associationType) {
    // Null or empty input gives null, like any unknown type. Applying the method twice to a known
    // type returns the input.
    if ( associationType == null || associationType.length() == 0 )
      return null;
    if ( associationType.equals( "HOST_FOR" ) )
      return "HOSTED_BY";
    else if ( associationType.equals( "HOSTED_BY" ) )
      return "HOST_FOR";
    else if ( associationType.equals( "CLUSTER_MEMBER" ) )
      return "CONTAINS";
    else if ( associationType.equals( "CONTAINS" ) )
      return "CLUSTER_MEMBER";
    else
      return null;
  }

  /**
   * Keyed by exact Class; lookups do not match superclasses or interfaces.
   */
  HashMap<Class, Object> map = new HashMap<Class, Object>();

  /**
   * Get the property stored under the given class, or null if none.
   * @param <P>
   * @param key
   * @return
   */
  public <P> P getProperty(Class<P> key) {
    return (P)map.get(key);
  }

  /**
   * Set a property under the given class.
   * @param <P>
   * @param key
   * @param obj
   */
  public <P> void setProperty(Class<P> key, P obj) {
      map.put(key, obj);
  }

  public <P> void setProperty(P obj) {
    // Keyed by the runtime class of obj, which getProperty must be given exactly. A null obj
    // throws NullPointerException.
    map.put(obj.getClass(),obj);
  }

}
