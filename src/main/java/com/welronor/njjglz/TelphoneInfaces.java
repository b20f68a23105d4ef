/*
 * Callback that receives a phone number string; MyRunningAdapter's call icon invokes it.
 */
package com.welronor.njjglz;

public interface TelphoneInfaces {
	public void putTelphone(String telephone);
}
