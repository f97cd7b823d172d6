import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.HashMap;
import java.util.Iterator;

/**
   This file is having methods that can perform IO operations.

 */
public class FileUtilities {
    /**
     * The constant names the platform charset that readFileContent uses to decode every file,
     * the same charset used when writing.
     */
    @SuppressWarnings("compatibility:5822321232889404616")
    private static final String CHARSET_TYPE = Charset.defaultCharset().name();
    /**
     * Permission action codes run from 0 to 5. Values are compared by number, so they must stay
     * distinct.
     */
    public static final int ADD_EXECUTE_PERMISSION = 0;
    public static final int ADD_READ_PERMISSION = 1;
    public static final int ADD_WRITE_PERMISSION = 2;
    public static final int REMOVE_EXECUTE_PERMISSION = 3;
    public static final int REMOVE_READ_PERMISSION = 4;
    public static final int REMOVE_WRITE_PERMISSION = 5;
    private static String CHMOD = "/bin/chmod";
    private static String osName;

    static {
        // The os.name property picks the chmod path once, at class load time. If the property were
        // absent, toUpperCase would throw here and the class would fail to initialize.
        osName = System.getProperty("os.name");
        if (osName.toUpperCase().startsWith("SOLARIS")) {
            CHMOD = "/usr/local/bin/chmod";
        } else if (osName.toUpperCase().startsWith("AIX")) {
            CHMOD = "/usr/bin/chmod";
        } else {
            CHMOD = "/bin/chmod";
        }
    }

