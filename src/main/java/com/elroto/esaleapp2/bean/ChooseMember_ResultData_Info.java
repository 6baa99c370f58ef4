/*
 * Holds one member record as strings and implements Serializable, so the whole object can be
 * written by Java serialization. Two getters supply defaults instead of null: getID writes "-1"
 * into the field when it is null or empty, and getAgio writes "1" when it is null.
 */
package com.elroto.esaleapp2.bean;

import java.io.Serializable;

public class ChooseMember_ResultData_Info implements Serializable {
    String Name;
    String LevelName;
    String VIPNO;
    String Handset;
    String ConsumeMoney;
    String Score;
    String Agio;
    String ID;
    String Sex;
    String LevelID;
    String Balance;

    /**
     * Changes the field on read. After the first call with no ID set, ID holds "-1" until setID
     * replaces it, so getID never returns null or "".
     */
    public String getID() {
        if (ID == null|| ID.equals("")){
            ID="-1";
        }
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public ChooseMember_ResultData_Info() {
    }

    /**
     * Leaves ID and Balance unset. For objects built here, getID returns "-1" and getBalance
     * returns null until their setters run.
     */
    public ChooseMember_ResultData_Info(String name, String levelName, String VIPNO, String handset, String consumeMoney, String score, String agio, String sex, String levelID) {
        Name = name;
        LevelName = levelName;
        this.VIPNO = VIPNO;
        Handset = handset;
        ConsumeMoney = consumeMoney;
        Score = score;
        Agio = agio;
        Sex = sex;
        LevelID = levelID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String levelName) {
        LevelName = levelName;
    }

    public String getVIPNO() {
        return VIPNO;
    }

    public void setVIPNO(String VIPNO) {
        this.VIPNO = VIPNO;
    }

    public String getHandset() {
        return Handset;
    }

    public void setHandset(String handset) {
        Handset = handset;
    }

    public String getConsumeMoney() {
        return ConsumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        ConsumeMoney = consumeMoney;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    /**
     * Only null is replaced; an empty string passes through as "". getID, by contrast, also treats
     * "" as missing.
     */
    public String getAgio() {
        if (Agio==null){
            Agio="1";
        }
        return Agio;
    }

    public void setAgio(String agio) {
        Agio = agio;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getLevelID() {
        return LevelID;
    }

    public void setLevelID(String levelID) {
        LevelID = levelID;
    }
}
