package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.common.util.ResourceBundleManager;
import com.oracle.cie.wizard.WizardConfiguration;
import com.oracle.cie.wizard.internal.engine.DefaultWizardConfiguration;
import com.oracle.cie.wizard.internal.engine.WizardTaskFactory;
import com.oracle.cie.wizard.internal.wcf.xml.TargetType;
import com.oracle.cie.wizard.tasks.InvalidTaskException;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskDescription;
import com.oracle.cie.wizard.tasks.TaskFactory;
import com.oracle.cie.wizard.wcf.ExecPlanException;
import com.oracle.cie.wizard.wcf.TaskDefinition;
import com.oracle.cie.wizard.wcf.TaskEntry;
import com.oracle.cie.wizard.wcf.TaskProperty;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;

/**
 * A WCF verification tool.  This class contains a main method,
 * which allows direct invocation via the command line.
 * 
 */
public class WCFVerifier {

    
    /**
     * Public and mutable so callers can redirect output; main replaces it with a FileWriter when a
     * log file option is given. The default is an auto-flushing writer on System.err.
     */
    public static Writer s_logWriter = new PrintWriter(System.err, true);
    /**
     * Exit status main uses when verification completes but reports failure. It is distinct from
     * -1 (usage), -2 (no WCF name) and -3 (load error).
     */
    public static final int VERIFICATION_FAILED=-4;
    /**
     * Verify the WCF with the given filename(s).
     * 
     * @param wcfName the WCF filename to verify
     * @return <code>true</code> if verification passed, otherwise false
     * 
     * @throws ExecPlanException if there is a problem loading the WCF(s)
     */
    public static boolean verifyWCF(String wcfName) throws ExecPlanException {
        // A null target name means every target of every loaded WCF is verified.
        return verifyWCFTarget(wcfName, null);
    }
    
    /**
     * Verifies the specified WCF file against the target.
     * 
     * @param wcfName the WCF name to verify
     * @param targetName the target name to verify
     * @return <code>true</code> if verification passed, otherwise false
     * 
     * @throws ExecPlanException if WCF(s) cannot be loaded
     */
    public static boolean verifyWCFTarget(String wcfName, String targetName) throws ExecPlanException {
        WizardTaskFactory factory = new WizardTaskFactory();
        // Task classes are resolved through the same class loader that loaded the verifier, so
        // they must be on the verifier's classpath.
        factory.setTaskClazzLoader(WCFVerifier.class.getClassLoader());
        
        StringBuilder sb = new StringBuilder();
        sb.append("#### Verifying WCF [").append(wcfName).append("]");
        sb.append("  Target [");
        if (targetName == null) {
            sb.append("All");
        }
        else {
            sb.append(targetName);
        }
        sb.append("]...");
        log(sb.toString() + "\n");
        
        boolean success = true;
        
        // Load all the WCFs
        WCFWorkflow tw = new WCFWorkflow();
        WCFFileValidationEventHandler wcfFileValidationEH = new WCFFileValidationEventHandler();
        // The handler only records schema and XML problems; it never stops loading. Loading
        // therefore finishes and every error is reported together below.
        tw.init(null, wcfName, targetName, WCFVerifier.class.getClassLoader(), wcfFileValidationEH);
        
        //Check any problems in the WCF XML/Schema
        Set<String> wcfProblemSet = wcfFileValidationEH.getWcfProblems();
        StringBuilder wcfStringBuilder = new StringBuilder("## Verifying WCF File [" + wcfName + "]...");

        log("\t* "+wcfStringBuilder);
        // Any ERROR or FATAL_ERROR validation event fails the whole run, even though the per-WCF
        // checks below still execute.
        if(wcfProblemSet.isEmpty())
            log("SUCCESS!\n");
        else{
            success = false;
            log("FAILURE!\n");
            for(String wcfProblem : wcfProblemSet)
            {
                log("\t* " + wcfProblem + "\n");
            }
        }
        
        // Examine each WCF
        for (WCFWrapper wcfWrapper : tw.getLoadedWCFs()) {
            log("### Verifying WCF [" + wcfWrapper.getWcFileName() + "]...\n");
            
            // Go through each task definition, verify it vs task class
            Map<String, TaskDefinitionWrapper> taskDefMap = wcfWrapper.getTaskDefinitionMap();
            // Task definitions are checked for every loaded WCF, including ones that only define
            // tasks and have no matching target.
            for (TaskDefinition taskDef : taskDefMap.values()) {
                if (!verifyTaskVsDefinition(factory, taskDef)) {
                    success = false;
                }
            }
            
            // Collect the targets to verify for the given WCF
            List<Target> targets = new ArrayList<Target>();
            // With no target name, every target declared in this WCF file is collected.
            if (targetName == null) {
                for (TargetType t : wcfWrapper.getWCFile().getTargets()) {
                    targets.add(wcfWrapper.createTargetWrapper(t.getName()));
                }
            }
            else if (wcfName.equals(wcfWrapper.getWcFileName())) {
                targets.add(wcfWrapper.createTargetWrapper(targetName));
            }
            
            // Verify each target
            for (Target target : targets) {
                if (!verifyTarget(factory, target)) {
                    success = false;
                }
            }
            log("### Finished Verifying WCF [" + wcfWrapper.getWcFileName() + "]...\n");
        }
        
        // sb still holds the opening header, so the final line repeats it followed by the overall
        // result.
        log(sb.append(success ? "SUCCESS!" : "FAILURE!").append("\n\n").toString());
        return success;
    }
    
