/*
 * Reads shape property records into attributes of a ShapeNode, builds element trees through
 * begin/insert/pop calls, and turns parsed symbol tokens into inserted character runs or linked
 * node ranges. One object serves every role: the four untyped fields root, current, context and
 * pending are cast differently by each entry point, so an instance has to be driven only through
 * the methods that match how its fields were set, or the casts throw ClassCastException. Property
 * reading dispatches first on the id masked to a block of 64, then on the exact id, and stores raw
 * or converted values, unpacks flag words, decodes array payloads, or warns. Element building uses
 * current as a cursor that beginElement moves down and popNode moves back up, so those calls must
 * nest.
 */
package app.layout;

import app.fetch.FetchOptions;
import app.model.ImportState;
import app.search.ShapeSearch;
import app.text.FormatInfo;
import app.util.ByteUtil;
import app.util.DataReader;
import app.codec.DataUtils;
import app.codec.DecodeBuffer;
import app.util.Guard;
import app.util.MapUtils;
import app.util.NameTable;
import app.util.NumberUtil;
import app.util.PathUtil;
import app.util.ResourceUri;
import app.codec.StringUtil;
import app.util.TextEncoding;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Serves as both a tree handler and a parse handler; isVisible always answers false and
 * getStyleSheet always answers null.
 */
public final class ArtPropertyReader implements TreeHandler, ParseHandler{
	public final int kind; // 0: dom document
	/**
	 * The four fields change meaning by entry point: for element building root is the root
	 * element, current the open element, and context and pending are caches. readProperties sets
	 * root to an ImportState, current to a ShapeNode, context to a ShapeContext and pending to the
	 * record. buildResult uses root as the BuildState, context as its LinkState, pending as an
	 * error message and current as the result range.
	 */
	public Object root;
	public Object current;
	public Object context;
	public Object pending;
	public ArtPropertyReader(int kind){
		this.kind = kind;
	}
	public ArtPropertyReader(boolean unused){
		this.kind = 2;
	}
	/**
	 * Element-tree mode: the two maps become the StyleRef cache used by addStyle and the StyleAttr
	 * cache used by addStyleAttribute, and the given element is both root and cursor.
	 */
	public ArtPropertyReader(XmlElement root){
		this.kind = 0;
		this.context = new HashMap<>();
		this.pending = new HashMap<>();
		this.root = root;
		this.current = root;
	}
	/**
	 * Keeps the build state as root for buildResult, which later resets pending and current and
	 * installs its own LinkState in context.
	 */
	public ArtPropertyReader(BuildState build){
		this.kind = 3;
		if(build.getKind() != 35){
			build.getKind();
		}
		this.root = build;
	}
	/**
	 * Sets up the shapes addNamedEntry casts to: an IndexTable in context that receives entries, a
	 * NameTable in pending that maps names to slots, and an IndexTable in current whose entries
	 * get the new positions.
	 */
	public ArtPropertyReader(){
		this.kind = 2;
		this.root = new ArrayList<>();
		this.current = new IndexTable(0, 0);
		this.context = new IndexTable(0, 0);
		this.pending = new NameTable(false);
	}
	@Override
	public String toString(){
		switch(kind){
			case 0:{
				XmlElement d = (XmlElement)root;
				StringBuilder sb = new StringBuilder();
				dumpTree(d, 0, sb);
				return sb.toString();
			}
			default: return super.toString();
		}
	}
	/**
	 * Writes one line per element, indented two spaces per depth level and ended with CRLF,
	 * appends "*" to the element that is the current cursor, and recurses only into XmlElement
	 * children, so text and other nodes are left out.
	 */
	public void dumpTree(XmlElement el, int level, StringBuilder sb){
		String indent = StringUtil.repeat(' ', level*2);
		sb.append(indent + el.name + (el == (XmlElement)current ? "*" : ""));
		sb.append("\r\n");
		for(Node child : el.children){
			if(child instanceof XmlElement){
				dumpTree((XmlElement)child, level + 1, sb);
			}
		}
	}
	@Override
	public void emitPendingText(){
		ResourceRequest config = (ResourceRequest)root;
		// A getClass call on null throws NullPointerException, so this line and the one on
		// callback stop the load early when either field is unset.
		config.getClass();
		DocumentContext ctx = (DocumentContext)context;
		// Without a DocumentContext the load is given a null encoding.
		TextEncoding encoder = ctx != null ? (TextEncoding)ctx.encoding : null;
		Callback callback = (Callback)pending;
		callback.getClass();
		FetchOptions options = new FetchOptions(null);
		options.loadContext = config.loadContext;
		new ResourceLoader(config.getOwner(), 50, options).load((ResourceUri)current, encoder, new CallbackAdapter(callback));
	}
	
