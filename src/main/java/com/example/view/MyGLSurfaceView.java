/*
 * Empty class with no fields or methods; it holds no behavior.
 */
package com.example.view;

public class MyGLSurfaceView {
	
	
	
}
