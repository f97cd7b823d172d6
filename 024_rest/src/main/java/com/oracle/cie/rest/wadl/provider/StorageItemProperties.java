/*
 * Supplies the item-properties result type and flattens each list of values into a single
 * Properties entry.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.ItemProperties;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the properties of an item (/api/storage/REPO/PATH?properties); several values of one
 * property are joined with commas.
 */
public class StorageItemProperties
  extends JsonProvider<StorageItemProperties.ItemPropertiesImpl>
{
  public StorageItemProperties()
  {
    super(ItemPropertiesImpl.class);
  }

  public static class ItemPropertiesImpl
    implements ItemProperties
  {
    private Map<String, List<String>> properties;

    /**
     * Builds new Properties on each call; no properties gives an empty object.
     */
    public Properties getProperties()
    {
      Properties props = new Properties();
      if (properties != null)
      {
        for (Map.Entry<String, List<String>> e : properties.entrySet())
          props.setProperty(e.getKey(), String.join(",", e.getValue()));
      }
      return (props);
    }
  }
}
