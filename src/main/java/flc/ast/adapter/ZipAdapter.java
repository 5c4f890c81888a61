/*
 * Lists MyZipBean items in a provider-based multi-type adapter, and the MultiTypeItemProvider
 * receives this adapter itself along with defaultType, which gives it access to public state such
 * as selected.
 */
package flc.ast.adapter;

import flc.ast.bean.MyZipBean;

import app.provider.MultiTypeItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class ZipAdapter extends StkProviderMultiAdapter<MyZipBean> {
    public static final int defaultType = 0;
    public boolean selected = false;
    public ZipAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(80));
        addItemProvider(new MultiTypeItemProvider(this, defaultType));
    }
}
