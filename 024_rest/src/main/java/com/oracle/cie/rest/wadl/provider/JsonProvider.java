/*
 * Base for this package's providers: each subclass names one entity class, and readFrom maps the
 * JSON body onto that class's fields with a single shared ObjectMapper, which
 * BuildPromotionRequest also uses for writing.
 */
package com.oracle.cie.rest.wadl.provider;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;

/**
 * Reads one Artifactory JSON answer into its entity class, field by field; fields the class does
 * not hold are skipped.
 */
public abstract class JsonProvider<T>
  implements MessageBodyReader<T>
{
  /**
   * Getters and setters are ignored and only fields, private ones included, are mapped, so methods
   * such as getBuildNumbers never become JSON properties; nulls are left out when writing.
   */
  static final ObjectMapper MAPPER =
    new ObjectMapper().setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
                      .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
                      .setSerializationInclusion(JsonInclude.Include.NON_NULL)
                      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

  private final Class<T> _entityClass;

  protected JsonProvider(Class<T> entityClass)
  {
    _entityClass = entityClass;
  }

  public boolean isReadable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
  {
    // Exact match, so a subclass of the entity class is not read by this provider.
    return (type == _entityClass);
  }

  public T readFrom(Class<T> type, Type genericType, Annotation[] annotations, MediaType mediaType,
                    MultivaluedMap<String, String> httpHeaders, InputStream entityStream)
    throws IOException
  {
    // Uses the entity class from the constructor, not the type argument.
    return (MAPPER.readValue(entityStream, _entityClass));
  }
}
