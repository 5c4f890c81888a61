/*
 * Stream writer that keeps XML namespace bindings in a stack of NsScope objects, one per open
 * element, and writes declarations as elements and attributes need them. writeStartElement pushes
 * a scope and, when no binding resolves, binds the prefix or a default namespace on it.
 * writeAttribute reuses a bound pair, binds the uri, or invents a numbered prefix from
 * defaultPrefix. Namespace and attribute writes require an open start tag, and each new binding
 * goes both to the scope through bind and to the output through recordNamespace.
 */
package app.codec;

import app.layout.NsScope;
import com.ctc.wstx.api.WriterConfig;
import javax.xml.stream.XMLStreamException;

public final class NamespaceStreamWriter extends BaseStreamWriter
{
    public final String defaultPrefix;
    public int[] prefixCounters = null;

    public NamespaceStreamWriter(WriterConfig cfg, ConfigProperties props)
    {
        super(cfg, props);

        // Property 0 supplies the stem for generated prefixes; without it they come out as
        // wstxns1, wstxns2 and so on.
        String prefix = (String) props.getProperty(0);

        if (prefix == null)
        {
            prefix = "wstxns";
        }

        defaultPrefix = prefix;
    }

    @Override
    public final void writeStartElement(final String uri, final String localName, String prefix) throws XMLStreamException
    {
        checkNames(localName, uri);
        String nsURI;

        NsScope scope = currentScope;

        // With an empty prefix, no declaration is written only when the scope's default namespace
        // is null or empty; otherwise nsURI stays null and the branch below declares one.
        if (prefix.length() == 0)
        {
            String defaultNs = (String) scope.defaultNamespace;
            nsURI = (defaultNs == null || defaultNs.length() == 0) ? "" : null;
        } else
        {
            // Only a resolve result of 1 keeps uri; any other result sends the element down the
            // declaring branch.
            if (scope.resolve(uri, prefix, true) == 1)
                nsURI = uri;
            else
                nsURI = null;
        }

        if (nsURI != null)
        {
            // Both branches push the new scope before beginElement so bindings for this element
            // land on it. Spare scopes come off the free list linked by nextFree and are reset,
            // while a freshly made NsScope is handed the parent's NameTable.
            NsScope currentChild = spareScope;

            if (currentChild != null)
            {
                NsScope parent = currentScope;
                currentChild.child = null;
                spareScope = (NsScope) currentChild.nextFree;
                currentChild.reset(parent, nsURI, localName, prefix);
                --depth;
                scope = currentScope = currentChild;
            } else
            {
                NsScope parent = currentScope;
                parent.child = null;
                scope = currentScope = new NsScope(parent, nsURI, localName, prefix, (NameTable) parent.names);
            }

            beginElement(nsURI, localName);
        } else
        {
            // no usable binding in scope: declare one on the new element
            if (prefix.length() == 0)
            {
                nsURI = "";
            } else
            {
                nsURI = uri;
            }

            NsScope currentChild = spareScope;

            if (currentChild != null)
            {
                NsScope parent = currentScope;
                currentChild.child = null;
                spareScope = (NsScope) currentChild.nextFree;
                currentChild.reset(parent, nsURI, localName, prefix);
                --depth;
                scope = currentScope = currentChild;
            } else
            {
                NsScope parent = currentScope;
                parent.child = null;
                scope = currentScope = new NsScope(parent, nsURI, localName, prefix, (NameTable) parent.names);
            }

            scope.uri = nsURI;
            beginElement(nsURI, localName);

            // An empty nsURI, from an empty prefix or an empty uri, is written as a default
            // namespace declaration rather than a prefix binding.
            if (nsURI.length() == 0)
            {
                // special case, 'default default' xmlns
                scope.defaultNamespace = prefix;
                emitDefaultNamespace(prefix);
            } else
            {
                scope.bind(nsURI, prefix);
                recordNamespace(nsURI, prefix);
            }
        }
    }

    @Override
    public final void writeNamespace(final String prefix, final String uri)
    {
        if (prefix == null || prefix.length() == 0)
        {
            writeDefaultNamespace(uri);
        } else
        {
            // Declarations are only accepted while a start tag is still open; otherwise the error
            // is reported and the call aborts by throwing.
            if (!inStartElement)
            {
                ErrorReporter.report("Trying to write a namespace declaration when there is no open start element.");
                throw null;
            }

            final NsScope scope = currentScope;

            // Only a resolve result of 0 binds and records the pair; any other result writes
            // nothing.
            if (scope.resolve(prefix, uri, true) == 0)
            {
                scope.bind(prefix, uri);
                recordNamespace(prefix, uri);
            }
        }
    }

