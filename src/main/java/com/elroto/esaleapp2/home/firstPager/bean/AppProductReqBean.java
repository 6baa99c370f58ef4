/*
 * Empty request type with no fields or methods.
 */
package com.elroto.esaleapp2.home.firstPager.bean;

public class AppProductReqBean {
}
