package com.oracle.cie.common.util;

import com.oracle.cie.common.util.logging.Destination;
import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.common.util.logging.LogWriter;
import com.oracle.cie.common.xml.stringsubs.Archive;
import com.oracle.cie.common.xml.stringsubs.ChangePair;
import com.oracle.cie.common.xml.stringsubs.ChangePairRef;
import com.oracle.cie.common.xml.stringsubs.Component;
import com.oracle.cie.common.xml.stringsubs.FileEntry;
import com.oracle.cie.common.xml.stringsubs.Group;
import com.oracle.cie.common.xml.stringsubs.GroupRef;
import com.oracle.cie.common.xml.stringsubs.MemberEntry;
import com.oracle.cie.common.xml.stringsubs.ModeType;
import com.oracle.cie.common.xml.stringsubs.StringsubsDefinition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * String substitution is controlled by a stringsubs.xml file that is
 * contained in an XML document of the form described in stringsubs.xsd.
 * The content of stringsubs.xml is represented by a StringsubsDefinition
 * object, which StringsubsEngine exposes via getStringsubsDefinition().
 * StringsubsEngine runs string substitution by calling execute(), either
 * for the first <component> of the definition or for a comma-separated
 * list of named components.
 *
 * When built from a stringsubs configuration stream or file, the
 * configuration is validated against the schema, and construction fails
 * if it does not validate or if the InputStream is null.
 * The configuration can be output by calling write().
 */
public class StringsubsEngine {

    private static final Log _log = LogFactory.getLog(StringsubsEngine.class);

    public static final String NAMESPACE = "http://xmlns.oracle.com/cie/stringsubs";
    public static final String LOCAL_PART = "stringsubs-definition";
    public static final String[] LEGACY_NAMESPACES = {
	"http://www.bea.com/ns/cie/64/stringsubs",
	"http://www.bea.com/weblogic/90/domain/stringsubs" };

    public static final String DEFAULT_SCHEMA =
	StringsubsDefinition.class.getPackage().getName().
	replace(".", "/") + "/stringsubs.xsd";

    private static final String ASTERISK = "*";
    private static final String COMMA = ",";

    private InputStream _configInputStream = null;
    private String _schemaPath = null;
    private InputStream _schemaInputStream = null;
    private String _uri = null;
    
    private StringsubsDefinition _root = null;
    private Object _rootObject = null; // may be _root or JAXBElement <_root>
    private HashMap<String, BeforeAfterPair> _changePairsMap = null;

    private List<String> _fileNameList = null;
    private HashMap<String,String> _backedupFiles = new HashMap();
    private StringSubstitutionUtility.CallBack _callBack = null;

    /**
     * Initialize using the default schema, and using input stream to read
     * stringsubs.xml content.
     * If input stream is null, then throw StringsubsEngineException.
     */
    public StringsubsEngine(InputStream inputStream, String uri) throws StringsubsEngineException
    {
	if(inputStream == null) {
	    throw new StringsubsEngineException("InputStream is null");
	}
	// Validation happens during construction, so a successfully built engine always has a non-null
	// _root.
	initialize(DEFAULT_SCHEMA, inputStream, uri);
    }
    
    /**
     * Initialize using the default schema, and reading stringsubs.xml from
     * the given configPath
     * If configPath cannot be loaded, then throw StringsubsEngineException.
     */
    public StringsubsEngine(String configPath) throws StringsubsEngineException
    {
	InputStream inputStream = null;
	try {
	    inputStream = StringsubsEngine.class.getClassLoader().
		getResourceAsStream(configPath);
	    if(inputStream == null) {
		_log.debug("Cannot load stringsubs configuration file "+
		    configPath+" as resource");
		// Falls back to the file system only when the path is not on the classpath. Any failure
		// ends up wrapped in StringsubsEngineException.
		inputStream = new FileInputStream(configPath);
		_log.debug("Loaded stringsubs configuration file "+configPath);
	    }
	    initialize(DEFAULT_SCHEMA, inputStream, null);
	}
	catch(FileNotFoundException fnfe) {
	    _log.debug("Cannot find stringsubs configuration file "+configPath);
	    throw new StringsubsEngineException(fnfe);
	}
	catch(Exception e) {
	    _log.debug("Problem with configuration file "+configPath+": "+
		e.toString());
	    throw new StringsubsEngineException(e);
	}
    }

    /**
     * Initialize using the default schema, and a <stringsubs-definition> object.
     */
    public StringsubsEngine(StringsubsDefinition def) throws StringsubsEngineException {
	_schemaPath = DEFAULT_SCHEMA;
	_root = def;
	// A directly supplied definition skips schema validation. It is wrapped so that write()
	// marshals it with the standard root element name.
	JAXBElement<StringsubsDefinition> element = new JAXBElement<StringsubsDefinition>(
		new QName(NAMESPACE, LOCAL_PART), StringsubsDefinition.class, def);
        _rootObject = element;
    }
    
    private StringsubsEngine(String schemaPath, InputStream inputStream, String uri) throws StringsubsEngineException {
	initialize(schemaPath, inputStream, uri);
    }

    /**
     * Passing a null location turns backups off for later execute calls. The callback holds state
     * per file, so it assumes files are read and written one at a time.
     */
    public void setFileBackups(final File backupLocation, final String backupPrefix) {
	if(backupLocation != null) {
	    _callBack = new StringSubstitutionUtility.CallBackAdapter() {
		boolean _modified = false;
		File _origFile;
		public void beforeFileRead(File origFile) {
		    _origFile = origFile;
		}
		public void contentModified(boolean dirtyFlag) {
		    _modified = dirtyFlag;
		}
		// A backup is made only when the content was really modified. Stripping backupPrefix keeps
		// the relative layout under backupLocation, and replacing ':' stops a drive letter from
		// producing an invalid child path. For example, with prefix C: the file C:\a\b.txt is
		// backed up to backupLocation\a\b.txt.
		public void beforeFileWrite(File destFile) {
		    if(_modified) {
			if(!backupLocation.exists()) {
			    backupLocation.mkdirs();
			}
			String backupPath = _origFile.getPath();
			if(backupPrefix != null && backupPath.startsWith(backupPrefix)) {
			    backupPath = backupPath.substring(backupPrefix.length());
			}
			backupPath = backupPath.replaceAll(":", "_");
			File backupFile = new File(backupLocation, backupPath);
			_log.debug("Backup up file before substitution from "+_origFile+
				   " to " + backupFile);
			try {
			    FileCopy.copy(_origFile, backupFile);
			    // The map is keyed by the canonical original path and records only backups that
			    // succeeded; a failed copy is logged and substitution still proceeds.
			    _backedupFiles.put(_origFile.getCanonicalPath(), backupFile.getCanonicalPath());
			} catch (IOException e) {
			    _log.warn("Failed to backup file from "+_origFile +" to " + backupFile +" before string substitution.", e);
			}
		    }
		}   
	    };
	} else {
	    _callBack = null;
	}
    }
    
