/*
 * Converts one hexadecimal digit of either case to its value 0 to 15; 'c' gives 0x63 - 0x61 + 10 =
 * 12, and any other character gives 0xff.
 */
package com.pribevan.hqshcool.utils;

public class ByteUtil {
	public static byte hexChar2Byte(char c) {
    	if(c >= '0' && c <= '9'){
    		//0 ~ 9
    		return (byte) (c - 0x30);
    	}else if(c >= 'a' && c <= 'f'){
    		//a ~ f
    		return (byte) (c - 0x61 + 10);
    	}else if(c >= 'A' && c <= 'F'){
    		//A ~ F
    		return (byte) (c - 0x41 + 10);
    	}else{
    		//error
    		return (byte) (0xff);
    	}
	}
}
