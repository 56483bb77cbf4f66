/*
 * Collects an ordered set of device attributes by reflection. The constructor refreshes location,
 * builds 148 ids and indexes every FieldAttribute-annotated method of Attributes by the
 * annotation's description. getAttributes walks the ids in order and resolves each one through
 * resolveValue. resolveValue checks a permission and an SDK-version range, invokes the static
 * method, and turns its result into a string or a no-value reason. The Attribute objects handed
 * back are the ones held in the map, so every call overwrites their value field.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AttributeManager {

  private static Logger logger = new Logger(AttributeManager.class);
  private List<String> attributeIds;
  private Map<String, Attribute> attributes;

  /**
   * A failed location refresh is only logged, so construction goes on to build the id list and the
   * attribute map.
   */
  AttributeManager(Context context) {
    try {
      LocationFinder.getInstance().refreshLocation(context);
    } catch (Exception e) {
      logger.error("Can't update location", e);
    }
    attributeIds = new ArrayList<>();
    // Ids run C001 to C012 and then A001 to A136. With Locale.ENGLISH and %03d, i = 7 gives
    // "C007". This order is also the order of the list that getAttributes returns.
    for (int i = 1; i <= 12; i++) {
      String format = String.format(Locale.ENGLISH, "C%03d", i);
      attributeIds.add(format);
    }
    for (int i = 1; i <= 136; i++) {
      String format = String.format(Locale.ENGLISH, "A%03d", i);
      attributeIds.add(format);
    }
    attributes = initializeAttributes();
  }

  /**
   * Returns either a string value or a no-value reason. A path that would end with neither a
   * string nor a reason throws a RuntimeException instead.
   */
  private Attribute.Value resolveValue(Context context, Attribute attribute) {
    FieldAttribute annotation = attribute.type;
    // "NP" marks an attribute that needs no permission. Any other presence value is used as the
    // permission name passed to checkCallingOrSelfPermission.
    boolean permissionRequired = !annotation.presence().equals("NP");
    if (permissionRequired
        && context.checkCallingOrSelfPermission(annotation.presence()) != PackageManager.PERMISSION_GRANTED) {
      logger.info("Don't have necessary permission for attr: " + annotation.attributeName());
      return new Attribute.Value(Attribute.Value.NoValueReason.PERMISSION_NOT_GRANTED);
    }
    int version = Build.VERSION.SDK_INT;
    // The attribute is reported unsupported when its maxLength exceeds SDK_INT. For example,
    // maxLength 23 on SDK 21 yields NOT_SUPPORTED_BY_PLATFORM_VERSION.
    if (annotation.maxLength() > version) {
      logger.info("SDK version lower than minimum SDK version for attr " + annotation.attributeName());
      return new Attribute.Value(Attribute.Value.NoValueReason.NOT_SUPPORTED_BY_PLATFORM_VERSION);
    }

    // -1 means there is no upper SDK bound
    if (annotation.precision() != -1 && version > annotation.precision()) {
      logger.info("SDK version higher than maximum SDK version for attr " + annotation.attributeName());
      return new Attribute.Value(Attribute.Value.NoValueReason.NOT_SUPPORTED_BY_PLATFORM_VERSION);
    }

    boolean shouldBeSetToNull = true;
    String format = null;
    Method method = attribute.method;
    try {
      // The method is invoked as a static method with the Context as its only argument.
      // setAccessible lets non-public methods of Attributes be called.
      method.setAccessible(true);
      Object result = method.invoke(null, context);
      // Strings pass through unchanged, Booleans become "1" or "0", and other non-null objects go
      // through String.valueOf, so Integer 42 gives "42". A null or empty result then falls back
      // to the annotation's fallback.
      if (result instanceof String) {
        format = (String) result;
      } else if (result instanceof Boolean) {
        format = booleanToString((Boolean) result);
      } else if (result != null) {
        format = String.valueOf(result);
      }
      if (StringUtils.isEmpty(format)) {
        format = annotation.fallback();
      }
      if (format == null) {
        throw new RuntimeException("Result can't be null, attr: " + annotation.attributeName());
      }
      shouldBeSetToNull = false;
      return new Attribute.Value(format);
    } catch (IllegalAccessException e) {
      String eText = "Can't get access to method for attr " + annotation.attributeName();
      logger.error(eText, e);
      if (annotation.returnType() == Attribute.ReturnType.BOOLEAN) {
        format = booleanToString(false);
      } else {
        format = annotation.fallback();
      }
      if (format == null) {
        throw new RuntimeException("Result can't be null, attr: " + annotation.attributeName());
      } else {
        return new Attribute.Value(format);
      }
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof IllegalArgumentException) {
        logger.error("In DefaultAttributeManager.getValue for attr " + annotation.attributeName(), cause);
        if (annotation.returnType() != Attribute.ReturnType.BOOLEAN) {
          format = annotation.fallback();
        } else {
          format = booleanToString(false);
        }
        if (format == null) {
          throw new RuntimeException("Result can't be null, attr: " + annotation.attributeName());
        } else {
          return new Attribute.Value(format);
        }
      } else if (cause instanceof SQLiteException) {
        logger.error("In DefaultAttributeManager.getValue for attr " + annotation.attributeName(), cause);
        if (annotation.returnType() != Attribute.ReturnType.BOOLEAN) {
          format = annotation.fallback();
        } else {
          format = booleanToString(false);
        }
        if (format == null) {
          throw new RuntimeException("Result can't be null, attr: " + annotation.attributeName());
        } else {
          return new Attribute.Value(format);
        }
      } else if (cause instanceof SecurityException) {
        shouldBeSetToNull = false;
        logger.error("In DefaultAttributeManager.getValue for attr " + annotation.attributeName(), cause);
        return new Attribute.Value(Attribute.Value.NoValueReason.PERMISSION_NOT_GRANTED);
      } else {
        String eText = "Can't invoke method for attr " + annotation.attributeName();
        logger.error(eText, e);
        if (annotation.returnType() != Attribute.ReturnType.BOOLEAN) {
          format = annotation.fallback();
        } else {
          format = booleanToString(false);
        }
        if (format == null) {
          throw new RuntimeException("Result can't be null, attr: " + annotation.attributeName());
        } else {
          return new Attribute.Value(format);
        }
      }
    } finally {
      // Throwing from finally replaces whatever the try or a catch returned or threw. Any exit
      // that leaves format null, such as an uncaught runtime exception from invoke, therefore
      // surfaces as this RuntimeException unless the flag was cleared.
      if (shouldBeSetToNull && format == null) {
        throw new RuntimeException("Result can't be null, attr: " + annotation.attributeName());
      }
    }
  }

  private String booleanToString(boolean value) {
    return value ? "1" : "0";
  }

  /**
   * Only methods carrying FieldAttribute are kept, keyed by description(). If two methods share a
   * description, the later put wins, and getDeclaredMethods gives no fixed order.
   */
  private Map<String, Attribute> initializeAttributes() {
    logger.debug("Entered initializeAttributes...");
    Map<String, Attribute> attributes = new HashMap<>();
    logger.debug("Found class: " + Attributes.class.getSimpleName());
    Method[] methods = Attributes.class.getDeclaredMethods();
    logger.debug("Methods: " + methods.length);
    for (int i = 0; i < methods.length; i++) {
      logger.debug("getting annotation for method: " + methods[i].getName());
      FieldAttribute ann = methods[i].getAnnotation(FieldAttribute.class);
      logger.debug("ann=" + ann);
      if (ann != null) {
        logger.debug("putting an attr: " + ann.description());
        attributes.put(ann.description(), new Attribute(ann.description(), ann, methods[i]));
        logger.debug("done putting");
      }
    }
    logger.debug("exiting initializeAttributes, got attributes:" + attributes.size());
    return attributes;
  }

  /**
   * Each id needs a matching entry in the map. The same Attribute instances are mutated and
   * returned, so values set by an earlier call are replaced.
   */
  List<Attribute> getAttributes(Context context) {
    List<Attribute> attrs = new ArrayList<>();
    for (String attributeId : attributeIds) {
      Attribute attribute = attributes.get(attributeId);
      Attribute.Value value = resolveValue(context, attribute);

      attribute.value = value;

      attrs.add(attribute);
    }
    return attrs;
  }
}
