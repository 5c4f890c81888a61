// Part of the document engine that app/layout comes from (library of unknown origin, not served): a
// field being built: its kind, its anchor (and document), its code, its parts' nodes (0: the code) and
// the run that gives its result's formatting when no other does.
package app.layout;

public class BuildState {
    private final int kind;
    public final FieldAnchor anchor;
    public final FieldCode code;
    private final NodeRange codeNodes;
    private final TextRun defaultRun;

    public BuildState(int kind, FieldAnchor anchor, NodeRange codeNodes, TextRun defaultRun) {
        this.kind = kind;
        this.anchor = anchor;
        this.codeNodes = codeNodes;
        this.code = new FieldCode(codeNodes);
        this.defaultRun = defaultRun;
    }

    public int getKind() {
        return kind;
    }

    public void ensureParsed() {
        code.parse();
    }

    public NodeRange getNodes(int part) {
        return codeNodes;
    }

    public StyledNode getDefaultRun() {
        return defaultRun;
    }
}
