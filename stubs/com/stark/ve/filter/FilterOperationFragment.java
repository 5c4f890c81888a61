// Stand-in for the maker's video-editor kit's filter page: the picked filter.
package com.stark.ve.filter;

import filters.FilterItem;

public class FilterOperationFragment {
    public FilterItem mSelFilterItem;
}
