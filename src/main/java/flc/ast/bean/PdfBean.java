package flc.ast.bean;

/**
 * A PDF of the device in the PDF list, and whether its row is the one picked.
 */
public class PdfBean {

    private final String path;
    private boolean selected;

    public PdfBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
