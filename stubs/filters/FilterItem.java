// Stand-in for the maker's video-editor kit's filter entry.
package filters;

public class FilterItem {
}
