// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape as its effects see it: the colour scheme that its colours are computed in.
package app.layout;

public class ShapeSpec {
    public ColorContext colorContext;
}
