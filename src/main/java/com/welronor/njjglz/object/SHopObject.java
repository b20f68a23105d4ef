/*
 * Serializable account record from login, made of a store id, a role and a token, held in a shared
 * static instance that getInStance creates empty on first use.
 */
package com.welronor.njjglz.object;

import java.io.Serializable;

/**
 * 登录返回的账号信息，登录成功后存入 shopObject，之后的请求都从 getInStance() 读取
 */
public class SHopObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private int store_id = 0;// 技师编号
	private int role = 0;// 角色
	private String token = "";

	public static SHopObject shopObject;

	public static SHopObject getInStance() {
		if (shopObject == null) {
			shopObject = new SHopObject();
		}
		return shopObject;
	}

	public int getStore_id() {
		return store_id;
	}

	public int getRole() {
		return role;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		// The token is left out of this text.
		return "SHopObject [store_id=" + store_id + ", role=" + role + "]";
	}
}
