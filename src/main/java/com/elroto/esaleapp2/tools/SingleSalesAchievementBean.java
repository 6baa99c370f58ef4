/*
 * Holds one employee's sales-achievement data: profile strings plus lists of period sales, product
 * rows and rankings, on top of ResponseBean. Several getters replace an empty value with display
 * text, so screens show "不详", "0.0" or "--" instead of a blank.
 */
package com.elroto.esaleapp2.tools;

import java.util.ArrayList;
import java.util.List;

public class SingleSalesAchievementBean extends ResponseBean {
	private String age = "";
	private String birth = "";
	private String dateNum = "";// 登记天数
	private String avgSales = "";// 过去时间段的平均销售
	private String empName = "";
	private String sinceRZtime = "";// 自入职时间
	private String rank = "";// 排名
	private List<SalesOfPeriodsBean> salesOfPeriodBeans = null;
	/**
	 * Like salesAchievementRankBeans, this list is null until set, and its getter returns that
	 * null as is. getSalesOfPeriodBeans is the only list getter that substitutes an empty list.
	 */
	private List<SingleSalesAchievemtRespBean> singleSalesAchievemtRespBeans;
	private List<SalesAchievementRankBean> salesAchievementRankBeans = null;

	public List<SingleSalesAchievemtRespBean> getSingleSalesAchievemtRespBeans() {
		return singleSalesAchievemtRespBeans;
	}

	public void setSingleSalesAchievemtRespBeans(
			List<SingleSalesAchievemtRespBean> singleSalesAchievemtRespBeans) {
		this.singleSalesAchievemtRespBeans = singleSalesAchievemtRespBeans;
	}

	public List<SalesAchievementRankBean> getSalesAchievementRankBeans() {
		return salesAchievementRankBeans;
	}

	public void setSalesAchievementRankBeans(
			List<SalesAchievementRankBean> salesAchievementRankBeans) {
		this.salesAchievementRankBeans = salesAchievementRankBeans;
	}

	public String getAge() {

		// Only the empty string is replaced; any other text, including "0", is returned unchanged.
		if (age.equals(""))
			return "不详";
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getDateNum() {
		return dateNum;
	}

	public void setDateNum(String dateNum) {
		this.dateNum = dateNum;
	}

	public String getAvgSales() {
		if (avgSales.equals(""))
			return "0.0";
		return avgSales;
	}

	public void setAvgSales(String avgSales) {
		this.avgSales = avgSales;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getSinceRZtime() {
		if (sinceRZtime.equals(""))
			return "--";
		return sinceRZtime;
	}

	public void setSinceRZtime(String sinceRZtime) {
		this.sinceRZtime = sinceRZtime;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public List<SalesOfPeriodsBean> getSalesOfPeriodBeans() {
		// When the field is unset, each call returns a new empty list that is not stored, so items
		// added to it are lost. Use setSalesOfPeriodBeans to keep a list.
		if (salesOfPeriodBeans == null)
			return new ArrayList<SalesOfPeriodsBean>();
		return salesOfPeriodBeans;
	}

	public void setSalesOfPeriodBeans(
			List<SalesOfPeriodsBean> salesOfPeriodBeans) {
		this.salesOfPeriodBeans = salesOfPeriodBeans;
	}
}
