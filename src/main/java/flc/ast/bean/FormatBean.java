package flc.ast.bean;

/**
 * One option of a format list: its label and whether it is the selected one.
 */
public class FormatBean {
    private final String name;
    private boolean select;

    public FormatBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
