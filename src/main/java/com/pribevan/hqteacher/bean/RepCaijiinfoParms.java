/*
 * Response carrying a student's collected profile: contact details, school and origin, identity
 * and health flags, household registration, and two related persons with the same set of fields
 * each. Every value is a string with a plain getter and setter and no checking, so flags such as
 * isForeign or onlyChild keep whatever text the server sends. The class extends BaseResponseParams
 * and is Serializable, so it can be written with Java serialization, such as into an Intent extra
 * or a Bundle.
 */
package com.pribevan.hqteacher.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it and makes earlier serialized copies unreadable. Fields of BaseResponseParams
 * are serialized only if that class is itself Serializable.
 */
public class RepCaijiinfoParms extends BaseResponseParams implements
		Serializable {
	private String userInfoState;
	private String homeTel;
	private String telephone;
	private String qqno;
	private String gradschool;
	private String passedName;
	private String nowAddr;
	private String postalAddr;
	private String zipcode;
	private String bloodType;
	/**
	 * isForeign, onlyChild, specialCare and isHealthy are flags held as text; nothing here maps
	 * them to booleans, so callers must agree with the server on their values.
	 */
	private String isForeign;
	private String onlyChild;
	private String specialCare;
	private String political;
	private String placeOfOrigin;
	/**
	 * Also kept as text, so no date parsing or range check happens here.
	 */
	private String validityIdCard;
	private String isHealthy;
	private String hukou;
	private String hukouAddr;
	/**
	 * Fields prefixed user1 describe the first related person: name, guardian flag, relation,
	 * phone, ID type and number, nation, address and workplace.
	 */
	private String user1name;
	private String user1isGuardian;
	private String user1reldesc;// 监护人1与学生关系描述
	private String user1tel;
	private String user1cardtype;
	private String user1cardId;
	private String user1nation;
	private String user1addr;
	private String user1workplace;
	/**
	 * Stored apart from user1reldesc; nothing keeps the two consistent.
	 */
	private String user1rel;// 监护人1与学生关系
	/**
	 * The user2 fields mirror the user1 set field for field, with the same names apart from the
	 * prefix.
	 */
	private String user2name;
	private String user2isGuardian;
	private String user2reldesc;// 监护人2与学生关系描述
	private String user2tel;
	private String user2cardtype;
	private String user2cardId;
	private String user2workplace;
	private String user2nation;
	private String user2addr;
	private String user2rel;// 监护人2与学生关系
	/**
	 * Separate from nowAddr and postalAddr; each of the three is stored exactly as given.
	 */
	private String homeAddr;

	/**
	 * The accessors below follow no field order; each one only returns or replaces its own field.
	 */
	public String getQqno() {
		return qqno;
	}

	public void setQqno(String qqno) {
		this.qqno = qqno;
	}

	public String getGradschool() {
		return gradschool;
	}

	public void setGradschool(String gradschool) {
		this.gradschool = gradschool;
	}

	public String getUserInfoState() {
		return userInfoState;
	}

	public void setUserInfoState(String userInfoState) {
		this.userInfoState = userInfoState;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getHomeAddr() {
		return homeAddr;
	}

	public void setHomeAddr(String homeAddr) {
		this.homeAddr = homeAddr;
	}

	public String getHomeTel() {
		return homeTel;
	}

	public void setHomeTel(String homeTel) {
		this.homeTel = homeTel;
	}

	public String getHukou() {
		return hukou;
	}

	public void setHukou(String hukou) {
		this.hukou = hukou;
	}

	public String getHukouAddr() {
		return hukouAddr;
	}

	public void setHukouAddr(String hukouAddr) {
		this.hukouAddr = hukouAddr;
	}

	public String getIsForeign() {
		return isForeign;
	}

	public void setIsForeign(String isForeign) {
		this.isForeign = isForeign;
	}

	public String getIsHealthy() {
		return isHealthy;
	}

	public void setIsHealthy(String isHealthy) {
		this.isHealthy = isHealthy;
	}

	public String getNowAddr() {
		return nowAddr;
	}

	public void setNowAddr(String nowAddr) {
		this.nowAddr = nowAddr;
	}

	public String getOnlyChild() {
		return onlyChild;
	}

	public void setOnlyChild(String onlyChild) {
		this.onlyChild = onlyChild;
	}

	public String getPassedName() {
		return passedName;
	}

	public void setPassedName(String passedName) {
		this.passedName = passedName;
	}

	public String getPlaceOfOrigin() {
		return placeOfOrigin;
	}

	public void setPlaceOfOrigin(String placeOfOrigin) {
		this.placeOfOrigin = placeOfOrigin;
	}

	public String getPolitical() {
		return political;
	}

	public void setPolitical(String political) {
		this.political = political;
	}

	public String getPostalAddr() {
		return postalAddr;
	}

	public void setPostalAddr(String postalAddr) {
		this.postalAddr = postalAddr;
	}

	public String getSpecialCare() {
		return specialCare;
	}

	public void setSpecialCare(String specialCare) {
		this.specialCare = specialCare;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * Accessors for the first person; none of them checks the card number against the card type.
	 */
	public String getUser1addr() {
		return user1addr;
	}

	public void setUser1addr(String user1addr) {
		this.user1addr = user1addr;
	}

	public String getUser1cardId() {
		return user1cardId;
	}

	public void setUser1cardId(String user1cardId) {
		this.user1cardId = user1cardId;
	}

	public String getUser1cardtype() {
		return user1cardtype;
	}

	public void setUser1cardtype(String user1cardtype) {
		this.user1cardtype = user1cardtype;
	}

	public String getUser1isGuardian() {
		return user1isGuardian;
	}

	public void setUser1isGuardian(String user1isGuardian) {
		this.user1isGuardian = user1isGuardian;
	}

	public String getUser1name() {
		return user1name;
	}

	public void setUser1name(String user1name) {
		this.user1name = user1name;
	}

	public String getUser1nation() {
		return user1nation;
	}

	public void setUser1nation(String user1nation) {
		this.user1nation = user1nation;
	}

	public String getUser1rel() {
		return user1rel;
	}

	public void setUser1rel(String user1rel) {
		this.user1rel = user1rel;
	}

	public String getUser1reldesc() {
		return user1reldesc;
	}

	public void setUser1reldesc(String user1reldesc) {
		this.user1reldesc = user1reldesc;
	}

	public String getUser1tel() {
		return user1tel;
	}

	public void setUser1tel(String user1tel) {
		this.user1tel = user1tel;
	}

	public String getUser1workplace() {
		return user1workplace;
	}

	public void setUser1workplace(String user1workplace) {
		this.user1workplace = user1workplace;
	}

	/**
	 * Accessors for the second person, built the same way as the user1 ones.
	 */
	public String getUser2addr() {
		return user2addr;
	}

	public void setUser2addr(String user2addr) {
		this.user2addr = user2addr;
	}

	public String getUser2cardId() {
		return user2cardId;
	}

	public void setUser2cardId(String user2cardId) {
		this.user2cardId = user2cardId;
	}

	public String getUser2cardtype() {
		return user2cardtype;
	}

	public void setUser2cardtype(String user2cardtype) {
		this.user2cardtype = user2cardtype;
	}

	public String getUser2isGuardian() {
		return user2isGuardian;
	}

	public void setUser2isGuardian(String user2isGuardian) {
		this.user2isGuardian = user2isGuardian;
	}

	public String getUser2name() {
		return user2name;
	}

	public void setUser2name(String user2name) {
		this.user2name = user2name;
	}

	public String getUser2nation() {
		return user2nation;
	}

	public void setUser2nation(String user2nation) {
		this.user2nation = user2nation;
	}

	public String getUser2rel() {
		return user2rel;
	}

	public void setUser2rel(String user2rel) {
		this.user2rel = user2rel;
	}

	public String getUser2reldesc() {
		return user2reldesc;
	}

	public void setUser2reldesc(String user2reldesc) {
		this.user2reldesc = user2reldesc;
	}

	public String getUser2tel() {
		return user2tel;
	}

	public void setUser2tel(String user2tel) {
		this.user2tel = user2tel;
	}

	public String getUser2workplace() {
		return user2workplace;
	}

	public void setUser2workplace(String user2workplace) {
		this.user2workplace = user2workplace;
	}

	public String getValidityIdCard() {
		return validityIdCard;
	}

	public void setValidityIdCard(String validityIdCard) {
		this.validityIdCard = validityIdCard;
	}

	/**
	 * Because zipcode is a string, leading zeros survive, which a numeric type would drop.
	 */
	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

}
