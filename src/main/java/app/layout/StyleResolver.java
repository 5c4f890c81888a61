/*
 * Resolves computed styles for elements that are opened and closed in nested order, keeping one
 * StyleFrame per pushed element on a stack. pushElementStyle gathers the rules whose id or
 * selectors match and cascades them with user-agent defaults, inline and passed-in styles. It
 * inherits from the parent frame, adjusts tables, header cells and monospace text, then computes
 * the style and pushes a frame. applyRules then stores pseudo styles for kinds 1 and 2 in that new
 * frame. Each push is closed by one popStyle, and getStyle reads frames counted from the top.
 */
package app.layout;

import app.codec.IntMap;
import app.codec.RgbColor;
import app.codec.StringUtil;
import app.codec.TextAppender;
import app.css.StyleSheetContext;
import java.util.ArrayList;
import java.util.HashMap;

public final class StyleResolver {
    public StyleSheetContext _stylesheetContext;
    public ElementNamer _namer;
    public OutputBuilder _outputBuilder;
    public MarginFixer _marginFixer;
    /**
     * Frames in push order; the last one belongs to the most recently pushed element.
     */
    public ArrayList _styleStack;
    /**
     * Set from the computed color of each body element and used as the color of later tables when
     * the input format is 2; _bodyTextColor is the fallback while it is null.
     */
    public RgbColor _tableColor;
    public int _inputFormat;
    public RgbColor _bodyTextColor;
    public StyleComputer _computer;

    public final void popStyle() {
        ArrayList arrayList = this._styleStack;
        arrayList.size();
        // An empty stack makes remove(-1) throw, so each pop needs a matching push.
        arrayList.remove(arrayList.size() - 1);
        RuleGroup[] groups = (RuleGroup[]) this._stylesheetContext.ruleGroups;
        for (RuleGroup group : groups) {
            CssSelector[] selectors = group.selectors;
            // Selectors are reset after every pop, not only those that matched the popped element.
            for (CssSelector selector : selectors) {
                selector.reset();
            }
        }
    }

    public final StyleFrame getStyle(int index) {
        // Counts from the top: 1 is the newest frame and size() the oldest, so with three frames
        // getStyle(3) returns element 0. Zero, negative or too-large indexes give
        // StyleFrame.EMPTY.
        if (index > 0) {
            ArrayList stack = this._styleStack;
            if (index <= stack.size()) {
                return (StyleFrame) stack.get(stack.size() - index);
            }
        }
        return StyleFrame.EMPTY;
    }

    public final Style getInheritedStyle(int kind) {
        Style style;
        StyleFrame frame = getStyle(1);
        // Kind 0 is the newest frame's own style; other kinds look up its pseudo styles and fall
        // back to Style.EMPTY.
        if (kind == 0) {
            return frame.style;
        }
        IntMap pseudoStyles = frame.pseudoStyles;
        return (pseudoStyles == null || (style = (Style) pseudoStyles.get(kind)) == null) ? Style.EMPTY : style;
    }

    public final void applyRules(RuleSet ruleSet, int kind) {
        // An empty rule list leaves the frame untouched.
        ArrayList rules = ruleSet.getRules(kind);
        if (rules.size() > 0) {
            rules.size();
            int ruleCount = rules.size();
            ArrayList stack = this._styleStack;
            Style computed;
            if (ruleCount == 0) {
                computed = Style.EMPTY;
            } else {
                DeclarationBuilder builder = new DeclarationBuilder();
                OutputBuilder outputBuilder = this._outputBuilder;
                outputBuilder.entries.clear();
                int size = rules.size();
                int index = 0;
                while (index < size) {
                    MatchedRule rule = (MatchedRule) rules.get(index);
                    index++;
                    SelectorInfo[] selectors = rule.selectors;
                    for (SelectorInfo info : selectors) {
                        Origin origin = info.getOrigin();
                        // A rule is added once per matched selector, each time with that
                        // selector's origin.
                        outputBuilder.add(rule.style, 0, origin);
                    }
                }
                outputBuilder.writeTo(builder);
                stack.size();
                // applyRules runs right after the push, so the newest frame is the element itself
                // and the pseudo style inherits from the element's computed style.
                StyleUtil.inherit(builder, getInheritedStyle(0));
                // getStyle(size) is the oldest frame, while getStyle(1) is the newest.
                Style current = getStyle(this._styleStack.size()).style;
                Style parent = getStyle(1).style;
                computed = this._computer.compute(builder.build(), parent, current, true);
            }
            stack.size();
            StyleFrame frame = getStyle(1);
            if (frame.pseudoStyles == null) {
                frame.pseudoStyles = new IntMap(0);
            }
            // The first style stored for a kind stays; a later call for the same kind does not
            // replace it.
            if (((Style) frame.pseudoStyles.get(kind)) == null) {
                frame.pseudoStyles.put(false, computed, kind);
            }
        }
    }