    private void initialize(String schemaPath, InputStream inputStream, String uri) throws StringsubsEngineException {
	_schemaPath = schemaPath;
	_configInputStream = inputStream;
	_uri = uri;
	try {
	    _schemaInputStream = StringsubsEngine.class.getClassLoader().
		getResourceAsStream(schemaPath);
	    if(_schemaInputStream == null) {
		_log.debug("Cannot load stringsubs schema file "+schemaPath+
		    " as resource");
		_schemaInputStream = new FileInputStream(schemaPath);
		_log.debug("Loaded stringsubs schema file "+schemaPath);
	    }
	}
	catch(FileNotFoundException fnfe) {
	    _log.error("Cannot find stringsubs schema file "+schemaPath);
	    throw new StringsubsEngineException(fnfe);
	}
	catch(Exception e) {
	    _log.error("Problem with stringsubs schema file "+schemaPath+": "+
		e.toString());
	    throw new StringsubsEngineException(e);
	}
	
	// Validation also performs the parse, filling in _root and _rootObject as a side effect.
	if(!isValid()) {
	    throw new StringsubsEngineException("Validation failed for stringsubs specification using schema "+_schemaPath);
	}
    }

    /**
     * Tokenize using object store, and execute the first component of
     * the configuration using object store
     */
    public boolean execute(IObjectStore objectStore)
    {
	return execute(objectStore, null);
    }

    /**
     * Get a named IObjectStore and use execute(objectStore, componentList)
     * method above
     */
    public boolean execute(String ostoreNamespace, String components)
    {
	IObjectStore objectStore = ObjectStoreManager.getObjectStore(
	    ostoreNamespace);
	return execute(objectStore, components);
    }
    
    /**
     * 1. If objectStore is null, then skip tokenization step
     * 2. Fill global map by reading each <change-pair> element
     * 3. For each component name in comma-separated list of component names
     *    (or just run first component if component list is null or empty),
     *    then
     *    a. Find the matching <component> element. Log a warning and
     *       return true if it is not found.
     *    b. For each <group-ref> in document order, check mode attribute, and
     *        find corresponding <change-pair> pair strings from global map
     *        with switching of slashes if necessary (report errors if any
     *        group-ref or change-pair name is undefined)
     *    c. For each file element within the group in document order,
     *       substitute the group's change-pairs in the order in which the
     *       <change-pair-ref> elements appear within the group
     *    d. Skip any file that is not found
     *    e. After completing all requested components, return false if any of
     *       above problems cause one or more groups to be skipped or fail.
     */
    public boolean execute(IObjectStore objectStore, String components)
    {
	// The list is reset on every execute, so getFileNameList reflects only the most recent run.
	_fileNameList = new ArrayList<String>();

	// 0. preliminaries
	if(_root == null) {
	    _log.error("Stringsubs execution skipped because _root is null");
	    return false;
	}
	_log.debug("Entering execute, components="+components+
	    " name="+_root.getName());
	// Definition logging needs the property to be both set and equal to "true". Any failure while
	// writing it is ignored so that it cannot abort execution.
	if(System.getProperty("cie.log.stringsubs.definition") != null) {
	    if(Boolean.getBoolean("cie.log.stringsubs.definition")) {
		try {
		    // trick to allow write to have side effect of logging
		    write(_rootObject, new LogWriter(_log, "DEBUG"));
		} catch(Exception e) {}
	    }
	}
	if(objectStore == null) {
	    _log.warn("objectStore is null");
	}

	// 1 Fill global map by reading each <change-pair> element
	// after tokenizing each pair
	buildChangePairsMap(objectStore);

	// 3 For each component name in comma-separated list of component names,
	// or just use first component in file if list is null, then execute
	boolean ret = true;
	// With no component list, only the first <component> runs. An unknown component id logs a
	// warning but does not make the result false.
	if(components == null || components.length() == 0) {
	    ret = executeComponent(objectStore, null);
	}
	else {
	    StringTokenizer st = new StringTokenizer(components, COMMA);
	    while(st.hasMoreTokens()) {
		if(!executeComponent(objectStore, st.nextToken().trim())) {
		    ret = false;
		}
	    }
	}
	_log.debug("number of files modified by execute: "+_fileNameList.size());
	return ret;
    }

    public List<String> getFileNameList() {
	return _fileNameList;
    }

    /**
     * An id that already exists is left unchanged. A single shared ChangePairRef instance is
     * appended to every matching group, or to all groups when groupId is null, and the pair only
     * takes effect after the next execute rebuilds the map.
     */
    public void addChangePair(String id, String before, String after, String groupId) {
	if (id == null || id.length() == 0) {
		return;
	}
	_log.debug("addChangePair id=" + id + " before=" + before + " after=" + after);

	List<ChangePair> pairList = _root.getChangePair();
	for (ChangePair pair : pairList) {
		if (id.equals(pair.getId())) {
			_log.debug("<change-pair id=\"" + id + "\"/> already exists, therefore not adding it");
			return;
		}
	}
	
	ChangePair pair = new ChangePair();
	pair.setId(id);
	pair.setBefore(before);
	pair.setAfter(after);
	_log.debug("Add <change-pair id=\"" + id + "\" before=\"" + before 
			+ "\" after=\"" + after + "\"/> to stringsubs-definition " + _root.getName());
	_root.getChangePair().add(pair);

	List<Group> groupList = _root.getGroup();
	if (groupList != null && !groupList.isEmpty()) {
		ChangePairRef ref = new ChangePairRef();
		ref.setName(id);
		String s = "<change-pair-ref name=\""+id+"\"/>";
		for (Group group : groupList) {
			if (groupId != null && !groupId.equals(group.getId()))
				continue;
			group.getChangePairRef().add(ref);
			_log.debug("Add " + s + " to group \"" + group.getId() + "\"");			
		}
	}
    }

