/*
 * Rewrites text files or streams by replacing literal placeholder strings with values from a map.
 * Each full globalStrSubst variant reads all input lines into a list, runs every map entry over
 * every line through substituteString, and writes the list out only when something changed,
 * returning whether a write happened. The file-based variant can report each stage to a CallBack
 * whose hooks fire in a fixed order, and CallBackAdapter lets callers override only the hooks they
 * need. Inputs whose name ends in '.xml' are read and written as UTF-8; all others use the
 * platform default charset.
 */
package com.oracle.cie.common.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StringSubstitutionUtility {
    /**
     * Substitutes in place, using the same file for input and output, with no callback.
     */
    public static boolean globalStrSubst(String inputFileName,
            Map<String, String> inputDataMap, Locale locale) throws IOException
    {
        return globalStrSubst(inputFileName, inputDataMap, locale, null);
    }

    /**
     * In-place variant with a callback; because source and destination are the same file, the file
     * is rewritten only when a line actually changes.
     */
    public static boolean globalStrSubst(String inputFileName,
            Map<String, String> inputDataMap, Locale locale, CallBack callBack)
            throws IOException
    {
        return globalStrSubst(inputFileName, inputFileName, inputDataMap,
                locale, callBack);
    }

    /**
     * Writes to outputFileName without callbacks.
     */
    public static boolean globalStrSubst(String inputFileName,
            String outputFileName, Map<String, String> inputDataMap,
            Locale locale) throws IOException
    {
        return globalStrSubst(inputFileName, outputFileName, inputDataMap,
                locale, null);
    }

    /**
     * Callback order is beforeFileRead, afterFileRead, beforeFileSubstitute, contentModified,
     * afterFileSubstitute, and, only when writing, beforeFileWrite, directoryCreated if a parent
     * directory had to be made, and afterFileWrite. Returns true when the destination was written.
     * Lines are written with println, so the output uses the platform line separator and ends with
     * one, whatever the input used.
     */
    public static boolean globalStrSubst(String inputFileName,
            String outputFileName, Map<String, String> inputDataMap,
            Locale locale, CallBack callBack) throws IOException
    {
        String key;
        String val;
        String inputLine;
        BufferedReader in;
        PrintWriter out;
        File origFile = new File(inputFileName);
        File destFile = new File(outputFileName);
        List<String> buffer = new ArrayList<String>();
        // Writing to a different file always counts as a modification.
        boolean dirtyFlag = !origFile.equals(destFile);

        try
        {
            if (callBack != null)
            {
                // Notify intent to read file.
                callBack.beforeFileRead(origFile);
            }

            // Read file line by line
            if (inputFileName.toLowerCase().endsWith(".xml"))
            {
                // Read XML files using the UTF-8 character encoding.
                in = new BufferedReader(new InputStreamReader(
                        new FileInputStream(inputFileName), "UTF-8"));
            }
            else
            {
                in = new BufferedReader(new InputStreamReader(
                        new FileInputStream(inputFileName)));
            }

            while ((inputLine = in.readLine()) != null)
            {
                buffer.add(inputLine);
            }
            in.close();

            if (callBack != null)
            {
                // Notify we have data read.
                callBack.afterFileRead(origFile);

                // Notify substitution will occur.
                callBack.beforeFileSubstitute(buffer);
            }

            // The list handed to beforeFileSubstitute is the same one processed here, so lines
            // that a callback changes or adds are what get substituted.
            for (int i = 0; i < buffer.size(); i++)
            {
                String inputLineOri;

                inputLine = buffer.get(i);
                inputLineOri = inputLine;

                // Keys are applied one after another in the map's iteration order, each on the
                // result of the previous one, so a value containing another key is replaced again
                // only if that key comes later. Example: {A->B, B->C} iterated in that order turns
                // 'A' into 'C'; in the opposite order it turns 'A' into 'B'.
                for (Iterator<String> it = inputDataMap.keySet().iterator(); it
                        .hasNext(); /* intentionally blank */)
                {
                    key = it.next();
                    val = inputDataMap.get(key);
                    inputLine = StringSubstitutionUtility.substituteString(
                            inputLine, key, val);
                }

                // If the String changed, update dirty flag.
                if (!(inputLine.equals(inputLineOri)))
                {
                    dirtyFlag = true;
                    buffer.set(i, inputLine);
                }
            }

            if (callBack != null)
            {
                // Notify substitution has been performed.
                callBack.contentModified(dirtyFlag);
                // Notify results of substitution.
                callBack.afterFileSubstitute(buffer);
            }

            // If the content was modified, write to destination file
            if (dirtyFlag)
            {
                if (callBack != null)
                {
                    callBack.beforeFileWrite(destFile);
                }
                // A null parent means a bare relative file name, so no directory is needed;
                // directoryCreated fires after mkdirs whatever mkdirs returned.
                File parent = destFile.getParentFile();
                if (parent != null && !parent.exists())
                {
                    parent.mkdirs();
                    if (callBack != null)
                    {
                        callBack.directoryCreated(parent);
                    }
                }
                if (inputFileName.toLowerCase().endsWith(".xml"))
                {
                    // Write XML files using the UTF-8 character encoding.
                    out = new PrintWriter(new OutputStreamWriter(
                            new BufferedOutputStream(new FileOutputStream(
                                    destFile)), "UTF-8"));
                }
                else
                {
                    out = new PrintWriter(new OutputStreamWriter(
                            new BufferedOutputStream(new FileOutputStream(
                                    destFile))));
                }
                for (String line : buffer)
                {
                    out.println(line);
                }
                out.close();
                if (callBack != null)
                {
                    callBack.afterFileWrite(destFile);
                }
            }
            return dirtyFlag;
        }
        catch (IOException x)
        {
            // The original message is folded into the new text; the original exception is not
            // attached as a cause.
            throw new IOException(
                    "Error performing global string substitution on file "
                            + origFile + ".  " + x);
        }

    } // end method

    /**
     * Same flow as the file variant but on streams and without callbacks. fileName may be null and
     * only picks the charset and names the input in error messages. Closing the reader closes is,
     * while os is written and closed only when a line changed, so for unchanged input the caller
     * gets false and nothing is written to os.
     */
    public static boolean globalStrSubst(InputStream is, OutputStream os,
            Map<String, String> inputDataMap, Locale locale, String fileName)
            throws IOException
    {
        String key;
        String val;
        String inputLine;
        BufferedReader in;
        PrintWriter out;
        List<String> buffer = new ArrayList<String>();
        boolean dirtyFlag = false;

        try
        {
            // Read file line by line
            if ((fileName != null) && fileName.toLowerCase().endsWith(".xml"))
            {
                in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            }
            else
            {
                in = new BufferedReader(new InputStreamReader(is));
            }
            while ((inputLine = in.readLine()) != null)
            {
                buffer.add(inputLine);
            }
            in.close();
            // Process the substitutions
            for (int i = 0; i < buffer.size(); i++)
            {
                String inputLineOri;

                inputLine = buffer.get(i);
                inputLineOri = inputLine;

                for (Iterator<String> it = inputDataMap.keySet().iterator(); it
                        .hasNext(); /* intentionally blank */)
                {
                    key = it.next();
                    val = inputDataMap.get(key);
                    inputLine = StringSubstitutionUtility.substituteString(
                            inputLine, key, val);
                }

                // If the String changed, update dirty flag.
                if (!(inputLine.equals(inputLineOri)))
                {
                    dirtyFlag = true;
                    buffer.set(i, inputLine);
                }
            }

            // If the content was modified, write to the output stream
            if (dirtyFlag)
            {
                if ((fileName != null) && fileName.toLowerCase().endsWith(".xml"))
                {
                    out = new PrintWriter(new OutputStreamWriter(
                            new BufferedOutputStream(os), "UTF-8"));
                }
                else
                {
                    out = new PrintWriter(new OutputStreamWriter(
                            new BufferedOutputStream(os)));
                }
                for (String line : buffer)
                {
                    out.println(line);
                }
                out.close();
            }
            return dirtyFlag;
        }
        catch (IOException x)
        {
            throw new IOException(
                    "Error performing global string substitution on file "
                            + fileName + ".  " + x);
        }

    } // end method

    public static String substituteString(String inputString,
            String origString, String newString)
    {
        int endIdx = 0;
        int beginIdx = 0;
        String tempString = "";
        String prevString = "";
        String tempString2 = inputString;
        while ((endIdx = inputString.indexOf(origString, beginIdx)) >= 0)
        {
            tempString = inputString.substring(beginIdx, endIdx);
            // String.concat throws NullPointerException when newString is null, but only once
            // origString has been found.
            tempString = tempString.concat(newString);
            prevString = prevString.concat(tempString);
            endIdx = endIdx + origString.length();
            beginIdx = endIdx;
            tempString2 = inputString.substring(beginIdx,
                    inputString.length());
            tempString2 = prevString.concat(tempString2);
        }
        return tempString2;
    } // end method

    public static interface CallBack {
        // Read of file about to be performed
        public void beforeFileRead(File origFile);

        // Read of entire file performed
        public void afterFileRead(File origFile);

        // Performing substitutions on individual lines
        // Could be MANY lines
        public void beforeFileSubstitute(List<String> buffer);

        // Returns buffer with substitutions performed
        public void afterFileSubstitute(List<String> buffer);

        // Directory was created
        public void directoryCreated(File directory);

        // Data was modified
        public void contentModified(boolean dirtyFlag);

        // Called before the data is written to a file
        public void beforeFileWrite(File destFile);

        // PrintWriter has been closed without incident
        public void afterFileWrite(File destFile);
    }

    /**
     * No-op implementation of every hook, for subclasses that need only some of them.
     */
    public static class CallBackAdapter implements CallBack
    {
        public void beforeFileRead(File origFile) {}
        public void afterFileRead(File origFile) {}
        public void beforeFileSubstitute(List<String> buffer) {}
        public void afterFileSubstitute(List<String> buffer) {}
        public void directoryCreated(File directory) {}
        public void contentModified(boolean dirtyFlag) {}
        public void beforeFileWrite(File destFile) {}
        public void afterFileWrite(File destFile) {}
    };
}
