/*
 * Empty abstract subclass of Element that adds no members of its own.
 */
package app.codec;

import app.layout.Element;

public abstract class AbstractPdfNode extends Element {

}
