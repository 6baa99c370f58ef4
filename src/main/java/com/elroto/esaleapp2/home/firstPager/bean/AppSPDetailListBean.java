/*
 * Package-private empty type with no fields or methods.
 */
package com.elroto.esaleapp2.home.firstPager.bean;

class AppSPDetailListBean {
}
