/*
 * Declares no members of its own; it carries only what ResponseBean defines.
 */
package com.elroto.esaleapp2.bean;

import com.elroto.esaleapp2.tools.ResponseBean;

public class AddPifaManRespBean extends ResponseBean {
}