    /**
       This method is used to read the content of the file present at the 
       argument fileURI and return it as a String. It will return null if an
       error occours during the operation.

       @param fileURI URI of the file whose content is to be read

       @return the content of the file represented with the argument as String
     */
    public static String readFileContent(URI fileURI) {
        try {
            // The stream opened here is closed by the shared reader when it closes the stream's
            // channel.
            return readFileContent(new FileInputStream(new File(fileURI)));
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Null is returned both for a missing file and for any failure inside the shared reader,
        // so callers cannot tell the two apart.
        return null;
    }

    /**
       This method is used to read the content of the file present at the 
       absolute path specified in the arguement and return it as a String. It 
       will return null if an error occours during the operation.

       @param absoluteFilePath absolute path to the file whose content is to be 
       read

       @return the content of the file represented with the argument as String
     */
    public static String readFileContent(String absoluteFilePath) {

        try {
            return readFileContent(new FileInputStream(absoluteFilePath));
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
       This method is used to read the content of the file represented by the 
       argument and return it as a String. It will return null if an
       error occours during the operation.

       @param file file whose content is to be read

       @return the content of the file represented with the argument as String
     */
    public static String readFileContent(File file) {

        try {
            return readFileContent(new FileInputStream(file));
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
     * Private method which is common to the three public readFileContent methods. 
     * It reads content from a FileInputStream and returns a String
     */
    private static String readFileContent(FileInputStream fiStream) {

        FileChannel fileChannel = null;
        ByteBuffer buffer = null;
        Charset charset = Charset.forName(CHARSET_TYPE);
        CharsetDecoder decoder = charset.newDecoder();
        CharBuffer cBuff = null;

        try {
            fileChannel = fiStream.getChannel();

            // A size that does not fit in an int wraps when cast. A negative result makes allocate
            // throw IllegalArgumentException, which this catch block does not handle.
            buffer = ByteBuffer.allocate((int)fileChannel.size());

            int numRead = 0;

            buffer.rewind();
            numRead = fileChannel.read(buffer);
            // flip sets the limit to the bytes actually read, so a short read decodes only that
            // prefix rather than trailing zeros.
            buffer.flip();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

        }


        // buffer stays null only if the size or allocation step failed. An IOException after
        // allocation still reaches the decoder with whatever was read.
        if (buffer != null) {
            try {
                // The decoder reports malformed input rather than replacing it, so one malformed
                // byte makes the whole read return null.
                cBuff = decoder.decode(buffer);
            } catch (CharacterCodingException e) {
                e.printStackTrace();
                return null;
            }
            // An empty file decodes to an empty string, not null.
            return cBuff.toString();
        }


        return null;

    }

    /**
       This method is used to write the content passed as the first argument to 
       the file present at the URI given as the second argument. The second 
       argument should represent the absolute path of the file. The method will 
       truncate the file if it already exists.

       @param fileContent content of the file to be written

       @param fileURI URI of the file on the system where the file will be 
       created
     */
    public static void writeStringToFile(String fileContent, URI fileURI) {
        try {
            writeStringToFile(fileContent, new FileOutputStream(new File(fileURI)));
        }
        catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
       This method is used to write the content passed as the first argument to 
       the file present at the absolute path passed as the second argument. The 
       second argument should represent the absolute path of the file. The 
       method will truncate the file if it already exists.

       @param fileContent content of the file to be written

       @param absoluteFilePath absolute path of the file to be created
     */
    public static void writeStringToFile(String fileContent, 
                                         String absoluteFilePath) {
        try {
            writeStringToFile(fileContent, 
                              new FileOutputStream(absoluteFilePath));
        }
        catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
       This method is used to write the content passed as the first argument to 
       the file passed as the second argument. The method will truncate the 
       file if it already exists.

       @param fileContent content of the file to be written

       @param file the file to be created
     */
    public static void writeStringToFile(String fileContent, 
                                         File file) {
        try {
            writeStringToFile(fileContent, 
                              new FileOutputStream(file));
        }
        catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }


    /*
     * Private method common to the 3 public methods writeStringToFile
     */
    private static void writeStringToFile(String fileContent, 
                                          FileOutputStream foStream) {
        if (fileContent == null) {

            throw new NullPointerException("The File Content is null");

        }
        // getBytes uses the platform default charset, the same charset used for reading.
        byte[] bytes = fileContent.getBytes();
        ByteBuffer buffer = ByteBuffer.wrap(bytes);

        FileChannel fileChannel = foStream.getChannel();

        try {
            // A single write call is made and its count is ignored. Closing the channel also
            // closes the stream passed in. A failed write reaches the caller.
            fileChannel.write(buffer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                    fileChannel = null;
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * exists is checked first only to return false for a missing file. delete itself returns false
     * for a non-empty directory or a denied delete.
     */
    private static boolean removeFile(File file) {
        if (file.exists())
            return file.delete();
        return false;
    }

    /**
     * This method deletes the given file based on the reference passed to it.
     * Will do nothing if the file does not exist.
     * @param file
     * @return boolean value representing the result of the method.
     * Returns true if the file exists and is removed sucesfully.
     * Returns false if the file does not exist in the file system.
     */
    public static boolean deleteFile(File file) {
        return removeFile(file);
    }

    /**
     * This method deletes the given file based on the reference (URI) passed to it.
     * Will do nothing if the file does not exist.
     * @param fileURI
     * @return boolean value representing the result of the method.
     * Returns true if the file exists and is removed sucesfully.
     * Returns false if the file does not exist in the file system.
     */
    public static boolean deleteFile(URI fileURI) {
        return removeFile(new File(fileURI));
    }
    /**
     * This method deletes the given file based on the reference (as a string) passed to it.
     * Will do nothing if the file does not exist.
     * @param absoluteFilePath
     * @return boolean value representing the result of the method.
     * Returns true if the file exists and is removed sucesfully.
     * Returns false if the file does not exist in the file system.
     */
    public static boolean deleteFile(String absoluteFilePath) {
        return removeFile(new File(absoluteFilePath));
    }

    /**
     * Deletes children depth-first before their parent, because delete fails on a non-empty
     * directory. Failures are ignored silently. A symbolic link to a directory reports
     * isDirectory, so its target's contents are removed too.
     */
    public static void removeDirRecursively(File dirLocation) {
        if (dirLocation.isDirectory()) {
            File fileList[] = dirLocation.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++)
                    removeDirRecursively(fileList[i]);
            }
        }
        dirLocation.delete();
    }
        
    /*  This method is used to create or instantiate a particular file 
     *  replacing the content according to the arguments passed.
     *  @param sourceFile the source file used as template for new file creation
     *  @param destinationFile the destination file which will have the new content
     *  @param keyValMap HashMap representing key for all place holders in the 
     *           template and their corresponding value for new content
     */   
    public static void instantiateFile(File sourceFile, File destinationFile, HashMap<String, String> keyValMap) {
        if (sourceFile == null) {
            throw new IllegalArgumentException("Source file can not be null");
        }
        if (destinationFile == null) {
            throw new IllegalArgumentException("Destination file can not be null");
        }
        if (keyValMap == null) {
            throw new IllegalArgumentException("The key value pair map can not be null");
        }
        // If the source cannot be read, content is null and the first replaceAll throws
        // NullPointerException. With an empty map, that null goes on to writeStringToFile, which
        // throws.
        String content = readFileContent(sourceFile);
        Iterator<String> keySetIterator = keyValMap.keySet().iterator();
        while (keySetIterator.hasNext()) {
            String key = keySetIterator.next();
            String value = keyValMap.get(key);
            // Keys and values are taken literally. Replacements apply in HashMap order, so one
            // value can be rewritten by a later key.
            content = content.replace(key, value);
        }
        writeStringToFile(content, destinationFile);
    }

    public static boolean doesDirectoryExist(String directoryPath) {
        if (directoryPath == null) 
            throw new IllegalArgumentException("Directory Path specified is Null.");
        
        File file = new File(directoryPath);
        
        // isDirectory already implies exists, so the second test never changes the result.
        if (file.isDirectory() && file.exists())
            return true;
        
        return false;
    }
}
