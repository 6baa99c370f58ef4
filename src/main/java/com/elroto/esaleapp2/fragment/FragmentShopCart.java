/*
 * Declares an empty class in this package with no fields or methods.
 */
package com.elroto.esaleapp2.fragment;

public class FragmentShopCart{
}
