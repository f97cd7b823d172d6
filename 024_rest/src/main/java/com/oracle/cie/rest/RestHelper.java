package com.oracle.cie.rest;


/**
 * Helpers over a REST handler.
 */
public interface RestHelper
{

}
