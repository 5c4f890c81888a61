// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// line's format as the renderer and the writers read it.
package app.layout;

import app.codec.ColorValue;

public interface ILineFormat {
    double getOpacity();

    double getWeight();

    void setWeight(double value);

    int getCompoundType();

    int getAlignmentType();

    int getHeadType();

    int getHeadLength();

    int getHeadWidth();

    int getTailType();

    int getTailLength();

    int getTailWidth();

    ColorValue getPaint();

    void setPaint(ColorValue value);

    boolean getOn();

    void setOn(boolean value);

    ColorValue getFillPaint();

    int getLineStyle();

    void setLineStyle(int value);

    int getCapType();

    void setCapType(int value);

    void resetDefaultAlignment();

    int getFillKind();

    byte[] getFillData();
}