    /**
     * Parameter componentId may be null, but if it is defined then it should
     * reference a "component" subelement of the configuration root.
     * 1. If componentId is null or empty, then search for the first
     * component element.
     * 2. If componentId is not null, then search for a component element
     * whose id attribute matches componentId, and if not found log a
     * warning and return true.
     * 3. After computing a Component object, call doComponent to execute it.
     */
    private boolean executeComponent(IObjectStore objectStore, String componentId)
    {
	List<Component> componentList = _root.getComponent();
	Component component = null;
	if(componentId == null || componentId.length() == 0) {
	    if(!componentList.isEmpty()) {
		component = componentList.get(0);
	    }
	}
	else {
	    component = findComponentById(componentId);
	}
	if(component == null) {
	    _log.warn("No <component> element found, id="+componentId);
	    return true;
	}
	
	return doComponent(objectStore, component);
    }

    /**
     * 1. Foreach group-ref, if corresponding group-id is undefined, log
     *    error, record error status, and skip.
     * 2. Otherwise, call doGroup(groupId)
     */
    private boolean doComponent(IObjectStore objectStore, Component component)
    {
	boolean ret = true;
	if(component == null) {
	    _log.error("doComponent called with null Component");
	    return false;
	}
	List<GroupRef> refList = component.getGroupRef();
	for(GroupRef ref : refList) {
	    String groupId = ref.getName();
	    if(!doGroup(objectStore, groupId)) {
		ret = false;
	    }
	}
	return ret;
    }

    /**
     * 1. If given groupId is null or not defined then log error and return false.
     * 2. Otherwise call doGroup(group)
     */
    private boolean doGroup(IObjectStore objectStore, String groupId) {
	if(groupId == null || groupId.length() == 0) {
	    _log.error("doGroup called with undefined groupId");
	    return false;
	}
	Group group = findGroupById(groupId);
	return doGroup(objectStore, group);
    }

    /**
     * 0. If Group parameter is null, log error and return false.
     * 1. If group defines no file-entry elements and no archive elemments
     *    then log message and return true.
     * 2. If group does not define any change-pair-ref elements, then log
     *    message and return true.
     * 3. For each change-pair-ref element, if corresponding change-pair-id is
     *    undefined, then log error and record error status.
     * 4. If any undefined change-pair elements were detected, then log warning
     *    error and return false (skipping this group's substitution steps).
     * 5. Otherwise, substitute files (for each file-entry/name, generate
     *    list of file name strings by splitting on comma and asterisk,
     *    substitute the group's change-pairs in the order in which
     *    the <change-pair-ref> elements appear within the group,
     *    skipping any file that is not found)
     * 6. After completing all requested (file) substitutions,
     *    return false if any of them failed.
     */
    private boolean doGroup(IObjectStore objectStore, Group group)
    {
	boolean ret = true;
	if(group == null) {
	    _log.error("doGroup called with null Group");
	    return false;
	}

	List<FileEntry> feList = group.getFileEntry();
	List<Archive> arList = group.getArchive();
	// A group with neither file entries nor archives, or with no change-pair refs, counts as
	// success rather than an error.
	if((feList == null || feList.isEmpty()) &&
	    (arList == null || arList.isEmpty())) {
	    _log.debug("No <file-entry> or < archive> elements for group "+group.getId()+" ... skipping stringsubs for this group");
	    return true;
	}

	List<ChangePairRef> refList = group.getChangePairRef();
	if(refList == null || refList.isEmpty()) {
	    _log.debug("No <change-pair-ref> elements for group "+group.getId()+" ... skipping stringsubs for this group");
	    return true;
	}
	String groupMode = null;
	ModeType modeType = group.getMode();
	if(modeType != null) {
	    groupMode = modeType.value();
	}
	int size = refList.size();
	String groupId = group.getId(); // for error msg only

	// Prepare change-pair substitution strings
	_log.debug("Preparing to execute stringsubs for group "+groupId);
	// The LinkedHashMap keeps the change-pairs in <change-pair-ref> order, and substitution relies
	// on that order. Two refs with the same before string collapse into one entry: the later value
	// replaces the earlier one but stays in the first one's position.
	LinkedHashMap<String,String> map = new LinkedHashMap<String,String>(size);
	for(ChangePairRef ref : refList) {
	    String name = ref.getName();
	    String localMode = ref.getMode();
	    // A mode on the change-pair-ref overrides the group's mode; an empty ref mode falls back
	    // to the group's.
	    if(localMode == null || localMode.length() == 0) {
		localMode = groupMode;
	    }
	    BeforeAfterPair pair = _changePairsMap.get(name);
	    if(pair == null) {
		_log.error("<change-pair id=\""+name+"\"> is referenced by <group id=\""+groupId+"\"> but not defined");
		ret = false;
		continue;
	    }
	    String beforeString = pair.getBefore();
	    String afterString = pair.getAfter();
	    // Modes rewrite only the after string and never the before string. For example, with after
	    // c:\wls: forward gives c:/wls, while double gives c\:\\wls, because the slashes are
	    // doubled before the colon is escaped and the two steps do not interfere.
	    if(localMode != null && localMode.length() != 0) {
		if(localMode.equalsIgnoreCase("forward")) {
		    afterString = switchSlashes(afterString);
		}
		else if(localMode.equalsIgnoreCase("double")) {
		    afterString = addSlashes(afterString);
		    afterString = escapeColons(afterString);
		}
		else if(localMode.equalsIgnoreCase("policy")) {
		    // bracket file separators using ${/}
		    afterString = bracketSlashes(afterString);
		}
		else {
		    _log.warn("Unrecognized mode=\""+localMode+"\"");
		}
	    }
	    _log.debug("Considering <change-pair name=\""+name+"\" before=\""+beforeString+"\" after=\""+afterString+"\">");
	    map.put(beforeString, afterString);
	}
	// Any undefined change-pair skips the whole group, so no file is ever substituted with only
	// part of a group's pairs.
	if(!ret) {
	    _log.warn("Found error in <group id=\""+groupId+"\"> so skipping stringsubs for this group");
	    return false;
	}

	// execute substitutions for all file entries
	_log.debug("Substituting files for group "+groupId);
	if(feList != null) {
	    for(FileEntry fe : feList) {
		if(!doFileEntry(objectStore, fe, map)) {
		   ret = false;
		}
	    }
	}

	if(arList != null) {
	    // For each jar file, copy each member some place, do string
	    // substitution on member, compress member location back
	    // into jar file, delete extracted file.
	    for(Archive ar : arList) {
		if(!doArchive(objectStore, ar, map)) {
		    ret = false;
		}
	    }
	}
	
	return ret;
    }

