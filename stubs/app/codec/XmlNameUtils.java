// Part of the carried XML library's StAX-to-DOM builder (DataUtils.parseToDom): the input factory it reads with, a
// Woodstox one, and the names it gives the DOM.
package app.codec;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLResolver;

import com.ctc.wstx.stax.WstxInputFactory;

public final class XmlNameUtils {
    public static WstxInputFactory newInputFactory(boolean coalescing, boolean namespaceAware, XMLResolver resolver) {
        WstxInputFactory factory = new WstxInputFactory();
        factory.setProperty(XMLInputFactory.IS_COALESCING, coalescing);
        factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, namespaceAware);
        factory.setXMLResolver(resolver);
        return factory;
    }

    /** One shared copy of each name, so that the DOM's names compare by identity too. */
    public static String normalizeName(String name) {
        return name == null ? null : name.intern();
    }
}
