/*
 * Loads wizard control files and task definition files from class-path resources into JAXB object
 * trees. Every public parse method funnels into one generic parse, which looks up the schema for
 * the requested root type, lazily creates and caches one unmarshaller per schema, then unmarshals
 * the resource found through the given class loader. Validation problems go to a pluggable
 * handler; the built-in one logs them and lets parsing continue.
 */
package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.internal.wcf.xml.ObjectFactory;
import com.oracle.cie.wizard.internal.wcf.xml.TaskDefinitionsType;
import com.oracle.cie.wizard.internal.wcf.xml.WizardControlFileType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

/**
 * JAXB parsing logic for WCFs and task definitions.
 *
 */
class WCFParser {
	protected static Log _log = LogFactory.getLog(WCFParser.class);

	private ValidationEventHandler _validationHandler;
	private Map<String, Unmarshaller> _unmarshallers;
	/**
	 * Maps each supported root type to its schema resource path; a type with no entry gets a null
	 * location and an unmarshaller without validation.
	 */
	private static Map<Class<?>, String> _schemas;
	
	static {
		_schemas = new HashMap<Class<?>, String>();
		
		_schemas.put(WizardControlFileType.class, "wcf/schema/wizard-control-file.xsd");
		_schemas.put(TaskDefinitionsType.class, "wcf/schema/task-definitions.xsd");
	}
		
	WCFParser(ValidationEventHandler validationHandler) {
		_unmarshallers = new HashMap<String, Unmarshaller>();
		// Without a handler from the caller, the nested WCFValidationEventHandler is used.
		_validationHandler = validationHandler != null ? validationHandler : new WCFValidationEventHandler();
	}
	
    public WizardControlFileType parseWCF(String xmlFileName) throws ExecPlanException {
    	return parseWCF(xmlFileName, WCFParser.class.getClassLoader());
    }
    
    public WizardControlFileType parseWCF(String xmlFileName, ClassLoader cl) throws ExecPlanException {
    	return parse(WizardControlFileType.class, cl, xmlFileName).getValue();
    }
    
    public TaskDefinitionsType parseTDFile(String xmlFileName) throws ExecPlanException {
    	return parseTDFile(xmlFileName, WCFParser.class.getClassLoader());
    }
    
    public TaskDefinitionsType parseTDFile(String xmlFileName, ClassLoader cl) throws ExecPlanException {
    	return parse(TaskDefinitionsType.class, cl, xmlFileName).getValue();
    }
	
    @SuppressWarnings("unchecked")
	private <T> JAXBElement<T> parse(Class<T> type, ClassLoader cl, String xmlResPath) throws ExecPlanException {
		if (cl==null) throw new IllegalArgumentException("You must supply a ClassLoader instance!");
		
		String schemaLoc = _schemas.get(type);
		// Cached per parser instance and keyed by schema location, so repeated parses of the same
		// file type reuse one unmarshaller.
		Unmarshaller unmarshaller = _unmarshallers.get(schemaLoc);
		if (unmarshaller==null) {
			// create the JAXB context and unmarshaller
			try {
				// The context is built from the generated ObjectFactory whatever the requested
				// type, so the cast below relies on the resource's root element matching T.
				JAXBContext context = JAXBContext.newInstance( ObjectFactory.class );
				unmarshaller = context.createUnmarshaller();
				unmarshaller.setEventHandler(_validationHandler);
			} catch (JAXBException e) {
				throw new ExecPlanException("Unable to create unmarshaller for schema " + schemaLoc);
			}
			
			// load and schema set it to the unmarshaller
			if (schemaLoc!=null) {
				try {
					SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
					// The schema is loaded through this class's own loader, not the caller's, so
					// it must be reachable from there.
					Schema schema = schemaFactory.newSchema(WCFParser.class.getClassLoader().getResource(schemaLoc) );
					unmarshaller.setSchema(schema);
				} catch (Exception e) {
					// A schema that fails to load leaves the cached unmarshaller without
					// validation; parsing still proceeds.
					_log.warn("Unable to load schema " + schemaLoc);
				}
			}
			
			// save the unmarshaller for reuse
			_unmarshallers.put(schemaLoc, unmarshaller);
		}
		
		// parse the XML file
		try {
			InputStream loc = cl.getResourceAsStream(xmlResPath);
			// A resource not on the class path is reported as ExecPlanException before
			// unmarshalling starts.
			if (loc==null) throw new ExecPlanException(xmlResPath + " is not found on the class-path.");
			return (JAXBElement<T>)unmarshaller.unmarshal(loc);
		} catch (JAXBException e) {
			throw new ExecPlanException("Unable to parse WCF file: " + xmlResPath, e);
		}
	}
	
	/*
	 * This class catches parsing issues during JAXB marshalling/unmarshalling. 
	 */
	protected static class WCFValidationEventHandler implements ValidationEventHandler {
		@Override
		public boolean handleEvent(ValidationEvent ve) {
			ValidationEventLocator vel = ve.getLocator();
			String msg = 
				"[line: " + vel.getLineNumber() + ", col: " + vel.getColumnNumber() + "] " + ve.getMessage();
			switch (ve.getSeverity()) {
				case javax.xml.bind.ValidationEvent.ERROR:
				case javax.xml.bind.ValidationEvent.FATAL_ERROR:
					_log.warn(msg);
					break;
				default:
					_log.info(msg);
			}
			
			// Returning true tells JAXB to continue, so errors and fatal errors are logged at warn
			// level and other events at info, while parsing goes on.
			return true;
		}
	}
}
