// Part of the document engine that app/layout comes from (library of unknown origin, not served): a fill
// taken by reference from a theme; a shape painter holds one only while it draws.
package app.codec;

public class FillRef {
}
