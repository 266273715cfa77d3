/*
 * Wraps PayEncrypt to encrypt and decrypt strings with the privatekey field, creating a new
 * PayEncrypt for each call.
 */
package com.pribevan.hqshcool.utils;

/**
 * 
 *功能描述：	加密
 *功能说明：3DES加解密
 */
public class Des3Encry {
	//密钥
	private String privatekey="REPLACE_WITH_3DES_KEY_24";
	
	/**
	 * 功能：用privatekey加密content，失败时返回原内容
	 * @param content
	 * @return
	 */
	public String getEncryptDES(String content){
		PayEncrypt des = new PayEncrypt();
		String encryptDES=content;
		try{
			// On EncException the stack trace is printed and the unencrypted content is returned.
			encryptDES = des.encryptMode(privatekey, content);
		}catch (EncException e){
			e.printStackTrace();
		}
		return encryptDES;
	}
	/**
	 * 功能：解密 
	 * @param crypt
	 * @return
	 */
	public String getDecryptDES(String crypt){
		PayEncrypt des = new PayEncrypt();
		String decryptDES=null;
		try{
			// Unlike encryption, a failure here returns null.
			decryptDES = des.decryptMode(privatekey, crypt);
		}catch (EncException e){
			e.printStackTrace();
		}
		return decryptDES;
	}
	
}
