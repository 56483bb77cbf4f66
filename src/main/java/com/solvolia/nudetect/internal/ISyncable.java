/*
 * Marker interface that adds no methods to IMetadataProvider.
 */
package com.solvolia.nudetect.internal;

public interface ISyncable extends IMetadataProvider {}
