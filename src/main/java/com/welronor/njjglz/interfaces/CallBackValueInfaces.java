/*
 * Callback interface that hands a message body to its implementer as a String.
 */
package com.welronor.njjglz.interfaces;

public interface  CallBackValueInfaces {
    public void callBackMessageBody(String body);
}