	/**
	 * Turns each token of the parsed code either into a single character run (from a number such
	 * as "0x41" or "65") or into linked node ranges, gathers them in a LinkState, merges
	 * neighbouring containers, and returns an ErrorResult when any token is rejected. Otherwise it
	 * returns a ValueResult over the collected range, or over an empty string when nothing was
	 * added.
	 */
	public FormulaResult buildResult(){
		// Both fields carry this method's outputs (error message and result range), so they are
		// cleared before any token is read.
		pending = null;
		current = null;
		
		BuildState buildState = (BuildState)root;
		
		buildState.ensureParsed();
		buildState.code.parse();
		
		NodeFactory nodeFactory = ((DocumentHost)buildState.anchor.document).getFactory();
		ModelNode target = ((DocumentHost)buildState.anchor.document).getTarget();
	
		LinkState linkState = new LinkState(0);
		linkState.runs = new HashMap<>();
		linkState.parents = new HashMap<>();
		linkState.empty = true;
	
		// Builds a scratch tree of root element, chain node, a shallow clone of the target group,
		// and a marker run inside it; the LinkState keeps the marker, factory and root for
		// addRange to build on.
		TextRun insertionMarker = new TextRun(nodeFactory);
		CompositeNode targetGroup = (ElementGroup)target.cloneNode(false);
		CompositeNode contentGroup = new ChainNode(nodeFactory, 1);
		CompositeNode rootEl = new RootElement(nodeFactory);
		rootEl.appendChild(contentGroup);
		contentGroup.appendChild(targetGroup);
		targetGroup.appendChild(insertionMarker);
		linkState.marker = insertionMarker;
		linkState.factory = nodeFactory;
		linkState.root = rootEl;
		context = linkState;
		// When the host document is hidden, hidden runs may still supply the formatting below.
		boolean retain = ((DocumentHost)buildState.anchor.document).isHidden();
		// first visible, non-blank text run gives the formatting of inserted characters
		Iterator iterator = buildState.getNodes(0).iterator();
		StyledNode retVal;
		while(true){
			NodeWalker walker = (NodeWalker)iterator;
			// Running out of nodes always replaces retVal with the default run, even if hidden or
			// blank runs were seen along the way, so only a run passing the test below is kept.
			if(!walker.moveNext(true, true)){
				retVal = buildState.getDefaultRun();
				break;
			}
			ModelNode node = walker.current();
			// Only nodes of type 21 are looked at, and they are treated as TextRun.
			if(node.getNodeType() != 21)
				continue;
			TextRun run = (TextRun)node;
			retVal = run;
			if((!retVal.isHidden() || retain) && !StringUtil.isBlank(run.text)){
				break;
			}
		}
		
		buildState.ensureParsed();
		
		ArrayList tokens = buildState.code.tokens;
		int size = tokens.size();
		int index = 0;
		// Walks the tokens in order; the loop ends either after the last token or at the first
		// token that yields an error code of 2, 3 or 4.
		while(true){
			if(index >= size){
				LinkState state = (LinkState)context;
				// When no range was ever added the state stays empty, current remains null and the
				// result is an empty string value.
				if(!state.empty){
					RootElement rootElement = (RootElement)state.root;
					ArrayList list = NodeQuery.findAll(new NodeRange(rootElement, rootElement), 35);
					int count = list.size();
					int pos = 0;
					// merge adjacent containers of the same origin
					merge: while(pos < count){
						Object item = list.get(pos);
						pos++;
						ContainerNode container = (ContainerNode)(ModelNode)item;
						ModelNode sibling = container.nextSibling;
						if(!(sibling instanceof ContainerNode)){
							sibling = null;
						}
						ContainerNode next = (ContainerNode)sibling;
						if(next != null){
							HashMap parents = (HashMap)state.parents;
							// A container is skipped only when it and its neighbour were recorded
							// under different parents and it cannot merge; same-parent pairs
							// always try to merge.
							if((ModelNode)parents.get(container) != (ModelNode)parents.get(next) && !container.canMerge()){
								continue;
							}
							// The children are copied to an array first because appendChild moves
							// each one out of the container while the loop runs.
							for(ModelNode child : (ModelNode[])container.getChildNodes().toList().toArray(new ModelNode[0])){
								if(!next.childRules.accepts(child)){
									// A child the next container refuses stops the merge of this
									// container and leaves it in place; children already moved
									// stay in the next container.
									continue merge;
								}
								next.appendChild(child);
							}
							container.remove();
						}
					}
					NameTable names = NodeUtil.names;
					ModelNode first = NodeUtil.findEdge(rootElement, true);
					ModelNode last = NodeUtil.findEdge(rootElement, false);
					// The result range spans from the first to the last edge node under the
					// scratch root.
					current = new NodeRange(first, last);
				}
				break;
			}
			Object obj = tokens.get(index);
			index++;
			SymbolToken token = (SymbolToken)obj;
			// Linked tokens and tokens whose range is inline are copied as ranges instead of being
			// read as character codes.
			if(token.linked || NodeUtil.isInlineRange(token.range)){
				linkConnector((LinkState)context, token);
				continue;
			}
			String value = token.getText(true);
			
			int errorResult = 0;
			char chr = '\0';
			// Code 0 means a character was parsed, 1 means the token is not numeric, 2 a missing
			// or unreadable digit, 3 a bad hex value and 4 a carriage return.
			if(StringUtil.startsWith(5, value, "0x")){
				if(value.length() == 2){
					errorResult = 2;
				} else{
					// Takes at most four hex digits after the prefix: "0x41" gives substring(2, 4)
					// = "41", so 'A'; "0x123456" gives min(6, 4) = 4 and substring(2, 6) = "1234".
					String substr = value.substring(2, Math.min(value.length() - 2, 4) + 2);
					int val = NumberUtil.parseHex(substr);
					// Integer.MIN_VALUE is the parse helper's failure marker here.
					if(val == Integer.MIN_VALUE){
						errorResult = 3;
					} else{
						chr = (char)val;
						errorResult = chr == '\r' ? 4 : 0;
					}
				}
			} else{
				// Any token without the hex prefix is first marked 1 and then tried as a decimal
				// number below.
				errorResult = 1;
			}
			if(errorResult == 1){
				// A token that is empty or does not begin with a digit stays at 1 and is handled
				// as a table or link token.
				if(!StringUtil.hasText(value) || !StringUtil.isDigit(value.charAt(0))){
					errorResult = 1;
				} else{
					// Keeps at most three decimal digits: "65" gives 'A', "1234" is cut to "123",
					// and "13" gives a carriage return, which is rejected as code 4.
					int length = Math.min(value.length(), 3);
					if(value.length() > length){
						value = value.substring(0, length);
					}
					
					int val = NumberUtil.parseDecimal(value);
					if(val == Integer.MIN_VALUE){
						errorResult = 2;
					} else{
						chr = (char)val;
						errorResult = chr == '\r' ? 4 : 0;
					}
				}
			}
			// The new character run takes the properties of the run chosen above and is placed in
			// its own ElementGroup before its range is added.
			if(errorResult == 0){
				NodeFactory factory = ((DocumentHost)buildState.anchor.document).getFactory();
				String charValue = Character.toString(chr);
				NodeProps props = retVal.props;
				TextRun run = new TextRun(factory, charValue, props);
				LinkState linkContext = (LinkState)context;
				NodeFactory linkFactory = (NodeFactory)linkContext.factory;
				CompositeNode group = new ElementGroup(linkFactory);
				group.appendChild(run);
				linkContext.addRange(new NodeRange(run, run));
				continue;
			}
			// A non-numeric token yields a table's cell content if its range contains a node of
			// type 5, and otherwise is linked as it stands.
			if(errorResult == 1){
				LinkState linkContext = (LinkState)context;
				Iterator tokenIterator = token.range.iterator();
				Table table;
				while(true){
					NodeWalker walker = (NodeWalker)tokenIterator;
					if(!walker.moveNext(true, true)){
						table = null;
						break;
					}
					ModelNode node = walker.current();
					if(node.getNodeType() == 5){
						table = (Table)node;
						break;
					}
				}
				if(table != null){
					// A table found before anything else was added to the state is dropped.
					if(linkContext.empty) continue;
					NodeFactory factory = ((DocumentHost)buildState.anchor.document).getFactory();
					CompositeNode elementContainer = new ElementGroup(factory);
					
					NodeCollection items = table.getItems();
					NodeIterator shapes = ShapeSearch.items(items, items);
					while(shapes.hasNext()){
						NodeCollection children = ((ShapeRef)shapes.next()).getChildren();
						NodeIterator cells = ShapeSearch.cells(children, children);
						while(cells.hasNext()){
							Cell cell = (Cell)cells.next();
							Iterator cellIterator = new NodeRange(cell, cell).iterator();
							while(true){
								NodeWalker walker = (NodeWalker)cellIterator;
								if(!walker.moveNext(true, true)){
									break;
								}
								ModelNode node = walker.current();
								if(node instanceof BlockElement){
									// Each block element inside every cell is cloned shallowly, so
									// the container gathers block nodes without their content.
									elementContainer.appendChild(node.cloneNode(false));
								}
							}
						}
					}
					// Tables whose cells hold no block element add nothing.
					if(!elementContainer.hasChildNodes()) continue;
					linkContext.addRange(new NodeRange(elementContainer.firstChild, elementContainer.lastChild));
				} else{
					linkConnector(linkContext, token);
				}
				continue;
			}
			String errorMessage;
			// Codes 2 to 4 become user-facing messages; any other value at this point throws
			// IllegalArgumentException.
			switch(errorResult){
				case 2: errorMessage = "Error! Digit expected."; break;
				case 3: errorMessage = "Error! Not a valid Hex digit."; break;
				case 4: errorMessage = "Error! Cannot insert return character."; break;
				default: throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: errorResult");
			}
			// The message is kept in pending and the loop stops at once, so tokens after the bad
			// one are not read.
			pending = errorMessage;
			break;
		}
		String message = (String)pending;
		if(message != null){
			return new ErrorResult(buildState, message);
		}
		NodeRange range = (NodeRange)current;
		if(range != null){
			ListResult listResult = new ListResult(range);
			return new ValueResult(buildState, listResult, true);
		} else{
			return new ValueResult(buildState, "", true);
		}
	}
	
