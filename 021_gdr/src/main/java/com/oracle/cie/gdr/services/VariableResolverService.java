/*
 * Keeps one process-wide instance that stores variables in named object stores, substitutes
 * variable references into strings, and resolves variable values through named queries found with
 * ServiceLoader. A null namespace or GDR_GLOBAL_NAMESPACE means the global store; any other
 * namespace is fetched from ObjectStoreManager with the global namespace as its default backing
 * namespace. String values are stored wrapped in Variable objects keyed by name. Query
 * implementations are loaded on first use and cached in the instance, and resolving a variable
 * with a value query looks its query up by name in that cache.
 */
package com.oracle.cie.gdr.services;

import com.oracle.cie.common.util.IObjectStore;
import com.oracle.cie.common.util.ObjectStoreManager;
import com.oracle.cie.gdr.dao.cpd.ValueQuery;
import com.oracle.cie.gdr.dao.cpd.Variable;
import com.oracle.cie.gdr.installation.DefaultInstallerWrapper;
import com.oracle.cie.gdr.installation.Installer;
import com.oracle.cie.gdr.installation.InstallerWrapper;
import com.oracle.cie.gdr.utils.GdrException;
import com.oracle.cie.gdr.variables.VariableQueries;
import com.oracle.cie.gdr.variables.VariableQuery;
import com.oracle.cie.gdr.variables.VariableQueryParam;
import com.oracle.cie.gdr.variables.VariableQueryRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;

public class VariableResolverService {
    
    /**
     * Created on the first getVariableResolverService call and returned by every later call.
     */
    private static VariableResolverService _instance;
    
    public static String GDR_GLOBAL_NAMESPACE = "GDR_GLOBAL_NAMESPACE";
    
    /**
     * Fetched from ObjectStoreManager when the instance is created and returned for the null or
     * global namespace.
     */
    private IObjectStore _globalObjectStore = ObjectStoreManager.getObjectStore(GDR_GLOBAL_NAMESPACE);
    
    /**
     * Stays null until the first getVariableQueries call loads it successfully.
     */
    private Map<String,VariableQuery> _variableQueries;

    public static VariableResolverService getVariableResolverService() {
        return getVariableResolverService(null);
    }

    /**
     * Every call with a non-empty map writes its entries into the global store, overwriting keys
     * already present, so later calls add to the same shared instance.
     */
    public static VariableResolverService getVariableResolverService(Map<String, String> variableMap) {

        if (_instance == null) {
            _instance = new VariableResolverService();
        }
        
        if (variableMap != null && !variableMap.isEmpty()) {
            for (String key : variableMap.keySet()) {
                _instance.set(key, variableMap.get(key));
            }
        }
        
        return _instance;
    }
    
    private VariableResolverService() {
        
    }
    
    public IObjectStore getGlobalObjectStore() {
        return _globalObjectStore;
    }
    
    public IObjectStore getObjectStore(String namespace) {
        return getObjectStore(namespace, null);
    }

    /**
     * For example, getObjectStore("x", null) asks ObjectStoreManager for store "x" backed by
     * GDR_GLOBAL_NAMESPACE, while a null namespace skips ObjectStoreManager and returns the field
     * directly.
     */
    public IObjectStore getObjectStore(String namespace, String backingNamespace) {
        
        if (namespace == null || GDR_GLOBAL_NAMESPACE.equals(namespace)) {
            return getGlobalObjectStore();
        } else {
            return ObjectStoreManager.getObjectStore(namespace, backingNamespace == null ? GDR_GLOBAL_NAMESPACE : backingNamespace);
        }
    }

    public void addVariable(Variable variable) {
        addVariable(null, variable);
    }
    
    public void addVariable(String namespace, Variable variable) {
        // Keyed by the variable's own name, so adding another variable with the same name replaces
        // the first.
        getObjectStore(namespace).storeObject(variable.getName(), variable);
    }

    public Variable getVariable(String name) {
        return getVariable(null, name);
    }
    
    public Variable getVariable(String namespace, String name) {
        // Whatever is stored under the name is cast to Variable, so a value of another type there
        // raises ClassCastException.
        return (Variable) getObjectStore(namespace).retrieveObject(name);
    }

    public String get(String key) {
        return get(null, key);
    }
    
    public String get(String namespace, String key) {
        return getObjectStore(namespace).getString(key);
    }

    public void set(String key, String value) {
        set(null, key, value);
    }
    
    public void set(String namespace, String key, String value) {
        // The value is wrapped in a Variable named by the key, replacing any existing entry with
        // that key.
        getObjectStore(namespace).storeObject(key, new Variable(key, value));
    }

    public void set(Map<String, String> values) {
        set(null, values);
    }
    
    public void set(String namespace, Map<String, String> values) {

        // A null or empty map changes nothing.
        if (values != null && !values.isEmpty()) {
            for (String key : values.keySet()) {
                set(namespace, key, values.get(key));
            }
        }
    }

    public String substitute(String str) {
        return substitute(null, str);
    }

    public String substitute(String namespace, String str) {
        return substitute(namespace, str, false);
    }

    /**
     * Null input is returned as null; otherwise two passes run, first %name% then ${name}, so a
     * %A% whose value contains ${B} is fully resolved by the second pass. When validating, the
     * store is switched to validating mode and unresolved references are not preserved, and the
     * mode is switched back after both passes.
     */
    public String substitute(String namespace, String str, boolean validating) {

        if (str != null) {
            
            IObjectStore objectStore = getObjectStore(namespace);
            
            boolean preserveUnresolved = true;
            
            if (validating) {
                // When validating, unresolved variables are not preserved.
                objectStore.setValidating(true);
                preserveUnresolved = false;
                
            }
            
            str = objectStore.substitute(str, "%", "%", preserveUnresolved);
            str = objectStore.substitute(str, "${", "}", preserveUnresolved);
            
            if (validating) {
                objectStore.setValidating(false);
            }
        }

        return str;
    }

