/*
 * Declares an empty class with no fields and no methods of its own.
 */
package com.elroto.esaleapp2.bean;

public class PromotionCancelReqBean {
}
