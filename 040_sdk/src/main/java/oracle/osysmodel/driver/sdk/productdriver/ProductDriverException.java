package oracle.osysmodel.driver.sdk.productdriver;

/**
 * Generic exception thrown by the product drivers.
 */
public class ProductDriverException extends RuntimeException
{
   /**
    * Defines Product Driver exception types. Used to describe the type of the exception root cause.
    *
    */
   public static enum Type {Unknown, IncompatibleProductVersion, ConfigurationNotSupported, ProductApiException, InvalidConfiguration, UnableToCollectKnownInformation};
   
   /**
    * The exception type. Default value is Type.Unknown
    */
   private Type type = Type.Unknown;
   
   /**
    * The type stays Type.Unknown when a constructor without a Type argument is used.
    */
   public ProductDriverException(Throwable e)
   {
	  super(e);
   }
   
   /**
    * Passing a null type makes getType return null instead of Unknown.
    */
   public ProductDriverException(Throwable e, Type type)
   {
	  super(e);
	  this.type=type;
   }
   public ProductDriverException(String msg, Throwable e)
   {
      super(msg, e);
   }
   public ProductDriverException(String msg, Throwable e, Type type)
   {
      super(msg, e);
      this.type = type;
   }
   public ProductDriverException(String msg)
   {
      super(msg);
   }
   public ProductDriverException(String msg, Type type)
   {
      super(msg);
      this.type = type;
   }
   public ProductDriverException()
   {
      super();
   }
   
   /**
    * return the exception type
    * @return Exception Type if it was set otherwise Type.Unknown is returned
    */
public Type getType() {
	return type;
}
}
