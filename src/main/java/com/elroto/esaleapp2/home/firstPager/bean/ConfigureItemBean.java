package com.elroto.esaleapp2.home.firstPager.bean;

/**
 * Item type of ConfigureRespBean's list. The configure reply is kept as a code-to-value map in
 * ConfigureRespBean, so no item carries data of its own.
 */
public class ConfigureItemBean {
}
