/*
 * Parses a report reply into string fields and exposes them, mostly reformatted, through getters.
 * initBusinessStatementRespBean fetches "result" as text, parses it as a second JSON object, and
 * fills one of two field groups chosen by backType: 0 fills the first group and any other value
 * the second. One instance can receive both replies in turn, so values from the first parse
 * survive the second. The outcome goes into the inherited message fields: ID 1 on success, or -2
 * with a retry message on any JSONException.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean;

import android.text.TextUtils;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.ResponseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessStatementRespBean extends ResponseBean
{

    /**
     * Parse mode of the last call. It is stored before parsing starts, so it is set even when the
     * parse fails.
     */
    private int backType = 0;

    public void initBusinessStatementRespBean(String resp,int backType)
    {
        MyLog.e(MyLog.isDebug() ? "parseBusinessStatementRespBean：" + resp : "");
        try
        {
            this.backType =backType;
            JSONObject respJO = new JSONObject(resp);
            JSONObject obj = new JSONObject(respJO.getString("result"));
            if(backType == 0)
            {
                // Every key is read with getString, which throws when the key is missing. The
                // catch then reports failure, but fields assigned before the missing key keep
                // their new values.
                CangKuID = obj.getString("CangKuID");
                DAYAVG = obj.getString("DAYAVG");
                JE = obj.getString("JE");
                monthYJ = obj.getString("monthYJ");
                NO = obj.getString("NO");
                YearYJ = obj.getString("YearYJ");
            }else
            {
                BY_HJMoney = obj.getString("BY_HJMoney");
                BY_PJMoney = obj.getString("BY_PJMoney");
                BY_PJQTY = obj.getString("BY_PJQTY");
                JN_Money = obj.getString("JN_Money");
                QN_Money = obj.getString("QN_Money");
                SSY_HJMoney = obj.getString("SSY_HJMoney");
                // The three "1" fields are only required and filled when loginVersion is 1.
                // Otherwise they keep what they held, which is null on a fresh bean.
                if(MyConfig.loginVersion ==1)
                {
                    BY_HJMoney1 = obj.getString("BY_HJMoney1");
                    SSY_HJMoney1 = obj.getString("SSY_HJMoney1");
                    SY_HJMoney1 = obj.getString("SY_HJMoney1");
                }
                SSY_PJMoney = obj.getString("SSY_PJMoney");
                SSY_PJQTY = obj.getString("SSY_PJQTY");
                SY_HJMoney = obj.getString("SY_HJMoney");
                SY_PJMoney = obj.getString("SY_PJMoney");
                SY_PJQTY = obj.getString("SY_PJQTY");
            }
            // Reached only after every required key was read, so ID 1 means the whole chosen group
            // was filled.
            setMessgeID(1);
        } catch (JSONException e)
        {
            e.printStackTrace();
            setMessgeID(-2);
            setMessgeStr("获取数据失败，请重试！");
        }
    }


    public int getBackType()
    {
        return backType;
    }

    public void setBackType(int backType)
    {
        this.backType = backType;
    }

    private String CangKuID;
    private String DAYAVG;//平均日销售额
    private String JE;//预估月销售额
    // 月业绩
    private String monthYJ;
    private String NO;//月度销售名次
    private String YearYJ;//预估年销售额

    private String BY_HJMoney;
    private String BY_HJMoney1;
    private String BY_PJMoney;
    private String BY_PJQTY;
    private String JN_Money;
    private String QN_Money;
    private String SSY_HJMoney;
    private String SSY_HJMoney1;
    private String SSY_PJMoney;
    private String SSY_PJQTY;
    private String SY_HJMoney;
    private String SY_HJMoney1;
    private String SY_PJMoney;
    private String SY_PJQTY;

    public String getCangKuID()
    {
        return CangKuID;
    }

    public void setCangKuID(String cangKuID)
    {
        CangKuID = cangKuID;
    }

    public String getDAYAVG()
    {
        return DAYAVG;
    }

    public void setDAYAVG(String DAYAVG)
    {
        this.DAYAVG = DAYAVG;
    }

    public String getJE()
    {
        return JE;
    }

    public void setJE(String JE)
    {
        this.JE = JE;
    }

    /**
     * A null or empty value is replaced by "0" and stored back into the field before formatting
     * with 2 as the second argument, so later reads also see "0".
     */
    public String getMonthYJ()
    {
        if(TextUtils.isEmpty(monthYJ))
        {
            monthYJ = "0";
        }
        return NumberUtils.getNum_DF_IfNotD_I(monthYJ,2);
    }

    public void setMonthYJ(String monthYJ)
    {
        this.monthYJ = monthYJ;
    }

    /**
     * A null or empty rank is stored as "-" and returned without NumberUtils formatting.
     */
    public String getNO()
    {
        if(TextUtils.isEmpty(NO))
        {
            NO = "-";
        }
        return NO;
    }

    public void setNO(String NO)
    {
        this.NO = NO;
    }

    /**
     * Same handling as getMonthYJ: an empty value becomes a stored "0", then it is formatted with
     * 2.
     */
    public String getYearYJ()
    {
        if(TextUtils.isEmpty(YearYJ))
        {
            YearYJ = "0";
        }
        return NumberUtils.getNum_DF_IfNotD_I(YearYJ,2);
    }

    public void setYearYJ(String yearYJ)
    {
        YearYJ = yearYJ;
    }

    /**
     * Formatted with 2 as the second argument. Unlike getMonthYJ, there is no empty check, so the
     * stored value goes to NumberUtils as is.
     */
    public String getBY_HJMoney()
    {
        return NumberUtils.getNum_DF_IfNotD_I(BY_HJMoney,2);
    }

    public void setBY_HJMoney(String BY_HJMoney)
    {
        this.BY_HJMoney = BY_HJMoney;
    }

    /**
     * Returned raw, without NumberUtils formatting, like the other fields ending in "1".
     */
    public String getBY_HJMoney1()
    {
        return BY_HJMoney1;
    }

    public void setBY_HJMoney1(String BY_HJMoney1)
    {
        this.BY_HJMoney1 = BY_HJMoney1;
    }

    public String getBY_PJMoney()
    {
        return NumberUtils.getNum_DF_IfNotD_I(BY_PJMoney,2);
    }

    public void setBY_PJMoney(String BY_PJMoney)
    {
        this.BY_PJMoney = BY_PJMoney;
    }

    /**
     * The quantity getters pass 1 instead of 2 to the formatter.
     */
    public String getBY_PJQTY()
    {
        return NumberUtils.getNum_DF_IfNotD_I(BY_PJQTY,1);
    }

    public void setBY_PJQTY(String BY_PJQTY)
    {
        this.BY_PJQTY = BY_PJQTY;
    }

    public String getJN_Money()
    {
        return NumberUtils.getNum_DF_IfNotD_I(JN_Money,2);
    }

    public void setJN_Money(String JN_Money)
    {
        this.JN_Money = JN_Money;
    }

    public String getQN_Money()
    {
        return NumberUtils.getNum_DF_IfNotD_I(QN_Money,2);
    }

    public void setQN_Money(String QN_Money)
    {
        this.QN_Money = QN_Money;
    }

    public String getSSY_HJMoney()
    {
        return NumberUtils.getNum_DF_IfNotD_I(SSY_HJMoney,2);
    }

    public void setSSY_HJMoney(String SSY_HJMoney)
    {
        this.SSY_HJMoney = SSY_HJMoney;
    }

    public String getSSY_HJMoney1()
    {
        return SSY_HJMoney1;
    }

    public void setSSY_HJMoney1(String SSY_HJMoney1)
    {
        this.SSY_HJMoney1 = SSY_HJMoney1;
    }

    public String getSSY_PJMoney()
    {
        return NumberUtils.getNum_DF_IfNotD_I(SSY_PJMoney,2);
    }

    public void setSSY_PJMoney(String SSY_PJMoney)
    {
        this.SSY_PJMoney = SSY_PJMoney;
    }

    public String getSSY_PJQTY()
    {
        return NumberUtils.getNum_DF_IfNotD_I(SSY_PJQTY,1);
    }

    public void setSSY_PJQTY(String SSY_PJQTY)
    {
        this.SSY_PJQTY = SSY_PJQTY;
    }

    public String getSY_HJMoney()
    {
        return NumberUtils.getNum_DF_IfNotD_I(SY_HJMoney,2);
    }

    public void setSY_HJMoney(String SY_HJMoney)
    {
        this.SY_HJMoney = SY_HJMoney;
    }

    public String getSY_HJMoney1()
    {
        return SY_HJMoney1;
    }

    public void setSY_HJMoney1(String SY_HJMoney1)
    {
        this.SY_HJMoney1 = SY_HJMoney1;
    }

    public String getSY_PJMoney()
    {
        return NumberUtils.getNum_DF_IfNotD_I(SY_PJMoney,2);
    }

    public void setSY_PJMoney(String SY_PJMoney)
    {
        this.SY_PJMoney = SY_PJMoney;
    }

    public String getSY_PJQTY()
    {
        return NumberUtils.getNum_DF_IfNotD_I(SY_PJQTY,1);
    }

    public void setSY_PJQTY(String SY_PJQTY)
    {
        this.SY_PJQTY = SY_PJQTY;
    }

}
