import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;

/**
 * Reads the permissions of a file, so that sschangePermissionsw32 can restore them.
 */
public class ssOiGeneralClassw32221 {
	/**
	 * Returns the mode bits of the file (e.g. 0755), or throws UnsatisfiedLinkError where the file
	 * system has no Unix modes.
	 */
	public int getPermissions(String fileName) {
		try {
			int mode = 0;
			// PosixFilePermission runs OWNER_READ through OTHERS_EXECUTE, so ordinal k maps to bit
			// 0400 >> k; e.g. OWNER_WRITE (1) gives 0200.
			for (PosixFilePermission p : Files.getPosixFilePermissions(Paths.get(fileName)))
				mode |= 0400 >> p.ordinal();
			return mode;
		} catch (IOException | UnsupportedOperationException e) {
			// Both I/O failures and file systems without POSIX attributes end as
			// UnsatisfiedLinkError.
			throw new UnsatisfiedLinkError(e.toString());
		}
	}
}
