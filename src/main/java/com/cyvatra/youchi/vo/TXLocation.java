/*
 * Subclass of BaseBean that declares no members of its own, so it carries only what BaseBean
 * declares.
 */
package com.cyvatra.youchi.vo;

public class TXLocation extends BaseBean {

}