	/**
	 * Adds the token's range and, for a linked token, trims one space from the outer ends of the
	 * runs that the runs map holds for the range's start and end nodes.
	 */
	public static void linkConnector(LinkState linkState, SymbolToken token){
		linkState.addRange(token.range);
		if(token.linked){
			ModelNode edgeNode = token.range.start.node;
			ModelNode found = (ModelNode)MapUtils.lookup((HashMap)linkState.runs, edgeNode);
			TextRun leftRun = found instanceof TextRun ? (TextRun)found : null;
			edgeNode = token.range.end.node;
			found = (ModelNode)MapUtils.lookup((HashMap)linkState.runs, edgeNode);
			TextRun rightRun = found instanceof TextRun ? (TextRun)found : null;
			stripEdgeChar(leftRun, true);
			stripEdgeChar(rightRun, false);
		}
	}
	/**
	 * Removes a single space-like character from the start (left) or end of the run's text: " abc"
	 * becomes "abc" with left true, "abc " becomes "abc" with left false. Null runs and runs
	 * without text are left alone.
	 */
	public static void stripEdgeChar(TextRun run, boolean left){
		if(run == null || !StringUtil.hasText(run.text)){
			return;
		}
		int idx = left ? 0 : run.text.length() - 1;
		char ch = run.text.charAt(idx);
		if(StringUtil.isSpaceChar(ch)){
			run.setText(StringUtil.remove(idx, 1, run.text));
		}
	}
	// sets a boolean property when its bit is marked as used in the upper half of the flags
	public static void setFlagProperty(ShapeNode shape, int pid, int flags){
		int mask = ArtUtil.flagMask(pid);
		// If flagMask gave 0x4, flags 0x40004 would set true, 0x40000 would set false, and 0x4
		// alone would leave the attribute unset because its use bit 0x40000 is clear.
		if((mask << 16 & flags) != 0){
			shape.setAttribute(pid, (flags & mask) != 0);
		}
	}
	
	@Override
	public boolean isVisible(){
		return (false);
	}
	
	/**
	 * Gives the open element one StyleRef for the style, reusing the object cached in context when
	 * an equal style was seen before, so equal styles share one reference.
	 */
	public void addStyle(ComputedStyle style){
		XmlElement el = (XmlElement)current;
		StyleRef cachedStyle = null;
		// Any earlier "style" attribute is dropped first so the element carries only the new
		// reference.
		el.attributes.remove("style");
		HashMap<ComputedStyle,StyleRef> styleCache = (HashMap<ComputedStyle, StyleRef>)context;
		cachedStyle = (StyleRef)MapUtils.lookup(styleCache, style);
		if(cachedStyle == null){
			cachedStyle = new StyleRef(style);
			styleCache.put(style, cachedStyle);
		}
		el.attributes.add(cachedStyle);
		
	}
	/**
	 * Adds a name/value attribute to the open element, sharing one StyleAttr per distinct pair
	 * through the cache in pending; the name may not be "style", which addStyle handles.
	 */
	public void addStyleAttribute(String name, String value){
		StringUtil.assertNotEquals(6, name, "style");
		// The cache key joins both parts, so addStyleAttribute("width", "10") is cached under
		// "width=10".
		String key = name + "=" + value;
		StyleAttr attribute = null;
		HashMap<String,StyleAttr> attributeCache = (HashMap<String,StyleAttr>)pending;
		attribute = (StyleAttr)MapUtils.lookup(attributeCache, key);
		if(attribute == null){
			attribute = new StyleAttr(name, value);
			DataUtils.putUnique(attributeCache, key, attribute);
		}
		((XmlElement)current).attributes.add(attribute);
	}
	@Override
	public ResourceUri getStyleSheet(){
		return (null);
	}
	/**
	 * Builds the properties for a picture: group kinds get fresh properties from the host in
	 * context, and other kinds clone the anchor document's properties and then copy the host's on
	 * top, except for kind 13. A hook on the ShapeRecord in root may then adjust the result.
	 */
	public NodeProps createPicture(){
		NodeProps retVal = null;
		BuildState build = (BuildState)pending;
		boolean groupKind = ArtUtil.isGroupKind(build.getKind());
		StyledNode host = (DocumentHost)context;
		if(groupKind){
			retVal = PropsFactory.create(host, 1);
		} else{
			DocumentHost anchorDocument = ((DocumentHost)build.anchor.document);
			retVal = (NodeProps)anchorDocument.props.cloneProps();
			int hostType = build.getKind();
			if(hostType != 13){
				host.props.copyTo(retVal, null);
			}
			
		}
		ShapeHook hook = ((ShapeRecord)root).hook;
		if(hook != null){
			hook.apply(retVal, null);
		}
		return (retVal);
	}
	/**
	 * Adds a named entry to the IndexTable in context and writes its new position into the slot
	 * that the NameTable in pending gives for the name. The name has to be in the NameTable
	 * already: a missing name gives slot -1, which ArrayList.get rejects with
	 * IndexOutOfBoundsException.
	 */
	public void addNamedEntry(int position, String name){
		NamedEntry entry = new NamedEntry();
		Guard.notNull(name, "name");
		entry.name = name;
		int added = ((IndexTable)context).add(position, entry);
		int found = ((NameTable)pending).indexOf(name);
		int slot = NameTable.isMissing(found) ? -1 : found;
		((IndexEntry)((ArrayList)((IndexTable)current).entries).get(slot)).index = added;
	}
	/**
	 * The boolean is added as a child node of the open element, not to its attribute list.
	 */
	public void addBooleanAttribute(String name, boolean flag){
		BoolAttrNode bn = new BoolAttrNode();
		bn.name = name;
		bn.value = flag;
		((XmlElement)current).children.add(bn);
	}
	/**
	 * Formats the number with Integer.toString and passes it on as a string attribute, so it
	 * shares the same cache: value 10 named "width" is keyed "width=10".
	 */
	public void addIntAttribute(int value, String name){
		FormatInfo fmt = NumberUtil.invariantFormat;
		addStyleAttribute(name, Integer.toString(value));
	}
	/**
	 * Looks up the blob by id in the import state's blip table; null comes back when there is no
	 * table or no entry with that id.
	 */
	public BlobValue findFillBlip(int blipId){
		BlobValue retVal = null;
		ImportState parent = (ImportState)root;
		PropertyTable table = (PropertyTable)parent.blips;
		if(table != null){
			PropertyEntry entry = table.find(blipId);
			if(entry != null){
				retVal = entry.blob;
			}
		}
		return (retVal);
	}
	/**
	 * Checks that the given name matches the open element, then closes that element through
	 * popNode.
	 */
	public void appendText(String val){
		StringUtil.checkEqual(((XmlElement)current).name, val);
		popNode();
	}
	@Override
	public void replaceChild(ModelNode oldNode, ModelNode newNode){
		if(oldNode == root){
			root = newNode;
		}
		if(oldNode == current){
			current = newNode;
		}
	}
	
	/**
	 * Only allowed before any root exists; otherwise IllegalStateException is thrown. The new
	 * HtmlRoot then becomes root through insertChild.
	 */
	public void beginHtmlRoot(){
		XmlElement rootElement = (XmlElement)root;
		if(rootElement != null){
			throw new IllegalStateException();
		}
		XmlElement el = new HtmlRoot("html", 0);
		XmlElement curEl = (XmlElement)current;
		int idx = curEl != null ? curEl.children.getCount() : 0;
		insertChild(idx, el);
	}
	/**
	 * Appends the new element after the last child of the open element and makes it the new
	 * cursor.
	 */
	public void beginElement(int id, String name){
		XmlElement el = new XmlElement(name, id);
		XmlElement curEl = (XmlElement)current;
		int idx = curEl != null ? curEl.children.getCount() : 0;
		insertChild(idx, el);
	}
	