    /**
     * Verify a given target element.  For the target to be 
     * verified, all of its containing elements must be valid.
     * 
     * @param factory factory used to create tasks
     * @param target target being verified
     * @return <code>true</code> if it was verified, otherwise <code>false</code>
     */
    private static boolean verifyTarget(WizardTaskFactory factory, Target target) {
        log("## Verifying Target [" + target.getName() + "]...");
        List<String> problems = verifyEntryElements(factory, target.getEntries());
        if (problems.isEmpty()) {
            log("SUCCESS!\n");
        }
        else {
            log("FAILURE:\n");
            
            for (String problem : problems) {
                log("\t\t* " + problem + "\n");
            }
        }
        return problems.isEmpty();
    }
    
    /**
     * Verify the given entry elements.
     * 
     * @param factory the factory to use when creating tasks
     * @param entries the entries to verify
     * @return the list of problems found
     */
    private static List<String> verifyEntryElements(WizardTaskFactory factory, 
            List<EntryElem<?>> entries) {
        List<String> problems = new ArrayList<String>();
        for (EntryElem<?> entry : entries) {
            // isAssignableFrom also accepts subclasses. Entry kinds other than task, switch and
            // loop are not checked.
            if (TaskEntryElem.class.isAssignableFrom(entry.getClass())) {
                problems.addAll(verifyTaskEntry(factory, (TaskEntryElem)entry));
            }
            else if (SwitchElem.class.isAssignableFrom(entry.getClass())) {
            	//check if default branch exist and is correctly set
            	String defaultBranchName = null; // a switch's default branch has no name
            	// A null default branch name means the switch declares no default, so there is
            	// nothing to match against the branch keys.
            	if(defaultBranchName != null){
            	boolean defaultBranchExist = false;
            	for (String branchKeyinSwitch : ((SwitchElem)entry).getBranchKeys()){
            		if(branchKeyinSwitch.equals(defaultBranchName)){
            			defaultBranchExist = true;
            			break;
            		}
            	}
            	if(!defaultBranchExist){
            		problems.add("Switch block ["+((SwitchElem)entry).getXmlObject().getProperty()+"] has invalid default branch:"+defaultBranchName);
            	}
            	}
                // Every branch is verified recursively, whether or not it is the default, so
                // nested switches and loops are also covered.
                for (String branchKeyinSwitch : ((SwitchElem)entry).getBranchKeys()) {
                    problems.addAll(verifyEntryElements(factory, 
                            ((SwitchElem)entry).getBranchEntries(branchKeyinSwitch)));
                }
            }
            else if (LoopElem.class.isAssignableFrom(entry.getClass())) {
                // Loop bodies are verified recursively like any other entry list.
                problems.addAll(verifyEntryElements(factory, 
                        ((LoopElem)entry).getLoopBody().getEntries()));
            }
        }
        return problems;
    }
    
