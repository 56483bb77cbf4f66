/*
 * A base class for data containers that expose their fields as a name-to-value map through
 * viewArray. isEmpty walks that map and counts nested ApplicationData values as empty when they
 * are themselves empty. getName returns the runtime subclass's simple name, and getComponents
 * reports only NuDetect unless a subclass overrides it.
 */
package com.solvolia.sdkbase;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class ApplicationData {

    public enum Component {
        NuDetect, ThreeDS
    }

    public String getName() {
        return this.getClass().getSimpleName();
    }

    public abstract Map<String, Object> viewArray();

    public boolean isEmpty(){
        return isEmptyDCO(this);
    }

    public List<Component> getComponents() {
        return Collections.unmodifiableList(Collections.singletonList(Component.NuDetect));
    }

    /**
     * A null map is empty, a nested container counts only if it is non-empty, and any other
     * non-null value makes the whole container non-empty. For example, {a: null, b: child {c:
     * null}} is empty, while {a: 0} is not.
     */
    private boolean isEmptyDCO(ApplicationData dco) {
        Map<String, Object> fields = dco.viewArray();
        if (fields == null) {
            return true;
        }

        for (Object field : fields.values()) {
            if (field instanceof ApplicationData) {
                ApplicationData nestedDco = (ApplicationData) field;
                if (!isEmptyDCO(nestedDco)) {
                    return false;
                }
            }  else if (field != null) {
                return false;
            }
        }
        return true;
    }
}
