/*
 * Lists the class names in the app's dex files that start with a given prefix. It reads the class
 * loader's private "pathList" and "dexElements" fields through reflection and enumerates the
 * DexFile entries of each element. Any failure is rethrown as the unchecked DexScanException,
 * including a class loader that is not a BaseDexClassLoader, whose field read then throws.
 */
package com.privador.android.sdk;

import android.content.Context;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Scan dex elements in current APK
 */
final class DexElementScanner {

    static class DexScanException extends RuntimeException {
        DexScanException(Exception e) {
            super(e);
        }
    }

    private List<String> findEntries(String prefix, Object dexElement) throws IllegalAccessException, NoSuchFieldException {
        List<String> result = new ArrayList<>();
        Field dexFileField = dexElement.getClass().getDeclaredField("dexFile");
        dexFileField.setAccessible(true);
        Object dexFile = dexFileField.get(dexElement);
        // An element whose dexFile field is null contributes no entries.
        if (dexFile != null) {
            List<String> entries = Collections.list(((DexFile) dexFile).entries());
            for (String entry : entries) {
                // Matching ignores case: the prefix "com.Foo" matches the entry "com.foo.Bar".
                if (entry.toLowerCase().startsWith(prefix.toLowerCase())) {
                    result.add(entry);
                }
            }
        }
        return result;
    }

    public Set<String> findClassesWithPrefix(Context context, String packageName) {
        // The HashSet merges names that appear in more than one dex element and keeps no order.
        Set<String> classNames = new HashSet<>();
        ClassLoader classLoader = context.getClassLoader();
        try {
            Field pathListField = BaseDexClassLoader.class.getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object pathList = pathListField.get(classLoader);
            Field dexElementsField = pathList.getClass().getDeclaredField("dexElements");
            dexElementsField.setAccessible(true);
            Object[] dexElements = (Object[]) dexElementsField.get(pathList);
            for (Object dexElement : dexElements) {
                classNames.addAll(this.findEntries(packageName, dexElement));
            }
        } catch (Exception e) {
            throw new DexScanException(e);
        }
        return classNames;
    }

}
