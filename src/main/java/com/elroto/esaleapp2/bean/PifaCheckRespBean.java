package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

/**
 * 批发价查询的响应报文
 */

public class PifaCheckRespBean extends ResponseBean<PifaPriceCheckItemBean> {

}
