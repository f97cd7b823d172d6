package com.oracle.cie.rest;


/**
 * The answer to a deployment: the URI of the new item.
 */
public interface ItemCreated
{
  String getURI();
}
