// Stand-in for the maker's framework (stark.common.basic, not served).
package stark.common.basic.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

/** A BRVAH adapter of data-bound rows: each row's item is set on the binding's variable varId. */
public class BaseDBRVAdapter<T, DB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<DB>> {

    private final int varId;

    public BaseDBRVAdapter(int layoutId, int varId) {
        super(layoutId);
        this.varId = varId;
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<DB> holder, T item) {
        DB binding = holder.getDataBinding();
        if (binding != null) {
            binding.setVariable(varId, item);
            binding.executePendingBindings();
        }
    }
}