	/**
	 * Inserts the element at idx among the open element's children and moves the cursor onto it,
	 * creating a root first when none exists.
	 */
	public void insertChild(int idx, XmlElement el){
		XmlElement rootElement = (XmlElement)root;
		boolean mark = false;
		if(rootElement == null){
			// An HtmlRoot or FragmentRoot given as the first element becomes the root and cursor
			// itself and is not inserted anywhere.
			if(el instanceof HtmlRoot || el instanceof FragmentRoot){
				root = el;
				mark = true;
			} else{
				// Any other first element gets a "#fragment-root" wrapper as root, and is then
				// inserted as that wrapper's child below.
				root = new FragmentRoot("#fragment-root", 0);
			}
			current = (XmlElement)root;
		}
		if(!mark){
			if(idx >= 0){
				((XmlElement)current).children.getCount();
			}
			XmlElement parentElement = (XmlElement)current;
			parentElement.children.insert(idx, el);
			current = el;
		}
	}
	/**
	 * Text is appended as the last child of the open element; the cursor does not move.
	 */
	public void addTextNode(String text){
		TextData td = new TextData(text);
		XmlElement el = (XmlElement)current;
		el.children.add(td);
	}
	/**
	 * Closes the open element and moves the cursor to its parent; closing the root throws
	 * IllegalStateException, which keeps the cursor from leaving the tree.
	 */
	public void popNode(){
			XmlElement curNode = (XmlElement)current;
			if(curNode == (XmlElement)root){
				throw new IllegalStateException();
			}
			AttributeList attrs = curNode.attributes;
			ArrayList list = attrs.items;
			// A non-empty attribute list is trimmed to its size and an empty one is replaced by
			// null, so later readers must allow a null list.
			if(list != null){
				if(list.size() > 0){
					attrs.items.trimToSize();
				} else{
					attrs.items = null;
				}
			}
			curNode.children.complete();
			current = ((XmlElement)current).parent;
	}
		
