/*
 * Implements the IoBridge file operations with java.nio. Pure path-string helpers such as isEqual,
 * getParent and resolve build paths with Paths.get, while methods that touch the file system get
 * their Path from NioHelper's shared instance and call Files. mkdirs and delete turn failures into
 * false, and an unreadable directory lists as empty. The stream, reader, writer, canonical path
 * and copy methods pass IOException on to the caller.
 */
package com.oracle.cie.gdr.nio;

import com.oracle.cie.common.util.IoBridge;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class NioBridge implements IoBridge {
	@Override
	public boolean isEqual(String path1, String path2) {
		Path p1 = Paths.get(path1);
		Path p2 = Paths.get(path2);
		// Compares the paths as given, without normalising or resolving them, so "a/./b" and "a/b"
		// are not equal.
		return p1.equals(p2);
	}

	@Override
	public String getParent(String path) {
		// A path with no parent, such as a bare file name, makes getParent return null, and null
		// is returned.
		Path parent = Paths.get(path).getParent();
		return parent == null ? null : parent.toString();
	}

	@Override
	public String getParent(String path, boolean absolute) {
		// The path is made absolute before its parent is taken, so a bare name such as "x.txt"
		// yields the current working directory rather than null.
		return Paths.get(path).toAbsolutePath().getParent().toString();
	}

	@Override
	public String getAbsolutePath(String path) {
		return Paths.get(path).toAbsolutePath().toString();
	}

    @Override
    public String getFileName(String sfpath) {
        // Returns the last name element, so "lib/a.jar" gives "a.jar".
        return Paths.get(sfpath).getFileName().toString();
    }

	@Override
	public String resolve(String parentDir, String fileName) {
		// Backslashes become slashes and leading slashes are dropped so that fileName always lands
		// under parentDir; an absolute "/x" would otherwise replace parentDir outright. For
		// example, "home" with \sub\f gives "home/sub/f" on a slash-separated file system.
		if (fileName != null) {
			fileName = fileName.replace('\\', '/');
			while (fileName.startsWith("/")) fileName = fileName.substring(1);
		}

		return Paths.get(parentDir).resolve(fileName).toString();
	}

	@Override
	public boolean exists(String path) {
		return Files.exists(NioHelper.getInstance().getPath(path));
	}

	@Override
	public boolean canWrite(String path) {
		return Files.isWritable(NioHelper.getInstance().getPath(path));
	}

    @Override
    public boolean canRead(String path) {
        return Files.isReadable(NioHelper.getInstance().getPath(path));
    }

	@Override
	public String[] list(String path) {
        return list(path, (FilenameFilter) null);
    }

    @Override
    public String[] list(String path, FilenameFilter filter) {

        Path p = NioHelper.getInstance().getPath(path);
	    // The stream is raw-typed, so each entry is cast to Path; try-with-resources closes it on
	    // return and on exception.
	    try (DirectoryStream stream = Files.newDirectoryStream(p)) {
	        List<String> paths = new ArrayList<>();
	        for (Object adir: stream) {
	            Path child = (Path) adir;
                if (filter != null) {
                    // The filter gets the listed directory as a File and the child's bare name,
                    // the same arguments java.io.File.list passes; rejected names are skipped.
                    if (!filter.accept(new File(p.toString()), child.getFileName().toString()))
                        continue;
                }
	            // Bare names are returned in the stream's order, not full paths.
	            paths.add(child.getFileName().toString());
            }
            return paths.toArray(new String[paths.size()]);

        } catch (IOException x) {
            // A directory that cannot be opened or read is listed as empty.
            return new String[0];
        }
	}

	@Override
	public boolean isFile(String path) {
		return Files.isRegularFile(NioHelper.getInstance().getPath(path));
	}

	@Override
	public boolean isDirectory(String path) {
		return Files.isDirectory(NioHelper.getInstance().getPath(path));
	}

	@Override
	public InputStream getInputStream(String path) throws IOException {
		return Files.newInputStream(NioHelper.getInstance().getPath(path));
	}

	@Override
	public OutputStream getOutputStream(String path) throws IOException {
		// With no open options the file is created, or truncated if it exists.
		return Files.newOutputStream(NioHelper.getInstance().getPath(path));
	}

	@Override
	public BufferedReader getBufferedReader(String path) throws IOException {
		// Uses the platform default charset; the overload below takes a charset name, and
		// Charset.forName throws an unchecked exception for an unknown one.
		return Files.newBufferedReader(NioHelper.getInstance().getPath(path), Charset.defaultCharset());
	}

	@Override
	public BufferedReader getBufferedReader(String path, String charSet) throws IOException {
		return Files.newBufferedReader(NioHelper.getInstance().getPath(path), Charset.forName(charSet));
	}

	@Override
	public BufferedWriter getBufferedWriter(String path) throws IOException {
		return Files.newBufferedWriter(NioHelper.getInstance().getPath(path), Charset.defaultCharset());
	}

	@Override
	public BufferedWriter getBufferedWriter(String path, String charSet) throws IOException {
		return Files.newBufferedWriter(NioHelper.getInstance().getPath(path), Charset.forName(charSet));
	}

	@Override
	public boolean mkdirs(String dir) {
		try {
			// createDirectories also succeeds when the directory already exists, so true means it
			// exists afterwards; an IOException, such as a regular file in the way, gives false.
			Files.createDirectories(NioHelper.getInstance().getPath(dir));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public String getCanonicalPath(String path) throws IOException {
		// toRealPath follows symbolic links and needs the file to exist, otherwise it throws
		// IOException.
		return NioHelper.getInstance().getPath(path).toRealPath().toString();
	}

	@Override
	public void copyFile(String srcPath, String destPath) throws IOException {
		NioCopy.copyFile(NioHelper.getInstance().getPath(srcPath), NioHelper.getInstance().getPath(destPath));
	}

	@Override
	public boolean delete(String path) {
		try {
			// Files.delete throws for a missing file or a non-empty directory; both give false.
			Files.delete(NioHelper.getInstance().getPath(path));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

}
