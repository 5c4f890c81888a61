// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// shape handle (OfficeArt's ADJH): its flags, position and ranges.
package app.layout;

public class BlockOptions {
    public boolean polar;
    public boolean switchAxes;
    public boolean mapY;
    public boolean mapX;
    public boolean invertY;
    public boolean invertX;
    public boolean hasRange;
    public NumberValue positionX;
    public NumberValue positionY;
    public OptionValue rangeXMin;
    public OptionValue rangeXMax;
    public OptionValue rangeYMin;
    public OptionValue rangeYMax;
    public OptionValue radiusMin;
    public OptionValue radiusMax;
}