    public String substitute(String str, String startDelim, String endDelim) {
        return substitute(null, str, startDelim, endDelim);
    }

    public String substitute(String namespace, String str, String startDelim, String endDelim) {

        if (str != null) {
            // Unresolved references are always left in place with custom delimiters.
            str = getObjectStore(namespace).substitute(str, startDelim, endDelim, true);
        }

        return str;
    }
    
    /**
     * A variable with a value query is resolved by running the named query with the query's
     * parameters, the variable's own value as the default, and a new DefaultInstallerWrapper
     * around the installer each time one is asked for; without a query the plain value is
     * returned, and a null variable gives null.
     */
    public Object resolveVariableValue(final Variable variable, final Installer installer) throws GdrException {
        
        Object resolvedValue = null;
        
        if (variable != null) {
            
            final ValueQuery valueQuery = variable.getValueQuery();
            
            if (valueQuery != null) {
                
                final VariableQueryRequest queryRequest = new VariableQueryRequest() {

                    @Override
                    public String getVariableQueryName() {
                        return valueQuery.getName();
                    }

                    @Override
                    public List<? extends VariableQueryParam> getVariableQueryParams() {
                        return valueQuery.getParams();
                    }

                    @Override
                    public Object getDefaultValue() {
                        return variable.getValue();                        
                    }

                    @Override
                    public InstallerWrapper getInstallerWrapper() {
                        return new DefaultInstallerWrapper(installer);
                    }
                    
                };

                resolvedValue = queryVariableValue(queryRequest);
                
            } else {
                resolvedValue = variable.getValue();
            }
            
            
        }
                
        return resolvedValue;    
    }
    
    /**
     * Same as the Installer overload, except the given wrapper is handed to the query unchanged.
     */
    public Object resolveVariableValue(final Variable variable, final InstallerWrapper installerWrapper) throws GdrException {
        
        Object resolvedValue = null;
        
        if (variable != null) {
            
            final ValueQuery valueQuery = variable.getValueQuery();
            
            if (valueQuery != null) {
                
                final VariableQueryRequest queryRequest = new VariableQueryRequest() {

                    @Override
                    public String getVariableQueryName() {
                        return valueQuery.getName();
                    }

                    @Override
                    public List<? extends VariableQueryParam> getVariableQueryParams() {
                        return valueQuery.getParams();
                    }

                    @Override
                    public Object getDefaultValue() {
                        return variable.getValue();                        
                    }

                    @Override
                    public InstallerWrapper getInstallerWrapper() {
                        return installerWrapper;
                    }
                    
                };

                resolvedValue = queryVariableValue(queryRequest);
                
            } else {
                resolvedValue = variable.getValue();
            }
            
            
        }
                
        return resolvedValue;    
    }

    /**
     * A null request gives null; a name not found among the loaded queries raises GdrException
     * rather than falling back to the default value.
     */
    public Object queryVariableValue(VariableQueryRequest queryRequest) throws GdrException {

        Object resolvedValue = null;

        if (queryRequest != null) {

            VariableQuery variableQuery = getVariableQueries().get(queryRequest.getVariableQueryName());
            
            if (variableQuery == null) {
                throw new GdrException("Unable to locate variable query with the name:" +queryRequest.getVariableQueryName());
            }
            
            resolvedValue = variableQuery.query(queryRequest);
        }

        return resolvedValue;
    }
    
    public Map<String,VariableQuery> getVariableQueries() throws GdrException {

        return getVariableQueries(null);
    }
    
    /**
     * The class loader only matters on the first successful call; later calls return the cached
     * map whatever loader they pass.
     */
    public Map<String,VariableQuery> getVariableQueries(ClassLoader classLoader) throws GdrException {

        if (_variableQueries == null) {
            // Loaded once and cached
            _variableQueries = loadVariableQueries(classLoader);
        }
        
        return _variableQueries;
    }

    /**
     * A null loader means this class's own loader. Every VariableQueries provider is asked for its
     * queries, null sets are skipped, and a name seen twice, within or across providers, raises
     * GdrException; since nothing is cached then, the next call loads again.
     */
    private Map<String,VariableQuery> loadVariableQueries(ClassLoader classLoader) throws GdrException {

        if (classLoader == null) {
            classLoader = VariableResolverService.class.getClassLoader();
        }
        
        Map<String,VariableQuery> variableQueries = new HashMap<String,VariableQuery>();
        
        ServiceLoader<VariableQueries> loader = ServiceLoader.load(VariableQueries.class, classLoader);
        Iterator<VariableQueries> implementations = loader.iterator();
        
        while (implementations.hasNext()) {
            
            VariableQueries queries = implementations.next();
            Set<VariableQuery> querySet = queries.getVariableQueries();
            
            if (querySet != null) {
                for (VariableQuery query : querySet) {
                    
                    String name = query.getName();
                    
                    if (variableQueries.containsKey(name)) {
                        throw new GdrException("Encountered multiple variable query instances with the name: " + name);
                    } else {
                        variableQueries.put(name, query);
                    }
                }
            }
        }
        
        return variableQueries;
    }
    
}
