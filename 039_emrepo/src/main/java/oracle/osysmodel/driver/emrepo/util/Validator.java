package oracle.osysmodel.driver.emrepo.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import model.BaseClass;
import model.SystemInstance;

import oracle.osysmodel.validation.ConfigValidationException;
import oracle.osysmodel.validation.PublishedRuleSet;
import oracle.osysmodel.validation.RuleSetFactory;
import oracle.osysmodel.validation.ValidationResult;

/**
 * Validation utility implementation for Java based
 * entities, relies on Java reflection to check contents of Java objects.
 */

public class Validator
{
    /**
     * Results are returned to the caller; the logger only records failed or missing lookups.
     */
    private static  Logger logger = Logger.getLogger(Validator.class.getName());
    
    /**
    * @param objs system instance whose entities are checked
    * @param requirements per Class, the list of Methods which should be invoked on the objects of that Class
    * @return Map of Java objects which represent exceptional cases where an attribute is either not set
    * or the methods called on the object are failing. 
    * The key to the map is an entity of a requested Class,
    * the value is the list of methods that returned null or could not be invoked on it;
    * null if objs is null
    */
    public static Map<BaseClass, List<Method>> 
        validateRequestedAttributes( SystemInstance objs,  Map<Class, List<Method>> requirements)
    {
        // A null system instance gives null, not an empty map, so callers must check for it.
        if (objs ==null) return null; 
        
        Map<BaseClass, List<Method>> exceptions = new HashMap<BaseClass, List<Method>>();

        List<BaseClass> entities = objs.getEntities();

        for(BaseClass e:entities )
        {
            // Matching uses the exact runtime class, so entities of a subclass of a required class
            // are not checked.
            if(! requirements.containsKey(e.getClass()) ) continue;

            List<Method> missedForEntity = new ArrayList<Method>();
            // Every entity whose class is required gets an entry, even when nothing is missing, so
            // an empty list means the entity passed.
            exceptions.put(e, missedForEntity);
           
            List<Method> methods = requirements.get(e.getClass());
            if( methods ==null || methods.isEmpty()) continue;
            
            for(Method m:methods)
            {
                Object x=null;
                try
                {
                    // A getter that throws counts as missing, the same as one that returns null.
                    x  =m.invoke(e,(Object[])null);
                }
                 catch (Exception ex)
                {
                    logger.severe(" Failed to invoke "+ e.toString() + m.getName() + ex.getMessage());
                    ex.printStackTrace();
                    missedForEntity.add(m);

                    continue;                    
                }
                if( x ==null){
                    logger.fine(" requested attribute is not set! "+ e.toString() + m.getName());    
                    missedForEntity.add(m);
                }
            }
        }
        
        return exceptions;
      }
    
       /**
        * Like validateRequestedAttributes, but each required property is keyed by name and
        * resolved through the entity's own getter. Returns null for a null instance, and gives an
        * empty inner map to each entity that passed.
        */
       public static Map<BaseClass, Map<String,Method>> 
        validateRequestedProperties( SystemInstance objs,  Map<Class, Map<String,Method>> requirements)
    {
           if (objs ==null) return null; 
           
        Map<BaseClass, Map<String,Method>> exceptions = new HashMap<BaseClass, Map<String,Method>>();

        List<BaseClass> entities = objs.getEntities();

        for(BaseClass e:entities )
        {
            if(! requirements.containsKey(e.getClass()) ) continue;
            Map<String,Method> missedForEntity = new HashMap<String, Method>();
            
            exceptions.put(e, missedForEntity);
           
            Map<String, Method> props = requirements.get(e.getClass());
            if(props ==null) continue;
            
            for( Map.Entry<String, Method> prop : props.entrySet()) 
            {
                // If getGetter returns null, the invoke below throws NullPointerException; that is
                // caught and the property is recorded as missing with a null method.
                Method curr = e.getGetter(prop.getValue());
                Object x=null;
                try
                {
                    x  = curr.invoke(e,(Object[])null);
                }
                 catch (Exception ex)
                {   
                    missedForEntity.put(prop.getKey(), curr);
                    logger.severe(" Failed to invoke "+ e.toString() + (curr==null? null: curr.getName()) + ex.getMessage());
                    ex.printStackTrace();
                    continue;                    
                }
                if( x ==null)
                {
                    logger.fine(" requested property is not set! "+ e.toString() + curr.getName());    
                    missedForEntity.put(prop.getKey(), curr);
                }

            }
        } 
        return exceptions;
      }

