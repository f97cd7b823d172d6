package oracle.sysman.ccr.ocmSDK.websvc.content;

import HTTPClient.ParseException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import oracle.sysman.ccr.common.network.EndPointAddr;
import oracle.sysman.ccr.netmgr.NetworkException;
import oracle.sysman.ccr.netmgr.OCMEndPoint;
import oracle.sysman.ccr.ocmSDK.component.Component;
import oracle.sysman.ccr.ocmSDK.component.ComponentVerificationException;
import oracle.sysman.ccr.ocmSDK.component.InvalidComponentException;
import oracle.sysman.ccr.ocmSDK.component.SignedComponent;
import oracle.sysman.ccr.util.FileSpec;
import oracle.sysman.ccr.util.Utils;

public class Package {

	private Component mComp;
	private String mEndPoint;

	private static final int K_BLOCKS = 1024;

	/**
	 * Creates a package for the given component.
	 * 
	 * @param comp the component this package represents
	 * @param endPoint OCM endpoint 
	 */
	Package(Component comp, String endPoint)
	{
		mComp = comp;
		mEndPoint = endPoint;
	}

	/**
	 * download a package and store it locally in the directory specified.
	 * 
	 * @param dir a directory to download file
	 * @param publicKeyFile public key file for signature verification (null to
	 *            skip)
	 *  
	 * @exception NetworkException
	 * @exception ParseException
	 * @exception ComponentVerificationException
	 * @exception InvalidComponentException
	 */
	public File download(File dir, File publicKeyFile) throws NetworkException, ParseException, ComponentVerificationException, InvalidComponentException {
		EndPointAddr addr = new EndPointAddr(mEndPoint);
		OCMEndPoint endPoint = new OCMEndPoint(addr);

		InputStream is = null;
		boolean cleanup = false;
		boolean verified = false;
		BufferedOutputStream os = null;
		FileOutputStream fos = null;
		File packageFile = null;

		try {
			is = endPoint.getFile(mComp.getComponentFilename());

			String fileName = getFileName();

			packageFile = new File(FileSpec.catfile(new String[] {
				dir.getPath(), fileName 
			}));
			fos = new FileOutputStream(packageFile);
			os = new BufferedOutputStream(fos);

			// copy from input stream to file.
			byte[] buff = new byte[K_BLOCKS];
			int count;

			// read returns -1 at end of stream. The loop also stops on a zero-length read.
			while ((count = is.read(buff)) > 0) {
				os.write(buff, 0, count);
			}

			// The streams are closed before hashing so that every written byte is on disk when the
			// digest is taken.
			is.close();
			os.flush();
			os.close();

			// The value stays "-1" if the digest algorithm is unavailable, so the comparison below
			// fails and the file is rejected.
			String checksum = "-1";
			
			try {
				checksum = Utils.getDigest(packageFile);
			} catch (NoSuchAlgorithmException ex1) {
			}

			if (!checksum.equals(mComp.getChksum())) {

				throw new ComponentVerificationException("Checksum mismatch");
			}

			// if key file supplied, verify the sigs.
			if (publicKeyFile != null) {
				SignedComponent.verify(packageFile.toString(), publicKeyFile);
			}
			// This is reached only after the checksum and the optional signature check pass. Any
			// exception leaves it false, and the finally block then deletes the file.
			verified = true;
		} catch (FileNotFoundException ex1) {
			throw new ComponentVerificationException("Cannot write package file: " + ex1.getMessage());
		} catch (IOException e) {
			cleanup = true;
			throw new ComponentVerificationException("Package download failed: " + e.getMessage());
		} finally {

			// The streams may already be closed after a successful copy, and closing them again
			// here is harmless.
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e1) {
			}

			if (os != null) {
				try {
					os.close();
				} catch (IOException e1) {
				}
			}

			// Runs on every failure path, including NetworkException and verification errors that
			// are not caught above. A returned file is therefore always a verified one.
			if ((cleanup || !verified) && packageFile != null && packageFile.exists()) {
				packageFile.delete();
			}
		}

		return packageFile;
	}

	/**
	 * return the file name of this package, without its directory path.
	 * 
	 * @return file name of package
	 */
	public String getFileName() {
		String fullName = mComp.getComponentFilename();
		// With no slash, lastIndexOf gives -1 and the whole name is kept. For example,
		// "a/b/pkg.zip" gives "pkg.zip".
		int slash = fullName.lastIndexOf('/');

		return fullName.substring(slash + 1);
	}

	/**
	 * return name of this package.
	 * 
	 * @return name of package
	 */
	public String getPackageName() {
		return mComp.getComponentName();
	}

	/**
	 * return the version as a string.
	 * 
	 * @return version of package
	 */
	public String getVersion()
	{
		return mComp.getComponentVersion().toString();
	}
}