    /**
     * 1. Generate list of file path strings
     *    a. By default, split name on commas and asterisks
     *    b. But if <file-entry> specifies that filenames are to be interpreted
     *       as regular expressions, then match the last path element
     *       as a regular expression against the files of its directory
     * 2. For each file
     *    a. Compute absolute path string
     *    b. If it is not a file, then log message and skip it
     *    c. Execute string substitution on that file using global substitution
     *       strings, noting whether the file was modified by substitution.
     * 3. Return false if any substitution failed.
     */
    private boolean doFileEntry(IObjectStore objectStore, FileEntry fileEntry,
	LinkedHashMap<String,String> map)
    {
	boolean ret = true;
	String name = fileEntry.getName();
	if(objectStore != null) {
	    name = objectStore.substitute(name);
	}
	// The name is split on commas after object-store substitution, so a substituted value may
	// itself expand into several paths.
	StringTokenizer st = new StringTokenizer(name, COMMA);
	while(st.hasMoreTokens()) {
	    String pathToken = st.nextToken().trim();
	    _log.debug("Considering <file-entry name=\""+pathToken+"\">");
	    String isRegex = fileEntry.getRegex();
	    Vector<File> vfiles = new Vector<File>();
	    // Boolean.getBoolean reads a system property whose name is the value of isRegex; it does
	    // not parse isRegex itself. In practice only "yes" reliably turns regex mode on.
	    if(Boolean.getBoolean(isRegex) == true || "yes".equalsIgnoreCase(isRegex)) {
		File f = new File(pathToken);
		File parentDir = f.getParentFile();
		String expression = f.getName();
		// In regex mode only the last path element is a pattern, matched against the whole file
		// name. A missing parent directory skips the token silently, without affecting the return
		// value.
		if(parentDir == null || !parentDir.exists()) {
		    continue;
		}
		String[] fileList = parentDir.list();
		Pattern pattern = Pattern.compile(expression);
		for(String fileName : fileList) {
		    Matcher matcher = pattern.matcher(fileName);
		    if(matcher.matches()) {
                        File aFile = new File(parentDir, fileName);
                        if (aFile.exists() && aFile.canRead() && aFile.canWrite())
    		    	    vfiles.add(aFile);
                        else
                            _log.debug("File "+aFile.getAbsolutePath()+" is skipped by string substitution because it"
                                        +" does not exist or has insufficient read or write permission");
                    }
		}
	    } else {
		FileLister fl = FileLister.getInstance();
		// This branch lists the full comma-separated name rather than pathToken, so with several
		// tokens the same files are listed again for each token.
		vfiles = fl.getAllFilesAllowWildCards(name);
	    }
	    if(vfiles == null || vfiles.isEmpty()){
		_log.debug("No files found matching "+pathToken);
	    } else {
		Enumeration e = vfiles.elements();
		while(e.hasMoreElements()) {
		    String path = ((File)e.nextElement()).getAbsolutePath();
		    File file = new File(path);
                    if (!file.isFile()) {
                        _log.debug("Skipping "+path+" because it's not a file");
                        continue;
                    }
		    _log.debug("Substituting file "+path);
		    try {
			// The file is recorded only when the utility reports a change. _callBack, when set by
			// setFileBackups, makes a backup before the write.
			boolean substituted = StringSubstitutionUtility.globalStrSubst(path, map, null, _callBack);
			if (substituted) 
			    _fileNameList.add(path);
		    }
		    catch(Throwable thr) {
			_log.error(thr, thr);
			ret = false;
		    }
		}
	    }
	}
		
	return ret;
    }

    /**
     * 1.b For each archive specification, check whether archive exists,
     *  and if not then log and continue
     * 2. Execute the archive member-entry string substitution.
     * 3. If any member encouters any kind of failure during string
     *  substitution then return false.
     * 4. Return true if none of the archives are skipped and none
     *   of the archive substitution steps return false.
     */
    private boolean doArchive(IObjectStore objectStore, Archive archive, LinkedHashMap<String,String> map) {
	String name = archive.getName();
	if(objectStore != null) {
	    name = objectStore.substitute(name);
	}
	_log.debug("Considering < archive name=\""+name+"\">");
	
	ArrayList<Object> memberList = new ArrayList<Object>();
	if(buildMemberList(objectStore, archive, memberList)) {
	    if(_log.isDebugEnabled()) {
		printMemberList(memberList, null);
	    }
	    return doArchive(memberList, map, false, null);
	}
	else {
	    _log.error("Cannot build archive member list");
	    return false;
	}
    }

    private boolean doArchive(ArrayList memberList,
	LinkedHashMap<String,String> map, boolean isInner, String archivePath)
    {
	// A member list holds the archive name at index 0. Later entries are either member-name
	// Strings or nested lists with the same layout, one for each inner archive. For example,
	// [app.ear, [web.war, WEB-INF/web.xml], META-INF/x.xml] describes a war inside an ear.
	String archiveName = (String)memberList.get(0);
	if(archiveName == null) {
	    _log.debug("null archiveName");
	    return false;
	}
	_log.debug("Considering < archive name=\""+archiveName+"\">");
	File archiveFile;
	// An inner archive has already been extracted to archivePath, so that path is opened rather
	// than the member name, which is only valid inside the outer jar.
	if (isInner)
	    archiveFile = new File(archivePath);
	else
	    archiveFile = new File(archiveName);
	
	archivePath = archiveFile.getAbsolutePath();
	if(!archiveFile.exists() || !archiveFile.isFile()) {
	    _log.debug("Skipping archive "+archivePath+
		" - doesn't exist or not a file");
	    // A missing archive counts as success, so a group is not failed just because an optional
	    // archive is absent.
	    return true;
	}
	else {
	    try {
		if(!doJarFileStringSubstitution(archiveFile, memberList, map)) {
		    return false;
		}
	    }
	    catch(IOException ioe) {
		_log.error("jar file string substitution failed: "+
		    ioe.getMessage());
		return false;
	    }
            // Only top-level archives are recorded as modified files; inner archives are covered
            // when their outer jar is rewritten.
            if (!isInner)
	        _fileNameList.add(archivePath);
	}

	return true;
    }

