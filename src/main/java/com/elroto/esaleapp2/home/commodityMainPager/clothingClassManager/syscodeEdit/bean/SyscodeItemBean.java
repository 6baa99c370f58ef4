/*
 * Empty class with no fields or methods.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean;

public class SyscodeItemBean {
}
