/*
 * Declares an annotation with one required string element named value.
 */
package com.elroto.esaleapp2.utils.wxUtils;

public @interface Componentpublic {

    String value();
}
