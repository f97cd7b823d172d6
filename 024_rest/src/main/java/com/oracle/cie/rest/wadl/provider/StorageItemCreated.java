/*
 * Supplies the result type for a deployment and keeps only the returned uri.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.ItemCreated;

/**
 * Reads the answer to a deployment (PUT /REPO/PATH).
 */
public class StorageItemCreated
  extends JsonProvider<StorageItemCreated.ItemCreatedImpl>
{
  public StorageItemCreated()
  {
    super(ItemCreatedImpl.class);
  }

  public static class ItemCreatedImpl
    implements ItemCreated
  {
    private String uri;

    public String getURI()
    {
      return (uri);
    }

    @Override
    public String toString()
    {
      // Returns null when no uri was parsed.
      return (uri);
    }
  }
}
