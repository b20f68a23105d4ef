/*
 * Empty public class with no fields or methods; it defines no behavior.
 */
package com.example.mylibrary.ListView;

public class XListViewUser {
}