    /**
     * 1. Create a temporary extraction directory
     * 2. For each member
     *    a. Extract archive member to temporary file
     *    b. Execute string substitution on temporary file
     *    c. Compress the modified file back into the JAR file
     * 3. Delete the temporary files and directory
     * 4. Return false on any failure
     */
    private boolean doJarFileStringSubstitution(File jarFile,
	ArrayList memberList, LinkedHashMap<String,String> map) throws IOException
    {
	boolean ret = true;

	// set up extraction directory
	File extractDir = setupExtractDir();
	if(extractDir == null) {
	    return false;
	}
	String extractPath = extractDir.getAbsolutePath();
  
	// extract and substitute each member
	JarHelper jh = null;
	try {
	    // open jar file for reading (mode 0)
	    jh = new JarHelper(jarFile, 0);
	    for(int i=1; i<memberList.size(); i++) {
		Object obj = memberList.get(i);
		String member;
		ArrayList sublist = null;
		if(obj instanceof ArrayList) {
		    sublist = (ArrayList)obj;
		    member = (String)sublist.get(0);
		}
		else if(obj instanceof String) {
		    member = (String)obj;
		}
		else {
		    _log.debug("Member list contains member of unexpected class "+obj.getClass().getName());
		    continue;
		}
		_log.debug("Processing member "+member+" from jar file "+jh.getJar().getName());
		JarEntry je = jh.getJarEntry(member);
		if(je == null) {
		    _log.debug("Jar entry "+member+" is not in jar file "+jh.getJar().getName()+" ... skipping");
		} // jar entry not found
		else {
		    // extract jar entry to directory, execute string
		    // substitution on extracted file, and remember path of
		    // modified extracted file
		    String memberPath = extractPath + File.separator + member;
		    _log.debug("Extracting member="+member+" to "+memberPath);
		    try {
			jh.extract(je, memberPath);
		    }
		    catch(Exception e) {
			_log.error(e, e);
			ret = false;
			continue;
		    }
		    if(obj instanceof ArrayList) {
			// A nested archive is processed recursively in place inside the extraction directory,
			// so its rewritten copy is what gets updated back into the outer jar in the second
			// pass. Its return value is not checked, so a failure inside a nested archive does not
			// affect ret.
			doArchive(sublist, map, true, memberPath);
		    }
		    else {
		    // execute string substitution on temp file in directory
			_log.debug("Substituting member "+memberPath+
			    " from jar file "+jh.getJar().getName());
			try {
			    StringSubstitutionUtility.globalStrSubst(memberPath,
				map, null);
			}
			catch(Throwable thr) {
			    _log.error(thr, thr);
			    ret = false;
			}
		    }
		}
	    } // for each member entry
	}
	finally {
	    if(jh != null) {
		jh.close();
	    }
	}

	// update members
	if(jh != null && ret == true) {
	    try {
		// reopen jar file for updating (mode 2)
		jh = new JarHelper(jarFile, 2);
		for(int i=1; i<memberList.size(); i++) {
		    Object obj = memberList.get(i);
		    String member;
		    
		    if(obj instanceof ArrayList) {
		    	ArrayList sublist = (ArrayList)obj;
		    	member = (String)sublist.get(0);
		    }
		    else if(obj instanceof String) {
		    	member = (String)obj;
		    }
		    else {
		    	continue;
		    }

		    JarEntry je = jh.getJarEntry(member);
		    if(je != null) {
		    	// This must rebuild the same path the extraction pass used for the member,
		    	// otherwise the update would pick up a different file.
		    	String memberPath = extractPath + File.separator + member;
		    	_log.debug("Updating member "+memberPath+" in jar file "+jh.getJar().getName());
			jh.update(je, new File(memberPath));
		    }
		}
	    }
	    finally {
		if(jh != null) {
		    jh.close();
		}
	    }
	    removeExtractDir(extractDir);
	    return ret;
	}
	else {
	    removeExtractDir(extractDir);
	    return false;
	}
    }

    private String getArchiveOrMemberName(IObjectStore objectStore, Object obj)
    {
	String name;
	if(obj instanceof MemberEntry) {
	    name = ((MemberEntry)obj).getName();
	}
	else if(obj instanceof Archive) {
	    name = ((Archive)obj).getName();
	}
	else {
	    name = null;
	}
	if(name == null) {
	    return name;
	}
	if(objectStore != null) {
	    name = objectStore.substitute(name);
	}
	_log.debug("Validating archive or member-entry name "+name);
	// Archive and member names must name exactly one entry. A name with a wildcard or a comma
	// yields null, which buildMemberList still adds to the member list; a null top-level name
	// later makes doArchive return false.
	int index = name.indexOf(ASTERISK);
	if(index >= 0) {
	    _log.warn("Wild cards not allowed in archive or member-entry names; skipping "+name);
	    return null;
	}
	index = name.indexOf(COMMA);
	if(index >= 0) {
	    _log.warn("Commas not allowed in archive or member-entry names; skipping "+name);
	    return null;
	}
	return name;
    }

