/*
 * Turns a daily sales answer from the server into one object. parssDateSaleBean unwraps the JSON
 * layers, which may arrive as text, reads the day totals and the message fields, and hands each
 * row to parseRow, which builds a DateSaleMainBean with its commodity lines. toJson is applied at
 * every level where JSON may come as text, and isTrue reads loosely typed flags. Results and
 * errors travel in the same object through the message fields inherited from ResponseBean.
 */
package com.elroto.esaleapp2.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily sales of one warehouse: the totals of the day and one page of sale rows. Gross_Income stays
 * "---" when the server sends no income breakdown, which hides that line on the screen.
 */
public class DateSaleBeen extends ResponseBean<DateSaleMainBean> {
    /**
     * The totals start with values that can be shown before or without an answer: no warehouse
     * name, count "0", amount 0.
     */
    private String cangkuName = "";
    private String xsCount = "0";
    private double xsTotalCX;
    private String Gross_Income = "---";
    private String XS_Income = "---";
    private String Recharge = "---";
    private List<DateSaleMainBean> dateSaleMainBeans;

    /**
     * Parses the answer of SVR_Cloud.Cloud_Getxsck_Day / AnService.GetXSCK:
     * {"result":{"MessageID":1,"MessageStr":"..","Parameter1":"..","ResultData":DATA}}, where
     * "result" and DATA may also come as JSON text. DATA is either the list of rows or an object with
     * the rows in "billOfMain" plus the totals (xsCount, xsTotalCX, CangkuName, Gross_Income,
     * XS_Income, Recharge, and optionally Parameter1). Each row holds the DateSaleMainBean fields
     * under their own names and its commodity lines in "Bill" (keys as in ParseJSON.parseDateSaleBeen).
     * Never throws: a JSON error gives MessageID -2 with the error text.
     */
    public static DateSaleBeen parssDateSaleBean(String response) {
        DateSaleBeen been = new DateSaleBeen();
        try {
            JSONObject root = new JSONObject(response);
            // When "result" is missing or is not an object, the root itself is read, so a flat
            // answer without the wrapper also works.
            Object resultValue = toJson(root.opt("result"));
            JSONObject result = resultValue instanceof JSONObject ? (JSONObject) resultValue : root;

            been.setMessgeStr(result.optString("MessageStr", ""));
            // Parameter1 is only overwritten when present. A Parameter1 inside DATA is read later
            // and so wins over this one.
            if (result.has("Parameter1")) {
                been.setParameter1(result.optString("Parameter1"));
            }

            Object data = toJson(result.opt("ResultData"));
            JSONArray rows = null;
            // An array here is taken as the rows themselves and carries no totals, so the totals
            // keep their defaults.
            if (data instanceof JSONArray) {
                rows = (JSONArray) data;
            } else if (data instanceof JSONObject) {
                JSONObject dataObject = (JSONObject) data;
                Object rowsValue = toJson(dataObject.opt("billOfMain"));
                if (rowsValue instanceof JSONArray) {
                    rows = (JSONArray) rowsValue;
                }
                // Each opt call falls back to its given default when the key is missing, so an
                // object holding only billOfMain leaves the totals as they start.
                been.setCangkuName(dataObject.optString("CangkuName", ""));
                been.setXsCount(dataObject.optString("xsCount", "0"));
                been.setXsTotalCX(dataObject.optDouble("xsTotalCX", 0));
                been.setGross_Income(dataObject.optString("Gross_Income", "---"));
                been.setXS_Income(dataObject.optString("XS_Income", "---"));
                been.setRecharge(dataObject.optString("Recharge", "---"));
                if (dataObject.has("Parameter1")) {
                    been.setParameter1(dataObject.optString("Parameter1"));
                }
            }

            List<DateSaleMainBean> list = new ArrayList<>();
            if (rows != null) {
                for (int i = 0; i < rows.length(); i++) {
                    // getJSONObject throws when an element is not an object. That ends the whole
                    // parse in the catch below with MessageID -2, and no rows are kept.
                    list.add(parseRow(rows.getJSONObject(i)));
                }
            }
            been.setDateSaleMainBeans(list);

            // A missing MessageID is derived from what was found: 1 when ResultData is an array or
            // an object with a billOfMain array, otherwise -1. A value sent by the server always
            // wins, even 1 with no rows.
            int messageID = result.optInt("MessageID", rows != null ? 1 : -1);
            been.setMessgeID(messageID);
            // A non-success answer that came without message text gets the fixed no-data text, so
            // it still carries a message.
            if (messageID != 1 && been.getMessgeStr().length() == 0) {
                been.setMessgeStr("数据查询无数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The bean keeps whatever was set before the error, such as the totals, but the row
            // list is never set and reads as empty.
            been.setMessgeID(-2);
            been.setMessgeStr(e.getMessage());
        }
        return been;
    }

    /**
     * Copies every field under its own key, with empty-text or zero defaults, so bill rows and
     * summary rows are read by the same code. Fields that a row lacks stay empty.
     */
    private static DateSaleMainBean parseRow(JSONObject row) throws JSONException {
        DateSaleMainBean bean = new DateSaleMainBean();
        bean.setXSM_ID(row.optString("XSM_ID", ""));
        bean.setXSM_SERNO(row.optString("XSM_SERNO", ""));
        bean.setXSM_TotalCX(row.optDouble("XSM_TotalCX", 0));
        bean.setXSM_XSDate(row.optString("XSM_XSDate", ""));
        bean.setXSM_seller(row.optString("XSM_seller", ""));
        // Same rule as the version 0 parser: XSM_Type, else "批发" in XSM_xstype is wholesale (4).
        if (row.has("XSM_Type")) {
            // An XSM_Type that is present but not a number gives -1. When neither key exists, the
            // bean's own default of -1 stays.
            bean.setXSM_Type(row.optInt("XSM_Type", -1));
        } else if (row.has("XSM_xstype")) {
            bean.setXSM_Type("批发".equals(row.optString("XSM_xstype")) ? 4 : 0);
        }
        // A row counts as VIP when either flag reads as true or XSM_VipID is non-empty; XSM_VipID
        // "V01" alone is enough.
        bean.setVipConsumption(isTrue(row.opt("isVipConsumption"))
                || isTrue(row.opt("VipConsumption"))
                || row.optString("XSM_VipID", "").length() > 0);

        bean.setCKNAME(row.optString("CKNAME", ""));
        bean.setCANGKUID(row.optString("CANGKUID", ""));
        bean.setXSD_SellTotal(row.optString("XSD_SellTotal", ""));
        bean.setSPNAME(row.optString("SPNAME", ""));
        bean.setPPNAME(row.optString("PPNAME", ""));
        bean.setSP_UnitPrice(row.optString("SP_UnitPrice", ""));
        bean.setSYSCODE(row.optString("SYSCODE", ""));
        bean.setYSNAME(row.optString("YSNAME", ""));
        bean.setKUAN(row.optString("KUAN", ""));
        bean.setSPUNIT(row.optString("SPUNIT", ""));
        bean.setCMNAME(row.optString("CMNAME", ""));

        List<SaleCommodityBeen> lines = new ArrayList<>();
        float qty = 0;
        Object bills = toJson(row.opt("Bill"));
        if (bills instanceof JSONArray) {
            JSONArray billArray = (JSONArray) bills;
            for (int j = 0; j < billArray.length(); j++) {
                JSONObject bill = billArray.getJSONObject(j);
                SaleCommodityBeen line = new SaleCommodityBeen();
                // Lines carry no date of their own, so each one takes the bill's sale date.
                line.setTime(bean.getXSM_XSDate());
                line.setAgio(bill.optString("agio", ""));
                line.setXSD_ID(bill.optString("XSD_ID", ""));
                line.setXSD_UnitPrice(bill.optString("XSD_UnitPrice", ""));
                line.setSpcm(bill.optString("spcm", ""));
                line.setSpys(bill.optString("spys", ""));
                line.setSpimg(bill.optString("spimg", ""));
                line.setsPXXID(bill.optString("SPXXID", ""));
                line.setTotal(bill.optString("total", ""));
                line.setSpname(bill.optString("spname", ""));
                line.setXsdSellprice(bill.optString("xsd_sellprice", "0"));
                line.setQty(bill.optString("qty", "0"));
                line.setKuanid(bill.optString("kuanid", ""));
                // When getQty throws NumberFormatException, that line is left out of the sum but
                // is still kept in the list.
                try {
                    qty += line.getQty();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                lines.add(line);
            }
            // With a Bill array, the total is the sum of the line quantities, even when the array
            // is empty (total 0). Any XSM_Total_Qty sent by the server is then ignored.
            bean.setXSM_Total_Qty(qty);
        } else {
            // Without a Bill array, the server's own total is used and the line list stays empty.
            bean.setXSM_Total_Qty((float) row.optDouble("XSM_Total_Qty", 0));
        }
        bean.setSaleCommodityBeens(lines);
        return bean;
    }

    /**
     * JSON text (an object or array written as a string) is parsed; anything else is returned as it is.
     */
    private static Object toJson(Object value) throws JSONException {
        if (value instanceof String) {
            String text = ((String) value).trim();
            // Only text that starts with a brace or a bracket after trimming is parsed; other
            // strings, such as "12", stay strings.
            if (text.startsWith("{") || text.startsWith("[")) {
                // nextValue reads only the first JSON value, so anything after it is ignored.
                // Malformed text throws JSONException to the caller.
                return new JSONTokener(text).nextValue();
            }
        }
        return value;
    }

    private static boolean isTrue(Object value) {
        if (value == null) {
            return false;
        }
        // Works on booleans, numbers and strings alike: true, "TRUE" and 1 give true, while 0,
        // "yes" and 1.0 give false.
        String text = value.toString();
        return text.equalsIgnoreCase("true") || text.equals("1");
    }

    public String getCangkuName() {
        return cangkuName;
    }

    public void setCangkuName(String cangkuName) {
        this.cangkuName = cangkuName;
    }

    public String getXsCount() {
        return xsCount;
    }

    public void setXsCount(String xsCount) {
        this.xsCount = xsCount;
    }

    public double getXsTotalCX() {
        return xsTotalCX;
    }

    public void setXsTotalCX(double xsTotalCX) {
        this.xsTotalCX = xsTotalCX;
    }

    public String getGross_Income() {
        return Gross_Income;
    }

    public void setGross_Income(String gross_Income) {
        Gross_Income = gross_Income;
    }

    public String getXS_Income() {
        return XS_Income;
    }

    public void setXS_Income(String XS_Income) {
        this.XS_Income = XS_Income;
    }

    public String getRecharge() {
        return Recharge;
    }

    public void setRecharge(String recharge) {
        Recharge = recharge;
    }

    /**
     * Never null: an answer without rows (or an error) gives an empty list.
     */
    public List<DateSaleMainBean> getDateSaleMainBeans() {
        if (dateSaleMainBeans == null) {
            dateSaleMainBeans = new ArrayList<>();
        }
        return dateSaleMainBeans;
    }

    /**
     * Stores the given list itself; a null here is replaced by a new empty list on the next get.
     */
    public void setDateSaleMainBeans(List<DateSaleMainBean> dateSaleMainBeans) {
        this.dateSaleMainBeans = dateSaleMainBeans;
    }
}
