/*
 * Base for value objects whose fields are described by the name-to-FieldMetadata map that
 * getFieldMetadata returns. Equality, hashing and the emptiness check all work on getProperties,
 * which walks that map's values, skips fields with serialization turned off and turns empty values
 * into null. Each instance also keeps a set of metadata entries marked malformed, and
 * getMalformedFields gathers them by field path, descending into nested metadata providers. JSON
 * and map conversion go through JsonSerializer.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.sdkbase.ApplicationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is the base class for high level value objects.  It provides conveinence methods such as
 * JSON serialization.
 *
 */
public abstract class AbstractConvertible extends ApplicationData implements IMetadataProvider {
  /* All FieldMetadata subClasses should declare a static FIELD_METADATA map (<String,FieldMetadata>) */
  protected static final Map<String, FieldMetadata<IMetadataProvider>> FIELD_METADATA = new HashMap<String, FieldMetadata<IMetadataProvider>>();

  public AbstractConvertible() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    // Otherwise, an object whose properties are all empty is treated as equal to null.
    if ((this == o)) {
      return true;
    }
    List<Object> myProps = this.getProperties();
    if (o == null) {
      for (Object p : myProps) {
        if (!ObjectUtils.isEmpty(p)) {
          return false;
        }
      }
      return true;
    }
    if (!(o instanceof AbstractConvertible)) {
      return false;
    }
    AbstractConvertible other = (AbstractConvertible) o;
    // The comparison is positional: the i-th property of each side is matched, so two instances
    // line up only when their metadata maps iterate fields in the same order.
    Iterator<Object> myIter = myProps.iterator();
    Iterator<Object> otherIter = other.getProperties().iterator();
    boolean equals = true;
    while (myIter.hasNext() && equals) {//empty==null
      if (!otherIter.hasNext() || !this.isEquals(myIter.next(), otherIter.next())) {
        equals = false;
      }
    }
    // The other side still has properties left, so the lists differ in length and the objects are
    // unequal.
    if (equals && otherIter.hasNext()) {
      equals = false;
    }
    return equals;
  }

  /**
   * CharSequences are compared with TextUtils.isEqual; any other pair is equal when each side is
   * empty by ObjectUtils.isEmpty or equals the other.
   */
  private boolean isEquals(Object a, Object b) {
    if (a instanceof CharSequence && b instanceof CharSequence) {
      return TextUtils.isEqual((CharSequence) a, (CharSequence) b);
    } else if (ObjectUtils.isEmpty(a) || a.equals(b)) {//empty==null
      if (ObjectUtils.isEmpty(b) || b.equals(a)) {//empty==null
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Built from the same property list that equals compares.
    return ObjectUtils.getHashCodeFor(this.getProperties());
  }

  public String toJson(){
	  return JsonSerializer.toJson(this);
  }

  /**
   * Convenience method to collect the serializable field values of the current object instance,
   * with empty values as null.
   * @return
   */
  protected List<Object> getProperties() {
    List<Object> props = new ArrayList<Object>();
    Map<String, FieldMetadata<IMetadataProvider>> fieldMetaData = getFieldMetadata();
    for (FieldMetadata<IMetadataProvider> fieldDetails : fieldMetaData.values()) {
      // Fields with serialization disabled take no part in equals, hashCode or isEmpty.
      if (!fieldDetails.isSerializationEnabled()) {
        continue;
      }
      Object val = fieldDetails.getValue(this);
      // Empty values become null, so an empty field and an unset one produce the same entry.
      if (ObjectUtils.isEmpty(val)) {
        val = null;
      }
      props.add(val);
    }
    return props;
  }

  /**
   * Per-instance set of metadata entries, filled by markAsMalformed and read by
   * getMalformedFields.
   */
  private final Set<FieldMetadata<IMetadataProvider>> mMalformedFields = new HashSet<FieldMetadata<IMetadataProvider>>();
  public void markAsMalformed(FieldMetadata<IMetadataProvider> fieldDetails) {
    mMalformedFields.add(fieldDetails);
  }

  public Map<String, FieldMetadata<IMetadataProvider>> getMalformedFields(String path) {
    Map<String, FieldMetadata<IMetadataProvider>> malformed = new HashMap<String, FieldMetadata<IMetadataProvider>>();
    Map<String, FieldMetadata<IMetadataProvider>> fieldMetaData = getFieldMetadata();
    for (Map.Entry<String, FieldMetadata<IMetadataProvider>> fieldDetailsEntrySet : fieldMetaData.entrySet()) {
      String key = fieldDetailsEntrySet.getKey();
      FieldMetadata<IMetadataProvider> fieldDetails = fieldDetailsEntrySet.getValue();
      String fieldPath = MetadataUtils.getFieldPath(fieldDetails, path, key);
      // A malformed field is reported under its own path without looking inside its value;
      // otherwise a nested metadata provider is asked for its malformed fields under this field's
      // path as prefix.
      if (mMalformedFields.contains(fieldDetails)) {
        malformed.put(fieldPath, fieldDetails);
      } else {
        Object value = fieldDetails.getValue(this);
        if (value instanceof IMetadataProvider) {
          IMetadataProvider delegate = (IMetadataProvider) value;
          Map<String, FieldMetadata<IMetadataProvider>> delegateMalformed = delegate.getMalformedFields(fieldPath);
          malformed.putAll(delegateMalformed);
        }
      }
    }
    return malformed;
  }

  /**
   * Returns true when no serialization-enabled property is non-empty, which includes a class with
   * no such fields at all.
   */
  public boolean isEmpty() {
    for (Object obj : getProperties()) {
      if (!ObjectUtils.isEmpty(obj)) {
        return false;
      }
    }
    return true;
  }

  /**
   * No-op hook that subclasses such as APIResponse override.
   */
  public void initDefaults(){ }

  @Override
  public Map<String, Object> viewArray() {
    return JsonSerializer.toMap(this);
  }

  @Override
  public List<ApplicationData.Component> getComponents(){
    // Always reports the single ThreeDS component.
    return Collections.singletonList(ApplicationData.Component.ThreeDS);
  }

}
