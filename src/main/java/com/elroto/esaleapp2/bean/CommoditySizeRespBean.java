/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.elroto.esaleapp2.bean;

public class CommoditySizeRespBean {
}
