package flc.ast.bean;

/**
 * One row of the compress / extract list: a picked file and its progress in percent.
 */
public class MyZipBean {

    private final String name;
    private final String size;
    private final String path;
    private int progress;

    public MyZipBean(String name, String size, String path, int progress) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.progress = progress;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
