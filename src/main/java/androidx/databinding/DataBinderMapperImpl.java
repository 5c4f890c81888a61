package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * The app's binding mapper, which the data-binding compiler makes in this package. A layout NAME
 * binds to flc.ast.databinding.{Name}BindingImpl: its sViewsWithIds lists the layout's view ids, and
 * its constructor takes those views in the order of their ids (ids and the generated base's fields
 * both follow the views' names). A layout without an Impl binds to its {Name}Binding, which finds
 * its own views.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
        StringBuilder name = new StringBuilder("flc.ast.databinding.");
        for (String part : root.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        name.append("Binding");
        try {
            Class<?> impl;
            try {
                impl = Class.forName(name + "Impl");
            } catch (ClassNotFoundException e) {
                return (ViewDataBinding) Class.forName(name.toString())
                        .getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(bindingComponent, root);
            }
            SparseIntArray viewsWithIds = (SparseIntArray) impl.getField("sViewsWithIds").get(null);
            int[] ids = new int[viewsWithIds.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = viewsWithIds.keyAt(i);
            }
            Arrays.sort(ids);
            Constructor<?> constructor = impl.getConstructors()[0];
            Object[] args = new Object[constructor.getParameterCount()];
            args[0] = bindingComponent;
            args[1] = root;
            for (int i = 2, id = 0; i < args.length; i++, id++) {
                args[i] = root.findViewById(ids[id]);
            }
            return (ViewDataBinding) constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for " + name, e);
        }
    }
}
