package com.welronor.njjglz.utils;

import com.welronor.njjglz.MyApplication;
import com.welronor.njjglz.R;

public class UtilModifyCode {
	
	
	public static String getResult(String code){
		String s = "";
		// Empty input returns early. Integer.parseInt below throws on non-numeric text.
		if(code.isEmpty()){
			return s;
		}
		String[] arry = MyApplication.getInstance().getResources().getStringArray(R.array.modify_code);
		int number = Integer.parseInt(code);
		// Code n maps to index n-1, e.g. 3 gives arry[2]. Other codes give an empty string.
		switch ( number) {
		
		case 1:
			s = arry[0];
			break;
		case 2:
			s = arry[1];
			break;
		case 3:
			s = arry[2];
			break;
		case 4:
			s = arry[3];
			break;
		case 5:
			s = arry[4];
			break;
		case 6:
			s = arry[5];
			break;
		}
		return s;
	}
	

}
