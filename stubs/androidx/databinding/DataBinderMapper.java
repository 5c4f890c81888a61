// Stand-in for androidx.databinding's runtime (databinding-runtime is not served on Maven Central).
package androidx.databinding;

import android.view.View;

/** Creates the binding of an inflated layout; the app's compiler-made DataBinderMapperImpl extends it. */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
