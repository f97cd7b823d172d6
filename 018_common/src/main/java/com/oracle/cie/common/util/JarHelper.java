package com.oracle.cie.common.util;

import com.oracle.cie.common.util.crlf.FixCRLF;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Utility wrapper around java.util.jar.JarFile that supports reading, extracting, updating,
 * and creating Jar files.
 * <br/><br/>                <b>THIS CLASS IS NOT THREAD SAFE. DO NOT USE SAME INSTANCE ACROSS MULTIPLE THREADS</b><br/>
 * Requires JAR to be opened in: <br />
 * <ul>
 *   <li/>READ    mode for all read operations eg. extract, getInputStream, etc.
 *   <li/>WRITE   mode for all create operations eg. append, etc.
 *   <li/>UPDATE mode for all jar update operations
 *   <li/>MERGE  mode for all jar merge operations
 * </ul>
 *
 *
 */
public class JarHelper
{
  //--------------------------------------------------------------------------
  // Operation Modes
  //--------------------------------------------------------------------------
  public static final int READ  = 0;
  public static final int WRITE = 1;
  public static final int UPDATE = 2;
  public static final int MERGE = 3;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------

  /**
   * Open JAR file for reading
   */
  public JarHelper(String jarPath) throws IllegalArgumentException, IOException
  {
    this(new File(jarPath), READ);
  }

  /**
   * Open JAR file for reading
   */
  public JarHelper(File jarPath) throws IllegalArgumentException, IOException
  {
    this(jarPath, READ);
  }

  public JarHelper(String jarPath, int mode) throws IllegalArgumentException, IOException
  {
    this(new File(jarPath), mode);
  }

  public JarHelper(File jarPath, int mode) throws IllegalArgumentException, IOException
  {
    _jarName   = jarPath.getPath();
    _mode      = mode;
    _jarFile = jarPath;

    open();
  }

  /**
   * The manifest given here is written into jars produced by WRITE, UPDATE and MERGE, and
   * getManifest returns it instead of the one on disk.
   */
  public JarHelper(File jarPath, int mode, Manifest manifest) throws IllegalArgumentException, IOException
  {
    _jarName   = jarPath.getPath();
    _mode      = mode;
    _jarFile = jarPath;
    _manifest = manifest;

    open();
  }

  /**
   * Closes the JAR archive in case it was not closed.
   */
  @Override
  protected void finalize() throws Throwable
  {
    //If WRITE mode, this is likely because archive was not closed.
    close();
    super.finalize();
  }

  //--------------------------------------------------------------------------
  // Public/Protected methods
  //--------------------------------------------------------------------------


  @SuppressWarnings("PMD.AssignmentInOperand")
  public void open() throws IllegalArgumentException, IOException
  {
    // Opening an already open helper does nothing, which lets operations call open() freely after
    // a close.
    if (!_closed)
    {
      return;
    }

    switch(_mode)
    {
      case READ: //open for reading
        if (_jarFile.exists()) {
          _jar = new JarFile(_jarName);
          _entries = new HashSet<String>();
          _extractedFiles = new ArrayList<File>();
        }
        else throw new FileNotFoundException(_jarName);

        //Put contents into list
        Enumeration<JarEntry> e = _jar.entries();
        while (e.hasMoreElements())
        {
          JarEntry je = e.nextElement();
          // Names are stored with '/' separators, so lookups and duplicate checks match regardless
          // of how they were written.
          _entries.add(je.getName().replace('\\', '/'));
          // The total uncompressed size serves as the base for the progress value in getCurrent.
          _size += je.getSize();
        }
        break;
      case WRITE: //open for writing
        // WRITE mode only creates new jars and never overwrites an existing file.
        if (!_jarFile.exists())
        {
          _entries = new HashSet<String>();
          _fos  = new BufferedOutputStream(new FileOutputStream(_jarFile));

          // A supplied manifest is written as the first entry when the stream opens.
          if(_manifest != null)
           {
             _jos = new JarOutputStream(_fos, _manifest);
          }
          else
          {
             _jos = new JarOutputStream(_fos);
          }
        }
        else throw new IOException("JarFile "+_jarName+" already exists.");

        break;
      case UPDATE:
        if (_jarFile.exists()) {
          _jar = new JarFile(_jarName);
          _entries = new HashSet<String>();

        }
        else throw new FileNotFoundException("JarFile "+_jarName+" doesn't exist.");

        Enumeration<JarEntry> en = _jar.entries();
        while (en.hasMoreElements())
        {
          JarEntry je = en.nextElement();
          _entries.add(je.getName().replace('\\', '/'));
        }
        break;

      case MERGE:
        if (_jarFile.exists()) {
          _jar = new JarFile(_jarName);
          _entries = new HashSet<String>();

        }
        else throw new FileNotFoundException("JarFile "+_jarName+" doesn't exist.");

        Enumeration<JarEntry> enex = _jar.entries();
        while (enex.hasMoreElements())
        {
          JarEntry je = enex.nextElement();
          _entries.add(je.getName().replace('\\', '/'));
        }

        break;
      default:
        throw new IllegalArgumentException(_mode+"");
    }

    _current = 0;
    _closed = false;
  }


