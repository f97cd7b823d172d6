package com.oracle.cie.rest;


/**
 * The record of one build run.
 */
public interface BuildInfo
{
}