    @Override
    public final void writeAttribute(final String uri, final String localName, final String key, String value)
    {
        // prefix starts as uri, which is what gets emitted whenever the resolve below returns 1 or
        // 0.
        String prefix = uri;

        if (!inStartElement)
        {
            ErrorReporter.report("Trying to write an attribute when there is no open start element.");
            throw null;
        }

        NsScope scope = currentScope;

        // A null or empty localName skips all resolving and binding and emits the attribute with a
        // null prefix.
        if (localName == null || localName.length() == 0)
        {
            prefix = null;
        } else
        {
            int i = scope.resolve(uri, localName, false);

            if (i == 1)
            {
                prefix = uri;
            } else if (i == 0)
            {
                scope.bind(uri, localName);
                recordNamespace(uri, localName);
                prefix = uri;
            } else
            {
                // For other resolve results the code first looks for an existing pair, then falls
                // back to uri when nothing maps to it, and last generates a fresh numbered prefix.
                String found;
                String generated;
                NameTable names = (NameTable) scope.names;

                if (names != null)
                {
                    // search the bound pairs backwards for one bound to this name that no later binding masks
                    String[] strings = (String[]) names.strings;
                    // The table holds pairs with one entry at even index 2k and its partner at 2k
                    // + 1. The scan starts at the last odd index, scopeEnd - 1, compares partners
                    // with localName and takes the even entry just before a match.
                    int hash = localName.hashCode();
                    int pos = names.scopeEnd - 1;

                    while (true)
                    {
                        if (pos <= 0)
                        {
                            generated = null;
                            found = null;
                            break;
                        }

                        String bound = strings[pos];

                        masked:
                        {
                            if (bound == localName || bound.hashCode() == hash && bound.equals(localName))
                            {
                                found = strings[pos - 1];

                                // A match below scopeStart comes from an enclosing scope, so it
                                // counts only if its even entry is not bound again at a later even
                                // index up to scopeEnd. When it is, break masked skips it and the
                                // search moves two slots lower.
                                if (pos < names.scopeStart)
                                {
                                    int foundHash = found.hashCode();
                                    int end = names.scopeEnd;

                                    for (int j = pos + 1; j < end; j += 2)
                                    {
                                        String later = strings[j];

                                        if (later == found || later.hashCode() == foundHash && later.equals(found))
                                        {
                                            break masked;
                                        }
                                    }
                                }

                                generated = null;
                                break;
                            }
                        }

                        pos -= 2;
                    }
                } else
                {
                    generated = null;
                    found = null;
                }

                if (found != null)
                {
                    prefix = found;
                } else
                {
                    // When uri is non-empty and lookupPrefix finds nothing for it, uri itself
                    // becomes the prefix that is bound, instead of a generated one.
                    if (uri.length() != 0 && scope.lookupPrefix(uri) == null)
                    {
                        generated = prefix;
                    }

                    if (generated == null)
                    {
                        // The counter array is created on first need and starts at 1; it survives
                        // across calls, so numbering continues after the last prefix handed out.
                        if (prefixCounters == null)
                        {
                            prefixCounters = new int[1];
                            prefixCounters[0] = 1;
                        }

                        NsScope current = currentScope;
                        int[] counters = prefixCounters;
                        NameTable table = (NameTable) current.names;

                        // copy the shared table before adding to it
                        if (table == null)
                        {
                            current.names = NameTable.createDefault();
                        } else if (current.namesShared)
                        {
                            current.names = new NameTable(table.scopeEnd, (String[]) table.strings);
                            current.namesShared = false;
                        }

                        NameTable target = (NameTable) current.names;
                        String[] strings = (String[]) target.strings;
                        int counter = counters[0];

                        // try numbered prefixes until one is not bound yet
                        candidates:
                        while (true)
                        {
                            // Interning lets the identity test below match without calling equals
                            // when both strings are interned. counter advances before the check,
                            // so if wstxns1 is taken the loop moves on to wstxns2.
                            generated = (defaultPrefix + counter).intern();
                            counter++;
                            int hash = generated.hashCode();

                            // Only even indexes, the prefix side of each pair, are checked, over
                            // the whole table from scopeEnd - 2 down to 0.
                            for (int j = target.scopeEnd - 2; j >= 0; j -= 2)
                            {
                                String existing = strings[j];

                                if (existing == generated || existing.hashCode() == hash && existing.equals(generated))
                                {
                                    continue candidates;
                                }
                            }

                            // The counter is saved only once a free name is found, so the next
                            // call starts after it.
                            counters[0] = counter;

                            // A full array is doubled: a length of 8 becomes 16, with the first 8
                            // entries copied.
                            if (target.scopeEnd >= strings.length)
                            {
                                int length = strings.length;
                                char[] chars = ArrayUtil.chars;
                                int copyLength = strings.length;
                                String[] grown = new String[length + copyLength];
                                System.arraycopy(strings, 0, grown, 0, copyLength);
                                target.strings = grown;
                                strings = grown;
                            }

                            // The new pair takes indexes end and end + 1, candidate first and
                            // localName second, and scopeEnd finishes two higher.
                            int end = target.scopeEnd;
                            int next = target.scopeEnd = 1 + end;
                            strings[end] = generated;
                            target.scopeEnd = end + 2;
                            strings[next] = localName;
                            break;
                        }
                    }

                    // This bind and record happen only when no existing pair was found; a found
                    // pair is reused without a new declaration.
                    scope.bind(generated, localName);
                    recordNamespace(generated, localName);
                    prefix = generated;
                }
            }
        }

        emitAttribute(key, localName, prefix, value);
    }

    @Override
    public final void writeDefaultNamespace(String uri)
    {
        if (!inStartElement)
        {
            ErrorReporter.report("Trying to write a namespace declaration when there is no open start element.");
            throw null;
        }

        NsScope scope = currentScope;

        // A default namespace is written only when the current scope's uri is non-empty; a null or
        // empty uri makes the call return without writing anything.
        String old = (String) scope.uri;
        if (old == null || old.length() <= 0)
        {
            return;
        }
        scope.defaultNamespace = uri;
        emitDefaultNamespace(uri);
    }
}