  public void close()
  {
    close(true);
  }
  /**
   * Close JAR file
   */
  @SuppressWarnings("Finally")
  public void close(boolean deleteTmpFile)
  {
    //Ensures these objects aren't being accessed
    //elsewhere before closing.
    synchronized(_buffer)
    {

      _closed    = true;
      // Clearing _entries empties the collection returned by getEntries.
      _entries.clear();
      _current   = 0;

      if (_jos != null)
      {
        try
        {
          _jos.close();
        }
        catch (IOException iox) {}
        _jos = null;
      }
      if (_fos != null)
      {
        try
        {
          _fos.close();
        }
        catch (IOException iox) {}
        _fos = null;
      }
      if (_jar != null)
      {
        try
        {
          _jar.close();
        }
        catch (IOException iox) {}
        _jar = null;
      }
      // If the temp jar cannot be deleted now, it is deleted when the JVM exits.
      if (deleteTmpFile && _tmpJarFile != null)
      {
          if (!_tmpJarFile.delete())
          {
            _tmpJarFile.deleteOnExit();
          }

      }
    }
  }

  /**
   * Return a JarFile reference for this object.
   * This will return <code>null</code> if this object is in WRITE mode.
   */
  public JarFile getJar()
  {
    return _jar;
  }

  /**
   * Return a JarEntry for a given jar entry name
   */
  public JarEntry getJarEntry(String jarEntry)
  {
    return _jar.getJarEntry(jarEntry);
  }

  /**
   * Return a manifest from a Jar.
   */
  public Manifest getManifest() throws IOException
  {
    if (_manifest != null)
    {
       return _manifest;
    }

    

    
    return _jar.getManifest();
  }

  /**
   * Return an inputstream for a jar entry
   */
  public InputStream getInputStream(String jarEntry) throws IOException
  {

    // Reading entries is allowed only in READ mode, even though UPDATE and MERGE also hold an open
    // JarFile.
    if (_mode != READ)
    {
      throw new IOException("Jar must be opened using READ mode to get input stream.");
    }

    
    return new BufferedInputStream(_jar.getInputStream(getJarEntry(jarEntry)));

  }

  public Collection<String> getEntries()
  {
    return _entries;
  }

  public Collection<File> getExtractedFiles()
  {
    return _extractedFiles;
  }

  public long getCurrent()
  {
    return _current;
  }

  protected void setCurrent(long current)
  {
    _current = current;
  }

  public void resetCurrent()
  {
    setCurrent(0);
  }

  public long getSize()
  {
    return _size;
  }

  /**
   * If preserve is set to true, the file modification time will be preserved
   * for files being extracted from or added to a jar.
   */
  public void setPreserve(boolean preserve)
  {
    _preserve = preserve;
  }

  /**
   * Extracts the jar to the user's current directory
   */
  public void extract() throws IllegalArgumentException, IOException
  {
    extract(System.getProperty("user.dir"));
  }

  /**
   * Extracts the jar to a given output directory
   */
  public void extract(String dir) throws IllegalArgumentException, IOException
  {
    extract(new File(dir));
  }