    /**
     * Verify the given task entry with the corresponding task definition.
     * This method creates a task from the definition, and then configures
     * the task with the task entry.  This will verify the attributes used.
     * 
     * @param factory the factory to use for creating tasks
     * @param entry the entry to verify
     * @return a list of problems found
     */
    private static List<String> verifyTaskEntry(WizardTaskFactory factory, TaskEntryElem entry) {
        List<String> problems = new ArrayList<String>();
        
        TaskDefinition taskDef = entry.getTaskDefinition();
        if (taskDef == null) {
            problems.add(entry.getName() + " has no corresponding task definition.");
            // Without a definition neither the attribute comparison nor task creation is possible,
            // so the entry stops here.
            return problems;
        }
        
        // Do basic checks about the task vs. definition
        problems.addAll(verifyTaskEntryVsTaskDef(entry, taskDef));
        
        // Instantiate the task and configure with the list of attributes from TaskEntry
        try {
            // Creating and configuring a real task exercises the task's own setters with the
            // entry's attribute values. An InvalidTaskException becomes a reported problem rather
            // than aborting the run.
            factory.configureTask(factory.createTask(taskDef), entry);
        }
        catch (InvalidTaskException e) {
            problems.add(entry.getName() + ": " + e);
        }
        return problems;
    }
    
    /**
     * Compare a task entry with the corresponding task definition.
     * 
     * @param entry the task entry
     * @param taskDef the task definition to compare to
     * @return a list of problems found
     */
    private static List<String> verifyTaskEntryVsTaskDef(TaskEntry entry, 
                                                         TaskDefinition taskDef) {
        List<String> problems = new ArrayList<String>();
        String taskName = entry.getName();
        
        // Verify that there is a definition attribute for each property
        List<String> defProps = new ArrayList<String>(taskDef.getPropertyNames());
        Collection<String> taskAttrs = entry.getAttributeMap().keySet();
        List<String> definedTaskAttrs = new ArrayList<>();
        for (String attr : taskAttrs) {
            // remove() both tests membership and consumes the name. Afterwards defProps holds only
            // the definition properties that the entry did not set.
            if (!defProps.remove(attr)) {
                // We've got an attribute that is not in the def
                problems.add(taskName + ": Property " + 
                             "[\"" + attr + "\"] " + 
                             "is not defined in the task definition.");
            }
            else{
            	definedTaskAttrs.add(attr);
            }
        }
        
        // defProps should now only contain properties not included 
        // via the entry attributes.  Make sure that any properties
        // not included are non-required.
        for (String prop : defProps) {
            if (taskDef.getProperty(prop).isRequired()) {
                problems.add(taskName + ": Required property " + 
                             "[\"" + prop + "\"] is not set.");
            }
        }
        
        // Now do verification of each attribute vs value in the definition
        for (String defTaskAttr : definedTaskAttrs) {
            // Only attributes that exist in the definition reach this point, so getProperty is
            // expected to return a property here.
            switch (taskDef.getProperty(defTaskAttr).getType()) {
            case BOOLEAN:
                // The comparison ignores case, so "TRUE" and "False" are accepted. Any other text,
                // including a missing value, is reported.
                if ( (!Boolean.TRUE.toString().equalsIgnoreCase(entry.getAttributeMap().get(defTaskAttr))) && 
                		(!Boolean.FALSE.toString().equalsIgnoreCase(entry.getAttributeMap().get(defTaskAttr))) )
                	problems.add( " Property [" + entry.getAttributeMap().get(defTaskAttr) + "] can have only BOOLEAN values. \n" );
                break;
            case CLASS:
                try {
                    List<String> klass = taskDef.getProperty(defTaskAttr).getTypeConstraints();
                    // The attribute value must name a loadable class, and that class must be
                    // assignable to every listed constraint. For example, with constraints
                    // [java.util.List], the value java.util.ArrayList passes and java.lang.String
                    // is reported.
                    Class clazz = Class.forName(entry.getAttributeMap().get(defTaskAttr));
                    for ( String klassName : klass)
                    {
                        if (!Class.forName(klassName).isAssignableFrom(clazz)) {
                            problems.add("Class: \"" + clazz.getName() + "\" does not extends " 
                                         + "the SuperClass/Interface provided in the task definition: \"" 
                                         + klass + "\"");
                        }
                    }
                }
                catch (ClassNotFoundException e) {
                    problems.add("Class: \"" + entry.getAttributeMap().get(defTaskAttr) + 
                                 "\" is not present in the classpath.");
                }
                break;
                case RESOURCE:
                    String val = entry.getAttributeMap().get(defTaskAttr);
                    // The resource is looked up on the verifier's class loader, not on a
                    // task-specific one.
                    if ((WCFVerifier.class.getClassLoader().getResource(val)) == null) {
                        problems.add("Resource: \"" + entry.getAttributeMap().get(defTaskAttr) + 
                                     "\" is not present in the classpath.");
                    }
                    break;
                case ENUM:
                	
                	// An ENUM property with no constraint list has no allowed values, so that case
                	// is reported instead of accepting anything.
                	if(!taskDef.getProperty(defTaskAttr).getTypeConstraints().isEmpty()){
                	
                		if(entry.getAttributeMap().get(defTaskAttr) == null){
                				problems.add( "Enumerated Value for Task Property: \"" + defTaskAttr + "\" is left blank." );
                		}
                		else if( ! taskDef.getProperty(defTaskAttr).getTypeConstraints().contains(entry.getAttributeMap().get(defTaskAttr)) ){
                        	problems.add( "Enumerated Value: \"" + entry.getAttributeMap().get(defTaskAttr) + 
                        			"\" does not match any of the values which are defined in the Task Definition. \n" );
                		}
                		
                	}
                	else{
                		problems.add( "Enumerated Values for Task Property: \"" + defTaskAttr + "\" needs to be defined explicitly in " +
                				"Task Definition: " + taskDef.getName() + " and can not be left EMPTY. \n" );
                	}
                	
                    break;
                    case RESOURCE_KEY:
                    	try{
                    		// The key is resolved in the entry's own namespace bundle. An empty
                    		// string is treated the same as a missing key.
                    		String str = ResourceBundleManager.getString(entry.getNamespace(), entry.getAttributeMap().get(defTaskAttr));
                    		if(str == null || str.isEmpty())
                            	problems.add( "Resource Key: \"" + entry.getAttributeMap().get(defTaskAttr) + 
                            			"\" does not match any of the resource keys defined in the Task Definition. \n" );
                    	}
                    	catch(MissingResourceException mre)
                    	{
                    		problems.add("MissingResourceException: " + mre + "\n");
                    	}
                        break;
            default:
            	
                break;
            }
        }
        return problems;
    }
    