    public final void pushElementStyle(HtmlElement element, Style inheritedStyle) {
        DeclarationBuilder builder = new DeclarationBuilder();
        StyleSheetContext styleSheetContext = this._stylesheetContext;
        styleSheetContext.getClass();
        String id = element.getAttribute("id");
        RuleSet ruleSet;
        if (id != null) {
            // In mode 2, ids are lowercased before the lookup.
            if (styleSheetContext.mode == 2) {
                id = StringUtil.toLowerInvariant(id);
            }
            HashMap rulesById = (HashMap) styleSheetContext.rulesById;
            ArrayList idRules;
            boolean found;
            if (id != null && rulesById.containsKey(id)) {
                idRules = (ArrayList) rulesById.get(id);
                found = true;
            } else {
                idRules = null;
                found = false;
            }
            if (found) {
                ruleSet = new RuleSet();
                // Each style registered for the id becomes one rule with a single id selector in
                // each of kinds 0, 1 and 2.
                IdSelector idSelector = new IdSelector(id);
                int size = idRules.size();
                int i = 0;
                while (i < size) {
                    Style style = (Style) idRules.get(i);
                    i++;
                    ArrayList selectorList = new ArrayList<>();
                    selectorList.add(idSelector);
                    ruleSet.addRule(0, selectorList, style);
                    ruleSet.addRule(1, selectorList, style);
                    ruleSet.addRule(2, selectorList, style);
                }
            } else {
                ruleSet = null;
            }
        } else {
            ruleSet = null;
        }
        for (RuleGroup group : (RuleGroup[]) styleSheetContext.ruleGroups) {
            CssSelector[] selectors = group.selectors;
            ArrayList matched = null;
            // A group adds one rule holding the info of every selector in it that applies, so two
            // matching selectors in one group share one rule.
            for (CssSelector selector : selectors) {
                if (selector.appliesTo(element)) {
                    if (matched == null) {
                        matched = new ArrayList<>(selectors.length);
                    }
                    TextAppender.append(matched, (SelectorInfo) selector.info);
                }
            }
            if (matched != null) {
                if (ruleSet == null) {
                    ruleSet = new RuleSet();
                }
                Style groupStyle = group.style;
                ruleSet.addRule(0, matched, groupStyle);
                ruleSet.addRule(1, matched, groupStyle);
                ruleSet.addRule(2, matched, groupStyle);
            }
        }
        // With no id rule and no matching group, the element gets RuleSet.EMPTY.
        if (ruleSet == null) {
            ruleSet = RuleSet.EMPTY;
        }
        // Text nodes skip the cascade, but they still inherit from the parent frame, are computed
        // and are pushed.
        if (!element.isTextNode()) {
            ArrayList rules = ruleSet.getRules(0);
            OutputBuilder outputBuilder = this._outputBuilder;
            outputBuilder.entries.clear();
            // Entries go in this order: user-agent defaults and, for input format 2 tables, the
            // table color, both at priority 2. Next come matched rules with their selectors'
            // origins, then the inline style and inheritedStyle as author entries at priority 0.
            outputBuilder.add(this._namer.defaultStyleFor(element), 2, Origin.USER_AGENT);
            Origin author = Origin.AUTHOR;
            int inputFormat = this._inputFormat;
            if (inputFormat == 2 && "table".equals(element.getTagName())) {
                RgbColor tableColor = this._tableColor;
                if (tableColor == null) {
                    tableColor = this._bodyTextColor;
                }
                if (tableColor != null) {
                    DeclarationBuilder colorBuilder = new DeclarationBuilder();
                    colorBuilder.set(new ValueDeclaration("color", new ColorTerm(tableColor)));
                    outputBuilder.add(colorBuilder.build(), 2, author);
                }
            }
            int size = rules.size();
            int index = 0;
            while (index < size) {
                MatchedRule rule = (MatchedRule) rules.get(index);
                index++;
                SelectorInfo[] selectors = rule.selectors;
                for (SelectorInfo info : selectors) {
                    Origin origin = info.getOrigin();
                    outputBuilder.add(rule.style, 0, origin);
                }
            }
            StyledElement styledElement = element instanceof StyledElement ? (StyledElement) element : null;
            Style inlineStyle;
            if (styledElement != null) {
                // A StyledElement supplies its inline style already parsed. For other elements the
                // style attribute is parsed with the current input format, and a blank attribute
                // gives none.
                inlineStyle = ((InlineStyled) styledElement).getInlineStyle();
            } else {
                String styleAttribute = element.getAttribute("style");
                if (StringUtil.hasText(styleAttribute)) {
                    inlineStyle = new DeclarationParser(inputFormat, null).parse(new CssText(styleAttribute), false);
                } else {
                    inlineStyle = null;
                }
            }
            if (inlineStyle != null && inlineStyle.getCount() != 0) {
                outputBuilder.add(inlineStyle, 0, author);
            }
            if (inheritedStyle != null) {
                outputBuilder.add(inheritedStyle, 0, author);
            }
            outputBuilder.writeTo(builder);
        }
        ArrayList stack = this._styleStack;
        // The first element pushed has no parent frame to inherit from.
        if (stack.size() != 0) {
            StyleUtil.inherit(builder, getStyle(1).style);
        }
        MarginFixer marginFixer = this._marginFixer;
        // getClass makes a null _marginFixer fail here; its flags are read further down.
        marginFixer.getClass();
        MarginFixer.convertStart(builder, "-aw-margin-start", "margin");
        MarginFixer.convertStart(builder, "-aw-padding-start", "padding");
        if ("table".equals(element.getTagName())) {
            Declaration textAlign = builder.items.find("text-align");
            if (textAlign != null) {
                Keyword right = CssValue.RIGHT;
                PropertyValue value = textAlign.value;
                // Right, end or justify alignment on a table is replaced by a locked left
                // alignment.
                if (value.contains(right) || value.contains(CssValue.END) || value.contains(CssValue.JUSTIFY)) {
                    builder.remove(textAlign.getName());
                    builder.set(new ValueDeclaration("text-align", CssValue.LEFT));
                    builder.lock("text-align");
                }
            }
            Declaration borderCollapse = builder.items.find("border-collapse");
            // Collapsed table borders get a locked zero border-spacing.
            if (borderCollapse != null && borderCollapse.value.contains(CssValue.COLLAPSE)) {
                builder.add(new ValueDeclaration("border-spacing", CssValue.ZERO));
                builder.lock("border-spacing");
            }
        }
        // Header cells are centred unless an explicit non-left alignment is set
        if ("th".equals(element.getTagName())) {
            Declaration textAlign = builder.items.find("text-align");
            if (textAlign == null || textAlign.value.contains(CssValue.LEFT)) {
                builder.add(new ValueDeclaration("text-align", CssValue.CENTER));
                builder.lock("text-align");
            }
        }
        // Unless bit 1 of the margin fixer's flags is set, monospace text with no font-size of its
        // own gets a locked size of 10 in unit 4.
        if ((marginFixer.flags & 1) == 0 && builder.items.find("font-size") == null) {
            Declaration fontFamily = builder.items.find("font-family");
            if (fontFamily != null && fontFamily.value.contains(CssValue.MONOSPACE)) {
                builder.set(new ValueDeclaration("font-size", new LengthValue(10.0d, 4)));
                builder.lock("font-size");
            }
        }
        Style current = getStyle(this._styleStack.size()).style;
        Style parent = getStyle(1).style;
        // The newest frame is passed as the parent and the oldest as current; with an empty stack
        // both are the empty frame's style.
        Style computed = this._computer.compute(builder.build(), parent, current, false);
        Style empty = Style.EMPTY;
        // Each body element resets _tableColor, which tables pushed later use when the input
        // format is 2.
        if ("body".equals(element.getTagName())) {
            this._tableColor = computed.getColor("color");
        }
        // The frame must be pushed before applyRules, which stores pseudo styles in the newest
        // frame.
        TextAppender.append(stack, new StyleFrame(computed, ruleSet));
        applyRules(ruleSet, 1);
        applyRules(ruleSet, 2);
    }
}
