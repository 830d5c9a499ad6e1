// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a row of a sectioned list, a header or an item.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * A row of a {@link com.chad.library.adapter.base.BaseSectionQuickAdapter}: a header row carries
 * {@link #header}, an item row carries {@link #t}.
 */
public abstract class SectionEntity<T> implements Serializable {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
