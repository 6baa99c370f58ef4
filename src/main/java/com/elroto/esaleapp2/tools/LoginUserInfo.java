/*
 * Holds one user's login result and server settings, mapped by xUtils to login_user_table, and
 * turns the server's login reply into that form. parseLoginUserInfo and parseWXLoginUserInfo each
 * read a JSON reply whose "result" value is a string holding a nested object, fill this object's
 * fields and warehouse list, and report failure through errorIdx and errorStr rather than by
 * throwing. On success both parsers also write shared static state: MyConfig version and
 * picture-URL fields, the MyUrl server and image URLs, and the IS_PROMOTION_SALE preference.
 * compareVersion orders dotted version strings for the update and port checks. The list builders
 * at the end turn canLoginWarehouse and the separately set area lists into pick lists, optionally
 * headed by fixed "all" entries with negative IDs.
 */
package com.elroto.esaleapp2.tools;

import android.text.TextUtils;

import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.utils.JSONDU;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "login_user_table")
public class LoginUserInfo implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after fields are added or removed.
	 */
	private static final long serialVersionUID = -7060210544600464481L;

	/**
	 * isId marks the table's primary key; neither parser sets it, so it stays 0 until a setter or
	 * the database assigns it.
	 */
	@Column(name = "id", isId = true)
	private int id;

	/** 登陆人员ID */
	@Column(name = "login_id")
	private String loginID;
	/** 登陆人名称 */
	@Column(name = "login_name")
	private String loginName;
	/** 是否登陆成功 */
	@Column(name = "login_ok")
	private boolean loginOK = false;
	/** 目标URL */
	@Column(name = "targeturl")
	private String targerUrl;
	/** 登陆者ID */
	private String loginActor = "";
	/** 门店/购买单位ID */
	@Column(name = "gou_id")
	private String gouID;
	/** 错误序号 */
	@Column(name = "error_idx")
	private String errorIdx;
	/** 错误字符串 */
	@Column(name = "error_str")
	private String errorStr;
	/** 登陆的仓库 */
	private WarehouseInfo loginCK;
	/** 移动助手登陆时间 */
	@Column(name = "login_datetime")
	private String loginDatetime;
	/** 权限设置 */
	@Column(name = "login_qx")
	private String loginQX;
	/** RFID客户ID */
	@Column(name = "rfid_custom_id")
	private String rFIDCustomID;
	/** 移动助手版本号 */
	@Column(name = "soft_id")
	private String softID;
	/** 移动助手目标服务版本号 */
	@Column(name = "svr_ver")
	private String svrVer;
	/**
	 * Filled from the reply's SYS key, and only by parseLoginUserInfo.
	 */
	@Column(name = "sys")
	private String sYS;

	/** 目标服务器IP地址 */
	@Column(name = "target_ip")
	private String targetIP;
	/** 目标服务器端口号 */
	@Column(name = "target_port")
	private String targetPort;
	/** 移动助手使用有效期 */
	@Column(name = "valid_date")
	private String validDate;
	/** 微信ID */
	@Column(name = "wx_custom_id")
	private String wXCustomID;
	/**
	 * Filled from Func_pan only by parseLoginUserInfo; parseWXLoginUserInfo leaves whatever value
	 * the passed object already had.
	 */
	@Column(name = "func_pan")
	private String func_pan;
	// 是否支持开通零售功能
	@Column(name = "func_sales")
	private String func_sales;
	// 是否支持15日登陆
	@Column(name = "func_unlimit15")
	private String func_unlimit15;


	/**
	 * Port strings that make is7578 return true; matching is exact string equality against
	 * targetPort, so a value such as " 7575" or "07575" does not match.
	 */
	String[] port7578Arr = new String[]{
			"7574",
			"7575",
			"7576",
			"7577",
			"7578",
			"7579",
			"7678",
			"7501",
			"7502",
			"7503",
			"7504",
			"7505",
			"7506",
			"7507",
			"7508"
	};

	/**
	 * Port strings that make isTest return true, matched the same way as port7578Arr.
	 */
	String[] portTestArr = new String[]{
			"8361",
			"8362"
	};

	/**
	 * True when targetPort equals any entry of port7578Arr, e.g. "7576"; false when targetPort is
	 * null.
	 */
	public boolean is7578() {
		return checkHavePort(port7578Arr);
	}
	public boolean isTest() {
		return checkHavePort(portTestArr);
	}
	/**
	 * Linear scan using String.equals; a null targetPort skips the loop and falls through to
	 * false.
	 */
	private boolean checkHavePort(String[] array) {
		if (targetPort != null) {
			for (String port : array) {
				if (targetPort.equals(port)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Compares dotted version strings part by part as numbers. Falls back to plain string
	 * comparison when a part is not numeric.
	 */
	public static int compareVersion(String v1, String v2) {
		// Splits on literal dots; a null argument throws NullPointerException here. Callers in
		// this class pass getSvrVer(), which never returns null, or a literal.
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		try {
			for (int i = 0; i < Math.max(a.length, b.length); i++) {
				int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
				int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
				if (x != y) {
					// The first differing part decides, so "8.1.10" is greater than "8.1.9"
					// because 10 > 9 numerically.
					return x < y ? -1 : 1;
				}
			}
			return 0;
		} catch (NumberFormatException e) {
			// Reached when any part is not numeric, including the single empty part that "".split
			// gives. String.compareTo then orders by characters and may return values other than
			// -1 and 1: "8.1.a" against "8.1.7" gives 42.
			return v1.compareTo(v2);
		}
	}
	/** 可登陆的仓库 */
	private List<WarehouseInfo> canLoginWarehouse;

	// 登陆的时候使用
	private List<WarehouseInfo> loginShopAreas;
	/**
	 * Area list read only by the five-argument builders when needSearchKuan is set; loginShopAreas
	 * plays the same role for getLoginChoiceWarehouse. Neither parser fills them, so they stay
	 * null until a setter runs, and those loops check for null.
	 */
	private List<WarehouseInfo> shopAreas;

	// erp类型 或者 连锁包类型
	@Column(name = "SoftType")
	private String SoftType;
	// 是否需要升级服务
	private boolean isUpdateService = false;

	public List<WarehouseInfo> getLoginShopAreas() {
		return loginShopAreas;
	}

	public void setLoginShopAreas(List<WarehouseInfo> loginShopAreas) {
		this.loginShopAreas = loginShopAreas;
	}

	public List<WarehouseInfo> getShopAreas() {
		return shopAreas;
	}

	public void setShopAreas(List<WarehouseInfo> shopAreas) {
		this.shopAreas = shopAreas;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isLoginOK() {
		return loginOK;
	}

	public LoginUserInfo() {

	}

	/**
	 * Copies every argument as given, with no parsing or defaults; id, isUpdateService and the two
	 * area lists keep their initial values.
	 */
	public LoginUserInfo(String loginID, String loginName, boolean loginOK,
			String targerUrl, String loginActor, String gouID,
			String errorIdx, String errorStr, WarehouseInfo loginCK,
			String loginDatetime, String loginQX, String rFIDCustomID,
			String softID, String svrVer, String sYS, String targetIP,
			String targetPort, String validDate, String wXCustomID, String func_pan, String func_sales, String func_unlimit15, String softType,
			List<WarehouseInfo> canLoginWarehouse) {
		super();
		this.loginID = loginID;
		this.loginName = loginName;
		this.loginOK = loginOK;
		this.targerUrl = targerUrl;
		this.loginActor = loginActor;
		this.gouID = gouID;
		this.errorIdx = errorIdx;
		this.errorStr = errorStr;
		this.loginCK = loginCK;
		this.loginDatetime = loginDatetime;
		this.loginQX = loginQX;
		this.rFIDCustomID = rFIDCustomID;
		this.softID = softID;
		this.svrVer = svrVer;
		this.sYS = sYS;
		this.targetIP = targetIP;
		this.targetPort = targetPort;
		this.validDate = validDate;
		this.wXCustomID = wXCustomID;
		this.func_pan = func_pan;
		this.func_sales = func_sales;
		this.func_unlimit15 = func_unlimit15;
		this.canLoginWarehouse = canLoginWarehouse;
		SoftType = softType;
	}

	/**
	 * Produces a result carrying only the success flag and error fields; every other field stays
	 * null, except loginActor, which stays "".
	 */
	public LoginUserInfo(boolean loginOK, String errorStr, String errorIdx) {
		this.loginOK = loginOK;
		this.errorStr = errorStr;
		this.errorIdx = errorIdx;
		MyLog.e("LoginUserInfo");
	}

	/**
	 * Outcomes, in the order they are checked: an empty "result" gives "IP有误"; LoginOK false keeps
	 * the server's ErrorIdx and ErrorStr; an empty or unparsable LoginCK gives the no-warehouse
	 * error; a failed validity check gives the expiry error; otherwise every field is filled and
	 * static config is updated. Any exception along the way falls to the catch, which rereads
	 * MessageID and MessageStr.
	 */
	public static LoginUserInfo parseLoginUserInfo(String strJSON) {
		LoginUserInfo loginUserInfo = new LoginUserInfo();
		JSONDU jsonduOUT = JSONDU.getInstance(strJSON);
		String strResult = jsonduOUT.getJSONStr("result", "");
		if (!TextUtils.isEmpty(strResult)) {
			JSONDU jsonduIN = JSONDU.getInstance(strResult);
			boolean loginOK = false;
			try {
				loginOK = jsonduIN.getJSONBL("LoginOK", false);
				// Set before branching, so the LoginOK-false path returns the server's own error;
				// on success these keep whatever the server sent, since nothing later clears them.
				loginUserInfo.setErrorIdx(jsonduIN.getJSONStr("ErrorIdx", "-1"));
				loginUserInfo.setErrorStr(jsonduIN.getJSONStr("ErrorStr",
						"登陆失败，请重试！"));
				if (!loginOK) {
					loginUserInfo.setLoginOK(false);
				} else {
					// GouID, Func_sales and LoginActor are set here so that they survive even if
					// the warehouse or validity checks fail; the full success path rereads them
					// with different defaults ("" for GouID and Func_sales).
					String gouID = jsonduIN.getJSONStr("GouID", "-1");
					loginUserInfo.setGouID(gouID);
					// 是否支持开通零售业务
					loginUserInfo.setFunc_sales(jsonduIN.getJSONStr("Func_sales", "0"));

					loginUserInfo.setLoginActor(jsonduIN.getJSONStr("LoginActor", ""));

					// LoginCK is a string that itself encodes a JSON array; a parse failure leaves
					// jda null, which the next check treats the same as an empty array.
					JSONArray jda = null;
					try {
						jda = new JSONArray(jsonduIN.getJSONStr("LoginCK",
								"[]"));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if (null != jda && jda.length() > 0) {
						String validDate = jsonduIN.getJSONStr("ValidDate", "-");
						loginUserInfo.setValidDate(validDate);
						// Only a compareNow result of zero or more continues; a negative one, for
						// example from an expired or "-" ValidDate, takes the expiry branch.
						if (DateUnit.compareNow(validDate) >= 0) {
							List<WarehouseInfo> listLoginCK = new ArrayList<WarehouseInfo>();
							for (int i = 0; i < jda.length(); i++) {
								JSONDU jduCk = JSONDU.getInstance(jda
										.getString(i));
								// Each array element is reparsed as its own object; missing keys
								// fall back to "-1", "-1000", "" and "-". khID, ckType and khName
								// are read only in this parser.
								String id = jduCk.getJSONStr("ID", "-1");
								String groupID = jduCk.getJSONStr("GroupID",
										"-1000");
								String groupName = jduCk.getJSONStr("GroupName",
										"");
								String ckName = jduCk.getJSONStr("name", "-");
								WarehouseInfo warehouseInfo = new WarehouseInfo(id, groupID, groupName,
										ckName);
								//设置客户id，仓库ckType属性
								warehouseInfo.setKhID(jduCk.getJSONStr("khID",""));
								warehouseInfo.setCkType(jduCk.getJSONStr("ckType",""));
								//设置客户name,用于在去销售单列表时显示
								warehouseInfo.setKhName(jduCk.getJSONStr("khName",""));
								listLoginCK.add(warehouseInfo);
							}
							//登陆人员ID
							loginUserInfo.setLoginID(jsonduIN.getJSONStr("LoginID",
									"-1"));
							//登陆人名称
							loginUserInfo.setLoginName(jsonduIN.getJSONStr(
									"LoginName", "-"));
							//设置目标路径
							loginUserInfo.setTargerUrl(jsonduIN.getJSONStr("Targeturl", "-"));
							//设置路径ip
							loginUserInfo.setTargetIP(jsonduIN.getJSONStr("TargetIP", "-"));
							//设置路径端口
							loginUserInfo.setTargetPort(jsonduIN.getJSONStr("TargetPort", "-"));
							//设置权限
							loginUserInfo
									.setLoginQX(jsonduIN.getJSONStr("LoginQX", "-"));

							// The "-1" default still parses as a number, and since it is not 0 it
							// selects the 8.1 rules below.
							loginUserInfo.setSoftID(jsonduIN.getJSONStr("SoftID", "-1"));
							loginUserInfo.setSvrVer(jsonduIN.getJSONStr("SvrVer", "0.0.0.0"));
							//设置登陆者的id
					        loginUserInfo.setLoginActor(jsonduIN.getJSONStr("LoginActor", ""));
					        //商场或者门店id
                            loginUserInfo.setGouID(jsonduIN.getJSONStr("GouID", ""));
                            //设置登陆时间
                            loginUserInfo.setLoginDatetime(jsonduIN.getJSONStr("LoginDatetime", ""));
                            //设置rfid的id
                            loginUserInfo.setrFIDCustomID(jsonduIN.getJSONStr("RFIDCustomID", ""));
                            //设置sys的id
                            loginUserInfo.setsYS(jsonduIN.getJSONStr("SYS", ""));
                            //设置微信id
                            loginUserInfo.setWXCustomID(jsonduIN.getJSONStr("WXCustomID", ""));
                            loginUserInfo.setFunc_pan(jsonduIN.getJSONStr("Func_pan", ""));
                            //设置零售
                            loginUserInfo.setFunc_sales(jsonduIN.getJSONStr("Func_sales", ""));
                            //无限制15日
                            loginUserInfo.setFunc_unlimit15(jsonduIN.getJSONStr("Func_unlimit15", ""));
                            //设置软件类型
                            loginUserInfo.setSoftType(jsonduIN.getJSONStr("SoftType", ""));

                            //默认不限制仓库
                            loginUserInfo.setLoginCK(new WarehouseInfo("-1", "-1000", "-", "-"));
                            //设置是否支持促销模式
                            //取得DEF2字段
                            String def2 = jsonduIN.getJSONStr("DEF2", "");
                            // True only when DEF2 parses and its erp_autocx is 1 or 2; an empty or
                            // non-JSON DEF2 that makes JSONDU throw leaves it false. The value is
                            // saved either way.
                            boolean autoCX = false;
                            try{
                                //如果 def2是 JSON结构
                                JSONDU def2Json = JSONDU.getInstance(def2);
                                autoCX = (def2Json.getJSONInt("erp_autocx",0)==1 || def2Json.getJSONInt("erp_autocx",0)==2);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Saved before the SoftID parse below, so a non-numeric SoftID still
                            // leaves this preference written even though the outer catch then
                            // reports a failed login.
                            SystemPreferences.save("IS_PROMOTION_SALE",autoCX);

                            //SoftID 7.6版本为0，8.1及以后版本为1
                            MyConfig.loginVersion = Integer.parseInt(loginUserInfo.getSoftID());
                            //设置软件类型
							MyConfig.loginSoftType = loginUserInfo.getSoftType();
                            //对比服务器版本
                            String compareServer = "";
                            if (Integer.parseInt(loginUserInfo.getSoftID()) == 0) {
                                compareServer = "7.6.3.8";
                                MyConfig.COMPARE_SERVER_VERSION = compareServer;
                            }else {
                                compareServer = "8.1.7.1";
                                MyConfig.COMPARE_SERVER_VERSION = compareServer;

                                //服务器版本不低于8.1.7.3
                                if (compareVersion(loginUserInfo.getSvrVer(), "8.1.7.3") >= 0){
                                	// Only ever set to true here; this method never sets it back
                                	// to false, so a later login to an older server keeps the
                                	// earlier value.
                                	MyConfig.IS_MORE_73 = true;
								}
                            }
                            //对比是不是低版本
                            //登录软件服务器版本
                            String serverVersion = loginUserInfo.getSvrVer();
                            //服务器版本小于
                            if (compareVersion(serverVersion, compareServer) < 0) {
                                //标记需要更新服务
								loginUserInfo.setUpdateService(true);
                            }
                            //远程方式的登陆的路径处理
							if (!TextUtils.isEmpty(loginUserInfo.getTargerUrl())) {
								// 8.1.2.6 针对之前版本 端口号需要+5000
								String oldServer = Integer.parseInt(loginUserInfo.getSoftID()) == 0 ? "7.6.2.4" : "8.1.2.6";
								String port = loginUserInfo.getTargetPort();
								if (compareVersion(loginUserInfo.getSvrVer(), oldServer) < 0) {
									// parseInt throws if TargetPort is not numeric, which ends in
									// the outer catch as a failed login.
									port = Integer.toString(Integer.parseInt(loginUserInfo.getTargetPort()) + 5000);
								}
								//7.6版本用户头像路径
								String portControl = "http://" + loginUserInfo.getTargetIP() + ":" + port + "/" + "img?" + "scale=0&userImg=";
								//8.1版本用户图片路径
								String portControlOld = "http://" + loginUserInfo.getTargetIP() + ":" + port + "/" + "img?aType=5&PicName=";
								// For SoftID 0 the user-picture URL takes the userImg form instead
								// of the aType=5 form.
								if (Integer.parseInt(loginUserInfo.getSoftID()) == 0){
                                    portControlOld = portControl;
                                }
								//产品图片路径
								String pic70ByteControl = "http://" + loginUserInfo.getTargetIP() + ":" + port + "/" + "img?aType=-1&scale=0&spid=";
								//用户图片处理
								MyConfig.HTTP_USER_PIC_URL = portControlOld;
								//产品图片处理
								MyConfig.HTTP_PIC_URL = pic70ByteControl;

								// Raw port, unshifted; with the example above MyUrl.PIC_URL uses
								// 7575 while MyConfig.HTTP_PIC_URL uses 12575.
								String httpPort = loginUserInfo.getTargetPort();
                                StringBuilder urlSb = new StringBuilder();
								urlSb.append("http://").append(loginUserInfo.getTargetIP()).append(':').append(httpPort).
								append("/img?aType=-1&scale=0&").	append("spid=");
								// The builder is reset before each following URL so the pieces do
								// not accumulate.
								String httpPicUrl = urlSb.toString().trim();
								urlSb.setLength(0);
								//不带aType的图片路径
								urlSb.append("http://").append(loginUserInfo.getTargetIP()).append(':').append(httpPort).
										append("/img?&scale=0&").	append("spid=");
								String httpPicUrl2 = urlSb.toString().trim();

								//不带rpc的服务器路径
								String httpUserPicUrl = "http://" + loginUserInfo.getTargetIP() + ":" + loginUserInfo.getTargetPort();
								//kuan参数标准化；
								urlSb.setLength(0);
								// Built without the scheme and prefixed afterwards, which produces
								// the same form as the spid URLs.
								urlSb.append(loginUserInfo.getTargetIP()).append(':').append(httpPort).
								append("/img?aType=-1&scale=0&").	append("kuanid=");
								String httpKuanUrl = "http://" + urlSb.toString().trim();
								urlSb.setLength(0);
								urlSb.append(loginUserInfo.getTargetIP()).append(':').append(httpPort).
										append("/img?aType=-1&scale=0&").	append("kuanse=");
								String httpKuanSeUrl = "http://" + urlSb.toString().trim();

								if (!TextUtils.isEmpty(loginUserInfo.getTargerUrl())) {
									// Overwrites the MyUrl static fields, replacing any values
									// left by an earlier login.
									MyUrl.SERVER_URL = loginUserInfo.getTargerUrl();
									MyUrl.SERVER_URL_NO_RPC = httpUserPicUrl;
									MyUrl.PIC_URL = httpPicUrl;
									MyUrl.PIC_NO_A_TYPE_URL = httpPicUrl2;
									MyUrl.PIC_KUAN_URL = httpKuanUrl;
									MyUrl.PIC_KUAN_SE_URL = httpKuanSeUrl;
								}
							}
							// Reached only on success, so canLoginWarehouse stays null on every
							// failure path and the list builders must not be called then.
							loginUserInfo.setCanLoginWarehouse(listLoginCK);
							loginUserInfo.setLoginOK(loginOK);

						} else {
							// Expired: LoginOK is forced false, and the error fields replace the
							// server's, since the server reported success.
							loginUserInfo.setLoginOK(false);
							loginUserInfo.setErrorIdx("-1");
							loginUserInfo
									.setErrorStr("移动助手已超出使用有效期，请联系客服！");
						}
					} else {
						loginUserInfo.setLoginOK(false);
						loginUserInfo.setErrorIdx("-1");
						loginUserInfo.setErrorStr("该用户没有可登陆的仓库");
					}
				}
			} catch (Exception e) {
				// Any exception in the block lands here, including JSON errors, a non-numeric
				// SoftID or TargetPort, or an exception from compareNow.
				loginUserInfo.setLoginOK(false);
				try {
					loginUserInfo.setLoginOK(false);
					// If MessageID or MessageStr cannot be read, the inner catch falls back to
					// "-2" and a generic message.
					loginUserInfo.setErrorIdx(jsonduIN.getJSONInt("MessageID", -1)
							+ "");

					loginUserInfo.setErrorStr(jsonduIN.getJSONStr(
							"MessageStr", "登陆失败，请重试！"));
				} catch (Exception e2) {
					loginUserInfo.setErrorIdx("-2");
					loginUserInfo
							.setErrorStr("登陆失败，请检查输入参数/或网络");
				}
			}
		} else {
			// Also the outcome when the reply lacks "result" or has an empty one.
			loginUserInfo.setLoginOK(false);
			loginUserInfo.setErrorIdx("-1");
			loginUserInfo.setErrorStr("IP有误，请重新输入");
		}
		return loginUserInfo;
	}


	/**
	 * 解析微信登陆信息
	 * @param loginUserInfo
     * @param strJSON
	 * @return
     */
	public static LoginUserInfo parseWXLoginUserInfo(LoginUserInfo loginUserInfo, String strJSON) {
		JSONDU jsonduOUT = JSONDU.getInstance(strJSON);
		String strResult = jsonduOUT.getJSONStr("result", "");
		if (!TextUtils.isEmpty(strResult)) {
			JSONDU jsonduIN = JSONDU.getInstance(strResult);
			try {
				loginUserInfo.setErrorIdx(jsonduIN.getJSONInt("MessageID", -1)
						+ "");
				loginUserInfo
						.setErrorStr(jsonduIN.getJSONStr("MessageStr", ""));
				// Compares the string form of MessageID, so only the number 1 passes; a missing
				// key gives "-1".
				if (loginUserInfo.getErrorIdx().equals("1")) {
					JSONDU jsonduData = JSONDU.getInstance(jsonduIN.getJSONStr(
							"ResultData", ""));
					JSONArray jda = null;
					try {
						jda = new JSONArray(jsonduData.getJSONStr("LoginCK",
								"[]"));

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					if (null != jda && jda.length() > 0) {
						List<WarehouseInfo> listLoginCK = new ArrayList<WarehouseInfo>();
						for (int i = 0; i < jda.length(); i++) {
							JSONDU jduCk = JSONDU.getInstance(jda
									.getString(i));

							String id = jduCk.getJSONStr("ID", "-1");
							String groupID = jduCk.getJSONStr("GroupID",
									"-1000");
							String groupName = jduCk.getJSONStr("GroupName",
									"");
							String ckName = jduCk.getJSONStr("name", "-");
							WarehouseInfo warehouseInfo = new WarehouseInfo(id, groupID, groupName,
									ckName);
							//设置仓库CKtype属性
							warehouseInfo.setCkType(jduCk.getJSONStr("CKtype",""));
							listLoginCK.add(warehouseInfo);
						}
						loginUserInfo.setLoginID(jsonduData.getJSONStr("LoginID",
								"-1"));
						loginUserInfo.setLoginName(jsonduData.getJSONStr(
								"LoginName", "-"));
						loginUserInfo.setSoftID(jsonduData.getJSONStr("SoftID", "-1"));
						loginUserInfo
								.setSvrVer(jsonduData.getJSONStr("SvrVer", "0.0.0.0"));
						loginUserInfo.setLoginDatetime(jsonduData.getJSONStr("LoginDatetime", ""));
						loginUserInfo.setWXCustomID(jsonduData.getJSONStr("WXCustomID", ""));

						// This reply uses the lowercase key "gouid".
						loginUserInfo.setGouID(jsonduData.getJSONStr("gouid", "-1"));
						// 是否支持开通零售业务
						loginUserInfo.setFunc_sales(jsonduData.getJSONStr("Func_sales", "0"));

						loginUserInfo.setLoginActor(jsonduData.getJSONStr("LoginActor", ""));
						//设置软件类型
						loginUserInfo.setSoftType(jsonduData.getJSONStr("SoftType", ""));

						//默认不限制仓库
						loginUserInfo.setLoginCK(new WarehouseInfo("-1", "-1000", "-", "-"));
						//设置是否支持促销模式
						//取得DEF2字段
						String def2 = jsonduData.getJSONStr("DEF2", "");
						boolean autoCX = false;
						try{
							//如果 def2是 JSON结构
							JSONDU def2Json = JSONDU.getInstance(def2);
							autoCX = (def2Json.getJSONInt("erp_autocx",0)==1 || def2Json.getJSONInt("erp_autocx",0)==2);
						}catch (Exception e){
							e.printStackTrace();
						}
						SystemPreferences.save("IS_PROMOTION_SALE",autoCX);
						//SoftID 7.6版本为0，8.1及以后版本为1
						MyConfig.loginVersion = Integer.parseInt(loginUserInfo.getSoftID());
						//设置软件类型
						MyConfig.loginSoftType = loginUserInfo.getSoftType();
						//对比服务器版本
						String compareServer = "";
						if (Integer.parseInt(loginUserInfo.getSoftID()) == 0) {
							compareServer = "7.6.3.8";
							MyConfig.COMPARE_SERVER_VERSION = compareServer;
						}else {
							compareServer = "8.1.7.1";
							MyConfig.COMPARE_SERVER_VERSION = compareServer;

							//服务器版本不低于8.1.7.3
							if (compareVersion(loginUserInfo.getSvrVer(), "8.1.7.3") >= 0){
								MyConfig.IS_MORE_73 = true;
							}
						}
						//对比是不是低版本
						//登录软件服务器版本
						String serverVersion = loginUserInfo.getSvrVer();
						//服务器版本小于
						if (compareVersion(serverVersion, compareServer) < 0) {
							//标记需要更新服务
							loginUserInfo.setUpdateService(true);
						}
                        //远程方式的登陆的路径处理
						if (!TextUtils.isEmpty(loginUserInfo.getTargerUrl())) {
							// 8.1.2.6 针对之前版本 端口号需要+5000
							String oldServer = Integer.parseInt(loginUserInfo.getSoftID()) == 0 ? "7.6.2.4" : "8.1.2.6";
							String port = loginUserInfo.getTargetPort();
							if (compareVersion(loginUserInfo.getSvrVer(), oldServer) < 0) {
								port = Integer.toString(Integer.parseInt(loginUserInfo.getTargetPort()) + 5000);
							}
							//7.6版本用户头像路径
							String portControl = "http://" + loginUserInfo.getTargetIP() + ":" + port + "/" + "img?" + "scale=0&userImg=";
							//8.1版本用户图片路径
							String portControlOld = "http://" + loginUserInfo.getTargetIP() + ":" + port + "/" + "img?aType=5&PicName=";
							if (Integer.parseInt(loginUserInfo.getSoftID()) == 0){
								portControlOld = portControl;
							}
							//产品图片路径
							String pic70ByteControl = "http://" + loginUserInfo.getTargetIP() + ":" + port + "/" + "img?aType=-1&scale=0&spid=";
							//用户图片处理
							MyConfig.HTTP_USER_PIC_URL = portControlOld;
							//产品图片处理
							MyConfig.HTTP_PIC_URL = pic70ByteControl;

							// Raw port, so the MyUrl fields never get the +5000 shift.
							String httpPort = loginUserInfo.getTargetPort();
							StringBuilder urlSb = new StringBuilder();
							urlSb.append("http://").append(loginUserInfo.getTargetIP()).append(':').append(httpPort).
									append("/img?aType=-1&scale=0&").	append("spid=");
							String httpPicUrl = urlSb.toString().trim();
							urlSb.setLength(0);
							//不带aType的图片路径
							urlSb.append("http://").append(loginUserInfo.getTargetIP()).append(':').append(httpPort).
									append("/img?&scale=0&").	append("spid=");
							String httpPicUrl2 = urlSb.toString().trim();

							//不带rpc的服务器路径
							String httpUserPicUrl = "http://" + loginUserInfo.getTargetIP() + ":" + loginUserInfo.getTargetPort();
							//kuan参数标准化；
							urlSb.setLength(0);
							urlSb.append(loginUserInfo.getTargetIP()).append(':').append(httpPort).
									append("/img?aType=-1&scale=0&").	append("kuanid=");
							String httpKuanUrl = "http://" + urlSb.toString().trim();
							urlSb.setLength(0);
							urlSb.append(loginUserInfo.getTargetIP()).append(':').append(httpPort).
									append("/img?aType=-1&scale=0&").	append("kuanse=");
							String httpKuanSeUrl = "http://" + urlSb.toString().trim();

							if (!TextUtils.isEmpty(loginUserInfo.getTargerUrl())) {
								MyUrl.SERVER_URL = loginUserInfo.getTargerUrl();
								MyUrl.SERVER_URL_NO_RPC = httpUserPicUrl;
								MyUrl.PIC_URL = httpPicUrl;
								MyUrl.PIC_NO_A_TYPE_URL = httpPicUrl2;
								MyUrl.PIC_KUAN_URL = httpKuanUrl;
								MyUrl.PIC_KUAN_SE_URL = httpKuanSeUrl;
							}
						}
						loginUserInfo.setCanLoginWarehouse(listLoginCK);
						// Set explicitly true here because this parser never reads a LoginOK key.
						loginUserInfo.setLoginOK(true);
					} else {
						// loginOK is left untouched on this path.
						loginUserInfo.setErrorIdx("-1");
						loginUserInfo
								.setErrorStr("该用户没有可登陆的仓库");
					}
				}
			} catch (Exception e) {
				try {
					loginUserInfo.setErrorIdx(jsonduIN.getJSONInt(
							"MessageID", -1) + "");
					loginUserInfo.setErrorStr(jsonduIN.getJSONStr(
							"MessageStr", "登陆失败，请重试！"));
				} catch (Exception e2) {
					loginUserInfo.setErrorIdx("-2");
					// Includes the first exception's message, which can be null and then appears
					// as the text "null".
					loginUserInfo.setErrorStr("登陆失败" + e.getMessage()
							+ "，请重试！");
				}
			}

		} else {
			loginUserInfo.setErrorIdx("-1");
			loginUserInfo.setErrorStr("后台返回登陆数据为空，请检查！");
		}
		return loginUserInfo;
	}

	public List<WarehouseInfo> getCanLoginWarehouse() {
		return canLoginWarehouse;
	}

	public boolean isUpdateService() {
		return isUpdateService;
	}

	public void setUpdateService(boolean updateService) {
		isUpdateService = updateService;
	}

	/**
	 * Rows are {ID, group ID, name, group name}; with needAllCK the first row is the {"-3", "-1",
	 * ...} all-warehouses entry. canLoginWarehouse must already be set, otherwise size() throws.
	 */
	public List<String[]> getStringArrayCanLoginWarehouse(boolean needAllCK) {
		List<String[]> listWarehouseInfo = new ArrayList<String[]>();
		if (needAllCK) {
			String[] temp = new String[4];
			temp[0] = "-3";
			temp[1] = "-1";
			temp[2] = "所有仓库";
			temp[3] = "所有仓库";
			listWarehouseInfo.add(temp);
		}
		int length = canLoginWarehouse.size();
		for (int i = 0; i < length; i++) {
			String[] temp = new String[4];
			temp[0] = canLoginWarehouse.get(i).getWarehouseID();
			temp[1] = canLoginWarehouse.get(i).getGroupID();
			temp[2] = canLoginWarehouse.get(i).getWarehouseName();
			temp[3] = canLoginWarehouse.get(i).getGroupName();
			listWarehouseInfo.add(temp);
		}
		return listWarehouseInfo;
	}

	/**
	 * Sentinel rows come in a fixed order before the real warehouses: "-3" for all, "-2" for all
	 * franchise, "-1" for all direct-run; e.g. (true, false, true) with two warehouses yields four
	 * rows.
	 */
	public List<String[]> getStringArrayCanLoginWarehouse(boolean needAllCK,
			boolean needAllJoinCK, boolean needAllShopCK) {
		List<String[]> listWarehouseInfo = new ArrayList<String[]>();
		if (needAllCK) {
			String[] temp = new String[4];
			temp[0] = "-3";
			temp[1] = "-1";
			temp[2] = "所有仓库";
			temp[3] = "所有仓库";
			listWarehouseInfo.add(temp);
		}
		if (needAllJoinCK) {
			String[] temp = new String[4];
			temp[0] = "-2";
			temp[1] = "-1";
			temp[2] = "所有加盟仓库";
			temp[3] = "所有加盟仓库";
			listWarehouseInfo.add(temp);
		}
		if (needAllShopCK) {
			String[] temp = new String[4];
			temp[0] = "-1";
			temp[1] = "-1";
			temp[2] = "所有直营仓库";
			temp[3] = "所有直营仓库";
			listWarehouseInfo.add(temp);
		}
		int length = canLoginWarehouse.size();
		for (int i = 0; i < length; i++) {
			String[] temp = new String[4];
			temp[0] = canLoginWarehouse.get(i).getWarehouseID();
			temp[1] = canLoginWarehouse.get(i).getGroupID();
			temp[2] = canLoginWarehouse.get(i).getWarehouseName();
			temp[3] = canLoginWarehouse.get(i).getGroupName();
			listWarehouseInfo.add(temp);
		}
		return listWarehouseInfo;
	}

	/**
	 * The real warehouses appear only when needJoinKuanCK is set, and shopAreas rows come before
	 * them. length is read before any flag is checked, so canLoginWarehouse must be non-null even
	 * when needJoinKuanCK is false.
	 */
	public List<String[]> getStringArrayCanLoginWarehouse(boolean needAllCK,
			boolean needAllJoinCK, boolean needAllShopCK,boolean needSearchKuan, boolean needJoinKuanCK) {
		List<String[]> listWarehouseInfo = new ArrayList<String[]>();
		if (needAllCK) {
			String[] temp = new String[4];
			temp[0] = "-3";
			temp[1] = "-1";
			temp[2] = "所有仓库";
			temp[3] = "所有仓库";
			listWarehouseInfo.add(temp);
		}
		if (needAllJoinCK) {
			String[] temp = new String[4];
			temp[0] = "-2";
			temp[1] = "-1";
			temp[2] = "所有加盟仓库";
			temp[3] = "所有加盟仓库";
			listWarehouseInfo.add(temp);
		}
		if (needAllShopCK) {
			String[] temp = new String[4];
			temp[0] = "-1";
			temp[1] = "-1";
			temp[2] = "所有直营仓库";
			temp[3] = "所有直营仓库";
			listWarehouseInfo.add(temp);
		}
		int length = canLoginWarehouse.size();
		if (needSearchKuan) {
			for (int i = 0; shopAreas != null && i < shopAreas.size(); i++) {
				String[] temp = new String[4];
				temp[0] = shopAreas.get(i).getWarehouseID();
				temp[1] = shopAreas.get(i).getGroupID();
				temp[2] = shopAreas.get(i).getWarehouseName();
				temp[3] = shopAreas.get(i).getGroupName();
				listWarehouseInfo.add(temp);
			}
		}
		if (needJoinKuanCK) {
			for (int i = 0; i < length; i++) {
				String[] temp = new String[4];
				temp[0] = canLoginWarehouse.get(i).getWarehouseID();
				temp[1] = canLoginWarehouse.get(i).getGroupID();
				temp[2] = canLoginWarehouse.get(i).getWarehouseName();
				temp[3] = canLoginWarehouse.get(i).getGroupName();
				listWarehouseInfo.add(temp);
			}
		}
		return listWarehouseInfo;
	}

	/**
	 * Same ordering as the matching string-array builder, but it returns WarehouseInfo objects;
	 * the shopAreas and canLoginWarehouse entries are the same instances, not copies, so changing
	 * them, e.g. setSelected, affects the source lists.
	 */
	public List<WarehouseInfo> getCanLoginWarehouse(boolean needAllCK,
			boolean needAllJoinCK, boolean needAllShopCK,boolean needSearchKuan, boolean needJoinKuanCK) {
		List<WarehouseInfo> listWarehouseInfo = new ArrayList<WarehouseInfo>();
		if (needAllCK) {

			WarehouseInfo warehouseInfo = new WarehouseInfo("-3", "-1", "所有仓库",
					"所有仓库");
			// Only the all-warehouses entry starts selected; the other sentinels and the listed
			// entries keep their own selection state.
			warehouseInfo.setSelected(true);

			listWarehouseInfo.add(warehouseInfo);
		}
		if (needAllJoinCK) {
			listWarehouseInfo.add(new WarehouseInfo("-2", "-1", "所有加盟仓库",
					"所有加盟仓库"));
		}
		if (needAllShopCK) {
			listWarehouseInfo.add(new WarehouseInfo("-1", "-1", "所有直营仓库",
					"所有直营仓库"));
		}

		if (needSearchKuan) {
			for (int i = 0; shopAreas != null && i < shopAreas.size(); i++) {
				listWarehouseInfo.add(shopAreas.get(i));
			}
		}
		if (needJoinKuanCK) {
			// canLoginWarehouse is read only when needJoinKuanCK is set, so unlike the
			// string-array builder this one tolerates a null list otherwise.
			for (int i = 0, length = canLoginWarehouse.size(); i < length; i++) {
				listWarehouseInfo.add(canLoginWarehouse.get(i));
			}
		}
		return listWarehouseInfo;
	}

	/**
	 * Identical to getCanLoginWarehouse(five flags) except the area rows come from loginShopAreas
	 * instead of shopAreas.
	 */
	public List<WarehouseInfo> getLoginChoiceWarehouse(boolean needAllCK,
			boolean needAllJoinCK, boolean needAllShopCK,boolean needSearchKuan, boolean needJoinKuanCK) {
		List<WarehouseInfo> listWarehouseInfo = new ArrayList<WarehouseInfo>();
		if (needAllCK) {

			WarehouseInfo warehouseInfo = new WarehouseInfo("-3", "-1", "所有仓库",
					"所有仓库");
			warehouseInfo.setSelected(true);

			listWarehouseInfo.add(warehouseInfo);
		}
		if (needAllJoinCK) {
			listWarehouseInfo.add(new WarehouseInfo("-2", "-1", "所有加盟仓库",
					"所有加盟仓库"));
		}
		if (needAllShopCK) {
			listWarehouseInfo.add(new WarehouseInfo("-1", "-1", "所有直营仓库",
					"所有直营仓库"));
		}
		if (needSearchKuan) {
			for (int i = 0; loginShopAreas != null && i < loginShopAreas.size(); i++) {
				listWarehouseInfo.add(loginShopAreas.get(i));
			}
		}
		if (needJoinKuanCK) {
			for (int i = 0, length = canLoginWarehouse.size(); i < length; i++) {
				listWarehouseInfo.add(canLoginWarehouse.get(i));
			}
		}
		return listWarehouseInfo;
	}

	public void setCanLoginWarehouse(List<WarehouseInfo> canLoginWarehouse) {
		this.canLoginWarehouse = canLoginWarehouse;
	}

	public String getSoftType() {
		// Replaces null with "" and stores it, so later reads and MyConfig.loginSoftType never see
		// null.
		if(SoftType==null){
			SoftType="";
		}
		return SoftType;
	}

	public void setSoftType(String softType) {
		this.SoftType = softType;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public boolean getLoginOK() {
		return loginOK;
	}

	public void setLoginOK(boolean loginOK) {
		this.loginOK = loginOK;
	}

	public String getTargerUrl() {
		return targerUrl;
	}

	public void setTargerUrl(String targerUrl) {
		this.targerUrl = targerUrl;
	}

	public String getLoginActor() {
		return loginActor;
	}

	public void setLoginActor(String loginActor) {
		this.loginActor = loginActor;
	}

	public String getGouID() {
		return gouID;
	}

	public void setGouID(String gouID) {
		this.gouID = gouID;
	}

	public String getErrorIdx() {
		return errorIdx;
	}

	public void setErrorIdx(String errorIdx) {
		this.errorIdx = errorIdx;
	}

	public String getErrorStr() {
		return errorStr;
	}

	public void setErrorStr(String errorStr) {
		this.errorStr = errorStr;
	}

	public WarehouseInfo getLoginCK() {
		return loginCK;
	}

	public void setLoginCK(WarehouseInfo loginCK) {
		this.loginCK = loginCK;
	}

	public String getLoginDatetime() {
		return loginDatetime;
	}

	public void setLoginDatetime(String loginDatetime) {
		this.loginDatetime = loginDatetime;
	}

	public String getLoginQX() {
		return loginQX;
	}

	public void setLoginQX(String loginQX) {
		this.loginQX = loginQX;
	}

	public String getrFIDCustomID() {
		return rFIDCustomID;
	}

	public void setrFIDCustomID(String rFIDCustomID) {
		this.rFIDCustomID = rFIDCustomID;
	}

	public String getSoftID() {
		return softID;
	}

	public void setSoftID(String softID) {
		this.softID = softID;
	}

	public String getSvrVer() {
		// Replaces null with "" and stores it; compareVersion then falls to the string comparison,
		// because an empty part does not parse as a number.
		if(svrVer==null){
			svrVer="";
		}
		return svrVer;
	}

	public void setSvrVer(String svrVer) {
		this.svrVer = svrVer;
	}

	public String getsYS() {
		return sYS;
	}

	public void setsYS(String sYS) {
		this.sYS = sYS;
	}

	public String getTargetIP() {
		return targetIP;
	}

	public void setTargetIP(String targetIP) {
		this.targetIP = targetIP;
	}

	public String getTargetPort() {
		return targetPort;
	}

	public void setTargetPort(String targetPort) {
		this.targetPort = targetPort;
	}

	public String getValidDate() {
		return validDate;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public String getWXCustomID() {
		return wXCustomID;
	}

	public void setWXCustomID(String wXCustomID) {
		this.wXCustomID = wXCustomID;
	}

	public String getFunc_pan() {
		return func_pan;
	}

	public void setFunc_pan(String func_pan) {
		this.func_pan = func_pan;
	}

	public String getFunc_sales() {
		return func_sales;
	}

	public void setFunc_sales(String func_sales) {
		this.func_sales = func_sales;
	}

	public String getFunc_unlimit15() {
		return func_unlimit15;
	}

	public void setFunc_unlimit15(String func_unlimit15) {
		this.func_unlimit15 = func_unlimit15;
	}

	/**
	 * With softID "0" the test is a case-insensitive match of loginID against "SUPERUSER"; with
	 * any other softID it is loginID equal to "1". A null softID or loginID throws
	 * NullPointerException.
	 */
	public boolean isSuperUser() {
		if (softID.equals("0")) {
			if (loginID.toUpperCase().equals("SUPERUSER")) {
				return true;
			} else {
				return false;
			}
		} else {
			if (loginID.equals("1")) {
				return true;
			} else {
				return false;
			}
		}

	}
}
