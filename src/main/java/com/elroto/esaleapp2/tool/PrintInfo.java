/*
 * Serializable template whose constructor fills every text named here, its own fields directly and
 * the inherited ones through their setters, so none of them starts out null; only qrcodeMode is
 * left at 0. The *Arr getters split on each call and return a new array, so a changed text shows
 * up on the next call.
 */
package com.elroto.esaleapp2.tool;

/**
 * Receipt template of the new Bluetooth print dialog (stored under MyConfig.PRINT_INFO_NEW). It adds
 * to the older bean.PrintInfo the head text, the three QR codes with their titles and the QR mode.
 * The multi-line texts are printed line by line, see the *Arr getters. A new object carries the
 * default texts.
 */
public class PrintInfo extends com.elroto.esaleapp2.bean.PrintInfo {
    /**
     * Fixed so that a saved object still reads back after the class is rebuilt, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String top_text;
    private String note_four_01;
    private String note_four_02;
    private String note_four_title;
    private String note_four_title_01;
    private String note_four_title_02;
    /**
     * Only stored and returned here; the print code that reads it decides what each value means.
     */
    private int qrcodeMode;

    public PrintInfo() {
        setPingPai("");
        top_text = "欢迎光临";
        setNote_one("");
        setNote_two("");
        setNote_three("谢谢惠顾，欢迎再次光临！");
        setNote_four("");
        note_four_01 = "";
        note_four_02 = "";
        note_four_title = "";
        note_four_title_01 = "";
        note_four_title_02 = "";
    }

    public String getTop_text() {
        return top_text;
    }

    public void setTop_text(String top_text) {
        this.top_text = top_text;
    }

    public String[] getTop_textArr() {
        return splitLines(top_text);
    }

    public String[] getNote_twoArr() {
        return splitLines(getNote_two());
    }

    public String[] getNote_threeArr() {
        return splitLines(getNote_three());
    }

    public String getNote_four_01() {
        return note_four_01;
    }

    public void setNote_four_01(String note_four_01) {
        this.note_four_01 = note_four_01;
    }

    public String getNote_four_02() {
        return note_four_02;
    }

    public void setNote_four_02(String note_four_02) {
        this.note_four_02 = note_four_02;
    }

    public String getNote_four_title() {
        return note_four_title;
    }

    public void setNote_four_title(String note_four_title) {
        this.note_four_title = note_four_title;
    }

    public String getNote_four_title_01() {
        return note_four_title_01;
    }

    public void setNote_four_title_01(String note_four_title_01) {
        this.note_four_title_01 = note_four_title_01;
    }

    public String getNote_four_title_02() {
        return note_four_title_02;
    }

    public void setNote_four_title_02(String note_four_title_02) {
        this.note_four_title_02 = note_four_title_02;
    }

    public int getQrcodeMode() {
        return qrcodeMode;
    }

    public void setQrcodeMode(int qrcodeMode) {
        this.qrcodeMode = qrcodeMode;
    }

    /**
     * Splits a text at its line breaks (\n or \r\n). Null gives an empty array.
     */
    private static String[] splitLines(String text) {
        if (text == null) {
            return new String[0];
        }
        // A lone \r is not a break, e.g. "a\r\nb" gives a and b but "a\rb" stays one entry;
        // trailing empty lines are dropped, and an empty text gives one empty entry.
        return text.split("\r?\n");
    }
}
