/*
 * Holds six public float values, all defaulting to 0, with plain getters and setters and no
 * calculation of its own.
 */
package com.calvator.fangtoo.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming a field makes older serialized forms fail to load.
 */
public class SfjsBean implements Serializable {
    public float zj;
    public float yhs;//印花税
    public float gzf;
    public float qs;//契税
    public float cqsxf;//好像叫 产权手续费
    public float mmsxf;

    public float getZj() {
        return zj;
    }

    public void setZj(float zj) {
        this.zj = zj;
    }

    public float getYhs() {
        return yhs;
    }

    public void setYhs(float yhs) {
        this.yhs = yhs;
    }

    public float getGzf() {
        return gzf;
    }

    public void setGzf(float gzf) {
        this.gzf = gzf;
    }

    public float getQs() {
        return qs;
    }

    public void setQs(float qs) {
        this.qs = qs;
    }

    public float getCqsxf() {
        return cqsxf;
    }

    public void setCqsxf(float cqsxf) {
        this.cqsxf = cqsxf;
    }

    public float getMmsxf() {
        return mmsxf;
    }

    public void setMmsxf(float mmsxf) {
        this.mmsxf = mmsxf;
    }
}
