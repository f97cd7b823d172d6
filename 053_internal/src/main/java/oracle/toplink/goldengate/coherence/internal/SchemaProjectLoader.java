/*
 * Builds a SchemaProject from a JPA persistence unit named by a system property, choosing factory
 * options from the OnError setting. It registers SessionEventHandler as the session event
 * listener, so after login every descriptor has its cache interceptor and query redirectors
 * cleared. Any eclipselink.* system property is forwarded into the factory properties.
 */
package oracle.toplink.goldengate.coherence.internal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import oracle.toplink.goldengate.internal.AdapterPropertiesHandler;
import oracle.toplink.goldengate.internal.OnError;

import org.apache.log4j.Logger;
import org.eclipse.persistence.config.CacheIsolationType;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.sessions.SessionEvent;
import org.eclipse.persistence.sessions.SessionEventAdapter;

public class SchemaProjectLoader {
	static final Logger logger = Logger.getLogger(SchemaProjectLoader.class);
	protected SchemaProject project;
	
	/**
	 * EclipseLink creates this listener from the class name given as the session event listener
	 * property, so it must stay public static with a no-argument constructor.
	 */
	public static class SessionEventHandler extends SessionEventAdapter {
		public void postLogin(SessionEvent event) {
			for(ClassDescriptor descriptor: event.getSession().getDescriptors().values()) {
				// non-aggregate descriptors use an isolated cache; cache interceptors and query redirectors are cleared
				if (!descriptor.isDescriptorTypeAggregate()) {
					// Aggregate descriptors keep their cache isolation setting; every other
					// descriptor becomes ISOLATED.
					descriptor.getCachePolicy().setCacheIsolation(CacheIsolationType.ISOLATED);
				}
				descriptor.setCacheInterceptorClass(null);
				descriptor.setDefaultReadAllQueryRedirector(null);
				descriptor.setDefaultReadObjectQueryRedirector(null);
				descriptor.setDefaultReportQueryRedirector(null);
				descriptor.setFullyMergeEntity(false);
				descriptor.setShouldLockForClone(true);
				descriptor.setDefaultUpdateObjectQueryRedirector(null);
				descriptor.setDefaultInsertObjectQueryRedirector(null);
				descriptor.setDefaultDeleteObjectQueryRedirector(null);
				descriptor.setDefaultReportQueryRedirector(null);
			}
		}
	}
	
	/**
	 * Passing false skips initialize, leaving project null until initialize is called.
	 */
	public SchemaProjectLoader(boolean shouldInitialize) {
		if(shouldInitialize) {
			initialize();
		}
	}

	public SchemaProjectLoader() {
		this(true);
	}

	/**
	 * Throws IllegalArgumentException when the persistence unit property is missing.
	 */
	public void initialize()  {
		String val = System.getProperty("toplink.goldengate.persistence-unit");
		if(val == null) {
			throw new IllegalArgumentException("Must specify persistence unit name in a system property toplink.goldengate.persistence-unit");
		}
		
		HashMap properties = new HashMap();
		
		OnError onError = (OnError) AdapterPropertiesHandler.getSystemPropertyValueOrDefault("toplink.goldengate.on-error"); 
		// For every policy except Refresh the unit is opened in EclipseLink validation-only mode,
		// which does not log in to a database.
		if (onError != OnError.Refresh) {
			properties.put("eclipselink.validation-only", "true");
		}

		properties.put("eclipselink.session-event-listener", SessionEventHandler.class.getName());
		// Copied after the entries above, so an eclipselink.* system property with the same key
		// overrides validation-only or the listener.
		for(Iterator it = System.getProperties().entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			if(entry.getKey() instanceof String) {
				String key = (String)entry.getKey();
				if(key.startsWith("eclipselink.")) {
					properties.put(key, entry.getValue());
				}
			}
		}
		
		// Outside Refresh mode a target database system property is supplied when none is set.
		if(onError != OnError.Refresh && System.getProperty("eclipselink.target-database") == null) {
			System.setProperty("eclipselink.target-database", "Oracle");
		}
		
		// The SchemaProject receives this factory and the same OnError value.
		EntityManagerFactory emf = Persistence.createEntityManagerFactory(val, properties);
		project = new SchemaProject(emf, onError);
	}

	public SchemaProject getProject() {
		return project;
	}
}
