/*
 * Declares an empty adapter class with no members.
 */
package com.welronor.njjglz.adapters;

public class MyFinishAdapter
{

}
