/*
 * xUtils maps this class to the table through the annotations; the column names here must match
 * the raw SQL in HistorrySearchTable.
 */
package com.elroto.esaleapp2.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A row in the xUtils search history table: the searched text and when it was last searched
 * (milliseconds). HistorrySearchTable queries the table by this name in raw SQL.
 */
@Table(name = "HistorrySearch")
public class HistorrySearch {
    /**
     * autoGen lets the database assign Id on insert, so a new object leaves it at 0; there is no
     * getter or setter for it.
     */
    @Column(name = "Id", isId = true, autoGen = true)
    private int id;

    @Column(name = "Content")
    private String content;

    @Column(name = "Time")
    private long time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