    /**
     * Checks that the requested associations are set on the entities.
     * The Method key is the getter of the association of the class,
     * the List value holds the instance(s) expected to be associated.
     * @param objs system instance whose entities are checked
     * @param requirements per Class, the association getters and their expected instances
     * @return per checked entity, the associations that are not set; null if objs is null
     */
    public static Map<BaseClass, Map<Method, List<BaseClass>>>
        validateRequestedAssociations(SystemInstance objs, Map<Class, Map<Method, List<BaseClass>>> requirements)
    {
           if (objs ==null) return null; 
           
        Map<BaseClass, Map<Method, List<BaseClass>>>  exceptions =
                new HashMap<BaseClass, Map<Method, List<BaseClass>>>();

        List<BaseClass> entities = objs.getEntities();

        for(BaseClass e:entities )
        {
            // The exact runtime class is matched here too; an absent or empty requirement map
            // skips the entity, so it gets no entry at all.
            Map<Method, List<BaseClass>> assocs = requirements.get(e.getClass());
            if(assocs ==null || assocs.isEmpty()) continue;

            Map<Method, List<BaseClass>> missedForEntity= new HashMap<Method, List<BaseClass>> ();
            exceptions.put(e, missedForEntity);
            
            for( Map.Entry<Method, List<BaseClass>> assoc : assocs.entrySet()) 
            {
                Method curr = e.getGetter(assoc.getKey());
                List<BaseClass> expected = assoc.getValue();
               
                //invoke getter
                Object x=null;
                
                try
                {
                    // A getter that cannot be resolved leaves x null, so the association counts as
                    // missing under a null method key.
                    x  = curr!=null ? curr.invoke(e,(Object[])null): null;
                }
                 catch (IllegalAccessException ex)
                {   
                    logger.severe(ex.getMessage());
                } catch (InvocationTargetException ex) {
                    logger.severe(ex.getMessage());
                }
                  
                // An empty list counts as an unset association, just as null does.
                if( x ==null || (x instanceof List && ((List)x).isEmpty()))
                {
                    logger.fine(" Requested association "+ (curr==null? null: curr.getName())+"("+expected+") is not set on "+ e.toString());
                    missedForEntity.put(curr, expected);
                }
                
            }       
        }      
        
        return  exceptions;
      
    }

   /**
    * @param objs system instance whose entities are checked
    * @param requirements per Class, the association getters and the instances expected to be associated
    * @throws RuntimeException listing the entities whose requested associations are not set
    */
      public static void 
        validate( SystemInstance objs, Map<Class, Map<Method, List<BaseClass>>> requirements)
    {
               if (objs ==null) return; 
           
        Map<BaseClass, Map<Method, List<BaseClass>>>  exceptions =
                new HashMap<BaseClass, Map<Method, List<BaseClass>>> ();

        List<BaseClass> entities = objs.getEntities();
        boolean failed=false;

        for(BaseClass e:entities )
        {
            Map<Method, List<BaseClass>> assocs = requirements.get(e.getClass());
            if(assocs ==null || assocs.isEmpty()) continue;

            Map<Method, List<BaseClass>> missedForEntity= new HashMap<Method, List<BaseClass>> ();
            exceptions.put(e, missedForEntity);
            
            for( Map.Entry<Method, List<BaseClass>> assoc : assocs.entrySet()) 
            {
                Method curr = e.getGetter(assoc.getKey());
                List<BaseClass> expected = assoc.getValue();
               
                //invoke getter
                Object x=null;
                
                try
                {
                    x  = curr!=null ? curr.invoke(e,(Object[])null): null;
                }
                 catch (IllegalAccessException ex)
                {   
                    logger.severe(ex.getMessage());
                } catch (InvocationTargetException ex) {
                    logger.severe(ex.getMessage());
                }
  
                if( x ==null || (x instanceof List && ((List)x).isEmpty()))
                {
                    logger.fine(" Requested "+ (curr==null? null: curr.getName())+"("+expected+") is not set on "+ e.toString());
                    failed=true;
                    missedForEntity.put(curr, expected);
                }
                
            }       
        }      
        
        // The message lists every checked entity, including ones with an empty map that passed.
        if( failed)
           throw new RuntimeException("INVALID CONFIGURATION: "+ exceptions.toString() + "is not set "); 
     
    }

    
     /**
      * Runs the Exadata-support rule set and then the CRS-validity rule set; only the second
      * result is returned. If either throws, the exception is logged and rethrown.
      */
     public static ValidationResult isCRSconfigValid(SystemInstance sysinst ) throws ConfigValidationException{

 
        logger.finer(" ******** Validating ********** ");
         
        ValidationResult vres =null;
        try
        {
            //Check if the CRS cluster supports the Exadata rule set
            vres = RuleSetFactory.getRuleSet(PublishedRuleSet.EnumRuleSet.OPlanSupportsExadata,sysinst).invoke();
            //Show the result of the rule
            logger.finer(vres.toString());

            //Check the CRS validity rules
            vres = RuleSetFactory.getRuleSet(PublishedRuleSet.EnumRuleSet.CRSvalid, sysinst).invoke();
            //Show the result of the rule
            logger.finer(vres.toString());
             
        logger.finer(" ******** ********** ");
           }
        catch(ConfigValidationException e ){
            logger.finer(" ConfigValidationException = "+e.getMessage()); 
            throw e;
        }
        return vres;
    }  
    
}
