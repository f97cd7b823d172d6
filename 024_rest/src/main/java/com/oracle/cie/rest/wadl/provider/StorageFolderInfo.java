/*
 * Supplies the folder-info result type and splits the parsed children into folder names and file
 * names.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.FolderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the folder info of /api/storage/REPO/PATH: its children, folders and files.
 */
public class StorageFolderInfo
  extends JsonProvider<StorageFolderInfo.FolderInfoImpl>
{
  public StorageFolderInfo()
  {
    super(FolderInfoImpl.class);
  }

  public static class FolderInfoImpl
    implements FolderInfo
  {
    private List<Map<String, Object>> children;

    /**
     * A child counts as a folder only when its folder value is Boolean.TRUE, so a missing flag
     * makes it a file. One leading slash is cut, so "/sub" gives "sub". A child without a uri
     * gives "null".
     */
    private List<String> getChildren(boolean folders)
    {
      List<String> names = new ArrayList<String>();
      if (children != null)
      {
        for (Map<String, Object> child : children)
        {
          if (Boolean.TRUE.equals(child.get("folder")) == folders)
            names.add(String.valueOf(child.get("uri")).replaceFirst("^/", ""));
        }
      }
      return (names);
    }

    public List<String> getFolders()
    {
      return (getChildren(true));
    }

    public List<String> getFiles()
    {
      return (getChildren(false));
    }
  }
}