    /**
     * 1. Compute a temporary directory path below the user.dir directory
     * 2. Create the temporary directory
     * 3. return File object referencing the new directory
     * 4. Return null on failure
     */
    private static File setupExtractDir()
    {
	String extractBase = System.getProperty("user.dir");
        _log.debug("extractBase="+extractBase);
	try {
	    File extractBaseFile = new File(extractBase);
	    extractBaseFile.mkdirs();
	    // createTempFile is used only to get a unique name under user.dir. The file is deleted and
	    // recreated as a directory, which leaves a short window in which another process could
	    // take the same name.
	    File extractDir = File.createTempFile("ext", null, extractBaseFile);
	    extractDir.delete();
	    extractDir.mkdirs();
	    _log.debug("Extract directory is "+extractDir.getAbsolutePath());
	    return extractDir;
	}
	catch(Exception e) {
	    _log.error("Cannot set up jar file extraction directory: "+e.getMessage());
	    return null;
	}
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory. A plain file passed
     * in is simply deleted.
     */
    private static void removeExtractDir(File extractDir) {
	if(extractDir == null) {
	    return;
	}
	if(extractDir.isDirectory()) {
	    File[] files = extractDir.listFiles();
	    for(File f : files) {
		removeExtractDir(f);
	    }
	}
	extractDir.delete();
    }
    
    private boolean buildMemberList(IObjectStore objectStore, Archive archive,
	ArrayList<Object> memberList)
    {
	String archiveName = archive.getName();
	if(objectStore != null) {
	    archiveName = objectStore.substitute(archiveName);
	}
	memberList.add(archiveName);
	
	for(Object obj : archive.getArchiveOrMemberEntry()) {
	    if(obj instanceof Archive) {
		ArrayList<Object> sublist = new ArrayList<Object>();
		if(!buildMemberList(objectStore, (Archive)obj, sublist)) {
		    return false;
		}
		memberList.add(sublist);
	    }
	    else if(obj instanceof MemberEntry) {
		String nameAttr = getArchiveOrMemberName(objectStore, obj);
		memberList.add(nameAttr);
	    }
	    else {
		_log.debug("unexpected type: "+obj.getClass().getName());
		return false;
	    }
	}
	return true;
    }

    private void printMemberList(ArrayList memberList, StringBuffer buf)
    {
	if(buf == null) {
	    buf = new StringBuffer();
	    printMemberList(memberList, buf);
	    _log.debug("MemberList="+buf.toString());
	    return;
	}
	String s = (String)memberList.get(0);
	buf.append(s);
	buf.append("[");

	for(int i=1; i<memberList.size(); i++) {
	    if(i>1) {
		buf.append(COMMA);
	    }
	    Object obj = memberList.get(i);
	    if(obj instanceof String) {
		buf.append((String)obj);
	    }
	    else if(obj instanceof ArrayList) {
		printMemberList((ArrayList)obj, buf);
	    }
	}
	buf.append("]");
    }

    /**
     * 1. Tokenize before and after strings in <change-pair> subelements to
     *    generate before and after substitution strings
     * 2. Fill a member HashMap<String,String> with <change-pair> name and
     *  pair of change-pair strings, storing both strings in a simple struct.
     */
    private void buildChangePairsMap(IObjectStore objectStore) {
	List<ChangePair> changePairList = _root.getChangePair();
	// The map is rebuilt on each execute so that object-store tokens are resolved against the
	// store current at that time.
	_changePairsMap = new HashMap<String, BeforeAfterPair>(changePairList.size());
	
	for(ChangePair pair : _root.getChangePair()) {
	    String id = pair.getId();
	    String beforeValue = pair.getBefore();
	    String afterValue = pair.getAfter();
	    // Incomplete change-pairs are logged and left out of the map, so any group that references
	    // them fails later in doGroup.
	    if(id ==null || beforeValue == null || afterValue == null) {
		_log.error("<change-pair> id==null || before==null || after==null");
	    } else {
		if(objectStore != null) {
		    beforeValue = objectStore.substitute(beforeValue);
		    afterValue = objectStore.substitute(afterValue);
		}
		_changePairsMap.put(id, new BeforeAfterPair(beforeValue, afterValue));
	    }
	}
    }

    private boolean isValid()
    {
	_log.debug("Entering isValid, xsd="+_schemaPath);
	if(_schemaInputStream == null || _configInputStream == null) {
	    return false;
	}
	
	try {
	    JAXBContext context = JAXBContext.newInstance(StringsubsDefinition.class.getPackage().getName());
	    Unmarshaller unmarshaller = context.createUnmarshaller();
	    SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
	    // Resolves schema imports and includes by systemId, trying the classpath first and then
	    // the file system. Returning null on failure lets the schema factory fall back to its
	    // default resolution.
	    schemaFactory.setResourceResolver(new LSResourceResolver() {
		public LSInput resolveResource(String type, String namespaceURI,
				String publicId, String systemId,
				String baseURI) {
		    try {
			InputStream schemaIn = null;
			schemaIn = StringsubsEngine.class.getClassLoader().getResourceAsStream(systemId);
			if (schemaIn == null) {
			    _log.debug("Cannot load stringsubs schema file "+systemId+
			               " as resource");
			    schemaIn = new FileInputStream(systemId);
			    _log.debug("Loaded stringsubs schema file "+systemId);
			}  
			DOMImplementationRegistry registry= DOMImplementationRegistry.newInstance();
			DOMImplementationLS domImplementationLS = (DOMImplementationLS)registry.getDOMImplementation("LS 3.0");
			LSInput ret = domImplementationLS.createLSInput();
			ret.setByteStream(schemaIn);
			ret.setSystemId(systemId);
			return ret;
		    } catch (Exception e) {
		    	_log.error(e, e);
		    	return null;
		    }
		}});
	    Schema schema = schemaFactory.newSchema(new StreamSource(_schemaInputStream));
	    unmarshaller.setSchema(schema);
	    
            InputSource is = new InputSource(_configInputStream);
            XMLReader reader = XMLReaderFactory.createXMLReader();
            // Disabling external entities has to happen on the reader before it is wrapped by the
            // filter; if a reader rejects a feature, parsing still goes ahead with that reader's
            // default behaviour.
            disableExternalEntities(reader);
            NamespaceFilter filter = new NamespaceFilter();
            filter.setParent(reader);
            SAXSource ss = new SAXSource(filter, is);
	    // Unmarshalling through the filtered SAXSource applies the namespace rewrite before schema
	    // validation runs, so a legacy-namespace document validates as the current one.
	    Object o = unmarshaller.unmarshal(ss);
	    StringsubsDefinition def;
	    // Depending on the binding, the unmarshaller returns either the definition itself or a
	    // JAXBElement wrapping it. _rootObject keeps whichever form was returned so that write()
	    // can marshal it back the same way.
	    if(o instanceof JAXBElement) {
		def = (StringsubsDefinition)((JAXBElement)o).getValue();
	    }
	    else {
	    	def = (StringsubsDefinition)o;
	    }

	    _root = def;
	    _rootObject = o;
	    _log.debug("isValid returns true, name="+_root.getName());
	    return true;
	}
	catch(SAXException se) {
	    _log.debug("SAXException "+se.getMessage());
	}
	catch(JAXBException jaxbe) {
	    _log.trace(StringUtil.getStackTrace(jaxbe));
	}
	finally {
	    if(_configInputStream != null) {
		try {
		    _configInputStream.close();
		    _configInputStream = null;
		} catch(IOException ioe2) {}
	    }
	    if(_schemaInputStream != null) {
		try {
		    _schemaInputStream.close();
		    _schemaInputStream = null;
		} catch(IOException ioe2) {}
	    }
	}
	_log.debug("Stringsubs configuration is not valid");
	return false;
    }

    /**
     * Keep the configuration parser from resolving external entities;
     * readers that do not support these features are left as they are.
     */
    private static void disableExternalEntities(XMLReader reader) {
	try {
	    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	} catch(SAXException se) {
	    _log.debug("Cannot disable external general entities: "+se.getMessage());
	}
	try {
	    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	} catch(SAXException se) {
	    _log.debug("Cannot disable external parameter entities: "+se.getMessage());
	}
    }

    private Component findComponentById(String id) {
	if(id == null) {
	    return null;
	}
	List<Component> componentList = _root.getComponent();
	if(componentList == null) {
	    return null;
	}
	for(Component component : componentList) {
	    if(id.equals(component.getId())) {
		return component;
	    }
	}
	return null;
    }

    private Group findGroupById(String id) {
	if(id == null) {
	    return null;
	}
	List<Group> groupList = _root.getGroup();
	if(groupList == null) {
	    return null;
	}
	for(Group group : groupList) {
	    if(id.equals(group.getId())) {
		return group;
	    }
	}
	return null;
    }

    /**
     * Replace the backslashes with forward slashes
     */
    private static String switchSlashes(String str) {
	// Splits at each backslash recursively; for example, a\b\c becomes a/b/c. Each backslash adds
	// one level of recursion.
	int index = str.indexOf("\\");
	if(index == -1) {
	    return str;
	}
	String tmp = str.substring(0, index)+"/";
	tmp += switchSlashes(str.substring(index+1,str.length()));
	return tmp;
    }

    /**
     * Double each backslash.
     * For example, 
     *   c:\Foo\bar\hah.exe ==> c:\\Foo\\bar\\hah.exe
     */
    private static String addSlashes(String str) {
	int index = str.indexOf("\\");
	if(index == -1) {
	    return str;
	}
	String tmp = str.substring(0, index)+"\\\\";
	tmp += addSlashes(str.substring(index+1,str.length()));
	return tmp;
    }

    /**
     * Escape each colon with a backslash
     */
    private static String escapeColons(String str) {
	int index = str.indexOf(":");
	if(index == -1) {
	    return str;
	}
	String tmp = str.substring(0, index)+"\\:";
	tmp += escapeColons(str.substring(index+1,str.length()));
	return tmp;
    }

    /**
     * Replace each file separator with ${/}, for example
     * /usr/wls -> ${/}usr${/}wls
     */
    private static String bracketSlashes(String str) {
	// Matches only the platform's File.separator. On Unix the backslashes in a Windows path are
	// left alone.
	int index = str.indexOf(File.separator);
	if(index == -1) {
	    return str;
	}
	String tmp = str.substring(0, index) + "${/}";
	tmp += bracketSlashes(str.substring(index+1,str.length()));
	return tmp;
    }

    /**
     * Return a Properties object listing all of the "before" strings
     *  and corresponding "after" strings that were used during 
     * calls to execute() so far
     */
    public Properties getOutputProps() {
	Properties p = new Properties();
	if(_changePairsMap == null) {
	    _log.warn("getOutputProps: no previous execute() call");
	    return p;
	}
	Collection<BeforeAfterPair> pairs = _changePairsMap.values();
	for(BeforeAfterPair pair : pairs) {
	    p.put(pair.getBefore(), pair.getAfter());
	}
	return p;
    }
    
    public Map<String , String> getBackupFiles() {
        return _backedupFiles;
    }
    
    ///////////////////////////////////////////////////////////////////////

    private class BeforeAfterPair {
	String _before;
	String _after;

	BeforeAfterPair(String before, String after) {
	    _before = before;
	    _after = after;
	}
	public String getBefore() { return _before; }
	public String getAfter() { return _after; }
    }

    ///////////////////////////////////////////////////////////////////////

    /**
     * Sample stringsubs definition construction method
     */
    private static StringsubsDefinition create() {
	StringsubsDefinition def = new StringsubsDefinition();
	def.setName("created");
	def.setVersion("5.5.5.5");
	
	Component component = new Component();
	component.setId("component1");
	def.getComponent().add(component);
	
	GroupRef groupRef = new GroupRef();
	groupRef.setName("group1");
	component.getGroupRef().add(groupRef);
	
	Group group = new Group();
	group.setId("group1");
	group.setMode(ModeType.FORWARD);
	def.getGroup().add(group);
	
	FileEntry fileEntry = new FileEntry();
	fileEntry.setName("file1");
	group.getFileEntry().add(fileEntry);
	
	ChangePairRef ref = new ChangePairRef();
	ref.setName("pair1");
	group.getChangePairRef().add(ref);
	
	ChangePair pair = new ChangePair();
	pair.setId("pair1");
	pair.setBefore("@MW_HOME@");
	pair.setAfter("$MW_HOME$");
	def.getChangePair().add(pair);

	return def;
    }
    

    ///////////////////////////////////////////////////////////////////////

    public static String USAGE = ("Usage: StringsubsEngine "+
	    "[-schema <schema-file>] "+
	    "[-config <config-file>] "+
	    "[-components <comp1[,comp2[,...]]] "+
            "[-ostoreNamespace <namespace>] "+
	    "[-execute] "+
	    "[-outputProps] "+
            "[-properties <properties-file>] "+
	    "[-write] "+
	    "[-create]");
    
    public static void main(String args[])
    {
	String schemaPath = "stringsubs.xsd";
	String configPath = "stringsubs.xml";
	String components = "";
        String uri = null;
	String ostoreNamespace = null;
	boolean doExecute = false;
	boolean doOutputProps = false;
	boolean doWrite = false;
	boolean doCreate = false;
	String propertiesPath = null;

	int i;
	int err = 0;
	for(i=0; i<args.length; i++) {
	    String arg = args[i];
	    if(arg.equals("-schema")) {
		i++;
		if(i < args.length) {
		    schemaPath = args[i];
		}
		else {
		    err++;
		}
	    }
	    else if(arg.equals("-config")) {
		i++;
		if(i < args.length) {
		    configPath = args[i];
		}
		else {
		    err++;
		}
	    }
	    else if(arg.equals("-components")) {
		i++;
		if(i < args.length) {
		    components = args[i];
		}
		else {
		    err++;
		}
	    }
	    else if(arg.equals("-uri")) {
		i++;
		if(i < args.length) {
		    uri = args[i];
		}
		else {
		    err++;
		}
	    }
	    else if(arg.equals("-ostoreNamespace")) {
		i++;
		if(i < args.length) {
		    ostoreNamespace = args[i];
		}
		else {
		    err++;
		}
	    }
	    else if(arg.equals("-execute")) {
		doExecute = true;
	    }
	    else if(arg.equals("-outputProps")) {
		doOutputProps = true;
	    }
            else if(arg.equals("-properties")) {
		i++;
		if(i < args.length) {
		    propertiesPath = args[i];
		}
		else {
		    err++;
		}
	    }
	    else if(arg.equals("-write")) {
		doWrite = true;
	    }
	    else if(arg.equals("-create")) {
		doCreate = true;
	    }
	    else {
		err++;
	    }
	}
	if(err > 0) {
	    System.out.println(USAGE);
	    System.exit(1);
	}
	
        _log.setLevel("DEBUG");
        try {
	    _log.addDestination(Destination.createSystemOutDestination());
	}
	catch(Exception e) {
	}

	StringsubsEngine engine = null;
	try {
           if(propertiesPath != null && ostoreNamespace != null) {
              ObjectStoreHelper.storeProperties(ostoreNamespace, propertiesPath);
	   }

	   if(doCreate) {
	       StringsubsDefinition def = create();
	       engine = new StringsubsEngine(def);
	   }
	   else {
	       // The command-line path takes the config from a file and the schema from -schema, going
	       // through the private constructor.
	       InputStream inputStream = new FileInputStream(new File(configPath));
	       engine = new StringsubsEngine(schemaPath, inputStream, uri);
	   }
	}
	catch(IOException ioe) {
	    System.out.println("***FAILED*** "+ioe.getMessage());
	    System.exit(1);
	}
	catch(StringsubsEngineException sse) {
	    System.out.println("***FAILED*** "+sse.getMessage());
	    System.exit(1);
	}
	
	boolean ret = true;
	if(doExecute) {
	   IObjectStore objectStore = null;
	   if(ostoreNamespace!= null) {
	     objectStore = ObjectStoreManager.getObjectStore(ostoreNamespace);
	   }
	   // If the engine could not be built, the process has already exited above, so engine is not
	   // null here.
	   ret = engine.execute(objectStore, components);
	   if(doOutputProps && ret) {
	       System.out.println("\ngetOutputProps=");
	       Properties p = engine.getOutputProps();
	       p.list(System.out);
	   }
	}

	if(doWrite) {
	    try {
		engine.write(System.out);
	    } catch(StringsubsEngineException sse) {
		System.out.println("***FAILED*** "+sse.getMessage());
		ret = false;
	    }
	}

	if(ret == false) {
	    System.out.println("***FAILED Execution***");
	} else {
	    System.out.println("***PASSED***");
	}
    }

    public void write(OutputStream os) throws StringsubsEngineException {
	write(_rootObject, new OutputStreamWriter(os));
    }

    public void write(Writer writer) throws StringsubsEngineException {
	write(_rootObject, writer);
    }
    /**
     * A bare definition needs a root element name before JAXB will marshal it, so it is wrapped in
     * the stringsubs root element first.
     */
    public static void write(Object root, Writer writer) throws StringsubsEngineException {
	try {
	    if(root instanceof StringsubsDefinition) {
		JAXBElement<StringsubsDefinition> element = new JAXBElement<StringsubsDefinition>(
			new QName(NAMESPACE, LOCAL_PART), StringsubsDefinition.class, (StringsubsDefinition)root);
		root = element;
	    }
	    JAXBContext context =
		JAXBContext.newInstance(StringsubsDefinition.class.getPackage().getName());
	    Marshaller marshaller = context.createMarshaller();
	    marshaller.setProperty(
		Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
	    marshaller.marshal(root, writer);
	}
	catch(JAXBException jaxbe) {
	    _log.debug("write failed: "+jaxbe);
	    throw new StringsubsEngineException(jaxbe);
	}
    }

    public StringsubsDefinition getStringsubsDefinition() {
	return _root;
    }

    public static class StringsubsEngineException extends Exception {
	public StringsubsEngineException() {}
	public StringsubsEngineException(String message) { super(message); }
	public StringsubsEngineException(String message, Throwable cause) { super(message, cause); }
	public StringsubsEngineException(Throwable cause) { super(cause); }
    }
    
    public class NamespaceFilter extends XMLFilterImpl
    {    
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(getNamespace(uri), localName, qName, attributes);
        }
        
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(getNamespace(uri), localName, qName);
        }
        
        /**
         * Prefix mappings are swallowed on purpose, because forwarding them would announce the
         * document's original namespace bindings alongside the rewritten element namespaces.
         */
        public void startPrefixMapping(String prefix, String url) throws SAXException {
        }
        
        /**
         * Maps the configured _uri and each legacy namespace onto NAMESPACE so that older
         * documents unmarshal against the current schema; any other namespace passes through
         * unchanged and will then fail validation.
         */
        private String getNamespace(String ns) {
            if (ns.equals(NAMESPACE))
        	return ns;
            if(_uri != null && ns.equals(_uri)) {
        	return NAMESPACE;
            }
            for(String legacy : LEGACY_NAMESPACES) {
        	if(legacy.equals(ns)) {
        	    return NAMESPACE;
        	}
            }
            return ns;
        }
    }
}
