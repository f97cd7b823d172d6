/*
 * Prompts on the console for a password, a key and a target path, then writes a new file holding a
 * serialized byte array derived from the password and key. createPasswordFile checks its inputs
 * and rebuilds the path, replacing variable segments with environment values. It then refuses any
 * existing path, creates the file (restricting permissions outside Windows) and writes the
 * serialized bytes into it. main asks for each value until it gets a non-empty one, then calls
 * createPasswordFile, and readPasswordFile hands reading back to PasswordUtil.
 */
package oracle.as.t2p.framework.externalutils;

import java.io.Console;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.regex.Pattern;

import oracle.as.t2p.framework.util.PasswordUtil;
import oracle.security.misc.Checksum;

/***
 * This class can be invoked outside of the framework to create a password file.
 *
 */
public class ObfuscatePassword {

    /**
     * Supplies the key bytes in createPasswordFile; main prompts for a key only while this is null
     * or empty, so a non-empty starting value skips that prompt.
     */
    static String key = "OBFUSCATION_KEY_PLACEHOLDER";

    /**
     * Returns true only when the path did not exist, the file was created and the bytes were
     * written; every rejection or exception prints to standard output and returns false instead of
     * throwing.
     */
    public static boolean createPasswordFile(String password, String filePath) {

        if (filePath == null || filePath.length() == 0) {
            System.out.println("An empty file path was provided!");
            return false;
        }

        if (password == null || password.length() == 0) {
            System.out.println("An empty password was provided!");
            return false;
        }

        // Parse the path
        String[] dirs = filePath.split(Pattern.quote(File.separator));
        StringBuffer buffer = new StringBuffer();
        String filePathParts;

        // Overwrite environment variables inside with their value
        for (String dir : dirs) {
            // An absolute path yields an empty first segment, e.g. "/tmp/pw" splits into "",
            // "tmp", "pw", which rebuilds as "/tmp/pw/" and keeps the leading separator.
            filePathParts = dir;

            // Any segment containing $ or % is a variable: all such characters are stripped and
            // the rest is looked up, so "$HOME" and "%HOME%" both resolve HOME.
            if (filePathParts.contains("$") || filePathParts.contains("%")) {
                filePathParts = filePathParts.replaceAll("\\$","");
                filePathParts = filePathParts.replaceAll("\\%","");
                filePathParts = System.getenv(filePathParts);
                if (filePathParts == null || filePathParts.length() == 0) {
                    System.out.println("You provided an environment variable as part of the path, but the " +
                                       "environment variable doesn't exist or is empty.");
                    return false;
                }
            }

            // A separator follows every segment, so the rebuilt path always ends with one, which
            // is removed just below.
            buffer = buffer.append(filePathParts);
            buffer = buffer.append(File.separator);
        }
        String normalizedPath = buffer.toString();

        //Remove extraneous trailing slash if it exists
        if (normalizedPath.endsWith(File.separator))
            normalizedPath = normalizedPath.substring(0, normalizedPath.length() - 1);


        // Check the target path and create the file
        File fullPath = new File(normalizedPath);
        try {
            if (!fullPath.exists()) {

                if (!fullPath.isDirectory()) {
                    // Opening in "rw" mode creates the file; a missing or unwritable parent
                    // directory raises FileNotFoundException, handled by the first catch.
                    RandomAccessFile f = new RandomAccessFile(fullPath, "rw");
                    f.write(0);
                    // The chmod 600 command runs only when the lowercased os.name does not start
                    // with "window".
                    if (!System.getProperty("os.name").toLowerCase().startsWith("window")) {
                        // set file permissions to owner read/write
                        Runtime.getRuntime().exec(new String[] {"/bin/chmod", "600", fullPath.toString()});
                    }
                    System.out.println("Password file successfully created at " + fullPath);
                } else {
                    System.out.println("The path you've provided for the password file is a directory. " +
                                       "Please enter a valid filename that does not currently exist.");
                }

            } else if (fullPath.exists()) {
                // Existing files and directories are both refused, so an existing file is never
                // overwritten.
                if (fullPath.isDirectory())
                    System.out.println("The path you've provided for the password file is a directory. " +
                                       "Please enter a valid filename that does not currently exist.");
                else
                    System.out.println("ERROR: Filename provided already exists. Please provide a new filename.");

                return false;
            }
        } catch (FileNotFoundException fnfException) {
            fnfException.printStackTrace();
            System.out.println("ERROR: Unable to create password file. Ensure that the directory path exists and" +
                               " is writable.");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // Write the password file
        try {
            // getBytes uses the platform default charset, so for non-ASCII passwords the stored
            // bytes depend on it.
            byte[] keyBytes = key.getBytes();
            byte[] passwd = password.getBytes();

            // Hash the password with the key; the SHA result is not used
            byte[] output = Checksum.MD5(passwd, keyBytes);
            Checksum.SHA(output, keyBytes);

            FileOutputStream fos = null;
            ObjectOutputStream out = null;
            // Opening the stream truncates the single byte written during creation; the file ends
            // up holding only the Java serialization of the byte array.
            fos = new FileOutputStream(fullPath);
            out = new ObjectOutputStream(fos);
            out.writeObject(output);
            out.close();
            System.out.println("Object persisted successfully");
            return true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Passes "API" as the second argument to PasswordUtil.extractPasswordFromFile and returns its
     * result unchanged.
     */
    public static String readPasswordFile(String fileLoc) {
        String password = PasswordUtil.extractPasswordFromFile(fileLoc, "API");
        return password;
    }

    /**
     * Gathers the password, then the key, then the path; when System.console() returns null, each
     * loop keeps retrying.
     */
    public static void main(String[] args) {
        String passwdString = null;
        String filePath = null;

        while (passwdString == null || passwdString.length() == 0){
            Console cons;
            char[] passwd;

            if ((cons = System.console()) != null &&
                (passwd = cons.readPassword("[%s]", "Password to obfuscate:")) != null) {
                passwdString = new String(passwd);
                // Blanks the char array once its contents have been copied into the string.
                Arrays.fill(passwd, ' ');
            }
        }

        while (key == null || key.length() == 0){
            Console cons;
            if ((cons = System.console()) != null &&
                    (key = cons.readLine("[%s]","Key:")) != null);
        }

        while (filePath == null || filePath.length() == 0){
            Console cons;
            if ((cons = System.console()) != null &&
                    (filePath = cons.readLine("[%s]","Path of password file to be created:")) != null);
        }

        // Success messages are printed inside createPasswordFile, so only failure is reported
        // here.
        boolean passwordCreated = createPasswordFile(passwdString,filePath);

        if (!passwordCreated)
            System.out.println("Password file was not successfully created.");

     }

}
