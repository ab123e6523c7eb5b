/*
 * Carries one file entry's description: an int type, a path, a size, a directory flag and a path
 * separator. Each field is set through a plain setter with no checks.
 */
package com.dalberen.framework.widget.picker.model;

public class PickerFileInfo {
    private int type;
    private String separator;
    private String path;
    private long size;
    private boolean directory;

    /**
     * A new instance has type 0 and a null path until they are set, because only the separator,
     * size and directory flag get defaults.
     */
    public PickerFileInfo() {
        separator = "/";
        size = 0L;
        directory = false;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public String getPath() {
        return this.path;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getSeparator() {
        return this.separator;
    }

    public boolean isDirectory() {
        return this.directory;
    }
}
