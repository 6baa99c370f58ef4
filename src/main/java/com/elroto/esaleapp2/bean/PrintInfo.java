/*
 * Holds the data for a printed receipt: store details, bill number, four note lines, the item text
 * lines, brand, serial number, sales clerk, sale time and an optional logo. The logo is kept as
 * PNG bytes instead of a Bitmap, so the whole object can go through Java serialization. A Bitmap
 * goes in through setLogo_img and comes back out either decoded again or as the raw bytes.
 */
package com.elroto.esaleapp2.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.List;

public class PrintInfo implements Serializable {
    private String store_name;
    private String store_address;
    private String store_phone;
    private String bill_number;
    private String note_one;
    private String note_two;
    private String note_three;
    private String note_four;
    /**
     * Stored as compressed bytes because android.graphics.Bitmap is not Serializable. Keeping the
     * Bitmap itself in this class would break serialization of PrintInfo.
     */
    private byte[] logo_img;

    //初始化打印Item的数据
    private List<String> printStrs;
    private String PingPai;
    private String liushuihao;
    private String sales_name;//营业员
    private String sale_time;

    public String getLiushuihao() {
        return liushuihao;
    }

    public void setLiushuihao(String liushuihao) {
        this.liushuihao = liushuihao;
    }

    public String getPingPai() {
        return PingPai;
    }

    public void setPingPai(String pingPai) {
        PingPai = pingPai;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getNote_one() {
        return note_one;
    }

    public void setNote_one(String note_one) {
        this.note_one = note_one;
    }

    public String getNote_two() {
        return note_two;
    }

    public void setNote_two(String note_two) {
        this.note_two = note_two;
    }

    public String getNote_three() {
        return note_three;
    }

    public void setNote_three(String note_three) {
        this.note_three = note_three;
    }

    public String getNote_four() {
        return note_four;
    }

    public void setNote_four(String note_four) {
        this.note_four = note_four;
    }

    /**
     * Decodes a new Bitmap from the stored bytes on every call, so repeated calls allocate
     * repeatedly. It returns null when no logo is stored, and BitmapFactory also returns null when
     * the bytes cannot be decoded.
     */
    public Bitmap getLogo_img() {
        if (logo_img == null || logo_img.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(logo_img, 0, logo_img.length);
    }

    /**
     * Returns an empty array instead of null when no logo is set, so callers can check length
     * alone. Otherwise it hands out the internal array itself, and any change to that array
     * changes the stored logo.
     */
    public byte[] getLogo_img_byte() {
        if (logo_img == null || logo_img.length == 0) {
            return new byte[0];
        }
        return logo_img;
    }
    public List<String> getPrintStrs() {
        return printStrs;
    }

    public void setPrintStrs(List<String> printStrs) {
        this.printStrs = printStrs;
    }
    /**
     * A null bitmap returns at once and leaves any earlier logo in place, so passing null does not
     * clear it. Otherwise the bitmap is encoded as PNG, a lossless format, so the quality argument
     * of 0 does not lower the image quality.
     */
    public void setLogo_img(Bitmap bitmap) {
        if (bitmap == null) return;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
        this.logo_img = baos.toByteArray();
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }



    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }



    public String getSales_name() {
        return sales_name;
    }

    public void setSales_name(String sales_name) {
        this.sales_name = sales_name;
    }

    public String getSale_time() {
        return sale_time;
    }

    public void setSale_time(String sale_time) {
        this.sale_time = sale_time;
    }
}
