package com.oracle.cie.rest;

import java.util.Properties;

/**
 * The properties set on a repository item.
 */
public interface ItemProperties
{
  Properties getProperties();
}
