/*
 * One provider for both directions: as a MessageBodyWriter it serializes a PromotionRequestImpl
 * with the shared MAPPER, and through JsonProvider it reads the answer into PromotionResultImpl.
 */
package com.oracle.cie.rest.wadl.provider;

import com.oracle.cie.rest.PromotionRequest;
import com.oracle.cie.rest.PromotionResult;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;

/**
 * Writes a build promotion (POST /api/build/promote/NAME/NUMBER) and reads its result.
 */
public class BuildPromotionRequest
  extends JsonProvider<BuildPromotionRequest.PromotionResultImpl>
  implements MessageBodyWriter<BuildPromotionRequest.PromotionRequestImpl>
{
  public BuildPromotionRequest()
  {
    super(PromotionResultImpl.class);
  }

  public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType)
  {
    // Exact class match, so other PromotionRequest implementations are not written by this
    // provider.
    return (type == PromotionRequestImpl.class);
  }

  public long getSize(PromotionRequestImpl t, Class<?> type, Type genericType, Annotation[] annotations,
                      MediaType mediaType)
  {
    // A value of -1 tells JAX-RS the length is not known before writing.
    return (-1);
  }

  public void writeTo(PromotionRequestImpl t, Class<?> type, Type genericType, Annotation[] annotations,
                      MediaType mediaType, MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream)
    throws IOException
  {
    // MAPPER writes fields only and leaves out null ones, so a field whose setter was never called
    // is absent from the JSON.
    MAPPER.writeValue(entityStream, t);
  }

  public static class PromotionRequestImpl
    implements PromotionRequest
  {
    private String sourceRepo;
    private String targetRepo;
    private String status;
    private String comment;
    /**
     * Each property name maps to its list of values.
     */
    private Map<String, List<String>> properties;
    /**
     * Boxed, so copy and dryRun stay null and unsent until their setters run; a primitive would
     * always be written as false.
     */
    private Boolean copy;
    private Boolean dryRun;

    public void setSourceRepo(String sourceRepo)
    {
      this.sourceRepo = sourceRepo;
    }

    public void setTargetRepo(String targetRepo)
    {
      this.targetRepo = targetRepo;
    }

    public void setStatus(String status)
    {
      this.status = status;
    }

    public void setComment(String comment)
    {
      this.comment = comment;
    }

    /** A comma in a value separates several values of the property. */
    public void setProperties(Properties props)
    {
      properties = new LinkedHashMap<String, List<String>>();
      // For example, status=a,b becomes status: [a, b]; split drops trailing empty pieces, so a,b,
      // also gives two values, and each call replaces the earlier map.
      for (String name : props.stringPropertyNames())
        properties.put(name, Arrays.asList(props.getProperty(name).split(",")));
    }

    public void setCopy(boolean copy)
    {
      this.copy = copy;
    }

    public void setDryRun(boolean dryRun)
    {
      this.dryRun = dryRun;
    }
  }

  public static class PromotionResultImpl
    implements PromotionResult
  {
    private List<MessageImpl> messages;

    public List<PromotionResult.Message> getMessages()
    {
      // Returns a copy, so callers cannot change the result's own list; null when the answer had
      // no messages.
      return (messages != null ? new ArrayList<PromotionResult.Message>(messages) : null);
    }
  }
}
