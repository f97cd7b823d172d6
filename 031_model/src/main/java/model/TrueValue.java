package model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source whose value of an attribute is taken as the true one.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface TrueValue {

  // Required element, so each annotated field or getter names exactly one source.
  EnumType value();

  public enum EnumType { EM, TRUE }
}
