/*
 * Runs a separate Java process for a fixed class name, captures what it prints, and parses that
 * text into a Properties object. getAllJVMProperties builds the command and the classpath comes
 * from determineCustomActionJarLocation. getOutput starts the process and drains standard output
 * and standard error on two threads with InputStreamCleaner. It joins both threads before
 * returning so each buffer holds the full stream.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class GetJVMProperties {
	
	private static final String JVM_PROPERTIES_CLASS_NAME = "PrintJVMProperties";
	
	public static Properties getAllJVMProperties(String javaLoc) {
		// String.valueOf turns a null location into the four-character text "null", which is then
		// passed as the classpath.
		String jarLoc = String.valueOf(determineCustomActionJarLocation());
		String[] commandArray = { javaLoc, "-cp", jarLoc, JVM_PROPERTIES_CLASS_NAME };
		StringBuilder command = new StringBuilder(javaLoc);
                command.append(" -cp ").append(jarLoc).append(" ")
                    .append(JVM_PROPERTIES_CLASS_NAME);
		System.out.println("Command Launched: "+command.toString());
                // Standard output is tried twice; only if both tries are null or blank is standard
                // error read instead.
                String allProp = getCommandOutput(commandArray, false);
		if( allProp == null || allProp.trim().length() == 0 ) {
			 allProp = getCommandOutput(commandArray, false);
			if( allProp == null || allProp.trim().length() == 0 ) {
				 allProp = getCommandOutput(commandArray, true);
			}
		}
		Properties properties = new Properties();
		// Empty Properties are returned whenever no output was captured or it is shorter than
		// three characters.
		if( allProp != null && allProp.length() >= 3 ) {
			// Drops the leading brace, the closing brace and the newline that InputStreamCleaner
			// appends. Output too short to hold them is skipped.
			allProp = allProp.substring(1, allProp.length()-2);
			// Example: "{a=1, b=x,y}\n" trims to "a=1, b=x,y" and splits into "a=1", " b=x" and
			// "y". That yields a=1 and b=x, and then b becomes "x,y" through the continuation
			// branch.
			String[] propValArr = allProp.split(",");
			if( propValArr != null ) {
				String lastKey = null;
				for(String s : propValArr) {
					// Pieces without an equals sign continue the previous value after a comma.
					// Pairs whose value contains an equals sign split into more parts and are skipped.
					String[] splittedVal = s.trim().split("=");
					if( splittedVal.length == 2 ) {
						lastKey = splittedVal[0];
						properties.put(splittedVal[0], splittedVal[1]);
					} else if( lastKey != null && s.indexOf('=') < 0 ) {
						properties.put(lastKey, properties.getProperty(lastKey) + "," + s);
					} else {
						lastKey = null;
					}
				}
			}
		}
		
		return properties;
	}
	
        private static String determineCustomActionJarLocation() {
            String bootstrapDir = System.getProperty("oracle.installer.scratchPath");
            
            // A location under the scratch-path system property is preferred if that file exists.
            File actionJarFile = new File(bootstrapDir+"/nginst/modules/oui-libraries_12.0.0.0/productPropertiesActions.jar");
            if( actionJarFile.exists() ) {
                return actionJarFile.getAbsolutePath();
            } else {
                // Fall back to the location this class was loaded from
                URL url = GetJVMProperties.class.getResource("/GetJVMProperties.class");
                String bootstrap = "";
                if( url != null ) {
                    bootstrap = url.toString();
                    if( bootstrap != null ) {
                        // Turns a class resource URL into a jar or directory path by removing the
                        // class name, jar separator and URL scheme.
                        bootstrap = bootstrap.replaceAll("/GetJVMProperties.class", "");
                        bootstrap = bootstrap.replaceAll("!", "");
                        
                        if( bootstrap.endsWith("+") )
                            bootstrap = bootstrap.substring(0, bootstrap.length()-1);
                        
                        // After the class name and "!" are removed, a jar URL ends at the jar name
                        // and a directory URL loses its trailing slash.
                        if( bootstrap.endsWith("/") )
                            bootstrap = bootstrap.substring(0, bootstrap.length()-1);
                        
						// On Windows "file:/" is removed so the path starts at the drive letter.
						// Elsewhere only "file:" is removed, keeping the leading slash.
						if(System.getProperty("os.name").toLowerCase().startsWith("win")) {
							bootstrap = bootstrap.replaceAll("file:/", "");
						} else {
							bootstrap = bootstrap.replaceAll("file:", "");
						}
                        // For "jar:file:/x.jar" the "file:" removal leaves "jar:/x.jar", and this
                        // step leaves "/x.jar".
                        bootstrap = bootstrap.replaceAll("jar:","");
                   
						// The URL's percent escapes, such as %20 for a space, are decoded to the file name.
						return URLDecoder.decode(bootstrap.replace("+", "%2B"), StandardCharsets.UTF_8);
                    }
                }
        }
        return null;
    }
	
	private static String getOutput(String[] commandArray, boolean getFromErrorStream) throws IOException, InterruptedException {
		Runtime runtime = Runtime.getRuntime();
		// Null environment and directory make the child inherit this process's environment and
		// working directory.
		final Process process = runtime.exec(commandArray, null, null );
		StringBuffer outBuffer = new StringBuffer();
		StringBuffer errBuffer = new StringBuffer();
		Thread t_in = new Thread( new InputStreamCleaner(process.getInputStream(), outBuffer) );
		Thread t_err = new Thread( new InputStreamCleaner(process.getErrorStream(), errBuffer) );
		t_in.start();
		t_err.start();

		// Waiting for exit alone does not guarantee the reader threads have consumed all output.
		process.waitFor();
		// Wait until both streams have been read completely
		t_in.join();
		t_err.join();


		if( getFromErrorStream ) {
			return errBuffer.toString();
		}
		return outBuffer.toString();
	}
	
	private static String getCommandOutput(String[] commandArray, boolean getFromErrorStream) {
		try {
			return getOutput(commandArray, getFromErrorStream);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Splits the command on single spaces to form the argument array; otherwise it behaves like
	 * the array overload.
	 */
	private static String getCommandOutput(String command, boolean getFromErrorStream) {
		String temp = null;
		try {
			temp = getOutput(command.split(" "), getFromErrorStream);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Reads a stream line by line with the platform charset and appends each line plus "\n" to the
	 * shared buffer. Every line, including the last, therefore ends in "\n". The buffer is a
	 * StringBuffer because this thread writes it while another thread reads it after join.
	 */
	static class InputStreamCleaner implements Runnable {

		private BufferedReader outputReader = null;
		private StringBuffer stBuff = null;
		
		public InputStreamCleaner(InputStream in, StringBuffer stBuff) {
			outputReader = new BufferedReader(new InputStreamReader(in));
			this.stBuff = stBuff;
		}

		public void run() {
			try {
				String sTemp = null;
			    while ((sTemp = outputReader.readLine()) != null) {
					stBuff.append(sTemp);
					stBuff.append("\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	
}
