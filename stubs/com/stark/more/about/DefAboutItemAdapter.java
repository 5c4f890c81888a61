// Stand-in for the maker's "more / about" kit (com.stark.more, not served): the about page's list adapter,
// whose rows app.provider.MultiTypeItemProvider draws for any itemType but 0.
package com.stark.more.about;

import com.stark.more.entity.AboutItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class DefAboutItemAdapter extends StkProviderMultiAdapter<AboutItem> {

    /** The number of about rows, ad rows left out. */
    public int getRealDataCount() {
        return getValidData().size();
    }
}
