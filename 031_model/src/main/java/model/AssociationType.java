package model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kind of association between two system entities, as named in the
 * repository's association table. Marks the field, getter and setter of an association.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface AssociationType {

  // Required element with no default, so every use must name one kind.
  EnumType value();

  // Ordinals follow this alphabetical order, so inserting a constant shifts the ordinal of every
  // later one.
  public enum EnumType {
    APPLICATION_CONTAINS, APP_COMPOSITE_CONTAINS, CLUSTER_CONTAINS, CLUSTER_MEMBER,
    CONNECTS_THROUGH, CONTAINS, DEPLOYED_ON, HOSTED_BY, HOST_FOR, INSTALLED_AT,
    INSTALL_HOME_FOR, MANAGED_BY, MANAGES, MANAGES_CONNECTIONS, MEMBER_OF,
    MEMBER_OF_CLUSTER, MOUNTED_ON, RUNS_FROM, STORES_ON
  }
}
