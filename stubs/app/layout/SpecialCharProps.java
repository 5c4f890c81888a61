// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// character properties of a run of a binary Word document that are not formatting: a special character
// (fSpec), an OLE object's (fOle2, fObj) and where its data is (the data stream's offset, or the object's
// storage id).
package app.layout;

public class SpecialCharProps {
    public boolean isSpecial;
    public boolean isOle2;
    public boolean isObject;
    public int dataOffset;
}
