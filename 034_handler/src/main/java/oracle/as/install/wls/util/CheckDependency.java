package oracle.as.install.wls.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import oracle.as.install.engine.util.ConfigurationStore;

/**
 * Checks the components chosen for an application server install against the component dependency file.
 * The dependency file (configuration property DEPENDENCY_FILE) is a properties file with one line
 * per known component id: {@code id=dependentId1,dependentId2}. The chosen components are the
 * comma-separated ids of the configuration property COMPONENTS. The text of the last failed check
 * is kept for getErrorString / getErrorStringForId, formatted with the pattern set by setMsgFormat.
 */
public class CheckDependency {

    public static final String DEPENDENCY_FILE = "oracle.install.weblogic.component.dependency.file.location";
    public static final String COMPONENTS = "oracle.install.weblogic.install.components";

    /**
     * All three are static, so every instance shares them and each check overwrites the text of
     * the one before it.
     */
    private static String msgFormat = null;
    private static String errorString = "";
    private static String errorStringForId = "";

    public CheckDependency() {
    }

    /** Pattern for the next check's error text: {0} the ids (or the component), {1} its missing ids. */
    public static void setMsgFormat(String format) {
        // A null pattern makes format() fall back to Arrays.toString. In a MessageFormat pattern a
        // single quote escapes text, so a literal quote must be written as two quotes.
        msgFormat = format;
    }

    /** Text of the missing dependencies found by the last isAllDepedentComponentsSelected, or "". */
    public static String getErrorString() {
        return errorString;
    }

    /** Text of the unknown ids found by the last isAllComponentIdsValid, or "". */
    public static String getErrorStringForId() {
        return errorStringForId;
    }

    /** True when every chosen component id is listed in the dependency file. */
    public boolean isAllComponentIdsValid() throws IOException {
        Properties known = loadDependencies();
        List<String> invalid = new ArrayList<String>();
        // If COMPONENTS is unset or blank, no ids are chosen and the check passes.
        for (String id : selectedIds()) {
            if (!known.containsKey(id)) {
                invalid.add(id);
            }
        }
        // The pattern gets one argument here: every unknown id, joined by ", ".
        errorStringForId = invalid.isEmpty() ? "" : format(join(invalid));
        return invalid.isEmpty();
    }

    /** True when every component that a chosen component depends on is chosen too. */
    public boolean isAllDepedentComponentsSelected() throws IOException {
        Properties known = loadDependencies();
        Set<String> selected = selectedIds();
        StringBuilder errors = new StringBuilder();
        for (String id : selected) {
            List<String> missing = new ArrayList<String>();
            // An id missing from the file counts as having no dependencies here. Only direct
            // dependencies are checked, so the dependencies of an unchosen dependency are never
            // looked at.
            for (String dep : split(known.getProperty(id, ""))) {
                if (!selected.contains(dep)) {
                    missing.add(dep);
                }
            }
            if (!missing.isEmpty()) {
                // Gives one text per component, separated by a space. Example with no pattern:
                // chosen "a,b" and a=c → "[a, c]".
                errors.append(errors.length() == 0 ? "" : " ").append(format(id, join(missing)));
            }
        }
        errorString = errors.toString();
        return errors.length() == 0;
    }

    private static String format(Object... args) {
        // Example: no pattern and args ("a", "c, d") → "[a, c, d]".
        return msgFormat == null ? Arrays.toString(args) : MessageFormat.format(msgFormat, args);
    }

    private static Set<String> selectedIds() {
        return split(ConfigurationStore.getInstance().getProperty(COMPONENTS));
    }

    /**
     * The file is read again on every check. Properties.load on a stream reads ISO 8859-1.
     */
    private static Properties loadDependencies() throws IOException {
        String file = ConfigurationStore.getInstance().getProperty(DEPENDENCY_FILE);
        if (file == null) {
            throw new IOException("Configuration property " + DEPENDENCY_FILE + " is not set");
        }
        Properties p = new Properties();
        // Closed in finally, so a load error does not leave the file open.
        InputStream in = new FileInputStream(file);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    /**
     * Trims each id, drops empty ones and removes duplicates in first-seen order. Example: " a,
     * ,b,a" → [a, b].
     */
    private static Set<String> split(String list) {
        Set<String> ids = new LinkedHashSet<String>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (id.trim().length() > 0) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static String join(List<String> ids) {
        return String.join(", ", ids);
    }
}