  /**
   * Extracts the jar to a given output directory
   */
  public void extract(File dir) throws IllegalArgumentException, IOException
  {
    extract(dir, null);
  }

  /**
   * Extracts the jar to a given output directory
   */
  public void extract(File dir, FileFilter filter) throws IllegalArgumentException, IOException
  {
    if (!dir.exists())
    {
      dir.mkdirs();
    }
    if (!dir.exists())
    {
      throw new IllegalArgumentException("Extraction directory must exist:"+dir.getPath());
    }

    // A trailing separator is added so that a sibling such as "outX" does not pass the prefix test
    // for "out".
    String root = dir.getCanonicalPath() + File.separator;

    for (Iterator<String> it = _entries.iterator(); it.hasNext(); )
    {
      String je   = it.next();

      File file = new File(dir, je);

      //Skip entries whose names would place them outside the extraction directory
      if (!file.getCanonicalPath().startsWith(root))
      {
          continue;
      }

      // The filter sees the destination File, not the entry.
      if ((filter != null) && (!filter.accept(file)))
      {
          continue;
      }
      
      extract(je, file);
    }
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(String jarEntry, String file) throws IllegalArgumentException, IOException
  {
    extract(_jar.getJarEntry(jarEntry), new File(file));
  }

  /**
   * Extracts a jar entry to a given output file. Make sure the jarentry is
   * not a zip file, since FixCRLF wil corrupt the contents of the zip file.
   */
  public void extract(String jarEntry, String file, boolean crlf) throws IllegalArgumentException, IOException
  {
    extract(_jar.getJarEntry(jarEntry), new File(file), crlf, null);
  }

  /**
   * Extracts a jar entry to a given output file. Make sure the jarentry is
   * not a zip file, since FixCRLF wil corrupt the contents of the zip file.
   */
  public void extract(String jarEntry, String file, boolean crlf, String encoding) throws IllegalArgumentException, IOException
  {
    extract(_jar.getJarEntry(jarEntry), new File(file), crlf, encoding);
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(JarEntry jarEntry, String file) throws IllegalArgumentException, IOException
  {
    extract(jarEntry, new File(file));
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(JarEntry jarEntry, String file, boolean crlf) throws IllegalArgumentException, IOException
  {
    extract(jarEntry, new File(file), crlf, null);
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(JarEntry jarEntry, String file, boolean crlf, String encoding) throws IllegalArgumentException, IOException
  {
    extract(jarEntry, new File(file), crlf, encoding);
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(String jarEntry, File file) throws IllegalArgumentException, IOException
  {
    extract(_jar.getJarEntry(jarEntry), file);
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(String jarEntry, File file, boolean crlf) throws IllegalArgumentException, IOException
  {
    extract(_jar.getJarEntry(jarEntry), file, crlf, null);
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(String jarEntry, File file, boolean crlf, String encoding) throws IllegalArgumentException, IOException
  {
    extract(_jar.getJarEntry(jarEntry), file, crlf, encoding);
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(JarEntry jarEntry, File file) throws IllegalArgumentException, IOException
  {
    extract(jarEntry, file, false, null);
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(JarEntry jarEntry, File file, boolean crlf) throws IllegalArgumentException, IOException
  {
    extract(jarEntry, file, crlf, null);
  }

  /**
   * Extracts a jar entry to a given output file
   */
  public void extract(JarEntry jarEntry, File file, boolean crlf, String encoding) throws IllegalArgumentException, IOException
  {
    if (_mode != READ)
    {
      throw new IOException("Jar must be opened using READ mode to extract.");
    }

    if (_closed)
    {
      open();
    }

    if (jarEntry == null)
    {
      throw new IllegalArgumentException("JarEntry must not be null.");
    }

    // An empty encoding means the same as none, so bytes are copied unchanged.
    if ("".equals(encoding))
    {
      encoding = null;
    }

    
    // The charset is checked before any file is created, so an unsupported name leaves nothing on
    // disk.
    if ((encoding != null) && (!Charset.isSupported(encoding)))
    {
      throw new IllegalArgumentException("Encoding specified is not supported! "+encoding);
    }

    // A directory counts as extracted only when this call created it.
    if (jarEntry.isDirectory())
    {
      if (!file.exists())
      {
        file.mkdirs();
        
        if (_preserve && jarEntry.getTime() > 0)
        {
          file.setLastModified(jarEntry.getTime());
        }

        _extractedFiles.add(file);
      }
      return;
    }

    // The parent is recorded only when it was created here, so pre-existing folders are not
    // reported as extracted.
    if (file.getParentFile() != null && !file.getParentFile().exists())
    {
      file.getParentFile().mkdirs();
      
      _extractedFiles.add(file.getParentFile());
    }

    InputStream in  = null;
    FileOutputStream fos = null;
    BufferedOutputStream bos = null;
    BufferedReader isr = null;
    OutputStreamWriter osw = null;
    BufferedWriter bw = null;

    long extractCount;

    try
    {
      in  = _jar.getInputStream(jarEntry);

      if (!crlf)
      {

        

        if (encoding != null)
        {
          isr = new BufferedReader(new InputStreamReader(in, encoding));

          fos = new FileOutputStream(file);
          osw = new OutputStreamWriter(fos,encoding);
          bw = new BufferedWriter(osw);


        }
        else
        {
          fos = new FileOutputStream(file);
          bos = new BufferedOutputStream(fos);
        }


        //Synchronized so multiple threads
        //can safely extract the same file.
        //(uses internal buffer)
        synchronized(_buffer)
        {
          if (encoding != null)
          {

            int extractCountc;
            // close() sets _closed, which stops the copy part-way. close() must wait on _buffer,
            // so it cannot run between iterations of this thread.
            while (!_closed)
            {
              extractCountc = isr.read(_charBuffer);

              if (extractCountc == -1)
              {
                break;
              }

              bw.write(_charBuffer, 0, extractCountc);
            }

            bw.flush();
            // In the encoded path, chars read are not bytes, so progress advances by the entry's
            // declared size instead.
            _current += jarEntry.getSize();

          }
          else
          {

            while (!_closed)
            {
              extractCount = in.read(_buffer);

              if (extractCount == -1)
              {
                break;
              }

              bos.write(_buffer, 0, (int)extractCount);
              _current += extractCount;
            }
          }
        }
      }
      else
      {
        //Only perform CRLF check if its flag is set.
        FixCRLF fixcrlf = new FixCRLF();

        

        // This path always rewrites line endings, so a binary or zip entry would be altered.
        fixcrlf.processStream(new BufferedInputStream(in), file, encoding);

        _current += jarEntry.getSize();

      }
    }
    finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (IOException iox) {}
      }

      if (isr != null)
      {
        try
        {
          isr.close();
        }
        catch (IOException iox) {}
      }

      if (bos != null)
      {
        try
        {
          bos.flush();
          bos.close();
        }
        catch (IOException iox) {}
      }

      if (fos != null)
      {
        try
        {
          fos.flush();
          fos.close();
        }
        catch (IOException iox) {}
      }

      if (osw != null)
      {
        try
        {
          //This will also close fos
          osw.flush();
          osw.close();
        }
        catch (IOException iox) {}
      }

      if (bw != null)
      {
        try
        {
          bw.flush();
          bw.close();
        }
        catch (IOException iox) {}
      }
    }

    // The timestamp is set after every stream is closed, so the final writes cannot overwrite it.
    if (_preserve && jarEntry.getTime() > 0)
    {
      file.setLastModified(jarEntry.getTime());
    }

    _extractedFiles.add(file);

  }

  /**
   * Append a file or directory and all its subdirectories and files
   * to JAR file.
   */
  public void append(File path) throws IOException
  {
    append(path, true);
  }

  /**
   * @param includeParent Indicates whether or not the parent 
   * directory itself is to be included in a directory append operation. i.e
   * 
   * assuming <code>path</code> is "myDir/mySubDir" and in mySubDir there are
   * two files file1 and file2, you get the following results by setting 
   * <code>includeParent</code> as indicated:
   * 
   * Value false:
   *   file1
   *   file2
   * Value true:
   *   mySubDir/file1
   *   mySubDir/file2
   * 
   */
  public void append(File path, boolean includeParent) throws IOException
  {
    int     trim = 0;
    String dir  = null;

    if (!path.exists())
    {
      throw new FileNotFoundException(path.getPath());
    }

    // A plain file is stored under its bare name whatever includeParent says.
    if (!path.isDirectory())
    {
      append(path.getName(), path);
      return;
    }

    // Backslashes are normalized before measuring, so the trim offset matches on Windows paths
    // too.
    dir = path.getPath().replace('\\', '/');

    if (includeParent)
    {
      // For "myDir/mySubDir", lastIndexOf returns 5, so trim is 6 and entries become
      // "mySubDir/file1". In the false branch, trim is 14+1=15, which cuts "myDir/mySubDir/" and
      // leaves "file1".
      trim = dir.lastIndexOf("/")+1;
    }
    else
    {
      trim = dir.length()+1;
    }

    if (trim == -1)
    {
      trim = 0;
    }

    append(path, trim);
  }

  /**
   * Append jar to existing jar archive
   */
  public void append(JarFile jar) throws IOException
  {
    append(jar, null);
  }

  /**
   * Append jarhelper's contents to existing jar archive
   */
  public void append(JarHelper jar) throws IOException
  {
    append(jar.getJar(), null);
  }

  /**
   * Append jar entries to existing jar archive that are accepted by filter.
   */
  public void append(final JarFile jar, FileFilter filter) throws IOException
  {
    Enumeration<JarEntry> e = jar.entries();

    while (e.hasMoreElements())
    {
      final JarEntry je = e.nextElement();

      String entryName = je.getName();

      //Skip META-INF when a manifest was given explicitly.
      if ((_manifest != null) && ("META-INF/".equals(entryName) || "META-INF/MANIFEST.MF".equals(entryName)))
      {
        continue;
      }

      JarEntry j = new JarEntry(entryName);

      // The entry name does not exist on disk, so this File reports directory or file status from
      // the jar entry for the filter's benefit.
      File f = new File(entryName)
      {
        @Override
        public boolean isDirectory()
        {
          return je.isDirectory();
        }

        @Override
        public boolean isFile()
        {
          return (!isDirectory());
        }

      };


      //If the filter is non-null and doesn't accept this file,
      //then move to the next one.
      if (filter != null && !filter.accept(f)) {
        continue;
      }

      append(j, jar.getInputStream(j));
    }

  }

  /**
   * Appends path, recursing into directories. The first <code>trim</code>
   * characters of each path are cut off to form the entry name.
   */
  @SuppressWarnings("Finally")
  private void append(File path, int trim) throws IOException
  {
    File[] files = null;
    FileInputStream fis = null;

    if (path.isDirectory())
    {
      // listFiles returns null on an I/O error, and that case is treated like an empty directory.
      files = path.listFiles();

      if (files != null && files.length > 0)
      {
        for (File file : files) {
          append(file, trim);
        }
      }
      else
      {
        // An empty directory still gets an entry. The trailing '/' makes JarEntry report it as a
        // directory, so the null stream is never read.
        JarEntry entry = new JarEntry(path.getPath().substring(trim).replace('\\', '/')+'/');

        if (_preserve)
        {
          entry.setTime(path.lastModified());
        }

        append(entry, fis);
      }
    }
    else
    {
      fis = new FileInputStream(path);
      JarEntry entry = new JarEntry(path.getPath().substring(trim).replace('\\', '/'));

      if (_preserve)
      {
        entry.setTime(path.lastModified());
      }

      append(entry, fis);
    }
  }

  /**
   * Appends file as a jar entry
   */
  public void append(String jarEntry, File file) throws IOException
  {
    InputStream fis = new BufferedInputStream(new FileInputStream(file));
    JarEntry entry = new JarEntry(jarEntry);

    if (_preserve)
    {
      entry.setTime(file.lastModified());
    }

    append(entry, fis);
  }

  /**
   * Appends file as a jar entry
   */
  public void append(String jarEntry, InputStream is) throws IOException
  {
    append(new JarEntry(jarEntry), is);
  }

  /**
   * Appends file as a jar entry
   * @param JarEntry. For directories, jarEntry.isDirectory() must be true
   */
  public void append(JarEntry jarEntry, InputStream is) throws IOException
  {
    if (_mode != WRITE)
    {
      throw new IOException("Jar must be opened using WRITE mode to append.");
    }

    if (_closed)
    {
      open();
    }

    String entry = jarEntry.getName().replace('\\', '/');

    //If duplicate entry, don't append.
    if (_entries.contains(entry))
    {
      return;
    }

    if (!jarEntry.isDirectory())
    {
      //Append all parent directories of the entry that don't already exist.
      int index;
      // For "a/b/c.txt" this adds "a/" and then "a/b/" when they are not yet present, so every
      // parent directory entry precedes its file.
      for (int prevIndex = 0; (index = entry.indexOf("/", prevIndex)) != -1; prevIndex=index+1)
      {
        String parent = entry.substring(0, index+1);

        if (!_entries.contains(parent))
        {
          _entries.add(parent);
          appendEntry(new JarEntry(parent), null);
        }
      }
    }

    // The name is recorded before the bytes are written, so a failed write still blocks a retry
    // under the same name.
    _entries.add(entry);
    appendEntry(jarEntry, is);

  }

  private void appendEntry(JarEntry jarEntry, InputStream is) throws IOException
  {

    // The manifest given to the constructor was already written when the stream was created. A
    // second copy is refused.
    if (_manifest != null && "META-INF/MANIFEST.MF".equals(jarEntry.getName()))
    {
        throw new IOException("Cannot append META-INF/MANIFEST.MF to jar if it was explicitly defined via the JarHelper constructor.");
    }

    // Directory entries get no data, so a null stream is accepted for them.
    _jos.putNextEntry(jarEntry);

    if (!jarEntry.isDirectory())
    {
      //Synchronized so multiple threads
      //can safely append the same file.
      //(uses internal buffer)

      synchronized(_buffer)
      {
        while (true)
        {
          int extractCount = is.read(_buffer);

          if (extractCount == -1)
          {
            break;
          }

          _jos.write(_buffer, 0, extractCount);
          _current += (long) extractCount;
        }
      }

      // The input stream is closed here, which means the caller gives up ownership of it on every
      // successful append.
      is.close();
      _jos.flush();
    }

    _jos.closeEntry();
  }



  /**
   * Update the existing jar with a new entry
   * @Param jarEntry. JarEntry name
   * @Param file
   */
  public void update(String jarEntry, File file) throws IOException
  {
    HashMap<String, File>hm = new HashMap<String, File>(1);
    hm.put(jarEntry, file);

    update(hm);
  }

  /**
   * Update the existing jar with a new entry
   * @Param JarEntry.
   * @Param file
   */
  public void update(JarEntry jarEntry, File file) throws IOException
  {
    HashMap<String, File>hm = new HashMap<String, File>();
    hm.put(jarEntry.getName(), file);

    update(hm);
  }

  /**
   * Update the existing jar with new entrys passed in a hashmap
   * @param files. A hashmap of file names and file objects which are to be added or overwritten in the jar.
   */
  public void update(HashMap<String, File> files) throws IOException
  {

    if (_mode != UPDATE)
    {
      throw new IOException("Jar must be opened using UPDATE mode to update.");
    }

    if (_closed)
    {
      open();
    }

    //Create tmp Jar
    _tmpJarFile = File.createTempFile("jarHelper", ".jar", _jarFile.getParentFile());
    _fos = new BufferedOutputStream(new FileOutputStream(_tmpJarFile));

    if (_manifest != null)
    {
      _jos = new JarOutputStream(_fos, _manifest);
    }
    else
    {
      _jos = new JarOutputStream(_fos);
    }

    //Remove any entries in _entries that we we want to update
    String tmpEntry    = null;
    // Names being replaced are dropped first, so the copy loop below writes only entries that are
    // kept. Keys are matched with backslashes turned into '/'.
    Iterator<String> it = files.keySet().iterator();
    while (it.hasNext())
    {
      tmpEntry = (it.next()).replace('\\', '/');

      if (_entries.contains(tmpEntry))
      {
        _entries.remove(tmpEntry);
      }
    }

    //Copy contents from previous jar to new jar except for entries we want to update
    for (it = _entries.iterator(); it.hasNext(); )
    {
      tmpEntry = it.next();
      if (_manifest != null && "META-INF/MANIFEST.MF".equals(tmpEntry))
      {
        continue;
      }
      JarEntry je = _jar.getJarEntry(tmpEntry);
      appendEntry(new JarEntry(je.getName()), _jar.getInputStream(je));
    }

    //add update entries to new jar
    it = files.keySet().iterator();
    while (it.hasNext())
    {
      tmpEntry = it.next();
      File file = files.get(tmpEntry);

      // A null file removes the entry without adding a replacement. An update that removes
      // everything leaves no jar at all.
      if (file != null)
      {
        //set stream, set time, append
        BufferedInputStream fis = new BufferedInputStream(new FileInputStream(file));
        // The raw map key is used as the entry name here, not the normalized name used for
        // removal.
        JarEntry entry = new JarEntry(tmpEntry);


        if (_preserve)
        {
          entry.setTime(file.lastModified());
        }

        appendEntry(entry, fis);
        _entries.add(tmpEntry);

        fis.close();
      }
    }

    _jos.finish();
    _jos.flush();
    // This is read before close(false), because close clears _entries.
    boolean empty = _entries.isEmpty();
    // Passing false keeps _tmpJarFile, which is still needed for the rename below.
    close(false);
    // The original jar must go before the temp jar can take its name. If it cannot be deleted, the
    // temp jar is discarded and the jar is left unchanged.
    if (!_jarFile.delete())
    {
      _tmpJarFile.delete();
      throw new IOException(_jarName+" did not get updated. Unable to delete.");
    }

    //If not empty rename tmpJar, otherwise discard it
    if (!empty)
    {
      // Reopening in UPDATE mode refreshes _jar and _entries from the rewritten file.
      _tmpJarFile.renameTo(_jarFile);
      open();
    }
    else if (_tmpJarFile != null)
    {
      _tmpJarFile.delete();
    }

  }

  /**
   * Merge the input jar with the current jar.
   */
  public void merge(String mergeJar) throws IOException
  {
    merge(mergeJar, _jarFile);
  }

  /**
   * Merge the input jar with the current jar.
   */
  public void merge(File mergeJar) throws IOException
  {
    merge(mergeJar, _jarFile);
  }

  /**
   * Merge the input jar with the current jar.
   */
  public void merge(JarHelper mergeJar) throws IOException
  {
    merge(mergeJar, _jarFile);
  }


  /**
   * Merge the input jar with the current jar.
   */
  public void merge(String mergeJar, File outputJar) throws IOException
  {
    merge(new File(mergeJar), outputJar);
  }

  /**
   * Merge the input jar with the current jar.
   */
  @SuppressWarnings("Finally")
  public void merge(File mergeJar, File outputJar) throws IOException
  {
    JarHelper jh = null;

    try
    {
      jh = new JarHelper(mergeJar);
      merge(jh, outputJar);
    }
    finally
    {
      if (jh != null)
      {
        jh.close();
      }
    }

  }

  /**
   * Merge the input jar with the current jar.
   * If jarfiles have identical jarentries...
   * the mergeJar filst jarentries are preserved.
   */
  public void merge(JarHelper mergeJar, File outputJar) throws IOException
  {

    if (_mode != MERGE)
    {
      throw new IOException("Jar must be opened using MERGE mode to merge jars.");
    }

    if (_closed)
    {
      open();

    }

    // An existing output may be this jar or the merge source, which are still being read. Writing
    // therefore goes to a temp file beside it and replaces it at the end.
    if (outputJar.exists())
    {
      _tmpJarFile = File.createTempFile("jarHelper", ".jar", outputJar.getParentFile());
    }
    else
    {
      _tmpJarFile = outputJar;
    }

    //Create merged Jar
    _fos = new BufferedOutputStream(new FileOutputStream(_tmpJarFile));

    if (_manifest != null)
    {
      _jos = new JarOutputStream(_fos, _manifest);
    }
    else
    {
      _jos = new JarOutputStream(_fos);
    }

    // These are copies, so that removing manifest names and consumed duplicates never alters
    // _entries or the other helper's entry set.
    ArrayList<String> existingEntries = new ArrayList<String>(_entries);
    ArrayList<String> mergeEntries = new ArrayList<String>(mergeJar.getEntries());

    // With an explicit manifest, JarOutputStream already wrote one, and appendEntry would reject a
    // second MANIFEST.MF.
    if (_manifest != null)
    {
      for (Iterator<String> it = existingEntries.iterator(); it.hasNext(); )
      {
        String entry = it.next();

        if ("META-INF/MANIFEST.MF".equals(entry) || "META-INF/".equals(entry))
        {
          it.remove();
        }
      }
      for (Iterator<String> it = mergeEntries.iterator(); it.hasNext(); )
      {
        String entry = it.next();

        if ("META-INF/MANIFEST.MF".equals(entry) || "META-INF/".equals(entry))
        {
          it.remove();
        }
      }
    }

    //If duplicate jarEntries, use the one from mergeJar and drop the existing one.
    for (Iterator<String> it = existingEntries.iterator(); it.hasNext(); )
    {
      String entry = it.next();
      int index = mergeEntries.indexOf(entry);

      if (index != -1)
      {
        JarEntry je = mergeJar.getJar().getJarEntry(entry);
        appendEntry(new JarEntry(je.getName()), mergeJar.getJar().getInputStream(je));
        mergeEntries.remove(index);
      }
      else
      {
        JarEntry je = _jar.getJarEntry(entry);
        appendEntry(new JarEntry(je.getName()), _jar.getInputStream(je)) ;
      }
    }

    //Add merged entries directly to jos
    for (Iterator<String> it = mergeEntries.iterator(); it.hasNext(); )
    {
      String entry = it.next();
      JarEntry je = mergeJar.getJar().getJarEntry(entry);
      appendEntry(new JarEntry(je.getName()), mergeJar.getJar().getInputStream(je)) ;
    }

    _jos.finish();
    _jos.flush();
    //close this jar
    close(false);

    // When the output is the merge source's own file, the source is closed first so that file can
    // be deleted and replaced. It is reopened below in either case.
    if (outputJar.equals(new File(mergeJar.getJar().getName())))
    {
      mergeJar.close();
    }


    // The output is deleted only after every stream on it is closed. If the output did not exist,
    // the temp file is the output itself, and the rename targets the same path.
    if (!_tmpJarFile.equals(outputJar) && outputJar.exists()  && !outputJar.delete())
    {
        _tmpJarFile.delete();
        throw new IOException(outputJar.getPath()+" did not get updated. Unable to delete.");
    }
    else
    {
      _tmpJarFile.renameTo(outputJar);
      if (_tmpJarFile.equals(outputJar))
      {
        _tmpJarFile = null;
      }
      open();
    }
    // This reopens the merge source, which may have been closed above, so the caller gets it back
    // open.
    mergeJar.open();

  }

  public boolean isClosed()
  {
    return _closed;
  }

  //--------------------------------------------------------------------------
  // Private Variables
  //--------------------------------------------------------------------------
  private JarFile _jar       = null;
  private String _jarName;
  private File _jarFile;
  private int    _mode;
  private Manifest        _manifest   = null;
  private JarOutputStream _jos        = null;
  private BufferedOutputStream  _fos  = null;
  private long            _current    = 0;
  private long            _size       = 0;
  private boolean         _closed     = true;
  private boolean         _preserve   = false;

  private HashSet<String>           _entries  = null;
  private ArrayList<File>           _extractedFiles  = null;

  //Buffers of 100,000 elements for reading jar entries into memory for
  //faster read/write.
  private final int _bufferSize = 100*1000;
  /**
   * The byte and char buffers are shared by every copy on this instance. That is why each copy
   * loop holds the lock on _buffer.
   */
  private final byte _buffer[]   = new byte[_bufferSize];
  private final char _charBuffer[] = new char[_bufferSize];


  private File      _tmpJarFile = null;
}
