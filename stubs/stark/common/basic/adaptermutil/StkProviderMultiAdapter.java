// Stand-in for the maker's framework (stark.common.basic, not served).
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

/** A BRVAH multi-provider adapter whose rows all take the view type of the last row provider added. */
public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    private int rowType;

    @Override
    public void addItemProvider(@NonNull BaseItemProvider<T> provider) {
        super.addItemProvider(provider);
        if (!(provider instanceof StkSingleSpanProvider)) {
            rowType = provider.getItemViewType();
        }
    }

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return rowType;
    }

    public List<T> getValidData() {
        return getData();
    }
}