    /**
     * Verifies a task definition vs its implementing class (via
     * the TaskDescription annotation).  This checks all of the
     * setter methods against the property attributes defined in
     * the xml.  It then instantiates the task class to ensure
     * that the task can be created.
     * 
     * @param factory the factory to use
     * @param taskDef the task definition to validate
     * @return <code>true</code> if the definition is verified
     * 
     * @throws IllegalArgumentException if the task definition is null
     */
    private static boolean verifyTaskVsDefinition(TaskFactory factory, 
                                                  TaskDefinition taskDef) {
        if (taskDef == null) {
            throw new IllegalArgumentException("Task definition must be non-null!");
        }
        String taskName = taskDef.getName();
        log("# Verifying Task Definition [" + 
                       taskName + "] class [" + taskDef.getClassName() + "] ... ");
        List<String> problems = new ArrayList<String>();
        try {
            String clazzName = taskDef.getClassName();
            Class<?> clazz = WCFVerifier.class.getClassLoader().loadClass(clazzName);
            TaskDescription taskDescr = clazz.getAnnotation(TaskDescription.class);
            if (taskDescr == null) {
                problems.add("Class does not define " + 
                             TaskDescription.class.getName() + " annotation.");
            }
            else {
                if (taskDescr.reusable() != taskDef.isReusable()) {
                    problems.add("reusable in " + TaskDescription.class.getSimpleName() + 
                                 " does not match task definition.");
                }
            }
            // Now, verify the task properties vs the annotation
            problems.addAll(verifyProperties(taskDef, clazz));
            
            // Create an uninitialized task
            factory.createTask(taskDef);
        }
        catch (ClassNotFoundException e) {
            problems.add(e.getMessage());
        }
        catch (InvalidTaskException e) {
            problems.add("Unable to instantiate task: " + e);
        }
        catch (Exception x) {
            problems.add("Unable to verify task: " + x);
        }
        if (problems.isEmpty()) {
            log("SUCCESS!\n");
        }
        else {
            log("FAILURE:\n");
            for (String problem : problems) {
                log("\t\t* " + problem + "\n");
            }
        }
        return problems.isEmpty();
    }
    
