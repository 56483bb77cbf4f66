/*
 * Exposes a field name-to-metadata map plus malformed-field tracking and an emptiness check;
 * Challenge and HTTPLimitedTimingData return their static maps here.
 */
package com.solvolia.nudetect.internal;

import com.solvolia.nudetect.internal.validator.library.FieldMetadata;

import java.util.Map;

public interface IMetadataProvider {

	public Map<String, FieldMetadata<IMetadataProvider>> getFieldMetadata();
	public Map<String, FieldMetadata<IMetadataProvider>> getMalformedFields(String str);
	public void markAsMalformed(FieldMetadata<IMetadataProvider> fieldMetadata);
	public boolean isEmpty();

}
