package com.obralix.theory;

import android.graphics.Bitmap;

/**
 * Holds one promo entry filled from XML: a logo bitmap, a title and a package name.
 */
public class AppItem {
	
	private Bitmap bitmap;
	private String title;
	private String packageName;
	/**
	 * loaded has no getter or setter.
	 */
	private boolean loaded = false ;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setTitle(String title){
		this.title = title ;
	}
	
	public String getTitle(){
		return title ;
	}
	
	public void setPackageName(String packageName){
		this.packageName = packageName ;
	}
	
	public String getPackageName(){
		return this.packageName ;
	}
}
