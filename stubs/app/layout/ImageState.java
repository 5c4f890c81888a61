// Part of the document engine that app/layout comes from (library of unknown origin, not served):
// the export's image state.
package app.layout;

public class ImageState {
}
