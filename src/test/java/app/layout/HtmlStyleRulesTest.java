/*
 * Checks how HTML attributes become CSS text. Static AlignmentRuleBase helpers and a FontStyleRule
 * append declarations to one StyleDeclarations, whose toString joins them. An
 * AttributeValueSelector tests an element's attribute against an expected value.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HtmlStyleRulesTest {
    @Test
    public void cellAttributesBecomeCss() {
        HtmlElement td = new HtmlElement("td", "align", "Center", "width", "50%", "height", "20");
        StyleDeclarations css = new StyleDeclarations();
        // The value Center comes out lower-case, the percent width keeps its unit and the bare
        // height 20 gains px. Declarations join with a semicolon and a space, in the order they
        // were added.
        AlignmentRuleBase.addTextAlign(td, css, false);
        AlignmentRuleBase.addWidth(td, css);
        AlignmentRuleBase.addHeight(td, css);
        assertEquals("text-align: center; width: 50%; height: 20px", css.toString());
    }

    @Test
    public void alignAndLengthEdges() {
        StyleDeclarations css = new StyleDeclarations();
        // With the flag false, absmiddle gives no text-align, and a width that is not a length
        // gives no width, so nothing is added.
        AlignmentRuleBase.addTextAlign(new HtmlElement("img", "align", "absmiddle"), css, false);
        AlignmentRuleBase.addWidth(new HtmlElement("td", "width", "wide"), css);
        assertEquals("", css.toString());
        AlignmentRuleBase.addTextAlign(new HtmlElement("img", "align", "absmiddle"), css, true);
        assertEquals("text-align: middle", css.toString());
        // With the flag true, justify on a paragraph leaves the string empty, so the earlier
        // middle declaration is gone after this call.
        AlignmentRuleBase.addTextAlign(new HtmlElement("p", "align", "justify"), css, true);
        assertEquals("", css.toString());
    }

    @Test
    public void fontRuleSetsHighlightColours() {
        ElementRule rule = new FontStyleRule();
        StyleDeclarations css = new StyleDeclarations();
        // The colour, size and face values do not show up; the rule writes only a fixed highlight
        // colour pair.
        rule.buildRules(new HtmlElement("font", "color", "red", "size", "5", "face", "Arial"), css);
        assertEquals("background-color: #3399ff; color: #ffffff", css.toString());
    }

    @Test
    public void attributeSelectorMatchesValue() {
        SelectorCondition any = new SelectorCondition(false, false);
        AttributeValueSelector checkbox = new AttributeValueSelector(any, "type", "checkbox", null);
        HtmlElement box = new HtmlElement("input", "TYPE", "CheckBox");
        // The type attribute matches whatever the case of its name and value. Yet A fails against
        // a for name, a missing attribute fails, a condition built with true fails, and an empty
        // expected value matches nothing.
        assertTrue(checkbox.matches(box, 0));
        assertFalse(checkbox.matches(new HtmlElement("input", "type", "radio"), 0));
        assertFalse(checkbox.matches(new HtmlElement("input"), 0));
        assertFalse(new AttributeValueSelector(any, "name", "a", null).matches(new HtmlElement("i", "name", "A"), 0));
        assertFalse(new AttributeValueSelector(new SelectorCondition(true, false), "type", "checkbox", null)
                .matches(box, 0));
        assertFalse(new AttributeValueSelector(any, "type", "", null).matches(new HtmlElement("i", "type", ""), 0));
    }
}
