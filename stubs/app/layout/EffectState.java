// Part of the document engine that app/layout comes from (library of unknown origin, not served): the
// renderer's state while it draws effects (a stand-in: the renderer draws nothing here).
package app.layout;

public class EffectState {
}
