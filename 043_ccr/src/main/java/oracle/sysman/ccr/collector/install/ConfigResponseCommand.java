package oracle.sysman.ccr.collector.install;

import java.io.BufferedReader;
import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Vector;

import oracle.sysman.ccr.common.MessageBundle;

/**
 * A command of ConfigResponse. Commands share the qualifiers of the command
 * line, the reading and writing of response files (a serialized list of
 * ConfigurationResponseInfo parts) and the prompts.
 */
abstract class ConfigResponseCommand implements ConfigResponseExitConsts
{
    /**
     * Shares the bundle of ConfigurationResponseInfo, so commands and parts use the same messages.
     */
    static MessageBundle s_msgBundle = ConfigurationResponseInfo.s_msgBundle;

    private static BufferedReader s_stdin = null;

    /**
     * Replaced as a whole by setQualifiers, and empty until then.
     */
    protected HashMap m_qualifiers = new HashMap();
    protected boolean m_bConfirmationMsg = true;

    void setQualifiers(HashMap qualifiers)
    {
        m_qualifiers = qualifiers;
    }

    /** The banner is shown unless -no_banner was given. */
    boolean displayBanner()
    {
        return !m_qualifiers.containsKey(ConfigResponse.SILENT_QUAL);
    }

    void setNoConfirmationMsg()
    {
        m_bConfirmationMsg = false;
    }

    abstract void execute() throws ConfigCommandException;

    /**
     * The whole list is written as one serialized object, and readResponseFile reads it back the
     * same way. An existing file at path is overwritten.
     */
    static void writeResponseFile(String path, Vector parts) throws IOException
    {
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
        try
        {
            out.writeObject(parts);
        }
        finally
        {
            out.close();
        }
    }

    /** The parts of a response file; a missing or malformed file is an error. */
    static Vector readResponseFile(String path) throws ConfigCommandException
    {
        // Only the outer Vector type is checked here; callers cast the elements.
        try
        {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
            try
            {
                return (Vector) in.readObject();
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException | ClassNotFoundException | ClassCastException e)
        {
            // Read, class and cast failures all end with exit 8.
            throw new ConfigCommandException(s_msgBundle.getMessage(ConfigResponseMsgID.INVALID_RESPONSE_FILE, false,
                                                                    new String[] { path }),
                                             EXIT_INVALID_RESPONSE_FILE, e);
        }
    }

    /**
     * Returns the first part of the class or a subclass, or null if none matches.
     */
    static Object findPart(Vector parts, Class cls)
    {
        for (int i = 0; i < parts.size(); i++)
            if (cls.isInstance(parts.get(i)))
                return parts.get(i);
        return null;
    }

    /** Prints the prompt and reads a line from the console or standard input (null at its end). */
    static String prompt(String msgId) throws IOException
    {
        System.out.print(s_msgBundle.getMessage(msgId, false));
        System.out.flush();
        // Console.readLine prints nothing itself, so the prompt is printed above in both cases.
        Console console = System.console();
        if (console != null)
            return console.readLine();
        return stdin().readLine();
    }

    /** Like prompt, without echo where there is a console. */
    static String promptPassword(String msgId) throws IOException
    {
        Console console = System.console();
        // With no console, the password is read through prompt and echoes.
        if (console == null)
            return prompt(msgId);
        // readPassword prints the prompt itself, so it is not printed first here.
        char[] pw = console.readPassword(s_msgBundle.getMessage(msgId, false));
        return (pw == null) ? null : new String(pw);
    }

    /**
     * One reader serves the whole run, because a new BufferedReader per prompt could drop input
     * the previous one had already buffered.
     */
    private static synchronized BufferedReader stdin()
    {
        if (s_stdin == null)
            s_stdin = new BufferedReader(new InputStreamReader(System.in));
        return s_stdin;
    }

    static boolean exists(String path)
    {
        // Only regular files count; a directory gives false.
        return new File(path).isFile();
    }
}
