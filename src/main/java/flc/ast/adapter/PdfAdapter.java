/*
 * Lists PdfBean items in a provider-based multi-type adapter by registering a
 * StkSingleSpanProvider and an IndexedItemProvider with the shown arguments.
 */
package flc.ast.adapter;

import com.stark.camera.kit.height.IndexedItemProvider;

import flc.ast.bean.PdfBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PdfAdapter extends StkProviderMultiAdapter<PdfBean> {
    public PdfAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new IndexedItemProvider(2));
    }
}
