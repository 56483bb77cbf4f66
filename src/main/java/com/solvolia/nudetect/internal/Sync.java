/*
 * Fills gaps in an ISyncable object graph from a fixed array of linked DCO objects. sync walks the
 * target's fields, descends into nested ISyncable values and offers null fields to each link, then
 * copies the fields of every link whose class is compatible with the target's. The useMove and
 * allowReplace flags set at construction govern each copy: one moves IMoveable values into new
 * instances, the other lets non-null values and non-empty collections be overwritten.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.internal.validator.library.FieldMetadata;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Sync
{
    /**
     * Stored as given; each pass iterates it in array order, and a null array makes sync throw
     * NullPointerException.
     */
    private final ISyncable[] mDcos;
    private final boolean mUseMove;
    private final boolean mAllowReplace;

    public Sync(final ISyncable[] dcos)
    {
        this(dcos, false, false);
    }

    public Sync(final ISyncable[] dcos, final boolean useMove)
    {
        this(dcos, useMove, false);
    }

    public Sync(final ISyncable[] dcos, final boolean useMove, final boolean allowReplace)
    {
        mDcos = dcos;
        mUseMove = useMove;
        mAllowReplace = allowReplace;
    }

    // Update field values that are empty using DCO's or copy if possible
    public void sync(final ISyncable dco)
    {
        for (final FieldMetadata<IMetadataProvider> metadata : dco.getFieldMetadata().values())
        {
            final Object value = metadata.getValue(dco);
            if (value instanceof ISyncable)
            {
                sync((ISyncable)value);
            }
            else if (value == null)
            {
                syncDcos(dco, metadata);
            }
        }

        //Full sync (from DCOs)
        final Class<? extends ISyncable> dcoClass = dco.getClass();
        // The identity check stops a link from copying into itself when the target is also in
        // mDcos.
        for (final ISyncable dcoLink : mDcos)
        {
            if ((dco != dcoLink) && isCompatible(dcoClass, dcoLink.getClass()))
            {
                syncFields(dcoLink.getFieldMetadata(), dco, dcoLink);
            }
        }
    }

    private boolean isCompatible(final Class<?> superclass, final Class<?> subclass)
    {
        // Symmetric: a base class and its subclass match in either order, while two sibling
        // subclasses do not.
        return superclass.isAssignableFrom(subclass) || subclass.isAssignableFrom(superclass);
    }

    // Update an empty field with all the matching Data Exchanger Objects
    private void syncDcos(final ISyncable source, final FieldMetadata<IMetadataProvider> fieldMetadata)
    {
        Object oldValue = fieldMetadata.getValue(source);

        // Empty text counts as unset: "" is cleared to null in the object and locally, so the
        // check below treats the field as missing.
        if (oldValue instanceof CharSequence && TextUtils.isEmpty((CharSequence)oldValue))
        {
            fieldMetadata.setValue(source, null);
            oldValue = null;
        }

        // Fields whose metadata disables DCO sync are left alone here, even when allowReplace is
        // set.
        if ((mAllowReplace || (oldValue == null)) && (fieldMetadata.isDcoSyncEnabled()))
        {
            for (final ISyncable dcoLink : mDcos)
            {
                fieldMetadata.setValue(source, dcoLink);

                // The field is re-read after each link; if it is non-null, syncIfNotNull runs a
                // full sync of that link, not of source.
                final Object newValue = fieldMetadata.getValue(source);

                syncIfNotNull(newValue, dcoLink);
            }
        }
    }

    private void syncIfNotNull(final Object value, final ISyncable dco)
    {
        if (value != null)
        {
            sync(dco);
        }
    }

    private void syncFields(final Map<String, FieldMetadata<IMetadataProvider>> fieldMetadata, final ISyncable target, final ISyncable source)
    {
        // Iterates the source's metadata but reads the target through the same FieldMetadata,
        // which depends on the callers' isCompatible check.
        for (final FieldMetadata<IMetadataProvider> fieldInfo : fieldMetadata.values())
        {
            final Object oldValue = fieldInfo.getValue(target);

            Object newValue = fieldInfo.getValue(source);

            if (mUseMove)
            {
                if (newValue instanceof IMoveable)
                {
                    final IMoveable iMoveable = (IMoveable)newValue;
                    // With move enabled, the target gets a new instance filled by move from the
                    // link's value, not the link's value itself.
                    final IMoveable copy = iMoveable.createNewInstance();
                    copy.move(iMoveable);
                    newValue = copy;
                }
            }

            // Whatever ObjectUtils.isEmpty reports as empty counts as absent, so a null target
            // field stays null.
            if (ObjectUtils.isEmpty(newValue))
            {
                newValue = null;
            }

            Object oldInstance = oldValue;
            if (oldInstance == null)
            {
                // A null target field about to receive an IMetadataProvider is first given
                // initValue(null) and stored, so syncField sees a non-null old value and does not
                // just assign newValue.
                if (newValue instanceof IMetadataProvider)
                {
                    oldInstance = fieldInfo.initValue(null);
                    fieldInfo.setValue(target, oldInstance);
                }
            }
            syncField(oldInstance, target, newValue, fieldInfo);
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void syncField(final Object oldValue, final ISyncable container, final Object newValue, final FieldMetadata<IMetadataProvider> fieldInfo)
    {
        // The order of the cases matters: a null old value is always assigned (even with null),
        // then compatible ISyncable values merge, then lists and maps are rebuilt, and anything
        // else is overwritten only with allowReplace. Without replace, old "x" and new "y" keep
        // "x", old [] and new [a, b] passes a then b to setValue, and old [c] is left unchanged.
        if (oldValue == null)
        {
            fieldInfo.setValue(container, newValue);
        }
        else if ((oldValue instanceof ISyncable) && (newValue != null) && isCompatible(oldValue.getClass(), newValue.getClass()))
        {
            final ISyncable oldSyncable = (ISyncable)oldValue;
            final Map<String, FieldMetadata<IMetadataProvider>> oldFieldMetadata = oldSyncable.getFieldMetadata();
            final ISyncable newSyncable = (ISyncable)newValue;
            syncFields(oldFieldMetadata, oldSyncable, newSyncable);
        }
        else if ((oldValue instanceof List) && (newValue instanceof List) && (mAllowReplace || ((List)oldValue).isEmpty()))
        {
            final List oldList = (List)oldValue;
            final List newList = (List)newValue;
            syncAllElements(oldList.iterator(), container, fieldInfo, newList.iterator());
        }
        else if ((oldValue instanceof Map) && (newValue instanceof Map) && (mAllowReplace || ((Map)oldValue).isEmpty()))
        {
            final Map oldMap = (Map)oldValue;
            final Map newMap = (Map)newValue;
            syncAllElements(oldMap.entrySet().iterator(), container, fieldInfo, newMap.entrySet().iterator());
            for (final Object entry : newMap.entrySet())
            {
                fieldInfo.setValue(container, entry);
            }
        }
        else if (mAllowReplace)
        {
            fieldInfo.setValue(container, newValue);
        }
    }

    private void syncAllElements(final Iterator<?> oldIterator, final ISyncable container, final FieldMetadata<IMetadataProvider> fieldInfo,
            final Iterator<?> newIterator)
    {
        while (oldIterator.hasNext())
        {
            // Clears the old collection through its iterator, so an unmodifiable collection makes
            // remove throw UnsupportedOperationException.
            oldIterator.next();
            oldIterator.remove();
        }

        while (newIterator.hasNext())
        {
            final Object newElement = newIterator.next();
            fieldInfo.setValue(container, newElement);
        }
    }
}
