/*
 * Lists SelectMediaEntity items in a provider-based multi-type adapter with the same pair of
 * providers as PdfAdapter, but with a different IndexedItemProvider argument.
 */
package flc.ast.adapter;

import com.stark.camera.kit.height.IndexedItemProvider;
import com.stark.picselect.entity.SelectMediaEntity;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PictureAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    public PictureAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new IndexedItemProvider(3));
    }
}
