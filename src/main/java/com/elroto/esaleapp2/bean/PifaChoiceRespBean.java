package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

/**
 * 查询客户信息返回的响应报文
 */

public class PifaChoiceRespBean extends ResponseBean<PifaChoiceItemBean> {

}
