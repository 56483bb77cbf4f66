/*
 * Detects changes to the SDK's own code by fingerprinting it. isTampered lists the classes in the
 * SDK package, reflects over their declared methods and fields, sorts the resulting name lists,
 * hashes their concatenation with SHA-256 and compares the hex result with a value kept in shared
 * preferences. The first call stores the fingerprint and reports not tampered. Later calls report
 * tampered when the value differs, and any error is also reported as tampered.
 */
package com.privador.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

final class DeviceFeatureChecker {

    private final Logger log = new Logger(DeviceFeatureChecker.class);
    private static final String tag = DeviceFeatureChecker.class.getSimpleName();

    // Hashes the SDK's declared methods and fields and compares the result with the first stored hash
    boolean isTampered(Context context) {
        try {
            DexElementScanner scanner = new DexElementScanner();
            String packageName = DeviceFeatureChecker.class.getPackage().getName();
            Set<String> classes = scanner.findClassesWithPrefix(context,
                    packageName);
            // One class is left out depending on API level: ChallengeWebViewClient above 20,
            // LegacyApiProbe otherwise; the set is modified in place before hashing.
            String className = Build.VERSION.SDK_INT > 20 ?
                    ChallengeWebViewClient.class.getCanonicalName() :
                    LegacyApiProbe.class.getCanonicalName();
            classes.remove(className);

            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            List<String> methodSignatures = collectMethodSignatures(classes, classLoader);
            // Sorting makes the string independent of the order in which classes and members are
            // listed, so the hash is stable between runs.
            Collections.sort(methodSignatures);
            List<String> fieldSignatures = collectFieldSignatures(classes, classLoader);
            Collections.sort(fieldSignatures);
            // Methods come first, then fields, with no separators; for example, methods [a.B.x,
            // a.B.y] and field [a.B.f] give "a.B.xa.B.ya.B.f".
            String strToCompute = joinStrings(methodSignatures)
                    + joinStrings(fieldSignatures);
            byte[] digest = sha256(strToCompute);
            String hexed = StringUtils.toHex(digest);
            SharedPreferences sp = context.getSharedPreferences(
                    "com.privador.android.sdk.PrivaDor2ServiceImpl", Context.MODE_PRIVATE);
            // A null here means no baseline has been stored yet.
            String lastDetectionResult = sp.getString("tamperingDetectionResult", null);
            if (lastDetectionResult == null) {
                // apply persists asynchronously; from then on every call compares against this
                // first value.
                sp.edit().putString("tamperingDetectionResult", hexed).apply();
                return false;
            } else {
                return !hexed.equals(lastDetectionResult);
            }
        } catch (Exception e) {
            log.error("Can not make tampering checks. In this case tampered " +
                    "status considered as 'tampered'", e);
            // Any exception, including a class that fails to load, counts as tampered.
            return true;
        }
    }

    private List<String> collectFieldSignatures(Set<String> classes, ClassLoader classLoader)
            throws ClassNotFoundException {
        List<String> fields = new ArrayList<>();
        Class clazz;
        for (String className: classes) {
            clazz = classLoader.loadClass(className);
            // Classes whose names contain ".R$", the generated resource holders, are skipped for
            // fields only; their methods still count.
            if (!clazz.getName().contains(".R$")) {
                for (Field field: clazz.getDeclaredFields()) {
                    // Synthetic this$ fields, which point to the outer instance, are left out.
                    if (!field.getName().contains("this$")) {
                        fields.add(String.format("%s.%s", clazz.getName(), field.getName()));
                    }
                }
            }
        }
        return fields;
    }

    private byte[] sha256(String strToCompute) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.reset();
        // getBytes uses the platform default charset.
        return md.digest(strToCompute.getBytes());
    }

    /**
     * Each entry is the class name plus the method name only, so parameter and return types do not
     * affect the hash and each overload adds an identical entry; synthetic access$ methods are
     * excluded.
     */
    private List<String> collectMethodSignatures(Set<String> classes, ClassLoader classLoader)
            throws ClassNotFoundException {
        List<String> methods = new ArrayList<>();
        Class clazz;
        for (String className: classes) {
            clazz = classLoader.loadClass(className);
            for (Method method: clazz.getDeclaredMethods()) {
                if (!method.getName().startsWith("access$")) {
                    methods.add(String.format("%s.%s", clazz.getName(), method.getName()));
                }
            }
        }
        return methods;
    }

    private String joinStrings(List<String> sortedStrings) {
        StringBuilder sb = new StringBuilder();
        for (String str: sortedStrings) {
            sb.append(str);
        }
        return sb.toString();
    }
}
