/*
 * Drives StyleResolver through pushElementStyle and popStyle on HTML elements, and reads the
 * resulting styles from its stack. The tests check the cascade of user-agent defaults, sheet rules
 * and inline styles, including !important. They check inheritance from the parent frame, table and
 * pre fix-ups under input format 2, and pseudo-element styles that inherit from their element.
 * Declarations are parsed from CSS text, and their values are compared as strings.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.css.StyleSheetContext;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class StyleResolverTest {
    private static final SelectorCondition ANY = new SelectorCondition(false, false);

    /**
     * The resolver's collaborators are plain fields, so each test wires in fresh ones, starting
     * with an empty style stack.
     */
    private static StyleResolver resolver(StyleSheetContext sheet) {
        StyleResolver resolver = new StyleResolver();
        resolver._stylesheetContext = sheet;
        resolver._namer = new ElementNamer();
        resolver._outputBuilder = new OutputBuilder();
        resolver._marginFixer = new MarginFixer();
        resolver._styleStack = new ArrayList<>();
        resolver._computer = new StyleComputer();
        return resolver;
    }

    private static Style css(String text) {
        return new DeclarationParser(0, null).parse(new CssText(text), false);
    }

    private static RuleGroup rule(CssSelector selector, String text) {
        return new RuleGroup(new CssSelector[]{selector}, css(text));
    }

    /**
     * Gives null when the property is absent from the style.
     */
    private static String value(Style style, String name) {
        Declaration declaration = style.declarations.find(name);
        return declaration == null ? null : declaration.value.toString();
    }

    @Test
    public void cascadesInlineOverSheetOverUserAgent() {
        StyleSheetContext sheet = new StyleSheetContext();
        sheet.rulesById.put("a", new ArrayList<>(Arrays.asList(css("margin-left: 1em; color: red"))));
        sheet.ruleGroups = new RuleGroup[]{rule(new CssSelector(Origin.AUTHOR, 0, null, new ClassSelector(ANY, "x")),
                "font-weight: bold; margin-top: 0")};
        StyleResolver resolver = resolver(sheet);
        // The inline colour blue beats the id rule's red, the id rule's margin-left of 1em
        // resolves to 12pt, and display block comes from the defaults for div.
        resolver.pushElementStyle(new HtmlElement("div", "id", "a", "style", "color:blue"), null);
        Style div = resolver.getStyle(1).style;
        assertEquals("#0000ff", value(div, "color"));
        assertEquals("12pt", value(div, "margin-left"));
        assertEquals("block", value(div, "display"));
        // The p inherits colour but not margin-left. Its class rule sets margin-top to 0, while
        // margin-bottom keeps the 12pt default.
        resolver.pushElementStyle(new HtmlElement("p", "class", "x"), null);
        Style p = resolver.getStyle(1).style;
        assertEquals("bold", value(p, "font-weight"));
        assertEquals("0", value(p, "margin-top"));
        assertEquals("12pt", value(p, "margin-bottom"));
        assertEquals("#0000ff", value(p, "color"));
        assertNull(value(p, "margin-left"));
        // getStyle(1) is the top of the stack and getStyle(2) the frame below it. Popping
        // everything leaves StyleFrame.EMPTY.
        assertSame(div, resolver.getStyle(2).style);
        resolver.popStyle();
        assertSame(div, resolver.getStyle(1).style);
        resolver.popStyle();
        assertSame(StyleFrame.EMPTY, resolver.getStyle(1));
    }

    @Test
    public void importantSheetRuleBeatsInlineStyle() {
        StyleSheetContext sheet = new StyleSheetContext();
        sheet.ruleGroups = new RuleGroup[]{rule(new CssSelector(Origin.AUTHOR, 0, "p"), "color: red !important")};
        StyleResolver resolver = resolver(sheet);
        resolver.pushElementStyle(new HtmlElement("p", "style", "color: blue"), null);
        // The sheet's important red must win over the inline blue.
        assertEquals("#ff0000", value(resolver.getStyle(1).style, "color"));
    }

    @Test
    public void tableHeaderAndMonospaceFixUps() {
        StyleResolver resolver = resolver(new StyleSheetContext());
        // Under input format 2, body's colour must still reach the table after body has been
        // popped. The table's inline right alignment is forced to left, and border-collapse gives
        // a border-spacing of 0.
        resolver._inputFormat = 2;
        resolver.pushElementStyle(new HtmlElement("body", "style", "color: green"), null);
        resolver.popStyle();
        resolver.pushElementStyle(new HtmlElement("table", "style", "text-align: right; border-collapse: collapse"), null);
        Style table = resolver.getStyle(1).style;
        assertEquals("#008000", value(table, "color"));
        assertEquals("left", value(table, "text-align"));
        assertEquals("0", value(table, "border-spacing"));
        // A th is centred despite its inline left alignment, and a pre gets 10pt.
        resolver.pushElementStyle(new HtmlElement("th", "style", "text-align: left"), null);
        assertEquals("center", value(resolver.getStyle(1).style, "text-align"));
        resolver.pushElementStyle(new HtmlElement("pre"), null);
        assertEquals("10pt", value(resolver.getStyle(1).style, "font-size"));
    }

    @Test
    public void pseudoElementStylesInheritFromTheElement() {
        StyleSheetContext sheet = new StyleSheetContext();
        // The second selector argument, 1, is the index passed later to getInheritedStyle.
        sheet.ruleGroups = new RuleGroup[]{rule(new CssSelector(Origin.AUTHOR, 1, "p"), "font-size: 2em")};
        StyleResolver resolver = resolver(sheet);
        resolver.pushElementStyle(new HtmlElement("p", "style", "color: teal; font-size: 9pt"), null);
        // At index 1, 2em of the element's 9pt gives 18pt, and the colour teal is inherited. Index
        // 2 has no rule and gives Style.EMPTY, while index 0 returns the element's own style.
        Style before = resolver.getInheritedStyle(1);
        assertEquals("18pt", value(before, "font-size"));
        assertEquals("#008080", value(before, "color"));
        assertSame(Style.EMPTY, resolver.getInheritedStyle(2));
        assertEquals("9pt", value(resolver.getInheritedStyle(0), "font-size"));
    }
}
