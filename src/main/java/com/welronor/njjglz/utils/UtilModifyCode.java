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
		String[] code2 = MyApplication.getInstance().getResources().getStringArray(R.array.modify_code);
		int code1 = Integer.parseInt(code);
		// Code n maps to index n-1, e.g. 3 gives code2[2]. Other codes give an empty string.
		switch ( code1) {
		
		case 1:
			s = code2[0];
			break;
		case 2:
			s = code2[1];
			break;
		case 3:
			s = code2[2];
			break;
		case 4:
			s = code2[3];
			break;
		case 5:
			s = code2[4];
			break;
		case 6:
			s = code2[5];
			break;
		}
		return s;
	}
	

}
