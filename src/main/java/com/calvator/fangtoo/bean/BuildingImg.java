/*
 * Describes one building image by its title, path and file name, all plain strings that are not
 * checked. It is Serializable with a fixed version id and is the element type of the image lists
 * in BuildingDetailResultBean and BuildingImgResult.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

public class BuildingImg implements Serializable {

    private static final long serialVersionUID = -1399958137076844862L;
    public String Title;
    public String Path;
    public String FileName;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
