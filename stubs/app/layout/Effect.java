// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// picture effect (15: the adjust effect; 7 and 13 mark a selected and a hidden picture).
package app.layout;

public class Effect {
    private final int type;

    public Effect(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
