package com.oracle.cie.gdr.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Keeps the variables installers record for a product home in its properties file
 * (inventory/nextgen.properties). Calls without a home use the home of the last call that named
 * one.
 */
public class NextGenPropertiesManager
{
    /** The properties file, relative to the home. */
    public static final String PROPERTIES_FILE = "inventory" + File.separator + "nextgen.properties";

    /**
     * There is one instance per class loader, so the remembered home is shared by every caller.
     */
    private static final NextGenPropertiesManager _instance = new NextGenPropertiesManager();

    /**
     * Set by setOracleHome and also by every load or store, so the last home used becomes the
     * default.
     */
    private String _oracleHome;

    private NextGenPropertiesManager()
    {
    }

    public static NextGenPropertiesManager getInstance()
    {
        return _instance;
    }

    /**
     * Thrown when a variable name or value holds a character the properties file cannot store
     * (outside ISO 8859-1).
     */
    public static class UnsupportedCharacterException extends Exception
    {
        public UnsupportedCharacterException(String message)
        {
            super(message);
        }
    }

    /** Names the home of calls without one; the host does this where it sets the session's home. */
    public void setOracleHome(String oracleHome)
    {
        _oracleHome = oracleHome;
    }

    public void addVariable(String name, String value) throws UnsupportedCharacterException
    {
        addVariable(name, value, _oracleHome);
    }

    public void addVariable(String name, String value, String oracleHome) throws UnsupportedCharacterException
    {
        addVariable(name, value, oracleHome, false);
    }

    /**
     * Stores the variable; a secure one is stored in the same way, and the file is then readable by
     * its owner only.
     */
    public synchronized void addVariable(String name, String value, String oracleHome, boolean secure)
        throws UnsupportedCharacterException
    {
        // Both checks run before the file is read, so a rejected name or value leaves the file
        // untouched. A null passes the check.
        checkCharacters(name);
        checkCharacters(value);
        Properties props = load(oracleHome);
        props.setProperty(name, value);
        // The whole file is rewritten from the freshly loaded copy on every add.
        File file = store(oracleHome, props);
        if (secure)
        {
            // Read access is cleared for everyone first and then given back to the owner. In the
            // other order the owner would lose it too.
            file.setReadable(false, false);
            file.setReadable(true, true);
        }
    }

    public void deleteVariable(String name, String oracleHome)
    {
        deleteVariable(name, oracleHome, false);
    }

    /**
     * Removes the variable; secure names a variable that was added as secure, which is stored in the
     * same file.
     */
    public synchronized void deleteVariable(String name, String oracleHome, boolean secure)
    {
        Properties props = load(oracleHome);
        // The file is rewritten only when the name was present, so removing an absent variable
        // leaves it as is.
        if (props.remove(name) != null)
            store(oracleHome, props);
    }

    /** @return the value, or "" when the variable is not set */
    public String getVariable(String name)
    {
        return getVariable(name, _oracleHome);
    }

    public synchronized String getVariable(String name, String oracleHome)
    {
        return load(oracleHome).getProperty(name, "");
    }

    private static void checkCharacters(String s) throws UnsupportedCharacterException
    {
        if (s != null && !StandardCharsets.ISO_8859_1.newEncoder().canEncode(s))
            throw new UnsupportedCharacterException("Unsupported character in \"" + s + "\"");
    }

    private File getFile(String oracleHome)
    {
        // Until some call has named a home, calls without one fail here.
        if (oracleHome == null)
            throw new IllegalStateException("No product home given");
        // Every access that names a home also makes it the default for later calls without one.
        _oracleHome = oracleHome;
        return new File(oracleHome, PROPERTIES_FILE);
    }

    private Properties load(String oracleHome)
    {
        Properties props = new Properties();
        File file = getFile(oracleHome);
        // A missing file reads as no variables, so the first add creates it.
        if (file.isFile())
        {
            try (InputStream in = new FileInputStream(file))
            {
                props.load(in);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
        }
        return props;
    }

    private File store(String oracleHome, Properties props)
    {
        File file = getFile(oracleHome);
        // Creates the inventory directory when it is missing; a failure to create it shows up as
        // the IOException from opening the file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file))
        {
            // With a null comment, only the timestamp line that Properties always writes comes
            // before the entries.
            props.store(out, null);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
