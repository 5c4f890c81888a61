/*
 * Loads a device ID provider class by reflection when the class is first used, creates one
 * instance and keeps its getOAID(Context) method. The three static fields are left at null for
 * whatever could not be reached, and the exception is logged. For example, a missing class leaves
 * all three null. A missing getOAID leaves only getOaidMethod null. A missing getVAID still keeps
 * the OAID method, because that method was found before the failing lookup. Callers must check for
 * null before using any field.
 */
package app.ids;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class IdProviderReflector {
    public static final Class providerClass;
    public static final Object providerInstance;
    public static final Method getOaidMethod;

    static {
        Class cls = null;
        Object instance = null;
        Method oaidMethod = null;
        try {
            cls = Class.forName("com.android.id.impl.IdProviderImpl");
            instance = cls.newInstance();
            // the other ID getters are only looked up, their results are not kept
            cls.getMethod("getUDID", Context.class);
            oaidMethod = cls.getMethod("getOAID", Context.class);
            cls.getMethod("getVAID", Context.class);
            cls.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
        providerClass = cls;
        providerInstance = instance;
        getOaidMethod = oaidMethod;
    }
}
