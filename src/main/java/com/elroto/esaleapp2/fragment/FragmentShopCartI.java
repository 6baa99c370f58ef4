/*
 * Declares an empty interface in this package with no members.
 */
package com.elroto.esaleapp2.fragment;

public interface FragmentShopCartI {
}