    /**
     * Verify that the task properties match the task attributes.
     * 
     * @param taskDef task definition being compared to
     * @param clazz the task instance class being processed
     * @return a list of problems found, or empty if no problems
     */
    private static List<String> verifyProperties(TaskDefinition taskDef, 
                                                 Class<?> clazz) {
        List<String> problems = new ArrayList<String>();
        
        // Find all the mutators for the class and superclasses
        HashMap<String, Method> setters = new LinkedHashMap<String, Method>();
        // Declared methods are collected from the class and all its superclasses, so inherited
        // setters count. When a superclass declares the same setter name, its method replaces the
        // subclass's entry in the map.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                int mods = method.getModifiers();
                Class<?>[] paramTypes = method.getParameterTypes();
                // Only public, non-static "set" methods that return void and take a single String
                // qualify as attribute mutators.
                if ((mods & Modifier.PUBLIC) != 0 &&
                    (mods & Modifier.STATIC) == 0 &&
                    method.getName().startsWith("set") &&
                    method.getReturnType() == Void.TYPE &&
                    paramTypes.length == 1 &&
                    paramTypes[0] == String.class) {
                    setters.put(method.getName(), method);
                }
                else if (method.getAnnotation(TaskAttribute.class) != null) {
                    problems.add(TaskAttribute.class.getSimpleName() + " is set on invalid method [" + method + "]. " +
                                 "The singnature must be: public void setXXX(String v)");
                }
            }
        }
        
        // Now process the properties
        for (String propName : taskDef.getPropertyNames()) {
            // Builds the setter name by capitalising only the first character; for example,
            // "fooBar" becomes "setFooBar". An empty property name throws here.
            String methodName = "set" + Character.toUpperCase(propName.charAt(0)) + 
                                propName.substring(1);
            // Matched setters are removed, so whatever remains after the loop is a public setter
            // with no definition property.
            Method method = setters.remove(methodName);
            
            // Verify that the property has a corresponding mutator
            if (method == null) {
                problems.add("Class has no setter method for property [" + 
                             propName + "]");
                continue;
            }
            // Verify the annotation attributes match the properties
            TaskAttribute taskAttr = method.getAnnotation(TaskAttribute.class);
            if (taskAttr == null) {
                problems.add(method.getName() + " method doesn't have " + 
                             TaskAttribute.class.getSimpleName() + " annotation.");
                continue;
            }
            // Verify that the property required attribute == taskAttr required
            TaskProperty prop = taskDef.getProperty(propName);
            if (taskAttr.required() != prop.isRequired()) {
                problems.add("[" + propName + "] property \"required\" " + 
                             "attribute doesn't match " + TaskAttribute.class.getSimpleName());
            }
            String tAttrDflt = taskAttr.defaultValue();
            // "__UNSET__" is the annotation's marker for no default value. It is mapped to null so
            // it compares equal to a property with no default.
            if (tAttrDflt.equals("__UNSET__")) {
                tAttrDflt = null;
            }
            String propDflt = prop.getDefaultValue();
            // This is a null-safe equality test: two missing defaults match, while one missing
            // default and one present default do not.
            if ((tAttrDflt==null && propDflt != null) || (tAttrDflt!=null && !tAttrDflt.equals(propDflt))) {
                problems.add("[" + propName + "] property \"defaultValue\" " + 
                             "attribute doesn't match " + TaskAttribute.class.getSimpleName() + ". " +
                             propName + " property has default value as: " +
                             propDflt + " and Task Attribute " + 
                             TaskAttribute.class.getSimpleName() + "has default value as: " + tAttrDflt);
            }
            if (taskAttr.type() != prop.getType())
            {
                problems.add("[" + propName + "] property \"Type\" " + 
                             "attribute doesn't match Type of " + TaskAttribute.class.getSimpleName() + " annotation. " + 
                             "\nProperty: " + propName + " has Attribute Type: " + prop.getType().name() + 
                             " and " + TaskAttribute.class.getSimpleName() + " annotation has Attribute Type: " + taskAttr.type().name());
            }
            else
            {
            	// Constraint lists are compared only when the types agree, because constraints are
            	// interpreted per type.
            	verifyTypeConstraints(prop, taskAttr, propName, problems);
                switch(prop.getType())
                {
                case BOOLEAN:
                	if(!prop.getTypeConstraints().isEmpty())
                	{
                		problems.add( " Property [" + propName + "] has \"Type\": \"" + prop.getType() + "\" . " + 
                				"It  can not be restricted with any constraint. \n" );
                	}
                	break;
                case CLASS:
                	if(!prop.getTypeConstraints().isEmpty())
                	{
                		for(String propTypeConstraints : prop.getTypeConstraints())
                		{
                			try{
                				Class clazzname = Class.forName(propTypeConstraints);
                				
                				//If Class is private
                				if(Modifier.isPrivate(clazzname.getModifiers()))
                					problems.add( " \"Type Constraint\" for [" + propName + "] property is a Class one of the Class " +
                							"Modifiers as PRIVATE. " + "The Class is: \"" + clazzname + 
                							"\" Classes should not have any of the modifier as PRIVATE if it is used" +
                							" as a Type Contraint." );
                				//If Class is Final
                				if(Modifier.isFinal(clazzname.getModifiers()))
                					problems.add( " \"Type Constraint\" for [" + propName + "] property is a Class whose one of the Class " +
                							"Modifier is FINAL. " + "The Class Name is: \"" + clazzname + 
                							"\" Classes should not have any of the modifier as FINAL if it is to be used" +
                							" as a Type Contraint." );
                			} catch(ClassNotFoundException e) {
                				problems.add( " \"Type Constraint\" for [" + propName + "] property is a Class: \"" + propTypeConstraints +
                						"\" which is not present in the classpath." );
                			}
                		}
                	}
                	break;
                case ENUM:
                	if(prop.getTypeConstraints().isEmpty())
                	{
                		problems.add( " Property [" + propName + "] has \"Type\": \"" + prop.getType() + "\" . " + 
                				"It has \"EMPTY\" TypeConstraints List.\n" );
                	}
                	break;
                case LITERAL:
                case RESOURCE:
                case RESOURCE_KEY:
                case OBJECT_STORE_KEY:
                	// These types take no constraints, so any constraint listed for them is
                	// reported.
                	if(!prop.getTypeConstraints().isEmpty())
                	{
                		problems.add( " Property [" + propName + "] has \"Type\": \"" + prop.getType() + "\" . " + 
                				"It  can not be restricted with any constraint. \n" );
                	}
                	break;
                default:
                	break;
                }
            }
        }
        
        // Now tell what remaining mutators are leftover
        for (String methodName : setters.keySet()) {
            problems.add("Found public mutator not defined in task definition: " + methodName);
        }
        return problems;
    }
    
    private static void verifyTypeConstraints(TaskProperty prop, TaskAttribute taskAttr, String propName, List<String> problems)
    {
    	// This is a mutable copy of the annotation's constraints, because removeAll below edits
    	// it.
    	ArrayList<String> typeConstraintsList = new ArrayList<String>(Arrays.asList(taskAttr.typeConstraints()));
        
    	ArrayList<String> matchingTypeContraints = new ArrayList<String>();
    	ArrayList<String> extraPropTypeContraints = new ArrayList<String>();
    	ArrayList<String> duplicatePropTypeContraints = new ArrayList<String>();
    	HashSet<String> uniqueTypeConstraints = new HashSet<String>();
    	
    	/*
    	 * Each Type Constraint of the Task Property is looked up in the list of
    	 * Type Constraints of the TaskAttribute annotation.
    	 * 
    	 * A Type Constraint seen more than once is added to the DUPLICATE list.
    	 * If a match is there then the Type Constraint is added to the MATCHING Type Constraint List,
    	 * else to Extra Type Constraint for Task Property.
    	 * 
    	 * At the end of iteration over the list of Type Constraints of Task Property,
    	 * the Type Constraints that are present in Matching Constraint list are removed from
    	 * the annotation's list, leaving the MisMatching Type Constraints.
    	 * 
    	 * If any one of the lists, MisMatching, Extra or Duplicate Type Constraints, is
    	 * NON-Empty then its a failure. 
    	 * 
    	 */
    	
    	
    	for(String propTypeConstraints : prop.getTypeConstraints())
    	{
    		// A repeated property constraint is recorded once per repeat and is not counted again
    		// as matching or extra.
    		if(!uniqueTypeConstraints.add(propTypeConstraints))
    		{
    			duplicatePropTypeContraints.add(propTypeConstraints);
                continue;
    	    }
    			
    		int propIndex = typeConstraintsList.indexOf(propTypeConstraints); 
    		
    		if(propIndex > -1)
    		{
    			matchingTypeContraints.add(propTypeConstraints);
    		}
    		else
            {
    			extraPropTypeContraints.add(propTypeConstraints);
    		}
    	}
    	
    	// removeAll drops every occurrence, so the list keeps only annotation constraints the
    	// property lacks. Example: property [A, B, A] and annotation [A, C] give duplicate [A],
    	// extra [B] and mismatching [C].
    	typeConstraintsList.removeAll(matchingTypeContraints);
    	
    	// All three lists feed one combined problem message per property.
    	if(!typeConstraintsList.isEmpty() || !extraPropTypeContraints.isEmpty() || !duplicatePropTypeContraints.isEmpty())
		{
    		problems.add("[" + propName + "] property \"Type Constraints\" " + 
                "does not match with that of " + TaskAttribute.class.getSimpleName() + ". \n " + 
                "\"MisMatching Type Constraints\" for [" + propName + "] are:  " + typeConstraintsList + ". " + "\n " + 
                "\"Extra Type Constraints\" for [" + propName + "] are:  " + extraPropTypeContraints + ". \n " + 
                "\"Duplicate Type Constraints\" for [" + propName + "] are:  " + duplicatePropTypeContraints + ". \n" );
		}
    	
    	
    }
    
    private static void log(String msg) {
        try {
            // Each message is flushed immediately, so output is not lost when main calls
            // System.exit.
            s_logWriter.write(msg);
            s_logWriter.flush();
        }
        catch (IOException e) {}
    }

    private static String getUsageInfo() {
        StringBuilder sb = new StringBuilder(200);
        sb.append("WCFVerifier Options:\n");
        sb.append("\t");
        sb.append(WizardConfiguration.CTRLFILE);
        sb.append("=<filename>\tWizard control file.\n");
        sb.append("\t");
        sb.append(WizardConfiguration.TARGET);
        sb.append("=<target>\tThe target to use.\n");
        sb.append("\t");
        sb.append(WizardConfiguration.LOGFILE);
        sb.append("=<filename>\t\tverification log file.\n");
        sb.append("\t");
        return sb.toString();
    }
        
    /**
     * Exit codes: -1 when usage is requested, -2 when no WCF name is given, -3 when the WCF cannot
     * be loaded, and VERIFICATION_FAILED when checks fail. A successful run returns normally.
     */
    public static void main(String[] args) {
        WizardConfiguration conf = new DefaultWizardConfiguration();
        conf.setCommandLineArguments(args);
        
        if (conf.isUsageRequested()) {
            System.out.println(getUsageInfo());
            System.exit(-1);
        }
        
        String filename = conf.getOptionValue(WizardConfiguration.CTRLFILE);
        if (filename == null) {
            System.out.println("You must supply a WCF filename!");
            System.exit(-2);
        }
        try {
            String logFile = conf.getOptionValue(WizardConfiguration.LOGFILE);
            if (logFile != null) {
                // If the log file cannot be opened, the IOException is ignored and output stays on
                // System.err.
                s_logWriter = new FileWriter(logFile);
            }
        }
        catch (IOException e) {}
        try {
            if (!verifyWCFTarget(filename, 
                                 conf.getOptionValue(WizardConfiguration.TARGET))){
                                	System.exit(VERIFICATION_FAILED);
                                }
        }
        catch (ExecPlanException wdx) {
            wdx.printStackTrace();
            System.exit(-3);
        }
    }
    
    /**
     * Collects the text of ERROR and FATAL_ERROR events for later reporting. The Set collapses
     * identical messages.
     */
    protected static class WCFFileValidationEventHandler implements ValidationEventHandler {
        Set<String> wcfProblemSet = new HashSet<String>();
        @Override
        public boolean handleEvent(ValidationEvent ve) {
        	ValidationEventLocator vel = ve.getLocator();
            // The location comes from the event's locator and is included so each message points
            // to a file, line and column.
            String wcfMsg = "["+vel.getURL()+ " - line:"+vel.getLineNumber() +", column:" + vel.getColumnNumber()+ "] "+ve.getMessage();
            switch (ve.getSeverity()) {
            case ValidationEvent.ERROR:
            case ValidationEvent.FATAL_ERROR:
                wcfProblemSet.add(wcfMsg);
                break;
            default:
                break;
            }
            // Returning true tells JAXB to continue after every event, so all problems are
            // collected rather than only the first.
            return true;
        }
        
        public Set<String> getWcfProblems() {
            return wcfProblemSet;
        }
    }

}