	/**
	 * Handles ids 128 to 191: 191 unpacks a flag word into five boolean attributes, 128 to 141 are
	 * stored as raw values, 142 is logged once, and every other id is logged twice through
	 * logUnknownShapeProperty.
	 */
	public void readFillFlags(RawProperty property){
			int value = property.getValue();
			int pid = property.id;
			if(pid == 191){
				setFlagProperty((ShapeNode)current, 187, value);
				setFlagProperty((ShapeNode)current, 188, value);
				setFlagProperty((ShapeNode)current, 189, value);
				setFlagProperty((ShapeNode)current, 190, value);
				setFlagProperty((ShapeNode)current, 191, value);
				return;
			}
			switch(pid){
				case 128:{
					((ShapeNode)current).setAttribute(pid, value);
					return;
				}
				case 129:
				case 130:
				case 131:
				case 132:{
					((ShapeNode)current).setAttribute(pid, value);
					return;
				}
				case 133:{
					((ShapeNode)current).setAttribute(pid, value);
					return;
				}
				case 134:{
					ShapeNode shape = (ShapeNode)current;
					shape.setAttribute(pid, value);
					return;
				}
				case 135:{
					ShapeNode shape = (ShapeNode)current;
					shape.setAttribute(pid, value);
					return;
				}
				case 136:{
					ShapeNode shape = (ShapeNode)current;
					shape.setAttribute(pid, value);
					return;
				}
				case 137:{
					ShapeNode shape = (ShapeNode)current;
					shape.setAttribute(pid, value);
					return;
				}
				case 138:{
					ShapeNode shape = (ShapeNode)current;
					shape.setAttribute(pid, value);
					return;
				}
				case 139:{
					ShapeNode shape = (ShapeNode)current;
					shape.setAttribute(pid, value);
					return;
				}
				case 140:
				case 141:{
					ShapeNode shape = (ShapeNode)current;
					shape.setAttribute(pid, value);
					return;
				}
				case 142:{
					logUnknownProperty(pid);
					return;
				}
			}
			logUnknownShapeProperty(pid);
	}
	/**
	 * Issues two warnings for one id: the generic unknown-property message and then the shape
	 * message.
	 */
	public void logUnknownShapeProperty(int pid){
			logUnknownProperty(pid);
			StringUtil.warn("Unknown shape property id:{0}.", pid);
	}
	public void logUnknownProperty(int pid){
			StringUtil.warn("Unknown OfficeArt property found 0x{0:x4}, ignored.", pid);
	}
	/**
	 * Of ids 64 to 127 only 127 is handled, as a flag word unpacked into ids 119 to 127; all other
	 * ids in the block are logged as unknown.
	 */
	public void readLineFlags(RawProperty property){
			int value = property.getValue();
			int pid = property.id;
			if(pid == 127){
				setFlagProperty((ShapeNode)current, 119, value);
				setFlagProperty((ShapeNode)current, 120, value);
				setFlagProperty((ShapeNode)current, 121, value);
				setFlagProperty((ShapeNode)current, 122, value);
				setFlagProperty((ShapeNode)current, 123, value);
				setFlagProperty((ShapeNode)current, 124, value);
				setFlagProperty((ShapeNode)current, 125, value);
				setFlagProperty((ShapeNode)current, 126, value);
				setFlagProperty((ShapeNode)current, 127, value);
				return;
			}
			logUnknownShapeProperty(pid);
	}
	/**
	 * Copies every property of the record onto the given shape as attributes, then applies fix-ups
	 * that depend on the values read. The loop follows the record's order, so a later property
	 * with the same id overwrites an earlier one through setAttribute.
	 */
	public void readProperties(ArtRecord record, ShapeNode host, ShapeContext shapeContext) throws EOFException{
		
		// The helper methods read their target from these fields, so they must be set before the
		// first property is handled.
		current = host;
		context = shapeContext;
		pending = record;
		for(int i = 0; i < record.properties.count; i++){
			RawProperty property = (RawProperty)record.properties.get(i);
			int pid = property.id;
			ImportState state = (ImportState)root;
			// Clearing the low six bits groups ids in blocks of 64: id 260 gives 256, id 447 gives
			// 384, and id 1855 gives 1792.
			switch(pid & ~0x3f){
				case 0:{
					int value = property.getValue();
					switch(pid){
						// Only id 4 of the first block is stored; every other id below 64 is
						// logged as unknown.
						case 4:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						default:{
							logUnknownShapeProperty(pid);
							break;
						}
					}
					break;
				}
				case 128:{
					readFillFlags(property);
					break;
				}
				case 64:{
					readLineFlags(property);
					break;
				}
				case 192:{
					readShapeFlags(property);
					break;
				}
				case 256:{
					int value = property.getValue();
					switch(pid){
						
						// The property value is a blob id; with no matching blob the image data is
						// set to an empty array rather than left unchanged.
						case 260:{
							BlobValue blob = findFillBlip(value);
							byte[] data;
							if(blob != null){
								data = blob.getData();
							} else data = ByteUtil.empty();
							
							((FrameShape)current).getImageData().setData(data);
							break;
						}
						case 256:
						case 257:
						case 258:
						case 259:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 263:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, ValueConverter.convertValue(value));
							break;
						}
						case 268:
						case 269:
						case 270:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, ValueConverter.convertValue(value));
							
							break;
						}
						// The flag word of 319 also sets 313, which lies outside the 316 to 319
						// run.
						case 319:{
							setFlagProperty((ShapeNode)current, 316, value);
							setFlagProperty((ShapeNode)current, 317, value);
							setFlagProperty((ShapeNode)current, 318, value);
							setFlagProperty((ShapeNode)current, 319, value);
							setFlagProperty((ShapeNode)current, 313, value);
							break;
						}
						case 264:
						case 265:
						case 266:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						// The link text is stored under one of three ids chosen by bit 0x8 of
						// property 262: without the bit it goes to 4103; with it, a URI, a path
						// starting with two backslashes, or a local path goes to 4104, and
						// anything else gets a warning and goes to 897.
						case 261:{
							IntProp prop = (IntProp)property;
							String link = prop.value;
							// The options are found by id in the whole record, so 262 may come
							// before or after 261; a missing 262 counts as 0.
							OptionFlags optFlags = (OptionFlags)record.properties.find(262, null);
							int optionsValue = 0;
							if(optFlags != null){
								optionsValue = optFlags.value;
							}
							int specialType = 0;
							if((optionsValue & 0x8) != 0){
								if(!PathUtil.isUri(link) && !StringUtil.startsWith(5, link, "\\\\") && !PathUtil.isLocalPath(link)){
									StringUtil.warn("Invalid link to file, moved to image description.");
									specialType = 897;
								} else{
									specialType = 4104;
								}
							} else{
								specialType = 4103;
							}
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(specialType, link);
							break;
						}
						case 267:
						// 262 and 267 store nothing here, since 262 is only read through the 261
						// case.
						case 262:{
							
							break;
						}
						default:{
							// Ids the inner switch does not list reach this second switch, where
							// 282, 283 and 285 are stored, 284, 286 and 287 are skipped silently,
							// and the rest are logged.
							switch(pid){
								case 282:
								case 283:
								case 285:{
									ShapeNode shape = (ShapeNode)current;
									shape.setAttribute(pid, value);
									break;
								}
								case 284:
								case 286:
								case 287:{
									break;
								}
								default:{
									logUnknownShapeProperty(pid);
									break;
								}
							}
							break;
							
						}											
					}
					break;
				}
				case 320:{
					int value = property.getValue();
					switch(pid){
						case 377:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}
						case 383:{
							setFlagProperty((ShapeNode)current, 378, value);
							setFlagProperty((ShapeNode)current, 379, value);
							setFlagProperty((ShapeNode)current, 380, value);
							setFlagProperty((ShapeNode)current, 381, value);
							setFlagProperty((ShapeNode)current, 382, value);
							setFlagProperty((ShapeNode)current, 383, value);
							break;
						}
						// Frame size and offsets are skipped for a null shape.
						case 320:{
							if(!((ShapeNode)current).isNullShape()){
								ShapeNode shape = (ShapeNode)current;
								shape.setFrameWidth(value);
								
							}
							break;
						}
						case 321:{
							if(!((ShapeNode)current).isNullShape()){
								ShapeNode shape = (ShapeNode)current;
								shape.setFrameHeight(value);
							}
							break;
						}
						case 322:{
							if(!((ShapeNode)current).isNullShape()){
								ShapeNode shape = (ShapeNode)current;
								// The stored offset becomes the new value minus the previous one:
								// a previous left offset of 100 and a value of 250 leave 150.
								value -= shape.getShapeProperties().getLeftOffset();
								shape.getShapeProperties().setLeftOffset(value);
							}
							break;
						}
						case 323:{
							if(!((ShapeNode)current).isNullShape()){
								ShapeNode shape = (ShapeNode)current;
								value -= shape.getShapeProperties().getTopOffset();
								shape.getShapeProperties().setTopOffset(value);
							}
							break;
						}
						case 324:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 325:{
							PathPoint[] polygon = ((ArrayProperty)property).getPoints();
							if(polygon != null){
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(pid, polygon);
							}
							break;
						}	
						case 326:{
							ShortValue[] typeArray = null;
							ArrayProperty prop = (ArrayProperty)property;
							if(prop.count != 0){
								// Decodes prop.count unsigned 16-bit values, two bytes each, from
								// the array data; a count of 0 leaves typeArray null and no
								// attribute is set.
								DecodeBuffer raw = new DecodeBuffer(prop.data, true);
								try{
									byte[] buffer = new byte[16];
									TextEncoding.forCodePage(65001);
									int segLen = 2;
									typeArray = new ShortValue[prop.count];
									int index = 0;
									while(index < typeArray.length){
										int totalRead = 0;
										while(true){
											// Reads repeat until both bytes of a value have
											// arrived; a read that returns 0 means the data ran
											// out and throws EOFException.
											int bytesRead = raw.read(buffer, totalRead, segLen - totalRead);
											if(bytesRead == 0){
												throw new EOFException("End of file reached.");
											}
											totalRead += bytesRead;
											if(totalRead < segLen) continue;
											break;
										}
										// Bytes are little-endian: 0x34 then 0x12 give 0x1234.
										typeArray[index] = ArtUtil.toShortValue((short)((buffer[0]&0xFF) | ((buffer[1]&0xFF)<<8)) & 0xFFFF);
										index++;
									}
								} finally{
									raw.close();
								}
							}
							if(typeArray != null){
								ShapeNode shape= (ShapeNode)current;
								shape.setAttribute(pid, (Object[])typeArray);
							}
						
							break;
						}
						case 327:
						case 328:
						case 329:
						case 330:
						case 331:
						case 332:
						case 333:
						case 334:
						case 335:
						case 336:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 337:{
							PathPoint[] polygon = ((ArrayProperty)property).getPoints();
							if(polygon != null){
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(pid, polygon);
							}
							break;
						}
						
						case 338:{
							int[] segArray = ((ArrayProperty)property).getInts();
							if(segArray != null){
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(pid, segArray);
							}
							break;
						}
						case 339:
						case 340:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 341:{
							BlockOptions[] options = null;
							// A property that is not an ArrayProperty, or one with a count of 0,
							// sets no attribute.
							ArrayProperty prop = property instanceof ArrayProperty ? (ArrayProperty)property : null;
							if(prop != null){
								if(prop.count != 0){
									DecodeBuffer raw = new DecodeBuffer(prop.data, true);
									try{
										DataReader reader = new DataReader(raw, 1);
										
										options = new BlockOptions[prop.count];
										for(int i4 = 0; i4 < options.length; i4++){
											BlockOptions option = new BlockOptions();
											int flags = reader.readInt();
											// The first int of each entry is a bit field: bit 0x01
											// gives hasRange, 0x02 to 0x20 the invert, map and
											// switch options, and 0x2000 polar; the next two ints
											// are the X and Y positions.
											option.polar = ((flags & 0x2000) != 0);
											option.switchAxes = ((flags & 0x20) != 0);
											option.mapY = ((flags & 0x10) != 0);
											option.mapX = ((flags & 0x08) != 0);
											option.invertY = ((flags & 0x04) != 0);
											option.invertX = ((flags & 0x02) != 0);
											option.hasRange = ((flags & 0x01) != 0);
											option.positionX = new NumberValue(reader.readInt(), 10, (byte)0);
											option.positionY = new NumberValue(reader.readInt(), 10, (byte)0);
											
											// Each of the six range and radius values carries its
											// own flag bit from the same field, from 0x0080 to
											// 0x1000.
											option.rangeXMin = new OptionValue(reader.readInt(), (flags & 0x0800) != 0);
											option.rangeXMax = new OptionValue(reader.readInt(), (flags & 0x1000) != 0);
											option.rangeYMin = new OptionValue(reader.readInt(), (flags & 0x0080) != 0);
											option.rangeYMax = new OptionValue(reader.readInt(), (flags & 0x0100) != 0);
											option.radiusMin = new OptionValue(reader.readInt(), (flags & 0x0200) != 0);
											
											option.radiusMax = new OptionValue(reader.readInt(), (flags & 0x0400) != 0);
											
											options[i4] = option;
										}
									} finally{
										raw.close();
									}
								}
								if(options != null){
									ShapeNode shape = (ShapeNode)current;
									shape.setAttribute(pid, (Object[])options);
								}
							}
							break;
						}
						case 342:{
							ShapeAdjust[] adjust = null;
							ArrayProperty prop = property instanceof ArrayProperty ? (ArrayProperty)property : null;
							if(prop != null){
								if(prop.count != 0){
									DecodeBuffer raw = new DecodeBuffer(prop.data, true);
									try{
										DataReader reader = new DataReader(raw, 1);
										
										adjust = new ShapeAdjust[prop.count];
										for(int i4 = 0; i4 < adjust.length; i4++){
											ShapeAdjust handle = new ShapeAdjust();
											// Each entry is two unsigned bytes (kind and index)
											// followed by three signed shorts for minimum, maximum
											// and step.
											handle.kind = reader.readByte() & 0xFF;
											handle.index = reader.readByte() & 0xFF;
											handle.minimum = reader.readShort();
											handle.maximum = reader.readShort();
											handle.step = reader.readShort();
											
											adjust[i4] = handle;
										}
									} finally{
										raw.close();
									}
								}
								if(adjust != null){
									ShapeNode shape = (ShapeNode)current;
									shape.setAttribute(pid, (Object[])adjust);
								}
							}
							break;
						}
						case 343:{
							ColorSet[] array = null;
							ArrayProperty prop = (ArrayProperty)property;
							// Unlike the other array cases, a zero-length payload still stores an
							// empty array, so the attribute is present afterward;
							// ensureDefaultGeometry below then sees it as set.
							if(prop.length == 0){
								array = new ColorSet[0];
							} else{
								DecodeBuffer buf = new DecodeBuffer(prop.data, true);

								try{
									array = new ColorSet[prop.count];
									for(int n = 0; n < prop.count; n++){
										DataReader reader = new DataReader(buf, 1);
										ColorSet cs = new ColorSet();
										// Each colour set takes four ints from the buffer, one per
										// part, each converted by toColorPart.
										cs.first = ArrayProperty.toColorPart(reader.readInt());
										cs.second = ArrayProperty.toColorPart(reader.readInt());
										cs.third = ArrayProperty.toColorPart(reader.readInt());
										cs.fourth = ArrayProperty.toColorPart(reader.readInt());
										array[n] = cs;
									}
								} finally{
									buf.close();
								}
							}
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, array);
							break;
						}
						case 344:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
				case 384:{
					int value = property.getValue();
					switch(pid){
						case 442:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}
						case 447:{
							setFlagProperty((ShapeNode)current, 443, value);
							setFlagProperty((ShapeNode)current, 444, value);
							setFlagProperty((ShapeNode)current, 445, value);
							setFlagProperty((ShapeNode)current, 446, value);
							setFlagProperty((ShapeNode)current, 447, value);
							setFlagProperty((ShapeNode)current, 441, value);
							setFlagProperty((ShapeNode)current, 442, value);
							break;
						}
						case 412:
						case 384:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 390:{
							// Stores both the blob data and its id under two separate attribute
							// ids; an unknown blob id stores nothing.
							BlobValue blob = findFillBlip(value);
							if(blob != null){
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(4110, blob.getData());
								shape.setAttribute(4122, blob.getId());
							}
							break;
						}
						case 385:
						case 387:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, ValueConverter.convertValue(value));
							break;
						}
						case 386:
						case 388:
						case 389:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						
						case 391:{
							
							IntProp prop = (IntProp)property;
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(391, prop.value);
							break;
						}
						case 392:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 405:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 407:{
							ArrayEntry[] segArray = null;
							ArrayProperty prop = (ArrayProperty)property;
							// Each entry holds a converted value followed by a count, read as two
							// ints; with a count of 0 no attribute is set.
							if(prop.count != 0){
								DecodeBuffer buf = new DecodeBuffer(prop.data, true);
								try{
									DataReader reader = new DataReader(buf, 1);
									segArray = new ArrayEntry[prop.count];
									for(int i6 = 0; i6 < segArray.length; i6++){
										ArrayEntry ae = new ArrayEntry();
										ae.value = ValueConverter.convertValue(reader.readInt());
										ae.count = reader.readInt();
										segArray[i6] = ae;
									}
								} finally{
									buf.close();
								}
								
							}
							
							if(segArray != null){
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(pid, (Object[])segArray);
							}
							
							break;
						}
						case 408:
						case 409:
						case 410:
						case 411:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 414:
						case 415:
						case 416:
						case 393:
						case 394:
						case 395:
						case 396:
						case 397:
						case 398:
						case 399:
						case 400:
						case 401:
						case 402:
						case 403:
						case 404:
						case 418:
						case 419:
						case 420:
						case 421:
						case 422:
						case 423:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 406:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}
						case 417:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}
						default: logUnknownShapeProperty(pid);
					}
					
					break;
				}
				case 448:{
					// This block goes through readLockFlags keyed by its block number, which is
					// the only key that method handles.
					readLockFlags(property, pid & ~0x3f);
					
					break;
				}
				case 512:{
					int value = property.getValue();
					switch(pid){
						case 513:
						case 514:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, ValueConverter.convertValue(value));
							break;
						}
						case 531:
						case 532:
						case 530:
						case 515:
						case 516:
						case 517:
						case 518:
						case 519:
						case 520:
						case 521:
						case 522:
						case 523:
						case 524:
						case 525:
						case 526:
						case 527:
						case 528:
						case 529:

						case 536:
						case 539:
						case 534:
						case 535:
						case 538:
						case 512:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 533:
						case 537
							:{
							logUnknownProperty(pid);
							break;
						}
						case 540:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}
						case 575
							:{
							setFlagProperty((ShapeNode)current, 574, value);
							setFlagProperty((ShapeNode)current, 575, value);
							break;
						}
						
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
			
				case 576:{
					int value = property.getValue();
					switch(pid){
						case 579:
						case 580:
						case 581:
						case 582:
						case 583:
						case 584:
						case 585:
						case 577:
						case 586:
						case 587:
						case 578:
						case 576:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 639
							:{
							setFlagProperty((ShapeNode)current, 639, value);
							break;
						}
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
				
				case 1408:
				case 1536:
				case 1344:
				case 1472:
				case 1600:{
					// These blocks also go to readLockFlags, but it has no case for their keys, so
					// their properties are dropped without any warning.
					readLockFlags(property, pid & ~0x3f);
					break;
				}
								
				case 640:{
					int value = property.getValue();
					switch(pid){
						case 640:
						case 641:
						case 642:
						case 643:
						case 644:
						case 645:

						case 646:
						case 649:
						case 650:


						case 651:
						case 653:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 647:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, ValueConverter.convertValue(value));
							break;
						}
						case 648:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);

							break;
						}
						case 654:
						case 655:
						case 656:
						case 657:
						case 658:
						case 659:
						case 660:
						case 661:
						case 662:
						case 664:
						case 665:{
							logUnknownProperty(pid);
							break;
						}
						
						case 652:{
							logUnknownProperty(pid);
							break;
						}
						case 663:{
							logUnknownProperty(pid);
							break;
						}
						case 666:{
							logUnknownProperty(pid);
							break;
						}
						case 703:{
							setFlagProperty((ShapeNode)current, 700, value);
							setFlagProperty((ShapeNode)current, 701, value);
							setFlagProperty((ShapeNode)current, 702, value);
							setFlagProperty((ShapeNode)current, 703, value);
							break;
						}
						
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
				case 768:{
					int value = property.getValue();
					switch(pid){
						case 831:{
							setFlagProperty((ShapeNode)current, 826, value);
							setFlagProperty((ShapeNode)current, 827, value);
							setFlagProperty((ShapeNode)current, 828, value);
							setFlagProperty((ShapeNode)current, 830, value);
							break;
						}
						
						case 779:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
					
						case 772:
						case 773:
						case 774:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 777:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 778:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						
						case 771:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							
							break;
						}
						
						case 770:
						case 775:
						{
							logUnknownProperty(pid);
							break;
						}
						case 769:
							// A non-zero value is warned about and stored nowhere on the shape;
							// for a shape of type 100 whose context lacks flag 0x0800, the value
							// is also kept in the import state's background colours under the
							// shape's layout id.
							if(value != 0){
								StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
								if(((ShapeNode)current).getShapeType() == 100){
									if((((ShapeContext)context).flags & 0x0800) == 0){
										HashMap backgrounds = (HashMap)state.backgroundColors;
										// The first value recorded for a layout id wins; later
										// shapes with the same id do not replace it.
										if(!backgrounds.containsKey(((ShapeNode)current).getLayoutId())){
											DataUtils.putUnique(backgrounds, ((ShapeNode)current).getLayoutId(), value);
										}
									}
								}
							}
							break;
						case 780:{
							
							IntValueProp prop = (IntValueProp)property;
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, prop.value);
							break;
						}
						
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
				
				case 704:{
					int value = property.getValue();
					switch(pid){
						case 767:{
							setFlagProperty((ShapeNode)current, 763, value);
							setFlagProperty((ShapeNode)current, 764, value);
							setFlagProperty((ShapeNode)current, 765, value);
							setFlagProperty((ShapeNode)current, 766, value);
							setFlagProperty((ShapeNode)current, 767, value);
							break;
						}
						case 706:
						case 707:
						case 708:
						case 709:
						case 710:
						case 711:
						case 712:
						case 714:
						case 715:
						case 716:
						case 717:
						case 718:
						case 719:
						case 720:
						case 721:
						case 704:
						case 705:
						case 722:
						case 723:
						case 724:
						case 725:
						case 726:
						case 727:
						case 728:	
						case 729:
						case 730:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 731:{
							logUnknownProperty(pid);
							break;
						}
						case 713:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
				case 832:{
					int value = property.getValue();
					switch(pid){
						case 895:{
							setFlagProperty((ShapeNode)current, 889, value);
							setFlagProperty((ShapeNode)current, 890, value);
							setFlagProperty((ShapeNode)current, 891, value);
							setFlagProperty((ShapeNode)current, 892, value);
							setFlagProperty((ShapeNode)current, 893, value);
							setFlagProperty((ShapeNode)current, 894, value);
							setFlagProperty((ShapeNode)current, 895, value);
							break;
						}
						case 832:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 834:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 836:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 835:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 837:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 833:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
				case 896:{
					int value = property.getValue();
					switch(pid){
						case 933:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}
						case 898:{
							// The shape's name comes from joining the property's name and suffix
							// as a path; a key with text is also stored under 4120.
							StringValueProp prop = (StringValueProp)property;
							ShapeNode shape = (ShapeNode)current;
							shape.setName(PathUtil.combine(prop.name, prop.suffix));
							if(StringUtil.hasText(prop.key)){
								String key = prop.key;
								shape.getClass();
								Guard.notNull(key, "value");
								shape.setAttribute(4120, key);
							}
							break;
						}
						case 939:{
							logUnknownProperty(pid);
							break;
						}
						
						case 959:
						{
							setFlagProperty((ShapeNode)current, 953, value);
							setFlagProperty((ShapeNode)current, 954, value);
							setFlagProperty((ShapeNode)current, 955, value);
							setFlagProperty((ShapeNode)current, 956, value);
							setFlagProperty((ShapeNode)current, 957, value);
							setFlagProperty((ShapeNode)current, 958, value);
							setFlagProperty((ShapeNode)current, 959, value);
							setFlagProperty((ShapeNode)current, 944, value);
							setFlagProperty((ShapeNode)current, 945, value);
							setFlagProperty((ShapeNode)current, 946, value);
							setFlagProperty((ShapeNode)current, 947, value);
							setFlagProperty((ShapeNode)current, 948, value);
							setFlagProperty((ShapeNode)current, 950, value);
							setFlagProperty((ShapeNode)current, 951, value);
							setFlagProperty((ShapeNode)current, 952, value);
							break;
						}
						
						case 928:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}
						case 938:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}
						case 937:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}
					
						case 923:
						case 925:
						case 926:
						case 924:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, ValueConverter.convertValue(value));
							break;
						}
						case 927:{
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						}				
						case 899:{
							PathPoint[] polygon = ((ArrayProperty)property).getPoints();
							if(polygon != null){
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(pid, polygon);
							}
							break;
						}
						case 900:
						case 901:
						case 902:
						case 903:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 904:
						case 918:{
							break;
						}
						// These ids store the property's own value field rather than the int from
						// getValue.
						case 897:
						case 896:
						case 919:{
							IntProp prop = (IntProp)property;
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, prop.value);
							break;
						}
						case 909:
						case 910:
						case 922:{
							IntProp prop = (IntProp)property;
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, prop.value);
							break;
						}
						case 911:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(911, value);
							break;
						}	
						
						// 912 and 914 go through setter methods on the shape rather than through
						// setAttribute.
						case 912:{
							ShapeNode shape = (ShapeNode)current;
							shape.setLayoutMode(value);
							break;
						}
						case 913:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(913, value);
							break;
						}	
						case 914:{
							ShapeNode shape = (ShapeNode)current;
							shape.setBlockType(value);
							break;
						}			
						
						case 915:
						case 916:
						case 917:
						case 920:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						
						default: logUnknownShapeProperty(pid);
						
					}
					break;
				}
				
				case 1024:{
					int value = property.getValue();
					
					switch(pid){
						case 1087:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						
						
						default:{
							logUnknownShapeProperty(pid);
						}
					}
					
					break;
				}
				case 1280:{
					int value = property.getValue();
					switch(pid){
						case 1280:
						case 1281:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 1343:{
							setFlagProperty((ShapeNode)current, 1340, value);
							setFlagProperty((ShapeNode)current, 1341, value);
							setFlagProperty((ShapeNode)current, 1342, value);
							// Besides the three flags, bit 0 of the word resets the flip mode to
							// 0.
							if((value & 1) != 0){
								((ShapeNode)current).setFlipMode(0);
							}
							break;
						}
						case 1284:{
							ShapeFormula[] formulas = null;
							ArrayProperty prop = (ArrayProperty)property;
							// Each formula is three ints (kind, left, right); with a count of 0 no
							// attribute is set.
							if(prop.count != 0){
								DecodeBuffer buf = new DecodeBuffer(prop.data, true);
								try{
									DataReader reader = new DataReader(buf, 1);
									formulas = new ShapeFormula[prop.count];
									for(int i5 = 0; i5 < formulas.length; i5++){
										ShapeFormula formula = new ShapeFormula();
										formula.kind = reader.readInt();
										formula.left = reader.readInt();
										formula.right = reader.readInt();
										formulas[i5] = formula;
									}
								} finally{
									buf.close();
								}
							}
							if(formulas != null){
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(pid, (Object[])formulas);
							}
							break;
						}
						case 1285:
						case 1286:
						case 1287:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						case 1288:{
							int[] values = ((ArrayProperty)property).getInts();
							if(values != null){
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(pid, values);
							}
							break;
						}
						case 1289:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
				case 1664:{
					StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
					break;
				}
				case 1728:{
					int value = property.getValue();
					switch(pid){
						case 1791:
						{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							
							break;
						}
						case 1728:
							StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
							break;
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
				
				case 1792:{
					switch(pid){
						// 1792 stores the short value field of the property; other ids in the
						// block use the int value.
						case 1792:{
							ShortProp prop = (ShortProp)property;
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(pid, prop.value);
								break;							
							}
						case 1855:{
							int value = property.getValue();
							// Same rule as setFlagProperty with the use bit at 0x80000: value
							// 0x80008 stores true, 0x80000 stores false, and 0x8 alone stores
							// nothing.
							if((value & 0x80000) != 0){
								ShapeNode shape = (ShapeNode)current;
								shape.setAttribute(1855, (value & 0x08) != 0);
							}
							break;
						}
						default: logUnknownShapeProperty(pid);
					}
					break;
				}
			
				case 1920:{
					switch(pid){
						default:{
							logUnknownShapeProperty(pid);
							break;
						}
						case 1925:
						case 1928:
						case 1924:
						case 1923:
						case 1921:
						case 1927:
						case 1926:
						case 1922:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, ((IntProp)property).value);
							break;
						}
						// These flags include 1983, which the border check after the loop reads
						// back.
						case 1983:
						{
							setFlagProperty((ShapeNode)current, 1981, property.getValue());
							setFlagProperty((ShapeNode)current, 1980, property.getValue());
							setFlagProperty((ShapeNode)current, 1982,property.getValue());
							setFlagProperty((ShapeNode)current, 1983, property.getValue());
							break;
						}
						

					}
	
					break;
				}
				case 1984:{
					int value = property.getValue();
					switch(pid){
						case 1984:
						case 1985:
						case 1986:
						case 1987:
						case 1988:
						case 1989:{
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(pid, value);
							break;
						}
					
						default:{
							logUnknownShapeProperty(pid);
						
						}
					}
					break;
				}
				
				// Whole blocks that are recognised but not read are logged with the generic
				// warning only.
				case 2048:
				case 2112:
				case 2176:
				case 1856:
				case 8192:
				case 8384:{
					logUnknownProperty(pid);
					break;
				}
				// This block is skipped without any warning.
				case 0x1000:{
					break;
				}
				default:{
					logUnknownShapeProperty(pid);
				}
			}
		}
		// The cast and unboxing need getAttribute(1983) to give a Boolean; when it is true and
		// 1980 was never set, 1980 defaults to true.
		boolean isBordered = ((Boolean)((ShapeNode)current).getAttribute(1983)).booleanValue();
		if(isBordered && !((ShapeNode)current).attributes.contains(1980)){
			((ShapeNode)current).setAttribute(1980, Boolean.TRUE);
		}
		// Normalisation runs after all properties and the border default, so it sees the full
		// attribute set.
		ArtUtil.normalize(((ShapeNode)current).attributes);
		// Only shapes of type 100 whose context has flag 0x0800 get the default colour set, the
		// opposite of the condition under which 769 records a background colour.
		if(((ShapeNode)current).getShapeType() == 100){
			if((((ShapeContext)context).flags & 0x0800) != 0){
				ensureDefaultGeometry((ShapeNode)current);
			}
			
		}
			
	}
	/**
	 * Adds a one-element colour set array when none was read; a shape that stored an empty array
	 * under 343 keeps it.
	 */
	public static void ensureDefaultGeometry(ShapeNode shape){
		if(!shape.attributes.contains(343)){
			ColorSet blackFill = ColorSet.DEFAULT;
			// The new set holds copy() results for each part of ColorSet.DEFAULT, not the DEFAULT
			// object itself.
			ColorSet newSet = new ColorSet();
			newSet.first = blackFill.first.copy();
			newSet.second = blackFill.second.copy();
			newSet.third = blackFill.third.copy();
			newSet.fourth = blackFill.fourth.copy();
			shape.setAttribute(343, new ColorSet[]{newSet});
		}
	}
	/**
	 * Handles ids 192 to 255: 255 is a flag word unpacked into sixteen boolean attributes, 192 to
	 * 197 are stored, 198 is logged once, and all others are logged twice.
	 */
	public void readShapeFlags(RawProperty property){
			int value = property.getValue();
			int pid = property.id;
			if(pid == 255){
				setFlagProperty((ShapeNode)current, 240, value);
				setFlagProperty((ShapeNode)current, 241, value);
				setFlagProperty((ShapeNode)current, 242, value);
				setFlagProperty((ShapeNode)current, 243, value);
				setFlagProperty((ShapeNode)current, 244, value);
				setFlagProperty((ShapeNode)current, 245, value);
				setFlagProperty((ShapeNode)current, 246, value);
				setFlagProperty((ShapeNode)current, 247, value);
				setFlagProperty((ShapeNode)current, 248, value);
				setFlagProperty((ShapeNode)current, 249, value);
				setFlagProperty((ShapeNode)current, 250, value);
				setFlagProperty((ShapeNode)current, 251, value);
				setFlagProperty((ShapeNode)current, 252, value);
				setFlagProperty((ShapeNode)current, 253, value);
				setFlagProperty((ShapeNode)current, 254, value);
				setFlagProperty((ShapeNode)current, 255, value);
				return;
			}
			switch(pid){
				case 192:
				case 193:
				case 197:{					
					// For 192, 193 and 197 a property of another type is dropped without a
					// warning.
					IntProp prop = property instanceof IntProp ? (IntProp)property : null;
					if(prop != null){
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, prop.value);
					}
					return;
				}
				case 194:{
					ShapeNode shape = (ShapeNode)current;
					shape.setAttribute(pid, value);
					return;
				}
				case 195:
				case 196:{
					ShapeNode shape = (ShapeNode)current;
					shape.setAttribute(pid, value);
					return;
				}
				case 198:{
					logUnknownProperty(pid);
					return;
				}
			}
			logUnknownShapeProperty(pid);
	}
	/**
	 * Only the 448 key has a case; any other key matches nothing and the property is dropped.
	 */
	public void readLockFlags(RawProperty property, int groupKey){
		switch(groupKey){
			case 448:{
				int value = property.getValue();
				int pid = property.id;
				// 504 and 505 are rejected as direct properties, yet the 511 flag word still sets
				// them as flags.
				if(pid == 505
					|| pid == 504){
					logUnknownProperty(pid);
					return;
				}
				if(pid == 511){
					// Unpacks 505 to 511 and then 503 and 504, nine boolean attributes from one
					// word.
					setFlagProperty((ShapeNode)current, 505, value);
					setFlagProperty((ShapeNode)current, 506, value);
					setFlagProperty((ShapeNode)current, 507, value);
					setFlagProperty((ShapeNode)current, 508, value);
					setFlagProperty((ShapeNode)current, 509, value);
					setFlagProperty((ShapeNode)current, 510, value);
					setFlagProperty((ShapeNode)current, 511, value);
					setFlagProperty((ShapeNode)current, 503, value);
					setFlagProperty((ShapeNode)current, 504, value);
					return;
				}
				switch(pid){
					
					
					case 465:{
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, value);
						break;
					}
					
					case 469:{
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, value);
						break;
					}
					
					case 448:
					case 450:{
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, ValueConverter.convertValue(value));
						break;
					}
					case 449:
					case 451:
					case 455:
					case 456:
					case 457:
					case 459:
					case 479:
					case 481:
					case 482:
					case 473:
					case 476:
					case 452:
					case 478:
					case 464:
					case 466:
					case 467:
					case 468:
					case 470:
					case 471:
					case 474:
					case 475:
					case 477:{
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, value);
						break;
					}
					
					case 461:{
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, value);
						break;
					}
					
					case 458:{
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, value);
						break;
					}
					
					case 460:{
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, value);
						break;
					}
					case 463:{
						StringUtil.warn("Unsupported OfficeArt property 0x{0:x4}, ignored.", pid);
						break;
					}
					
					case 462:{
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, value);
						break;
					}
					
					case 480:{
						logUnknownProperty(pid);
						break;
					}
					case 453:{
						// Stores blob data and id under 4111 and 4121, the same pattern the 390
						// case uses with 4110 and 4122.
						BlobValue blob = findFillBlip(value);
						if(blob != null){
							ShapeNode shape = (ShapeNode)current;
							shape.setAttribute(4111, blob.getData());
							shape.setAttribute(4121, blob.getId());
							
						}
						break;
					}
					case 454:{
						
						// 454 stores the property's value field, so the property must be an
						// IntProp or the cast throws.
						IntProp prop = (IntProp)property;
						ShapeNode shape = (ShapeNode)current;
						shape.setAttribute(pid, prop.value);
						break;
					}
					default: logUnknownShapeProperty(pid);
						break;
				}
				break;
			}	
		}
	}
	
}
