import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Launches a separate Java executable running PrintJVMProperties on its classpath and parses its
 * printed property map into a Properties object.
 */
public class GetJVMProperties {

	private static final String JVM_PROPERTIES_CLASS_NAME = "PrintJVMProperties";

	public static Properties getAllJVMProperties(String javaLoc) {

        String[] command = { javaLoc, "-cp", String.valueOf(determineLocation()),
                        JVM_PROPERTIES_CLASS_NAME };

        // Tries standard output twice, then standard error once; an empty or whitespace-only
        // result counts as a failure and triggers the next attempt.
        String allProp = getCommandOutput(command, false);
        if (allProp == null || allProp.trim().length() == 0) {
            allProp = getCommandOutput(command, false);
            if (allProp == null || allProp.trim().length() == 0) {
                allProp = getCommandOutput(command, true);
            }
        }

        Properties properties = new Properties();
        // Output too short to hold the enclosing braces yields no properties
        if (allProp != null && allProp.length() > 2) {
            // Drops the first character and the last two, which assumes output shaped like "{k=v,
            // k=v}" followed by one trailing newline added by the reader.
            allProp = allProp.substring(1, allProp.length() - 2);
            String[] propValArr = allProp.split(",");
            if (propValArr != null) {
                String lastKey = null;
                for (String s : propValArr) {
                    // Pieces without an equals sign continue the previous value after a comma.
                    // Entries whose value holds an equals sign split into the wrong number of
                    // parts and are silently dropped, since only exact key=value pairs are kept.
                    String[] splittedVal = s.trim().split("=");
                    if (splittedVal.length == 2) {
                        lastKey = splittedVal[0];
                        properties.put(splittedVal[0], splittedVal[1]);
                    } else if (lastKey != null && s.indexOf('=') < 0) {
                        properties.put(lastKey, properties.getProperty(lastKey) + "," + s);
                    } else {
                        lastKey = null;
                    }
                }
            }
        }
        return properties;
    }

    /**
     * Returns the classpath entry for the helper: a known jar under BOOTSTRAP_DIR if it exists,
     * else the location this class was loaded from, or null if that is unknown.
     */
    private static String determineLocation() {
        String bootstrapDir = System.getProperty("BOOTSTRAP_DIR");
        File queriesJarFile = new File(bootstrapDir
                        + "/nginst/modules/oui-libraries_12.0.0.0/jdkGeneralQueries.jar");
        if (queriesJarFile.exists()) {
            return queriesJarFile.getAbsolutePath();
        }
        URL url = GetJVMProperties.class.getResource("/GetJVMProperties.class");
        String bootstrap = "";
        if (url != null) {
            bootstrap = url.toString();
            if (bootstrap != null) {
                // Turns a URL such as "jar:file:/a/b.jar!/GetJVMProperties.class" into a plain
                // path such as "/a/b.jar" by stripping the class name, "!", a trailing "/" and the
                // URL prefixes.
                bootstrap = bootstrap.replaceAll("/GetJVMProperties.class", "");
                bootstrap = bootstrap.replaceAll("!", "");
                if (bootstrap.endsWith("+")) {
                    bootstrap = bootstrap.substring(0, bootstrap.length() - 1);
                }
                if (bootstrap.endsWith("/")) {
                    bootstrap = bootstrap.substring(0, bootstrap.length() - 1);
                }
                // On Windows the leading slash of "file:/C:/..." is also removed so the result
                // starts with the drive letter.
                if (System.getProperty("os.name").toLowerCase().startsWith("win")) {
                    bootstrap = bootstrap.replaceAll("file:/", "");         
                } else {
                    bootstrap = bootstrap.replaceAll("file:", "");
                }
                bootstrap = bootstrap.replaceAll("jar:", "");
                // The URL's percent escapes, such as %20 for a space, are decoded to the file name.
                return URLDecoder.decode(bootstrap.replace("+", "%2B"), StandardCharsets.UTF_8);
            }
        }
        return null;
    }


	/**
	 * Runs the supplied command in a separate process.
	 * 
	 * @param commandArray
	 *            the supplied command in tokens
	 * @param getFromErrorStream
	 *            whether to return the error stream instead of the output
	 * @return the output of the process
	 * @throws IOException
	 *             if the command fails
	 * @throws InterruptedException
	 *             if interrupted while waiting for the process
	 */
	private static String getOutput(String[] commandArray,
			boolean getFromErrorStream) throws IOException,
			InterruptedException {

		Runtime runtime = Runtime.getRuntime();

		// Null environment and directory make the child inherit this process's environment and
		// working directory.
		Process process = runtime.exec(commandArray, null, null);
		StringBuffer outBuffer = new StringBuffer();
		StringBuffer errBuffer = new StringBuffer();
		// Start the threads which gobbles the streams.
		Thread t_in = new Thread(new InputStreamCleaner(process
				.getInputStream(), outBuffer));
		Thread t_err = new Thread(new InputStreamCleaner(process
				.getErrorStream(), errBuffer));
		t_in.start();
		t_err.start();

		process.waitFor();
		// Joining after waitFor ensures every line has been appended to the buffers before they
		// are read.
		t_in.join();
		t_err.join();

		if (getFromErrorStream) {
			return errBuffer.toString();
		}
		return outBuffer.toString();
	}

	/**
	 * Runs the supplied command, split on spaces, in a separate process.
	 * 
	 * @param command
	 *            the supplied command
	 * @param getFromErrorStream
	 *            whether to return the error stream instead of the output
	 * @return the output of the process, or null if the command fails
	 */
	private static String getCommandOutput(String command,
			boolean getFromErrorStream) {

		String temp = null;

		try {
			// Splitting on single spaces breaks any path that contains a space, and repeated
			// spaces yield empty tokens.
			temp = getOutput(command.split(" "), getFromErrorStream);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Runs the supplied command tokens in a separate process.
	 * 
	 * @param commandArray
	 *            the supplied command in tokens
	 * @param getFromErrorStream
	 *            whether to return the error stream instead of the output
	 * @return the output of the process, or null if the command fails
	 */
	private static String getCommandOutput(String[] commandArray,
			boolean getFromErrorStream) {

		String temp = null;

		try {
			temp = getOutput(commandArray, getFromErrorStream);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * This class is a runnable which cleans an input stream.
	 */
	public static class InputStreamCleaner implements Runnable {

		private BufferedReader outputReader = null;

		private StringBuffer stBuff = null;

		public InputStreamCleaner(InputStream in, StringBuffer stBuff) {
			outputReader = new BufferedReader(new InputStreamReader(in));
			this.stBuff = stBuff;
		}

		/**
		 * Attach to the input stream, and collect output from the spawned
		 * process.
		 */
		@Override
		public void run() {
			try {
				String sTemp = null;

				while ((sTemp = outputReader.readLine()) != null) {
					// Each line is re-terminated with "\n", so the collected text always ends in a
					// newline when non-empty.
					stBuff.append(sTemp);
					stBuff.append("\n");
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
