/*
 * Contract for objects exposing own, inherited and source formatting, binding and document style.
 */
package app.layout;

public interface LayoutTarget {
   FormatProperties getInheritedFormat(int index);

   DocumentStyle getDocumentStyle();

   Paragraph getBinding();

   void setSource(FormatProperties source);

   FormatProperties getFormat();
}
