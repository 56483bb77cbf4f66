/*
 * Validates a Map field. After the inherited object check, entries with null values are dropped
 * from a copy, and every remaining value is validated through the manager; keys are never
 * validated. A null value passes the type check, and any other non-Map value fails with FORMAT.
 * That failure names the field through TextUtils.concat of the parent and field names.
 */
package com.solvolia.nudetect.internal.validator.validators.containers;

import com.solvolia.nudetect.internal.IMetadataProvider;
import com.solvolia.nudetect.internal.TextUtils;
import com.solvolia.nudetect.internal.validator.ValidationResult;
import com.solvolia.nudetect.internal.validator.Validator;
import com.solvolia.nudetect.internal.validator.library.FieldMetadata;
import com.solvolia.nudetect.internal.validator.library.Property;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapValidator extends AbstractBaseContainerValidator {

	public MapValidator(String parentFieldName, FieldMetadata<IMetadataProvider> metadata, Validator manager) {
		super(parentFieldName, metadata, manager, true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public ValidationResult validate(Map<Property, Object> arguments, final String fieldName, final Object value) {
		ValidationResult result = new ValidationResult();

		result.failIf(validateArguments(fieldName, arguments));
		result.failIf(super.validate(arguments, fieldName, value));

		if (!(value instanceof Map<?,?>)) {
			if (value != null)
				result.fail(TextUtils.concat(".", getParentFieldName(), fieldName), arguments, Property.FORMAT);
		} else {
			// The copy lets entries be removed without touching the caller's map.
			Map<Object, Object> listValue = new HashMap<>((Map<Object, Object>) value);

			// Each pass removes at most one null-valued entry, then restarts with a fresh
			// iterator. Removing from the map while its key iterator is still in use would make
			// the iterator's next call fail. The loop ends after a pass that removes nothing, so
			// two null values take three passes.
			while (true) {
				boolean wasRemoved = false;
				Iterator<Object> it = listValue.keySet().iterator();
				while (it.hasNext() && !wasRemoved) {
					Object key = it.next();
					if (listValue.get(key) == null) {
						listValue.remove(key);
						wasRemoved = true;
					}
				}

				if (!wasRemoved)
					break;
			}

			for (final Object element : listValue.values())
				result.failIf(super.validateElement(element));
		}

		return result;
	}
}
